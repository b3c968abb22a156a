package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.DebugItem;
import model.RitItem;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The rows of a tools list ([mode] 0 base, 1
 * debug, 2 rit list) as title and value.
 */
public class ItemAdapter extends BaseAdapter {
    public final int mode;
    public Context context;
    public List items = new ArrayList();

    public ItemAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object item = items.get(position);
        if (item instanceof DebugItem) {
            view.setText(((DebugItem) item).title + ": " + ((DebugItem) item).value);
        } else if (item instanceof RitItem) {
            view.setText(((RitItem) item).rit);
        }
        return view;
    }
}
