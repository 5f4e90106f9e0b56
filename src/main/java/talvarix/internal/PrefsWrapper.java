/*
 * Stores typed key/value settings in one named SharedPreferences file behind the KeyValueStore
 * interface. Every call first checks SdkEnv.isDebugMode() and whether IpcClient2 is connected.
 * Only outside debug mode with a live connection is the call sent to SharedPrefBridge, with an
 * operation code: 1 string, 2 int, 3 long, 4 float, 5 boolean, and 6 to 11 for the other
 * operations. Locally, the preferences and a single Editor are created lazily and reused. Every
 * write goes into that shared editor and is saved at once unless deferCommit is set. clear() sets
 * the flag and isEmpty() clears it and saves, so edits made between the two calls are written
 * together.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.Map;

// When connected over IPC, every operation is forwarded through SharedPrefBridge instead of the local preferences.
public final class PrefsWrapper implements KeyValueStore {
    /**
     * Name of the preferences file, used both for the local file and as the file name passed to
     * SharedPrefBridge.
     */
    public String spName = null;
    public Context context = null;
    /**
     * Cached by getPrefs on first local access.
     */
    public SharedPreferences prefs = null;
    /**
     * One editor shared by every write. Edits staged while deferCommit is set accumulate here
     * until isEmpty() commits them.
     */
    public Editor editor = null;
    /**
     * When true, local writes only stage into the editor and return true without saving.
     */
    public boolean deferCommit = false;

    /**
     * Nothing is opened here, so constructing is cheap and the file is opened only on first local
     * use.
     */
    public PrefsWrapper(Context context, String spName) {
        this.spName = spName;
        this.context = context;
    }

    // Commits synchronously off the main thread and applies asynchronously on it.
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip(value = {"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static boolean commitEditor(Editor editor) {
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            editor.apply();
            return true;
        } catch (Exception th) {
            // After tracing the failure, it falls back to a synchronous commit. An exception from
            // that commit propagates to the caller.
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", th);
            return editor.commit();
        }
    }

    /**
     * Off the main thread, or below API 9, it delegates to commitEditor, which commits
     * synchronously there. On the main thread it calls apply() by reflection and returns true,
     * since apply reports no result. If reflection fails, commitEditor is used instead.
     */
    public static boolean applyEditor(Editor editor) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId() || Build.VERSION.SDK_INT < 9) {
            return commitEditor(editor);
        }
        try {
            editor.getClass().getMethod("apply", new Class[0]).invoke(editor, new Object[0]);
            return true;
        } catch (Throwable th) {
            return commitEditor(editor);
        }
    }

    @Override
    public final float getFloatValue(String key) {
        // The no-default getters use 0, or null for strings, when the key is missing.
        return getFloat(key, 0.0f);
    }

    @Override
    public final long getLongValue(String key) {
        return getLong(key, 0);
    }

    @Override
    public final int getIntValue(String key) {
        return getInt(key, 0);
    }

    @Override
    public final String getString(String key) {
        return getStringWithDefault(key, null);
    }

    @Override
    public final String getStringWithDefault(String key, String defValue) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Bridge code 1 marks a String value. The default travels with the request.
            return SharedPrefBridge.getSharedPref(this.spName, key, 1, String.class, defValue);
        }
        return getPrefs().getString(key, defValue);
    }

    @Override
    public final Map<String, ?> getAll() {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Code 11 reads the whole file, so no key is sent.
            return SharedPrefBridge.getSharedPref(this.spName, null, 11, Map.class, null);
        }
        return getPrefs().getAll();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, key, 5, Boolean.class, Boolean.valueOf(defValue)).booleanValue();
        }
        return getPrefs().getBoolean(key, defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, key, 2, Integer.class, Integer.valueOf(defValue)).intValue();
        }
        return getPrefs().getInt(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, key, 3, Long.class, Long.valueOf(defValue)).longValue();
        }
        return getPrefs().getLong(key, defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, key, 4, Float.class, Float.valueOf(defValue)).floatValue();
        }
        return getPrefs().getFloat(key, defValue);
    }

    @Override
    public final boolean putBoolean(String key, boolean value) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Over the bridge no result comes back, so success is always reported.
            SharedPrefBridge.putSharedPref(this.spName, key, 5, Boolean.valueOf(value));
            return true;
        } else {
            // Locally the value is staged in the shared editor and saved through applyEditor,
            // unless deferred.
            Editor editor = getEditor();
            try {
                editor.putBoolean(key, value);
                if (!this.deferCommit) {
                    return applyEditor(editor);
                }
                return true;
            } catch (Exception e) {
                // An exception while staging is swallowed and still reported as success.
                return true;
            }
        }
    }

    @Override
    public final boolean putFloat(String key, float value) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            SharedPrefBridge.putSharedPref(this.spName, key, 4, Float.valueOf(value));
            return true;
        } else {
            Editor editor = getEditor();
            try {
                editor.putFloat(key, value);
                if (!this.deferCommit) {
                    return applyEditor(editor);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    public final boolean putLong(String key, long value) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            SharedPrefBridge.putSharedPref(this.spName, key, 3, Long.valueOf(value));
            return true;
        } else {
            Editor editor = getEditor();
            try {
                editor.putLong(key, value);
                if (!this.deferCommit) {
                    return applyEditor(editor);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    public final boolean putInt(String key, int value) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            SharedPrefBridge.putSharedPref(this.spName, key, 2, Integer.valueOf(value));
            return true;
        } else {
            Editor editor = getEditor();
            try {
                editor.putInt(key, value);
                if (!this.deferCommit) {
                    return applyEditor(editor);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    public final boolean putString(String key, String value) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            SharedPrefBridge.putSharedPref(this.spName, key, 1, value);
            return true;
        } else {
            Editor editor = getEditor();
            try {
                editor.putString(key, value);
                if (!this.deferCommit) {
                    return applyEditor(editor);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    public final boolean hasKey(String key) {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Code 6 is the bridge's existence check. Locally contains() is asked directly and the
            // editor is not involved.
            return SharedPrefBridge.getSharedPref(this.spName, key, 6, Boolean.class, Boolean.valueOf(false)).booleanValue();
        }
        return getPrefs().contains(key);
    }

    @Override
    public final boolean remove(String key) {
        // Reads the key as a boolean with default false. Nothing is deleted, so a missing key and
        // a stored false both return false.
        return getBoolean(key, false);
    }

    @Override
    public final boolean contains2(String key) {
        // Code 8 over the bridge. Locally the key is removed through the shared editor and saved
        // unless deferred, and the result of that write is returned.
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, key, 8, Boolean.class, Boolean.valueOf(false)).booleanValue();
        }
        Editor editor = getEditor();
        try {
            editor.remove(key);
            if (!this.deferCommit) {
                return applyEditor(editor);
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    // Ends deferred mode and writes the pending edits.
    @Override
    public final boolean isEmpty() {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            return SharedPrefBridge.getSharedPref(this.spName, null, 10, Boolean.class, Boolean.valueOf(false)).booleanValue();
        }
        this.deferCommit = false;
        // Saving uses commitEditor, which is synchronous off the main thread and applies on it. If
        // no editor was ever created, nothing is pending and true is returned.
        return this.editor != null ? commitEditor(this.editor) : true;
    }

    // Starts deferred mode: edits stay in the editor until isEmpty() writes them.
    @Override
    public final void clear() {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Over the bridge, code 9 is sent and no deferral is set locally.
            SharedPrefBridge.getSharedPref(this.spName, null, 9, Void.class, null);
        } else {
            this.deferCommit = true;
        }
    }

    @Override
    public final void commit() {
        if (!SdkEnv.isDebugMode() && ServiceLocator.get(IpcClient2.class).isConnected()) {
            // Code 7 over the bridge. Locally every key is cleared through the shared editor and
            // saved unless deferred, and errors are ignored. Editor.clear() takes effect before
            // puts staged in the same editor, so during deferral it wipes the stored values but
            // not the edits staged alongside it.
            SharedPrefBridge.getSharedPref(this.spName, null, 7, Void.class, null);
        } else {
            Editor editor = getEditor();
            try {
                editor.clear();
                if (!this.deferCommit) {
                    applyEditor(editor);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Synchronized so concurrent first calls open the file once. MODE_MULTI_PROCESS asks Android
     * to reload the file when other processes write it.
     */
    public final synchronized SharedPreferences getPrefs() {
        if (this.prefs == null) {
            this.prefs = this.context.getSharedPreferences(this.spName, Context.MODE_MULTI_PROCESS);
        }
        return this.prefs;
    }

    /**
     * Not synchronized. The first editor created is kept for the life of this wrapper.
     */
    public final Editor getEditor() {
        if (this.editor == null) {
            this.editor = getPrefs().edit();
        }
        return this.editor;
    }
}
