/*
 * Builds the anchored feedback popup: a title, a RecyclerView of dislike reasons, a confirm
 * button, an optional complain row, and top and bottom arrows. The constructor inflates the
 * layout, binds click handling, sets up the list and loads data, in that order, because each later
 * step needs the views found in the first. Picking a reason in the adapter calls back into
 * onSelectChange, which stores the item that a later confirm click hands to the
 * OnDialogClickListener. updatePosition then places the arrow and content against the anchor's
 * screen position and plays a scale-in from the anchor's centre.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.IQAdFeedbackDialogView;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.List;

class QAdFeedbackTipsDialogView implements IQAdFeedbackDialogView, FeedbackDislikeAdapter.SelectChangeListener,
        View.OnClickListener {
    /**
     * Full scale-in time; before Marshmallow setAnimation uses half of it, 150 ms.
     */
    private static final int ANIMATION_DURATION_MILLIS = 300;
    /**
     * Space kept between the arrow's left margin and the root's right edge; updatePosition caps
     * the margin at root width minus this.
     */
    private static final int ARROW_MAX_LEFT_MARGIN = QAdUIUtils.dip2px(56.0f);
    /**
     * Smallest left margin the arrow may get, so it never sits flush against the left edge.
     */
    private static final int ARROW_MIN_LEFT_MARGIN = QAdUIUtils.dip2px(12.0f);

    public Button mBtnFeedbackConfirm;
    public ImageView mIVDialogArrowBottom;
    public ImageView mIVDialogArrowTop;
    public ImageView mIVFeedbackComplain;
    public ViewGroup mLLFeedbackComplain;

    public View mLLCancelClickView;
    public RecyclerView mRVFeedbackDislikeContent;
    public View mRLFeedbackContent;
    public TextView mTVFeedbackComplain;
    public TextView mTVFeedbackTitleView;
    public View mViewFeedbackLine;
    public View mViewFeedbackRoot;

    public Context mContext;
    public List<DislikeItem> mDislikeItem;
    /**
     * Reason chosen in the list, or null when none is selected; passed as is to
     * onViewConfirmClick.
     */
    public DislikeItem mSelectDislikeItem;
    public FeedbackDislikeAdapter mFeedbackDislikeAdapter;
    public OnDialogClickListener mOnDialogClickListener;
    public String mTitle;
    public Toast mDebugToast;

    public QAdFeedbackTipsDialogView(@NonNull Context context, String title,
                                     @NonNull List<DislikeItem> dislikeItems, @NonNull OnDialogClickListener onClickListener,
                                     boolean isShowComplain) {
        // Order matters: initViews must run first because the click, list and data steps all use
        // the views it looks up. getResourceLayoutID is called from here, so a subclass override
        // runs before the subclass's own fields are set and must not rely on them.
        initViews(context);
        initClick();
        initRecyclerView();
        initData(title, dislikeItems, onClickListener);
        setComplainItem(isShowComplain);
    }

    private void setAnimation(int pivotX, int pivotY) {
        mViewFeedbackRoot.clearAnimation();
        // Grows from size 0 to full size around a pivot given in pixels relative to the root,
        // which updatePosition sets to the anchor's centre.
        ScaleAnimation sc = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        sc.setInterpolator(new AccelerateDecelerateInterpolator());
        if (ContextUtils.isMarshmallowOrLater()) {
            sc.setDuration(ANIMATION_DURATION_MILLIS);
        } else {
            sc.setDuration(ANIMATION_DURATION_MILLIS / 2);
        }
        // Keeps the final full-size state after the animation ends instead of snapping back.
        sc.setFillAfter(true);
        mViewFeedbackRoot.startAnimation(sc);
    }

    public void doCancel(View view) {
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onViewCancelClick(view);
        }
        showToastInDebug("取消");
    }

    public void doComplain(View view) {
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onViewComplainClick(view);
        }
        showToastInDebug("投诉");
    }

    public void doConfirmClick(View view) {
        if (mOnDialogClickListener != null) {
            // The item is null if the user confirms without choosing a reason.
            mOnDialogClickListener.onViewConfirmClick(view, mSelectDislikeItem);
        }
        showToastInDebug("确认");
    }

    @NonNull
    @Override
    public View getDialogView() {
        return mViewFeedbackRoot;
    }

    public int getResourceLayoutID() {
        return R.layout.qad_layout_feedback_tips_mercury;
    }

    public void initClick() {
        // The content area gets this listener but matches no branch in onClick, so a tap on it
        // fires only the tracking events and none of the three dialog callbacks.
        mRLFeedbackContent.setOnClickListener(this);
        mLLFeedbackComplain.setOnClickListener(this);
        mBtnFeedbackConfirm.setOnClickListener(this);
        mLLCancelClickView.setOnClickListener(this);
    }

    public void initData(String title, @NonNull List<DislikeItem> dislikeItems, @NonNull OnDialogClickListener onClickListener) {
        setTitle(title);
        setDislikeItem(dislikeItems);
        setOnDialogClickListener(onClickListener);
    }

    public void initRecyclerView() {
        mRVFeedbackDislikeContent.addItemDecoration(new SpacesItemDecoration());
        mRVFeedbackDislikeContent.setLayoutManager(new QadFeedbackDislikeItemLayoutManager());
    }

    public void initViews(Context context) {
        mContext = context;
        // Inflated without a parent, so the root stays detached until the dialog host adds it.
        mViewFeedbackRoot = LayoutInflater.from(context).inflate(getResourceLayoutID(), null);
        mTVFeedbackTitleView = mViewFeedbackRoot.findViewById(R.id.mTVFeedbackTitleView);
        mBtnFeedbackConfirm = mViewFeedbackRoot.findViewById(R.id.mBtnFeedbackConfirm);
        mRVFeedbackDislikeContent = mViewFeedbackRoot.findViewById(R.id.mRVFeedbackDislikeContent);
        mLLFeedbackComplain = mViewFeedbackRoot.findViewById(R.id.mLLFeedbackComplain);
        mTVFeedbackComplain = mViewFeedbackRoot.findViewById(R.id.mTVFeedbackComplain);
        mIVFeedbackComplain = mViewFeedbackRoot.findViewById(R.id.mIVFeedbackComplain);
        mIVDialogArrowTop = mViewFeedbackRoot.findViewById(R.id.mIVDialogArrowTop);
        mIVDialogArrowBottom = mViewFeedbackRoot.findViewById(R.id.mIVDialogArrowBottom);
        mRLFeedbackContent = mViewFeedbackRoot.findViewById(R.id.mRLFeedbackContent);
        mLLCancelClickView = mViewFeedbackRoot.findViewById(R.id.mLLCancelClickView);
        mViewFeedbackLine = mViewFeedbackRoot.findViewById(R.id.mViewFeedbackLine);
        Drawable viewDrawable = context.getResources().getDrawable(R.drawable.qad_feed_feedback_complain_arrow);
        // SRC_ATOP tints the icon's opaque pixels with the skin colour while keeping its shape.
        viewDrawable.setColorFilter(ColorUtils.getColor(R.color.skin_c2, mContext), PorterDuff.Mode.SRC_ATOP);
        mIVFeedbackComplain.setImageDrawable(viewDrawable);

        Drawable topViewDrawable = context.getResources().getDrawable(R.drawable.qad_feed_feedback_dialog_tips_arrow_mercury);
        topViewDrawable.setColorFilter(ColorUtils.getColor(R.color.skin_ccommentbg, mContext), PorterDuff.Mode.SRC_ATOP);
        mIVDialogArrowTop.setImageDrawable(topViewDrawable);
        // Both arrows share one tinted Drawable instance.
        mIVDialogArrowBottom.setImageDrawable(topViewDrawable);

    }

    @Override
    public void onClick(View v) {
        // The tracking calls bracket the dispatch, so they fire for every registered view,
        // including the content area that has no branch here.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v == mBtnFeedbackConfirm) {
            doConfirmClick(v);
        } else if (v == mLLFeedbackComplain) {
            doComplain(v);
        } else if (v == mLLCancelClickView) {
            doCancel(v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public void showToastInDebug(String text) {
    }

    @Override
    public void onSelectChange(DislikeItem dislikeItem, boolean isSelect) {
        mBtnFeedbackConfirm.setSelected(isSelect);
        // Deselecting clears the stored item, so a later confirm reports null.
        mSelectDislikeItem = isSelect ? dislikeItem : null;
        showToastInDebug(isSelect ? "选中:" + dislikeItem.title : "取消:" + dislikeItem.title);
    }

    @Override
    public void setComplainItem(boolean show) {
        // Hiding uses GONE so the complain row and its divider line take no space.
        int visibility = View.VISIBLE;
        if (!show) {
            visibility = View.GONE;
        }
        mLLFeedbackComplain.setVisibility(visibility);
        mViewFeedbackLine.setVisibility(visibility);
    }

    @Override
    public void setDislikeItem(@NonNull List<DislikeItem> dislikeItems) {
        mDislikeItem = dislikeItems;
        // A fresh adapter is built on each call with this view as its listener, replacing any
        // earlier one.
        mFeedbackDislikeAdapter = new FeedbackDislikeAdapter(dislikeItems, this);
        mRVFeedbackDislikeContent.setAdapter(mFeedbackDislikeAdapter);
    }

    @Override
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    public void setTitle(String text) {
        // Null or empty titles are ignored, leaving whatever text the title view already shows.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mTitle = text;
        mTVFeedbackTitleView.setText(text);
    }

    @Override
    public void updatePosition(View anchorView) {
        // Both positions are read in screen coordinates; subtracting the dialog's from the
        // anchor's turns them into offsets inside the root.
        int[] locationDialog = new int[2];
        mViewFeedbackRoot.getLocationOnScreen(locationDialog);
        int[] locationView = new int[2];
        anchorView.getLocationOnScreen(locationView);
        View arrowView;
        int marginTop;
        // Both arrows are hidden first and only the chosen one is shown again; INVISIBLE keeps
        // their space in the layout.
        mIVDialogArrowTop.setVisibility(View.INVISIBLE);
        mIVDialogArrowBottom.setVisibility(View.INVISIBLE);
        // Anchor in the lower half of the screen: show the bottom arrow, otherwise the top one
        if (locationView[1] > AppUIUtils.getScreenHeight() / 2.0f) {
            arrowView = mIVDialogArrowBottom;
            // A negative margin lifts the content above the anchor: for a 400 px content block and
            // a 30 px arrow it is -400 - 45 = -445.
            marginTop = (int) (-mRLFeedbackContent.getHeight() - mIVDialogArrowBottom.getHeight() * 1.5);
        } else {
            arrowView = mIVDialogArrowTop;
            // Places the content below the anchor, half an arrow height past its bottom edge.
            marginTop = anchorView.getHeight() + mIVDialogArrowBottom.getHeight() / 2;
        }
        arrowView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) mIVDialogArrowTop.getLayoutParams();
        // Written to the top arrow's params whichever arrow is chosen; adding the anchor's y and
        // subtracting the dialog's converts the anchor-relative offset into the root's frame.
        topLayoutParams.topMargin = marginTop + locationView[1] - locationDialog[1];
        mIVDialogArrowTop.setLayoutParams(topLayoutParams);
        LinearLayout.LayoutParams arrowViewParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        // Starts from the anchor's raw screen x. Example at 3x density with a 1080 px root: the
        // bounds are 36 and 1080 - 168 = 912, so an anchor at x 1000 is pulled to 912 and one at x
        // 10 to 36.
        arrowViewParams.leftMargin = locationView[0];
        int arrowViewMaxLeftMargin = mViewFeedbackRoot.getWidth() - ARROW_MAX_LEFT_MARGIN;
        if (arrowViewParams.leftMargin < ARROW_MIN_LEFT_MARGIN) {
            arrowViewParams.leftMargin = ARROW_MIN_LEFT_MARGIN;
        } else if (arrowViewParams.leftMargin > arrowViewMaxLeftMargin) {
            arrowViewParams.leftMargin = arrowViewMaxLeftMargin;
        }
        arrowView.setLayoutParams(arrowViewParams);
        // The pivot is the anchor's centre relative to the root, so the popup appears to grow out
        // of the anchor.
        setAnimation(locationView[0] - locationDialog[0] + anchorView.getWidth() / 2,
                locationView[1] - locationDialog[1] + anchorView.getHeight() / 2);
    }

    /**
     * Adds 10 dp after each reason item on the right and bottom, and none on the left or top,
     * spacing the list in both directions.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public static final int LEFT = 0;
        public static final int RIGHT = QAdUIUtils.dip2px(10.0f);
        public static final int TOP = 0;
        public static final int BOTTOM = QAdUIUtils.dip2px(10.0f);
        public SpacesItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.top = TOP;
            outRect.left = LEFT;
            outRect.right = RIGHT;
            outRect.bottom = BOTTOM;
        }
    }

}
