/*
 * Hosts the privacy settings pages inside R.id.fl_privacy_container and turns clicks on settings
 * items into child fragment swaps. The root PrivacySettingFragment is installed when the view is
 * created. Child pages share containerItemClickListener, so their item clicks come back to
 * handleItemClick. Unregistering an account opens a web page only for a logged-in user; otherwise
 * it starts a login dialog instead.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.IPersonalCenterApi;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.proxy.ProxyContainer;

public class PrivacySettingContainerFragment extends SettingItemContainerFragment {
    private static final String TAG = "PrivacySettingContainerFragment";

    /**
     * Child pages are built on first use and reused on later clicks.
     */
    private UnregisterAccountWebFragment settingsWebFragment;
    private PrivacySettingFragment privacySettingFragment;
    private InformationManagementContainerFragment informationManagementContainerFragment;
    private PermissionSettingContainerFragment permissionSettingContainerFragment;

    private IPersonalCenterApi getPersonalCenterApi() {
        return ProxyContainer.get(IPersonalCenterApi.class);
    }

    private void onPermissionSettingClick() {
        if (permissionSettingContainerFragment == null) {
            permissionSettingContainerFragment = new PermissionSettingContainerFragment();
            permissionSettingContainerFragment.setOnItemClickListener(containerItemClickListener);
        }
        replaceFragment(permissionSettingContainerFragment);
    }

    @Override
    public int getFragmentContainerRes() {
        return R.id.fl_privacy_container;
    }

    @Override
    public String getErrorEventScene() {
        return "cant_find_setting_privacy_id_resource";
    }

    /**
     * Three independent checks; an item matching none of them is ignored.
     */
    @Override
    public void handleItemClick(SettingItem item) {
        if (SettingItem.UNREGISTER_ACCOUNT.equals(item)) {
            onUnregisterAccountClick();
        }

        if (SettingItem.PERSONAL_INFORMATION.equals(item)) {
            onPersonalInformationClick();
        }

        if (SettingItem.PERMISSION_SETTING.equals(item)) {
            onPermissionSettingClick();
        }
    }

    public void initView() {
        // When the container view is missing, the failure is logged, reported and handled, and no
        // root page is installed.
        if (checkFindViewByIdNotFound()) {
            QQLiveLog.w(TAG, "can't find resource id fl_privacy_container");
            reportResourceIdNotFound();
            handlerResourceIdNotFound();
            return;
        }
        privacySettingFragment = new PrivacySettingFragment();
        privacySettingFragment.setOnItemClickListener(containerItemClickListener);
        // The root page uses the two-argument form with false, unlike the child pages, which use
        // the one-argument form.
        replaceFragment(privacySettingFragment, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied from
        // a container.
        View view = inflater.inflate(R.layout.fragment_privacy_container, null);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    public void onPersonalInformationClick() {
        if (informationManagementContainerFragment == null) {
            informationManagementContainerFragment = new InformationManagementContainerFragment();
            informationManagementContainerFragment.setOnItemClickListener(containerItemClickListener);
        }
        replaceFragment(informationManagementContainerFragment);
    }

    public void onUnregisterAccountClick() {
        // Logged-out users get a login dialog (scene value 3) instead of the web page; the
        // unregister flow is not resumed here after login.
        if (LoginServer.get().isLogin()) {
            IPersonalCenterApi personalCenterApi = getPersonalCenterApi();
            // If the proxy has no implementation registered, the click does nothing.
            if (personalCenterApi == null) {
                return;
            }
            toWebPage(personalCenterApi.getUnregisterAccountUrl(), StringUtils.getString(R.string.unregister_account));
        } else {
            LoginServer.get().doLogin(getActivity(), 3, LoginPageType.DIALOG);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * The reused web fragment gets fresh url and title arguments, and its listener is set again,
     * on every call before it is swapped in.
     */
    public void toWebPage(String url, String title) {
        if (settingsWebFragment == null) {
            settingsWebFragment = new UnregisterAccountWebFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        settingsWebFragment.setArguments(bundle);
        settingsWebFragment.setOnItemClickListener(containerItemClickListener);
        replaceFragment(settingsWebFragment);
    }
}
