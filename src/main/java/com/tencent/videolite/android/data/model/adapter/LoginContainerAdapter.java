/*
 * Binds the login area row, which holds both a logged-in view and a logged-out view and shows
 * exactly one of them according to mModel.isLogin. When logged in, the avatar, login type and
 * nickname are pushed into the LoginView, along with VIP info when it is present. When logged out,
 * those fields are reset to empty values. Both views share the item click listener, and the page
 * id is always passed to the logged-out view.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.LoginContainerModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.ui.view.LoginView;
import com.tencent.videolite.android.ui.view.UnLoginView;

import java.util.HashMap;
import java.util.List;

/**
 * 登录区域(包含了登录状态和非登录状态)
 */
public class LoginContainerAdapter extends SimpleItem<LoginContainerModel> {

    public LoginContainerAdapter(LoginContainerModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cg;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new LoginViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int index, List payloads) {
        final LoginViewHolder holder = (LoginViewHolder) viewHolder;
        // Set before the branch, so the logged-out view carries the page id even while it is
        // hidden.
        holder.unLoginView.setPageId(mModel.pageId);
        if (mModel.isLogin) {
            holder.loginView.setAvatarAndLoginType(mModel.iconUrl, mModel.loginType);
            holder.loginView.setNickName(mModel.name);
            if (mModel.vipInfo != null) {
                holder.loginView.setVipInfo(mModel.vipInfo);
            }
            ViewUtils.setVisibility(holder.loginView, View.VISIBLE);
            ViewUtils.setVisibility(holder.unLoginView, View.GONE);
        } else {
            // Clearing avatar, name and VIP info here keeps a recycled holder from showing the
            // previous user's data after logout.
            holder.loginView.setAvatarAndLoginType("", null);
            holder.loginView.setNickName("");
            holder.loginView.setVipInfo(null);
            ViewUtils.setVisibility(holder.loginView, View.GONE);
            ViewUtils.setVisibility(holder.unLoginView, View.VISIBLE);
        }
        // Both views get the same listener on every bind, whichever one is visible.
        holder.loginView.setOnClickListener(getOnItemClickListener());
        holder.unLoginView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType18;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * 登录和非登录状态View
     */
    public static class LoginViewHolder extends RecyclerView.ViewHolder {
        private LoginView loginView;
        private UnLoginView unLoginView;

        /**
         * Looks up both state views once; which one shows is decided on each bind.
         */
        public LoginViewHolder(View itemView) {
            super(itemView);
            loginView = itemView.findViewById(R.id.lp);
            unLoginView = itemView.findViewById(R.id.wh);
        }
    }
}
