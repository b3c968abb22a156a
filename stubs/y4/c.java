package y4;

/**
 * Stand-in for a class of the test tools' JS bridge (kept under the name the callers use), which
 * cannot be had: only the members this app calls. A stateless bridge method; [a] is the name it is
 * registered under.
 */
public abstract class c {
    public String a;
}
