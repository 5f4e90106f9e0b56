/*
 * Keeps at most one pending invitation code in memory; the clipboard check finds it and load
 * consumes it. startListening registers a foreground listener once and checks at once. Each check
 * skips empty text or text equal to the last stored value, stores the new text before sending, and
 * on a valid answer overwrites the pending code. load sends a bind request with the scene and
 * clears the code only on success. It then opens the response's action on the main thread before
 * reporting success.
 */
package com.tencent.videolite.android.movement.invitationcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.service.LoadOperator;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.BindInvitationCodeRequest;
import com.tencent.videolite.android.datamodel.litejce.BindInvitationCodeResponse;
import com.tencent.videolite.android.datamodel.litejce.CheckInvitationCodeRequest;
import com.tencent.videolite.android.datamodel.litejce.CheckInvitationCodeResponse;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Invitation codes: while listening, each new clipboard text (one not checked before, kept in
 * ConfigKeys.lastInvitationCodeClipText) is sent to the server, which answers with the invitation
 * code it holds, if any. load (the LoadOperator the H5 movement page and the home search tip call,
 * with their scene) binds that code to the account; the response's action, if valid, is opened.
 */
public class InvitationCodeManager implements LoadOperator {

    private static final String TAG = "InvitationCodeManager";

    /**
     * An eager single instance; the pending code and the listening flag live here, so every caller
     * of getInstance shares them.
     */
    private static final InvitationCodeManager INSTANCE = new InvitationCodeManager();

    /**
     * Written from the network callbacks and read in load; volatile makes the latest value visible
     * across threads. Null or empty means there is nothing to bind.
     */
    private volatile String invitationCode;
    /**
     * Keeps the foreground listener from being added twice. Nothing here resets it or removes the
     * listener once added.
     */
    private boolean listening;

    private final AppLifecycle.AppLifecycleListener foregroundListener = new AppLifecycle.AppLifecycleListener() {
        @Override
        public void onForeground() {
            checkClipboard();
        }
    };

    public static InvitationCodeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the clipboard now and each time the app comes to the foreground; calling it again
     * only checks again.
     */
    public void startListening() {
        if (!listening) {
            listening = true;
            AppLifecycle.getInstance().addListener(foregroundListener);
        }
        // Runs even when already listening, so a repeat call forces a check now.
        checkClipboard();
    }

    void checkClipboard() {
        final String clipText = readClipText();
        // For example, copying "abc" twice sends it once. Copying "xyz" and then "abc" again sends
        // "abc" a second time, because only the last text is kept.
        if (TextUtils.isEmpty(clipText) || clipText.equals(ConfigKeys.lastInvitationCodeClipText.get())) {
            return;
        }
        // Saved before the request, so a failed or empty check still marks the text as seen. It is
        // not sent again until different text has been copied in between.
        ConfigKeys.lastInvitationCodeClipText.setValue(clipText);
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(new CheckInvitationCodeRequest(clipText))
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errCode, Request request, Response response) {
                        Object extra = response == null ? null : response.getExtra();
                        if (errCode == 0 && extra instanceof CheckInvitationCodeResponse) {
                            CheckInvitationCodeResponse rsp = (CheckInvitationCodeResponse) extra;
                            // Only a zero body errCode with a non-empty code replaces the pending
                            // code; an older code survives a check that finds none.
                            if (rsp.errCode == 0 && !TextUtils.isEmpty(rsp.invitationCode)) {
                                invitationCode = rsp.invitationCode;
                                return;
                            }
                            // Only a typed response without a usable code is logged. A non-zero
                            // transport errCode or a body of another type is dropped silently.
                            TraceLog.trace(TAG, "check", "no code, errCode = " + rsp.errCode + " " + rsp.errMsg);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable error) {
                        TraceLog.trace(TAG, "check", "check failed, errCode = " + errCode);
                    }
                })
                .send();
    }

    /**
     * Binds the pending invitation code for the given scene (1 the H5 movement page, 2 the home
     * search tip). Without a pending code, or on any failure, the callback gets onFailed.
     */
    @Override
    public void load(String uniqId, final LoadCallback callback, int scene) {
        // Read once into a local, so a check that replaces the field meanwhile does not change the
        // code this call binds.
        final String code = invitationCode;
        // On this path onFailed runs on the caller's thread, before load returns.
        if (TextUtils.isEmpty(code)) {
            callback.onFailed();
            return;
        }
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(new BindInvitationCodeRequest(code, scene))
                .usePost()
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int errCode, Request request, Response response) {
                        Object extra = response == null ? null : response.getExtra();
                        // Three things count as failure: the transport errCode, a missing or
                        // mistyped body, or the server's own errCode. The pending code is kept in
                        // each case.
                        if (errCode != 0 || !(extra instanceof BindInvitationCodeResponse)
                                || ((BindInvitationCodeResponse) extra).errCode != 0) {
                            callback.onFailed();
                            return;
                        }
                        // Cleared only after a successful bind, so a later load fails fast instead
                        // of binding again. It clears whatever code is pending at this moment.
                        invitationCode = null;
                        final BindInvitationCodeResponse rsp = (BindInvitationCodeResponse) extra;
                        // Opening an action starts UI, so it is posted to the main thread.
                        // onSuccess is reported there too, after the action is opened.
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ActionUtils.isValidAction(rsp.action)) {
                                    // Uses the top activity when there is one, and the application
                                    // context otherwise.
                                    Context context = LifecycleManager.getTopActivity();
                                    ActionUtils.open(context != null ? context : AppGlobals.getAppContext(), rsp.action);
                                }
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errCode, Request request, Response response, Throwable error) {
                        callback.onFailed();
                    }
                })
                .send();
    }

    /**
     * Reads only the first clip item's text. It returns null when there is no context, clipboard,
     * clip, item or text, and checkClipboard treats that like empty text.
     */
    private static String readClipText() {
        Context context = AppGlobals.getAppContext();
        ClipboardManager clipboard = context == null ? null
                : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
