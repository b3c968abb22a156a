package settings;

import android.view.View;

import adapter.ItemAdapter;
import model.GlobalInfo;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A settings row: its setting, list adapter
 * and view.
 */
public class SettingItem {
    public GlobalInfo info;
    public ItemAdapter adapter;
    public View itemView;
}
