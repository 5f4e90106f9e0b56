package talvarix.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.utils.ZipUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Sends the requests of one shark instance and hands their answers and the server's pushes to
 * the callbacks. A request is queued, then sent on the instance's looper as a RequestPacket
 * (body compressed when that is shorter, then encrypted) over TCP, or over HTTP when flag 2048 is
 * set; the ResponsePacket that carries its sequence number finishes it. A request not answered
 * within its timeout fails with ERR_TIMEOUT; one that cannot be sent fails with the transport's
 * code. Message 1 sends what is queued.
 */
public final class RequestDispatcher implements TcpConnection.ConnectionListener, HeartbeatTimer.TickListener,
        HeartbeatTimer.ConfigProvider {
    public static final int ERR_TIMEOUT = -50000;
    public static final int ERR_NO_RESPONSE = -50001;
    public static final int ERR_BAD_RESPONSE = -50002;
    /** No address is known: neither the IP cache nor the key lists hold one. */
    public static final int ERR_NO_ADDRESS = -50003;
    /** The push-handler key for pushes whose command has no handler of its own. */
    public static final int ANY_CMD = -1;
    /** The keys of a request's bundle (toBundle), as the instance's callback and handleBundle see it. */
    public static final String KEY_CMD = "cmd";
    public static final String KEY_FLAGS = "flags";
    public static final String KEY_BODY = "body";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_CODE = "code";
    private static final int MSG_SEND = 1;
    private static final int MSG_TIMEOUT = 2;

    public final Context context;
    public final IpCacheStore store;
    public final SharkManager manager;
    public final NetworkContext network;
    public DnsResolver resolver;
    /** The TCP keep-alive: armed on connect, re-armed by each send, stopped on close. */
    public HeartbeatTimer heartbeat;
    public TcpConnection tcp;
    public HttpNetworkManager http;
    public final Handler handler;
    public final IdGenerator idGenerator = new IdGenerator();
    /** The instance's guid and the upload of its device description (settings version 1). */
    public SettingsSync settings;
    public final LinkedList<RequestTask> queue = new LinkedList<>();
    public final Map<Integer, RequestTask> inFlight = new HashMap<>();
    public final Map<Integer, PushHandler> pushHandlers = new HashMap<>();

    /** What to parse a push body into (null: raw bytes) and the handler that answers it. */
    public static final class PushHandler {
        public final JceStruct2 prototype;
        public final CodecInterface codec;

        PushHandler(JceStruct2 prototype, CodecInterface codec) {
            this.prototype = prototype;
            this.codec = codec;
        }
    }

    public RequestDispatcher(Context context, IpCacheStore store, SharkManager manager) {
        this.context = context;
        this.store = store;
        this.manager = manager;
        this.network = new NetworkContext(context, store, manager);
        this.handler = new Handler(manager.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SEND) {
                    sendQueued();
                } else if (msg.what == MSG_TIMEOUT) {
                    finish((RequestTask) msg.obj, ERR_TIMEOUT, 0, null);
                }
            }
        };
    }

    /**
     * Creates the parts that register push handlers on the manager (the resolver's IP-list pushes,
     * SettingsSync's push 15081); SharkManager calls it once its dispatchers stand.
     */
    public final void attach() {
        resolver = new DnsResolver(context, store, network);
        tcp = new TcpConnection(this, resolver, network);
        settings = new SettingsSync(context, network, 1);
        heartbeat = new HeartbeatTimer(context, this, this);
    }

    @Override
    public final int getIntervalSeconds() {
        return manager.config.heartbeatInterval;
    }

    @Override
    public final SharkManager getSettings() {
        return manager;
    }

    /** Sends the keep-alive, an empty packet of command 0, when the TCP channel is up. */
    @Override
    public final void onTick() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tcp.isConnected()) {
                    send(tcp.send(new NetworkContext.RequestTag(0), StructCodec.serialize(new RequestPacket())));
                }
            }
        });
    }

    /** Re-arms the keep-alive after a successful send. */
    private int send(int code) {
        if (code == 0 && manager.config.heartbeatEnabled) {
            heartbeat.handler.post(new HeartbeatCancelTask(heartbeat));
        }
        return code;
    }

    /**
     * Connects the TCP channel ahead of the first request (the main instance) and uploads the
     * device description when SettingsSync finds it due.
     */
    public final void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connect();
                settings.refreshSettings(false, null);
            }
        });
    }

    public final void flush() {
        handler.sendEmptyMessage(MSG_SEND);
    }

    public final void close() {
        heartbeat.stop("close");
        tcp.close(false);
    }

    /** True while requests wait for an answer: HTTP then sends on its own worker. */
    public final boolean getKeysOrFallback() {
        synchronized (inFlight) {
            return !inFlight.isEmpty();
        }
    }

    public final WeakReference<RequestTask> submit(int requestId, int priority, int taskId, long timeoutMs, long sequence,
                                                   int serviceCmd, JceStruct2 requestBody, byte[] rawBytes,
                                                   JceStruct2 responseBody, int flags, ResultCallback resultCallback,
                                                   DataCallback dataCallback, long requestOptions, long retryCount,
                                                   int requestTimestamp) {
        long timeout = requestOptions > 0 ? requestOptions : timeoutMs > 0 ? timeoutMs : manager.config.defaultTimeout;
        RequestTask task = new RequestTask(idGenerator.next(), requestId, priority, taskId, serviceCmd, requestBody,
                rawBytes, responseBody, flags, resultCallback, dataCallback, timeout, retryCount);
        synchronized (queue) {
            queue.add(task);
        }
        handler.sendEmptyMessage(MSG_SEND);
        return new WeakReference<>(task);
    }

    /** Removes the push handler of a command and returns its codec, or null. */
    public final CodecInterface getResult(int cmd) {
        synchronized (pushHandlers) {
            PushHandler removed = pushHandlers.remove(cmd);
            return removed == null ? null : removed.codec;
        }
    }

    /** Registers the push handler of a command: pushes are parsed into a copy of prototype. */
    public final void dispatchResult(long taskId, int cmd, JceStruct2 prototype, CodecInterface codec, boolean bySystem) {
        synchronized (pushHandlers) {
            if (codec == null) {
                pushHandlers.remove(cmd);
            } else {
                pushHandlers.put(cmd, new PushHandler(prototype, codec));
            }
        }
    }

    /** Sends the answer to a push (sequence 0): its command, the push id and the body. */
    public final void sendPushAck(final int cmd, final long pushId, final byte[] data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RequestPacket packet = new RequestPacket();
                packet.cmd = cmd;
                packet.flags = 0;
                packet.guid = settings.currentKey();
                packet.body = encode(data, packet);
                packet.pushId = pushId;
                NetworkContext.RequestTag tag = new NetworkContext.RequestTag(0);
                if (connect() == 0) {
                    send(tcp.send(tag, StructCodec.serialize(packet)));
                }
            }
        });
    }

    /** 0 when the TCP channel is (now) connected, else the transport's code or ERR_NO_ADDRESS. */
    private int connect() {
        if (tcp.isConnected()) {
            return 0;
        }
        try {
            int code = tcp.connect(false);
            if (code == 0 && manager.config.heartbeatEnabled) {
                heartbeat.handler.post(new HeartbeatRegisterTask(heartbeat));
            }
            return code;
        } catch (IllegalArgumentException e) {
            // TcpParallelConnector refuses an empty address list.
            return ERR_NO_ADDRESS;
        }
    }

    private byte[] encode(byte[] body, RequestPacket packet) {
        byte[] compressed = CryptoUtil.compressIfSmaller(body, packet);
        return CryptoUtil.encrypt(compressed, null, manager.config.cryptoAdapter);
    }

    private byte[] decode(byte[] body, int flags) {
        byte[] plain = CryptoUtil.decrypt(body, null, manager.config.cryptoAdapter);
        if (plain == null || plain.length == 0 || (flags & 1) != 0) {
            return plain;
        }
        return ZipUtils.unzip(plain);
    }

    /** Runs on the looper: sends every queued request. */
    final void sendQueued() {
        List<RequestTask> tasks;
        synchronized (queue) {
            tasks = new ArrayList<>(queue);
            queue.clear();
        }
        for (RequestTask task : tasks) {
            send(task);
        }
    }

    private void send(final RequestTask task) {
        RequestPacket packet = new RequestPacket();
        packet.seq = task.seq;
        packet.cmd = task.serviceCmd;
        packet.guid = settings.currentKey();
        byte[] body = task.requestBody != null ? StructCodec.serialize(task.requestBody) : task.rawBytes;
        packet.body = encode(body == null ? new byte[0] : body, packet);
        byte[] frame = StructCodec.serialize(packet);
        synchronized (inFlight) {
            inFlight.put(task.seq, task);
        }
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, task), task.timeoutMs);
        NetworkContext.RequestTag tag = new NetworkContext.RequestTag(task.flags & 2560);
        if ((task.flags & 2048) != 0) {
            if (http == null) {
                http = new HttpNetworkManager(context, store, resolver, network);
            }
            http.sendData(tag, frame, new HttpRequestSender.ResponseCallback() {
                @Override
                public void onResult(int code, byte[] data) {
                    if (code != 0) {
                        finish(task, code, 0, null);
                    } else if (data == null) {
                        finish(task, ERR_NO_RESPONSE, 0, null);
                    } else {
                        onData(data);
                    }
                }
            });
            return;
        }
        int code = connect();
        if (code == 0) {
            code = send(tcp.send(tag, frame));
        }
        if (code != 0) {
            finish(task, code, 0, null);
        }
    }

    /** One frame from the server: the answer to a request, or a push. */
    @Override
    public final void onData(byte[] frame) {
        ResponsePacket packet = StructCodec.parseFrom(frame, new ResponsePacket());
        if (packet == null || packet.header == null) {
            return;
        }
        ResponseHeader header = packet.header;
        if (CryptoUtil.hasHeader(packet)) {
            onPush(header);
            return;
        }
        RequestTask task;
        synchronized (inFlight) {
            task = inFlight.get(header.seq);
        }
        if (task == null) {
            return;
        }
        if (CryptoUtil.hasError(packet)) {
            finish(task, packet.retCode, header.dataRetCode, null);
            return;
        }
        byte[] data = decode(header.data, header.flags);
        finish(task, header.data != null && data == null ? ERR_BAD_RESPONSE : header.retCode, header.dataRetCode, data);
    }

    private void onPush(final ResponseHeader header) {
        PushHandler found;
        synchronized (pushHandlers) {
            found = pushHandlers.get(header.cmd);
            if (found == null) {
                found = pushHandlers.get(ANY_CMD);
            }
        }
        if (found == null) {
            return;
        }
        final PushHandler handlerOfCmd = found;
        final byte[] data = decode(header.data, header.flags);
        manager.postToCallbackQueue(new Runnable() {
            @Override
            public void run() {
                CodecResult<Long, Integer, JceStruct2> answer;
                if (handlerOfCmd.codec instanceof AbstractCodec) {
                    CodecResult<Long, Integer, byte[]> raw = ((AbstractCodec) handlerOfCmd.codec).transform(header.cmd, header.id, header.flags, data);
                    if (raw != null) {
                        sendPushAck(raw.second, raw.first, raw.third);
                    }
                    return;
                }
                JceStruct2 body = handlerOfCmd.prototype == null || data == null ? null
                        : StructCodec.parseFrom(data, handlerOfCmd.prototype.newInit());
                answer = handlerOfCmd.codec.transformStruct(header.id, header.cmd, body);
                if (answer != null && answer.third != null) {
                    sendPushAck(answer.second, answer.first, StructCodec.serialize(answer.third));
                }
            }
        });
    }

    /** Ends a request once: its timeout is dropped and its callback runs on the callback queue. */
    final void finish(final RequestTask task, final int retCode, final int dataRetCode, final byte[] data) {
        synchronized (inFlight) {
            if (task.finished) {
                return;
            }
            task.finished = true;
            inFlight.remove(task.seq);
        }
        handler.removeMessages(MSG_TIMEOUT, task);
        manager.postToCallbackQueue(new Runnable() {
            @Override
            public void run() {
                deliver(task, retCode, dataRetCode, data);
                // The instance's callback hears of each outcome; RetryDispatcher hands a failed
                // request to the other process's instance.
                RequestCallback callback = manager.config.callback;
                if (callback == null) {
                    return;
                }
                try {
                    if (retCode == 0) {
                        callback.onSuccess(toBundle(task, retCode));
                    } else {
                        callback.onFailure(toBundle(task, retCode));
                    }
                } catch (Throwable t) {
                    // An IPC peer that is not up yet must not stop the callback queue.
                    Logger.logError("RequestDispatcher", t);
                }
            }
        });
    }

    public static Bundle toBundle(RequestTask task, int retCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CMD, task.serviceCmd);
        bundle.putInt(KEY_FLAGS, task.flags);
        bundle.putByteArray(KEY_BODY, task.requestBody != null ? StructCodec.serialize(task.requestBody) : task.rawBytes);
        bundle.putLong(KEY_TIMEOUT, task.timeoutMs);
        bundle.putInt(KEY_CODE, retCode);
        return bundle;
    }

    private static void deliver(RequestTask task, int retCode, int dataRetCode, byte[] data) {
        if (task.dataCallback != null) {
            task.dataCallback.onDataReceived(task.seq, task.serviceCmd, retCode, dataRetCode, task.taskId, task.flags, data);
        }
        ResultCallback callback = task.resultCallback;
        if (callback == null) {
            return;
        }
        if (callback instanceof AbstractEventListener) {
            ((AbstractEventListener) callback).onPacket(task.seq, task.serviceCmd, retCode, dataRetCode, data);
            return;
        }
        JceStruct2 response = null;
        if (retCode == 0 && task.responseBody != null && data != null) {
            response = StructCodec.parseFrom(data, task.responseBody);
        }
        callback.onResult(task.serviceCmd, retCode, dataRetCode, response);
    }

    @Override
    public final void onError(int code) {
        failAll(code);
    }

    @Override
    public final void onClosed(int code) {
        failAll(code);
    }

    /** The connection broke: every request still waiting fails with its code. */
    private void failAll(int code) {
        List<RequestTask> tasks;
        synchronized (inFlight) {
            tasks = new ArrayList<>(inFlight.values());
        }
        Iterator<RequestTask> it = tasks.iterator();
        while (it.hasNext()) {
            finish(it.next(), code, 0, null);
        }
    }
}
