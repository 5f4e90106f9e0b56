/*
 * Base Android activity that tracks its own lifecycle in flags, registers itself with
 * ActivityListManager under a generated id, and keeps PageRefHolder's current page name up to
 * date. onCreate registers the activity and sets the page name. Each resume then reports a page
 * view unless a subclass turns that off. finish and onDestroy both run the one-time input-method
 * cleanup and remove the activity from the list. Touch events are passed to EventCollector both
 * before and after the superclass dispatches them.
 */
package com.tencent.qqlive.action.jump;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.output.VBCommonReportUtils;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.io.FileDescriptor;
import java.io.PrintWriter;

@Deprecated
public class ActionActivity extends FragmentActivity {

    public static String TAG = "BaseActivity";

    /**
     * Stays 0 unless onCreate assigns an id, which happens only when shouldTrackActivity returns
     * true.
     */
    public int activityId = 0;
    /**
     * Static, so it is shared by every instance. onResume refreshes the page name only while it is
     * true, and it is changed only through setIsAppOnFront.
     */
    public static boolean appOnFront = false;
    /**
     * True from onStart until onStop.
     */
    public boolean mIsOnFrontShow = false;

    // Set in onCreate so the first onResume skips refreshing the page name again
    public boolean pendingRefresh = false;
    /**
     * Set by superFinish before super.finish runs, so isFinishing reports true even if that call
     * throws.
     */
    public boolean finishing;
    /**
     * Set at the start of onDestroy and combined with the platform state in isDestroyed.
     */
    public boolean destroyed;
    /**
     * True after onResume, cleared again by onPause or onStop.
     */
    public boolean resumed;
    /**
     * Sent as "1" or "0" with the next page-view report and then reset by onPageViewFinish.
     */
    public boolean transitional = false;
    /**
     * Whichever of finish or onDestroy runs first performs the input-method cleanup, and this flag
     * stops the other from repeating it.
     */
    public boolean finishHandled = false;

    /**
     * When false, onCreate skips super.onCreate but still registers the activity and sets the page
     * name.
     */
    public boolean createEnabled = true;

    public static void fixInputMethodManagerLeak(Activity destActivity) {
        if (destActivity == null) {
            return;
        }
        Utils.fixInputMethodManagerLeak(destActivity);
    }

    public static boolean getIsAppOnFront() {
        return appOnFront;
    }


    public static void setIsAppOnFront(boolean isAppOnFront) {
        appOnFront = isAppOnFront;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        try {
            super.dump(prefix, fd, writer, args);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e);
        }
    }

    @Override
    public void finish() {
        // The finishing flag is set first. onDestroy also calls removeActivity, so removal can
        // happen twice for one activity.
        superFinish();
        if (!finishHandled) {
            fixInputMethodManagerLeak(this);
            finishHandled = true;
        }
        removeActivity(this);
    }

    public int getActivityId() {
        return activityId;
    }

    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean isDestroyed() {
        // The platform check is used only on API 17 and above. A finishing activity also counts as
        // destroyed here.
        boolean returnValue = destroyed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            returnValue = returnValue || super.isDestroyed();
        }

        return returnValue || isFinishing();
    }

    @Override
    public boolean isFinishing() {
        // The local flag keeps this true when superFinish swallowed an exception from
        // super.finish.
        return finishing || super.isFinishing();
    }

    /**
     * Subclasses return false to skip the page-view event. onResumeReport still sets the page id
     * either way.
     */
    public boolean needReportPageView() {
        return true;
    }

    public boolean isPageResumed() {
        return resumed;
    }

    public void removeActivity(ActionActivity activity) {
        int id = activity.getActivityId();
        ActivityListManager.removeActivity(activity);
        // The id is read before removal. The top id is worked out again only when it belongs to
        // this activity.
        if (id == ActivityListManager.getTopActivityId()) {
            ActivityListManager.updateTopActivity();
        }
    }

    public void onAfterActivityStop() {
        QQLiveLog.i(TAG, "onAfterActivityStop");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QQLiveLog.i(TAG, "onConfigurationChanged " + this);
        // The change is forwarded to the observer and the collector only after the superclass has
        // applied it.
        ActivityConfigurationObserver.onConfigurationChanged(this, newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        QQLiveLog.i(TAG, "onContentChanged " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QQLiveLog.i(TAG, "onCreate: " + this);
        if (createEnabled) {
            super.onCreate(savedInstanceState);
        }
        // Activities that opt out keep activityId at 0 and never enter ActivityListManager.
        if (shouldTrackActivity()) {
            this.activityId = ActivityListManager.createActivityId();
            ActivityListManager.putActivity(this);
        }
        refreshName();
        this.pendingRefresh = true;
    }

    @Override
    public void onDestroy() {
        QQLiveLog.i(TAG, "onDestroy: " + this);
        // Set before super.onDestroy, so isDestroyed is already true while teardown runs.
        this.destroyed = true;
        if (!finishHandled) {
            fixInputMethodManagerLeak(this);
            finishHandled = true;
        }
        super.onDestroy();
        removeActivity(this);
    }

    public void onPageViewFinish() {
        this.transitional = false;
    }

    @Override
    public void onPause() {
        QQLiveLog.i(TAG, "onPause: " + this);
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        QQLiveLog.i(TAG, "onPostCreate " + this);
    }

    @Override
    public void onResume() {
        QQLiveLog.i(TAG, "onResume: " + this);
        super.onResume();
        // The first resume after onCreate skips this, because the name was just set. Later resumes
        // refresh the name only while the app is marked as in front.
        if (!this.pendingRefresh) {
            if (getIsAppOnFront()) {
                refreshName();
            }
        }
        QQLiveLog.d("mta_exp", "--------  base onResume -------" + this + " sIsAppOnFront =" + getIsAppOnFront() + " currentPageId = " + PageRefHolder.getCurrentPageId()
                + " refPageId = " + PageRefHolder.getRefPageId());
        this.pendingRefresh = false;
        this.resumed = true;
        // Runs after resumed is set, so isPageResumed is already true while reporting.
        onResumeReport();
    }

    public void onResumeReport() {
        if (needReportPageView()) {
            VBCommonReportUtils.reportUserEvent("video_jce_page_view"
                    , "isTransitional", transitional ? "1" : "0",
                    "starid", null);
            QQLiveLog.d("pageRef", "RefPageId=" + PageRefHolder.getRefPageId() + "  PageId=" + PageRefHolder.getCurrentPageId());
            QQLiveLog.d("pageRef", "current activity = " + this.getClass().getSimpleName());
            // Clears transitional, so only the first report after setIsTransitional(true) carries
            // "1".
            onPageViewFinish();
        }
        // Runs whether or not a page-view event was sent.
        VBCommonReportUtils.setPageId(this, getPageName());
    }

    @Override
    public void onStart() {
        QQLiveLog.i(TAG, "onStart: " + this);
        super.onStart();
        mIsOnFrontShow = true;
    }

    @Override
    public void onStop() {
        QQLiveLog.i(TAG, "onStop: " + this);
        super.onStop();
        mIsOnFrontShow = false;
        // Also cleared here, in addition to onPause.
        this.resumed = false;
    }

    public void refreshName() {
        String name = getPageName();
        PageRefHolder.setCurrentPageName(name);
        QQLiveLog.d(TAG, "refreshName pageName =" + name);
    }

    public void setIsTransitional(boolean isTransitional) {
        this.transitional = isTransitional;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            // If the platform throws IllegalStateException for the requested value,
            // SCREEN_ORIENTATION_BEHIND is applied instead. The exception is logged only in debug
            // builds.
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            if (QQLiveDebug.isDebug()) {
                QQLiveLog.e(TAG, e);
            }
        }
    }


    public void superFinish() {
        // Marked before the call, and any exception from super.finish is swallowed, so callers
        // never see a failure from finish.
        this.finishing = true;
        try {
            super.finish();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called first with false and true, then with the superclass result and
        // false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * Subclasses return false to stay out of ActivityListManager.
     */
    public boolean shouldTrackActivity() {
        return true;
    }
}
