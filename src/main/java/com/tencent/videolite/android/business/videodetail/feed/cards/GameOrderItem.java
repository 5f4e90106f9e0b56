/*
 * Renders one game poster card in a recycler list. bindView loads the poster image and fills two
 * text lines from the poster data. It then hands the action button to an ActionController set up
 * with the game id and order status. Clicks on the button and on the container each send a click
 * report before reaching EventCollector, and the container click also goes to the item click
 * listener. onImpression sends two exposures, one for the icon from the poster impression and one
 * for the button from the poster action. The controller is set up in bindView and released in
 * detached.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.business.framework.interaction.ActionController;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.GameOrderModel;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAGameOrderItem;

import java.util.HashMap;
import java.util.List;

public class GameOrderItem extends SimpleItem<GameOrderModel>
        implements ImpressionListener {

    /**
     * One controller per item instance, kept across rebinds. Each bindView resets its state and
     * binds the button again, and detached releases it.
     */
    private ActionController helper = new ActionController();

    public GameOrderItem(GameOrderModel model) {
        super(model);
    }

    @Override
    public void bindElement(HashMap<Integer, Object> impressionMap) {
        // Puts the poster impression under R.id.dx, the same id the holder uses to find the
        // container. Nothing is added when the data or the poster is missing.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            impressionMap.put(
                    R.id.dx, mModel.mOriginData.poster.impression);
        }
    }

    @Override
    public void onImpression() {
        // Icon exposure goes first, then button exposure. Each returns on its own when its data is
        // missing, so one can be sent without the other.
        reportIconImpression();
        reportButtonImpression();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new GameOrderHolder(convertView);
    }

    @Override
    protected void bindView(
            final RecyclerView.ViewHolder viewHolder,
            int position,
            List payloads) {
        // 绑定view
        GameOrderHolder holder = (GameOrderHolder) viewHolder;
        // 绑定数据
        if (mModel.mOriginData == null || mModel.mOriginData.poster == null) {
            // Returns before touching any view, so a recycled holder keeps whatever the previous
            // bind put in it.
            return;
        }
        ImageLoadRequest.create()
                .load(holder.poster, mModel.mOriginData.poster.imageUrl)
                .setAspectRatio(ScreenUtil.dp2px(8.0F))
                .display();
        TextInfoUtils.applyTextInfo(
                holder.firstLine, mModel.mOriginData.poster.firstLine);
        TextInfoUtils.applyTextInfo(
                holder.secondLine, mModel.mOriginData.poster.secondLine);
        // 初始化 Controller
        helper.setActionState(
                mModel.mOriginData.gid,
                mModel.mOriginData.orderStatus);
        // The click listener is given to the controller together with the button rather than set
        // on the button here. The button click is reported before the view is passed to
        // EventCollector.
        helper.bind(
                holder.actionButton,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportButtonClick();
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
        // 设置事件
        holder.container.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportIconClick();
                        // getOnItemClickListener is called without a null check, so the adapter
                        // must have set a listener before the card can be clicked.
                        getOnItemClickListener().onClick(v);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // The action uses the same R.id.dx key as the impression in bindElement. It is only added
        // when data, poster and action all exist.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            map.put(R.id.dx, mModel.mOriginData.poster.action);
        }
    }

    @Override
    public int getViewType() {
        return 25;
    }

    @Override
    public void detached(RecyclerView.ViewHolder viewHolder) {
        super.detached(viewHolder);
        if (helper != null) {
            helper.release();
        }
    }

    /**
     * Sends an exposure with eid game_icon, using the report key and params of the poster
     * impression. It returns when the poster or the impression is null.
     */
    private void reportIconImpression() {
        if (mModel.mOriginData.poster == null
                || mModel.mOriginData.poster.impression == null) {
            return;
        }
        new ReportAssistant()
                .setExposureType()
                .addParam("eid", "game_icon")
                .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                .report();
    }

    /**
     * Uses the same fields and guard as reportIconImpression but sends a button-click type. It
     * runs from the container click listener.
     */
    private void reportIconClick() {
        if (mModel.mOriginData.poster == null
                || mModel.mOriginData.poster.impression == null) {
            return;
        }
        new ReportAssistant()
                .setButtonClickType()
                .addParam("eid", "game_icon")
                .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                .report();
    }

    /**
     * Public, unlike the other three report methods. Sends an exposure with eid game_button, using
     * the report fields of the poster action.
     */
    public void reportButtonImpression() {
        if (mModel.mOriginData.poster == null
                || mModel.mOriginData.poster.action == null) {
            return;
        }
        new ReportAssistant()
                .setExposureType()
                .addParam("eid", "game_button")
                .setReportKey(mModel.mOriginData.poster.action.reportKey)
                .setReportParams(mModel.mOriginData.poster.action.reportParams)
                .report();
    }

    /**
     * Click counterpart of reportButtonImpression. It runs from the action button listener before
     * EventCollector.
     */
    private void reportButtonClick() {
        if (mModel.mOriginData.poster == null
                || mModel.mOriginData.poster.action == null) {
            return;
        }
        new ReportAssistant()
                .setButtonClickType()
                .addParam("eid", "game_button")
                .setReportKey(mModel.mOriginData.poster.action.reportKey)
                .setReportParams(mModel.mOriginData.poster.action.reportParams)
                .report();
    }

    @Override
    public Object getImpression() {
        // Returns null. This card's impression data goes through bindElement instead, and
        // onImpression sends the reports.
        return null;
    }

    @Override
    public void onReImpression() {
    }

    /**
     * Looks up the five views once per inflated layout. The casts require the layout to hold these
     * view types at these ids.
     */
    public static class GameOrderHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        LiteImageView poster;
        TextView firstLine;
        TextView secondLine;
        TextView actionButton;

        public GameOrderHolder(View convertView) {
            super(convertView);
            container = (ViewGroup) convertView.findViewById(R.id.dx);
            poster = (LiteImageView) convertView.findViewById(R.id.pg);
            firstLine = (TextView) convertView.findViewById(R.id.h4);
            secondLine = (TextView) convertView.findViewById(R.id.rt);
            actionButton = (TextView) convertView.findViewById(R.id.qc);
        }
    }
}
