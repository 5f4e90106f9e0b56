/*
 * Hosts a debug screen with a vertical tab menu beside a single DebugTestFragment, and each tab
 * selection asks that fragment to show the matching debug panel. onCreate checks the launching
 * intent, then runs initView before initData, because initData uses the tab layout and the
 * fragment that initView creates. The devState extra chooses between a six-tab developer menu and
 * a single log tab. The menus list built from it backs both the tab adapter and the
 * position-to-panel mapping. Touch, configuration and user-interaction callbacks are also reported
 * to EventCollector and SilentCallMonitor.
 */
package com.tencent.submarine.ui.debug;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qmethod.pandoraex.monitor.SilentCallMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business.mvvm.verticaltablayout.adapter.TabAdapter;
import com.tencent.submarine.business.mvvm.verticaltablayout.entity.TabEntity;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.TabView;
import com.tencent.submarine.business_debug.DebugAccessExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DebugTestActivity extends CommonActivity {
    /**
     * Created once in initView and kept, so tab selection switches this fragment's content instead
     * of replacing the fragment.
     */
    private DebugTestFragment debugTestFragment;

    /**
     * Tab entries in display order; a tab's index here is the position the selection listener
     * switches on.
     */
    private List<TabEntity> menus;

    private VerticalTabLayout tabLayout;

    /**
     * Fills the menu, attaches the adapter, then wires selection; the same devState must reach
     * mockMenuData and the listener, or positions map to the wrong panels.
     */
    private void initData(boolean devState) {
        mockMenuData(devState);
        tabLayout.setTabAdapter(new MyTabAdapter());
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                if (debugTestFragment == null) {
                    return;
                }

                // The reduced menu holds only the log tab, so position 0 means logs here, while in
                // the full menu logs sit at position 2.
                if (!devState) {
                    if (position == 0) {
                        debugTestFragment.showLoggerDebug();
                    }
                    return;
                }
                // Cases follow the order of titles in mockMenuData, so adding or reordering a tab
                // needs the same change here.
                switch (position) {
                    case 0:
                        debugTestFragment.showNetworkDebug();
                        break;
                    case 1:
                        debugTestFragment.showAccountDebug();
                        break;
                    case 2:
                        debugTestFragment.showLoggerDebug();
                        break;
                    case 3:
                        debugTestFragment.showDeviceDebug();
                        break;
                    case 4:
                        debugTestFragment.showADDebug();
                        break;
                    case 5:
                        debugTestFragment.showOtherDebug();
                        break;
                }
            }

            @Override
            public void onTabReselected(TabView tab, int position) {
            }
        });
        // Runs only after the listener is registered, so selecting the first tab goes through the
        // same switch as a later tap.
        tabLayout.setTabSelected(0);
    }

    private void initView() {
        tabLayout = findViewById(R.id.tablayout_menu);
        // The close button finishes the activity, and the click is reported to EventCollector
        // before and after.
        findViewById(R.id.debug_close).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            finish();
            EventCollector.getInstance().onViewClicked(v);
        });

        debugTestFragment = DebugTestFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.debug_detail, debugTestFragment);
        // commitAllowingStateLoss lets the replace go through even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a fresh list on each call: six tabs in developer mode, otherwise only the log tab.
     */
    private void mockMenuData(boolean devState) {
        menus = new ArrayList<>();
        if (devState) {
            Collections.addAll(menus, new TabEntity("环境配置"),
                    new TabEntity("账号信息"),
                    new TabEntity("日志管理"),
                    new TabEntity("设备信息"),
                    new TabEntity("广告配置"),
                    new TabEntity("其他")
            );
        } else {
            Collections.addAll(menus, new TabEntity("日志管理"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The slide-in-from-bottom entry animation is set before super.onCreate.
        overridePendingTransition(com.tencent.submarine.R.anim.translate_in_from_bottom, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        // A missing intent, or one DebugAccessExt.isLegal rejects, closes the screen before any
        // views are wired.
        if (getIntent() == null || !DebugAccessExt.isLegal(getIntent())) {
            finish();
            return;
        }
        String devState = getIntent().getStringExtra("devState");
        // Null, empty and "1" all mean developer mode, while for example "0" gives the single log
        // tab; isEmpty is checked first, so equals is never called on null.
        boolean realDevState = TextUtils.isEmpty(devState) || devState.equals("1");

        initView();
        initData(realDevState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the event before dispatch with a false result, then again after dispatch with
        // the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onUserInteraction() {
        SilentCallMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    /**
     * Reads titles straight from menus, so mockMenuData must run before this adapter is set; it
     * supplies empty subtitles and no report map.
     */
    public class MyTabAdapter implements TabAdapter {

        private MyTabAdapter() {
        }

        @Override
        public Map getReportMap(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public String getTitle(int position) {
            return menus.get(position).getTitle();
        }

        @Override
        public String getSubTitle(int position) {
            return "";
        }
    }
}
