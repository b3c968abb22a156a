package callback;

import android.app.Activity;

/**
 * Stand-in for a class of the test tools' JS bridge / helpers (kept under the name the callers
 * use), which cannot be had: only the members this app calls. Called with an activity.
 */
public interface ActivityCallback {
    void onActivity(Activity activity);
}
