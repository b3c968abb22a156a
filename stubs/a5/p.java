package a5;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The close callback of a tool ad.
 */
public interface p {
    void f();
}
