/*
 * Drives the personal center's vertical tab menu, built from four menu items and a list of four
 * fragments that match them by position. Selecting a tab passes the fragment at the same index to
 * an OnFragmentSelectedListener and puts that tab's key into the page report params. The starting
 * tab comes from the activity intent's "tabKey" or "tabName" extra. Login, logout and refresh
 * events rebuild the fragment list, so the favorite and unlock entries switch between logged-in
 * and anonymous variants. The settings fragment instance is kept across these rebuilds, and the
 * current selection is dispatched again.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.favorite.ui.VLFavoriteFragment;
import com.tencent.submarine.business.favorite.ui.VLHistoryFragment;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.mvvm.verticaltablayout.adapter.TabAdapter;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.mvvm.verticaltablayout.VerticalTabLayout;
import com.tencent.submarine.business.mvvm.verticaltablayout.view.TabView;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCenterMenuFragment extends CommonFragment implements LoadStateListener {
    /**
     * Index into fragments. It changes only in onTabSelected and is read by notifySelectedFragment
     * after a rebuild.
     */
    public int selectedTab = 0;
    public VerticalTabLayout tabLayout;
    public List<MenuTabItem> menuItems;

    /**
     * Created once by addCommonFragments and then reused, so every rebuilt list holds this same
     * instance at index 2.
     */
    public SettingsContainerFragment headerFragment;
    public List<Fragment> fragments;
    public OnFragmentSelectedListener fragmentSelectListener;
    /**
     * Keys reported as "tab_key", looked up by tab position; index 3 reports "unlock" although
     * that menu item's key is "coin".
     */
    public ArrayList<String> tabKeys = new ArrayList<String>() {
        {
            add("favorite");
            add("history");
            add("setting");
            add("unlock");
        }
    };



    /**
     * Reads menuItems on each call, so initData must fill the list before this adapter is
     * attached. getReportMap gives no per-tab params.
     */
    public class MenuTabAdapter implements TabAdapter {
        @Override
        public String getTitle(int position) {
            return menuItems.get(position).getName();
        }

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public String getSubTitle(int position) {
            return menuItems.get(position).getDescription();
        }

        @Override
        public Map getReportMap(int i) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_center_menu, container, false);
        initTabs(root);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, root);
        return root;
    }


    public final void initTabs(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        // Must come before setTabAdapter, because the adapter's getCount and getTitle read
        // menuItems.
        initData();
        tabLayout.setTabAdapter(new MenuTabAdapter());
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tabView, int position) {
                // Guards against a position with no matching fragment, so a bad index neither
                // dispatches nor changes selectedTab.
                if (position >= fragments.size()) {
                    return;
                }
                dispatchFragment(fragments.get(position));
                selectedTab = position;
                if (position < tabKeys.size()) {
                    setTabKey(tabKeys.get(position));
                }
            }

            @Override
            public void onTabReselected(TabView tabView, int position) {
            }
        });
        // A click re-applies the element id and params of the clicked tab.
        tabLayout.addOnTabClickListener(this::onTabClick);
        int defaultIndex = 0;

        // For example, a "tabKey" of "history" (which the activity derives from destPath) selects
        // index 1. With no tabKey, the "tabName" extra is matched against display names instead,
        // and a missing or unmatched value falls back to 0.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            String key = intent.getStringExtra("tabKey");
            if (!TextUtils.isEmpty(key)) {
                defaultIndex = findTabIndex(key, "tabKey");
            } else {
                String tabName = intent.getStringExtra("tabName");
                defaultIndex = findTabIndex(tabName, "tabName");
            }
        }
        tabLayout.setTabSelected(defaultIndex);
        // Sets the element id and params on every tab view once, at setup.
        for (int i = 0; i < tabLayout.getTabAdapter().getCount(); i++) {
            reportTabExposure(i);
        }

        // Paired with unregister in onDestroy; the LoadStateListener callbacks below do nothing.
        AnimationLoader.getInstance().register(this);

    }

    /**
     * Scans menuItems for the first entry whose key ("tabKey") or name ("tabName") equals itemKey.
     * It returns 0 when the list is null, when nothing matches, or when the scope is unknown (the
     * compared value then stays "").
     */
    public final int findTabIndex(String itemKey, String scope) {
        if (menuItems == null) {
            return 0;
        }
        for (int i = 0; i < menuItems.size(); i++) {
            String itemData = "";
            switch (scope) {
                case "tabName":
                    itemData = menuItems.get(i).getName();
                    break;
                case "tabKey":
                    itemData = menuItems.get(i).getKey();
                    break;
            }
            if (TextUtils.equals(itemData, itemKey)) {
                return i;
            }
        }
        return 0;
    }

    private void onTabClick(TabView tabView, int position) {
        reportTabExposure(position);
    }

    public final void initData() {
        menuItems = new ArrayList<>();
        fragments = new ArrayList<>();
        addMenuItems(menuItems);
        addFragments(fragments);
    }

    /**
     * Builds new fragment instances (except the kept settings fragment) in the same four slots, so
     * selectedTab stays a valid index, then hands the selected one to the listener.
     */
    public final void resetFragments() {
        fragments.clear();
        addFragments(fragments);
        notifySelectedFragment();
    }

    public final void notifySelectedFragment() {
        // A selected settings fragment is not dispatched again.
        if (fragments.get(selectedTab) instanceof SettingsContainerFragment) {
            return;
        }
        dispatchFragment(fragments.get(selectedTab));
    }

    /**
     * Rebuilds on every event, including a login with a nonzero errorCode, since the variant
     * chosen depends only on isLogin at rebuild time.
     */
    public final LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLogin(LoginType type, int errorCode, @Nullable String errorMsg, int cancelType) {
            super.onLogin(type, errorCode, errorMsg, cancelType);
            resetFragments();
        }

        @Override
        public void onLogout(LoginType type, int didFail) {
            super.onLogout(type, didFail);
            resetFragments();
        }

        @Override
        public void onRefresh(LoginType type, int result) {
            super.onRefresh(type, result);
            resetFragments();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events are still received while the
        // view is torn down and rebuilt.
        LoginServer.get().register(loginListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Order is fixed by position. Logged in: Favorite, History, Settings, MyUnlock. Anonymous:
     * AnonymousFavorite, History, Settings, AnonymousMyUnlock. Both give four entries,
     * matching the four menu items.
     */
    public final void addFragments(Collection<Fragment> container) {
        // Slots 0 and 1 come from the login-specific set, slot 2 is the shared settings fragment,
        // and slot 3 is the unlock variant.
        addFragmentsByLogin((LoginServer.get().isLogin()), container);
        addCommonFragments(container);
        if (LoginServer.get().isLogin()) {
            container.add(new MyUnlockFragment());
        } else {
            container.add(new AnonymousMyUnlockFragment());
        }

    }

    public final void addFragmentsByLogin(boolean isLogin, Collection<Fragment> container) {
        if (isLogin) {
            addLoggedInFragments(container);
        } else {
            addAnonymousFragments(container);
        }
    }

    public final void addLoggedInFragments(Collection<Fragment> container) {
        Collections.addAll(container,
                new VLFavoriteFragment(),
                new VLHistoryFragment());
    }

    /**
     * The keys here are what "tabKey" matches in findTabIndex and what getTabId maps; the second
     * argument is the display title.
     */
    public final void addMenuItems(Collection<MenuTabItem> collection) {
        Collections.addAll(collection,
                new MenuTabItem("favorite", "我的追剧"),
                new MenuTabItem("history", "观看历史"),
                new MenuTabItem("setting", "设置"),
                new MenuTabItem("coin", "精品专享"));
    }

    public final void addCommonFragments(Collection<Fragment> container) {
        if (headerFragment == null) {
            headerFragment = new SettingsContainerFragment();
        }
        Collections.addAll(container, headerFragment);
    }

    public final void addAnonymousFragments(Collection<Fragment> container) {
        Collections.addAll(container,
                new AnonymousFavoriteFragment(),
                new VLHistoryFragment());
    }

    /**
     * Maps a menu key to the "tab_id" report value; "attent" has no menu item, and any other
     * unmapped key gives "".
     */
    public final String getTabId(MenuTabItem menuItem) {
        String tab = "";
        switch (menuItem.getKey()) {
            case "attent":
                tab = "my_fellow";
                break;
            case "coin":
                tab = "coins_unlock";
                break;
            case "favorite":
                tab = "my_collection";
                break;
            case "history":
                tab = "watch_history";
                break;
            case "setting":
                tab = "set";
                break;
            default:
        }
        return tab;
    }

    /**
     * Skips indexes with no tab view; otherwise index must also be valid for menuItems, which
     * supplies tab_id.
     */
    public final void reportTabExposure(int index) {
        TabView tabView = tabLayout.getTabAt(index);
        if (tabView == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tab_id", getTabId(menuItems.get(index)));
        params.put("tab_idx", index);
        VideoReportUtils.setElementId(tabView, "tab");
        VideoReportUtils.setElementParams(tabView, params);
    }

    public void setFragmentSelectListener(OnFragmentSelectedListener fragmentSelectListener) {
        this.fragmentSelectListener = fragmentSelectListener;
    }

    public interface OnFragmentSelectedListener {
        void onFragmentSelected(Fragment fragment);
    }

    /**
     * Without a listener the selection changes nothing on screen.
     */
    public final void dispatchFragment(Fragment fragment) {
        if (fragmentSelectListener != null) {
            fragmentSelectListener.onFragmentSelected(fragment);
        }
    }

    @Override
    public void onLoadFail() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Clears earlier page params before setting the page id and re-adding tab_key for the selected
     * tab, so params from other screens do not carry over.
     */
    public final void reportPageOnResume() {
        VideoReportUtils.resetPageParams(getActivity());
        VideoReportUtils.setPageId(getActivity(), "page_user_center");
        if (tabLayout != null && tabKeys != null) {
            int index = tabLayout.getSelectedTabPosition();
            if (index < tabKeys.size()) {
                setTabKey(tabKeys.get(index));
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        reportPageOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginServer.get().unRegister(loginListener);
        AnimationLoader.getInstance().unregister(this);
    }

    /**
     * Puts the selected tab's key into the page's report params.
     */
    private void setTabKey(String tabKey) {
        // Holds one entry; only tab_key is passed to setPageParams here.
        Map<String, Object> params = new HashMap<>(1);
        params.put("tab_key", tabKey);
        VideoReportUtils.setPageParams(getActivity(), params);
    }
}
