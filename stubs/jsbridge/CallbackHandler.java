package jsbridge;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A stateful method: answers later, once, through
 * b(result).
 */
public abstract class CallbackHandler extends v5.a_2 {
}
