/*
 * Shows how many coins the signed-in account holds for unlocking. The view is inflated with a
 * count of zero. Each resume sends a fresh profile request, and a successful answer posts the
 * profile's coin amount into the same text view. A failed request leaves the last shown count in
 * place.
 */
package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.personalcenter.R;
import com.tencent.submarine.business.personalcenter.profile.UserProfile;
import com.tencent.submarine.business.personalcenter.profile.UserProfileRequester;

/**
 * The coin-unlock page of a signed-in user: the coins the account holds for unlocking, read
 * from the user profile each time the page shows.
 */
public class MyUnlockFragment extends CommonFragment {
    /**
     * Created with the fragment and reused by every resume, so each visit sends its request
     * through the same instance.
     */
    private final UserProfileRequester<?> requester = new UserProfileRequester<>();
    private TextView coinsView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_center_unlock, container, false);
        coinsView = root.findViewById(R.id.unlock_coins);
        // Fills the label with a count of 0 until the first profile answer replaces it.
        showCoins(0);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        requester.setOnProfileCallback(new UserProfileRequester.OnProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                // A null profile is ignored, so the current count stays on screen.
                if (userProfile != null) {
                    HandlerUtils.post(() -> showCoins(userProfile.getCoinAmount()));
                }
            }

            @Override
            public void onFailure() {
            }
        });
        requester.sendRequest();
    }

    private void showCoins(int coins) {
        if (coinsView != null) {
            // getString formats the count into the string resource. coinsView is null before
            // onCreateView has run, and then the update is skipped.
            coinsView.setText(getString(R.string.personal_center_unlock_coins, coins));
        }
    }
}
