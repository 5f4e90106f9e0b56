package talvarix.internal;

import android.content.Context;
import android.text.TextUtils;

/**
 * Keeps this side's service settings in step with the server. It holds a key and a ready flag,
 * decides when settings need re-uploading, and stores them once the server accepts them.
 */
public final class SettingsSync {
    public Context context;
    public NetworkContext2 configHub;
    public volatile boolean ready = false;
    public volatile String key = "";
    public volatile long lastCheckTime = 0;
    public int version = 0;

    public interface ResultCallback {
        void onResult(int seq, int errCode, String newKey);
    }

    /**
     * An empty key leaves every field and stored value untouched. Otherwise the key and ready flag
     * are set before anything is persisted. Settings are saved under "key_g_i" only when they are
     * non-null and both encoding steps return non-null, so a null settings still stores the key.
     */
    public static void applySettings(SettingsSync self, String key,
                                     ServiceInfo2 settings) {
        if (TextUtils.isEmpty(key)) return;
        self.key = key;
        self.ready = true;
        self.configHub.e.b.e.a("key_lst", self.version);
        self.configHub.e.f(key);
        self.configHub.e.h(key);
        if (settings != null) {
            byte[] data = ProtoCodec.d(settings);
            if (data != null) {
                String encoded = self.configHub.e.b.f.b(data);
                if (encoded != null) {
                    self.configHub.e.b.e.b("key_g_i", encoded);
                }
            }
        }
    }

    public static boolean intChanged(int a, int b) {
        return a != b;
    }

    public static boolean longChanged(long a, long b) {
        return a != b;
    }

    /**
     * Two-sided comparison that treats null and "" alike. For example, ("", null) is unchanged,
     * while ("", "x") and ("x", "") are both changed.
     */
    public static boolean textChanged(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return !TextUtils.isEmpty(b);
        }
        if (TextUtils.isEmpty(b)) {
            return !TextUtils.isEmpty(a);
        }
        return !a.equals(b);
    }

    /**
     * a is the local copy and b the cached copy, and neither may be null. The check stops at the
     * first difference. Most text fields go through optionalTextChanged, so a local value that
     * became empty never counts as a change. Field s counts only when local has a value and cached
     * is empty. Only aq uses the two-sided textChanged.
     */
    public static boolean settingsChanged(ServiceInfo2 a, ServiceInfo2 b) {
        return optionalTextChanged(a.a, b.a)
                || optionalTextChanged(a.b, b.b)
                || optionalTextChanged(a.L, b.L)
                || optionalTextChanged(a.c, b.c)
                || optionalTextChanged(a.d, b.d)
                || optionalTextChanged(a.e, b.e)
                || intChanged(a.f, b.f)
                || optionalTextChanged(a.g, b.g)
                || intChanged(a.h, b.h)
                || optionalTextChanged(a.i, b.i)
                || intChanged(a.j, b.j)
                || intChanged(a.k, b.k)
                || flagChanged(a.l, b.l)
                || optionalTextChanged(a.m, b.m)
                || optionalTextChanged(a.n, b.n)
                || intChanged(a.o, b.o)
                || optionalTextChanged(a.p, b.p)
                || intChanged(a.q, b.q)
                || intChanged(a.r, b.r)
                || (!TextUtils.isEmpty(a.s) && TextUtils.isEmpty(b.s))
                || optionalTextChanged(a.V, b.V)
                || optionalTextChanged(a.t, b.t)
                || intChanged(a.u, b.u)
                || optionalTextChanged(a.v, b.v)
                || longChanged(a.w, b.w)
                || longChanged(a.x, b.x)
                || longChanged(a.y, b.y)
                || longChanged(a.aa, b.aa)
                || optionalTextChanged(a.z, b.z)
                || optionalTextChanged(a.A, b.A)
                || optionalTextChanged(a.B, b.B)
                || optionalTextChanged(a.P, b.P)
                || intChanged(a.Q, b.Q)
                || optionalTextChanged(a.R, b.R)
                || optionalTextChanged(a.E, b.E)
                || intChanged(a.H, b.H)
                || intChanged(a.I, b.I)
                || optionalTextChanged(a.S, b.S)
                || optionalTextChanged(a.T, b.T)
                || optionalTextChanged(a.U, b.U)
                || optionalTextChanged(a.W, b.W)
                || optionalTextChanged(a.X, b.X)
                || optionalTextChanged(a.Y, b.Y)
                || optionalTextChanged(a.Z, b.Z)
                || optionalTextChanged(a.F, b.F)
                || optionalTextChanged(a.ab, b.ab)
                || optionalTextChanged(a.G, b.G)
                || optionalTextChanged(a.C, b.C)
                || optionalTextChanged(a.D, b.D)
                || optionalTextChanged(a.ac, b.ac)
                || flagChanged(a.J, b.J)
                || intChanged(a.ad, b.ad)
                || optionalTextChanged(a.ae, b.ae)
                || optionalTextChanged(a.af, b.af)
                || optionalTextChanged(a.ag, b.ag)
                || optionalTextChanged(a.ai, b.ai)
                || optionalTextChanged(a.aj, b.aj)
                || optionalTextChanged(a.ak, b.ak)
                || optionalTextChanged(a.al, b.al)
                || optionalTextChanged(a.am, b.am)
                || optionalTextChanged(a.an, b.an)
                || optionalTextChanged(a.ao, b.ao)
                || optionalTextChanged(a.ap, b.ap)
                || textChanged(a.aq, b.aq);
    }

    public static boolean flagChanged(boolean a, boolean b) {
        return a != b;
    }

    /**
     * One-sided comparison: an empty a never counts. For example, ("", "x") gives false, ("x", "")
     * gives true and ("x", "y") gives true.
     */
    public static boolean optionalTextChanged(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return false;
        }
        if (TextUtils.isEmpty(b)) {
            return true;
        }
        return !a.equals(b);
    }

    /**
     * loadKeyState runs first so that currentKey and isDisabled work from the start. When
     * engine.a.a.k is set, a handler for command 15081 forces a refresh with the key the response
     * carries. A null response is ignored, and the handler always returns null.
     */
    public SettingsSync(Context context, NetworkContext2 engine, int version) {
        this.context = context;
        this.configHub = engine;
        this.version = version;
        loadKeyState();
        if (engine.a.a.k) {
            engine.a.i(15081, new SettingsRequest(),
                    new CodecInterface() {
                    @Override
                    public CodecResult<Long, Integer, JceStruct2> b(long seq, int mode, JceStruct2 response) {
                        if (response == null) {
                            return null;
                        }
                        SettingsRequest result = (SettingsRequest) response;
                        refreshSettings(true, result.a);
                        return null;
                    }
                });
        }
    }

    public void refreshSettings(boolean force, final String newKey) {
        ServiceInfo2 current = fetchSettings(force, newKey);
        if (current == null) {
            return;
        }
        uploadSettings(current, newKey);
    }

    /**
     * Returns the settings to upload, or null when there is nothing to do. A non-empty newKey
     * skips the comparison and always uploads. With no cached copy, the local copy is uploaded.
     * Otherwise it is uploaded only when a field differs or the stored key no longer matches
     * currentKey().
     */
    public ServiceInfo2 fetchSettings(boolean force, String newKey) {
        if (isDisabled()) {
            return null;
        }
        if (!shouldFetch(force)) {
            return null;
        }
        ServiceInfo2 local = loadSettings(configHub.e);
        if (local == null) {
            return null;
        }
        if (!TextUtils.isEmpty(newKey)) {
            return local;
        }
        ServiceInfo2 cached = configHub.e.getCachedServiceInfo();
        if (cached == null) {
            return local;
        }
        boolean changed = settingsChanged(local, cached);
        if (!changed) {
            // currentKey() includes the configHub.a.a.v suffix, so a change in that suffix alone
            // also triggers an upload, provided both keys are non-empty.
            String current = configHub.e.b.a();
            String expected = currentKey();
            if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(expected)
                    && !current.equals(expected)) {
                changed = true;
            }
        }
        if (!changed) {
            return null;
        }
        return local;
    }

    public UploadRequest buildUploadRequest(ServiceInfo2 info, String newKey) {
        UploadRequest request = new UploadRequest();
        request.a = info;
        request.b = currentKey();
        request.c = configHub.e.b.a();
        request.d = newKey;
        return request;
    }

    /**
     * On success, where result and path are both 0, the settings are applied with this.key rather
     * than newKey. Any other outcome leaves the stored state as it was.
     */
    public void uploadSettings(final ServiceInfo2 current, String newKey) {
        UploadRequest request = buildUploadRequest(current, newKey);
        configHub.a.e(2, request, null, 0, new SendCallback() {
                @Override
                public void a(int seq, int result, int path, JceStruct2 response) {
                    if (result == 0 && path == 0) {
                        applySettings(SettingsSync.this, SettingsSync.this.key, current);
                    }
                }
            });
    }

    /**
     * Can only be disabled when configHub.a.a.k is set. In that case it stays disabled until a
     * non-empty key is marked ready.
     */
    public boolean isDisabled() {
        if (!configHub.a.a.k) {
            return false;
        }
        return isKeyMissing();
    }

    /**
     * Passing force always returns true and stamps both the in-memory and the saved time.
     * Otherwise, checks are throttled by TimeUtil.a against lastCheckTime (60) and against the
     * saved time (720).
     */
    public boolean shouldFetch(boolean force) {
        long now = System.currentTimeMillis();
        if (force) {
            lastCheckTime = now;
            configHub.e.saveInfoTime(now);
            return true;
        }
        // A lastCheckTime of 0 means no check has run in this process yet, so the first call
        // always goes on to the saved time.
        if (lastCheckTime > 0 && !TimeUtil.a(now, lastCheckTime, 60)) {
            return false;
        }
        // This is updated before the saved-time test, so a false result still restarts the
        // in-memory interval.
        lastCheckTime = now;
        long saved = configHub.e.b.d();
        // When no time is saved yet, this only records now and skips the fetch. The first real
        // upload therefore waits a full 720 interval.
        if (saved <= 0) {
            configHub.e.saveInfoTime(now);
            return false;
        }
        if (!TimeUtil.a(now, saved, 720)) {
            return false;
        }
        configHub.e.saveInfoTime(now);
        return true;
    }

    /**
     * The store must return a non-null object. Field a is normalised from null to "".
     */
    public static ServiceInfo2 loadSettings(IpCacheStore store) {
        ServiceInfo2 result = store.getEssentialServiceInfo();
        if (result.a == null) {
            result.a = "";
        }
        return result;
    }

    /**
     * When the stored key is empty, it falls back to configHub.e.b.a() but leaves ready false.
     * isKeyMissing() therefore stays true until applySettings succeeds.
     */
    public void loadKeyState() {
        key = configHub.e.i();
        if (TextUtils.isEmpty(key)) {
            ready = false;
            String fallback = configHub.e.b.a();
            key = fallback == null ? "" : fallback;
        } else {
            ready = true;
        }
    }

    /**
     * The suffix is added only to a non-empty key, so an empty key stays empty.
     */
    public String currentKey() {
        String base = key != null ? key : "";
        if (TextUtils.isEmpty(base)) {
            return base;
        }
        return base + configHub.a.a.v;
    }

    public boolean isKeyMissing() {
        return TextUtils.isEmpty(currentKey()) || !ready;
    }
}
