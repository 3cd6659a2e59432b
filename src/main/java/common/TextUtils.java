package common;

public final class TextUtils {
    /** The value of key in "k=v&k=v" text, else null. */
    public static String queryValue(String text, String key) {
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(key)) {
                return pair.substring(equals + 1);
            }
        }
        return null;
    }

    /** Null for a missing or blank id, else the id. */
    public static String nullIfBlank(String id) {
        return id == null || id.trim().isEmpty() ? null : id;
    }
}
