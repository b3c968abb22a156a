package app.starter;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The form field of the log upload.
 */
public final class LogUploadForm {
    private LogUploadForm() {
    }

    /** The multipart part "msg" holding message, ended by CRLF. */
    public static StringBuilder buildFormParams(String message, String boundary) {
        return new StringBuilder()
                .append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"msg\"\r\n\r\n")
                .append(message).append("\r\n");
    }
}
