/*
 * Implements the service contract by forwarding most mode, config, dialog, listener and user-type
 * calls to the TeenGardianManager singleton, while keeping three objects of its own: a verify
 * request, a mode-switch request and a timer. Each starts as null until its create or set method
 * runs. Until then the matching send, start, stop, clear or isRunning call logs the current value
 * and does nothing, or returns false.
 */
package com.tencent.qqlive.modules.vb.teenguardian.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.TeenGardianManager;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.helper.BusinessConfigController;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.helper.TeenGardianTimer;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianModeSwitchRequest;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianVerifyRequest;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGardianTimerListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianBaseListener;
import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenPassword;
import com.tencent.qqlive.qqlivelog.QQLiveLog;

public class VBTeenGuardianService implements IVBTeenGuardianService{
    private static final String TAG = "VBTeenGuardianService";

    /**
     * Built by createVerifyRequest; until then sendVerifyRequest only logs.
     */
    private TeenGuardianVerifyRequest mTeenGuardianVerifyRequest;

    /**
     * Built by createModeSwitchRequest and used only by sendSwitchModeRequest.
     */
    private TeenGuardianModeSwitchRequest mTeenGuardianModeSwitchRequest;

    /**
     * Set by setTeenGuardianTimerListener; start, stop, clear and isRunning each check it for null
     * first.
     */
    private TeenGardianTimer mTeenGardianTimer;

    /**
     * Like most methods here, this only delegates to TeenGardianManager.getInstance() and adds no
     * state or checks of its own to the answer.
     */
    public boolean checkLoginEnabled() {
        return TeenGardianManager.getInstance().checkLoginEnabled();
    }
    public boolean checkLogoutEnabled() {
        return TeenGardianManager.getInstance().checkLogoutEnabled();
    }
    public boolean needShowSettingEnter() {
        return TeenGardianManager.getInstance().needShowSettingEnter();
    }
    public void tryToShowBootDialog() {
        TeenGardianManager.getInstance().tryToShowBootDialog();
    }

    @Override
    public String getTeenGuardSessionCode() {
        return TeenGardianManager.getInstance().getTeenGuardSessionCode();
    }

    /**
     * The entrance id is passed through unchanged; what opening or closing the mode involves is
     * left to the manager.
     */
    public void switchMode(boolean open, String entranceId) {
        TeenGardianManager.getInstance().switchMode(open, entranceId);
    }



    @Override
    public void onStartTimer() {
        TeenGardianManager.getInstance().onStartTimer();
    }

    @Override
    public void onTime(long currentTime) {
        TeenGardianManager.getInstance().onTime(currentTime);
    }

    @Override
    public void goToExitTeenMode() {
        TeenGardianManager.getInstance().goToExitTeenMode();
    }

    @Override
    public BusinessConfigController.BusinessConfigResult checkBusinessConfig(String curBusinessKey) {
        return BusinessConfigController.checkBusinessConfig(curBusinessKey);
    }

    @Override
    public boolean canSwitchMode() {
        return TeenGardianManager.getInstance().canSwitchMode();
    }

    @Override
    public boolean isTeenModeOpen() {
        return TeenGardianManager.getInstance().isTeenModeOpen();
    }

    @Override
    public void sendTeenUserTypeRequest() {
        TeenGardianManager.getInstance().sendTeenUserTypeRequest();
    }

    @Override
    public boolean isTeenNewUserType() {
        return TeenGardianManager.getInstance().isTeenNewUserType();
    }

    @Override
    public Action getCurUserTypeAction() {
        return TeenGardianManager.getInstance().getCurUserTypeAction();
    }

    @Override
    public void tryShowBootDialogForHomeShow() {
        TeenGardianManager.getInstance().tryShowBootDialogForHomeShow();
    }

    @Override
    public void refreshConfigData() {
        TeenGardianManager.getInstance().refreshConfigData();
    }

    @Override
    public void init(Context context) {
        TeenGardianManager.getInstance().init(context);
    }

    @Override
    public void clear() {
        // Logs the timer first, so a call made before any timer exists shows up as null in the
        // log.
        QQLiveLog.i(TAG, "clear: " + mTeenGardianTimer);
        if (mTeenGardianTimer != null) {
            mTeenGardianTimer.clear();
        }
    }

    @Override
    public void createVerifyRequest(IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> listener) {
        mTeenGuardianVerifyRequest = new TeenGuardianVerifyRequest(listener);
    }

    @Override
    public void createModeSwitchRequest(TeenGuardianModeSwitchRequest.ITeenModeSwitchRequestListener listener) {
        mTeenGuardianModeSwitchRequest = new TeenGuardianModeSwitchRequest(listener);
    }

    @Override
    public void sendVerifyRequest() {
        // A call made before createVerifyRequest is logged and ignored; nothing is queued to be
        // sent later.
        QQLiveLog.i(TAG, "sendVerifyRequest: " + mTeenGuardianVerifyRequest);
        if (mTeenGuardianVerifyRequest != null) {
            mTeenGuardianVerifyRequest.sendRequest();
        }
    }

    @Override
    public void sendSwitchModeRequest(SubmarineTeenPassword password, SubmarineTeenConfigOperation configOperation) {
        // The password and operation go straight to the request built by createModeSwitchRequest;
        // without one the call is dropped after logging.
        QQLiveLog.i(TAG, "sendSwitchModeRequest: " + mTeenGuardianModeSwitchRequest);
        if (mTeenGuardianModeSwitchRequest != null) {
            mTeenGuardianModeSwitchRequest.sendSwitchModeRequest(password, configOperation);
        }
    }

    @Override
    public void registerTeenGuardianListener(ITeenGuardianBaseListener listener) {
        TeenGardianManager.getInstance().registerTeenGuardianListener(listener);
    }

    @Override
    public void unregisterTeenGuardianListener(ITeenGuardianBaseListener listener) {
        TeenGardianManager.getInstance().unregisterTeenGuardianListener(listener);
    }

    @Override
    public boolean isRunning() {
        // The log shows whether a timer exists, which separates the two false cases: no timer set,
        // or a timer that is not running.
        QQLiveLog.i(TAG, "isRunning start: " + mTeenGardianTimer);
        return mTeenGardianTimer != null && mTeenGardianTimer.isRunning();
    }

    @Override
    public long getIntervalTime() {
        // Comes from the manager, not from the timer field, so it can differ from the interval
        // last passed to start.
        return TeenGardianManager.getInstance().getIntervalTime();
    }

    @Override
    public void start(long interval) {
        // The interval is passed through as given; with no timer set the call is logged and
        // ignored, so setTeenGuardianTimerListener must run first for the timer to start.
        QQLiveLog.i(TAG, "start: " + mTeenGardianTimer);
        if (mTeenGardianTimer != null) {
            mTeenGardianTimer.start(interval);
        }
    }

    @Override
    public void setTeenGuardianTimerListener(ITeenGardianTimerListener teenGuardianTimeListener) {
        // Each call builds a new timer around this listener and replaces the field, so later
        // start, stop, clear and isRunning act on the new timer only.
        mTeenGardianTimer = new TeenGardianTimer(teenGuardianTimeListener);
    }

    @Override
    public void stop() {
        // Null-checked like start and clear; stop and clear are separate calls on the timer, and
        // this class does not order them.
        QQLiveLog.i(TAG, "stop: " + mTeenGardianTimer);
        if (mTeenGardianTimer != null) {
            mTeenGardianTimer.stop();
        }
    }
}
