package app.script;

import android.webkit.ValueCallback;

/**
 * Stand-in for a class of the test tools' JS bridge / helpers (kept under the name the callers
 * use), which cannot be had: only the members this app calls. Ignores the result of a script.
 */
public class JsResultCallback implements ValueCallback<String> {
    @Override
    public void onReceiveValue(String value) {
    }
}
