/*
 * A Dialog that holds an int orientation and an untyped target, both read by the click listeners
 * after dismissal.
 */
package app.adslot;

import android.app.Dialog;
import android.content.Context;

public final class OrientationDialog extends Dialog {
    public int orientation;
    public Object target;

    public OrientationDialog(Context context) {
        super(context);
    }
}
