/*
 * Renders one settings row from mModel.mOriginData: a title, an optional subtitle, a red dot and a
 * growth icon. The row can also be collapsed entirely. A click on the container goes to the item
 * click listener, then sends an extra report for the H5Game type, then reaches EventCollector.
 * onImpression sends exposure reports chosen by the setting type. getViewType gives several types
 * their own view types so their holders are not mixed with ordinary rows. bindAction puts the
 * data's action into the map under R.id.dx when its url is non-empty.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.model.SettingItemData;
import com.tencent.videolite.android.business.framework.model.SettingModel;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

/**
 *    SettingModel的适配器参考实现
 */
public class NormalSettingItem extends SimpleItem<SettingModel> implements ImpressionListener {

    /**
     * Created once per item and reattached on every bind. The click callback runs before the
     * H5Game report, and EventCollector is notified last.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOnItemClickListener().onClick(v);
            if (mModel.mOriginData.getType() == SettingItemData.SettingType.H5Game) {
                new ReportAssistant().setButtonClickType().addParam("action", "mini_game_more").setModId("mini_game").report();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public NormalSettingItem(SettingModel settingModel) {
        super(settingModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onImpression() {
        // The Aiwan exposure report always has its type and module id set. It adds the subtitle
        // and the action url as parameters only when each one is non-empty.
        if (mModel.mOriginData.getType() == SettingItemData.SettingType.Aiwan) {
            ReportAssistant reportAssistant = new ReportAssistant();
            reportAssistant.setExposureType().setModId("game");
            if (!TextUtils.isEmpty(mModel.mOriginData.getSubTitle())) {
                reportAssistant.addParam("show_text", mModel.mOriginData.getSubTitle());
            }
            if (!TextUtils.isEmpty(mModel.mOriginData.getAction().url)) {
                reportAssistant.addParam("app_url", mModel.mOriginData.getAction().url);
            }
            reportAssistant.report();
        }
        // The Clean exposure is reported only while AppConfig reports the clean feature as
        // enabled.
        if (mModel.mOriginData.getType() == SettingItemData.SettingType.Clean) {
            if (AppConfig.isCleanMasterEnable()) {
                new ReportAssistant().setExposureType().addParam("action", "mobile_manager").setModId("mobile_manager").setReportParams("mobile_manager").report();
            }
        }

        // Each branch here checks a different type than the Aiwan and Clean branches, so any
        // single type sends at most one exposure report per impression.
        if(mModel.mOriginData.getType() == SettingItemData.SettingType.Collect){
            new ReportAssistant().setExposureType().addParam("action", "collect_more").setModId("collect").report();
        }else if(mModel.mOriginData.getType() == SettingItemData.SettingType.H5Game){
            new ReportAssistant().setExposureType().addParam("action", "mini_game_more").setModId("mini_game").report();
        }
    }

    /**
     * Re-impressions send no report; only the first impression is recorded for these rows.
     */
    @Override
    public void onReImpression() {

    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A hidden item collapses its row and returns at once, so the title, subtitle, dot and
        // icon are not updated until it becomes visible again.
        if (mModel.mOriginData.isVisible()) {
            setVisibility(viewHolder.itemView, true);
        } else {
            setVisibility(viewHolder.itemView, false);
            return;
        }

        viewHolder.container.setOnClickListener(mOnClickListener);
        viewHolder.setting_title.setText(mModel.mOriginData.getTitle());

        // The subtitle is hidden when empty and shown again otherwise, which undoes a hide left
        // from an earlier bind of a recycled holder.
        if (TextUtils.isEmpty(mModel.mOriginData.getSubTitle())) {
            ViewUtils.setVisibility(viewHolder.setting_sub_title, View.GONE);
        } else {
            ViewUtils.setVisibility(viewHolder.setting_sub_title, View.VISIBLE);
            viewHolder.setting_sub_title.setText(mModel.mOriginData.getSubTitle());
        }

        // The red dot is set explicitly in both branches, so a recycled holder never keeps a dot
        // from another setting.
        if (mModel.mOriginData.isShowRedDot()) {
            ViewUtils.setVisibility(viewHolder.setting_red_dot, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(viewHolder.setting_red_dot, View.GONE);
        }

        String growthUrl = mModel.mOriginData.getGrowthIconUrl();
        // With no growth icon URL, nothing is loaded, and setting_growth_btn is cleared of any
        // image from an earlier bind of this holder.
        if (TextUtils.isEmpty(growthUrl)) {
            viewHolder.setting_growth_btn.setImageDrawable(null);
            return;
        }
        ImageLoadRequest.create().load(viewHolder.setting_growth_btn, growthUrl).display();
    }

    /**
     * Making the view GONE is not enough inside a RecyclerView row, so the layout params are also
     * set to 0×0 when hidden. They are restored to full width and wrap-content height when shown.
     * The cast requires the view's params to be RecyclerView.LayoutParams.
     */
    public void setVisibility(View view, boolean show) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (show) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            view.setVisibility(View.GONE);
        }
        // Setting the params again is what makes the changed width and height take effect in
        // layout.
        view.setLayoutParams(params);
    }


    @Override
    public int getViewType() {
        // Clean, Carrier, Aisee, Aiwan, Collect and H5Game each get their own view type, and every
        // other type falls back to viewType20, even though all of them use the same layout.
        if (mModel.mOriginData.getType() == SettingItemData.SettingType.Clean) {
            return ViewTypes.viewType50;
        } else if (mModel.mOriginData.getType() == SettingItemData.SettingType.Carrier) {
            return ViewTypes.viewType49;
        } else if (mModel.mOriginData.getType() == SettingItemData.SettingType.Aisee) {
            return ViewTypes.viewType51;
        } else if (mModel.mOriginData.getType() == SettingItemData.SettingType.Aiwan) {
            return ViewTypes.viewType54;
        }else if(mModel.mOriginData.getType() == SettingItemData.SettingType.Collect){
            return ViewTypes.viewType62;
        }else if(mModel.mOriginData.getType() == SettingItemData.SettingType.H5Game){
            return ViewTypes.viewType63;
        }
        return ViewTypes.viewType20;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cs;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // Nothing is registered when the data, its action or the action url is missing or empty,
        // so such rows add no entry to the action map.
        if (mModel.mOriginData == null || mModel.mOriginData.getAction() == null || AndroidUtils.isEmpty(mModel.mOriginData.getAction().url)) {
            return;
        }
        map.put(R.id.dx, mModel.mOriginData.getAction());
    }

    @Override
    public Object getImpression() {
        return null;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        TextView setting_title;
        ImageView setting_red_dot;
        TextView setting_sub_title;
        ImageView setting_enter_btn;
        LiteImageView setting_growth_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.dx);
            setting_title = (TextView) itemView.findViewById(R.id.se);
            setting_red_dot = (ImageView) itemView.findViewById(R.id.s8);
            setting_sub_title = (TextView) itemView.findViewById(R.id.s_);
            setting_enter_btn = (ImageView) itemView.findViewById(R.id.s6);
            setting_growth_btn = (LiteImageView) itemView.findViewById(R.id.s7);
        }
    }


}
