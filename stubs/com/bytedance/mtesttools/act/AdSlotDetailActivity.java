package com.bytedance.mtesttools.act;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The ad slot page: [E] template type and [j] its label, [F] orientation and [m] its label,
 * [v] the slot ([v].d its type).
 */
public class AdSlotDetailActivity extends AppCompatActivity {
    /** The slot shown. */
    public static class Slot {
        public int d;
    }

    public int E;
    public int F;
    public TextView j;
    public TextView m;
    public Slot v = new Slot();
}
