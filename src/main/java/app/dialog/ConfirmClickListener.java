/*
 * Handles the two buttons of a BaseDialog through its PendingEdit. The positive mode reads the
 * edited value back into the item's GlobalInfo, either from the radio group as "1"/"0" or from the
 * input fields joined by commas. When the value differs from the original, it writes the encoded
 * value to the setting_global_info table under DbLock and updates the item's select icon. It then
 * dismisses the dialog and, for a fixed set of setting ids, pushes a new SettingsPrivacyConfig to
 * TTAdSdk by reflection. Any other mode only dismisses.
 */
package app.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.mirezo.wuhengplay.R;

import common.PendingEdit;

import model.GlobalInfo;



import settings.SettingItem;
import settings.SettingsHelper;
import settings.SettingsPrivacyConfig;

import storage.CollectionUtils;
import storage.DbLock;

import java.util.ArrayList;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final int mode;

    public ConfirmClickListener(BaseDialog baseDialog, int i) {
        this.mode = i;
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                PendingEdit edit = this.dialog.pending;
                if (edit != null) {
                    BaseDialog baseDialog = (BaseDialog) edit.dialog;
                    if (baseDialog instanceof RadioDialog) {
                        GlobalInfo globalInfo = ((SettingItem) edit.item).info;
                        RadioGroup radioGroup = ((RadioDialog) baseDialog).radioGroup;
                        if (radioGroup != null) {
                            // A checked id of R.id.open gives "1"; any other checked id, or none
                            // (-1), gives "0". With no radio group the value is also "0".
                            globalInfo.value = String.valueOf(radioGroup.getCheckedRadioButtonId() == R.id.open ? "1" : "0");
                        } else {
                            globalInfo.value = "0";
                        }
                    } else if (baseDialog instanceof InputDialog) {
                        GlobalInfo globalInfo2 = ((SettingItem) edit.item).info;
                        InputDialog inputDialog = (InputDialog) baseDialog;
                        StringBuilder builder = new StringBuilder();
                        // Each field's trimmed text is appended with a trailing comma, so fields
                        // "a " and "b" build "a,b,", and the substring drops the last comma to
                        // give "a,b".
                        for (TextView inputView : (ArrayList<TextView>) inputDialog.inputViews) {
                            builder.append(inputView.getText() != null ? inputView.getText().toString().trim() : "");
                            builder.append(",");
                        }
                        globalInfo2.value = builder.substring(0, builder.length() - 1);
                    }
                    // Only a changed value is written and re-rendered; an unchanged one skips
                    // straight to dismissal.
                    if (!((SettingItem) edit.item).info.value.equals((String) edit.originalValue)) {
                        SettingItem item = (SettingItem) edit.item;
                        Context context = item.adapter.context;
                        GlobalInfo globalInfo3 = item.info;
                        int id = globalInfo3.id;
                        String value = globalInfo3.value;
                        // The write runs while holding the DbLock class monitor, which serialises
                        // it with other code that locks on the same class.
                        synchronized (DbLock.class) {
                            // An empty or null value is encoded as the literal text "null" instead
                            // of an empty string.
                            if (TextUtils.isEmpty(value)) {
                                value = "null";
                            }
                            String encoded = CollectionUtils.encode(value);
                            ContentValues values = new ContentValues();
                            values.put("_id", Integer.valueOf(id));
                            values.put("value", encoded);
                            CollectionUtils.update(context, "setting_global_info", values, "_id=?", new String[]{String.valueOf(id)});
                        }
                        // The icon is recomputed from the new value by SettingsHelper.isSelected,
                        // which chooses the selected or unselected drawable.
                        if (SettingsHelper.isSelected(((SettingItem) edit.item).info)) {
                            ((ImageView) ((SettingItem) edit.item).itemView.findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_select);
                        } else {
                            ((ImageView) ((SettingItem) edit.item).itemView.findViewById(R.id.tt_item_select_img)).setImageResource(R.drawable.item_unselect);
                        }
                    }
                    ((BaseDialog) edit.dialog).dismiss();
                    GlobalInfo globalInfo4 = ((SettingItem) edit.item).info;
                    // reading the field makes sure SettingsHelper is initialised
                    int state = SettingsHelper.state;
                    int id = globalInfo4.id;
                    // Only these ten ids trigger the privacy push, and it runs whether or not the
                    // value changed.
                    if (id == 22 || id == 7 || id == 17 || id == 9 || id == 11 || id == 12 || id == 10 || id == 18 || id == 8 || id == 13) {
                        // Failures from getMethod or invoke, such as the method being absent, are
                        // caught and printed, so the click still completes.
                        try {
                            // push the changed settings to the mediation SDK by reflection
                            TTAdSdk.class.getMethod("updateMediationPrivacyConfig", TTCustomController.class).invoke(null, new SettingsPrivacyConfig());
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                PendingEdit pendingEdit = this.dialog.pending;
                if (pendingEdit != null) {
                    ((BaseDialog) pendingEdit.dialog).dismiss();
                    return;
                }
                return;
        }
    }
}
