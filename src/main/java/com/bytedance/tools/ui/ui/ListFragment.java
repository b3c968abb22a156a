/*
 * Shows the general debug rows in a single ListView. onCreateView inflates fragment_base, turns
 * off dividers, and binds an ItemAdapter of type 0 to the list that ToolUtils.getBaseItems builds
 * from the context.
 */
package com.bytedance.tools.ui.ui;

import android.content.Context;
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

import model.DebugItem;

import util.ToolUtils;

////////////////////////////////////////////////////////////////////////////////
//
//                 常规调试列表
//
////////////////////////////////////////////////////////////////////////////////
public class ListFragment extends Fragment {
    public ListView listView;
    public View rootView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, container, false);
        listView = rootView.findViewById(R.id.base_list);
        listView.setDivider(null);
        Context context = getContext();
        // Rows come entirely from ToolUtils.getBaseItems. This fragment adds none of its own and
        // does not check the context for null before the call.
        ArrayList<DebugItem> data = ToolUtils.getBaseItems(getContext());
        ItemAdapter adapter = new ItemAdapter(0);
        adapter.context = context;
        adapter.items = data;
        listView.setAdapter(adapter);

        return rootView;
    }
}
