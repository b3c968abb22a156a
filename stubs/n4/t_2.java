package n4;

import android.view.ViewGroup;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. An ad holder; [c] its container.
 */
public class t_2 {
    public ViewGroup c;
}
