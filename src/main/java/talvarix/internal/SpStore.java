/*
 * Wraps a private SharedPreferences file and routes every put through one shared editor. When
 * inBatch is false, each put is saved at once: off the main thread by commit, and on it by apply
 * invoked reflectively, with commitEditor as the fallback. When inBatch is true, puts only stage
 * on the editor and return true. commitEditor is annotated as a replacement for Editor.commit
 * calls, and on the main thread it applies instead of committing.
 */
package talvarix.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.reflect.Method;

public final class SpStore implements SpWrapper {
    public SharedPreferences prefs;
    public SharedPreferences.Editor cachedEditor;
    public boolean inBatch = false;

    public SpStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public int getInt(String key) {
        // A missing key reads as 300, not 0.
        return prefs.getInt(key, 300);
    }

    @Override
    public String getString(String key, String fallback) {
        return prefs.getString(key, fallback);
    }

    @Override
    public boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putInt(key, value);
        // In batch mode the edit is only staged and true is returned; nothing in this method saves
        // it.
        return !inBatch ? applyEditor(editor) : true;
    }

    @Override
    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(key, value);
        return !inBatch ? applyEditor(editor) : true;
    }

    /**
     * The editor is created once and reused, so edits staged by earlier puts are saved together by
     * any later apply or commit.
     */
    public synchronized SharedPreferences.Editor getEditor() {
        if (cachedEditor == null) {
            cachedEditor = prefs.edit();
        }
        return cachedEditor;
    }

    public static boolean applyEditor(SharedPreferences.Editor editor) {
        // Thread ids are compared to detect the main thread. SDK_INT below 9 also routes to
        // commitEditor.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId() || Build.VERSION.SDK_INT < 9) {
            return commitEditor(editor);
        }
        try {
            Method applyMethod = editor.getClass().getMethod("apply");
            applyMethod.invoke(editor);
            return true;
        } catch (Throwable e) {
            return commitEditor(editor);
        }
    }

    @ImplementedInterface(
        scope = Scope.ALL,
        value = "android.content.SharedPreferences$Editor"
    )
    @HookCaller("commit")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean commitEditor(SharedPreferences.Editor editor) {
        try {
            // On the main thread this logs and applies asynchronously, returning true before the
            // write finishes; elsewhere commit's own result is returned.
            boolean offMainThread = Looper.myLooper() != Looper.getMainLooper();
            if (offMainThread) {
                return editor.commit();
            } else {
                Log.d("CommonWeaver", "hookSPEditCommit success");
                editor.apply();
                return true;
            }
        } catch (Exception e) {
            // When commit or apply throws, SimpleTracer.throwOrTrace is called, and if it returns,
            // a plain commit is tried.
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }
}
