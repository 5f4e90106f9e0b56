/*
 * Runs a stored protobuf request from a PbRequestHolder as a task-queue task. onHandleTask sends
 * the holder's request, callee, func and page parameters with this processor as listener, then
 * stores the id the send returns. The success and failure callbacks write the error code and
 * response into the holder, plus the response head for the V2 failure, before reporting the
 * outcome. Responses are decoded with the ADAPTER of the class whose name is the request class
 * name with its trailing Request replaced by Response. readTaskData and writeTaskData pass the
 * holder through PbRequestHolder.ADAPTER for storage.
 */
package com.tencent.qqlive.commonbase.task.pb;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.commonbase.task.BaseTaskProcessor;
import com.tencent.qqlive.commonmodules.PbManagerProxy;
import com.tencent.qqlive.protocol.pb.ResponseHead;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener2;
import com.tencent.qqlive.route.v3.pb.PBProtocolResult;
import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class PbTaskProcessor extends BaseTaskProcessor implements IProtocolBufferListener2 {


    private static final String TAG = "PbTaskProcessor";

    private static final String RESPONSE = "Response";
    private static final String REQUEST = "Request";
    /**
     * Seven characters, used to check that Request ends the class name.
     */
    private static final int REQUEST_LENGTH = REQUEST.length();

    public PbTaskProcessor(PbRequestHolder data, byte[] key) {
        super(data, key);
    }

    public PbTaskProcessor(byte[] data, byte[] keyData) {
        super(data, keyData);
    }

    @Deprecated
    @Override
    public Message generatorPbRequest() {
        return null;
    }

    /**
     * Returns null here; it is called once on each run of onHandleTask, and a null result is
     * logged and passed on to the send.
     */
    public Map<String, String> obtainExtraRequestHead() {
        return null;
    }

    @Override
    public Message generatorPbResponse(byte[] pbresponse) {
        ProtoAdapter protoAdapter = getProtoAdapter();
        // With no matching response adapter, the response cannot be decoded at all.
        if (protoAdapter == null) {
            return null;
        }
        // Null or empty bytes give null without decoding. A decode error is rethrown in debug
        // builds; otherwise it is logged and null is returned.
        if (pbresponse != null && pbresponse.length > 0) {
            try {
                return (Message<?, ?>) protoAdapter.decode(pbresponse);
            } catch (Throwable e) {
                Logger.e(TAG, "generatorPbResponse decode exception " + e.toString());
                if (QQLiveDebug.isDebug()) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public PbRequestHolder getData() {
        return (PbRequestHolder) data;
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
        // False when the stored holder's request could not be rebuilt from its class name and
        // bytes.
        return getData().request != null;
    }

    @Override
    public boolean onHandleTask(@NonNull TaskContext taskContext) {
        PbRequestHolder holder = getData();
        Map<String, String> extRequestHead = obtainExtraRequestHead();
        Logger.i(TAG, "extRequestHead=" + (extRequestHead == null ? "null" : extRequestHead.toString()));
        // The request id comes back from the send call and is stored on the holder only after
        // sending. The log below dereferences request, so the request must not be null.
        int request = PbManagerProxy.get().sendRequest(
                holder.request,
                this,
                holder.callee,
                holder.func,
                holder.pageParams,
                extRequestHead);
        Logger.d(TAG, "onHandleTask -> " + taskContext.getTaskKey()
                + ", request=" + holder.request.getClass().getName() + ", requestId=" + request);
        holder.requestId = request;
        return true;
    }

    private ProtoAdapter getProtoAdapter() {
        PbRequestHolder holder = getData();
        // For com.x.GetFooRequest, lastIndexOf returns the length minus 7, so the response class
        // becomes com.x.GetFooResponse. For FooRequestV2, the index is 3 against an expected 5, so
        // the result is null.
        int start = holder.requestClassName.lastIndexOf(REQUEST);
        if (start != holder.requestClassName.length() - REQUEST_LENGTH) {
            return null;
        }
        String responseClassName = holder.requestClassName.substring(0, start) + RESPONSE;
        Class clazz = getClassForName(responseClassName);
        if (clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getField("ADAPTER");
            // Requires a static field whose declared type is exactly ProtoAdapter; any other field
            // is logged and gives null.
            if (Modifier.isStatic(field.getModifiers())
                    && field.getType() == ProtoAdapter.class) {
                return (ProtoAdapter) field.get(null);
            } else {
                Logger.d(TAG, "field error data.toString =" + holder.toString() + "\n hashCode=" + holder.hashCode());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Debug builds throw at once; release builds log and return null.
            if (QQLiveDebug.isDebug()) {
                throw new RuntimeException(e);
            }
            Logger.e(TAG, "getProtoAdapter Exception " + e.toString());
        }
        return null;
    }

    @SuppressWarnings({"rawtypes"})
    public Class getClassForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "getClassForName ClassNotFoundException " + name);
            return null;
        }
    }

    @Override
    public void onPbResponseSucc(int requestId, Message request, Message response) {
        Logger.d(TAG, "onPbResponseSucc -> request=" + request.getClass().getName() + ", requestId=" + requestId);
        // No protocol result is passed, so responseHead keeps whatever it held before.
        updateHolder(0, response, null);
        notifyTaskFinish(true);
    }

    @Override
    public void onPbResponseFail(int requestId, Message request, Message response, int errorCode) {
        Logger.d(TAG, "onPbResponseFail -> errCode=" + errorCode
                + ", request=" + request.getClass().getName() + ", requestId=" + requestId);
        updateHolder(errorCode, response, null);
        notifyTaskFinish(false);
    }

    @Override
    public void onPbResponseFailV2(int requestId, Message request, Message response, int errorCode, PBProtocolResult pbProtocolResult) {
        Logger.d(TAG, "onPbResponseFailV2 -> errCode=" + errorCode
                + ", request=" + request.getClass().getName() + ", requestId=" + requestId);
        updateHolder(errorCode, response, pbProtocolResult);
        notifyTaskFinish(false);
    }

    private void updateHolder(int errorCode, Message response, PBProtocolResult pbProtocolResult) {
        PbRequestHolder holder = getData();
        holder.errCode = errorCode;
        holder.response = response;
        // responseHead is overwritten only when the V2 result carries a ResponseHead; otherwise
        // the earlier value stays.
        if (pbProtocolResult != null && pbProtocolResult.responseHead instanceof ResponseHead) {
            ResponseHead head = (ResponseHead) pbProtocolResult.responseHead;
            holder.responseHead = head;
        }
    }

    public Object readTaskData(byte[] dataBytes) {
        try {
            // Decoding goes through the Builder and the private constructor, which also rebuilds
            // the live request; any failure is logged and null is returned.
            return PbRequestHolder.ADAPTER.decode(dataBytes);
        } catch (Throwable e) {
            Logger.e(TAG, "PbRequestHolder.ADAPTER.decode exception :\n" + e);
        }
        return null;
    }

    @Override
    public int updateTriedTimes(int times) {
        // triedTimes is not in the wire format, so a holder read back from storage counts from 0
        // again.
        return getData().triedTimes += times;
    }

    public byte[] writeTaskData() {
        PbRequestHolder data = getData();
        // The adapter rebuilds the holder from its current request before writing, so a request
        // replaced on the holder is what gets stored.
        return PbRequestHolder.ADAPTER.encode(data);
    }

}
