/*
 * Delivers service state, registration state and push content from the push service side. Each
 * state event first calls the register callback kept in PushConfig directly, then sends an in-app
 * broadcast that PushManager's receiver passes on to its listeners. Push content is deduplicated
 * by sequence number and then tried in turn through built-in parsing, the message listener's
 * getInfo, and finally a raw broadcast.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.module.push.bean.PushContentMessage;
import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

class PushStateDispatcher {

    static void dispatchServiceStart(Context context) {
        PushRegisterCallback callback = PushConfig.getRegisterListener();
        if (callback != null) {
            callback.onServiceStart();
        }
        // Non-failure states send code 0; only dispatchRegisterFail sends a real code.
        sendStateBroadcast(context, "action_service_start", 0);
    }

    static void dispatchRegisterStart(Context context) {
        PushRegisterCallback callback = PushConfig.getRegisterListener();
        if (callback != null) {
            callback.onRegisterStart();
        }
        sendStateBroadcast(context, "action_register_start", 0);
    }

    static void dispatchRegisterSuccess(Context context) {
        PushRegisterCallback callback = PushConfig.getRegisterListener();
        if (callback != null) {
            callback.onRegisterSuccess();
        }
        sendStateBroadcast(context, "action_register_suc", 0);
    }

    static void dispatchRegisterFail(Context context, int code) {
        PushRegisterCallback callback = PushConfig.getRegisterListener();
        if (callback != null) {
            callback.onRegisterFail(code);
        }
        sendStateBroadcast(context, "action_register_fail", code);
    }

    static void dispatchPush(Context context, PushContentMessage msg) {
        long seq = msg.getSeq2();
        PushLog.info("PushStateCallBackMgr", "onReceive transId:" + seq);
        //去重处理
        if (PushUtils.isNewMsgSeq(context, seq)) {
            PushUtils.recordMsgSeq(context, seq);
            boolean handle = PushMsgHandler.parseAndHandle(context, msg.getContent(), seq);
            PushLog.info("PushStateCallBackMgr", "onReceive transId:" + seq + " handle:" + handle);
            if (!handle) {
                // Reached when built-in parsing declined: a PushMessage from the listener is
                // stamped with seq and shown, and otherwise the raw text is broadcast for
                // PushManager's receiver.
                PushInfoSource provider = PushConfig.getMessageListener();
                PushMessage msgItem = provider != null ? provider.getInfo(seq, msg.getContent()) : null;
                if (msgItem != null) {
                    msgItem.transId = seq;
                    PushMsgHandler.handleMessage(context, msgItem, msg.getContent());
                } else {
                    sendPushBroadcast(context, seq, msg.getContent());
                }
            }
        } else {
            PushLog.info("PushStateCallBackMgr", "onReceive exist transId:" + seq);
        }
    }

    static int dispatchOtherAppMessage(ThirdPushResponse response) {
        PushLog.info("PushStateCallBackMgr", "onReceiveOtherAppMsg");
        PushInfoSource provider = PushConfig.getMessageListener();
        // Only a listener that is also a ThirdPushHandler can answer; any other listener, or none,
        // gives 0.
        if (provider instanceof ThirdPushHandler) {
            return ((ThirdPushHandler) provider).handleResponse(response);
        }

        return 0;
    }

    static void sendPushBroadcast(Context context, long seq, String msg) {
        Intent intent = new Intent("action_receive_push_msg");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("param_push_msg", msg);
        intent.putExtra("seq_id", seq);
        context.sendBroadcast(intent);
    }

    static void sendStateBroadcast(Context context, String action, int code) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("param_code", code);
        context.sendBroadcast(intent);
    }
}
