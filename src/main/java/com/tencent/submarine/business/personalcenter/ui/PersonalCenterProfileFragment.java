package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.personalcenter.profile.UserProfile;
import com.tencent.submarine.business.personalcenter.profile.UserProfileRequester;
import com.tencent.submarine.business.personalcenter.ui.widget.PersonalCenterProfileView;

import fragmenttracker.FragmentTracker;

import log.Logger2;

import login.FissionManager;

import loginlistener.LoginCallback;

import res.Layouts;

import thread.ThreadUtils;

public class PersonalCenterProfileFragment extends BaseFragment {
    public static final String TAG = PersonalCenterProfileFragment.class.getSimpleName();

    public PersonalCenterProfileView profileView;
    public UserProfileRequester<?> requester;
    public LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginFinish(LoginType type, int errorCode, @Nullable String errorMsg, int cancelType) {
            super.onLoginFinish(type, errorCode, errorMsg, cancelType);
            // Only a successful login (errorCode 0) refreshes. Logout and refresh always do.
            if (errorCode == 0) {
                profileView.refreshUserInfo();
                requestUserProfile();
            }
        }

        @Override
        public void onLogoutFinish(LoginType type, int didFail) {
            super.onLogoutFinish(type, didFail);
            profileView.refreshUserInfo();
            requestUserProfile();
        }

        @Override
        public void onLoginRefresh(LoginType type) {
            super.onLoginRefresh(type);
            profileView.refreshUserInfo();
            requestUserProfile();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new UserProfileRequester<>();
        FissionManager.getInstance().registerCallback(loginListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        profileView = (PersonalCenterProfileView) inflater.inflate(Layouts.fragment_personal_center_profile, container, false);
        FragmentTracker.onViewCreated(this, profileView);
        return profileView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FissionManager.getInstance().unregisterCallback(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is requested again on every resume.
        requestUserProfile();
    }


    /**
     * Each call replaces the callback on the shared requester, so only the latest one receives
     * results. Results are posted to the UI thread before the view is touched.
     */
    public final void requestUserProfile() {
        Logger2.info(TAG, "requestCoinAmount");
        requester.setCallback(new UserProfileRequester.OnProfileCallback() {
            @Override
            public void onSuccess(UserProfile record) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null record leaves the coins unchanged, while a failure shows 0.
                        if(record != null)
                            profileView.setCoins(record.getCoins());
                    }
                });

            }

            @Override
            public void onFailure() {
                ThreadUtils.runOnUiThread(new Runnable() {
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
