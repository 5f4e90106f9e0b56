/*
 * Runs a split ad page where a video player header sits above scrollable web or native content
 * inside a sliding dispatch layout. onCreate finds the views and sizes the player container. It
 * then makes this object the scroll provider for the content area, hands the player a title
 * container, and registers for player events until onDestroy unregisters. The dispatch layout
 * calls canScrollUpVertically to decide whether a drag scrolls the inner content. The answer
 * depends on whether the header is stuck at top, middle or bottom and on the move direction.
 */
package com.tencent.qqlive.qadcommon.splitpage.delegate;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.player.BindSmallTitleParam;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.EventDispatchTargetLayout;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.ScrollProvider;
import com.tencent.qqlive.qadcommon.splitpage.slide.SlideEventDispatchPlanLayout;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

public class SlidePlayerSplitPageDelegate extends SplitPageBaseDelegate implements PlayerEventListener, ScrollProvider {
    /**
     * Pixel sizes are converted from dp once, when the class loads.
     */
    private static final int TITLE_BAR_HEIGHT = QAdUIUtils.dip2px(52f);
    private static final int PLAYER_MIN_HEIGHT = QAdUIUtils.dip2px(202f);
    private static final int PLAYER_VERTICAL_HEIGHT = QAdUIUtils.dip2px(443f);

    private ViewGroup mTitleContainer;
    private SlideEventDispatchPlanLayout mDispatchPlanLayout;
    private EventDispatchTargetLayout mDispatchTargetLayout;
    private View mVideoLayout;

    public SlidePlayerSplitPageDelegate(AdSplitPageActivity adSplitPageActivity) {
        super(adSplitPageActivity);
    }

    @Override
    public int getSplitPageType() {
        return 1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.qad_activity_ad_slide_split_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initScrollable and sendTitleEvent use the fields it
        // fills.
        initView();
        initScrollable();
        sendTitleEvent();
        // Registration here is paired with unregister in onDestroy, so the observer stops calling
        // this delegate after the page is destroyed.
        PlayerEventObserver.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerEventObserver.unregister(this);
    }

    @Override
    public void onEvent(PlayerEvent event) {

    }

    /**
     * Sets the player container to 443dp for vertical streams and 202dp otherwise. It changes the
     * existing params object, and does nothing if the view has no params yet.
     */
    private void configVideoLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
        if (null == layoutParams) {
            return;
        }
        if (null != mParams && mParams.isVerticalStream()) {
            layoutParams.height = PLAYER_VERTICAL_HEIGHT;
        } else {
            layoutParams.height = PLAYER_MIN_HEIGHT;
        }
    }

    @Override
    public View getVrReportRootView() {
        return mDispatchPlanLayout;
    }

    private void initView() {
        mTitleContainer = (ViewGroup) findViewById(R.id.title_layout);
        mDispatchPlanLayout = (SlideEventDispatchPlanLayout) findViewById(R.id.ad_split_page_id);
        mDispatchTargetLayout = (EventDispatchTargetLayout) findViewById(R.id.h5_container);
        mVideoLayout = findViewById(R.id.video_player_container);
        configVideoLayoutHeight();
    }

    private void initScrollable() {
        mDispatchTargetLayout.setProvider(this);
        // Waits 200 ms so the player container has been measured. Its measured height becomes the
        // header maximum and 202dp the minimum, so a vertical stream can collapse from about 443dp
        // to 202dp, while other streams get equal bounds.
        mDispatchPlanLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDispatchPlanLayout.setHeaderMaxHeight(mVideoLayout.getMeasuredHeight());
                mDispatchPlanLayout.setHeaderMinHeight(PLAYER_MIN_HEIGHT);
            }
        }, 200);

    }

    private void sendTitleEvent() {
        // Without a player nothing is bound. Otherwise the small title goes into mTitleContainer
        // at full width and 52dp tall.
        if (null != mSplitPagePlayer) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TITLE_BAR_HEIGHT);
            BindSmallTitleParam param = new BindSmallTitleParam();
            param.viewGroup = mTitleContainer;
            param.params = params;
            mSplitPagePlayer.setBindSmallTitleParam(param);
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        super.onSplitPageEvent(event);
        // Event id 5 pops the dispatch layout up; other ids get only the base handling.
        if (5 == event.eventId) {
            mDispatchPlanLayout.popUp();
        }
    }

    @Override
    public View getScrollableView() {
        // The web-view fragment wins over the native one, and the native fragment counts only if
        // it implements IAdSplitPageVideoNativeFragment. Null means neither applies.
        if (null != mAdSplitPageWebViewFragment) {
            return mAdSplitPageWebViewFragment.getScrollableView();
        } else if (null != mAdSplitPageVideoNativeFragment
                && mAdSplitPageVideoNativeFragment instanceof IAdSplitPageVideoNativeFragment) {
            return ((IAdSplitPageVideoNativeFragment) mAdSplitPageVideoNativeFragment).getScrollableView();
        }
        return null;
    }

    /**
     * canScrollVertically(-1) asks whether content can still scroll toward its top. The second
     * WebView type is checked through its inner view from getView(). A null view from
     * getScrollableView counts as unable to scroll.
     */
    private boolean webViewCanScrollUpVertically() {
        View webView = getScrollableView();
        if (webView instanceof WebView) {
            return webView.canScrollVertically(-1);
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            return ((com.tencent.smtt.sdk.WebView) webView).getView().canScrollVertically(-1);
        } else if (webView instanceof HippyRootView) {
            return ((HippyRootView) webView).canScrollVertically(-1);
        } else {
            return null != webView && webView.canScrollVertically(-1);
        }
    }

    /**
     * True means the content area takes the drag. Stuck at top, direction 1 always scrolls and
     * direction 2 asks the content. Stuck in the middle never scrolls, and at the bottom only
     * direction 2 does.
     */
    @Override
    public boolean canScrollUpVertically() {
        //top
        if (mDispatchPlanLayout.isStickTop()) {
            //首先判断滑动方向
            if (mDispatchPlanLayout.getMoveDirection() == 1) {
                return true;
            } else if (mDispatchPlanLayout.getMoveDirection() == 2) {
                //做webview判断
                return webViewCanScrollUpVertically();
            } else {
                //拖拽可视区域的事件，内部滚动不需要处理
                return false;
            }
        } else if (mDispatchPlanLayout.isStickMiddle()) {
            //middle，直接认为不可以滚动即可
            return false;
        }
        //bottom
        return mDispatchPlanLayout.getMoveDirection() == 2;
    }
}
