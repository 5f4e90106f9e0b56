/*
 * Hosts a half-screen ad landing page inside a fragment and forwards the fragment's lifecycle,
 * activity results and activity launches to a HalfLandingPageWrapper created in onCreate. The
 * wrapper builds either a plain or a red-envelope-rain half page, and this fragment serves as both
 * its page listener and its event listener, passing close, move and open-app events on to a
 * HalfLandingPageListener. The host feeds the current ad position into
 * checkPreloadedLandPageAutoClose, and onMoveEvent stores that position as the last move. The
 * distance between the two positions decides whether the user counts as touching and whether the
 * page closes itself with an animation.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADHalfLandingPageFragment extends ReportAndroidXFragment implements SplitPageEventListener, QADHalfAdPage.QADHalfAdPageEventListener, AdCorePageListener {

    private static final String TAG = "QADHalfLandingPageFragment";

    /**
     * Wrapper that creates half-screen pages and drives their show and close animations. Its
     * fields must be set before createAdPage runs, because they are copied into the page it
     * builds.
     */
    public static class HalfLandingPageWrapper extends QADLandingPageWrapper {

        public boolean isRedEnvelopeRainPage;
        public boolean closeWhenFullScreen;
        public boolean isMaxViewPreload;
        public QADHalfAdPage.QADHalfAdPageEventListener listener;
        public AdCorePageListener adPageListener;

        public HalfLandingPageWrapper(Activity activity, AdCorePageListener adPageListener, boolean isRedEnvelopeRainPage,
                                      boolean closeWhenFullScreen, boolean isMaxViewPreload, QADHalfAdPage.QADHalfAdPageEventListener listener) {
            super(activity);
            this.adPageListener = adPageListener;
            this.isRedEnvelopeRainPage = isRedEnvelopeRainPage;
            this.closeWhenFullScreen = closeWhenFullScreen;
            this.isMaxViewPreload = isMaxViewPreload;
            this.listener = listener;
        }

        /**
         * Does nothing unless the created page is a QADHalfAdPage; in that case adItem must be
         * non-null, since its vrReportMap is read. The exposure report is sent under the
         * "whole_ad_landing_halfscreen" identifier.
         */
        public void showWithAnim(final AdOrderItem adItem) {
            if (mAdPage instanceof QADHalfAdPage) {
                ((QADHalfAdPage) mAdPage).showWithAnim();
                mAdPage.setVrReportMap(adItem.vrReportMap);
                QAdVrExposedClickUtils.doVrOriginExposureReport(adItem, mAdPage, "whole_ad_landing_halfscreen", null);
            }
        }

        public void closeWithAnim() {
            if (mAdPage instanceof QADHalfAdPage) {
                ((QADHalfAdPage) mAdPage).closeWithAnim();
            }
        }

        /**
         * The red-envelope flag picks the subclass. Both branches pass false for isPreloaded and
         * share the same listeners, so the event listener is attached whichever page is built.
         */
        @Override
        public AdCorePage createAdPage() {
            QADHalfAdPage page = null;
            if (isRedEnvelopeRainPage) {
                page = new QADRedEnvelopeRainAdPage(this.mActivity, adPageListener, false, this.useSafeInterface, this.serviceHandler,
                        closeWhenFullScreen, this.isMaxViewPreload);
            } else {
                page = new QADHalfAdPage(this.mActivity, adPageListener, false, this.useSafeInterface, this.serviceHandler,
                        closeWhenFullScreen, this.isMaxViewPreload);
            }
            page.setEventListener(this.listener);

            return page;
        }
    }


    /**
     * Callbacks that the fragment passes on to its host; they stop once onDestroy clears the
     * listener.
     */
    public interface HalfLandingPageListener {
        void onOpenApp(String pkgName, boolean hasCallbackLandingPage);
        void onClose();
        void onMove();
    }

    private HalfLandingPageWrapper adLandingPageWrapper;
    private boolean isMaxViewPreload;
    private boolean isClosed;
    /**
     * Auto-close delay from the arguments. The log treats it as seconds and it is multiplied by
     * 1000 against ad positions, and 0 (the getInt default) turns auto close off.
     */
    private int delayCloseTime;
    private boolean closeWhenFullScreen;

    private HalfLandingPageListener listener;

    /**
     * Window in seconds after the last move during which the user still counts as touching;
     * compared as TOUCH_SECTION_TIME * 1000 position units.
     */
    private static final int TOUCH_SECTION_TIME = 3;
    /**
     * Latest position given to checkPreloadedLandPageAutoClose, and the position onMoveEvent
     * stores as the last move; 0 in adPositionLastMove means no position recorded yet.
     */
    private int adPositionNow;
    private int adPositionLastMove;

    public void setListener(HalfLandingPageListener listener) {
        this.listener = listener;
    }

    public void setDisableDelayLoad(boolean disableDelayLoad) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.setDisableDelayLoad(disableDelayLoad);
        }
    }

    /**
     * The wrapper is resumed before the fragment's own super call, and paused before it in
     * onPause.
     */
    @Override
    public void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    /**
     * Unregisters from split-page events, matching the register in onViewCreated, and drops the
     * listener so callbacks arriving late reach no host.
     */
    @Override
    public void onDestroy() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        SplitPageEventObserver.unregister(this);
        this.listener = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qad_fragment_ad_split_page_h5_container, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The wrapper gets the first chance to handle the intent; the default launch runs only when
     * there is no wrapper or it returns false.
     */
    @Override
    public void startActivity(Intent intent) {
        if (adLandingPageWrapper == null || !adLandingPageWrapper.startActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isRedEnvelopeRainPage = false;
        // With no arguments every option stays at its field default, so closeWhenFullScreen is
        // false in that case even though its argument default is true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isRedEnvelopeRainPage = arguments.getBoolean("is_red_envelope_page", false);
            isMaxViewPreload = arguments.getBoolean("is_maxview_preload", false);
            delayCloseTime = arguments.getInt("half_page_delay_close_time");
            closeWhenFullScreen = arguments.getBoolean("half_page_close_when_fullscreen", true);
        }

        // The fragment is passed twice, once as the page listener and once as the half-page event
        // listener.
        adLandingPageWrapper = new HalfLandingPageWrapper(this.getActivity(), this,isRedEnvelopeRainPage,
                closeWhenFullScreen, isMaxViewPreload, this);
        QAdLog.d(TAG, "onCreate - isRedEnvelopeRainPage:" + isRedEnvelopeRainPage
                + ", isMaxViewPreload:" + isMaxViewPreload
                + ", delayCloseTime:" + delayCloseTime);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page is attached only when the inflated root is a ViewGroup, but event registration
        // happens either way.
        if (view instanceof ViewGroup) {
            if (adLandingPageWrapper != null) {
                adLandingPageWrapper.onCreateFromFragment(view, getArguments());
            }
        }
        SplitPageEventObserver.register(this);
    }

    @Override
    public void onLandingViewWillPresent() {

    }

    @Override
    public void onLandingViewPresented() {


    }

    @Override
    public void onLandingViewWillClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onCloseButtonClicked() {
        //do nothing
    }

    @Override
    public void onLandingViewClosed() {

    }

    /**
     * Records the current position as the last move; the checks below measure against this point.
     */
    @Override
    public void onMoveEvent() {
        this.adPositionLastMove = this.adPositionNow;
        if (listener != null) {
            listener.onMove();
        }
    }

    @Override
    public void onOpenApp(String pkgName, boolean hasCallbackLandingPage) {
        if (listener != null) {
            listener.onOpenApp(pkgName, hasCallbackLandingPage);
        }
    }

    /**
     * For the size-change event, the wrapper is destroyed only when the message is the Integer 2.
     * Any other value, and any other event id, is only logged.
     */
    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        switch (event.eventId){
            // orientation / size changed
            case 19:
                Object msg = event.msg;
                if (msg instanceof Integer) {
                    int orientationWas = (int) msg;
                    if (orientationWas == 2) {
                        QAdLog.d(TAG, "ORIENTATION_CHANGED: " + orientationWas);
                        if (adLandingPageWrapper != null) {
                            adLandingPageWrapper.onDestroy();
                        }
                    }
                }
                break;
            default:
                QAdLog.d(TAG, "event.eventId:" + event.eventId + " is unknown");
                break;
        }
    }

    /**
     * Treats the soft keyboard as showing when the visible frame's bottom is above four fifths of
     * the decor view height. For example, a height of 2000 gives 2000 * 4 / 5 = 1600, so a frame
     * bottom of 1200 returns true. Returns false when there is no activity or no window.
     */
    private boolean isSoftShowing() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        //获取当前根视图在屏幕上显示的大小
        View rootView = window.getDecorView();
        int visibleHeight = rootView.getHeight();
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return visibleHeight * 4 / 5 > r.bottom;
    }


    /**
     * Returns true while the user is touching or typing. For example, now = 10000 and last move =
     * 8500 gives 1500 < 3000, so the result is true. Before any position has been reported both
     * values are 0, so this also returns true.
     */
    public boolean checkPreloadedLandPageInMove() {
        int disTime = adPositionNow - adPositionLastMove;
        if ((disTime) < TOUCH_SECTION_TIME * 1000) {
            QAdLog.i(TAG, "checkPreloadedLandPageInMove user is touching");
            return true;
        }
        if (isSoftShowing()) {
            QAdLog.i(TAG, "checkPreloadedLandPageInMove user is inputting");
            return true;
        }
        QAdLog.i(TAG, "checkPreloadedLandPageInMove user is not touching");
        return false;
    }

    /**
     * The first call, while the last move is still 0, sets the last move to adPosition, so the
     * distance starts at 0. For example, delayCloseTime = 5, last move = 1000 and adPosition =
     * 6500 give 5500 > 5000, which closes the page and returns true.
     */
    public boolean checkPreloadedLandPageAutoClose(int adPosition) {
        this.adPositionNow = adPosition;
        if (adPositionLastMove == 0) {
            adPositionLastMove = adPosition;
        }
        int disTime = adPosition - adPositionLastMove;
        if (delayCloseTime > 0 && disTime > delayCloseTime * 1000) {
            QAdLog.i(TAG, "checkPreloadedLandPageAutoClose adPosition: " + adPosition + ", not move in " + delayCloseTime + "s, closeWithAnim");
            closeWithAnim();
            return true;
        }
        return false;
    }

    /**
     * Always starts the close when a wrapper exists. The return value only reports whether the
     * last move lies within the touch window, using the same arithmetic as
     * checkPreloadedLandPageInMove.
     */
    public boolean closeWithAnimReturnIfInTouching() {
        QAdLog.i(TAG, "closeWithAnimReturnIfInTouching");
        if (adLandingPageWrapper == null) {
            return false;
        }
        closeWithAnim();
        int disTime = adPositionNow - adPositionLastMove;
        if ((disTime) < TOUCH_SECTION_TIME * 1000) {
            QAdLog.i(TAG, "closeWithAnimReturnIfInTouching user is touching");
            return true;
        }
        return false;
    }

    public void showWithAnim(AdOrderItem adItem) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.showWithAnim(adItem);
        }
    }

    /**
     * isClosed is only ever set to true here, so at most one close is posted to the UI thread per
     * fragment and later calls do nothing. The wrapper is read again inside the runnable when it
     * runs.
     */
    public void closeWithAnim() {
        if (!isClosed) {
            isClosed = true;
            QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adLandingPageWrapper != null) {
                        adLandingPageWrapper.closeWithAnim();
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
