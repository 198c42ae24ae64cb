package app.util;

/**
 * Builds the log lines the trailer listeners put together (their results are not printed).
 */
public class AppLog {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
