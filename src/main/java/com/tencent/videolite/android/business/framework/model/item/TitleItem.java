/*
 * Renders a title row from an ONATitleItem: text styling comes from titleInfo through
 * TextInfoUtils, and the container gets an optional height and background color. The holder
 * records the container's layout background when it is created, so bindView can restore it when a
 * later model has no color. The model's impression and action are exposed through maps keyed by
 * the container's id, and row clicks go to the listener from getOnItemClickListener.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONATitleItem;

import java.util.HashMap;
import java.util.List;

public class TitleItem extends SimpleItem<ONATitleItem> {

    private static final String TAG = "TitleItem";

    public TitleItem(ONATitleItem model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return mModel.impression;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        // The key is the same id the holder uses to find its container.
        map.put(R.id.dx, mModel.impression);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new TextViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        TextInfoUtils.applyTextInfo(textViewHolder.title, mModel.titleInfo);
        textViewHolder.itemView.setOnClickListener(getOnItemClickListener());

        if (mModel.height != 0) {
            // The height is used as given, with no dp conversion; zero leaves the current size.
            ViewUtils.setSize(textViewHolder.container, -100, mModel.height);
        }
        String bgColor = mModel.bgColor;
        // An empty color restores the container's layout background and returns early.
        if (AndroidUtils.isEmpty(bgColor)) {
            textViewHolder.container.setBackgroundDrawable(textViewHolder.defaultBackground);
            return;
        }
        textViewHolder.container.setBackgroundColor(ColorUtils.parseColor(bgColor));
    }

    @Override
    public void bindAction(final HashMap<Integer, Object> map) {
        // The action is added only if it exists and carries a non-empty url, so a row without a
        // target registers nothing.
        if (mModel.action != null && !TextUtils.isEmpty(mModel.action.url)) {
            map.put(R.id.dx, mModel.action);
        }
    }

    @Override
    public int getViewType() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.co;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        ViewGroup container;
        Drawable defaultBackground;

        public TextViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.uh);
            container = itemView.findViewById(R.id.dx);
            // Read once, before any bind has changed it, so it holds the background from the
            // inflated layout rather than a color from a previous model.
            defaultBackground = container.getBackground();
        }
    }
}
