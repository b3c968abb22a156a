package jsbridge;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A failed call, with its error code.
 */
public class BridgeException extends Exception {
    public final int code;

    public BridgeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
