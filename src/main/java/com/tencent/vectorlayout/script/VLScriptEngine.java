/*
 * Wraps a QuickJS script context as a card script environment. Each engine registers console and
 * timer modules and the _GetModule, _SetData and _WatchData APIs, which delegate to the given
 * module provider. Engines from create(provider) share one lazily built runtime on the DOM looper,
 * while the other factories use a caller's runtime or a new one per looper.
 * extractCardObjectAndSetId turns a card script into a closure, caches it per unique key when
 * template caching is on, and builds a card object from it. The static debugger address controls
 * debugger connection and forces source scripts over bytecode.
 */
package com.tencent.vectorlayout.script;

import android.os.Looper;
import android.text.TextUtils;

import org.nutz.lang.Lang;
import com.tencent.tdf.bundle.TDFBundle;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.easyscript.IScriptModuleProvider;
import com.tencent.vectorlayout.quickjs.QuickJS;
import com.tencent.vectorlayout.script.modules.ConsoleModule;
import com.tencent.vectorlayout.script.modules.GetModuleApi;
import com.tencent.vectorlayout.script.modules.SetDataApi;
import com.tencent.vectorlayout.script.modules.TimerModule;
import com.tencent.vectorlayout.script.modules.WatchDataApi;
import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptRuntime;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.LazyHolder;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;
import com.tencent.vectorlayout.vnutil.trace.TraceConstants;
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 业务侧脚本环境
 * <p>
 * 该类要尽可能保持单纯，避免非必要依赖。
 */
public class VLScriptEngine extends EasyScript {

    private static final String TAG = "VLScriptEngine";

    /**
     * Shared by every engine; null or empty means debugging is off. It is read without a lock in
     * useOriginScript and the factories, and written only inside synchronized setDebuggerAddress.
     */
    private static volatile String sDebuggerAddress;

    /**
     * Runtime shared by engines from create(provider), built on the first get() with the DOM
     * looper from VLThreadManager.
     */
    private static final LazyHolder<ScriptRuntime> RUNTIME_LAZY_HOLDER
            = new LazyHolder<ScriptRuntime>() {
        @Override
        public ScriptRuntime create() {
            ScriptRuntime runtime = QuickJS.createRuntime(VLThreadManager.getInstance().getDomLooper());
            // Reads the address under the same class lock that setDebuggerAddress holds, so the
            // check does not interleave with an address change.
            synchronized (VLScriptEngine.class) {
                if (!TextUtils.isEmpty(sDebuggerAddress)) {
                    runtime.debuggerConnect(sDebuggerAddress);
                }
            }
            return runtime;
        }
    };

    // 脚本闭包缓存
    private final Map<String, ScriptValue> mScriptClosureCache = new HashMap<>();

    private VLScriptEngine(ScriptContext context, IScriptModuleProvider moduleProvider) {
        super(context);
        registerGlobalModule("console", new ConsoleModule(this));
        registerGlobalModule("timer", new TimerModule(this));
        registerGlobalApi("_GetModule", new GetModuleApi(this, moduleProvider));
        registerGlobalApi("_SetData", new SetDataApi(this, moduleProvider));
        registerGlobalApi("_WatchData", new WatchDataApi(this, moduleProvider));
    }

    /**
     * Each engine gets its own context, but all contexts from this factory live in the single
     * shared runtime.
     */
    public static VLScriptEngine create(IScriptModuleProvider moduleProvider) {
        ScriptContext context = RUNTIME_LAZY_HOLDER.get().createContext();
        return new VLScriptEngine(context, moduleProvider);
    }

    /**
     * A null runtime yields a null engine instead of an exception.
     */
    public static VLScriptEngine createContext(ScriptRuntime runtime,
                                               IScriptModuleProvider moduleProvider) {
        if (runtime != null) {
            ScriptContext context = runtime.createContext();
            return new VLScriptEngine(context, moduleProvider);
        }
        return null;
    }

    /**
     * Builds a separate runtime per call and passes the current address to debuggerConnect without
     * the emptiness check the lazy holder applies; setDebuggerAddress later updates only the
     * shared runtime, not this one.
     */
    public static ScriptRuntime createRuntime(Looper looper) {
        ScriptRuntime runtime = QuickJS.createRuntime(looper);
        runtime.debuggerConnect(sDebuggerAddress);
        return runtime;
    }

    /**
     * The context lives in a new runtime bound to the given looper, apart from the shared one.
     */
    public static VLScriptEngine create(IScriptModuleProvider moduleProvider, Looper looper) {
        ScriptRuntime runtime = QuickJS.createRuntime(looper);
        runtime.debuggerConnect(sDebuggerAddress);
        ScriptContext context = runtime.createContext();
        return new VLScriptEngine(context, moduleProvider);
    }

    /**
     * Acts only on a real change; pick() returns the shared runtime only if it already exists, so
     * nothing is created here, and an empty address disconnects while any other reconnects.
     */
    public static synchronized void setDebuggerAddress(String debuggerAddress) {
        if (!TextUtils.equals(debuggerAddress, sDebuggerAddress)) {
            sDebuggerAddress = debuggerAddress;
            ScriptRuntime runtime = RUNTIME_LAZY_HOLDER.pick();
            if (runtime != null) {

                if (TextUtils.isEmpty(debuggerAddress)) {
                    runtime.debuggerDisconnect();
                } else {
                    runtime.debuggerConnect(debuggerAddress);
                }
            }
        }
    }

    /**
     * 脚本版本
     */
    public enum ScriptVersion {
        // 第一版，业务侧直接提供脚本给NA，由NA拼 "(function(){xxx})"
        V1,
        // 第二版，脚本不再由NA拼接
        V2,
    }

    /**
     * True means evaluate the source text: debugging is on, the buffer is null or has nothing
     * remaining (position 8, limit 8), or it has no backing array, which executeBytecode needs
     * through array().
     */
    private boolean useOriginScript(ByteBuffer script) {
        // 调试状态下，强制使用原始脚本
        if (!TextUtils.isEmpty(sDebuggerAddress)) {
            return true;
        }
        if (script == null || script.limit() - script.position() <= 0) {
            return true;
        }
        return !script.hasArray();
    }

    /**
     * @param originScript 原始脚本
     * @param bytecode 编译后的字节码
     * @param uniqueKey 脚本的唯一标识
     * @param cardObjId 卡片对象id
     */
    public ScriptValue extractCardObjectAndSetId(String originScript,
                                                 ByteBuffer bytecode,
                                                 String uniqueKey,
                                                 int cardObjId) {
        return extractCardObjectAndSetId(originScript, bytecode, uniqueKey, cardObjId, ScriptVersion.V1);
    }

    /**
     * Order: a cached closure for uniqueKey is reused; otherwise bytecode or source is run,
     * failures are traced, and the result may be cached; a closure that was not cached is released
     * once the card object is built.
     */
    public ScriptValue extractCardObjectAndSetId(String originScript,
                                                 ByteBuffer bytecode,
                                                 String uniqueKey,
                                                 int cardObjId,
                                                 ScriptVersion version) {
        ScriptValue scriptFunc = null;
        boolean cached = false;

        // Empty source returns null even when bytecode is supplied.
        if (TextUtils.isEmpty(originScript)) {
            return null;
        }
        if (!TextUtils.isEmpty(uniqueKey)) {
            scriptFunc = mScriptClosureCache.get(uniqueKey);
            cached = scriptFunc != null;
        }
        if (scriptFunc == null) {
            if (useOriginScript(bytecode)) {
                // V1 scripts are bare bodies, so "a=1" becomes "(function(){a=1})" and evaluating
                // it yields a function value; V2 scripts are taken as they are.
                if (version == ScriptVersion.V1) {
                    originScript = "(function(){" + originScript + "})";
                }
                scriptFunc = (ScriptValue) executeScript(originScript, uniqueKey);
            } else {
                // Offset is the buffer position and length is the remaining byte count, so
                // position 16 and limit 116 run 100 bytes starting at index 16.
                scriptFunc = (ScriptValue) executeBytecode(bytecode.array(), bytecode.position(), bytecode.limit() - bytecode.position());
            }
            if (scriptFunc == null) {
                Tracer.traceBadCardScriptClosure(this, version, uniqueKey, "script: " + originScript);
            }
            // Once stored, the map owns the closure, and cached=true keeps it from being released
            // below.
            if (!TextUtils.isEmpty(uniqueKey) && scriptFunc != null
                    && TDFBundle.isTemplateCacheEnable()) {
                mScriptClosureCache.put(uniqueKey, scriptFunc);
                cached = true;
            }
        }
        // scriptFunc can still be null at this point; it is passed on as it is.
        ScriptValue cardObject = buildCardObject(scriptFunc, cardObjId);
        if (!cached && scriptFunc != null) {
            scriptFunc.release();
        }
        return cardObject;
    }

    public static class Tracer {
        private Tracer() {
        }

        //按\n进行分割，每250行一段
        private static String[] split(String input) {
            try {
                if (null == input) {
                    return new String[0];
                }

                int LINE_MAX = 250;
                List<Integer> list = new ArrayList<>(10);

                int len = input.length();
                for (int offset = 0, line = 0; offset < len; offset++) {
                    char c = input.charAt(offset);
                    if (c == '\n' && ++line == LINE_MAX) {
                        list.add(offset);
                        line = 0;
                    }
                }

                if (list.size() <= 0) {
                    return new String[]{input};
                }

                int last = 0;
                ArrayList<String> splits = new ArrayList<>(10);
                for (int index : list) {
                    int next = index + 1;
                    splits.add(input.substring(last, next));
                    last = next;
                }
                if (last < len) {
                    splits.add(input.substring(last, len));
                }
                return splits.toArray(new String[0]);
            } catch (Throwable e) {
                return new String[]{e.getMessage()};
            }
        }

        /**
         * Logs a summary with the length and MD5 of extra, then extra in chunks of at most 250
         * lines, uploads the log and reports a create-card error with code "134". extra must be
         * non-null because length() is called on it.
         */
        public static void traceBadCardScriptClosure(
                VLScriptEngine engine,
                ScriptVersion ver,
                String path,
                String extra) {
            String msg = "closure == null. engine = " + engine + ", released = " + engine.isReleased() + ", ver = " + ver + ", path = " + path + ", extra.length = " + extra.length() + ", md5 = " + Lang.md5(extra);
            VLLogger.e(TAG, msg);

            String[] split = split(extra);
            for (String s : split) {
                VLLogger.e(TAG, "" + s);
            }

            VLLogger.upload();
            VLTraceManager.reportCreateCardError(
                    ver == ScriptVersion.V1 ? TraceConstants.BigVersion.V1 : TraceConstants.BigVersion.V2,
                    "134",
                    msg);
        }
    }

    /**
     * Cached closures are released while the base context is still alive, and only then the
     * context itself through super.release().
     */
    @Override
    public void release() {
        VLLogger.i(TAG, "release engine: " + this);
        Iterator<Map.Entry<String, ScriptValue>> iter = mScriptClosureCache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ScriptValue> entry = iter.next();
            entry.getValue().release();
        }
        mScriptClosureCache.clear();
        super.release();
    }
}
