/*
 * A popup dialog that lists user actions beside an anchor view and points at it with a top or
 * bottom arrow. On first show, onCreate sets up a full-width transparent window, inflates the list
 * and arrows, lets the subclass fill the list, and estimates the dialog height from the item
 * count. updatePosition then uses that estimate to place the window below the anchor, or above it
 * when there is not enough room. It aligns the arrow with the anchor's centre and plays a scale-in
 * animation from the arrow. show and dismiss act only while the owning Activity is not finishing,
 * and exceptions are logged.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;

abstract class QAdBaseActionDialog extends ReportDialog {

    private static final String TAG = "BaseActionDialog";

    /**
     * The constructor's context is held weakly, so an open dialog does not keep that context
     * reachable through this field.
     */
    private WeakReference<Context> mContextWeakReference;

    public QAdBaseActionDialog(Context context) {
        super(context);
        mContextWeakReference = new WeakReference<>(context);
    }

    public QAdBaseActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContextWeakReference = new WeakReference<>(context);
    }

    /**
     * This is an estimated height, not a measured one, and it decides whether the dialog flips
     * above the anchor.
     */
    private int mDialogHeight;
    private int mWindowGravity = Gravity.LEFT | Gravity.TOP;
    private boolean mIsShowButtomArrow = false;
    private float mDimAmount = 0.5f;
    private long mDurationMillis;
    /**
     * Set in onCreate once the views exist. updatePosition does nothing before that, because the
     * arrows and root view are still null.
     */
    public boolean isInited;

    public LinearLayout mActionListView;

    public View mArrowBottom;
    public View mArrowTop;
    private View mRootView;
    private int mItemHeight;

    public abstract void fillDataToView();
    public abstract int getUserActionCount();

    private int getResuourceId() {
        return R.layout.qad_layout_user_action_dialog;
    }

    private void initDialogHeight() {
        if (mItemHeight <= 0) {
            // If no item height was set, the default is the title size plus two separator sizes.
            int titleHeight = AppUIUtils.getCurrentDimensionPixelSize(new int[]{16}, 32);
            int separatorHeight = AppUIUtils.getCurrentDimensionPixelSize(new int[]{20}, 40);
            mItemHeight = titleHeight + separatorHeight * 2;
        }
        setDialogHeight(mItemHeight);
    }

    private void initView() {
        setContentView(getResuourceId());
        mActionListView = findViewById(R.id.user_action_list);
        setViewDarkFilter(mActionListView);
        mArrowTop = findViewById(R.id.user_action_dialog_arrow_top);
        setViewDarkFilter(mArrowTop);
        mArrowBottom = findViewById(R.id.user_action_dialog_arrow_bottom);
        setViewDarkFilter(mArrowBottom);
        mRootView = findViewById(R.id.root_view);
    }
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The window is fullscreen, transparent and screen-wide with no window animation. The
        // setAnimation scale supplies the entrance animation instead.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (AndroidUtils.hasJellyBean()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppUIUtils.getScreenWidth();
        window.setAttributes(layoutParams);
        window.setWindowAnimations(0);

        View rootView = window.getDecorView();
        if (rootView != null) {
            // Clearing the decor padding lets the list and arrows reach the window edges, so the
            // arrow x values line up with screen coordinates.
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    private void setAnimation(int x, float y) {
        mRootView.clearAnimation();
        // The scale grows from zero, pivoting on the arrow's absolute x and on the top (0) or
        // bottom (1) edge of the root view. This makes the popup appear to come out of its arrow.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, y);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // A duration of 0 means none was set, so 300 ms is used. Before Marshmallow only half of
        // the duration is applied.
        if (mDurationMillis == 0L) {
            mDurationMillis = 300L;
        }
        if (ContextUtils.isMarshmallowOrLater()) {
            scaleAnimation.setDuration(mDurationMillis);
        } else {
            scaleAnimation.setDuration(mDurationMillis / 2);
        }
        // Keeps the final full-size state after the animation ends, instead of snapping back to
        // the start values.
        scaleAnimation.setFillAfter(true);
        mRootView.startAnimation(scaleAnimation);
    }

    private void setDialogHeight(int itemHeight) {
        int paddingHeight = AppUIUtils.getCurrentDimensionPixelSize(new int[]{6}, 12);
        // Example: with a padding of 12 px, a 100 px item height and 3 actions, the estimate is 12
        // + 300 = 312 px.
        mDialogHeight = paddingHeight + itemHeight * getUserActionCount();
    }

    private void setViewDarkFilter(View view) {
        if (view == null) {
            return;
        }
        Drawable d = null;
        if (view instanceof ImageView) {
            ImageView imgView = (ImageView) view;
            d = imgView.getDrawable();
        } else if (view instanceof LinearLayout) {
            d = view.getBackground();
        }
        if (d != null) {
            // mutate gives this view its own drawable state, so the colour filter does not spread
            // to other users of the same resource drawable.
            d.mutate().setColorFilter(ColorUtils.getColor(R.color.skin_ccommentbg, getContext()), PorterDuff.Mode.SRC_ATOP);
        }
    }
    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            // getContext() is unwrapped by one wrapper level to find the Activity. Nothing is
            // dismissed if that Activity is finishing or the dialog is not showing.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void forceShowBottomArrow(boolean isForce) {
        if (isForce) {
            mWindowGravity = Gravity.BOTTOM | Gravity.LEFT;
            mIsShowButtomArrow = true;
        } else {
            mWindowGravity = Gravity.LEFT | Gravity.TOP;
            mIsShowButtomArrow = false;
        }

    }

    public Context getDialogContext() {
        if (mContextWeakReference == null) {
            return null;
        }
        return mContextWeakReference.get();
    }

    public int modifyArrowXValue(int x) {
        // Shifts x by half of the top arrow's width. setArrowXValue places the arrow's right edge
        // at x, so after this shift the arrow is centred on the original x.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        if (layoutParams != null) {
            x += layoutParams.width / 2;
        }
        return x;
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This has to run before initView calls setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindow();
        initView();
        isInited = true;
        // The subclass fills mActionListView here, after initView created it. The height estimate
        // is computed next, so it reads the action count after the fill.
        fillDataToView();
        initDialogHeight();
        setCanceledOnTouchOutside(true);
    }

    public void setArrowXValue(int x) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Both arrows are anchored to the right edge. Example: a 1080 px screen and x = 310
            // give a margin of 770, which puts the arrow's right edge at 310 when the parent spans
            // the screen width.
            layoutParams.rightMargin = AppUIUtils.getScreenWidth() - x;
        }
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mArrowBottom.getLayoutParams();
        if (layoutParams1 != null) {
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.rightMargin = AppUIUtils.getScreenWidth() - x;
        }
    }

    public void setBottomArrowImage(int arrowResId) {
        if (mArrowBottom != null) {
            mArrowBottom.setBackgroundResource(arrowResId);
        }
    }

    public void setDurationMillis(long ms) {
        mDurationMillis = ms;
    }

    public void setItemHeight(int height) {
        mItemHeight = height;
    }

    public void setTopArrowImage(int arrowResId) {
        if (mArrowTop != null) {
            mArrowTop.setBackgroundResource(arrowResId);
        }
    }

    public void setWindowDimAmount(float amount) {
        mDimAmount = amount;
    }

    public void setWindowGravity(int gravity) {
        mWindowGravity = gravity;
    }

    private void showSuper() {
        super.show();
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                // The dialog shows only while that Activity is not finishing. A failure from the
                // show is logged rather than thrown.
                showGuardingWindowToken(this);
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    public void updatePosition(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        int height = view.getMeasuredHeight();
        // x is the horizontal centre of the anchor in window coordinates, and y is its top edge.
        int x = location[0] + view.getMeasuredWidth() / 2;
        updatePosition(y, height, x);
    }

    private void updatePosition(int y, int height, int x) {
        if (!isInited) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(mWindowGravity);

        int screenHeight = AppUIUtils.getScreenHeight();
        int finalY;
        float pivotY;
        // Example: on a 2000 px screen an anchor at y 1700 with height 100 and a 300 px estimate
        // gives 1800 + 300 > 2000. The dialog therefore flips above the anchor to y 1400 with the
        // bottom arrow. An anchor at y 500 fits, so the dialog goes to y 600 with the top arrow.
        if (mIsShowButtomArrow || (y + height) + mDialogHeight > screenHeight) {
            mArrowTop.setVisibility(View.GONE);
            mArrowBottom.setVisibility(View.VISIBLE);
            if (mIsShowButtomArrow) {
                // When the bottom arrow is forced, the gravity set by forceShowBottomArrow is used
                // and y is passed through unchanged. Otherwise the window is moved up by the
                // estimated height.
                finalY = y;
            } else {
                finalY = y - mDialogHeight;
            }
            pivotY = 1;
        } else {
            mArrowTop.setVisibility(View.VISIBLE);
            mArrowBottom.setVisibility(View.GONE);
            finalY = y + height;
            pivotY = 0.0F;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width matches the screen, so the arrow x values computed from screen width line up
        // with the anchor.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = finalY;
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
        x = modifyArrowXValue(x);
        setArrowXValue(x);
        setAnimation(x, pivotY);
    }

    public void updatePosition(int y, int height, int x, int dialogHeight) {
        // This replaces the estimate computed from the item count with a height given by the
        // caller, before the placement check uses it.
        setDialogHeight(dialogHeight);
        updatePosition(y, height, x);
    }

    /**
     * Shows the dialog, recording window token details before rethrowing when showing fails.
     */
    @HookCaller(
            value = "show"
    )
    @HookClass(
            value = "android.app.Dialog",
            scope = Scope.ALL_SELF
    )
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void showGuardingWindowToken(Dialog dialog) {
        // The cast assumes the dialog is a QAdBaseActionDialog. An Exception that is rethrown here
        // reaches show()'s catch and is logged there, while an Error passes on to the caller.
        try {
            ((QAdBaseActionDialog) dialog).showSuper();
        } catch (Throwable e) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            throw e;
        }
    }
}
