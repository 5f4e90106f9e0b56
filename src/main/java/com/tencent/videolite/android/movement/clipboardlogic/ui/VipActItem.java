/*
 * Binds one VipActModel's account into a recycler row. createHolder looks up the head image and
 * name views once, and bindView fills them from the model's VipActAccount on every bind. bindView
 * also hands row taps to the adapter's item listener. bindAction and getImpression do nothing, so
 * the row adds no actions and no impression data.
 */
package com.tencent.videolite.android.movement.clipboardlogic.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 * Account row (view type 55): the account's head image and nick name; the whole row is the
 * click target.
 */
public class VipActItem extends SimpleItem<VipActModel> {

    public VipActItem(VipActModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_act_account_item;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new AccountHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        AccountHolder accountHolder = (AccountHolder) holder;
        // The image load is started on each bind, so a recycled row loads the new account's URL
        // into the same view.
        ImageLoadRequest.create().load(accountHolder.headImage, mModel.mOriginData.headImgUrl).display();
        accountHolder.nickName.setText(mModel.mOriginData.nickName);
        // The listener is set on every bind, and the whole itemView forwards taps to the
        // adapter-level listener; the item handles no click itself.
        holder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType55;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Caches both child views so that bindView does no view lookup per bind.
     */
    static class AccountHolder extends RecyclerView.ViewHolder {
        final LiteImageView headImage;
        final TextView nickName;

        AccountHolder(View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.vip_act_account_head);
            nickName = itemView.findViewById(R.id.vip_act_account_name);
        }
    }
}
