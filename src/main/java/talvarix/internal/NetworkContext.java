package talvarix.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * What the transport (DNS, TCP, HTTP) of one shark instance shares: the app context, the
 * outlet's IP cache and settings, and the instance's manager (looper, options, key lists,
 * task tracker, callback queue).
 */
public final class NetworkContext {
    public Context context;
    public IpCacheStore cacheStore;
    public SharkManager manager;

    public NetworkContext(Context context, IpCacheStore cacheStore, SharkManager manager) {
        this.context = context;
        this.cacheStore = cacheStore;
        this.manager = manager;
    }

    /**
     * Told the outcome of a request (0 or the transport's code) and the response headers it got.
     */
    public interface ResponseListener {
        void onResponses(int result, ArrayList<ResponseHeader> responses);
    }

    /**
     * One send: its request flags (2048 and 2560 choose other HTTP address lists), whether it may
     * wait for a cellular network, the tasks it carries, and its cancel and connected state.
     */
    public static final class RequestTag {
        public int command;
        public boolean useNetworkRequest = false;
        public volatile boolean connected = false;
        public List<RequestNode> nodes = new ArrayList<>();
        private volatile boolean cancelled = false;

        public RequestTag(int command) {
            this.command = command;
        }

        public final boolean isCancelled() {
            return cancelled;
        }

        public final void cancel() {
            cancelled = true;
        }
    }
}
