package log;

/** The SDK's error log. */
public final class ErrorLog {
    public static final ErrorLog INSTANCE = new ErrorLog();

    public ErrorLogEntry entry() {
        return new ErrorLogEntry();
    }
}
