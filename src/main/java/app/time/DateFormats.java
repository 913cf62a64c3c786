package app.time;

import java.time.format.DateTimeFormatter;

/** The server's time format and the two the post screen shows times in. */
public final class DateFormats {
    public static final DateTimeFormatter parser = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("MM-dd HH:mm");

    private DateFormats() {
    }
}
