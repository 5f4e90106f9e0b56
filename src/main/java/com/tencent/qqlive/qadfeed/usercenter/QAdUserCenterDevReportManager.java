/*
 * Gathers timing and state snapshots of the user-center page and its list ad, and hands each one
 * as a key-value map to a listener for developer reporting. One shared instance holds the page
 * start time, the visible item range and a numeric ad status. Callers drive it in page order:
 * entering the page, data load, ad request, response, binding, attaching and exit. Every public
 * method returns at once when the flag read at construction is off. Yes/no fields use 1 for true
 * and 2 for false, and every costTime is milliseconds since the last page entry.
 */
package com.tencent.qqlive.qadfeed.usercenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfeed.usercenter.devreport.QAdUserCenterDevReportListener;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;

public class QAdUserCenterDevReportManager {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static QAdUserCenterDevReportManager mInstance = null;

    private QAdUserCenterDevReportManager() {

    }

    /**
     * Creates the instance on first call under a class-level lock, checking again inside the lock
     * so concurrent first callers get one object.
     */
    public static QAdUserCenterDevReportManager getInstance() {
        if (mInstance == null) {
            synchronized (QAdUserCenterDevReportManager.class) {
                if (mInstance == null) {
                    mInstance = new QAdUserCenterDevReportManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Epoch millis of the last page entry. It stays -1 until onFragmentVisible runs, so a cost
     * computed before then equals the current time plus one.
     */
    private long mStartTime = -1;
    /**
     * Visible list range written as first_last, for example 3_7. It stays empty until
     * updateVisiblePos runs with reporting enabled.
     */
    private String mVisiblePos = "";
    /**
     * Last step reached: 0 entered, 1 loading data, 2 data loaded, 3 ad requested, 4 ad received,
     * 5 response failed or page exited, 6 bound, 7 attached.
     */
    private int mAdStatus = 0;

    private int mFirstVisiblePos = -1;
    private int mLastVisiblePos = -1;

    private QAdUserCenterDevReportListener mListener = new QAdUserCenterDevReportListener();

    /**
     * Read once when the instance is built; no method reads the config again.
     */
    private boolean mEnableDevReport = QAdFeedAdConfig.sEnableUserCenterDevReport.get();

    private @NonNull String getScreenSize() {
        // Joined as width_height, for example 1080_2340.
        return AppUIUtils.getScreenWidth() + "_" + AppUIUtils.getScreenHeight();
    }

    private @NonNull String getViewRect(final View view) {
        int[] location = new int[2];
        // Fills location with the on-screen x then y. The result is x_y_width_height, using the
        // sizes from the view's last measure pass.
        view.getLocationOnScreen(location);
        final int width = view.getMeasuredWidth();
        final int height = view.getMeasuredHeight();
        return location[0] + "_" + location[1] + "_"  + width + "_" + height;
    }

    /**
     * 进入用户中心页面
     */
    public void onFragmentVisible(boolean isCache) {
        if (!mEnableDevReport) {
            return;
        }
        // Resets the status and start time, so every later costTime counts from this entry.
        mAdStatus = 0;
        mStartTime = System.currentTimeMillis();
        final HashMap<String, Object> map = new HashMap<>();
        // The cache flag is sent under the hasAdStub key.
        map.put("hasAdStub", isCache ? 1 : 2);
        map.put("displayScreenSize", getScreenSize());
        map.put("visiblePos", mVisiblePos);
        mListener.onEnterPage(map);
    }

    /**
     * 加载用户中心数据开始
     */
    public void onUserCenterLoadDataBegin() {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 1;
    }

    /**
     * 加载用户中心数据完成
     */
    public void onUserCenterLoadDataFinish(boolean isCache, boolean hasAdStub) {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 2;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("isFromCached", isCache ? 1 : 2);
        map.put("hasAdStub", hasAdStub ? 1 : 2);
        // Sends 1 when the user-center manager already holds list ad info at this moment,
        // otherwise 2.
        map.put("hasReceivedAdData", QAdUserCenterManager.getInstance().getAdPersonalCenterListInfo() != null ? 1 : 2);
        map.put("costTime", System.currentTimeMillis() - mStartTime);
        map.put("visiblePos", mVisiblePos);
        mListener.onUserDataLoadFinish(map);
    }

    /**
     * 发送广告请求
     */
    public void onSendAdRequest() {
        if (!mEnableDevReport) {
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        map.put("isUserCenterInScreen", QAdUserCenterManager.getInstance().isUserCenterVisible() ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mAdStatus = 3;
        mListener.onUserDataAdRequest(map);
    }

    /**
     * 收到广告，正常响应
     */
    public void onReceiveAdResponseSuccess(boolean isShowL2, int adLength, boolean hasAdStub) {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 4;
        // adType is sent as a string: 1 when L2 is shown, 2 otherwise, and the failure path sends
        // 3.
        final String adType = isShowL2 ? "1" : "2";
        final Long costTime = System.currentTimeMillis() - mStartTime;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("adType", adType);
        map.put("adNum", adLength);
        map.put("costTime", costTime);
        map.put("hasAdStub", hasAdStub ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mListener.onUserDataAdResponse(map);
    }

    /**
     * 收到广告，响应失败
     */
    public void onReceiveAdResponseFailed(boolean hasAdStub) {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 5;
        final Long costTime = System.currentTimeMillis() - mStartTime;
        final HashMap<String, Object> map = new HashMap<>();
        // A failed response reuses the success event, with type 3 and zero ads.
        map.put("adType", "3");
        map.put("adNum", 0);
        map.put("costTime", costTime);
        map.put("hasAdStub", hasAdStub ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mListener.onUserDataAdResponse(map);
    }

    /**
     * 广告填充成功
     */
    public void onBindData(final View view) {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 6;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("displayScreenSize", getScreenSize());
        // Takes the view's screen rect at bind time, so view must not be null.
        map.put("adViewRect", getViewRect(view));
        map.put("costTime", System.currentTimeMillis() - mStartTime);
        map.put("isUserCenterInScreen", QAdUserCenterManager.getInstance().isUserCenterVisible() ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mListener.onBindData(map);
    }

    /**
     * 广告展示成功
     */
    public void onAttachToWindow(final View view) {
        if (!mEnableDevReport) {
            return;
        }
        mAdStatus = 7;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("displayScreenSize", getScreenSize());
        map.put("adViewRect", getViewRect(view));
        map.put("costTime", System.currentTimeMillis() - mStartTime);
        map.put("isUserCenterInScreen", QAdUserCenterManager.getInstance().isUserCenterVisible() ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mListener.onAttachToWindow(map);
    }

    /**
     * 退出用户中心页面
     */
    public void onUserCenterPageExit(boolean isClose) {
        if (!mEnableDevReport) {
            return;
        }
        // Captures the status before it is overwritten below, so the report shows the step reached
        // during this visit.
        final int adStatus = mAdStatus;
        // Sends 1 for close and 2 otherwise, the same values as AD_CLOSE and AD_HIDE.
        final int adType = isClose ? 1 : 2;
        final Long costTime = System.currentTimeMillis() - mStartTime;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("adStatus", adStatus);
        map.put("adType", adType);
        map.put("costTime", costTime);
        map.put("visiblePos", mVisiblePos);
        mListener.onExitPage(map);
        // After exit the status reads 5 until the next entry resets it to 0.
        mAdStatus = 5;
    }

    /**
     * 窗口可见
     */
    public void onWindowVisible() {
        if (!mEnableDevReport) {
            return;
        }
        final HashMap<String, Object> map = new HashMap<>();
        // Unlike the other steps, this one leaves the ad status unchanged.
        map.put("costTime", System.currentTimeMillis() - mStartTime);
        map.put("isUserCenterInScreen", QAdUserCenterManager.getInstance().isUserCenterVisible() ? 1 : 2);
        map.put("visiblePos", mVisiblePos);
        mListener.onWindowVisible(map);
    }

    /**
     * 更新mVisiblePos，format("%d_%d", firstPos, lastPos)
     */
    public void updateVisiblePos(final int mFirstVisiblePos, final int mLastVisiblePos) {
        // While reporting is off, the range stays empty and the stored positions stay -1.
        if (!mEnableDevReport) {
            return;
        }
        // Stores the range. For example, (3, 7) makes every later report carry visiblePos 3_7.
        this.mFirstVisiblePos = mFirstVisiblePos;
        this.mLastVisiblePos = mLastVisiblePos;
        this.mVisiblePos = mFirstVisiblePos + "_" + mLastVisiblePos;
    }
}
