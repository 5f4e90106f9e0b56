/*
 * Routes named events to listeners, which are either JS function callbacks registered through
 * asIEventBus().on or native EventHandlers registered through register. Events come from native
 * code as a JSONObject (postEvent) or from script as a ScriptValue (emit). Each registration
 * returns a string cookie, and two maps turn that cookie back into its listener and event name so
 * unregister/off can remove it. fireEvent converts the payload into the form each listener needs
 * and caches the converted form across the listeners of one firing. Map access is synchronized on
 * this, while listeners are notified outside that lock.
 */
package com.tencent.vectorlayout;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.data.reactivity.VLJSONObject;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptContext;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.scriptplugin.IEventBus;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VLEventBus implements IVLEventBus {

    /**
     * Created on the first asIEventBus call and returned by every later call, so script sees one
     * adapter per bus.
     */
    private IEventBus mIEventBus;
    // 按事件名管理监听者
    private final Map<String, ListenerMgr<Object>> mEventListeners = new HashMap<>();
    // event ids 自增起始数
    private int mEventId;
    /**
     * Cookie to listener; unregisterInner and release use it to find the listener to detach and
     * release.
     */
    private final Map<String, Object> mIdListenerMap = new HashMap<>();
    /**
     * Cookie to event name, needed to find the ListenerMgr the listener was added to.
     */
    private final Map<String, String> mIdEventNameMap = new HashMap<>();

    /**
     * 将事件分发给该事件名下注册的所有监听者（JS 回调或 Native EventHandler）
     * @param eventName 注册时使用的事件名字
     */
    private void fireEvent(@NonNull String eventName, @Nullable ScriptValue inScriptValue, @Nullable JSONObject jsonObject) {
        ListenerMgr<Object> listenerMgr;
        // Only the lookup holds the monitor, so callbacks run without holding the bus lock.
        synchronized (this) {
            listenerMgr = mEventListeners.get(eventName);
        }
        if (listenerMgr == null || listenerMgr.size() == 0) {
            return;
        }

        // One-element arrays let the anonymous callback keep converted payloads between listeners
        // of the same firing: jsonStr holds JSON text for JS listeners, jsonObjectRef the object
        // handed to native handlers.
        final String[] jsonStr = {null};
        final JSONObject[] jsonObjectRef = new JSONObject[]{jsonObject};
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<Object>() {
            @Override
            public void onNotify(Object listener) {
                if (listener instanceof ScriptValue) {
                    // listener 是从 JS 来的, 它的执行线程是 JsThread, 需要另 paramValue 在同一个线程里面
                    ScriptValue callback = (ScriptValue) listener;
                    ScriptContext context = callback.getContext();
                    if (callback.isReleased() || context.isReleased()) {
                        // 这个事件监听已经过期，不响应。
                        return;
                    }

                    // 准备事件响应时的参数
                    ScriptValue scriptValue = null;
                    // Conversion happens only while no JSON text exists yet, so a JSONObject
                    // payload is serialized once and the text is reused for every later JS
                    // listener.
                    if (jsonStr[0] == null) {
                        if (jsonObjectRef[0] != null) {
                            jsonStr[0] = VLJSONObject.toJsonString(jsonObjectRef[0]);
                        } else if (inScriptValue != null) {
                            // 引擎层就提供了 ScriptValue, 原汁原味的 ScriptValue trans 给 JS 注册的事件
                            if (context.equals(inScriptValue.getContext())) {
                                // A same-context payload gets a fresh twin per callback, and the
                                // twin is released after the call, so the emitter's original value
                                // stays usable.
                                scriptValue = inScriptValue.twin();
                            } else {
                                // 来自于其他 context 的 ScriptValue 不能直接使用, 需要先序列化
                                jsonStr[0] = EasyScript.parseJsonString(inScriptValue);
                            }
                        }
                    }
                    final ScriptValue finalScriptValue = scriptValue;

                    // Notes: 要在 JS 线程种工作的 scriptValue
                    Runnable scriptOperation = new Runnable() {
                        @Override
                        public void run() {
                            ScriptValue param = finalScriptValue;
                            if (param == null) {
                                if (jsonStr[0] != null) {
                                    // Parsing happens inside the runnable so the new ScriptValue
                                    // is built on the callback runtime's thread; with no payload
                                    // or a failed parse the callback gets an empty object.
                                    param = EasyScript.parseScriptValue(context, jsonStr[0]);
                                }
                                if (param == null) {
                                    param = context.createObject();
                                }
                            }
                            callback.callVoid(null, param);

                            // 释放 Twin 或新建的参数，不释放原始的 scriptValue
                            param.release();
                        }
                    };

                    // 转到回调所属 runtime 的线程执行（一般是 JS 线程）
                    Handler handler = new Handler(context.getRuntime().getLooper());
                    handler.post(scriptOperation);
                } else {
                    // Any listener that is not a ScriptValue is treated as an EventHandler; the
                    // public paths register only those two kinds.
                    EventHandler eventHandler = (EventHandler) listener;
                    if (jsonObjectRef[0] == null) {
                        // Reuses JSON text an earlier JS listener produced; a parse failure is
                        // only logged and ends in the empty-object fallback.
                        if (!TextUtils.isEmpty(jsonStr[0])) {
                            try {
                                jsonObjectRef[0] = new JSONObject(jsonStr[0]);
                            } catch (JSONException e) {
                                VLLogger.e("VLEventBus", "", e);
                            }
                        } else {
                            if (inScriptValue != null) {
                                // The result is kept only if it is a JSONObject; any other result
                                // leaves the slot null and the handler gets an empty object.
                                Object json = EasyScript.parseJsonData(inScriptValue);
                                if (json instanceof JSONObject) {
                                    jsonObjectRef[0] = (JSONObject) json;
                                }
                            }
                        }

                        if (jsonObjectRef[0] == null) {
                            // eventHandler 不会收到 null 参数
                            jsonObjectRef[0] = new JSONObject();
                        }
                    }
                    // Every native handler of this firing receives the same JSONObject instance,
                    // so changes one handler makes are seen by the next.
                    eventHandler.onEvent(eventName, jsonObjectRef[0]);
                }
            }
        });
    }

    private synchronized String registerInner(@NonNull String eventName, @NonNull Object eventHandler) {
        ListenerMgr<Object> listenerMgr = mEventListeners.get(eventName);
        if (listenerMgr == null) {
            listenerMgr = new ListenerMgr<>();
            mEventListeners.put(eventName, listenerMgr);
        }

        // Cookies are the decimal counter value, e.g. "0" for the first registration and "1" for
        // the next; registering the same handler twice yields two cookies.
        String out = String.valueOf(mEventId++);

        listenerMgr.register(eventHandler);
        mIdListenerMap.put(out, eventHandler);
        mIdEventNameMap.put(out, eventName);

        return out;
    }

    /**
     * The listener is removed from the list of the event it was registered for; fireEvent also
     * skips released JS callbacks through its isReleased() check.
     */
    private synchronized void unregisterInner(String cookie) {
        // For an unknown cookie both removals return null and HashMap.get(null) finds no manager,
        // so no list is touched.
        Object handler = mIdListenerMap.remove(cookie);
        ListenerMgr<Object> listenerMgr = mEventListeners.get(mIdEventNameMap.remove(cookie));
        if (listenerMgr != null) {
            listenerMgr.unregister(handler);
        }
        EasyScript.release(handler);
    }

    public synchronized IEventBus asIEventBus() {
        if (mIEventBus == null) {
            mIEventBus = new IEventBus() {
                @Override
                public void emit(@NonNull String eventName, @Nullable ScriptValue paramValue) {
                    fireEvent(eventName, paramValue, null);
                }

                @Nullable
                @Override
                public String on(@NonNull String eventName, @Nullable ScriptValue callback) {
                    // A null or non-function callback is not registered and gets no cookie.
                    if (callback != null && callback.isFunction()) {
                        return registerInner(eventName, callback);
                    }
                    return null;
                }

                @Override
                public void off(@NonNull String cookie) {
                    unregisterInner(cookie);
                }
            };
        }
        return mIEventBus;
    }

    @Override
    public void postEvent(@NonNull String eventName, @NonNull JSONObject eventData) {
        fireEvent(eventName, null, eventData);
    }

    @NonNull
    @Override
    public String register(@NonNull String eventName, @NonNull EventHandler eventHandler) {
        return registerInner(eventName, eventHandler);
    }

    @Override
    public void unregister(@NonNull String cookie) {
        unregisterInner(cookie);
    }

    /**
     * After releasing each listener all three maps are emptied, but mEventId is kept, so later
     * cookies continue the numbering.
     */
    public synchronized void release() {
        for (Map.Entry<String, Object> entry : mIdListenerMap.entrySet()) {
            EasyScript.release(entry.getValue());
        }
        mIdListenerMap.clear();
        mIdEventNameMap.clear();

        mEventListeners.clear();
    }

}
