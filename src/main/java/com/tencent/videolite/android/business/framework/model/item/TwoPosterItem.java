/*
 * Renders two posters side by side from an ONATwoPosterItem, each half with an image, two text
 * lines and optional corner labels, and either half may be absent. Left and right data are handled
 * the same way and kept apart by the two container ids, which key the impression map in
 * bindElement, the action map in bindAction and the click listeners in bindView. The holder
 * computes one poster size from the screen width, a dimension resource and the right container's
 * left margin, and applies it to both images and both label views. getImpression gives nothing;
 * onImpression instead reports each present poster's impression through ImpressionReporter.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionReporter;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONATwoPosterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 两列海报
 */
public class TwoPosterItem extends SimpleItem<ONATwoPosterItem> implements ImpressionListener {
    private static final String TAG = "TwoPosterItem";

    public TwoPosterItem(ONATwoPosterItem model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> map) {
        if (mModel.leftPoster != null) {
            // Keyed by R.id.kn, the id of left_container; the right side below uses
            // right_container's id, R.id.qd.
            map.put(R.id.kn, mModel.leftPoster.impression);
        }
        if (mModel.rightPoster != null) {
            map.put(R.id.qd, mModel.rightPoster.impression);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(final View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView(final RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each half is bound only when its poster exists. A missing half is hidden so a recycled
        // holder does not show its previous images, text and labels.
        viewHolder.left_container.setVisibility(mModel.leftPoster != null ? View.VISIBLE : View.INVISIBLE);
        viewHolder.right_container.setVisibility(mModel.rightPoster != null ? View.VISIBLE : View.INVISIBLE);
        if (mModel.leftPoster != null) {

            ImageLoadRequest.create().load(viewHolder.left_poster, mModel.leftPoster.imageUrl).display();

            TextInfoUtils.applyTextInfo(viewHolder.left_first_line, mModel.leftPoster.firstLine);
            TextInfoUtils.applyTextInfo(viewHolder.left_second_line, mModel.leftPoster.secondLine);

            // Zero labels hides the label view, so a recycled holder drops labels from a previous
            // left poster.
            if (CollectionUtils.size(mModel.leftDecorList) == 0) {
                ViewUtils.setVisibility(viewHolder.left_poster_marklabel, View.GONE);
            } else {
                ViewUtils.setVisibility(viewHolder.left_poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> markItemList = TextInfoUtils.toMarkItems(mModel.leftDecorList);
                viewHolder.left_poster_marklabel.setLabelAttr(markItemList);
            }
        }
        if (mModel.rightPoster != null) {

            ImageLoadRequest.create().load(viewHolder.right_poster, mModel.rightPoster.imageUrl).display();

            TextInfoUtils.applyTextInfo(viewHolder.right_first_line, mModel.rightPoster.firstLine);
            TextInfoUtils.applyTextInfo(viewHolder.right_second_line, mModel.rightPoster.secondLine);

            // The right side mirrors the left, using rightDecorList.
            if (CollectionUtils.size(mModel.rightDecorList) == 0) {
                ViewUtils.setVisibility(viewHolder.right_poster_marklabel, View.GONE);
            } else {
                ViewUtils.setVisibility(viewHolder.right_poster_marklabel, View.VISIBLE);
                ArrayList<MarkData> markItemList = TextInfoUtils.toMarkItems(mModel.rightDecorList);
                viewHolder.right_poster_marklabel.setLabelAttr(markItemList);
            }
        }
        // Listeners are set on both containers on every bind, including a half made invisible
        // above.
        viewHolder.left_container.setOnClickListener(getOnItemClickListener());
        viewHolder.right_container.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public void bindAction(final HashMap<Integer, Object> map) {
        if (mModel.leftPoster != null) {
            // Only a missing poster skips a side; the action itself is stored as is, with no url
            // check.
            map.put(R.id.kn, mModel.leftPoster.action);
        }
        if (mModel.rightPoster != null) {
            map.put(R.id.qd, mModel.rightPoster.action);
        }
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cp;
    }

    @Override
    public void onImpression() {
        if (mModel.leftPoster != null) {
            // Each side is reported only if its poster exists, so a row with one poster reports
            // one impression.
            ImpressionReporter.reportImpression(mModel.leftPoster.impression);
        }
        if (mModel.rightPoster != null) {
            ImpressionReporter.reportImpression(mModel.rightPoster.impression);
        }
    }

    @Override
    public void onReImpression() {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View left_container;
        ViewGroup left_poster_layout;
        LiteImageView left_poster;
        MarkLabelView left_poster_marklabel;

        View right_container;
        ViewGroup right_poster_layout;
        LiteImageView right_poster;
        MarkLabelView right_poster_marklabel;

        TextView left_first_line;
        TextView left_second_line;
        TextView right_first_line;
        TextView right_second_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here; bindView only changes their content.
            left_poster_layout = itemView.findViewById(R.id.kr);
            left_poster = itemView.findViewById(R.id.kq);
            left_poster_marklabel = itemView.findViewById(R.id.ks);

            right_poster_layout = itemView.findViewById(R.id.qi);
            right_poster = itemView.findViewById(R.id.qh);
            right_poster_marklabel = itemView.findViewById(R.id.qj);

            left_first_line = itemView.findViewById(R.id.ko);
            left_second_line = itemView.findViewById(R.id.kt);
            right_first_line = itemView.findViewById(R.id.qe);
            right_second_line = itemView.findViewById(R.id.qk);

            left_container = itemView.findViewById(R.id.kn);
            right_container = itemView.findViewById(R.id.qd);
            int spacing = 0;
            // The cast requires right_container's layout params to be MarginLayoutParams; null
            // params leave spacing at zero.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) right_container.getLayoutParams();
            if (marginLayoutParams != null) {
                spacing = marginLayoutParams.leftMargin;
            }
            // Half the screen width less the dimension resource and half the gap; for example, a
            // 1080 px screen, a 24 px dimension and a 16 px margin give 540 - 24 - 8 = 508.
            int posterWidth = ViewUtils.getScreenWidth(itemView.getContext()) / 2 - ViewUtils.getDimenPixelSize(R.dimen.pi) - (spacing / 2);
            // Height keeps a 16:9 ratio, truncated to int: 508 * 9 / 16 = 285.75 becomes 285.
            int posterHeight = (int) (posterWidth * 9f / 16f);
            ViewUtils.setSize(left_poster, posterWidth, posterHeight);
            // Each label view takes the poster's full size, so the labels lie over the same area
            // as the image.
            ViewUtils.setSize(left_poster_marklabel, posterWidth, posterHeight);
            ViewUtils.setSize(right_poster, posterWidth, posterHeight);
            ViewUtils.setSize(right_poster_marklabel, posterWidth, posterHeight);
        }
    }
}
