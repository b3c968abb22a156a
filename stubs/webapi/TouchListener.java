package webapi;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for a class of the ad SDK's WebView wrapper (kept under the name the callers use), which
 * cannot be had: only the members this app calls. Hears the touches of a wrapped web view.
 */
public interface TouchListener {
    void onTouch(View view, MotionEvent event);
}
