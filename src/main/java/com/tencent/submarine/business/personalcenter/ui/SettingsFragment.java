/*
 * Builds the settings screen: it inflates one layout, binds five toggle switches to values held by
 * the settings config, and routes taps on every other row to onItemClick with a SettingItem
 * constant, each tap bracketed by the event collector's before and after calls. onCreateView has
 * to run initView, then initListeners, then initSwitches, because the listeners dereference fields
 * that initView fills, and the switches are set only after their listeners exist. The cache row's
 * text comes from a size that is worked out on an IO thread and then posted back to the UI. The
 * logout row is shown or hidden by a login callback that lives from onCreate to onDestroy.
 * onResume and onPause report the page's visibility to an optional callback.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginOutHelper;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.personalcenter.utils.ScrollReportHelper;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.commonview.LeftRightTextView;
import com.tencent.submarine.configurator.ConfigHelper;

public class SettingsFragment extends SettingItemClickFragment {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    // 隐私设置开关，0 代表不显示
    private static final int SWITCH_PRIVACY_SETTING_HIDE = 0;
    private View view;
    private Switch skipHeadSwitch;
    private Switch dataPlaySwitch;

    private Switch smallWindowPlaySwitch;
    private Switch dataDownloadSwitch;
    private Switch messageSwitch;

    private View aboutView;
    private View logoutView;

    private View carrierLayout;
    private View carrierFontView;
    private View protocolServiceView;
    private View privacyIntroductionView;
    private View aiSeeView;
    private View userInfoListView;
    private View protocolComplaintView;
    private View protocolReportView;
    private View privacySettingView;

    private View privacySettingContainer;
    private LeftRightTextView protocolPrivacyView;
    private LeftRightTextView cacheClearView;
    private LeftRightTextView thirdPartyInformation;
    private TextView cacheSizeView;
    /**
     * Formatted cache size; null until updateCacheSize finds a positive total, and set to empty by
     * setCacheClearDoneText when it was still null. The cache-clear click does nothing while this
     * is null or empty.
     */
    private String mCacheCapacity;
    private View personalizedRecommendationView;
    private LeftRightTextView teenGuardianView;
    private View carrierApplyView;
    private View carrierActivateView;
    /**
     * Optional listener told true on resume and false on pause; the no-argument constructor leaves
     * it null, so every use is null-checked.
     */
    private final OnSettingsPageStateCallback callback;

    public SettingsFragment() {
        this(null);
    }

    public SettingsFragment(OnSettingsPageStateCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not resolved
        // against container; the fragment host attaches the returned view.
        view = inflater.inflate(R.layout.fragment_settings_function, null);
        // Order matters: initListeners calls setOnClickListener on protocolPrivacyView and
        // thirdPartyInformation without null checks, and those fields exist only after initView
        // runs.
        initView(view);
        initListeners();
        // Runs after the listeners are attached, so any setChecked that changes a switch's state
        // fires its listener and writes the same config value back and sets the report parameter.
        initSwitches();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    private void initView(View root) {
        // Each switch is the right-hand child of its LeftRightTextView row; if the layout put a
        // different view type there, these casts would throw ClassCastException.
        skipHeadSwitch = (Switch) ((LeftRightTextView) root.findViewById(R.id.lr_play_skip)).getRightView();
        dataPlaySwitch = (Switch) ((LeftRightTextView) root.findViewById(R.id.lr_play_data)).getRightView();
        smallWindowPlaySwitch = (Switch) ((LeftRightTextView) root.findViewById(R.id.lr_play_small_window)).getRightView();
        dataDownloadSwitch = (Switch) ((LeftRightTextView) root.findViewById(R.id.lr_download_data)).getRightView();
        messageSwitch = (Switch) ((LeftRightTextView) root.findViewById(R.id.lr_others_message)).getRightView();
        aboutView = root.findViewById(R.id.lr_others_about);
        protocolServiceView = root.findViewById(R.id.lr_others_protocol_service);
        privacyIntroductionView = root.findViewById(R.id.lr_others_privacy_introduction);
        userInfoListView = root.findViewById(R.id.lr_userinfo_list);
        protocolComplaintView = root.findViewById(R.id.lr_others_protocol_complaint);
        protocolReportView = root.findViewById(R.id.lr_others_protocol_report);
        privacySettingView = root.findViewById(R.id.lr_privacy_setting);
        aiSeeView = root.findViewById(R.id.lr_others_ai_see);
        cacheClearView = (LeftRightTextView) root.findViewById(R.id.lr_others_cache_clear);
        // The cache row's right-hand child is the text that updateCacheSize later fills with the
        // size or a no-need message.
        cacheSizeView = (TextView) cacheClearView.getRightView();
        privacySettingContainer = root.findViewById(R.id.ll_privacy_setting);
        carrierActivateView = root.findViewById(R.id.lr_carrier_activate);
        carrierApplyView = root.findViewById(R.id.lr_carrier_apply);
        // These two helpers assign protocolPrivacyView and thirdPartyInformation and set their red
        // dots from the stored accessed flags.
        initPrivacyProtocolView(root);
        initThirdPartyInformationView(root);
        // Starts the size computation on a background thread; the text and the enabled state of
        // the row are filled in only when the posted result arrives.
        cacheSizeView.setTextColor(ColorUtils.getColor(R.color.color_87878B));
        updateCacheSize();
        logoutView = root.findViewById(R.id.tv_logout);
        // 运营商卡活动入口，开关关闭时隐藏
        carrierFontView = root.findViewById(R.id.tv_unicom_carrier);
        carrierLayout = root.findViewById(R.id.ll_carrier);
        // When the carrier switch is off, both the title text and the layout are hidden, but the
        // apply and activate rows inside still get their listeners and report tags.
        if (!CarrierUtils.getCarrierSwitch()) {
            carrierFontView.setVisibility(View.GONE);
            carrierLayout.setVisibility(View.GONE);
        }

        personalizedRecommendationView = root.findViewById(R.id.lr_personalized_recommendation);
        // This lambda's parameter shadows the field named view; it refers to the clicked row, not
        // the fragment root.
        personalizedRecommendationView.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            onItemClick(SettingItem.PERSONALIZED_RECOMMENDATION);
            EventCollector.getInstance().onViewClicked(view);
        });

        // 隐私设置功能入口逻辑
        int switch1 = TabManagerHelper.getConfigInt("switch_privacy_setting");
        // Any value other than zero leaves the container at the visibility the layout gives it.
        if (switch1 == SWITCH_PRIVACY_SETTING_HIDE) {
            // 不显示
            privacySettingContainer.setVisibility(View.GONE);
        }

        NestedScrollView settingsScrollView = root.findViewById(R.id.settings_scroll_view);
        teenGuardianView = (LeftRightTextView) root.findViewById(R.id.lr_teen_guardian);
        // Sets the first state from the current login; loginCallback keeps it in sync afterwards.
        refreshLogoutView(LoginServer.get().isLogin());
        // The helper gets the scroll view and VideoReportUtils::traverseExposure as its callback;
        // the instance is not stored in any field.
        new ScrollReportHelper(settingsScrollView, VideoReportUtils::traverseExposure);
        // Called last because it tags views held in fields that the lines above assign.
        setReportData();
    }

    /**
     * Reads the five stored booleans and applies them through updateSwitch, which ignores a null
     * switch.
     */
    private void initSwitches() {
        updateSwitch(skipHeadSwitch, ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool());
        updateSwitch(dataPlaySwitch, ConfigHelper.getInstance().getSettingsConfig().getDataPlayBool());
        updateSwitch(smallWindowPlaySwitch, ConfigHelper.getInstance().getSettingsConfig().getSmallWindowBool());
        updateSwitch(dataDownloadSwitch, ConfigHelper.getInstance().getSettingsConfig().getDataDownloadBool());
        updateSwitch(messageSwitch, ConfigHelper.getInstance().getSettingsConfig().getMessageBool());
    }

    private void initListeners() {
        // Every listener below follows one pattern: onCompoundButtonCheckedBefore, the work, then
        // onCompoundButtonChecked, so the collector sees each change wrapped around the action.
        skipHeadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                // Writes the new state to the settings config and mirrors it as a report public
                // parameter; for example, checking the switch gives jump_opening the value "1" and
                // unchecking gives "0".
                ConfigHelper.getInstance().getSettingsConfig().putSkipHeadBool(isChecked);
                //上报公共参数
                VideoReportUtils.setPublicParam("jump_opening", isChecked ? "1" : "0");
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });

        dataPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                // Same pairing as skip-head: the stored flag and the flow_autoplay public
                // parameter are kept in step on each change.
                ConfigHelper.getInstance().getSettingsConfig().putDataPlayBool(isChecked);
                //上报公共参数
                VideoReportUtils.setPublicParam("flow_autoplay", isChecked ? "1" : "0");
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });

        smallWindowPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                // Only the config value is updated here; unlike the first two switches, no public
                // report parameter is set.
                ConfigHelper.getInstance().getSettingsConfig().putSmallWindowBool(isChecked);
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });

        dataDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                ConfigHelper.getInstance().getSettingsConfig().putDataDownloadBool(isChecked);
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });

        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                ConfigHelper.getInstance().getSettingsConfig().putMessageBool(isChecked);
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });

        // The row listeners from here on pass a SettingItem constant to the inherited onItemClick,
        // which decides what each row opens.
        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.ABOUT);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        protocolServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.PROTOCOL_SERVICE);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        protocolComplaintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.PROTOCOL_COMPLAINT);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        protocolReportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.PROTOCOL_REPORT);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        userInfoListView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.USERINFO_LIST);
            EventCollector.getInstance().onViewClicked(v);
        });

        privacyIntroductionView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.PRIVACY_INTRODUCTION);
            EventCollector.getInstance().onViewClicked(v);
        });

        aiSeeView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.AI_SEE);
            EventCollector.getInstance().onViewClicked(v);
        });

        cacheClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Ignores the tap until a size has been formatted, and again after
                // setCacheClearDoneText has set the field to empty, so clearing cannot be started
                // twice in that case.
                if (!StringUtils.isEmpty(mCacheCapacity)) {
                    onItemClick(SettingItem.CACHE_CLEAR);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Skips logout when the fragment has been detached, since getActivity would then
                // have no host to pass.
                if (!isDetached()) {
                    LoginOutHelper.logout(getActivity(), null);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        privacySettingView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.PRIVACY_SETTING);
            EventCollector.getInstance().onViewClicked(v);
        });

        carrierActivateView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // 先弹toast 和 埋点，再打开页面
            ToastHelper.showToast(getActivity(), R.string.carrier_enter_toast_text);
            // Reported with isImmediate false; the event name matches the title param that
            // setReportData gives this row.
            reportElementEvent(v, "activate_card", false);
            // 功能逻辑
            onItemClick(SettingItem.CARRIER_ACTIVATE);
            EventCollector.getInstance().onViewClicked(v);
        });

        carrierApplyView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // 先弹toast 和 埋点，再打开页面
            ToastHelper.showToast(getActivity(), R.string.carrier_enter_toast_text);
            reportElementEvent(v, "free_service", false);
            // Same order as the activate row: toast, then the free_service report, then the item
            // handler.
            onItemClick(SettingItem.CARRIER_APPLY);
            EventCollector.getInstance().onViewClicked(v);
        });

        teenGuardianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The page path also serves as both the key and the value of the single URL
                // parameter.
                String pageName = "/TeenGuardianVerifyActivity";
                Action action = new Action();
                action.url = ActionUtils.createUrlBuilderByPath(pageName).appendParams(pageName, pageName).getUrl();
                // Dispatched with the application context rather than the activity, so the action
                // does not depend on this fragment's host.
                ActionUtils.doAction(BasicApplication.getAppContext(), action);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        protocolPrivacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.PROTOCOL_PRIVACY);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        thirdPartyInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onItemClick(SettingItem.THIRD_PARTY_INFORMATION);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Null-checked because loginCallback is registered in onCreate, before onCreateView assigns
     * logoutView, and stays registered after the view is gone.
     */
    private void refreshLogoutView(boolean isLogin) {
        if (logoutView != null) {
            logoutView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tags the rows for reporting: most get element id "set_button" plus a "title" param naming
     * the row, while logout gets "log_out" with no title. Exposure reporting is then turned off
     * for the tagged views, so clicks and manual events are reported but exposures are not.
     */
    private void setReportData() {
        VideoReportUtils.setElementId(skipHeadSwitch, "set_button");
        VideoReportUtils.setElementParam(skipHeadSwitch, "title",
                "jump_opening");

        VideoReportUtils.setElementId(dataPlaySwitch, "set_button");
        VideoReportUtils.setElementParam(dataPlaySwitch, "title",
                "flow_autoplay");

        VideoReportUtils.setElementId(cacheClearView, "set_button");
        VideoReportUtils.setElementParam(cacheClearView, "title",
                "clean_cache");

        VideoReportUtils.setElementId(protocolReportView, "set_button");
        VideoReportUtils.setElementParam(protocolReportView, "title",
                "tipoff");

        VideoReportUtils.setElementId(aiSeeView, "set_button");
        VideoReportUtils.setElementParam(aiSeeView, "title",
                "feedback_help");

        VideoReportUtils.setElementId(protocolServiceView, "set_button");
        VideoReportUtils.setElementParam(protocolServiceView, "title",
                "service_protocol");

        VideoReportUtils.setElementId(privacyIntroductionView, "set_button");
        VideoReportUtils.setElementParam(privacyIntroductionView, "title",
                "privacy_policy");

        VideoReportUtils.setElementId(protocolPrivacyView, "set_button");
        VideoReportUtils.setElementParam(protocolPrivacyView, "title",
                "privacy_protect");

        VideoReportUtils.setElementId(userInfoListView, "set_button");
        VideoReportUtils.setElementParam(userInfoListView, "title",
                "personal_list");

        VideoReportUtils.setElementId(protocolComplaintView, "set_button");
        VideoReportUtils.setElementParam(protocolComplaintView, "title",
                "infringement_complaint");

        VideoReportUtils.setElementId(personalizedRecommendationView, "set_button");
        VideoReportUtils.setElementParam(personalizedRecommendationView, "title",
                "per_recommend");

        VideoReportUtils.setElementId(aboutView, "set_button");
        VideoReportUtils.setElementParam(aboutView, "title",
                "about_pdd");

        VideoReportUtils.setElementId(logoutView, "log_out");

        VideoReportUtils.setElementId(teenGuardianView, "set_button");
        VideoReportUtils.setElementParam(teenGuardianView, "title",
                "young_mode");

        VideoReportUtils.setElementId(carrierApplyView, "set_button");
        VideoReportUtils.setElementParam(carrierApplyView, "title",
                "free_service");

        VideoReportUtils.setElementId(carrierActivateView, "set_button");
        VideoReportUtils.setElementParam(carrierActivateView, "title",
                "activate_card");

        VideoReportUtils.setElementId(thirdPartyInformation, "set_button");
        VideoReportUtils.setElementParam(thirdPartyInformation, "title",
                "shared_list");

        VideoReportUtils.setElementId(privacySettingView, "set_button");
        VideoReportUtils.setElementParam(privacySettingView, "title",
                "set_privacy");


        // Turns off automatic exposure reports for each tagged view; the two carrier rows instead
        // send manual events through reportElementEvent when tapped.
        VideoReportUtils.setElementExposureReportNone(logoutView);
        VideoReportUtils.setElementExposureReportNone(teenGuardianView);
        VideoReportUtils.setElementExposureReportNone(carrierApplyView);
        VideoReportUtils.setElementExposureReportNone(carrierActivateView);
        VideoReportUtils.setElementExposureReportNone(thirdPartyInformation);
        VideoReportUtils.setElementExposureReportNone(protocolPrivacyView);
        VideoReportUtils.setElementExposureReportNone(privacySettingView);

        VideoReportUtils.setElementExposureReportNone(skipHeadSwitch);
        VideoReportUtils.setElementExposureReportNone(dataPlaySwitch);
        VideoReportUtils.setElementExposureReportNone(cacheClearView);
        VideoReportUtils.setElementExposureReportNone(protocolReportView);
        VideoReportUtils.setElementExposureReportNone(aiSeeView);
        VideoReportUtils.setElementExposureReportNone(protocolServiceView);
        VideoReportUtils.setElementExposureReportNone(privacyIntroductionView);
        VideoReportUtils.setElementExposureReportNone(protocolPrivacyView);
        VideoReportUtils.setElementExposureReportNone(userInfoListView);
        VideoReportUtils.setElementExposureReportNone(protocolComplaintView);
        VideoReportUtils.setElementExposureReportNone(personalizedRecommendationView);
        VideoReportUtils.setElementExposureReportNone(aboutView);
    }

    /**
     * Guards against a missing switch. setChecked invokes the attached listener only when the
     * state actually changes.
     */
    private void updateSwitch(Switch settingSwitch, boolean checked) {
        if (settingSwitch == null) {
            return;
        }
        settingSwitch.setChecked(checked);
    }

    /**
     * On the IO thread it adds the size of the app cache directory to the size of Fresco's main
     * disk cache, measured after trimming that cache to its minimum, then posts the total back
     * before touching any views.
     */
    private void updateCacheSize() {
        SubmarineThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                long cacheTotal;
                long fileCacheSize = FileUtil.getDirectorySize(FileUtil.getCacheDir());
                QQLiveLog.d(TAG, " file cache size:" + fileCacheSize);
                // Trimming happens before the size is read, so the reported Fresco figure is the
                // post-trim size and opening this screen changes the cache contents.
                Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
                long imageFrescoCacheSize = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
                QQLiveLog.d(TAG, "fresco file cache size:" + imageFrescoCacheSize);
                // For example, a 3 MB cache directory plus a 1 MB Fresco cache gives a 4 MB total,
                // which then becomes a positive, enabled, formatted entry.
                cacheTotal = fileCacheSize + imageFrescoCacheSize;
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // A total of zero shows the no-need text and disables the row, leaving
                        // mCacheCapacity as it was, so a fresh screen keeps it null and taps stay
                        // ignored.
                        if (cacheTotal > 0) {
                            // Stored before display so the cache-clear click check sees a
                            // non-empty value.
                            mCacheCapacity = StorageUtils.storageSizeLongToString(cacheTotal);
                            cacheSizeView.setText(mCacheCapacity);
                            cacheClearView.setEnabled(true);
                        } else {
                            cacheSizeView.setText(R.string.cache_clear_noneed);
                            cacheClearView.setEnabled(false);
                        }
                    }
                });
            }
        });
    }

    private void initPrivacyProtocolView(View root) {
        // Optional lookup: a layout without this id leaves the field null, though initListeners
        // later uses it unchecked.
        protocolPrivacyView = (LeftRightTextView) root.findViewById(R.id.lr_others_protocol_privacy);
        if (protocolPrivacyView != null) {
            // 如果已经点击过了就不显示新的标志
            protocolPrivacyView.setRedDotVisibility(
                    !ConfigHelper.getInstance().getSettingsConfig().getHasAccessedToPrivacyProtocol());
        }
    }

    private void initThirdPartyInformationView(View root) {
        // The red dot works like the privacy one: it shows until the config records that the
        // checklist was opened.
        thirdPartyInformation = (LeftRightTextView) root.findViewById(R.id.lr_third_party_information_sharing_checklist);
        if (thirdPartyInformation != null) {
            // 如果已经点击过了就不显示新的标志
            thirdPartyInformation.setRedDotVisibility(
                    !ConfigHelper.getInstance().getSettingsConfig().getHasAccessedToThirdPartyChecklist());
        }
    }

    /**
     * 点击清除缓存不会刷新缓存值，这里手动设置下值
     */
    public void setCacheClearDoneText() {
        // Only a null value becomes empty; a size string that is already present stays, so the
        // clear row stays clickable after this text replaces it.
        if (mCacheCapacity == null) {
            mCacheCapacity = "";
        }
        // getString needs the fragment attached to a context, so this must be called while the
        // fragment is added.
        cacheSizeView.setText(getString(R.string.cache_clear_done));
    }

    /**
     * Keeps the logout row in step with login events: visible after a successful login, hidden
     * after any logout, and re-read from LoginServer when the login becomes overdue.
     */
    private final LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onLogin(LoginType loginType, int errorCode, String errorMsg, int payload) {
            super.onLogin(loginType, errorCode, errorMsg, payload);
            // Only error code zero counts as success; a failed login leaves the row's current
            // visibility unchanged.
            if (errorCode == 0) {
                refreshLogoutView(true);
            }
        }

        @Override
        public void onLogout(LoginType loginType, int errorCode) {
            super.onLogout(loginType, errorCode);
            // Hides the row whatever the logout error code is.
            refreshLogoutView(false);
        }

        @Override
        public void onOverdue(LoginType loginType) {
            super.onOverdue(loginType);
            // On overdue the state is re-queried instead of assumed, since the server may still
            // report a login.
            refreshLogoutView(LoginServer.get().isLogin());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is wider than the view's lifetime;
        // refreshLogoutView's null check covers the gap.
        LoginServer.get().register(loginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The matching unregister; without it LoginServer would keep a reference to this fragment
        // after it is destroyed.
        LoginServer.get().unRegister(loginCallback);
    }

    /**
     * Lets a host learn whether the settings page is in the foreground: onChanged gets true from
     * onResume and false from onPause.
     */
    public interface OnSettingsPageStateCallback {
        void onChanged(boolean visible);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callback != null) {
            callback.onChanged(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onChanged(true);
        }
    }

    /**
     * 上报单个事件
     *
     * @param elementEventName 上报的事件名
     * @param isImmediate      是否立即上报
     */
    public void reportElementEvent(View view, String elementEventName, boolean isImmediate) {
        // A null view or an empty event name is logged and dropped instead of being reported.
        if (view == null || TextUtils.isEmpty(elementEventName)) {
            QQLiveLog.i(TAG, "params invalid " + elementEventName);
            return;
        }
        // Sends the event with no extra parameters; isImmediate is passed through as given.
        VideoReportUtils.manualReportEvent(isImmediate, view, elementEventName, null);
    }

}
