package com.tencent.submarine.business.personalcenter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.component.fragment.CommonFragment;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginPageType;
import com.tencent.submarine.business.personalcenter.R;

/**
 * The menu page that a signed-out user sees in place of the favorites: a hint and a button that
 * opens the login dialog. The menu swaps in the signed-in page when the login ends.
 */
public class AnonymousFavoriteFragment extends CommonFragment {

    public int getHintRes() {
        return R.string.personal_center_login_hint_favorite;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_personal_center_anonymous, container, false);
        ((TextView) root.findViewById(R.id.anonymous_hint)).setText(getHintRes());
        root.findViewById(R.id.anonymous_login).setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            LoginServer.get().doLogin(getActivity(), 3, LoginPageType.DIALOG);
            EventCollector.getInstance().onViewClicked(v);
        });
        return root;
    }
}
