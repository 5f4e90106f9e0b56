/*
 * Holds requests on a list until message 1 is handled on the SharkManager's looper, then submits
 * them to the request dispatcher in queue order. The list is shared between the threads that add
 * requests and the looper thread, so every access goes through lock. getResult and dispatchResult
 * only forward to the request dispatcher and drop the flags argument.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue SharkManager puts requests on when its options ask for the cache dispatcher:
 * message 1 hands everything queued to the request dispatcher, in order, on the instance's
 * looper. Push handlers go straight to the request dispatcher.
 */
public final class CacheDispatcher {
    public final IpCacheStore store;
    public final SharkManager manager;
    public final IdGenerator idGenerator = new IdGenerator();
    /**
     * Guards pendingRequests. In drain it is held only for the copy and clear, never while
     * requests are submitted.
     */
    public final Object lock = new Object();
    public final List<FragmentRequests> pendingRequests = new ArrayList<>();
    public final Handler handler;

    public CacheDispatcher(IpCacheStore store, SharkManager manager) {
        this.store = store;
        this.manager = manager;
        // Bound to the shark instance's looper, so drain runs on that thread no matter which
        // thread posts message 1.
        this.handler = new Handler(manager.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    drain();
                }
            }
        };
    }

    final void drain() {
        List<FragmentRequests> requests;
        synchronized (lock) {
            // Copy and clear under the lock, then submit outside it. Requests added while
            // submitting wait for the next message 1 instead of being lost or sent twice.
            requests = new ArrayList<>(pendingRequests);
            pendingRequests.clear();
        }
        for (FragmentRequests r : requests) {
            // Bit 4096 sends it on the direct path of submitRequest.
            manager.requestDispatcher.submit(r.id, 0, r.taskId, r.timeoutMs, r.sequence, r.serviceCmd, r.requestBody,
                    r.rawBytes, r.responseBody, r.flags, r.resultCallback, null, r.requestOptions, r.retryCount,
                    r.requestTimestamp);
        }
    }

    /**
     * The flags argument is unused; the handler is looked up by command alone.
     */
    public final CodecInterface getResult(int cmd, int flags) {
        return manager.requestDispatcher.getResult(cmd);
    }

    public final void dispatchResult(long taskId, int cmd, JceStruct2 request, int flags, CodecInterface response) {
        // Always passes false as the last argument, whatever flags is given.
        manager.requestDispatcher.dispatchResult(taskId, cmd, request, response, false);
    }

    /** One queued request. */
    public final class FragmentRequests {
        public final int id;
        public final int taskId;
        public final long timeoutMs;
        public final long sequence;
        public final int serviceCmd;
        public final JceStruct2 requestBody;
        public final byte[] rawBytes;
        public final JceStruct2 responseBody;
        public final int flags;
        public final ResultCallback resultCallback;
        public final long requestOptions;
        public final long retryCount;
        /**
         * The constructor does not set this field, so it stays 0 until assigned. drain passes it
         * as the last argument to submit.
         */
        public int requestTimestamp;

        public FragmentRequests(int id, int taskId, long timeoutMs, long sequence, int serviceCmd, JceStruct2 requestBody,
                                byte[] rawBytes, JceStruct2 responseBody, int flags, ResultCallback resultCallback,
                                long requestOptions, long retryCount) {
            this.id = id;
            this.taskId = taskId;
            this.timeoutMs = timeoutMs;
            this.sequence = sequence;
            this.serviceCmd = serviceCmd;
            this.requestBody = requestBody;
            this.rawBytes = rawBytes;
            this.responseBody = responseBody;
            this.flags = flags;
            this.resultCallback = resultCallback;
            this.requestOptions = requestOptions;
            this.retryCount = retryCount;
        }
    }
}
