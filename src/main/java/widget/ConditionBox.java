package widget;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui2.AnimationEndListener;
import app.ui2.CheckAnimationEndListener;
import app.ui2.TextSwapAnimatorListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

/**
 * One status step card of the start screen: an icon, a circular progress, a text and the card.
 * setMessage shows the step running, complete swaps the progress for a check mark and the text
 * for "完成", setError swaps it for a cross and tints the card with the error colour.
 */
public final class ConditionBox {
    public final ShapeableImageView icon;
    public final CircularProgressIndicator progress;
    public final MaterialTextView text;
    public final MaterialCardView card;

    public ConditionBox(ShapeableImageView icon, CircularProgressIndicator progress, MaterialTextView text,
            MaterialCardView card) {
        this.icon = icon;
        this.progress = progress;
        this.text = text;
        this.card = card;
    }

    public final void setMessage(String message) {
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.setAlpha(1f);
        swapText(message, ContextCompat.getColor(text.getContext(), R.color.colorOnSurface));
    }

    public final void setError(String message) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(progress, View.ALPHA, 0f).setDuration(150);
        fade.addListener(new CheckAnimationEndListener(this,
                ContextCompat.getColor(card.getContext(), R.color.colorError),
                ContextCompat.getColor(card.getContext(), R.color.colorErrorContainer)));
        fade.start();
        swapText(message, ContextCompat.getColor(text.getContext(), R.color.colorError));
    }

    public final void complete() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(progress, View.ALPHA, 0f).setDuration(150);
        fade.addListener(new AnimationEndListener(0, this));
        fade.start();
        ObjectAnimator textFade = ObjectAnimator.ofFloat(text, View.ALPHA, 0f).setDuration(150);
        textFade.addListener(new AnimationEndListener(1, this));
        textFade.start();
    }

    private void swapText(String message, int color) {
        ObjectAnimator fade = ObjectAnimator.ofFloat(text, View.ALPHA, 0f).setDuration(150);
        fade.addListener(new TextSwapAnimatorListener(this, message, color));
        fade.start();
    }
}
