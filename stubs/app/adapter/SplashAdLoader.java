package app.adapter;

/**
 * Stand-in for a class of the mediation SDK's KS adapter (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A KS ad of the adapter; release drops it.
 */
public class SplashAdLoader {
    public Object ad;

    public void release() {
        ad = null;
    }
}
