package jsbridge;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A stateless method: answers a call at once.
 */
public abstract class JsonHandler extends y4.c {
}
