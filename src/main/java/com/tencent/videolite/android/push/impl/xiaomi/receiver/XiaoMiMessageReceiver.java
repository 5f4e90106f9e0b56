/*
 * Receives command results and messages from the MiPush SDK. A successful register result stores
 * the returned id and reports it as the Xiaomi push account. A failed register result passes the
 * SDK's reason to the connection manager. An unregister result is passed on whatever its code.
 * Incoming message content is URL-encoded into a scheme URI and opened as an activity in a new
 * task.
 */
package com.tencent.videolite.android.push.impl.xiaomi.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.PushAccountReporter;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "XiaoMiMessageReceiver";

    /**
     * mRegId is the only field here that is ever written. It holds the latest registration id from
     * a successful register result.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        TraceLog.trace(TAG, "", "onReceivePassThroughMessage()   context : " + context + " message : " + message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read defensively, and a missing or short list gives null. For example, a
        // one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // On success, the first command argument becomes the registration id that is reported.
            // The empty string is passed to reportAccount as its third argument.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                PushAccountReporter.reportAccount(mRegId, PushConnectType.TYPE_XIAOMI, "");
            } else {
                PushConnectionManager.getInstance().onRegisterFailed(PushConnectType.TYPE_XIAOMI, message.getReason());
            }
        } else if (MiPushClient.COMMAND_UNREGISTER.equals(command)) {
            // Unregister is forwarded without checking the result code.
            PushConnectionManager.getInstance().onUnregistered();
        }
    }

    @Override
    @Deprecated
    public void onReceiveMessage(Context context, MiPushMessage message) {
        TraceLog.trace(TAG, "", "onReceiveMessage()   var1 : " + context + " var2 : " + message);
        String uri = null;
        try {
            // The whole content becomes a single encoded query parameter, so characters such as &
            // or = stay inside param. For example, content a&b gives param=a%26b.
            uri = "xiaomisimplepush://?param=" + URLEncoder.encode(message.getContent(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 将消息内容封装为 scheme 并打开
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        // A receiver context has no activity task, so Android requires this flag to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AopHelper.startActivityTracked(context, intent);
    }

}
