package slotdetail;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Receives the choice of a picker of the ad
 * slot page.
 */
public class SlotDialogListener {
    public AdSlotDetailActivity activity;

    public SlotDialogListener(AdSlotDetailActivity activity) {
        this.activity = activity;
    }
}
