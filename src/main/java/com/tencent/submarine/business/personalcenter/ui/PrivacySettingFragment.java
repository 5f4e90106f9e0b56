/*
 * Shows the root privacy settings list and forwards row taps as SettingItem values to the listener
 * its container installs. The unregister row is visible only while logged in. A login callback
 * registered in onCreateView and removed in onDestroyView keeps that visibility current. Row
 * clicks and row exposures are reported under the "set_privacy_toast" event with a label value per
 * item.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.api.SettingItem;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;

public class PrivacySettingFragment extends SettingItemClickFragment {
    /**
     * Label values sent as label_name by reportItem; an item with no mapping is sent as "-1".
     */
    private static String REPORT_VALUE_UNREGISTER_ACCOUNT = "1";
    private static String REPORT_VALUE_PERSONAL_INFORMATION = "0";
    private static String REPORT_VALUE_PERSONALIZED_RECOMMENDATION = "2";

    private ImageView backView;
    private TextView titleView;
    private View unregisterAccount;
    private View personalInformation;
    private View permissionSetting;

    /**
     * Every login, logout or expiry re-checks whether the unregister row should show.
     */
    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onLogin(LoginType loginType, int channelId, String wording, int retCode) {
            super.onLogin(loginType, channelId, wording, retCode);
            updateUnregisterAccount();
        }

        @Override
        public void onLogout(LoginType loginType, int channelId) {
            super.onLogout(loginType, channelId);
            updateUnregisterAccount();
        }

        @Override
        public void onOverdue(LoginType loginType) {
            super.onOverdue(loginType);
            updateUnregisterAccount();
        }
    };

    /**
     * The click is forwarded to the container before the click report is sent.
     */
    private void doCancelAccount() {
        onItemClick(SettingItem.UNREGISTER_ACCOUNT);
        reportItem(false, unregisterAccount, SettingItem.UNREGISTER_ACCOUNT);
    }

    public void initListeners() {
        personalInformation.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.PERSONAL_INFORMATION);
            reportItem(false, personalInformation, SettingItem.PERSONAL_INFORMATION);
            EventCollector.getInstance().onViewClicked(v);
        });
        // The permission row is forwarded only; unlike the other two rows it sends no click
        // report.
        permissionSetting.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onItemClick(SettingItem.PERMISSION_SETTING);
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_setting, null);
        unregisterAccount = view.findViewById(R.id.lr_unregister_account);
        unregisterAccount.setOnClickListener(view1 -> {
            EventCollector.getInstance().onViewClickedBefore(view1);
            doCancelAccount();
            EventCollector.getInstance().onViewClicked(view1);
        });
        // Sets the initial visibility before the callback is registered, so the row is correct
        // even if no login event arrives.
        updateUnregisterAccount();
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(StringUtils.getString(R.string.privacy_setting));
        backView = (ImageView) view.findViewById(R.id.iv_back);
        backView.setOnClickListener(view12 -> {
            EventCollector.getInstance().onViewClickedBefore(view12);
            // Pops the hosting fragment manager's back stack.
            finish();
            EventCollector.getInstance().onViewClicked(view12);
        });
        personalInformation = view.findViewById(R.id.lr_personal_information);
        permissionSetting = view.findViewById(R.id.lr_permission_setting);
        initListeners();
        // Paired with unRegister in onDestroyView, so the callback lives exactly as long as this
        // view.
        LoginServer.get().register(callback);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginServer.get().unRegister(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure reports are posted to the views so they run after layout. The unregister row is
        // reported only when it is visible, that is, when logged in.
        if (unregisterAccount.getVisibility() == View.VISIBLE) {
            unregisterAccount.post(() -> reportItem(true, unregisterAccount, SettingItem.UNREGISTER_ACCOUNT));
        }
        personalInformation.post(() -> reportItem(true, personalInformation, SettingItem.PERSONAL_INFORMATION));
    }

    /**
     * Maps the item to its label, for example UNREGISTER_ACCOUNT to "1", PERSONAL_INFORMATION to
     * "0", and PERMISSION_SETTING to "-1" through the default branch.
     */
    public void reportItem(boolean isExposure, View view, SettingItem settingItem) {
        String labelName = "-1";
        switch (settingItem) {
            case UNREGISTER_ACCOUNT:
                labelName = REPORT_VALUE_UNREGISTER_ACCOUNT;
                break;
            case PERSONAL_INFORMATION:
                labelName = REPORT_VALUE_PERSONAL_INFORMATION;
                break;
            default:
                break;
        }
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put("label_name", labelName);
        VideoReportUtils.manualReportEvent(isExposure, view, "set_privacy_toast", reportMap, false);
    }

    public void updateUnregisterAccount() {
        // Guards calls made before onCreateView has assigned the row.
        if (unregisterAccount == null) {
            return;
        }
        unregisterAccount.setVisibility(LoginServer.get().isLogin() ? View.VISIBLE : View.GONE);
    }
}
