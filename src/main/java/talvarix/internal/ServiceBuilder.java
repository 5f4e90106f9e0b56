package talvarix.internal;

import android.content.Context;

/**
 * Builds one shark instance (AppHolder) from its options, as ServiceHolder.createService fills
 * them.
 */
public final class ServiceBuilder {
    public static ServiceOptions newOptions(Context context) {
        return new ServiceOptions(context);
    }

    /** Whether the instance may use IPv6 addresses (DnsResolver). */
    public static final class Policy {
        public boolean enabled = false;

        public final Policy getPolicy() {
            return this;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }

    public static final class ServiceOptions {
        public final Context context;
        public boolean debug;
        public int channel;
        /** The SDK name ("<package>_TalvaRix"); the prefs file and the instance's identity. */
        public String serviceName;
        /** "Main" or "Proxy": names the instance's threads and broadcasts. */
        public String instanceName;
        /** The outlet: device description, auth token, key lists, IP cache and settings. */
        public IpCacheStore environment;
        public ServiceProvider socketConfig;
        public boolean isMain;
        public boolean mainProcess;
        public boolean proxyMode;
        public RequestCallback callback;
        public ByteCipher cryptoAdapter;
        public boolean suspended;
        public int level;
        /** Queue requests on the cache dispatcher first (SharkManager.submitRequest). */
        public boolean useCacheDispatcher = false;
        /**
         * Register push handlers through reportResult (DnsResolver's IP-list pushes); when off,
         * requests are also sent with flag 512.
         */
        public boolean reportEnabled = true;
        public int storeIndex = 0;
        /** Send what is queued once the open id is known (ServiceHolder). */
        public boolean keepAlive = true;
        /** The guid must be confirmed by the server before settings are synced (SettingsSync). */
        public boolean guidRequired = false;
        /** Added to the guid when it is sent (SettingsSync.currentKey). */
        public String guidSuffix = "";
        /** Prefix of the IP cache keys (DnsResolver). */
        public String sharkPackage;
        public int stackType = 1;
        public boolean stopRetryOnProxy = true;
        public boolean parallelEnabled = true;
        public long parallelDelay = 2000L;
        public int maxPacketSize = 1024 * 1024;
        public boolean heartbeatEnabled = true;
        /** Seconds between keep-alives on an idle TCP channel. */
        public int heartbeatInterval = 270;
        /** Request timeout when the caller gives none. */
        public long defaultTimeout = 60000L;
        public final Policy policy = new Policy();

        public ServiceOptions(Context context) {
            this.context = context;
        }

        public final AppHolder build() {
            if (sharkPackage == null) {
                sharkPackage = context.getPackageName();
            }
            return new AppHolder(this);
        }
    }
}
