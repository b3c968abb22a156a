package b5;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A tool ad page; [c] its ad holder.
 */
public class x_2 {
    public Object c;
}
