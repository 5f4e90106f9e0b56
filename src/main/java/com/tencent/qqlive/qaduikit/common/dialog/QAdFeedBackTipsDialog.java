/*
 * Shows a small feedback popup next to an anchor view, with a dislike row and a complain row that
 * are visible only while their matching FeedBackItem is set. fillDataToView inflates the layout,
 * measures its natural height and registers the content and both rows in a lookup map. show(View)
 * shows the dialog and then places the popup and its arrow from the anchor's screen position, the
 * measured height and the UI size type. A click on either row hands that row's item to the option
 * listener and then dismisses the dialog. Both show paths pass any failure to a collector when the
 * window-token hook is enabled, then rethrow it.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.HashMap;
import java.util.Map;

public class QAdFeedBackTipsDialog extends QAdBaseActionDialog implements IQADFeedBackDialog,
        View.OnClickListener {

    /**
     * Natural height of the inflated content, measured in fillDataToView; it stays 0 until then
     * and is what getViewHeight() returns.
     */
    private int mViewHeight = 0;
    private FeedBackItemView mDislikeView;
    private FeedBackItem mDislikeItem;

    private FeedBackItemView mComplainView;
    private FeedBackItem mComplainItem;

    private View mContentView;

    /**
     * Views looked up by getViewByType: key 99 holds the whole content, 1 the dislike row and 2
     * the complain row.
     */
    private Map<Integer, View> mViewMap = new HashMap<>();

    /**
     * Selects the share of the adaptive width the content list gets; see
     * handleContentWidthFromUISize.
     */
    private int mUiSizeType;

    public QAdFeedBackTipsDialog(@NonNull Activity activity, int uiSizemType) {
        super(activity, 0);
        mUiSizeType = uiSizemType;
    }

    @Override
    public void fillDataToView() {
        // The rows only exist after this runs, so items set earlier are applied by the update
        // calls below and items set later refresh the rows directly.
        mContentView = View.inflate(getContext(), R.layout.qad_layout_feedback_layout, null);
        mActionListView.addView(mContentView);
        // A spec of 0 means UNSPECIFIED in both directions, so the content reports its full
        // wrapped height even though it has no parent size yet.
        mContentView.measure(0, 0);
        mViewHeight = mContentView.getMeasuredHeight();
        mViewMap.put(99, mContentView);

        mDislikeView = mContentView.findViewById(R.id.ad_feed_back_dislike);
        mDislikeView.setOnClickListener(this);
        mViewMap.put(1, mDislikeView);
        updateDislikeView();
        mComplainView = mContentView.findViewById(R.id.ad_feed_back_complain);
        mComplainView.setOnClickListener(this);
        mViewMap.put(2, mComplainView);
        updateComplainView();
    }

    @Override
    public int getUserActionCount() {
        // Fixed at one no matter which rows are visible.
        return 1;
    }

    private OnOptionClickListener mOnOptionClickListener;

    @Override
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        mOnOptionClickListener = onOptionClickListener;
    }

    @Override
    public void setDislikeItem(FeedBackItem dislikeItem) {
        mDislikeItem = dislikeItem;
        updateDislikeView();
    }

    @Override
    public void setComplainItem(FeedBackItem complainItem) {
        mComplainItem = complainItem;
        updateComplainView();
    }

    @Override
    public void show() {
        INVOKESPECIAL_com_tencent_qqlive_qaduikit_common_dialog_QAdFeedBackTipsDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(this);
    }

    /**
     * Calls show() and, if it throws, reports the dialog and error to the window-token collector
     * while that hook is enabled, then rethrows the same throwable so the caller still sees the
     * failure.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_common_dialog_QAdFeedBackTipsDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(QAdFeedBackTipsDialog instance) {
        try {
            instance.show();
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", instance, throwable);
            }
            throw throwable;
        }
    }

    @Override
    public void show(View anchorView) {
        // The dialog is shown before it is positioned, because updateDialogPosition does nothing
        // until the base dialog reports itself initialised.
        INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_common_dialog_QAdFeedBackTipsDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(this);
        updateDialogPosition(anchorView);
    }

    private void updateDialogPosition(View anchorView) {
        // Without this guard the popup would be positioned before the dialog is set up; the call
        // simply returns.
        if (!isInited) {
            return;
        }
        int[] locationInWindow = new int[2];
        anchorView.getLocationOnScreen(locationInWindow);
        int anchorViewY = locationInWindow[1];
        // X is the anchor's horizontal centre, e.g. left 100 with width 60 gives 130; Y is the
        // anchor's top plus the d02 dimension.
        int anchorViewX = locationInWindow[0] + anchorView.getMeasuredWidth() / 2;
        anchorViewY += AppUIUtils.getDimen(R.dimen.d02);
        int anchorViewHeight = getViewHeight(anchorView);
        // 悬浮窗会根据锚点View位置以及整个内容视图的高度重新设置视图的位置以及状箭头的位置
        updatePosition(anchorViewY, anchorViewHeight, anchorViewX, mViewHeight);
        // 内容列表View的倒三角形应该在较为符合整个设计的位置
        layoutContentView(modifyArrowXValue(anchorViewX));
    }

    private int getViewHeight(View anchorView) {
        if (anchorView == null) {
            return 0;
        }
        return anchorView.getHeight();
    }

    /**
     * Returns 0 if fillDataToView has not run yet.
     */
    public int getViewHeight() {
        return mViewHeight;
    }

    /**
     * The view stays unchanged while the row view is null, before fillDataToView; a null item
     * hides the row and a non-null item shows it.
     */
    private void updateDislikeView() {
        if (mDislikeView == null) {
            return;
        }
        if (mDislikeItem == null) {
            mDislikeView.setVisibility(View.GONE);
        } else {
            mDislikeView.setVisibility(View.VISIBLE);
        }
    }

    private void updateComplainView() {
        if (mComplainView == null) {
            return;
        }
        if (mComplainItem == null) {
            mComplainView.setVisibility(View.GONE);
        } else {
            mComplainView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int modifyArrowXValue(int origin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        int offset = 0;
        if (layoutParams != null) {
            offset = layoutParams.width / 2;
        }
        return origin - offset;
    }

    @Override
    public void setArrowXValue(int x) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = x;
        }
        RelativeLayout.LayoutParams bottomArrowLayoutParams = (RelativeLayout.LayoutParams) mArrowBottom.getLayoutParams();
        if (bottomArrowLayoutParams != null) {
            bottomArrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bottomArrowLayoutParams.leftMargin = x;
        }
    }

    private void layoutContentView(int arrowX) {
        if (mActionListView == null) {
            return;
        }
        // 根据悬浮窗的位置和屏幕的宽度做对应的设置
        int screenWidth = AppUIUtils.getScreenWidth() + UIUtils.getNavigationBarHeight(getContext());
        int adaptiveWidth = AppUIUtils.getVerticalScreenWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionListView.getLayoutParams();
        layoutParams.width = handleContentWidthFromUISize(mUiSizeType, adaptiveWidth);
        int extra = (screenWidth - adaptiveWidth) / 2;
        // 设置列表本身的位移以及超出屏幕宽度的处理
        if (arrowX >= extra + AppUIUtils.getDimen(R.dimen.d12)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.leftMargin = arrowX - AppUIUtils.getDimen(R.dimen.d12);
        }
        mActionListView.setLayoutParams(layoutParams);
    }

    /**
     * Size types 2, 3 and 4 scale the width to 60%, 50% and 40%, truncated to int; e.g. type 3
     * with 1080 gives 540, and any other type keeps the full width.
     */
    public int handleContentWidthFromUISize(int uiSize, int originWidth) {
        switch (uiSize) {
            case 2:
                return (int) (originWidth * 0.6f);
            case 3:
                return (int) (originWidth * 0.5f);
            case 4:
                return (int) (originWidth * 0.4f);
            default:
                break;
        }
        return originWidth;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v == mComplainView) {
            if (mOnOptionClickListener != null) {
                mOnOptionClickListener.onOptionClick(mComplainItem);
            }
        } else if (v == mDislikeView) {
            if (mOnOptionClickListener != null) {
                mOnOptionClickListener.onOptionClick(mDislikeItem);
            }
        }
        dismiss();
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public View getViewByType(int type) {
        return mViewMap.get(type);
    }

    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void INVOKESPECIAL_com_tencent_qqlive_qaduikit_common_dialog_QAdFeedBackTipsDialog_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_WindowTokenWeaver_show(QAdBaseActionDialog instance) {
        // Works only when the dialog is a QAdFeedBackTipsDialog, since it is cast to reach
        // showBase; failures are reported like in the other show wrapper and then rethrown.
        try {
            ((QAdFeedBackTipsDialog) instance).showBase();
        } catch (Throwable throwable) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", instance, throwable);
            }
            throw throwable;
        }
    }

    /**
     * Calls the base class show(), skipping this class's override, so the wrapper does not recurse
     * back into show().
     */
    private void showBase() {
        super.show();
    }
}
