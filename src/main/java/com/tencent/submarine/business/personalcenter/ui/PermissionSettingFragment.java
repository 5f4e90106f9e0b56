/*
 * Shows the permission settings page. onCreateView inflates the layout, and initView binds the
 * title, the back button, the permission rows, the clipboard switch and a bottom tip that contains
 * a tappable rule link. Each permission row routes to onClick. That method sends the push row to
 * the system notification settings screen and every other row to this app's details screen in
 * system settings. If the notification screen fails to launch, the code falls back to the details
 * screen. The clipboard switch reads and writes one boolean in the settings config. The rule link
 * reports SettingItem.PERMISSION_RULE to the inherited click listener.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.personalcenter.utils.ScrollReportHelper;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.commonview.LeftRightTextView;
import com.tencent.submarine.configurator.ConfigHelper;

public class PermissionSettingFragment
        extends SettingItemClickFragment
        implements View.OnClickListener {
    /**
     * Same action string as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; combined with
     * PACKAGE_SCHEME it targets "package:<this app's package name>".
     */
    public static final String SYS_ACTION_TO_SETTING_PAGE = "android.settings.APPLICATION_DETAILS_SETTINGS";
    public static final String PACKAGE_SCHEME = "package";
    // 根布局
    private View rootView;
    // 标题
    private TextView titleView;
    /**
     * Rows that open system settings; onClick tells them apart only by comparing the clicked view
     * against pushSettingItem by identity.
     */
    private LeftRightTextView storageSettingItem;
    private LeftRightTextView networkSettingItem;
    private LeftRightTextView pushSettingItem;
    private LeftRightTextView cameraSetting;
    private LeftRightTextView phoneInfoSetting;
    private LeftRightTextView calendarSetting;
    private TextView bottomTips;
    /**
     * Right-hand view of the clipboard row; its checked state mirrors the clipboard-read flag in
     * the settings config.
     */
    private Switch clipboardSwitch;

    /**
     * Launches the intent from the given activity and passes any exception from the launch to
     * SimpleTracer.throwOrTrace under the "CommonWeaver" tag, so the exception does not propagate
     * directly from startActivity.
     */
    @HookCaller(value = "startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void startActivityWithHook(Activity activity, Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    /**
     * Builds the bottom tip by appending the rule title to the tip text and styling only the
     * appended part as a red, underlined link; it does nothing if initView has not found the tip
     * view.
     */
    private void initBottomTips() {
        if (bottomTips == null) {
            return;
        }
        String text = getResources().getString(R.string.privacy_permission_setting_bottom_tips);
        String clickableText = getResources().getString(R.string.privacy_permission_rule_title);
        SpannableString spannableString = new SpannableString(text + clickableText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onItemClickListener.onItemClick(SettingItem.PERMISSION_RULE);
            }
        };
        // The link covers exactly the appended title; e.g. a 10-char tip plus a 4-char title gives
        // the range 10 to 14.
        int startIndex = text.length();
        int endIndex = startIndex + clickableText.length();
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff3d00)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTips.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan, so
        // the link would show but never fire.
        bottomTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up and wires every view; it depends on rootView, so onCreateView must assign rootView
     * first or this method returns without binding anything.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.privacy_permission_setting));
        rootView.findViewById(R.id.iv_back).setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            finish();
            EventCollector.getInstance().onViewClicked(view);
        });
        storageSettingItem = rootView.findViewById(R.id.lr_internal_storage_setting);
        storageSettingItem.setOnClickListener(this);
        networkSettingItem = rootView.findViewById(R.id.lr_network_operator_setting);
        networkSettingItem.setOnClickListener(this);
        pushSettingItem = rootView.findViewById(R.id.lr_push_setting);
        pushSettingItem.setOnClickListener(this);
        cameraSetting = rootView.findViewById(R.id.lr_camera_setting);
        cameraSetting.setOnClickListener(this);
        phoneInfoSetting = rootView.findViewById(R.id.lr_phone_info_setting);
        phoneInfoSetting.setOnClickListener(this);
        calendarSetting = rootView.findViewById(R.id.lr_calendar_setting);
        calendarSetting.setOnClickListener(this);
        bottomTips = rootView.findViewById(R.id.tv_permission_setting_desc);
        LeftRightTextView clipBoardSetting = rootView.findViewById(R.id.lr_clipboard_permission_switch);
        // Assumes the clipboard row's right view is a Switch; any other view type throws
        // ClassCastException here.
        clipboardSwitch = (Switch) clipBoardSetting.getRightView();
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write the same value back to the config.
        updateSwitch(clipboardSwitch, ConfigHelper.getInstance().getSettingsConfig().getClipboardReadSwitchBool());
        clipboardSwitch.setOnCheckedChangeListener((button, checked) -> {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(button, checked);
            ConfigHelper.getInstance().getSettingsConfig().putClipboardReadSwitchBool(checked);
            EventCollector.getInstance().onCompoundButtonChecked(button, checked);
        });
        NestedScrollView nestedScrollView = rootView.findViewById(R.id.permission_scroll_view);
        // Hands the scroll view and VideoReportUtils::traverseExposure to the helper; the instance
        // itself is not kept in a field.
        new ScrollReportHelper(nestedScrollView, VideoReportUtils::traverseExposure);
        // Must run after bottomTips is assigned above, since initBottomTips returns early while it
        // is null.
        initBottomTips();
    }

    /**
     * Opens the system notification settings for this app, passing the package name and the
     * application uid as extras. Any exception, including a missing target activity, falls back to
     * the app details page, and that fallback uses getActivity() rather than the parameter.
     */
    @SuppressLint("ObsoleteSdkInt")
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void onPushSettingClick(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            toAppDetailsSettingPage(getActivity());
        }
    }

    private void toAppDetailsSettingPage(Activity activity) {
        Intent intent = new Intent();
        try {
            // NEW_TASK opens the settings screen in its own task rather than stacking it on this
            // app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(SYS_ACTION_TO_SETTING_PAGE);
            Uri uriPkg = Uri.fromParts(PACKAGE_SCHEME, activity.getPackageName(), null);
            intent.setData(uriPkg);
            startActivityWithHook(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only by exceptions that escape the launch helper; the toast asks the user to
            // go to the system settings page manually.
            Toast.makeText(activity, "跳转失败，请到系统设置页面设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null-safe setter so a missing switch view leaves the page usable.
     */
    private void updateSwitch(Switch switchView, boolean isOn) {
        if (switchView == null) {
            return;
        }
        switchView.setChecked(isOn);
    }

    /**
     * Wraps the routing in EventCollector before/after calls; only the push row goes to
     * notification settings, and storage, network, camera, phone info and calendar all open the
     * app details page.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view == pushSettingItem) {
            onPushSettingClick(getActivity());
        } else {
            toAppDetailsSettingPage(getActivity());
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    @SuppressLint("InflateParams")
    @Nullable
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not resolved against the
        // container; rootView must be set before initView runs.
        rootView = inflater.inflate(R.layout.fragment_permission_setting, null);
        initView();
        View inflate = rootView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

}
