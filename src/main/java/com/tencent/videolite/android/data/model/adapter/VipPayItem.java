/*
 * Binds a membership row in a list. bindView sets a title based on login and VIP state, then an
 * expiry line, then attaches the item click listener. The expiry line treats vipInfo.endTime as
 * seconds and moves both now and the end time to day starts. It then picks a string resource from
 * the whole-day gap between them. bindAction registers nothing, so taps reach only the click
 * listener set in bindView.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.DateUtils;
import com.tencent.videolite.android.basicapi.utils.NumberFormatUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.VipPayModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class VipPayItem extends SimpleItem<VipPayModel> {
    public VipPayItem(VipPayModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new VipPayHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        VipPayHolder viewHolder = (VipPayHolder) holder;
        bindVipText(viewHolder);
        bindExpireText(viewHolder);
        viewHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    // 毫秒差换算为天数
    private long daysBetween(long begin, long end) {
        // Integer division truncates, so both arguments should already be day starts. For example,
        // two midnights three days apart give 259200000 / 86400000 = 3, and an end before today
        // gives a negative count.
        return (end - begin) / 86400000L;
    }

    private void bindVipText(VipPayHolder viewHolder) {
        // The VIP title needs all three conditions; a logged-out user or a missing vipInfo gets
        // the other title whatever isVip holds.
        if (mModel.isLogin
                && mModel.vipInfo != null
                && mModel.vipInfo.isVip) {
            viewHolder.titleView.setText(R.string.hl);
        } else {
            viewHolder.titleView.setText(R.string.hp);
        }
    }

    private void bindExpireText(VipPayHolder viewHolder) {
        Context context = viewHolder.itemView.getContext();
        if (!mModel.isLogin) {
            if (TextUtils.isEmpty("")) {
                viewHolder.expireView.setText(context.getString(R.string.hn));
            } else {
                viewHolder.expireView.setText("");
            }
            return;
        }

        // An endTime of 0 counts as no membership data and shows the same string as the logged-out
        // branch.
        if (mModel.vipInfo == null || mModel.vipInfo.endTime == 0) {
            viewHolder.expireView.setText(context.getString(R.string.hn));
            return;
        }
        // 以天为单位，把时间戳转为00:00:00
        long today = DateUtils.getStartOfDay(System.currentTimeMillis());
        // The long literal makes the seconds-to-milliseconds product a long even when endTime is
        // narrower, so large timestamps do not overflow.
        long endTimeOfEndDay = DateUtils.getStartOfDay(mModel.vipInfo.endTime * 1000L);
        long interval = daysBetween(today, endTimeOfEndDay);
        // An end 3 days ahead shows the countdown string with 3 filled in. A gap of 0 (ends
        // today), or of 7 or more, falls to the last branch, which shows the end day start
        // converted back to seconds.
        if (interval < 0) {
            if (TextUtils.isEmpty("")) {
                viewHolder.expireView.setText(context.getString(R.string.hm));
            } else {
                viewHolder.expireView.setText("");
            }
        } else if (interval > 0 && interval < 7) {
            //即将过期
            viewHolder.expireView.setText(context.getResources().getString(R.string.ho, interval));
        } else {
            // 正常时间
            viewHolder.expireView.setText(context.getResources().getString(R.string.n3,
                    NumberFormatUtils.formatDateOnly(endTimeOfEndDay / 1000)));
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIP_PAY;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dm;
    }


    public static class VipPayHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;
        TextView expireView;

        public VipPayHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.se);
            iconView = (ImageView) itemView.findViewById(R.id.s6);
            expireView = (TextView) itemView.findViewById(R.id.s_);
        }
    }

}
