package v5;

import java.util.function.Consumer;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A stateful bridge method, finished once with [b].
 */
public abstract class a_2 {
    /** Where the result of the call goes (the page's callback); none by default. */
    public Consumer<Object> finisher;

    public abstract void process(Object params);

    /** Finishes the call with its result. */
    public void b(Object result) {
        if (finisher != null) {
            finisher.accept(result);
        }
    }
}
