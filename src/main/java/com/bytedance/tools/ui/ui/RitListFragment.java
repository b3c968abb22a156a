/*
 * Lists the rit values stored in the setting_rit table in a ListView. onCreateView queries the
 * rows, wraps each value in a RitItem, and passes the whole list to RitListUtils.update. It then
 * binds the list through an ItemAdapter of type 2, with android.R.id.empty as the view shown when
 * there are no rows.
 */
package com.bytedance.tools.ui.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import adapter.ItemAdapter;

import com.mirezo.wuhengplay.R;

import java.util.ArrayList;

import model.RitItem;

import util.DbHelper;
import util.RitListUtils;

////////////////////////////////////////////////////////////////////////////////
//
//                     代码位列表
//
////////////////////////////////////////////////////////////////////////////////
public class RitListFragment extends Fragment {
    public ListView listView;
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        Context context = getContext();

        Cursor cursor = null;
        ArrayList<RitItem> rits = new ArrayList<>();
        try {
            // The "rit ASC" order clause sorts the rows, so they reach the list already in
            // ascending order.
            cursor = DbHelper.query(getContext(), "setting_rit", new String[]{"rit"}, null, null, "rit ASC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    RitItem item = new RitItem();
                    item.rit = cursor.getString(cursor.getColumnIndex("rit"));
                    rits.add(item);
                }
                // Called only when the query returned a cursor, and only after every row has been
                // read, so it receives the full list.
                RitListUtils.update(rits);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        ItemAdapter adapter = new ItemAdapter(2);
        adapter.context = context;
        adapter.items = rits;
        listView.setAdapter(adapter);
        // When rits is empty, the ListView hides itself and shows the android.R.id.empty view from
        // the layout instead.
        listView.setEmptyView(rootView.findViewById(android.R.id.empty));
        listView.setDivider(null);
        return rootView;
    }
}
