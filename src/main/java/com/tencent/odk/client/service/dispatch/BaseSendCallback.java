/*
 * Turns a raw HTTP result into a call to onSuccess or onFailed in a subclass, and reports each
 * warning or failure code to ErrorReporter with the event count given at construction. onResult
 * parses a 200 reply with a non-empty body as JSON. Every other result goes to handleErrorCode,
 * which maps it to one of the 400x codes. Every call to onResult reaches onSuccess or onFailed.
 */
package com.tencent.odk.client.service.dispatch;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;

import org.json.JSONObject;

public abstract class BaseSendCallback implements ResponseListener {
    public  Context context;
    private String tag;
    /**
     * Count passed with every ErrorReporter call; the constructor always overwrites the initial 1.
     */
    private int eventCount = 1;

    public BaseSendCallback(Context context, String tag, int eventCount) {
        this.context = context;
        this.tag = tag;
        this.eventCount = eventCount;
    }

    @Override
    public void onResult(int code, String msg, Throwable throwable) {
        Logger.debug(tag + " return code: " + code + " result :" + msg + " , error : " + throwable);
        // The do/while(false) runs its body exactly once and has no break, so it adds no control
        // flow.
        do{
        if (code == 200 && !TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonRes = new JSONObject(msg);
                // A reply counts as success only when it holds "ret" equal to 0. For example,
                // {"ret":0,"e":5} reports 4007 with e 5 and still calls onSuccess, while {"ret":1}
                // gives 4003.
                if (jsonRes.has("ret") && 0 == jsonRes.getInt("ret")) {
                    if (jsonRes.has("e")) {
                        ErrorReporter.getInstance(context).report(null, 4007, tag + " error data msg e :" + jsonRes.optInt("e"), eventCount);
                    }
                    onSuccess(jsonRes);
                } else {
                    ErrorReporter.getInstance(context).report(null, 4003, "prase result ret != 0 , result = " + msg, eventCount);
                    onFailed(4003);
                }
            } catch (Throwable e) {
                Logger.error("on event send callback", e);
                ErrorReporter.getInstance(context).report(e, 4006, "prase result error : " + e.toString() + " , result = " + msg, eventCount);
                onFailed(4006);
            }
        } else {
            handleErrorCode(code,msg,throwable);
        }} while (false);
    }

    /**
     * Reached only when the code is not 200 or the body is empty. -1 maps to 4005 with the
     * throwable, and 4008 to 4012 each pass through as their own code. Any other non-200 code,
     * such as 503, becomes 4004 with "error reponse code is 503". A 200 with an empty body becomes
     * 4006.
     */
    private void handleErrorCode(int code, String msg, Throwable throwable) {
        if (code == -1) {
            ErrorReporter.getInstance(context).report(throwable, 4005, msg, eventCount);
            onFailed(4005);
        }  else if (code == 4008) {
            ErrorReporter.getInstance(context).report(null, 4008, msg, eventCount);
            onFailed(4008);
        } else if (code == 4012) {
            ErrorReporter.getInstance(context).report(null, 4012, msg, eventCount);
            onFailed(4012);
        } else if (code == 4011) {
            ErrorReporter.getInstance(context).report(null, 4011, msg, eventCount);
            onFailed(4011);
        } else if (code == 4010) {
            ErrorReporter.getInstance(context).report(null, 4010, msg, eventCount);
            onFailed(4010);
        } else if (code == 4009) {
            ErrorReporter.getInstance(context).report(null, 4009, msg, eventCount);
            onFailed(4009);
        } else if (code!= 200) {
            ErrorReporter.getInstance(context).report(throwable, 4004, "error reponse code is " + code, eventCount);
            onFailed(4004);
        } else if (TextUtils.isEmpty(msg)) {
            ErrorReporter.getInstance(context).report(throwable, 4006, "server return data is empty", eventCount);
            onFailed(4006);
        }

    }

    /**
     * Receives the same 400x code that was just sent to ErrorReporter.
     */
    public abstract void onFailed(int errorCode);

    public abstract void onSuccess(JSONObject data);
}
