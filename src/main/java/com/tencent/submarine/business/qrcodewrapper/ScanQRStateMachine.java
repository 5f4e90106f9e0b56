/*
 * Tracks the stage of a QR scan flow as one int state and reports each accepted change to a
 * QRStateListener that updates the UI. Callers move it with goToState or goToStateFromParseResult.
 * A plain transition is rejected only when it would return to scanning from waiting-for-response
 * or result-received, while the force variants skip that check. The listener callback runs before
 * the new state is stored, so getState inside a callback still returns the previous state, and
 * without a listener no transition is stored at all.
 */
package com.tencent.submarine.business.qrcodewrapper;

import androidx.annotation.IntDef;

import com.tencent.qbar.scan.ScanResult;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 二维码扫码流程状态机：管理扫码流程中的状态，以及维护状态转换的规则
 */
public class ScanQRStateMachine {

    private static final String TAG = "ScanQRStateMachine";

    /**
     * Set once in the constructor; when null, every goToState returns before storing the new
     * state.
     */
    private QRStateListener mQRStateListener;

    /**
     * 扫码流程中的状态
     */
    @IntDef({QRState.QR_STATE_INIT, QRState.QR_STATE_NO_CAMERA_PERMISSION, QRState.QR_STATE_SCANNING, QRState.QR_STATE_WAITING_RESPONSE, QRState.QR_STATE_RECEIVE_RESPONSE_RESULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRState {
        // 初始状态
        int QR_STATE_INIT = 0;
        // 设备不支持或者没有授权
        int QR_STATE_NO_CAMERA_PERMISSION = 1;
        // 扫码中
        int QR_STATE_SCANNING = 2;
        // 等待上报扫码结果的回包
        int QR_STATE_WAITING_RESPONSE = 3;
        // 收到上报扫码结果的回包
        int QR_STATE_RECEIVE_RESPONSE_RESULT = 4;
    }

    /**
     * 状态转换时通知UI做出对应的改变
     */
    public interface QRStateListener {

        // 切换到无相机权限状态
        void onNoCameraPermissionState(int preState, int newState);

        // 切换到扫码中状态
        void onScanning(int preState, int newState);

        // 切换到等待扫码结果回包状态
        void onScanningWaitForResponse(int preState, int newState, String showMessage);

        // 切换到结果接收状态
        void onReceivedResponse(int preState, int newState, String showMessage);

        /**
         *  通知UI：当前没有二维码，尝试再次扫描
         */
        void noQRCodeAndTakeOneShot();
    }

    /**
     * 将扫码流程中的关键状态抽象出来
     */
    private int mState;

    /**
     * 构造函数，设置状态监听
     */
    public ScanQRStateMachine(QRStateListener listener) {
        // The first transition starts from INIT, the int default 0, so onNoCameraPermissionState
        // sees preState 0; with a null listener the state stays INIT.
        this.mQRStateListener = listener;
        // 初始为无相机权限状态
        goToState(QRState.QR_STATE_NO_CAMERA_PERMISSION);
    }

    @QRState
    public int getState() {
        return mState;
    }

    /**
     * 根据onParseResult解析的结果转换状态
     *
     * @param result      本地解析结果
     * @param detectedMsg 展示的二维码Msg内容
     */
    public void goToStateFromParseResult(int result, List<ScanResult> detectedMsg) {
        // Each failure code moves to RECEIVE_RESPONSE_RESULT with its own string resource as the
        // message; codes other than the six handled ones leave the state unchanged.
        switch (result) {
            case 0:
                String showMsg = null;
                // Only the first detected result's data is shown; a null or empty list passes null
                // as the message.
                if (detectedMsg != null && detectedMsg.size() > 0) {
                    ScanResult sr = detectedMsg.get(0);
                    showMsg = sr.data;
                }
                // 二维码解析成功
                goToState(QRState.QR_STATE_WAITING_RESPONSE, showMsg);
                break;
            case -1:
                // 扫描失败
                goToState(QRState.QR_STATE_RECEIVE_RESPONSE_RESULT, Utils.getResources().getString(R.string.scan_qr_code_result_fail));
                break;
            case -4://无二维码
                goToState(QRState.QR_STATE_RECEIVE_RESPONSE_RESULT, Utils.getResources().getString(R.string.scan_qr_code_not_recognition));
                break;
            case -3://非法跳转协议
                goToState(QRState.QR_STATE_RECEIVE_RESPONSE_RESULT, Utils.getResources().getString(R.string.scan_qr_code_result_not_jump));
                break;
            case -5:
                // 再次扫描
                goToState(QRState.QR_STATE_SCANNING);
                // The listener is asked for another shot whether or not the move to SCANNING was
                // accepted; from WAITING_RESPONSE or RECEIVE_RESPONSE_RESULT the state stays put,
                // but noQRCodeAndTakeOneShot still fires.
                if (mQRStateListener != null) {
                    mQRStateListener.noQRCodeAndTakeOneShot();
                }
                break;
            case -2://拉起第三方
                goToState(QRState.QR_STATE_RECEIVE_RESPONSE_RESULT, Utils.getResources().getString(R.string.scan_qr_code_jump_3rd_msg));
                break;
            default:
                break;
        }
    }

    /**
     * 将状态机转换到某个状态
     *
     * @param state 要转换的状态
     */
    public void goToState(@QRState int state) {
        // Unforced with a null message, which suits the SCANNING and NO_CAMERA_PERMISSION
        // callbacks since they take no message.
        goToState(state, null);
    }

    /**
     * 将状态机转换到某个状态
     *
     * @param state       要转换的状态
     * @param showMessage 在UI上要显示的信息
     */
    public void goToState(@QRState int state, String showMessage) {
        QQLiveLog.i(TAG,"goToState state " + state + " previous state " + mState);
        // 不允许切换时直接返回
        int previousState = mState;
        // Example: from WAITING_RESPONSE (3), a request for SCANNING (2) is dropped, while from
        // SCANNING (2) a request for WAITING_RESPONSE (3) passes.
        if (!allowUpdateState(previousState, state)) {
            QQLiveLog.i(TAG,"not allow update state");
            return;
        }

        if (mQRStateListener == null) {
            QQLiveLog.i(TAG,"no listener, just return");
            return;
        }

        // INIT has no callback, so a move to it only updates mState; re-entering the current state
        // is allowed and fires its callback again.
        switch (state) {
            case QRState.QR_STATE_WAITING_RESPONSE:
                mQRStateListener.onScanningWaitForResponse(previousState, state, showMessage);
                break;
            case QRState.QR_STATE_RECEIVE_RESPONSE_RESULT:
                mQRStateListener.onReceivedResponse(previousState, state, showMessage);
                break;
            case QRState.QR_STATE_SCANNING:
                mQRStateListener.onScanning(previousState, state);
                break;
            case QRState.QR_STATE_NO_CAMERA_PERMISSION:
                mQRStateListener.onNoCameraPermissionState(previousState, state);
                break;
            default:
                break;
        }
        // Stored after the callback, so the listener gets old and new values while getState still
        // returns the old one.
        mState = state;
    }

    /**
     * 将状态机转换到某个状态
     *
     * @param state 要转换的状态
     * @param force 是否强制转换到state状态
     */
    public void goToState(@QRState int state, boolean force) {
        // Delegates with a null message, for example to force a return to SCANNING after a result
        // has been shown.
        goToState(state, null, force);
    }

    /**
     * 将状态机转换到某个状态
     *
     * @param state       要转换的状态
     * @param showMessage 在UI上要显示的信息
     * @param force       是否强制转换到state状态
     */
    public void goToState(@QRState int state, String showMessage, boolean force) {
        QQLiveLog.i(TAG,"goToState state " + state + " previous state " + mState);

        // 非强制且不允许切换时直接返回
        int previousState = mState;
        // With force true the transition rule is skipped, so the force variants are the only path
        // from WAITING_RESPONSE or RECEIVE_RESPONSE_RESULT back to SCANNING.
        if (!force) {
            if (!allowUpdateState(previousState, state)) {
                QQLiveLog.i(TAG,"not allow update state");
                return;
            }
        }

        // The listener check still applies when forced: without a listener nothing is stored.
        if (mQRStateListener == null) {
            QQLiveLog.i(TAG,"no listener, just return");
            return;
        }

        switch (state) {
            case QRState.QR_STATE_WAITING_RESPONSE:
                mQRStateListener.onScanningWaitForResponse(previousState, state, showMessage);
                break;
            case QRState.QR_STATE_RECEIVE_RESPONSE_RESULT:
                mQRStateListener.onReceivedResponse(previousState, state, showMessage);
                break;
            case QRState.QR_STATE_SCANNING:
                mQRStateListener.onScanning(previousState, state);
                break;
            case QRState.QR_STATE_NO_CAMERA_PERMISSION:
                mQRStateListener.onNoCameraPermissionState(previousState, state);
                break;
            default:
                break;
        }
        // Same ordering as the unforced variant: the callback runs first, then the state is
        // stored.
        mState = state;
    }

    /**
     * 定义状态转换的规则
     * 禁止从：QR_STATE_WAITING_RESPONSE  -> QR_STATE_SCANNING
     *        QR_STATE_RECEIVE_RESPONSE_RESULT -> QR_STATE_SCANNING
     */
    private boolean allowUpdateState(@QRState int currentState, @QRState int targetState) {
        // False only when the target is SCANNING and the current state is 3 or 4; every other
        // pair, including a repeat of the same state, is allowed. Example: (4, 2) gives false ||
        // false, while (4, 3) gives false || true.
        return (QRState.QR_STATE_RECEIVE_RESPONSE_RESULT != currentState
                && QRState.QR_STATE_WAITING_RESPONSE != currentState) || targetState != QRState.QR_STATE_SCANNING;

    }

}
