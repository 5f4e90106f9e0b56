package com.tencent.qqlive.paylogic;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.qqlive.pay.metadata.Action;
import com.tencent.qqlive.paylogic.model.CheckDownloadCopyrightModel;
import com.tencent.qqlive.paylogic.model.ObserverModel;
import com.tencent.qqlive.paylogic.support.PayLog;
import com.tencent.qqlive.paylogic.support.PayStatusDispatcher;
import com.tencent.qqlive.paylogic.util.AppContext;
import com.tencent.videolite.android.R;

import java.lang.ref.WeakReference;

public class DownloadPayLogicModel implements PayCallback, PayStatusDispatcher.PayStatusListener {

    private interface DownloadStateCallback {
        void onResult(int downloadState, int subCode, String tips, boolean cacheCheckVip, Action action);

        void onError(int errCode);
    }

    private CheckDownloadCopyrightModel downloadModel;
    /**
     * Weak so this model does not keep the activity alive; getActivity returns null once the
     * activity is collected, and that null is passed on to onPayAction.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Kept after the check ends so onLoginState can still report to the caller after a pay action.
     */
    private ResultListener checkListener;
    /**
     * One-shot: innerCallback clears it after each state change, so only the first result for a
     * check is delivered.
     */
    private DownloadStateCallback callback;
    /**
     * The cacheCheckVip of the last result; it stays false until a result arrives and is the value
     * onLoginState reports.
     */
    private boolean isVip;

    public DownloadPayLogicModel(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * Overwrites any callback still waiting from an earlier check.
     */
    private void startCheck(final String cid, final String vid, final String tipsInfo, final DownloadStateCallback callback1) {
        this.callback = callback1;
        requestCopyrightCheck(cid, vid, tipsInfo);
    }

    private void requestCopyrightCheck(String cid, String vid, String tipsInfo) {
        if (downloadModel == null) {
            downloadModel = new CheckDownloadCopyrightModel();
        }
        downloadModel.addListener(innerCallback);
        downloadModel.checkCopyright(0, cid, vid, tipsInfo);
    }

    private ObserverModel.Listener innerCallback = new ObserverModel.Listener() {
        @Override
        public void onStateChanged(ObserverModel model, int finishType, boolean loginFirst, boolean isCacheData, boolean moreData) {
            // finishType 0 means the model has data to read; any other finishType is passed on as
            // the error code.
            if (finishType == 0) {
                int downloadState = downloadModel.getDownloadState();
                int subCode = downloadModel.getDetailCode();
                String detailTips = downloadModel.getDetailTips();
                Action action = downloadModel.getPayAction();
                if (callback != null) {
                    callback.onResult(downloadState, subCode, detailTips, downloadModel.isCacheCheckVip(), action);
                }
            } else {
                if (callback != null) {
                    callback.onError(finishType);
                }
            }
            callback = null;
        }
    };

    /**
     * Only a login acts; a logout is ignored and the registration stays. On login the caller gets
     * state 1 with null tips.
     */
    @Override
    public void onLoginState(boolean login, String account, String areaName) {
        PayLog.debug("DownloadPayLogicModel", "onDownloadPermissionChange " + login);
        if (login) {
            unregisterPermission();
            if (checkListener != null) {
                checkListener.onResult(1, null, isVip);
            }
        }
    }

    @Override
    public void checkDownloadState(String cid, String vid, String tipsInfo, final ResultListener listener) {
        performCheck(cid, vid, tipsInfo, listener);
    }

    /**
     * Every result and every error ends with onDismiss, matching the onShow that runs before the
     * request.
     */
    private void performCheck(String cid, String vid, String tipsInfo, final ResultListener listener) {
        PayLog.debug("DownloadPayLogicModel", "checkDownloadState cid=" + cid + " vid=" + vid);
        checkListener = listener;
        PayLogicConfig.getPayStateProxy().onShow();
        PayLogicConfig.getReportProxy().recordPayVideoRefPageId();

        startCheck(cid, vid, tipsInfo, new DownloadStateCallback() {

            @Override
            public void onResult(int downloadState, int subCode, String tips, boolean cacheCheckVip, Action action) {
                PayLog.debug("DownloadPayLogicModel", "onSuc downloadState=" + downloadState + " detailCode=" + subCode + " detailTips=" + tips + " cacheCheckVip=" + cacheCheckVip);
                if (downloadState == 0) {
                    // For sub-codes 1, 128 or 512 only the server's tips are shown, and the
                    // caller's listener is not called.
                    if (subCode == 1
                            || subCode == 128
                            || subCode == 512) {
                        PayLogicConfig.getPayStateProxy().showToast(tips);
                    } else {
                        if (action != null && !TextUtils.isEmpty(action.url)) {
                            // Registered before the pay action starts, so a login change during
                            // the pay flow reaches onLoginState.
                            PayStatusDispatcher.getInstance().addListener(DownloadPayLogicModel.this);
                            PayLogicConfig.getPermissionProxy().onPayAction(action, getActivity());
                            PayLog.debug("DownloadPayLogicModel", "register permissionListener");
                        } else {
                            PayLogicConfig.getPayStateProxy().showToast(AppContext.getString2(R.string.dq));
                            PayLog.debug("DownloadPayLogicModel", "action null");
                        }
                    }
                } else {
                    // Only a non-zero download state reaches the listener directly; for state 0
                    // the listener hears back only through a later login.
                    if (listener != null) {
                        listener.onResult(downloadState, tips, cacheCheckVip);
                    }
                }
                isVip = cacheCheckVip;
                PayLogicConfig.getPayStateProxy().onDismiss();
            }

            @Override
            public void onError(int errCode) {
                PayLog.debug("DownloadPayLogicModel", "onFail errCode=" + errCode);
                //pass errCode from request to caller
                if (listener != null) {
                    listener.onError(errCode);
                }
                PayLogicConfig.getPayStateProxy().onDismiss();
            }
        });
    }

    @Override
    public void release() {
        unregisterPermission();
    }

    private void unregisterPermission() {
        PayStatusDispatcher.getInstance().removeListener(this);
        PayLog.debug("DownloadPayLogicModel", "unRegister permissionListener");
    }

    /**
     * Pay results and refresh events from the dispatcher are ignored here; only login changes
     * matter.
     */
    @Override
    public void onPayResult(int errCode, String cid, String vid, String payType, String from) {

    }

    @Override
    public void onRefresh() {

    }
}
