package result;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The answer of a call, sent when [hasResponse].
 */
public class CallResult {
    public boolean hasResponse;
    public Object response;
}
