/*
 * A settings screen that keeps its sub-pages as child fragments in one container. onCreateView
 * puts the root SettingsFragment in the container, and it may then open a carrier page named by
 * the intent. Clicks from the children come back through containerItemClickListener to
 * handleItemClick, which picks a page: About, privacy settings, personalized recommendation,
 * carrier pages, or a web page built by showProtocolFragment from a URL that IPersonalCenterApi
 * supplies. clearCache removes cached data off the main thread and then updates the UI after a
 * delay. The isShowing methods check which fragment the container holds right now.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.ui.ToastView;
import com.tencent.submarine.basic.component.ui.loading.RoundLoadingView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.DialogHelper;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.IPersonalCenterApi;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.configurator.ConfigHelper;

public class SettingsContainerFragment extends SettingItemContainerFragment {

    private static final String TAG = "SettingsContainerFragment";

    /**
     * A new root list is built on every onCreateView. BACK_TO_SETTINGS and showRootSettingFragment
     * both show it again.
     */
    private SettingsFragment settingsFragment;

    /**
     * These two are created only once and then reused, unlike the web and carrier pages, which are
     * built fresh each time.
     */
    private AboutContainerFragment aboutContainerFragment;
    private PersonalizedRecommendationContainerFragment personalizedRecommendationContainerFragment;

    /**
     * A new instance is made on every showProtocolFragment call, so its arguments always match the
     * last URL opened.
     */
    private SettingsWebFragment settingsWebFragment;

    /**
     * Holds only the most recently built carrier page, which is the one isShowingCarrierFragment
     * compares against.
     */
    private CarrierContainerFragment carrierContainerFragment;
    private PrivacySettingContainerFragment privacySettingContainerFragment;

    /**
     * Passed to the SettingsFragment constructor, so an override of onSettingsPageStateChanged
     * receives the page-state changes.
     */
    private final SettingsFragment.OnSettingsPageStateCallback callback = this::onSettingsPageStateChanged;

    /**
     * A hook for subclasses; it does nothing here.
     */
    public void onSettingsPageStateChanged(boolean isInSettingsPage) {

    }

    public int getFragmentContainerRes() {
        return R.id.fl_settings_container;
    }

    public int getLayoutRes() {
        return R.layout.fragment_settings_container;
    }

    @Override
    public void handleItemClick(SettingItem settingItem) {
        // Each check uses equals against a SettingItem constant. A null item or any item not
        // listed here does nothing.
        if (SettingItem.ABOUT.equals(settingItem)) {
            onAboutClick();
        } else if (SettingItem.PROTOCOL_SERVICE.equals(settingItem)) {
            onProtocolServiceClick();
        } else if (SettingItem.PRIVACY_INTRODUCTION.equals(settingItem)) {
            onPrivacyIntroductionClick();
        } else if (SettingItem.PROTOCOL_COMPLAINT.equals(settingItem)) {
            onProtocolComplaintClick();
        } else if (SettingItem.PROTOCOL_REPORT.equals(settingItem)) {
            onProtocolReportClick();
        } else if (SettingItem.USERINFO_LIST.equals(settingItem)) {
            onUserInfoListClick();
        } else if (SettingItem.BACK_TO_SETTINGS.equals(settingItem)) {
            // Shows the root list again and pushes a back stack entry, as the default
            // replaceFragment does.
            replaceFragment(settingsFragment);
        } else if (SettingItem.BACK_TO_ABOUT.equals(settingItem)) {
            // This only works once About has been opened; before that the item is ignored.
            if (aboutContainerFragment != null) {
                aboutContainerFragment.onAboutClick();
            }
        } else if (SettingItem.AI_SEE.equals(settingItem)) {
            onAiSeeClick();
        } else if (SettingItem.CACHE_CLEAR.equals(settingItem)) {
            clearCache();
        } else if (SettingItem.PRIVACY_SETTING.equals(settingItem)) {
            onPrivacySettingClick();
        } else if (SettingItem.CARRIER_APPLY.equals(settingItem)) {
            onCarrierApplyClick();
        } else if (SettingItem.CARRIER_ACTIVATE.equals(settingItem)) {
            onCarrierActivateClick();
        } else if (SettingItem.PROTOCOL_PRIVACY.equals(settingItem)) {
            onProtocolPrivacyClick();
        } else if (SettingItem.THIRD_PARTY_INFORMATION.equals(settingItem)) {
            onThirdPartyInformationSharingChecklistClick();
        } else if (SettingItem.PERSONALIZED_RECOMMENDATION.equals(settingItem)) {
            onPersonalizedRecommendationItemClick();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the inflater does not apply the layout params of the XML root
        // element.
        View rootView = inflater.inflate(getLayoutRes(), null);

        settingsFragment = new SettingsFragment(callback);
        // A fresh listener is assigned here, so every child built after this point gets this
        // instance.
        containerItemClickListener = new ContainerItemClickListener();
        settingsFragment.setOnItemClickListener(containerItemClickListener);
        // The root list goes in first, so a carrier page opened by openItemSelected is pushed on
        // top of it and Back returns to the list.
        replaceFragment(settingsFragment);
        openItemSelected();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    private void openItemSelected() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        // Uses the intent's "itemName" extra. A null or empty name leaves the root list showing.
        String openItemName = getActivity().getIntent().getStringExtra("itemName");
        if (openItemName == null || TextUtils.isEmpty(openItemName)) {
            return;
        }
        // A carrier page opens only when the carrier switch is on. Any other name is ignored.
        boolean carrierSwitchStatus = CarrierUtils.getCarrierSwitch();
        if (openItemName.equals("联通王卡激活")) {
            if (carrierSwitchStatus) {
                onCarrierActivateClick();
                QQLiveLog.d(TAG, "open carrier activate h5");
            }
        } else if (openItemName.equals("联通王卡免流服务")) {
            if (carrierSwitchStatus) {
                onCarrierApplyClick();
                QQLiveLog.d(TAG, "open carrier apply h5");
            }
        }
    }

    /**
     * The carrier page reads its type from "carrier_item" and its title from "title". It also gets
     * the container listener so its clicks come back here.
     */
    private void showCarrierFragment(String type, String title) {
        carrierContainerFragment = new CarrierContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carrier_item", type);
        bundle.putString("title", title);
        carrierContainerFragment.setArguments(bundle);
        carrierContainerFragment.setOnItemClickListener(containerItemClickListener);
        replaceFragment(carrierContainerFragment);
    }

    /**
     * Opens the web page first, then asks IApp to upload logs with the scene "aiSeeLog". A missing
     * API proxy cancels both steps; a missing IApp only skips the upload.
     */
    private void onAiSeeClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getAiSeeUrl(),
                StringUtils.getString(R.string.ai_see));
        IApp iApp = ProxyContainer.get(IApp.class);
        if (iApp != null) {
            iApp.uploadLogWithScene("aiSeeLog");
        }
    }

    /**
     * Reuses the single About instance and attaches the listener again on each open.
     */
    private void onAboutClick() {
        if (aboutContainerFragment == null) {
            aboutContainerFragment = new AboutContainerFragment();
        }
        aboutContainerFragment.setOnItemClickListener(containerItemClickListener);
        replaceFragment(aboutContainerFragment);
    }

    /**
     * Each protocol-style click looks up IPersonalCenterApi and does nothing when that proxy is
     * not available.
     */
    public void onProtocolServiceClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getServiceContentUrl(),
                StringUtils.getString(R.string.about_protocol_service));
    }

    /**
     * The "privacy policy accessed" flag is stored only when the API exists and the page has been
     * requested.
     */
    public void onProtocolPrivacyClick() {
        IPersonalCenterApi personalCenterApi = getPersonalCenterApi();
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getPrivacyContentUrl(),
                StringUtils.getString(R.string.about_protocol_privacy));
        // 更新已访问过隐私政策
        ConfigHelper.getInstance().getSettingsConfig().putHasAccessedToPrivacyProtocolBool(true);
    }

    private IPersonalCenterApi getPersonalCenterApi() {
        return ProxyContainer.get(IPersonalCenterApi.class);
    }

    private void onPrivacyIntroductionClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getPrivacyIntroductionUrl(),
                StringUtils.getString(R.string.privacy_introduction));
    }

    public void onProtocolComplaintClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getComplaintContentUrl(),
                StringUtils.getString(R.string.about_protocol_complaint));
    }

    private void onProtocolReportClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getReportContentUrl(),
                StringUtils.getString(R.string.about_protocol_report));
    }

    private void onUserInfoListClick() {
        IPersonalCenterApi personalCenterApi = ProxyContainer.get(IPersonalCenterApi.class);
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getUserInfoListUrl(),
                StringUtils.getString(R.string.privacy_userinfo_list));
    }

    /**
     * As with the privacy page, the "checklist accessed" flag is written only after the page is
     * requested.
     */
    public void onThirdPartyInformationSharingChecklistClick() {
        IPersonalCenterApi personalCenterApi = getPersonalCenterApi();
        if (personalCenterApi == null) {
            return;
        }
        showProtocolFragment(personalCenterApi.getThirdPartyInformationSharingChecklistUrl(),
                StringUtils.getString(R.string.privacy_third_party_information_sharing_checklist));
        // 更新已经访问过第三方信息共享清单
        ConfigHelper.getInstance().getSettingsConfig().putHasAccessedToThirdPartyChecklistBool(true);
    }

    public void onPersonalizedRecommendationItemClick() {
        if (personalizedRecommendationContainerFragment == null) {
            personalizedRecommendationContainerFragment = new PersonalizedRecommendationContainerFragment();
        }
        replaceFragment(personalizedRecommendationContainerFragment);
    }

    /**
     * SettingsWebFragment reads the "url" and "title" arguments. Its back clicks reach
     * handleItemClick through the container listener.
     */
    public void showProtocolFragment(String url, String title) {
        settingsWebFragment = new SettingsWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        settingsWebFragment.setArguments(bundle);
        settingsWebFragment.setOnItemClickListener(containerItemClickListener);
        replaceFragment(settingsWebFragment);
    }

    public void onCarrierApplyClick() {
        showCarrierFragment("CARRIER_APPLY",
                StringUtils.getString(R.string.carrier_apply));
    }

    public void onPrivacySettingClick() {
        if (privacySettingContainerFragment == null) {
            privacySettingContainerFragment = new PrivacySettingContainerFragment();
        }
        privacySettingContainerFragment.setOnItemClickListener(containerItemClickListener);
        replaceFragment(privacySettingContainerFragment);
    }

    public void onCarrierActivateClick() {
        showCarrierFragment("CARRIER_ACTIVATE",
                StringUtils.getString(R.string.carrier_activate));
    }

    /**
     * Shows a loading dialog, then on an IO thread deletes the files in the cache directory,
     * clears the Fresco disk caches and removes the watch-record config group. After that it posts
     * a runnable that runs 1000 ms later to finish the UI.
     */
    public void clearCache() {
        DialogHelper.showLoadingDlg(getActivity(), getLoadingView(getString(R.string.cache_clear_tips)), false);

        SubmarineThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                FileUtil.deleteFiles(FileUtil.getCacheDir());
                Fresco.getImagePipeline().clearDiskCaches();
                ConfigHelper.getInstance().getWatchRecordConfig().removeGroup();
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The UI is updated only while the root list exists and this fragment is
                        // not detached. The success toast is centred in this fragment's view for
                        // 3000 ms.
                        if (settingsFragment != null && !isDetached()) {
                            settingsFragment.setCacheClearDoneText();
                            DialogHelper.hideLoadingDlg();
                            ToastHelper.showToastViewInView(getView(), getClearCacheCompletedToastView(), Gravity.CENTER, 3000L);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * A loading view that wraps its content, with the rounded dark background drawable and the
     * given tip text.
     */
    private View getLoadingView(String tips) {
        RoundLoadingView actionSheetLoadingView = new RoundLoadingView(getContext());
        actionSheetLoadingView.setEndTips(tips);
        actionSheetLoadingView.setBackground(getResources().getDrawable(R.drawable.shape_black_90_radius_6_bg));
        actionSheetLoadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return actionSheetLoadingView;
    }

    private View getClearCacheCompletedToastView() {
        ToastView toastView = new ToastView(getContext());
        toastView.setToastIcon(getResources().getDrawable(R.drawable.success_icon));
        toastView.setToastTips("清除成功");
        return toastView;
    }

    public void showRootSettingFragment() {
        // Pushes the root list again with a back stack entry, rather than popping back to it.
        replaceFragment(settingsFragment);
    }

    private boolean isShowingTargetFragment(Fragment targetFragment) {
        // Compares by identity with the fragment that now sits in the container. If the target is
        // null and the container is empty, the result is true.
        Fragment currentFragment = getParentFragmentManager().findFragmentById(getFragmentContainerRes());
        return targetFragment == currentFragment;
    }

    public boolean isShowingRootSettingsFragment() {
        return isShowingTargetFragment(settingsFragment);
    }

    public boolean isShowingCarrierFragment() {
        return isShowingTargetFragment(carrierContainerFragment);
    }
}
