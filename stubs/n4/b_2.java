package n4;

import android.view.ViewGroup;

import com.lorradex.br.ql;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The holder of a shown ad: [a] its wrapper.
 */
public class b_2 {
    /** A shown ad: [a] the ad, [b] its listener, [d] its container, [e] its slot id. */
    public static class Wrapper {
        public ql a;
        public a_2 b;
        public ViewGroup d;
        public String e;
    }

    public Wrapper a;
}
