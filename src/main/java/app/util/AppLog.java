/*
 * Static helpers that start a StringBuilder, either from one string or from three values appended
 * in order (a, then b, then c).
 */
package app.util;

/**
 * Builds the log lines the trailer listeners put together (their results are not printed).
 */
public class AppLog {
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder joinedBuilder(String a, Object b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }
}
