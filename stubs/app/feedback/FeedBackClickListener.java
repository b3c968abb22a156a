package app.feedback;

import android.app.Activity;
import android.view.View;

import app.task.DispatchRunnable;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The send button of the tools' feedback
 * page: the log upload (DispatchRunnable kind 12) runs on its own thread.
 */
public class FeedBackClickListener implements View.OnClickListener {
    public Activity activity;

    @Override
    public void onClick(View view) {
        new Thread(new DispatchRunnable(this, 12), "TT_TOOLS").start();
    }
}
