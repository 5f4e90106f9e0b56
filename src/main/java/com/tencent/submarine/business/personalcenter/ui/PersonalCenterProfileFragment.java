/*
 * Shows the user's profile view and the coin amount from a UserProfileRequester. The requester is
 * created in onCreate, and a request goes out on every resume and after login events. Each request
 * installs a callback that posts the result through HandlerUtils and sets the coin count, showing
 * 0 on failure. The login listener also refreshes the user info shown in the view before asking
 * for the profile again.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.profile.UserProfile;
import com.tencent.submarine.business.personalcenter.profile.UserProfileRequester;
import com.tencent.submarine.business.personalcenter.ui.widget.PersonalCenterProfileView;


public class PersonalCenterProfileFragment extends CommonFragment {
    public static final String TAG = PersonalCenterProfileFragment.class.getSimpleName();

    public PersonalCenterProfileView profileView;
    public UserProfileRequester<?> requester;
    public LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLogin(LoginType type, int errorCode, @Nullable String errorMsg, int cancelType) {
            super.onLogin(type, errorCode, errorMsg, cancelType);
            // Only a successful login (errorCode 0) refreshes; logout and refresh events always
            // refresh, whatever their result values.
            if (errorCode == 0) {
                profileView.refreshUserInfo();
                requestUserProfile();
            }
        }

        @Override
        public void onLogout(LoginType type, int didFail) {
            super.onLogout(type, didFail);
            profileView.refreshUserInfo();
            requestUserProfile();
        }

        @Override
        public void onRefresh(LoginType type, int result) {
            super.onRefresh(type, result);
            profileView.refreshUserInfo();
            requestUserProfile();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the listener is registered, because the listener's handlers call
        // requestUserProfile, which uses the requester.
        requester = new UserProfileRequester<>();
        LoginServer.get().register(loginListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout root must be a PersonalCenterProfileView, or this cast fails.
        profileView = (PersonalCenterProfileView) inflater.inflate(R.layout.fragment_personal_center_profile, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, profileView);
        return profileView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginServer.get().unRegister(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserProfile();
    }


    public final void requestUserProfile() {
        QQLiveLog.i(TAG, "requestCoinAmount");
        // A fresh callback is set before every send, so each request reports through the callback
        // installed for it.
        requester.setOnProfileCallback(new UserProfileRequester.OnProfileCallback() {
            @Override
            public void onSuccess(UserProfile record) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null record leaves the shown coins unchanged, whereas onFailure resets
                        // them to 0.
                        if(record != null)
                            profileView.setCoins(record.getCoinAmount());
                    }
                });

            }

            @Override
            public void onFailure() {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        profileView.setCoins(0);
                    }
                });
            }
        });
        requester.sendRequest();
    }
}
