/*
 * Shows a single video card sized from the screen width, with a poster image, one line of text and
 * optional corner marks. createHolder fixes the card width and the sizes of the poster and mark
 * label once per holder. bindView fills them only when both poster levels exist. bindElement,
 * bindAction and getImpression all supply the poster's impression or action, and the two maps use
 * the same view id as key.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCardInfoItem extends SimpleItem<ONAVideoCardInfo> {

    public VideoCardInfoItem(ONAVideoCardInfo data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        ViewHolder holder = new ViewHolder(convertView);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // The width is 245/384 of the screen width, multiplied before dividing to keep precision.
        // For example, 1080 px gives 1080*245/384 = 689 px after integer division.
        params.width = AppUtils.getScreenWidth() * 245 / 384;
        // The height keeps a 245:138 aspect ratio: 689*138/245 = 388 px. The poster and the mark
        // label get exactly the same size.
        int height = params.width * 138 / 245;
        ViewUtils.setSize(holder.poster_view, params.width, height);
        ViewUtils.setSize(holder.poster_marklabel, params.width, height);
        return holder;
    }

    @Override
    public Object getImpression() {
        return mModel.poster != null && mModel.poster.poster != null ? mModel.poster.poster.impression : null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        // Impression and action use the same key. Nothing is put unless both poster levels
        // are present.
        if (mModel.poster != null && mModel.poster.poster != null) {
            map.put(R.id.dx, mModel.poster.poster.impression);
        }
    }

    @Override
    public int getViewType() {
        return 33;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder itemHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) itemHolder;

        if (mModel.poster != null && mModel.poster.poster != null) {

            ImageLoadRequest.create()
                    .load(holder.poster_view, mModel.poster.poster.imageUrl)
                    .display();

            TextInfoUtils.applyTextInfo(holder.first_text_view, mModel.poster.poster.firstLine);


            // With no decor entries, the mark layer is hidden. Otherwise it is shown and given the
            // marks converted by TextInfoUtils.toMarkItems. Setting visibility in both branches
            // resets a recycled holder.
            if(CollectionUtils.size(mModel.poster.decorList) == 0){
                ViewUtils.setVisibility(holder.poster_marklabel, View.GONE);
            }else{
                ViewUtils.setVisibility(holder.poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> items = TextInfoUtils.toMarkItems(mModel.poster.decorList);
                holder.poster_marklabel.setLabelAttr(items);
            }
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {
        // Unlike bindElement, the action is registered only when the poster also has an image url.
        if (mModel.poster != null && mModel.poster.poster != null && mModel.poster.poster.imageUrl != null) {
            map.put(R.id.dx, mModel.poster.poster.action);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.di;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LiteImageView poster_view;
        TextView first_text_view;
        MarkLabelView poster_marklabel;
        ViewGroup container;

        public ViewHolder(View view) {
            super(view);
            // The container is the view whose id is used as the key in both bindElement and
            // bindAction.
            container = view.findViewById(R.id.dx);
            poster_view = view.findViewById(R.id.pg);
            first_text_view = view.findViewById(R.id.h5);
            poster_marklabel = view.findViewById(R.id.pc);
        }
    }
}
