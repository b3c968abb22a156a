package app.task;

import android.webkit.WebView;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. The retry of a landing page: its [activity] with web
 * view [g] and address [e_3].
 */
public class LandingPageListener {
    /** A landing page. */
    public static class Page {
        public WebView g;
        public String e_3;
    }

    public Page activity;
}
