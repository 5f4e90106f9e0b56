/*
 * Builds the personal center page. onCreateView inflates the layout, initView wires the user
 * profile presenter, the scan button and the favorite, history, download and coupon entries, and
 * initData fills a poster grid and the coupon entry from remote config. Each entry click first
 * sends a report event and then navigates by building a route URL from a path and parameters. A
 * login callback is registered in initView and removed in onDetach; it shows or hides the scan
 * button and refreshes the page's is_login report parameter. contentView must be inflated before
 * initView and initData run, and couponInfo stays null until the coupon config parses.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.adapter.CouponInfo;
import com.tencent.submarine.business.personalcenter.adapter.GridSpaceItemDecoration;
import com.tencent.submarine.business.personalcenter.adapter.PersonalCenterPosterAdapter;
import com.tencent.submarine.business.personalcenter.adapter.PosterInfo;
import com.tencent.submarine.business.personalcenter.ui.widget.UserProfilePresent;
import com.tencent.submarine.business.personalcenter.ui.widget.UserProfileView;
import com.tencent.submarine.business.personalcenter.utils.StringUtilKt;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class PersonalCenterMainFragment extends PersonalCenterAnimationFragment {
    /**
     * Number of columns in the poster grid; the spacing decoration receives the same value so the
     * gaps line up with the columns.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Gap between posters as a fraction of screen width; e.g. 1080 px times 0.02 is 21.6, which
     * truncates to a 21 px gap.
     */
    private static final float DIVIDER_RATE = 0.02f;
    private RecyclerView recyclerView;
    private View scanView;
    private View favoriteView;
    private View recordView;
    private View couponView;
    private View downloadView;
    private UserProfilePresent userProfilePresent;
    private View contentView;
    private CouponInfo couponInfo;
    /**
     * A login result of 0 counts as success and is the only case that reveals the scan button.
     * Logout hides it whatever the result, and both paths refresh the is_login report parameter.
     */
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType loginType, int result, String errMsg, int errCode) {
            super.onLogin(loginType, result, errMsg, errCode);
            if (result == 0) {
                showScanView();
                resetReportParams();
            }
        }

        @Override
        public void onLogout(LoginType loginType, int result) {
            super.onLogout(loginType, result);
            hideScanView();
            resetReportParams();
        }
    };

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the fragment manager attaches the
        // view itself.
        contentView = inflater.inflate(R.layout.fragment_personal_center_main, container, false);
        // initView must come first because initData uses recyclerView and couponView, which
        // initView assigns.
        initView();
        initData();
        View inflate = contentView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    /**
     * Releases the presenter's view and unregisters the login callback that initView registered,
     * so login events stop reaching this fragment once it is detached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (userProfilePresent != null) {
            userProfilePresent.detachView();
        }
        LoginServer.get().unRegister(loginCallback);
    }

    /**
     * Opts in to the slide animations defined by the parent class.
     */
    @Override
    public boolean supportAnim() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check also guards against a null activity; other host activities are left
        // untouched.
        if (getActivity() instanceof PersonalCenterNewActivity) {
            PersonalCenterNewActivity activity = (PersonalCenterNewActivity) getActivity();
            activity.showTitle();
        }
    }

    private void initView() {
        // 这里只会获取对应的布局，不会涉及到异步执行
        UserProfileView userProfileView = contentView.findViewById(R.id.uv_user);
        recyclerView = contentView.findViewById(R.id.rv_list);
        userProfilePresent = new UserProfilePresent(userProfileView);
        userProfilePresent.initView();
        scanView = contentView.findViewById(R.id.iv_scan);
        favoriteView = contentView.findViewById(R.id.function_favorite);
        recordView = contentView.findViewById(R.id.function_record);
        couponView = contentView.findViewById(R.id.function_coupon);
        downloadView = contentView.findViewById(R.id.function_download);
        // GONE removes the download entry from the layout entirely when the toggle is off, so its
        // space is not reserved.
        if (TabManagerHelper.isToggleOn("offline_video_download_enable")) {
            downloadView.setVisibility(View.VISIBLE);
        } else {
            downloadView.setVisibility(View.GONE);
        }
        // Every entry follows the same order: EventCollector before-hook, an optional icon report,
        // navigation, then the after-hook.
        scanView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onQrCodeScanClick();
            EventCollector.getInstance().onViewClicked(view);
        });
        favoriteView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onIconReport(view, "collect");
            onFavoriteOrWatchRecordClick("favorite");
            EventCollector.getInstance().onViewClicked(view);
        });
        recordView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onIconReport(view, "watch_history");
            onFavoriteOrWatchRecordClick("history");
            EventCollector.getInstance().onViewClicked(view);
        });
        downloadView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onIconReport(view, "download");
            onDownloadClick();
            EventCollector.getInstance().onViewClicked(view);
        });
        couponView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onIconReport(view, "coupon");
            onCouponClick();
            EventCollector.getInstance().onViewClicked(view);
        });
        // The scan button starts hidden for logged-out users. The callback is registered only
        // after scanView is assigned, so its show and hide calls find the view.
        if (!LoginServer.get().isLogin()) {
            hideScanView();
        }
        LoginServer.get().register(loginCallback);
    }

    /**
     * Does nothing until initCouponData has parsed a config. It sends an exposure action carrying
     * the page report params and the mini-program URL, then opens the coupon action with those
     * same two params appended.
     */
    private void onCouponClick() {
        if (couponInfo == null) {
            return;
        }
        Map<String, Object> params = VideoReportUtils.paramsForView(contentView);
        Map<String, String> map = new HashMap<>(2);
        map.put("params", StringUtilKt.generateReportParams(params));
        map.put("url", couponInfo.getOpenMiniProgramUrl());
        doAction("/onCommodityVoucherExposure", map);
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilder(couponInfo.getAction()).appendParams(map).getUrl();
        ActionUtils.doAction(getContext(), action);
    }

    private void initCouponData() {
        try {
            // If parsing fails, couponInfo stays null and the entry keeps its layout visibility. A
            // missing show_coupon_icon reads as false and makes the entry INVISIBLE, which keeps
            // its space, unlike GONE.
            JSONObject couponObject = new JSONObject(TabManagerHelper.getConfigString("config_personal_center_coupon"));
            couponInfo = new CouponInfo(couponObject.optBoolean("show_coupon_icon"), couponObject.optString("action"), couponObject.optString("open_mini_program_url"));
            if (couponInfo.isShowIcon()) {
                couponView.setVisibility(View.VISIBLE);
            } else {
                couponView.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        fillPoster();
        initCouponData();
    }

    private void fillPoster() {
        // A missing or empty poster array leaves the grid without a layout manager or an adapter.
        JSONArray jsonArray = TabManagerHelper.getConfigJSONArray("config_personal_center_poster", null);
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }
        List<PosterInfo> posterInfos = new ArrayList<>(jsonArray.length());
        // Entries that fail to parse are skipped, but idx is the JSON index rather than the list
        // position; e.g. if entry 0 is malformed, entry 1 is shown first yet reports item_idx 1.
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject itemObj = jsonArray.getJSONObject(i);
                if (itemObj != null) {
                    PosterInfo item = new PosterInfo(itemObj.optString("id"), itemObj.optString("imageUrl"), itemObj.optString("action"));
                    posterInfos.add(item);
                    final int idx = i;
                    final String action = item.getAction();
                    // Only posters whose action contains onCommodityVoucherClick send an exposure,
                    // and it is deferred through HandlerUtils.post instead of running inside this
                    // loop.
                    if (!TextUtils.isEmpty(action) && action.contains("onCommodityVoucherClick")) {
                        HandlerUtils.post(() -> {
                            sendAdExposureAction(idx);
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If every entry failed to parse, the grid stays unconfigured, the same as for an empty
        // config.
        if (posterInfos.size() == 0) {
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(SPAN_COUNT, getDividerWidth()));
        PersonalCenterPosterAdapter adapter = new PersonalCenterPosterAdapter(posterInfos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Falls back to 16 dp when screen width times 0.02 truncates to 0, which happens for any width
     * under 50 px.
     */
    private int getDividerWidth() {
        int w = (int) (UIUtils.getScreenWidth(getActivity()) * DIVIDER_RATE);
        if (w == 0) {
            w = (int) UIUtils.dip2px(getContext(), 16.f);
        }
        return w;
    }

    /**
     * Favorite and history open the same route and differ only by the itemKey parameter,
     * "favorite" or "history".
     */
    private void onFavoriteOrWatchRecordClick(String itemKey) {
        Map<String, String> map = new HashMap<>(1);
        map.put("itemKey", itemKey);
        doAction("/FavoriteActivity", map);
    }

    private void onDownloadClick() {
        String url = ActionUtils.createUrlBuilderByPath("/DownloadManageActivity").getUrl();
        ActionUtils.doAction(getContext(), url);
    }

    /**
     * The scan event is reported before the fast-click check, so rapid taps are still reported
     * even when navigation is suppressed.
     */
    private void onQrCodeScanClick() {
        VideoReportUtils.manualReportEvent(false, scanView, "scan_code", null);

        if (TimeUtils.isFastClick()) {
            return;
        }
        doAction("/QRCode", null);
    }

    private void showScanView() {
        if (scanView != null) {
            scanView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the scan button's space, so the header layout does not shift on login or
     * logout.
     */
    private void hideScanView() {
        if (scanView != null) {
            scanView.setVisibility(View.INVISIBLE);
        }
    }

    private void onIconReport(View view, String icon) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("icon_name", icon);
        VideoReportUtils.manualReportEvent(false, view, "icon", params);
    }

    /**
     * Builds a route URL from the path plus parameters and dispatches it with this fragment's
     * context; the scan entry calls it with null parameters.
     */
    private void doAction(String path, Map<String, String> params) {
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath(path).appendParams(params).getUrl();
        ActionUtils.doAction(getContext(), action);
    }

    /**
     * Skipped when the fragment has no activity. is_login is read from LoginServer's current
     * state, not from the callback's result, and is sent as 1 or 0.
     */
    private void resetReportParams() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("is_login", LoginServer.get().isLogin() ? 1 : 0);
        VideoReportUtils.setPageParams(activity, params);
    }

    /**
     * Starts from the report params attached to contentView, adds the poster index as a string and
     * the module id, then serialises everything into one "params" entry for the exposure route.
     */
    private void sendAdExposureAction(int idx) {
        Map<String, Object> params = VideoReportUtils.paramsForView(contentView);
        params.put("item_idx", String.valueOf(idx));
        params.put("mod_id", "cash_activity");
        Map<String, String> map = new HashMap<>(1);
        map.put("params", StringUtilKt.generateReportParams(params));
        doAction("/onCommodityVoucherExposure", map);
    }
}
