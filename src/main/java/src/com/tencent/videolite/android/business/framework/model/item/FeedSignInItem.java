package com.tencent.videolite.android.business.framework.model.item;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONASignInItem;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.List;

/**
 * 签到
 */
public class FeedSignInItem extends SimpleItem<SignInModel> {

    private static final String TAG = "FeedSignInItem";
    private static final String SIGN_ITEM_BGCOLOR = "";
    private static final String ACTION_BTN_BGCOLOR = "";

    public FeedSignInItem(SignInModel model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        if (mModel.mOriginData != null
                && !TextUtils.isEmpty(mModel.mOriginData.reportKey)
                && !TextUtils.isEmpty(mModel.mOriginData.reportParams)) {
            Impression impression = new Impression();
            impression.reportEventId = "video_jce_poster_exposure";
            impression.reportKey = mModel.mOriginData.reportKey;
            impression.reportParams = mModel.mOriginData.reportParams;
            return impression;
        }
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.mOriginData != null
                && !TextUtils.isEmpty(mModel.mOriginData.reportKey)
                && !TextUtils.isEmpty(mModel.mOriginData.reportParams)) {
            Impression impression = new Impression();
            impression.reportEventId = "video_jce_poster_exposure";
            impression.reportKey = mModel.mOriginData.reportKey;
            impression.reportParams = mModel.mOriginData.reportParams;
            map.put(R.id.dx, impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder baseHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) baseHolder;

        ItemPayload payload = ItemPayload.findFirst(position, payloads);
        if (payload != null){
            inflateSignInBtn(holder);
            return;
        }

        ImageLoadRequest.create().load(holder.main_logo, mModel.mOriginData.iconUrl)
                .setPlaceholder(R.color.ek, ImageView.ScaleType.CENTER_CROP).display();
        TraceLog.trace(TAG, "bindView", "iconUrl = " + mModel.mOriginData.iconUrl);
        holder.sign_in_tv.setText(mModel.mOriginData.title);
        inflateBackground(holder);
        holder.sign_in_btn.setText(mModel.mOriginData.signInBtn.title);
        if (TextUtils.isEmpty(mModel.mOriginData.signInBtn.imgUrl)) {
            ViewUtils.setVisibility(holder.sign_in_btn_iv, View.GONE);
            ViewUtils.setVisibility(holder.sign_in_btn, View.VISIBLE);
            inflateSignInBtn(holder);
        } else {
            ViewUtils.setVisibility(holder.sign_in_btn_iv, View.VISIBLE);
            ViewUtils.setVisibility(holder.sign_in_btn, View.GONE);
            ImageLoadRequest.create().load(holder.sign_in_btn_iv, mModel.mOriginData.signInBtn.imgUrl)
                    .setPlaceholder(R.color.ek, ImageView.ScaleType.CENTER_CROP).display();
        }
        holder.sign_in_btn.setOnClickListener(getOnItemClickListener());
        holder.sign_in_background.setOnClickListener(getOnItemClickListener());
        TraceLog.trace(TAG, "bindView", "bindAction = " + mModel.mOriginData.signInBtn.jumpAction.url);
    }

    private void inflateSignInBtn(ViewHolder holder) {
        if (!TextUtils.isEmpty(mModel.mOriginData.signInBtn.bgColor)) {
            float radius = DensityUtils.dp2px(14.0F);
            RoundRectShape roundRectShape =
                    new RoundRectShape(new float[]{
                            radius, radius,
                            radius, radius,
                            radius, radius,
                            radius, radius,
                    }, null, null);

            ShapeDrawable normalDrawable = new ShapeDrawable(roundRectShape);
            normalDrawable.getPaint().setColor(
                    ColorUtils.parseColor(mModel.mOriginData.signInBtn.bgColor, ""));
            normalDrawable.getPaint().setStyle(Paint.Style.FILL);
            ShapeDrawable selectedDrawable = new ShapeDrawable(roundRectShape);
            selectedDrawable.getPaint().setColor(ColorUtils.parseColor(""));
            selectedDrawable.getPaint().setStyle(Paint.Style.FILL);
            ShapeDrawable pressDrawable = new ShapeDrawable(roundRectShape);
            pressDrawable.getPaint().setColor(ColorUtils.parseColor(""));
            pressDrawable.getPaint().setStyle(Paint.Style.FILL);
            StateListDrawable stateListDrawable = new StateListDrawable(); //不被选中状态
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, normalDrawable);
            //被选中未按下状态
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_selected}, selectedDrawable);
            //按下未被选中状态
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, normalDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_selected}, selectedDrawable);
            holder.sign_in_btn.setBackground(stateListDrawable);
        }

        if (mModel.mOriginData.isSigned) {
            inflateSignedBtn(holder);
        } else {
            inflateUnsignBtn(holder);
        }
    }

    private void inflateSignedBtn(ViewHolder holder) {
        holder.sign_in_btn.setText("");
        holder.sign_in_btn.setSelected(true);
    }

    private void inflateUnsignBtn(ViewHolder holder) {
        holder.sign_in_btn.setSelected(false);
    }

    private void inflateBackground(ViewHolder holder) {
        if (!TextUtils.isEmpty(mModel.mOriginData.backgroundColor)) {
            float radius = DensityUtils.dp2px(21.0F);
            RoundRectShape roundRectShape =
                    new RoundRectShape(new float[]{
                            radius, radius,
                            radius, radius,
                            radius, radius,
                            radius, radius,
                    }, null, null);

            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
            shapeDrawable.getPaint().setColor(
                    ColorUtils.parseColor(mModel.mOriginData.backgroundColor, ""));
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            holder.sign_in_background.setBackgroundDrawable(shapeDrawable);
        } else {
            holder.sign_in_background.setBackgroundResource(R.drawable.cl);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.da;
    }

    @Override
    public int getViewType() {
        return 19;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LiteImageView main_logo;
        FrameLayout sign_in_background;
        TextView sign_in_tv;
        LiteImageView sign_in_btn_iv;
        TextView sign_in_btn;

        ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            sign_in_background = itemView.findViewById(R.id.sx);

            main_logo = itemView.findViewById(R.id.m5);
            sign_in_btn_iv = itemView.findViewById(R.id.sz);
            sign_in_btn = itemView.findViewById(R.id.sy);
            sign_in_tv = itemView.findViewById(R.id.t0);
        }
    }
}
