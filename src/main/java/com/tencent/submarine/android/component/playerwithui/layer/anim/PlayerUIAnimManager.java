/*
 * Moves the player's overlay views (title, seek bar, function icons, immersive bar, an optional
 * status view and optional background views) between four display states: all, none, seek-only and
 * title-only. There is one public method per source-to-target pair. allToNone, noneToAll,
 * titleOnlyToAll and titleOnlyToNone first call cancelAnimators, then pass a list of 250 ms
 * translation and alpha animators to startAnimators. The other methods set positions and alpha
 * directly. Positions come from getScreenHeight(), each view's layout top and height, and the
 * margins reported by the concrete layout classes. Most methods report a bottom inset to
 * notifyPlayerUIAnimChange and queue an exposure traversal.
 */
package com.tencent.submarine.android.component.playerwithui.layer.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.playerwithui.view.PlayerBottomControlFunctionLayout;
import com.tencent.submarine.android.component.playerwithui.view.PlayerBottomControlImmersiveLayout;
import com.tencent.submarine.android.component.playerwithui.view.PlayerTopControlTitleLayout;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;

/**
 * Player UI 动画管理
 */
public class PlayerUIAnimManager extends BasePlayerUIAnimManager {
    private static final String TAG = "PlayerUIAnimManager";
    /**
     * When hidden, the title is parked above the top edge at Y = -height and made transparent;
     * when shown, it returns to its layout top plus any title margin.
     */
    @NonNull
    private final ViewGroup titleLayout;
    /**
     * When shown, the seek bar sits directly on top of functionIconLayout, and the screen height
     * minus its Y is the inset reported to notifyPlayerUIAnimChange.
     */
    @NonNull
    private final ViewGroup seekLayout;
    @NonNull
    private final ViewGroup functionIconLayout;
    /**
     * Kept at its layout top when the seek bar is hidden; when all controls show, it is moved so
     * its bottom edge touches the seek bar's top.
     */
    @NonNull
    private final ViewGroup immersiveLayout;
    /**
     * Optional and set through setBackGroundViews; it is faded 1 to 0 or 0 to 1 together with
     * topBackgroundView.
     */
    @Nullable
    private View bottomBackgroundView;
    @Nullable
    private View topBackgroundView;
    /**
     * Optional and set through setStatusLayout; every transition that moves or fades it checks it
     * for null first.
     */
    @Nullable
    private View statusLayout;

    /**
     * Stores a fresh AnimatorSet in the inherited animatorSet field, so every manager instance has
     * its own set.
     */
    public PlayerUIAnimManager(@NonNull ViewGroup titleLayout, @NonNull ViewGroup seekLayout,
                               @NonNull ViewGroup functionIconLayout, @NonNull ViewGroup immersiveLayout) {
        this.titleLayout = titleLayout;
        this.seekLayout = seekLayout;
        this.functionIconLayout = functionIconLayout;
        this.immersiveLayout = immersiveLayout;
        animatorSet = new AnimatorSet();
    }

    // When the bottom background already has the target alpha, the top one is not animated either.
    private void addBackgroundAnim(ArrayList<Animator> list, int begin, int end) {
        if (bottomBackgroundView != null) {
            // The exact float comparison works because callers only pass end values of 0 or 1. For
            // example, if the bottom alpha is already 0 when hiding, no background animator is
            // added at all.
            if ((float) end == bottomBackgroundView.getAlpha()) {
                return;
            }
            list.add(buildAlphaAnimator(begin, end, 250, bottomBackgroundView));
        }
        if (topBackgroundView == null || (float) end == topBackgroundView.getAlpha()) {
            return;
        }
        list.add(buildAlphaAnimator(begin, end, 250, topBackgroundView));
    }

    /**
     * Runs the exposure traversal on both end and cancel, so an interrupted show still triggers a
     * traversal.
     */
    private Animator.AnimatorListener getExposureListener() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                runExposureTraverse();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                runExposureTraverse();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        };
    }

    /**
     * Returns 0 when the view is not a PlayerBottomControlFunctionLayout, so the bar then sits
     * flush on the bottom edge.
     */
    private float getFunctionIconLayoutExpectedMargin(ViewGroup viewGroup) {
        return viewGroup instanceof PlayerBottomControlFunctionLayout ? ((PlayerBottomControlFunctionLayout)viewGroup).getExpectedMargin() : 0f;
    }

    private float getImmersiveLayoutExpectedMargin(ViewGroup viewGroup) {
        return viewGroup instanceof PlayerBottomControlImmersiveLayout ? ((PlayerBottomControlImmersiveLayout) viewGroup).getExpectedMargin() : 0f;
    }

    /**
     * Queued through HandlerUtils.post rather than called inline, so it does not run inside the
     * animator callback that triggers it.
     */
    private void runExposureTraverse() {
        HandlerUtils.post(() -> VideoReportUtils.traverseExposure());
    }

    /**
     * Moves no views; it only re-reports the current bottom inset. For example, a screen height of
     * 2000 with the seek bar at Y 1820 reports 180.
     */
    public void allToAll() {
        QQLiveLog.i(TAG, "allToAll");
        notifyPlayerUIAnimChange(-1f, getScreenHeight() - seekLayout.getY());
    }

    public void allToNone() {
        QQLiveLog.i(TAG, "allToNone");
        cancelAnimators();
        ArrayList<Animator> arrayList = new ArrayList<>();
        // getY() - getTop() is the view's current translationY, so each animation starts from
        // wherever the view is now, even partway through an interrupted transition.
        float expectedMargin = functionIconLayout.getY() - functionIconLayout.getTop();
        // The end offset pushes the function bar down by its own height plus its margin. For
        // example, a height of 100 and a margin of 20 give an offset of 120.
        float functionEndY = functionIconLayout.getHeight() + getFunctionIconLayoutExpectedMargin(functionIconLayout);
        arrayList.addAll(buildTransAlphaAnimators(false, expectedMargin, functionEndY, 250, functionIconLayout));
        // The seek bar travels further, by the function bar's offset plus its own height, so it
        // ends below the function bar.
        float seekEndY = functionEndY + seekLayout.getHeight();
        arrayList.addAll(buildTransAlphaAnimators(false, seekLayout.getY() - seekLayout.getTop(), seekEndY, 250, seekLayout));
        // The end offset makes the final Y equal screenHeight - height - margin, so the bar's
        // bottom edge rests one margin above the screen bottom. For example, a screen of 2000,
        // height 150 and margin 20 give Y 1830.
        arrayList.add(buildTranslationYAnimator(immersiveLayout.getY() - immersiveLayout.getTop(),
                (getScreenHeight() - immersiveLayout.getHeight()) - getImmersiveLayoutExpectedMargin(immersiveLayout) - immersiveLayout.getTop(),
                250, immersiveLayout, new TranslationTopAndBottomMarginListener(getScreenHeight(), immersiveLayout)));
        float titleEndY = -titleLayout.getHeight();
        arrayList.addAll(buildTransAlphaAnimators(false, titleLayout.getY() - titleLayout.getTop(), titleEndY, 250, titleLayout));
        if (statusLayout != null) {
            float endY = -statusLayout.getHeight();
            arrayList.addAll(buildTransAlphaAnimators(false, statusLayout.getY() - statusLayout.getTop(), endY, 250, statusLayout));
        }
        // Only background views whose alpha is not already 0 get an animator here.
        addBackgroundAnim(arrayList, 1, 0);
        startAnimators(arrayList, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                runExposureTraverse();
                animator.removeAllListeners();
            }

            // On cancel, each view is snapped to the state a completed hide would reach: bars just
            // below the bottom edge, the title and status above the top edge, and everything
            // transparent. The inset is then reported as the immersive margin.
            @Override
            public void onAnimationCancel(Animator animator) {
                QQLiveLog.i(TAG, "allToNone anim cancel");
                int screenHeight = getScreenHeight();
                functionIconLayout.setY(screenHeight);
                titleLayout.setY(-titleLayout.getHeight());
                if (statusLayout != null) {
                    statusLayout.setY(-statusLayout.getHeight());
                    setViewAlpha(statusLayout, 0);
                }
                seekLayout.setY(screenHeight);
                setViewAlpha(functionIconLayout, 0);
                setViewAlpha(titleLayout, 0);
                setViewAlpha(seekLayout, 0);
                setViewAlpha(bottomBackgroundView, 0);
                setViewAlpha(topBackgroundView, 0);
                animator.removeAllListeners();
                notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
                runExposureTraverse();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Leaves seekLayout where it is. The title and status are reset to their layout top but made
     * transparent, and the function bar is moved below the screen.
     */
    public void allToSeekOnly() {
        QQLiveLog.i(TAG, "allToSeekOnly");
        int screenHeight = getScreenHeight();
        titleLayout.setY(titleLayout.getTop());
        setViewAlpha(titleLayout, 0);
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
            setViewAlpha(statusLayout, 0);
        }
        setViewAlpha(immersiveLayout, 0);
        functionIconLayout.setY(screenHeight);
        setViewAlpha(functionIconLayout, 0);
        runExposureTraverse();
    }

    /**
     * Stops any running animation first, so an in-flight animator cannot overwrite the positions
     * set directly below.
     */
    public void allToTitleOnly() {
        QQLiveLog.i(TAG, "allToTitleOnly");
        cancelAnimators();
        int screenHeight = getScreenHeight();
        functionIconLayout.setY(screenHeight);
        setViewAlpha(functionIconLayout, 0);
        seekLayout.setY(screenHeight);
        setViewAlpha(seekLayout, 0);
        // The immersive bar goes back to its layout top at full alpha, and the reported inset is
        // only its expected margin.
        immersiveLayout.setY(immersiveLayout.getTop());
        setViewAlpha(immersiveLayout, 1);
        titleLayout.setY(titleLayout.getTop());
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
        }
        setViewAlpha(bottomBackgroundView, 0);
        setViewAlpha(topBackgroundView, 0);
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
        runExposureTraverse();
    }

    public void noneToAll() {
        QQLiveLog.i(TAG, "noneToAll");
        cancelAnimators();
        ArrayList<Animator> arrayList = new ArrayList<>();
        int screenHeight = getScreenHeight();
        // A start offset of screenHeight - top places the bar's Y exactly at the bottom edge, just
        // off screen, before it slides up.
        float functionStartY = screenHeight - functionIconLayout.getTop();
        float functionEndY = screenHeight - getFunctionIconLayoutExpectedMargin(functionIconLayout)
                - functionIconLayout.getHeight();
        // For example, with a screen of 2000, a margin of 20, a height of 100 and a top of 1800,
        // functionEndY is 1880, so the bar slides from an offset of 200 to an offset of 80.
        arrayList.addAll(buildTransAlphaAnimators(true, functionStartY, functionEndY - functionIconLayout.getTop(),
                250, functionIconLayout));
        float seekStartY = screenHeight - seekLayout.getTop();
        // The seek bar ends directly above the function bar. Continuing the example with a seek
        // height of 60, seekEndY is 1820, and the inset reported below is 180.
        float seekEndY = functionEndY - seekLayout.getHeight();
        arrayList.addAll(buildTransAlphaAnimators(true, seekStartY, seekEndY - seekLayout.getTop(), 250, seekLayout));
        // The inset is reported before the animators start and uses the final seek position, not
        // the current one.
        notifyPlayerUIAnimChange(-1f, screenHeight - seekEndY);
        float immersiveStartY = immersiveLayout.getY() - immersiveLayout.getTop();
        // The end offset puts the immersive bar's bottom edge at seekEndY. For example, a height
        // of 150 gives a final Y of 1670.
        float height = seekEndY - immersiveLayout.getHeight() - immersiveLayout.getTop();
        arrayList.add(buildTranslationYAnimator(immersiveStartY, height, 250, immersiveLayout, new TranslationTopAndBottomMarginListener(screenHeight, immersiveLayout)));
        float titleStartY = -titleLayout.getHeight();
        float titleMargin = 0f;
        if (titleLayout instanceof PlayerTopControlTitleLayout) {
            titleMargin = ((PlayerTopControlTitleLayout) titleLayout).getExpectedMargin();
        }
        // The top terms cancel, so the end offset is just titleMargin. The title slides down from
        // fully above the screen to its layout top plus that margin.
        arrayList.addAll(buildTransAlphaAnimators(true, titleStartY, titleMargin + titleLayout.getTop() - titleLayout.getTop(), 250, titleLayout));
        if (statusLayout != null) {
            // The status view slides from one height above its position to an offset of 0, which
            // is its layout top.
            arrayList.addAll(buildTransAlphaAnimators(true, -statusLayout.getHeight(), statusLayout.getTop() - statusLayout.getTop(), 250, statusLayout));
        }
        addBackgroundAnim(arrayList, 0, 1);
        startAnimators(arrayList, getExposureListener());
    }

    /**
     * Moves nothing; it only reports the immersive margin as the inset.
     */
    public void noneToNone() {
        QQLiveLog.i(TAG, "noneToNone");
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
    }

    public void noneToSeekOnly() {
        QQLiveLog.i(TAG, "noneToSeekOnly");
        cancelAnimators();
        float screenHeight = getScreenHeight();
        // This uses the same formula as the shown seek position in noneToAll. For example, 2000 -
        // 20 - 100 - 60 gives 1820.
        float seekY = screenHeight - getFunctionIconLayoutExpectedMargin(functionIconLayout)
                - functionIconLayout.getHeight() - seekLayout.getHeight();
        seekLayout.setY(seekY);
        setViewAlpha(seekLayout, 1);
        setViewAlpha(immersiveLayout, 0);
        notifyPlayerUIAnimChange(-1f, screenHeight - seekLayout.getY());
        runExposureTraverse();
    }

    public void noneToTitleOnly() {
        QQLiveLog.i(TAG, "noneToTitleOnly");
        titleLayout.setY(titleLayout.getTop());
        setViewAlpha(titleLayout, 1);
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
            setViewAlpha(statusLayout, 1);
        }
        immersiveLayout.setY(immersiveLayout.getTop());
        setViewAlpha(immersiveLayout, 1);
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
        runExposureTraverse();
    }

    public void seekOnlyToAll() {
        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();
        // Each extra value is the gap between this class's screen size and the one UIUtils returns
        // for the app context.
        int extraScreenHeight = screenHeight - UIUtils.getScreenHeight(BasicConfig.getContext());
        int extraScreenWidth = screenWidth - UIUtils.getScreenWidth(BasicConfig.getContext());
        float functionIconY = screenHeight - getFunctionIconLayoutExpectedMargin(functionIconLayout) - functionIconLayout.getHeight();
        if (screenHeight > screenWidth) {
            // In portrait, the function bar moves up by the extra height minus the extra width,
            // where each extra is getScreenHeight()/getScreenWidth() minus the UIUtils value for
            // the same context. Example: a 2400x1080 player against UIUtils 2300x1080 gives extras
            // 100 and 0, so functionIconY moves 100 px higher.
            functionIconY -= extraScreenHeight - extraScreenWidth;
        }
        QQLiveLog.i(TAG, "seekOnlyToAll:" + extraScreenHeight + " " + extraScreenWidth);
        functionIconLayout.setY(functionIconY);
        setViewAlpha(functionIconLayout, 1);
        // The seek bar, then the immersive bar, are stacked upward from the function bar's
        // position, matching the final layout of noneToAll.
        float endY = functionIconY - seekLayout.getHeight();
        seekLayout.setY(endY);
        setViewAlpha(seekLayout, 1);
        notifyPlayerUIAnimChange(-1f, screenHeight - endY);
        float immersiveY = endY - immersiveLayout.getHeight();
        immersiveLayout.setY(immersiveY);
        setViewAlpha(immersiveLayout, 1);
        float titleMargin = 0f;
        if (titleLayout instanceof PlayerTopControlTitleLayout) {
            titleMargin = ((PlayerTopControlTitleLayout) titleLayout).getExpectedMargin();
        }
        // Unlike the bars, the title is placed with setY directly, at its layout top plus the
        // title margin when the view type provides one.
        float top = titleMargin + titleLayout.getTop();
        titleLayout.setY(top);
        if (statusLayout != null) {
            float top2 = statusLayout.getTop();
            statusLayout.setY(top2);
            setViewAlpha(statusLayout, 1);
        }
        setViewAlpha(titleLayout, 1);
        setViewAlpha(bottomBackgroundView, 1);
        setViewAlpha(topBackgroundView, 1);
        runExposureTraverse();
    }

    public void seekOnlyToNone() {
        QQLiveLog.i(TAG, "seekOnlyToNone");
        cancelAnimators();
        float topY = getScreenHeight();
        // The seek bar's Y is set to the bottom screen edge, and it is faded to 0.
        seekLayout.setY(topY);
        setViewAlpha(seekLayout, 0);
        setViewAlpha(immersiveLayout, 1);
        setViewAlpha(bottomBackgroundView, 0);
        setViewAlpha(topBackgroundView, 0);
        // The inset falls back to the immersive margin, the same value used by the other
        // transitions that hide the seek bar.
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
        runExposureTraverse();
    }

    /**
     * Shows the title, status and immersive bar at their layout tops, and parks the seek bar at
     * the bottom edge, transparent.
     */
    public void seekOnlyToTitleOnly() {
        QQLiveLog.i(TAG, "seekOnlyToTileOnly");
        titleLayout.setY(titleLayout.getTop());
        setViewAlpha(titleLayout, 1);
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
            setViewAlpha(statusLayout, 1);
        }
        immersiveLayout.setY(immersiveLayout.getTop());
        setViewAlpha(immersiveLayout, 1);
        float topY = getScreenHeight();
        seekLayout.setY(topY);
        setViewAlpha(seekLayout, 0);
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
        runExposureTraverse();
    }

    /**
     * Either argument may be null. addBackgroundAnim then skips that view, and the code passes it
     * to setViewAlpha unchecked.
     */
    public void setBackGroundViews(@Nullable View bottomBackgroundView, @Nullable View topBackgroundView) {
        this.bottomBackgroundView = bottomBackgroundView;
        this.topBackgroundView = topBackgroundView;
    }

    public void setStatusLayout(View statusLayout) {
        this.statusLayout = statusLayout;
    }

    /**
     * marginFlag is only forwarded to the immersive bar's TranslationTopAndBottomMarginListener.
     * The title is not animated here, only the status view is.
     */
    public void titleOnlyToAll(boolean marginFlag) {
        QQLiveLog.i(TAG, "titleOnlyToAll");
        cancelAnimators();
        ArrayList<Animator> arrayList = new ArrayList<>();
        float height = getScreenHeight();
        float functionEndY = height - getFunctionIconLayoutExpectedMargin(functionIconLayout)
                - functionIconLayout.getHeight();
        // The start offsets are 0, so both bars begin from their layout top and not from their
        // current Y.
        arrayList.addAll(buildTransAlphaAnimators(true, 0f, functionEndY - functionIconLayout.getTop(), 250,
                functionIconLayout));
        float seekEndY = functionEndY - seekLayout.getHeight();
        arrayList.addAll(buildTransAlphaAnimators(true, 0f, seekEndY - seekLayout.getTop(), 250, seekLayout));
        notifyPlayerUIAnimChange(-1f, height - seekEndY);
        // The immersive bar animates from offset 0 to a position directly above the seek bar's
        // final Y, as in noneToAll.
        float immersiveEndY = seekEndY - immersiveLayout.getHeight() - immersiveLayout.getTop();
        arrayList.add(buildTranslationYAnimator(0f, immersiveEndY, 250, immersiveLayout,
                new TranslationTopAndBottomMarginListener((int)height, immersiveLayout, marginFlag)));
        if (statusLayout != null) {
            arrayList.addAll(buildTransAlphaAnimators(true, -statusLayout.getHeight(), statusLayout.getTop() - statusLayout.getTop(), 250, statusLayout));
        }
        addBackgroundAnim(arrayList, 0, 1);
        startAnimators(arrayList, getExposureListener());
    }

    public void titleOnlyToNone() {
        QQLiveLog.i(TAG, "titleOnlyToNone");
        cancelAnimators();
        ArrayList<Animator> arrayList = new ArrayList<>();
        arrayList.addAll(buildTransAlphaAnimators(false, titleLayout.getY() - titleLayout.getTop(), -titleLayout.getHeight(), 250, titleLayout));
        if (statusLayout != null) {
            arrayList.addAll(buildTransAlphaAnimators(false, statusLayout.getY() - statusLayout.getTop(), -statusLayout.getHeight(), 250, statusLayout));
        }
        // The immersive bar is snapped to its layout top before the animators start and is not
        // animated itself.
        immersiveLayout.setY(immersiveLayout.getTop());
        addBackgroundAnim(arrayList, 1, 0);
        startAnimators(arrayList, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animator.removeAllListeners();
                runExposureTraverse();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                animator.removeAllListeners();
                runExposureTraverse();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Applied directly with no animation: the seek bar is placed above the function bar's slot,
     * and the title, status and immersive bar are made transparent.
     */
    public void titleOnlyToSeekOnly() {
        QQLiveLog.i(TAG, "titleOnlyToSeekOnly");
        float height = getScreenHeight();
        float seekY = height - getFunctionIconLayoutExpectedMargin(functionIconLayout)
                - functionIconLayout.getHeight() - seekLayout.getHeight();
        seekLayout.setY(seekY);
        setViewAlpha(seekLayout, 1);
        titleLayout.setY(titleLayout.getTop());
        setViewAlpha(titleLayout, 0);
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
            setViewAlpha(statusLayout, 0);
        }
        setViewAlpha(immersiveLayout, 0);
        notifyPlayerUIAnimChange(-1f, height - seekLayout.getY());
        runExposureTraverse();
    }

    /**
     * Re-applies the title-only layout without cancelling animators: the immersive bar is at its
     * top and opaque, and the backgrounds are transparent.
     */
    public void titleOnlyToTitleOnly() {
        immersiveLayout.setY(immersiveLayout.getTop());
        setViewAlpha(immersiveLayout, 1);
        titleLayout.setY(titleLayout.getTop());
        if (statusLayout != null) {
            statusLayout.setY(statusLayout.getTop());
        }
        setViewAlpha(bottomBackgroundView, 0);
        setViewAlpha(topBackgroundView, 0);
        notifyPlayerUIAnimChange(-1f, getImmersiveLayoutExpectedMargin(immersiveLayout));
        runExposureTraverse();
    }
}
