/*
 * Variant of the tips feedback dialog that builds its content from the pops layout and adds a
 * separate cancel button. It reuses the parent's fields and click handling. initViews fills those
 * fields from the pops layout, initClick adds the cancel listener, and setDislikeItem swaps in the
 * pops row adapter, with this view receiving selection changes.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQAdFeedbackDialogView;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.List;

public class QAdFeedbackPopsDialogView extends QAdFeedbackTipsDialogView {

    public View mBTCancel;     // pops取消按钮

    public QAdFeedbackPopsDialogView(@NonNull Context context, String title, @NonNull List<DislikeItem> dislikeItems,
                               @NonNull IQAdFeedbackDialogView.OnDialogClickListener clickListener, boolean hasComplain) {
        super(context, title, dislikeItems, clickListener, hasComplain);
    }

    @Override
    public void initClick() {
        // mBTCancel is only assigned in initViews, so initViews has to run first or the next line
        // throws a NullPointerException.
        super.initClick();
        mBTCancel.setOnClickListener(this);
    }

    @Override
    public void initViews(Context context) {
        mContext = context;
        mViewFeedbackRoot = LayoutInflater.from(context).inflate(R.layout.qad_layout_feedback_pops_mercury, null);
        mRLFeedbackContent = mViewFeedbackRoot.findViewById(R.id.mRLFeedbackContent);
        mLLCancelClickView = mViewFeedbackRoot.findViewById(R.id.mLLCancelClickView);
        mTVFeedbackTitleView = (TextView) mViewFeedbackRoot.findViewById(R.id.mTVFeedbackTitleView);
        mBtnFeedbackConfirm = (Button) mViewFeedbackRoot.findViewById(R.id.mBtnFeedbackConfirm);
        mRVFeedbackDislikeContent = (RecyclerView) mViewFeedbackRoot.findViewById(R.id.mRVFeedbackDislikeContent);
        mLLFeedbackComplain = (ViewGroup) mViewFeedbackRoot.findViewById(R.id.mLLFeedbackComplain);
        mTVFeedbackComplain = (TextView) mViewFeedbackRoot.findViewById(R.id.mTVFeedbackComplain);
        mIVFeedbackComplain = (ImageView) mViewFeedbackRoot.findViewById(R.id.mIVFeedbackComplain);
        mBTCancel = mViewFeedbackRoot.findViewById(R.id.mBTCancel);
        mViewFeedbackLine = mViewFeedbackRoot.findViewById(R.id.mViewFeedbackLine);
        Drawable arrow = context.getResources().getDrawable(R.drawable.qad_feed_feedback_complain_arrow);
        int primaryColor = ColorUtils.getColor(R.color.skin_c2, mContext);
        // SRC_ATOP paints the arrow's opaque pixels with the skin_c2 color while keeping its
        // transparency.
        arrow.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        mIVFeedbackComplain.setImageDrawable(arrow);
        mBTCancel.setBackgroundColor(ColorUtils.getColor(R.color.skin_ccommentbg));
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // The parent handles its own views first; only after that is the cancel button checked and
        // passed to doCancel.
        super.onClick(view);
        if (view == mBTCancel)  {
            doCancel(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void setDislikeItem(@NonNull List<DislikeItem> dislikeItems) {
        // Both inherited fields are updated so parent code works on this list and the pops adapter
        // rather than on earlier ones.
        mDislikeItem = dislikeItems;
        FeedbackDislikePopsAdapter adapter = new FeedbackDislikePopsAdapter(dislikeItems, this);
        mFeedbackDislikeAdapter = adapter;
        mRVFeedbackDislikeContent.setAdapter(adapter);
    }

    /**
     * The empty body means the parent's positioning of the root is not applied to this view.
     */
    @Override
    public void updatePosition(View root){}
}
