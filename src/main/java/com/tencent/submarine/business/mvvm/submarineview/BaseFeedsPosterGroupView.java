/*
 * Shows a full-screen page of feed posters: it inflates a layout with a recycler view, an error
 * view, a title and a bottom swipe animation, then sizes the poster area from the portrait screen
 * dimensions. updateContentSize computes the poster width, height and side gaps into the static
 * contentUiSize shared by all instances. adjustUiLayout applies those values to the content
 * container, the title and the recycler view; it is posted once after init and runs again before
 * every measure. Binding hands the recycler view to the view model, and attach and detach send
 * page and poster exposure reports through SubmarineThreadManager.
 */
package com.tencent.submarine.business.mvvm.submarineview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.component.ui.BaseWebpAnimationView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.swipetoloadlayout.FeedRecycleView;
import com.tencent.submarine.business.mvvm.R;
import com.tencent.submarine.business.mvvm.submarinevm.BaseFeedsPosterGroupVM;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.business.theme.GrayThemeManager;
import com.tencent.submarine.font.core.FontHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BaseFeedsPosterGroupView<VM extends BaseFeedsPosterGroupVM> extends FrameLayout implements MVVMCardView<VM> {
    public VM mViewModel;

    public FeedRecycleView mRecyclerView;

    public BaseWebpAnimationView mBottomAnim;

    public ErrorView mErrorView;

    /**
     * Static, so every instance shares it; it is null until the first updateContentSize call, and
     * each call replaces it with a new object.
     */
    public static UiSizeParams contentUiSize = null;
    //对UI尺寸的配置参数，包含坐标和尺寸
    public static class UiSizeParams {
        public int containerHeight; //容器的高度 == 屏幕的宽度
        public int posterPartWidth;
        public int posterPartHeight;
        public int leftGap;
        public int rightGap;
        /**
         * Parameter order puts height before width, unlike the field order; callers pass
         * (containerHeight, posterHeight, posterWidth, leftGap, rightGap).
         */
        public UiSizeParams(int containerHeight, int poseterPartHeight, int posterPartWidth, int leftGap, int rightGap) {
            this.containerHeight = containerHeight;
            this.posterPartHeight = poseterPartHeight;
            this.posterPartWidth = posterPartWidth;
            this.leftGap = leftGap;
            this.rightGap = rightGap;
        }
    }
    /**
     * Minimum gaps in pixels, resolved from dimension resources once, when the class is
     * initialised.
     */
    public static final int VALUE_MIN_RIGHT_GAP = UIUtils.getDimen(R.dimen.d94);
    public static final int VALUE_MIN_LEFT_GAP = UIUtils.getDimen(R.dimen.d40);

    public static final float PROPORTION_POSTER_WIDTH = 0.6034f;                              //竖版海报宽度占屏幕高度的比例
    public static final float PROPORTION_POSTER_HEIGHT = 0.972f;                              //竖版海报高度占屏幕宽度的比例
    public static final float PROPORTION_TITLE_HEIGHT = 0.096f;                               //标题行高度占屏幕宽度的比例
    /**
     * In updateContentSize, poster height = 0.5756 × poster width; for example, a width of 1412
     * gives a height of about 812.7.
     */
    public static final float RATIO_POSTER_HEIGHT_TO_WIDTH = 0.5756f;

    public BaseFeedsPosterGroupView(Context context) {
        super(context);
        init(context);
    }

    public BaseFeedsPosterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFeedsPosterGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the layout's views exist and the fields are set before any
     * view model is bound; the size adjustment is posted so it runs on the UI thread after
     * construction returns.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_feeds_fix_page, this, true);
        mRecyclerView = findViewById(R.id.top_recycler_view);
        mErrorView = findViewById(R.id.fix_page_error_view);
        mBottomAnim = findViewById(R.id.ll_swipe_up_container);
        // INVISIBLE rather than GONE, so the retry view keeps its space in the error view's
        // layout.
        mErrorView.getRetryView().setVisibility(View.INVISIBLE); //隐藏刷新按钮

        initTitle();
        post(() -> adjustUiLayout());
        GrayThemeManager.getInstance().grayHomeView(this);
    }

    private void initTitle() {
        TextView tvTitle = findViewById(R.id.tv_fix_page_title);
        if (tvTitle == null) {
            return;
        }
        Typeface typeface = FontHelper.Companion.get().getTypeface(FontHelper.FontName.FZCYSJW);
        // When the font is not available the title keeps its default typeface.
        if (typeface != null) {
            tvTitle.setTypeface(typeface);
        }
    }

    //重新计算ui参数，并调整ui位置
    private void adjustUiLayout() {
        //计算渲染尺寸
        boolean needUpdate = updateContentSize();
        // Layout params are written only when updateContentSize reports a change, so repeated
        // measures with unchanged sizes leave them alone.
        if (needUpdate && contentUiSize != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.rl_content_container).getLayoutParams();
            layoutParams.setMargins(contentUiSize.leftGap, 0, contentUiSize.rightGap, 0);

            View titleView = findViewById(R.id.tv_fix_page_title);
            ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            // Title height is 9.6% of containerHeight, but never below the sp_18 dimension; a
            // containerHeight of 1080 gives 103 px.
            titleParams.height = Math.max((int) (PROPORTION_TITLE_HEIGHT * contentUiSize.containerHeight), UIUtils.getDimen(R.dimen.sp_18));
            titleParams.width = contentUiSize.posterPartWidth;
            findViewById(R.id.tv_fix_page_title).setLayoutParams(titleParams);

            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
            marginParams.width = contentUiSize.posterPartWidth;
            marginParams.height = contentUiSize.posterPartHeight;
            mRecyclerView.setLayoutParams(marginParams);
        }
    }

    private boolean updateContentSize() {
        boolean needUpdate = false;
        // For a 1080×2340 portrait screen, screenWidth is 2340 and screenHeight is 1080.
        int screenWidth = UIUtils.getPortraitScreenHeight(); //屏幕逻辑是反的
        int screenHeight = UIUtils.getPortraitScreenWidth();
        int containerHeight = screenWidth;
        // Despite its name, this value caps posterWidth below and is the space from which the gaps
        // are derived.
        float maxPosterHeight = containerHeight - getResources().getDimension(R.dimen.d156);
        float posterWidth = containerHeight * PROPORTION_POSTER_WIDTH;
        //限制海报的宽度
        posterWidth = Math.min(posterWidth, maxPosterHeight - VALUE_MIN_RIGHT_GAP - VALUE_MIN_LEFT_GAP);
        float posterHeight = RATIO_POSTER_HEIGHT_TO_WIDTH * posterWidth;
        //根据海报的高度和最大高度，重新计算海报的宽度
        if (posterHeight / PROPORTION_POSTER_HEIGHT > screenHeight) {
            posterHeight = PROPORTION_POSTER_HEIGHT * screenHeight;
            posterWidth = posterHeight / RATIO_POSTER_HEIGHT_TO_WIDTH;
        }

        // Both gaps stay 0 when half the leftover space is at least VALUE_MIN_RIGHT_GAP.
        int rightGap = 0;
        int leftGap = 0;

        float leftSpace = maxPosterHeight - posterWidth;
        // Otherwise the right gap is set to the minimum and the left gap takes the rest; with
        // maxPosterHeight 2184, posterWidth 2050 and a right gap of 94, half of 134 is 67 < 94, so
        // leftGap is 40.
        if (leftSpace / 2 < VALUE_MIN_RIGHT_GAP) { //若剩余的空间不够最小空间，调整间距
            rightGap = VALUE_MIN_RIGHT_GAP;
            leftSpace = maxPosterHeight - posterWidth - rightGap;
            leftGap = (int) leftSpace;
        }

        // An update is flagged when there is no previous value or any field differs;
        // containerHeight is compared with screenHeight, because that is the value stored below.
        if (contentUiSize == null
                || contentUiSize.rightGap != rightGap
                || contentUiSize.leftGap != leftGap
                || contentUiSize.posterPartWidth != posterWidth
                || contentUiSize.posterPartHeight != posterHeight
                || contentUiSize.containerHeight != screenHeight
        ) {
            needUpdate = true;
        }
        // Replaced on every call, even when nothing changed; the float sizes are truncated to int
        // here.
        contentUiSize = new UiSizeParams(screenHeight, (int) posterHeight, (int) posterWidth, leftGap, rightGap);
        return needUpdate;
    }


    @Override
    @RequiresApi(api = 23)
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // doReportImpl reads mViewModel, so a view model must be bound before the view is attached
        // or detached.
        SubmarineThreadManager.getInstance().execTask(() -> doReportImpl(true));
        // The handler holds the animation weakly and returns false, so it runs only once, the
        // first time this thread's queue goes idle after the view is attached.
        Looper.myQueue().addIdleHandler(new AnimDelayIdleHandler(mBottomAnim));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sends the matching exit events: pgout, imp_end for the refresh element, and imp_end for
        // each poster.
        SubmarineThreadManager.getInstance().execTask(() -> doReportImpl(false));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //1. 计算容器的高度
        //2. 计算容器的左右边框 y > x > 边框
        //3. 计算H，W，P 。 T = PT*H
        adjustUiLayout();
        // adjustUiLayout has already updated the children's layout params, so this measure pass
        // uses the new sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void bindViewModel(VM viewModel) {
        // Rebinding the same view model only asks it to notify its adapter; layout params and the
        // recycler binding are set once for each distinct view model.
        if (viewModel == this.mViewModel) {
            viewModel.notifyAdapter();
            return;
        }
        this.mViewModel = viewModel;
        //全屏显示
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewModel.bindRecyclerView(mRecyclerView);
    }
    /**
     * Sends a page event and a refresh element event that share dt_pgid, then one event per
     * poster; isImp selects the enter names (pgin, imp) or the exit names (pgout, imp_end).
     */
    private void doReportImpl(boolean isImp) {
        HashMap<String, String> params = new HashMap<>();
        params.put("dt_pgid", mViewModel.getPageId());
        VideoReportUtils.reportEvent(isImp ? "pgin" : "pgout", null, params);
        HashMap<String, String> reportMap = new HashMap<>(params);
        reportMap.put("eid", "refresh");
        VideoReportUtils.reportEvent(isImp ? "imp" : "imp_end", null, reportMap);
        doReportPosterLister(isImp);
    }

    public void doReportPosterLister(boolean isImp) {
        for (Map<String, String> posterMap : mViewModel.getPosterReportList()) {
            // Null or empty poster maps are skipped; every other map is copied before eid and
            // dt_pgid are added, so the view model's own maps stay unchanged.
            if (posterMap == null || posterMap.size() < 1) {
                continue;
            }
            HashMap<String, String> dtElement = new HashMap<>(posterMap);
            dtElement.put("eid", "poster");
            dtElement.put("dt_pgid", mViewModel.getPageId());
            VideoReportUtils.reportEvent(isImp ? "imp" : "imp_end", null, dtElement);

        }
    }

    public static class AnimDelayIdleHandler implements MessageQueue.IdleHandler {

        private WeakReference<BaseWebpAnimationView> mAnim;

        public AnimDelayIdleHandler(BaseWebpAnimationView anim) {
            mAnim = new WeakReference<>(anim);
        }

        @Override
        public boolean queueIdle() {
            if (mAnim != null && mAnim.get() != null) {
                mAnim.get().startAnim();
            }
            return false;
        }
    }
}
