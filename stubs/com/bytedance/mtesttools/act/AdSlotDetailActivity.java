package com.bytedance.mtesttools.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.adslot.OrientationClickListener;
import app.adslot.OrientationDialog;
import app.adslot.TemplateClickListener;

import slotdetail.SlotDialogListener;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The ad slot page: [E] template type and [j] its label, [F] orientation and [m] its label,
 * [v] the slot ([v].d its type). Tapping a label opens its picker (OrientationDialog).
 */
public class AdSlotDetailActivity extends Activity {
    /** The slot shown. */
    public static class Slot {
        public int d;
    }

    public int E;
    public int F;
    public TextView j;
    public TextView m;
    public Slot v = new Slot();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        j = new TextView(this);
        m = new TextView(this);
        page.addView(j);
        page.addView(m);
        setContentView(page);
        j.setOnClickListener(view -> pick(E, new String[]{"模板", "自渲染", "模板（含广点通2.0）"}, new int[]{1, 2, 3}, true));
        m.setOnClickListener(view -> pick(F, new String[]{"竖版", "横版"}, new int[]{1, 2}, false));
    }

    /**
     * The picker: a choice per value, then 取消 (listener mode 0) and 确定 (mode 1), which hands the
     * choice to the template or the orientation listener.
     */
    private void pick(int current, String[] names, int[] values, boolean template) {
        OrientationDialog dialog = new OrientationDialog(this);
        dialog.target = new SlotDialogListener(this);
        dialog.orientation = current;
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < values.length; i++) {
            RadioButton choice = new RadioButton(this);
            choice.setId(View.generateViewId());
            choice.setText(names[i]);
            int value = values[i];
            choice.setOnClickListener(view -> dialog.orientation = value);
            group.addView(choice);
            if (value == current) {
                group.check(choice.getId());
            }
        }
        content.addView(group);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(template ? new TemplateClickListener(dialog, 0) : new OrientationClickListener(dialog, 0));
        content.addView(cancel);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(template ? new TemplateClickListener(dialog, 1) : new OrientationClickListener(dialog, 1));
        content.addView(confirm);
        dialog.setContentView(content);
        dialog.show();
    }
}
