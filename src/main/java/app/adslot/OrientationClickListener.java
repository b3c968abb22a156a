/*
 * Handles clicks for an OrientationDialog. Mode 0 only dismisses it. Any other mode dismisses it
 * and, if the dialog's target is non-null, casts the target to SlotDialogListener, copies the
 * dialog's orientation into that listener's AdSlotDetailActivity field F and sets the activity's
 * view m to one of two labels.
 */
package app.adslot;

import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

import slotdetail.SlotDialogListener;

public final class OrientationClickListener implements View.OnClickListener {
    public final OrientationDialog dialog;
    public final int mode;

    public OrientationClickListener(OrientationDialog orientationDialog, int i) {
        this.mode = i;
        this.dialog = orientationDialog;
    }

    @Override
    public final void onClick(View v) {
        // Every mode other than 0 takes the default branch, so mode 1 and any other nonzero value
        // behave alike.
        switch (this.mode) {
            default:
                OrientationDialog orientationDialog = this.dialog;
                orientationDialog.dismiss();
                SlotDialogListener listener = (SlotDialogListener) orientationDialog.target;
                if (listener != null) {
                    int orientation = orientationDialog.orientation;
                    AdSlotDetailActivity activity = listener.activity;
                    activity.F = orientation;
                    // Orientation 1 selects the first label; every other value, including 0, gets
                    // the second.
                    if (activity.F == 1) {
                        activity.m.setText("\u7ad6\u7248");
                        return;
                    } else {
                        activity.m.setText("\u6a2a\u7248");
                        return;
                    }
                }
                return;
            case 0:
                OrientationDialog orientationDialog2 = this.dialog;
                orientationDialog2.dismiss();
                if (((SlotDialogListener) orientationDialog2.target) != null) {
                    return;
                }
                return;
        }
    }
}
