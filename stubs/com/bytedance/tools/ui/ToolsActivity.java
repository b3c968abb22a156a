package com.bytedance.tools.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.tools.ui.ui.DebugInfoFragment;
import com.bytedance.tools.ui.ui.ListFragment;
import com.bytedance.tools.ui.ui.RitListFragment;

/**
 * Stand-in for the mediation SDK's test-tool activity, which cannot be had: it hosts one page of
 * the tools, named by the extra [EXTRA_PAGE]: 0 常规调试列表 (ListFragment), 1 基础配置
 * (DebugInfoFragment), 2 代码位列表 (RitListFragment).
 */
public class ToolsActivity extends FragmentActivity {
    public static final String EXTRA_PAGE = "page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            int page = getIntent().getIntExtra(EXTRA_PAGE, 0);
            Fragment fragment = page == 1 ? new DebugInfoFragment() : page == 2 ? new RitListFragment() : new ListFragment();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        }
    }
}
