/*
 * Handles clicks for an OrientationDialog used to pick a template type. Mode 0 just dismisses the
 * dialog. Any other mode dismisses it, casts a non-null target to SlotDialogListener, stores the
 * dialog's orientation value into the activity's field E and relabels view j.
 */
package app.adslot;

import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

import slotdetail.SlotDialogListener;

public final class TemplateClickListener implements View.OnClickListener {
    public final OrientationDialog dialog;
    public final int mode;

    public TemplateClickListener(OrientationDialog orientationDialog, int i) {
        this.mode = i;
        this.dialog = orientationDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            default:
                OrientationDialog orientationDialog = this.dialog;
                orientationDialog.dismiss();
                SlotDialogListener listener = (SlotDialogListener) orientationDialog.target;
                if (listener != null) {
                    int orientation = orientationDialog.orientation;
                    AdSlotDetailActivity activity = listener.activity;
                    activity.E = orientation;
                    // E chooses among three labels: 1 gives a template label that also depends on
                    // v.d, 2 gives a third label, and any other value, 0 included, falls through
                    // to the last label.
                    if (activity.E == 1) {
                        // When E is 1, a v.d of 7 picks the first text and any other v.d picks the
                        // second; for example, E=1 with v.d=3 shows the second.
                        if (activity.v.d == 7) {
                            activity.j.setText("\u6a21\u7248\uff08\u6a21\u72482.0\uff09");
                            return;
                        } else {
                            activity.j.setText("\u6a21\u677f\uff08\u542b\u5e7f\u70b9\u901a1.0\uff09");
                            return;
                        }
                    } else if (activity.E == 2) {
                        activity.j.setText("\u81ea\u6e32\u67d3");
                        return;
                    } else {
                        activity.j.setText("\u6a21\u677f\uff08\u542b\u5e7f\u70b9\u901a2.0\uff09");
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
