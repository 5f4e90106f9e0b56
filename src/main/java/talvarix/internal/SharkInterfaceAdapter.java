/*
 * Turns each IOuterSharkInterface call into an android.os.Message and hands it straight to the
 * wrapped Handler.Callback on the calling thread, so the callback decides what each request does.
 * The message's what code names the operation, from 1 for getGuid to 10 for pullConch. Small ints
 * travel in arg1 and arg2, and richer arguments go into a JSONObject or as the bare listener in
 * obj. The two getters read their answer back from msg.obj after handleMessage returns, and each
 * method swallows any Throwable through Logger.noop.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Message;

import dualsim.common.IOuterSharkInterface;

import org.json.JSONObject;

public final class SharkInterfaceAdapter implements IOuterSharkInterface {
    /**
     * If this is null, every method falls into its catch block: the getters return null and the
     * other methods do nothing.
     */
    public Handler.Callback callback;

    public SharkInterfaceAdapter(Handler.Callback cb) {
        this.callback = cb;
    }

    /**
     * For example, createMessage(4, 12, 1, cb) gives what 4, arg1 12, arg2 1 and obj cb.
     */
    public static Message createMessage(int what, int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendShark(final int cmdId, final byte[] data, final int sharkFlag, final IOuterSharkInterface.ISharkCallBackPro callBack) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmdId", cmdId);
            // The byte array and the callback are stored as plain object values, so the handler
            // must take them out with get rather than read them from the JSON text.
            obj.put("req", data);
            obj.put("flag", sharkFlag);
            obj.put("callback", callBack);
            Message msg = createMessage(3, 0, 0, obj);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendSharkPushResult(int channel, long id, int cmdId, byte[] result) {
        try {
            JSONObject obj = new JSONObject();
            // The channel argument is stored under "scSashimiSeqNo" and id under "pushId".
            obj.put("scSashimiSeqNo", channel);
            obj.put("pushId", id);
            obj.put("cmdId", cmdId);
            obj.put("pushResult", result);
            Message msg = createMessage(6, 0, 0, obj);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void reportConchResult(long notificationId, long pollingId, int cmdId, int i, int seqNo, int result) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("taskId", notificationId);
            obj.put("taskSeqno", pollingId);
            obj.put("cmdId", cmdId);
            // Argument i goes under "conchSeqno" and seqNo under "phase", so the key names, not
            // the parameter names, fix what each value means.
            obj.put("conchSeqno", i);
            obj.put("phase", seqNo);
            obj.put("result", result);
            Message msg = createMessage(9, 0, 0, obj);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void registerConchPush(int cmdId, final IOuterSharkInterface.IConchPushListener callback) {
        try {
            // cmdId travels in arg1 and the listener object in obj; no JSON is built.
            Message msg = createMessage(7, cmdId, 0, callback);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void pullConch(int cmdId) {
        try {
            Message msg = createMessage(10, cmdId, 0, null);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void unRegisterConchPush(int cmdId) {
        try {
            Message msg = createMessage(8, cmdId, 0, null);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void registerSharkPush(int cmdId, int push, IOuterSharkInterface.ISharkPushListenerPro callBack) {
        try {
            // arg1 carries cmdId and arg2 the push value.
            Message msg = createMessage(4, cmdId, push, callBack);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void unregisterSharkPush(int cmdId) {
        try {
            Message msg = createMessage(5, cmdId, 0, null);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }

    @Override // dualsim.common.IOuterInterface
    public final String getGuid() {
        try {
            // Relies on the callback setting msg.obj to a String. If no answer is set, null is
            // returned; a non-String value throws ClassCastException, which is caught, and null is
            // returned as well.
            Message msg = createMessage(1, 0, 0, null);
            this.callback.handleMessage(msg);
            return (String) msg.obj;
        } catch (Throwable throwable) {
            Logger.noop();
            return null;
        }
    }

    @Override // dualsim.common.IOuterInterface
    public final String getVid() {
        try {
            Message msg = createMessage(2, 0, 0, null);
            this.callback.handleMessage(msg);
            return (String) msg.obj;
        } catch (Throwable throwable) {
            Logger.noop();
            return null;
        }
    }

    @Override // dualsim.common.IOuterSharkInterface
    public final void sendShark(final int cmdId, final byte[] data, final int sharkFlag, final IOuterSharkInterface.ISharkCallBackPro callBack, final long timeoutMillis) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmdId", cmdId);
            obj.put("req", data);
            obj.put("flag", sharkFlag);
            obj.put("callback", callBack);
            // Uses the same what code 3 as the four-argument sendShark and differs from it by the
            // extra "timeoutMillis" entry.
            obj.put("timeoutMillis", timeoutMillis);
            Message msg = createMessage(3, 0, 0, obj);
            this.callback.handleMessage(msg);
        } catch (Throwable throwable) {
            Logger.noop();
        }
    }
}
