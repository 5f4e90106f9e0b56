/*
 * Initializes the Turing SDK and caches three tickets from it. init() configures the SDK with a
 * channel and a privacy-authorization callback. Only a return code of 0 sets mHasInit and starts
 * getAllId. getAllId runs on a background task: it reports start and end timing to QualityReport,
 * stores the taid, encrypted oaid and openid tickets in volatile fields, then notifies
 * TuringdObserver. Before a successful init, getAllId only logs and every getter returns "".
 */
package com.tencent.submarine.business.turingd;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.privacy.PrivacyVersionHelper;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.turingfd.sdk.base.ITuringDID;
import com.tencent.turingfd.sdk.base.TuringIDService;
import com.tencent.turingfd.sdk.base.TuringSDK;

import java.util.Random;

public class TuringDIDManager {
    public static final String TAG = "TuringDIDManager";
    /**
     * Channel value passed to the SDK configuration builder in init.
     */
    private static final int TURING_CHANNEL = 108538;
    /**
     * Return and error code that both init() and the fetched ITuringDID use to signal success.
     */
    private static final int CODE_INIT_SUCCESS = 0;
    private static final TuringDIDManager mManager = new TuringDIDManager();

    /**
     * 是否初始化过sdk了
     */
    private volatile boolean mHasInit = false;

    /**
     * taid ticket
     */
    private volatile String mTaidTicket = null;

    /**
     * 加密后的oaid
     */
    private volatile String mEncryptedOaid = null;

    /**
     * openid ticket
     */
    private volatile String mOpenIdTicket = null;

    /**
     * Static request id and start time, overwritten by each fetch; the catch branch reuses them to
     * close the same report.
     */
    private static String mRequestId = "";

    private static long mRequestTimeMs = -1L;

    private TuringDIDManager() {
    }

    public static TuringDIDManager getInstance() {
        return mManager;
    }

    public void getAllId() {
        if (mHasInit) {
            QQLiveLog.i(TAG, "getAllId: ThreadManager.getInstance().execIo");
            SubmarineThreadManager.getInstance().execTask(() -> {
                try {
                    // 异步获取及回调逻辑
                    mRequestTimeMs = System.currentTimeMillis();
                    // Concatenates a random absolute long with the start time, e.g. random 42 and
                    // time 1000 give "421000".
                    mRequestId = String.valueOf(Math.abs(new Random().nextLong())) + mRequestTimeMs;
                    QualityReport.reportAsyncTaskStart("turing_request", mRequestId, mRequestTimeMs);
                    // 获取图灵服务数据
                    ITuringDID turingDID = TuringIDService.getTuringDID(BasicApplication.getAppContext());
                    long endTime = System.currentTimeMillis();
                    // The SDK error code is passed as the end status, so failed fetches are still
                    // reported before the early return.
                    QualityReport.reportAsyncTaskEnd("turing_request",
                            mRequestId, mRequestTimeMs, endTime, turingDID.getErrorCode());
                    // 错误码为 0 代表图灵服务返回正常
                    if (turingDID.getErrorCode() != CODE_INIT_SUCCESS) {
                        QQLiveLog.i(TAG, "turingDID.getErrorCode() : " + turingDID.getErrorCode());
                        return;
                    }
                    // 获取Did的Ticket
                    // 1.taid ticket
                    mTaidTicket = turingDID.getTAIDTicket();
                    // 2.oaid encrypted ticket
                    mEncryptedOaid = turingDID.getAIDTicket();
                    // 3.openid ticket
                    mOpenIdTicket = turingDID.getOpenIdTicket();
                    QQLiveLog.i(TAG, "getAllId: taid ticket : " + describe(mTaidTicket));
                    QQLiveLog.i(TAG, "getAllId: encryptedOaid ticket : " + describe(mEncryptedOaid));
                    QQLiveLog.i(TAG, "getAllId: openidTicket ticket : " + describe(mOpenIdTicket));

                    // Observers are called on this background task thread, and only after all
                    // three tickets are stored.
                    TuringdObserver.getInstance().notifyTuringdTaked(turingDID);
                } catch (Throwable t) {
                    QQLiveLog.i(TAG, "getAllId: 发生异常 " + Log.getStackTraceString(t));
                    long endTime = System.currentTimeMillis();
                    // Any throwable, including a null ITuringDID, ends the report with the fixed
                    // code 99999 instead of an SDK error code.
                    QualityReport.reportAsyncTaskEnd("turing_request", mRequestId,
                            mRequestTimeMs, endTime, 99999L);
                }
            });
        } else {
            QQLiveLog.i(TAG, "getAllId: 还没初始化sdk");
        }
    }

    // 日志中只记录ticket是否存在，不输出ticket本身
    private static String describe(String ticket) {
        return TextUtils.isEmpty(ticket) ? "empty" : "present";
    }

    public String getEncryptedOaid() {
        if (mHasInit) {
            QQLiveLog.i(TAG, "getEncryptedOaid: " + describe(mEncryptedOaid));
            // A null or empty cached ticket is normalized to "", so callers never receive null.
            return !TextUtils.isEmpty(mEncryptedOaid) ? mEncryptedOaid : "";
        } else {
            QQLiveLog.i(TAG, "getEncryptedOaid: 还没初始化sdk");
            return "";
        }
    }

    public String getOpenIdTicket() {
        if (mHasInit) {
            QQLiveLog.i(TAG, "getOpenIdTicket: " + describe(mOpenIdTicket));
            return !TextUtils.isEmpty(mOpenIdTicket) ? mOpenIdTicket : "";
        } else {
            QQLiveLog.i(TAG, "getOpenIdTicket: 还没初始化sdk");
            return "";
        }
    }

    public String getTaidTicket() {
        if (mHasInit) {
            QQLiveLog.i(TAG, "getTaidTicket: " + describe(mTaidTicket));
            return !TextUtils.isEmpty(mTaidTicket) ? mTaidTicket : "";
        } else {
            QQLiveLog.i(TAG, "getTaidTicket: 还没初始化sdk");
            return "";
        }
    }

    public void init() {
        QQLiveLog.i(TAG, "init: 执行初始化");
        // Turing sdk初始化
        try {
            // The PrivacyVersionHelper::isAuthorized method reference is handed to the SDK as its
            // authorization check, and the builder then applies the channel before init().
            int ret = TuringSDK.createConf(BasicApplication.getAppContext(), PrivacyVersionHelper::isAuthorized)
                    .channel(TURING_CHANNEL).build().init();
            if (ret == CODE_INIT_SUCCESS) {
                QQLiveLog.i(TAG, "init success");
                mHasInit = true;
                // Sets the flag first, because getAllId does nothing unless mHasInit is true.
                getAllId();
            } else {
                QQLiveLog.i(TAG, "init fail:" + ret);
                // A failed or repeated init clears the flag, so the getters fall back to "" and
                // getAllId stops fetching.
                mHasInit = false;
            }
        } catch (Throwable t) {
            mHasInit = false;
            QQLiveLog.i(TAG, "init: 发生异常：" + Log.getStackTraceString(t));
        }
        QQLiveLog.i(TAG, "init: 初始化完成, mHasInit=" + mHasInit);
    }
}
