/*
 * Renders a game entry card from a UserCenterGameInfoModel, showing an icon, a name and an info
 * line, and reports clicks and exposures for it. One click listener serves both the whole row and
 * its jump button: it opens the game's start_url through ActionUtils and sends a click report
 * whose eid tells the two targets apart. onImpression sends two exposure reports, one for the
 * button and one for the icon, after passing report_dict to LayerStrategyChain. Because clicks are
 * handled here, bindAction registers nothing and getImpression returns null.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.model.UserCenterGameInfoModel;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

import trpc.video_app_lite.video_h5game_entry.H5GameInfo;

/**
 * 个人中心游戏中心按钮
 */
public class UserCenterGameInfoItem extends SimpleItem<UserCenterGameInfoModel> implements ImpressionListener {
    /**
     * Created once per item and shared by both click targets; it reads mModel and getPos() when
     * the click happens, not when the row was bound.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The jump button has id R.id.k9; the row itself is the only other view this listener
            // is set on, so it counts as an icon click.
            boolean clickBtn = view.getId() == R.id.k9;
            // A fresh Action with only its url set is handed to ActionUtils.open.
            Action action = new Action();
            action.url = mModel.mOriginData.start_url;
            ActionUtils.open(view.getContext(), action);
            ReportAssistant reportAssistant = new ReportAssistant()
                    .setButtonClickType()
                    .setReportId("mini_game")
                    .addParam("pgid", "mini_game")
                    .setModId("multiple")
                    .addParam("eid", clickBtn ? "game_button" : "game_icon")
                    .addParam("game_id", String.valueOf(mModel.mOriginData.game_id))
                    .addParam("video_idx", String.valueOf(getPos()))
                    .addParams(mModel.mOriginData.report_dict);
            // Only button clicks carry button_status, matching the button exposure in
            // onImpression.
            if (clickBtn) {
                reportAssistant.addParam("button_status", "play");
            }
            reportAssistant.report();

            // Passes the click on to EventCollector after the report has been sent.
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    public UserCenterGameInfoItem(UserCenterGameInfoModel model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadRequest.create().load(viewHolder.game_icon, mModel.mOriginData.game_icon).display();
        viewHolder.game_name.setText(mModel.mOriginData.game_name);
        viewHolder.game_info.setText(mModel.getInfo());
        // Both listeners are reset on every bind, so a recycled holder's clicks go to this item.
        viewHolder.itemView.setOnClickListener(mOnClickListener);
        viewHolder.jump_btn.setOnClickListener(mOnClickListener);
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public int getViewType() {
        return  ViewTypes.viewType65;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.df;
    }

    @Override
    protected boolean isFullSpanViewType() {
        return false;
    }

    @Override
    public void onImpression() {
        // report_dict is handed to LayerStrategyChain before either exposure is reported, and it
        // is also merged into both reports.
        LayerStrategyChain.getInstance().addFromMap(mModel.mOriginData.report_dict);
        //上报曝光
        new ReportAssistant()
                .setExposureType()
                .setReportId("mini_game")
                .addParam("pgid", "mini_game")
                .setModId("multiple")
                .addParam("game_id", String.valueOf(mModel.mOriginData.game_id))
                .addParam("video_idx", String.valueOf(getPos()))
                .addParam("eid", "game_button")
                .addParam("button_status", "play")
                .addParams(mModel.mOriginData.report_dict)
                .report();

        // The second exposure covers the icon and carries no button_status.
        new ReportAssistant()
                .setExposureType()
                .setReportId("mini_game")
                .addParam("pgid", "mini_game")
                .setModId("multiple")
                .addParam("eid", "game_icon")
                .addParam("game_id", String.valueOf(mModel.mOriginData.game_id))
                .addParam("video_idx", String.valueOf(getPos()))
                .addParams(mModel.mOriginData.report_dict)
                .report();
    }

    @Override
    public void onReImpression() {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LiteImageView game_icon;
        TextView game_name;
        TextView game_info;
        TextView jump_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Width is the screen width minus 32dp; for example, 1080 - 96 = 984 px when dp2px
            // returns 96.
            ViewUtils.setSize(itemView, ViewUtils.getScreenWidth(AppGlobals.getAppContext()) - ScreenUtil.dp2px(32.0F), -100);
            game_icon = itemView.findViewById(R.id.i9);
            game_name = itemView.findViewById(R.id.ia);
            game_info = itemView.findViewById(R.id.i_);
            jump_btn = itemView.findViewById(R.id.k9);
        }
    }
}
