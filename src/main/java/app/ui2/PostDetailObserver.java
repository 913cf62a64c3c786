/*
 * A LiveData Observer whose mode fixes both the data type and the target type. Modes 0 to 3 cast
 * target to ActivityPostDetailBinding, with Integer data for the counts and String data for the
 * timestamp. The default casts target to MaterialTextView and data to String. A mismatched pair
 * throws ClassCastException. Mode 2 turns the creation timestamp into relative or formatted text.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.databinding.ActivityPostDetailBinding;

import app.time.DateFormats;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public final class PostDetailObserver implements Observer {
    public final int mode;
    public final Object target;

    public PostDetailObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onChanged(Object data) {
        switch (mode) {
            case 0 -> {
                // String.valueOf on an Integer calls the Object overload, so a null count shows as
                // the text "null".
                Integer n = ((Integer) data);
                ((ActivityPostDetailBinding) target).coins.setText(String.valueOf(n));
            }
            case 1 -> {
                Integer n = ((Integer) data);
                ((ActivityPostDetailBinding) target).favorites.setText(String.valueOf(n));
            }
            case 2 -> {
                String raw = (String) data;
                // Text that DateFormats.parser cannot read throws DateTimeParseException here.
                LocalDateTime createdTime = LocalDateTime.parse(raw, DateFormats.parser);
                LocalDateTime now = LocalDateTime.now();
                String formattedTime;
                // A timestamp equal to or later than now skips the relative wording and uses
                // DateFormats.formatter.
                if (createdTime.isBefore(now)) {
                    // Each step uses integer division. For example, 5400 seconds gives 90 minutes,
                    // then 1 hour, so it shows as 1 hour ago.
                    long seconds = ChronoUnit.SECONDS.between(createdTime, now);
                    if (seconds < 60) {
                        formattedTime = "刚刚";
                    } else {
                        long minutes = seconds / 60;
                        if (minutes < 60) {
                            formattedTime = minutes + ("分钟前");
                        } else {
                            long hours = minutes / 60;
                            if (hours < 24) {
                                formattedTime = hours + ("小时前");
                            } else {
                                long days = hours / 24;
                                if (days < 7) {
                                    formattedTime = days + ("天前");
                                } else if (days == 7) {
                                    formattedTime = "一周前";
                                } else {
                                    long years = ChronoUnit.YEARS.between(createdTime, now);
                                    if (years >= 1) {
                                        formattedTime = createdTime.format(DateFormats.formatter);
                                    } else {
                                        formattedTime = createdTime.format(DateFormats.timeFormatter);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    formattedTime = createdTime.format(DateFormats.formatter);
                }
                ((ActivityPostDetailBinding) target).createdAt.setText(formattedTime);
            }
            case 3 -> {
                Integer likeCount = ((Integer) data);
                ((ActivityPostDetailBinding) target).like.setText(String.valueOf(likeCount));
            }
            // Any mode above 3 writes the String straight into the MaterialTextView given as
            // target.
            default -> ((MaterialTextView) target).setText((String) data);
        }
    }
}
