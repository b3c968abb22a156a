/*
 * Adds a radio group that is found after super.onCreate. Each show checks open or close according
 * to checkedOpen, and ConfirmClickListener later turns that choice into "1" or "0".
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.mirezo.wuhengplay.R;

// Dialog with an open/close radio group.
public final class RadioDialog extends BaseDialog {
    public boolean checkedOpen;
    public RadioGroup radioGroup;

    public RadioDialog(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.radioGroup = (RadioGroup) findViewById(R.id.radio_group);
    }

    @Override
    public final void show() {
        // super.show runs first so that onCreate has found the group; if the group is still null,
        // nothing is checked.
        super.show();
        RadioGroup radioGroup = this.radioGroup;
        if (radioGroup != null) {
            if (this.checkedOpen) {
                radioGroup.check(R.id.open);
            } else {
                radioGroup.check(R.id.close);
            }
        }
    }
}
