package adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BaseDialog;
import app.dialog.InputDialog;
import app.dialog.RadioDialog;

import com.mirezo.wuhengplay.R;

import java.util.ArrayList;
import java.util.List;

import common.PendingEdit;
import model.DebugItem;
import model.GlobalInfo;
import model.RitItem;
import settings.SettingItem;
import settings.SettingsHelper;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The rows of a tools list ([mode] 0 base, 1
 * debug, 2 rit list) as title and value; a group (type 1) shows its title alone, then its children.
 * A row with a setting id ([DebugItem.key]) shows a tick and, tapped, opens its settings dialog.
 */
public class ItemAdapter extends BaseAdapter {
    public final int mode;
    public Context context;
    public List items = new ArrayList();

    public ItemAdapter(int mode) {
        this.mode = mode;
    }

    private List rows() {
        List rows = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                rows.add(item);
                if (item instanceof DebugItem && ((DebugItem) item).type == 1 && ((DebugItem) item).children != null) {
                    rows.addAll(((DebugItem) item).children);
                }
            }
        }
        return rows;
    }

    @Override
    public int getCount() {
        return rows().size();
    }

    @Override
    public Object getItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = rows().get(position);
        if (item instanceof DebugItem && ((DebugItem) item).key > 0) {
            return settingRow((DebugItem) item);
        }
        TextView view = new TextView(context);
        if (item instanceof DebugItem && ((DebugItem) item).type == 1) {
            view.setText(((DebugItem) item).title);
        } else if (item instanceof DebugItem) {
            view.setText(((DebugItem) item).title + ": " + ((DebugItem) item).value);
        } else if (item instanceof RitItem) {
            view.setText(((RitItem) item).rit);
        }
        return view;
    }

    /** A setting row: its title and the tick (R.id.tt_item_select_img) of a chosen value. */
    private View settingRow(DebugItem item) {
        SettingItem setting = new SettingItem();
        setting.info = new GlobalInfo();
        setting.info.id = item.key;
        setting.info.value = item.value;
        setting.adapter = this;
        LinearLayout row = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(item.title);
        row.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        ImageView tick = new ImageView(context);
        tick.setId(R.id.tt_item_select_img);
        tick.setImageResource(SettingsHelper.isSelected(setting.info) ? R.drawable.item_select : R.drawable.item_unselect);
        row.addView(tick);
        setting.itemView = row;
        row.setOnClickListener(v -> edit(setting, item));
        return row;
    }

    /**
     * Opens the setting's dialog: text fields for a text setting (valueType 1; the location takes
     * lat and long), else the open/close switch.
     */
    private void edit(SettingItem setting, DebugItem item) {
        BaseDialog dialog;
        if (item.valueType == 1) {
            InputDialog input = new InputDialog(context, R.layout.dialog_input_content);
            String[] labels = item.key == 8 ? new String[]{"lat", "long"} : new String[]{item.title};
            String[] values = setting.info.value == null ? new String[0] : setting.info.value.split(",", -1);
            input.pairs = new ArrayList();
            for (int i = 0; i < labels.length; i++) {
                input.pairs.add(new Pair<>(labels[i], i < values.length ? values[i] : null));
            }
            dialog = input;
        } else {
            RadioDialog radio = new RadioDialog(context, R.layout.dialog_radio_content);
            radio.checkedOpen = "1".equals(setting.info.value);
            dialog = radio;
        }
        dialog.message = item.title;
        PendingEdit edit = new PendingEdit();
        edit.dialog = dialog;
        edit.item = setting;
        edit.originalValue = setting.info.value;
        dialog.pending = edit;
        dialog.show();
    }
}
