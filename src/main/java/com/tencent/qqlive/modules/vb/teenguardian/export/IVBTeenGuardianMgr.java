/*
 * Lists what the teen guardian module asks of its host app: toasts, login state and ids, session
 * code storage, process and protocol flags, password page navigation, the clock, reporting and
 * per-activity dialog decisions.
 */
package com.tencent.qqlive.modules.vb.teenguardian.export;

import android.app.Activity;
import android.content.Context;

import com.tencent.raft.raftannotation.RService;

import java.util.Map;

/**
 * RAFT service annotation: a single instance, available in every process.
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBTeenGuardianMgr {

    void showToastLong(int resId);

    void register(IVBLoginManagerListener loginReceiver);
    String getSessionCode();
    void saveSessionCode(String sessionCode);
    boolean isLogined();

    String getNonLoginId();

    String getLoginId();
    boolean isMainProcess();
    boolean isUsePb();
    void jumpToPasswordActivity(String url, Context context);
    long getCurrentSystemTime();
    void report(Map<String, String> map);
    boolean isShowTeenGuardianDialog(Activity activity);
    int getShowTeenGuardianDialogPageType(Activity activity);
    boolean isDelayShowTeenGuardDialog(Activity activity);
}
