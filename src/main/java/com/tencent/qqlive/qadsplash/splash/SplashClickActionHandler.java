package com.tencent.qqlive.qadsplash.splash;

import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Turns the messages of a splash click action into changes of the splash view's state, for the
 * views of {@link SplashManager}: each message id stands for one way of leaving (or keeping) the
 * splash, with the same ids as the template splash's QAdSplashClickActionHandler.
 */
public class SplashClickActionHandler implements BaseAction.ActionCallback {

    /**
     * What the click action did; each call asks the splash view for one state.
     */
    public interface ClickActionListener {
        /** A dialog of the action is shown over the splash. */
        void onLeaveUi();

        /** The splash may stay until it closes by itself. */
        void onStayUi();

        /** Another page opens: the splash leaves at once. */
        void onOpenSubPage();

        /** The action is about to jump out of the app. */
        void onOpenLandingPage();

        /** The landing page opened: the splash leaves, keeping the landing page. */
        void onRestoreUi();

        /** There was nowhere to jump to. */
        void onRequestLinkage();

        /** The landing page was closed. */
        void onJumpOut();
    }

    private static final String TAG = "[Splash]SplashClickActionHandler";

    private final SplashAdLoader loader;
    private final ClickActionListener listener;

    public SplashClickActionHandler(SplashAdLoader loader, ClickActionListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onMessage(ActionMessage message) {
        if (message == null || listener == null) {
            return;
        }
        QAdLog.d(TAG, "onMessage, " + message + ", ad = " + (loader != null ? loader.getAdId() : null));
        switch (message.getId()) {
            case 8:
            case 10:
            case 12:
            case 3:
            case 19:
            case 24:
            case 28:
            case 32:
                listener.onStayUi();
                break;
            case 2:
            case 6:
            case 11:
            case 13:
            case 15:
                listener.onOpenSubPage();
                break;
            case 4:
            case 9:
            case 39:
                listener.onLeaveUi();
                break;
            case 10001:
                listener.onOpenLandingPage();
                break;
            case 14:
                listener.onRestoreUi();
                break;
            case 16:
                listener.onRequestLinkage();
                break;
            case 17:
                listener.onJumpOut();
                break;
            default:
                // Other ids only report; the splash is left as it is.
                break;
        }
    }
}
