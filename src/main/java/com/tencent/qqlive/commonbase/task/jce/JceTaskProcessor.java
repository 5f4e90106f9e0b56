/*
 * Runs a stored Jce request as a task-queue task and records the outcome in the shared
 * JceRequestHolder. onHandleTask gets a fresh request id, stores it on the holder and sends the
 * request with this processor as listener. Either finish callback then writes the response and
 * error code into the holder and reports success only when the error code is 0 and a response
 * arrived. readTaskData and writeTaskData turn the holder into UTF-8 Jce bytes for storage and
 * back.
 */
package com.tencent.qqlive.commonbase.task.jce;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.commonbase.task.BaseTaskProcessor;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.route.IProtocolListenerV2;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.route.ProtocolResult;
import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;

public class JceTaskProcessor extends BaseTaskProcessor implements IProtocolListenerV2 {
    private static final String TAG = "JceTaskProcessor";

    public JceTaskProcessor(@NonNull JceRequestHolder data, byte[] key) {
        super(data, key);
    }

    public JceTaskProcessor(byte[] data, byte[] keyData) {
        super(data, keyData);
    }

    @Override
    public JceRequestHolder getData() {
        return (JceRequestHolder) data;
    }

    public boolean mergeParentData(AbstractTaskData abstractTaskData) {
        return false;
    }

    @Override
    public int getErrorCode() {
        return getData().errCode;
    }

    @Override
    public boolean isDataValid() {
        return getData().request != null;
    }

    @Override
    public boolean onHandleTask(@NonNull TaskContext taskContext) {
        JceRequestHolder data = getData();
        // A new id is taken on every run, so a retried task is sent under a different id than its
        // earlier attempt.
        int requestId = JceManagerProxy.get().createRequestId();
        data.requestId = requestId;
        Logger.d(TAG, "onHandleTask -> " + taskContext.getTaskKey()
                + ", request=" + data.request.getClass().getName() + ", requestId=" + requestId);
        // The holder keeps autoFlag as a plain int, which is converted back to the enum here.
        ProtocolManager.AutoFlag autoFlag = ProtocolManager.AutoFlag.valueOf(data.autoFlag);
        // Returns true at once; the result arrives later in one of the onProtocolRequestFinish
        // callbacks, which call notifyTaskFinish.
        JceManagerProxy.get().sendRequest(requestId, -1, autoFlag, data.request, this);
        return true;
    }

    @Override
    public void onProtocolRequestFinish(int seqNo, int errCode, JceStruct request, JceStruct response) {
        Logger.d(TAG, "onProtocolRequestFinish -> errCode=" + errCode
                + ", request=" + request.getClass().getName() + ", requestId=" + seqNo);
        JceRequestHolder data = getData();
        data.response = response;
        data.errCode = errCode;
        notifyTaskFinish(isRequestSuccess(errCode, response));
    }

    @Override
    public void onProtocolRequestFinishV2(int seqNo, int errCode, JceStruct request, JceStruct response, ProtocolResult protocolResult) {
        Logger.d(TAG, "onProtocolRequestFinishV2 -> errCode=" + errCode
                + ", request=" + request.getClass().getName() + ", requestId=" + seqNo);
        JceRequestHolder data = getData();
        data.response = response;
        data.errCode = errCode;
        // Only the V2 callback carries a response head; the plain callback leaves responseHead
        // unchanged.
        data.responseHead = protocolResult.responseHead;
        notifyTaskFinish(isRequestSuccess(errCode, response));
    }

    public Object readTaskData(byte[] dataBytes) {
        JceRequestHolder holder = new JceRequestHolder();
        JceInputStream jis = new JceInputStream(dataBytes);
        jis.setServerEncoding("UTF-8");
        // The holder's readFrom restores only the request and autoFlag, so every other holder
        // field starts at its default.
        holder.readFrom(jis);
        return holder;
    }

    @Override
    public int updateTriedTimes(int times) {
        // Adds to the running count and returns the new total. triedTimes is not serialized, so a
        // holder read back from storage counts from 0 again.
        return getData().triedTimes += times;
    }

    public byte[] writeTaskData() {
        return getData().toByteArray("UTF-8");
    }

    private boolean isRequestSuccess(int errCode, JceStruct response) {
        // For example, errCode 0 with a null response still counts as a failure.
        return (errCode == 0 && response != null);
    }
}
