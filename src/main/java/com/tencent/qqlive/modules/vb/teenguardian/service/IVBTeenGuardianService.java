/*
 * Defines the teen guardian service contract that callers reach through
 * VBTeenGuardianServiceFactory: queries and actions on teen mode, config and boot dialogs,
 * listener registration, a timer controlled by start and stop, and protobuf requests. Some members
 * work in two steps: a request or the timer is first created around a listener, then sent or
 * started.
 */
package com.tencent.qqlive.modules.vb.teenguardian.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.helper.BusinessConfigController;
import com.tencent.qqlive.modules.vb.teenguardian.adapter.pb.model.TeenGuardianModeSwitchRequest;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGardianTimerListener;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGuardianBaseListener;
import com.tencent.qqlive.ona.protocol.jce.Action;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetSubmarineTeenFeedsResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenConfigOperation;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenPassword;

public interface IVBTeenGuardianService {
    boolean checkLoginEnabled();
    void registerTeenGuardianListener(ITeenGuardianBaseListener listener);
    void unregisterTeenGuardianListener(ITeenGuardianBaseListener listener);
    boolean isRunning();
    long getIntervalTime();
    boolean checkLogoutEnabled();
    boolean needShowSettingEnter();
    void tryToShowBootDialog();
    String getTeenGuardSessionCode();
    void switchMode(boolean open, String entranceId);
    /**
     * Acts only on the request built by createModeSwitchRequest; in the shown implementation the
     * call is dropped if none exists yet.
     */
    void sendSwitchModeRequest(SubmarineTeenPassword password, SubmarineTeenConfigOperation configOperation);
    void onStartTimer();
    void onTime(long currentTime);
    /**
     * Creates the timer that start, stop, clear and isRunning use in the shown implementation, so
     * it has to be called before them.
     */
    void setTeenGuardianTimerListener(ITeenGardianTimerListener teenGuardianTimeListener);
    void stop();
    void goToExitTeenMode();
    BusinessConfigController.BusinessConfigResult checkBusinessConfig(String curBusinessKey);
    boolean canSwitchMode();
    boolean isTeenModeOpen();
    void sendTeenUserTypeRequest();
    boolean isTeenNewUserType();
    Action getCurUserTypeAction();
    void start(long interval);
    void tryShowBootDialogForHomeShow();
    void refreshConfigData();
    void init(Context context);
    void clear();
    /**
     * Only stores a request bound to this listener; sendVerifyRequest is what sends it.
     */
    void createVerifyRequest(IVBPBListener<GetSubmarineTeenFeedsRequest, GetSubmarineTeenFeedsResponse> listener);
    void createModeSwitchRequest(TeenGuardianModeSwitchRequest.ITeenModeSwitchRequestListener listener);
    void sendVerifyRequest();
}
