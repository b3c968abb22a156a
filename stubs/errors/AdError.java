package errors;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A load error: [a] code, [b] the network's
 * code, [c] message, [d] the network's message.
 */
public class AdError {
    public int a;
    public int b;
    public Object c;
    public Object d;

    public AdError(int code, String message) {
        this.a = code;
        this.c = message;
    }
}
