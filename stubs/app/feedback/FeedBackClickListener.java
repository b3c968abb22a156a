package app.feedback;

import android.app.Activity;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The send button of the tools' feedback
 * page.
 */
public class FeedBackClickListener {
    public Activity activity;
}
