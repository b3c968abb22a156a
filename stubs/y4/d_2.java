package y4;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. The method registry: [c] stateless methods, [d]
 * stateful ones, by name.
 */
public class d_2 {
    public final Map<String, c> c = new HashMap<>();
    public final Map<String, v5.a_2> d = new HashMap<>();
    public final e e;
    public final g g;

    public d_2(e environment, g core) {
        this.e = environment;
        this.g = core;
    }
}
