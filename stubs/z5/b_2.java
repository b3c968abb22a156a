package z5;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Holds the dispatcher of the open rit info
 * page in [a].[b].
 */
public final class b_2 {
    public static final b_2 a = new b_2();

    public Object b;
}
