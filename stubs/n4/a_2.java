package n4;

import errors.AdError;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The listener of a tool ad: [a] an ad event,
 * [b] the load result (null error on success).
 */
public interface a_2 {
    void a(String event, AdError error);

    void b(String event, AdError error);
}
