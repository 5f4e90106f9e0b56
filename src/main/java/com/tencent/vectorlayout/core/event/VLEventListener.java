/*
 * Turns widget callbacks into calls of script functions bound on the widget, covering taps,
 * scrolling, paging, list items, image loads, video playback, header and footer pull states and
 * animation state. Each notify method posts a task to the DOM thread. For most events that task
 * builds a detail object, hands it to triggerEvent and then releases it. triggerEvent wraps the
 * detail in a second object carrying type, timestamp and target. callJSEvent then reads the widget
 * property named after the event to get a function name and runs it on the card's script this
 * object. onBindEvent alone runs on the calling thread.
 */
package com.tencent.vectorlayout.core.event;

import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.constant.VLConstants;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

/**
 * Holds no state besides the card context: its script creates the argument objects, its script
 * this object runs the handlers, and its CSS context converts image sizes.
 */
public class VLEventListener {

    private static final String TAG = "VLEventListener";

    /**
     * 关联的卡片
     */
    private final VLContext mCardContext;

    /**
     * The context is stored as given with no null check; the noop subclass passes null.
     */
    public VLEventListener(VLContext cardContext) {
        mCardContext = cardContext;
    }

    /**
     * 组装事件参数对象
     * @param params 事件参数对象存储单元
     * @param widget 触发事件组件
     * @param eventName 事件名称
     * @param originalEvent 原始事件
     */
    private void assembleEventHandlerArg(ScriptValue params,
                                         IVLWidget widget,
                                         String eventName,
                                         ScriptValue originalEvent) {
        // "type" holds the name before any prefix is added, so for a click it is "tap" while the
        // function is looked up under "@tap".
        params.set("type", eventName);
        // For notify methods this is read when the DOM thread runs the posted task, not when the
        // native callback fired.
        params.set("timestamp", System.currentTimeMillis());
        // The handler can reach the widget that fired through this script object.
        params.set("target", widget.getScriptElement().asScriptObject());
        // Events notified without detail (refreshing, video ended, pause, play, stop, waiting)
        // leave "event" unset rather than storing null.
        if (originalEvent != null) {
            params.set("event", originalEvent);
        }
    }

    /**
     * 触发事件
     * @param widget 触发事件的组件
     * @param eventName 事件名称
     * @param originalEvent 原始事件
     */
    private void triggerEvent(IVLWidget widget, String eventName, ScriptValue originalEvent) {
        // The handler's return value is not needed here, so it goes straight to
        // EasyScript.release.
        EasyScript.release(triggerEventWithReturn(widget, eventName, originalEvent));
    }

    /**
     * 触发事件，有返回结果
     *
     * @param widget 触发事件的组件
     * @param eventName 事件名称
     * @param originalEvent 原始事件
     * @return 事件处理函数返回值
     */
    private Object triggerEventWithReturn(IVLWidget widget, String eventName, ScriptValue originalEvent) {
        // A null prefix means the widget property is looked up under eventName exactly, e.g.
        // "@scroll".
        return triggerEventWithReturn(widget, eventName, originalEvent, null);
    }

    /**
     * 执行绑定在JavaScript的事件函数
     * @param widget 关联控件
     * @param eventName 事件方法名称
     * @param functionParam 执行传入参数
     */
    public Object callJSEvent(IVLWidget widget, String eventName, ScriptValue functionParam) {
        // A null widget or empty event name returns null without touching the card context.
        if (widget == null || Utils.isEmpty(eventName)) {
            return null;
        }
        // The widget property keyed by the event name holds the handler's function name; a missing
        // or empty value means the event is not bound.
        String eventFunctionName = widget.getPropertyValue(eventName);
        // A released script this object is treated like an unbound event: nothing runs and null is
        // returned.
        if (!Utils.isEmpty(eventFunctionName) && !mCardContext.getScriptObjectThis().isReleased()) {
            // Unlike hasEventHandler, this does not check that the function exists on the script
            // object before calling it.
            Object result = mCardContext.getScriptObjectThis().executeFunction(eventFunctionName, functionParam);
            // The string form of the arguments is built only when verbose logging is on, so the
            // parse cost is skipped otherwise.
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG,
                        "callJSEvent:callJsFunction: eventFunctionName = " + eventFunctionName + ", functionParam = "
                                + EasyScript.parseString(functionParam) + ", result = " + result);
            }
            // The script result is returned as is; triggerEvent and notifyClicked release it, and
            // other callers of the public overload receive it.
            return result;
        }
        // Reached both when the property is empty and when the script object is released; the log
        // prints the released flag to tell them apart.
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
            VLLogger.i(TAG, "callJSEvent:getPropertyValue: could not find " + eventName + " CardObject is Released:" + mCardContext.getScriptObjectThis().isReleased());
        }
        return null;
    }

    /**
     * 判断组件是否注册了指定事件
     * @param widget 目标组件
     * @param eventName 事件名称
     * @return 是否有事件
     */
    public boolean hasEventHandler(IVLWidget widget, String eventName) {
        if (widget == null || eventName == null || eventName.length() <= 0) {
            return false;
        }
        String functionName = widget.getPropertyValue(eventName);

        if (functionName != null && functionName.length() > 0) {
            // True only when the widget names a non-empty function and a function of that name
            // exists on the card's script this object.
            return EasyScript.hasFunction(mCardContext.getScriptObjectThis(), functionName);
        }
        return false;
    }

    /**
     * 通知组件，Animation状态改变
     * @param widget 监听组件
     * @param animation 发生变动的animation
     * @param state 变动后的状态
     */
    public void notifyAnimationStateChanged(IVLWidget widget, String animation, String state) {
        // Like every notify method, this only posts work to the DOM thread and returns at once;
        // any detail object is created, passed and released there.
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            // If the script cannot create an object, the event is dropped without a log.
            if (params != null) {
                params.set("animation", animation);
                params.set("state", state);
                // The handler receives {type, timestamp, target, event: {animation, state}}.
                triggerEvent(widget, "@animationstate", params);
                // Released after triggerEvent returns, by which point the handler call has
                // completed.
                params.release();
            }
        });
    }

    /**
     * 通知事件: 点击
     * @param widget 被点击的组件
     * @param href 超文本
     */
    public void notifyClicked(IVLWidget widget, final String href) {
        // Unlike the other notify methods, this uses the "@" prefix: name "tap" gives type "tap"
        // in the argument but a lookup under property "@tap".
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                // href is added only when non-null, so a click without a link sends an empty
                // detail object.
                if (href != null) {
                    params.set("href", href);
                }
                // Calls the prefixed overload directly and releases the handler result the same
                // way triggerEvent does.
                EasyScript.release(triggerEventWithReturn(widget, "tap", params, "@"));
                params.release();
            }
        });
    }

    /**
     * 通知事件:Footer发生移动
     * @param widget 监听组件
     * @param offset 移动偏移量
     */
    public void notifyFooterMoved(IVLWidget widget, int offset) {
        // Move events pass the offset through unchanged, with hasRefreshed and isAutomatic fixed
        // to false.
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("hasRefreshed", false);
                params.set("isAutomatic", false);
                params.set("offset", offset);
                triggerEvent(widget, "@footermove", params);
                params.release();
            }
        });
    }

    public void notifyFooterRefreshing(IVLWidget widget) {
        // Refreshing carries no detail, so the handler argument has no "event" field.
        VLThreadManager.getInstance().executeInDomThread(() -> triggerEvent(widget, "@footerrefreshing", null));
    }

    /**
     * State changes always report isAutomatic true and maxOffset as Integer.MAX_VALUE, whatever
     * the widget.
     */
    public void notifyFooterStateChanged(IVLWidget widget, int newState) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("state", newState);
                params.set("isAutomatic", true);
                params.set("maxOffset", Integer.MAX_VALUE);
                triggerEvent(widget, "@footerstatechange", params);
                params.release();
            }
        });
    }

    public void notifyHeaderMoved(IVLWidget widget, int offset) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("hasRefreshed", false);
                params.set("isAutomatic", false);
                params.set("offset", offset);
                triggerEvent(widget, "@headermove", params);
                params.release();
            }
        });
    }

    public void notifyHeaderRefreshing(IVLWidget widget) {
        VLThreadManager.getInstance().executeInDomThread(() -> triggerEvent(widget, "@headerrefreshing", null));
    }

    public void notifyHeaderStateChanged(IVLWidget widget, int newState) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("state", newState);
                params.set("isAutomatic", true);
                params.set("maxOffset", Integer.MAX_VALUE);
                triggerEvent(widget, "@headerstatechange", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件:图片加载完毕
     * @param widget 图片组件
     * @param isSuccess 是否加载成功
     * @param width 加载成功后图片的宽(px)
     * @param height 加载成功后图片的高(px)
     */
    public void notifyImageLoad(IVLWidget widget, boolean isSuccess, final int width, final int height) {
        // Success and failure share one task and differ only in event name and payload.
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params == null) {
                return;
            }
            String eventName;
            if (isSuccess) {
                eventName = "@load";
                VLCssContext cssContext = mCardContext.getCssContext();
                // Sizes arrive in pixels and are converted with the card's CSS context, so the
                // script receives rpx values.
                params.set("width", cssContext.px2rpx(width));
                params.set("height", cssContext.px2rpx(height));
            } else {
                // A failed load fires "@error" with an empty detail object and sends no size.
                eventName = "@error";
            }
            triggerEvent(widget, eventName, params);
            // Releases through EasyScript rather than params.release, unlike the other notify
            // methods.
            EasyScript.release(params);
        });
    }

    /**
     * 通知事件: ListItem Attach到List
     * @param widget 所属的List组件
     * @param position item对应的index
     * @param cellWidget item对应的组件
     * @param direction 方向
     */
    public void notifyListItemAttach(IVLWidget widget, int position, IVLWidget cellWidget, int direction) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("position", position);
                params.set("direction", direction);
                // cell is omitted when no item widget is given; position and direction are still
                // sent.
                if (cellWidget != null) {
                    params.set("cell", cellWidget.getScriptElement().asScriptObject());
                }
                triggerEvent(widget, "@itemattach", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件: ListItem被点击
     * @param widget 触发方法的组件
     * @param position Item对应index
     */
    public void notifyListItemClick(IVLWidget widget, int position) {
            // Sends only the item position; no cell object is included for a tap.
            VLThreadManager.getInstance().executeInDomThread(() -> {
                ScriptValue params = mCardContext.getScript().createObject();
                if (params != null) {
                    params.set("position", position);
                    triggerEvent(widget, "@itemtap", params);
                    params.release();
                }
            });
    }

    /**
     * 通知事件: ListItem Detach
     * @param widget 所属List组件
     * @param position item对应index
     * @param cellWidget item对应的组件
     */
    public void notifyListItemDetach(IVLWidget widget, int position, IVLWidget cellWidget) {
        // Same shape as the attach event without the direction field.
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("position", position);
                if (cellWidget != null) {
                    params.set("cell", cellWidget.getScriptElement().asScriptObject());
                }
                triggerEvent(widget, "@itemdetach", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件:页面变化
     * @param widget 具有滑动属性的组件
     * @param position 页面索引
     */
    public void notifyPageChange(IVLWidget widget, int position) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params == null) {
                return;
            }
            // The position argument is exposed to the script as "pageIndex".
            params.set("pageIndex", position);
            triggerEvent(widget, "@pagechange", params);
            params.release();
        });
    }

    /**
     * 通知事件:滚动状态变化
     * @param widget 具有滚动属性的组件
     * @param newState 滚动状态值
     */
    public void notifyScrollStateChanged(IVLWidget widget, final int newState) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("newState", newState);
                triggerEvent(widget, "@scrollstatechange", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件:滚动
     * @param widget 具有滚动属性的组件
     * @param dx x轴滚动偏移
     * @param dy y轴滚动偏移
     * @param offsetX 具有滚动属性的组件在X轴方向的总偏移量
     * @param offsetY 具有滚动属性的组件在Y轴方向的总偏移量
     */
    public void notifyScrolled(IVLWidget widget, float dx, float dy, double offsetX, double offsetY) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                // Totals map to contentOffsetX/Y and deltas to deltaX/Y, so offsetX becomes
                // contentOffsetX and dx becomes deltaX.
                params.set("contentOffsetX", offsetX);
                params.set("contentOffsetY", offsetY);
                params.set("deltaX", dx);
                params.set("deltaY", dy);
                triggerEvent(widget, "@scroll", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件:视频播放完毕
     * @param widget 视频组件
     */
    public void notifyVideoEnded(IVLWidget widget) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            triggerEvent(widget, "@ended", null);
        });
    }

    /**
     * 通知事件:出错
     * @param widget 视频组件
     * @param error 错误码
     * @param message 错误信息
     */
    public void notifyVideoError(IVLWidget widget, final int error, final String message) {
        // Fires "@error", the same name used by a failed image load, with errorCode and errorInfo
        // as detail.
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                params.set("errorCode", error);
                params.set("errorInfo", message);
                triggerEvent(widget, "@error", params);
                params.release();
            }
        });
    }

    public void notifyVideoPause(IVLWidget widget) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            triggerEvent(widget, "@pause", null);
        });
    }

    /**
     * 通知事件:视频开始播放
     * @param widget 视频组件
     */
    public void notifyVideoStart(IVLWidget widget) {
        // The start notification fires "@play".
        VLThreadManager.getInstance().executeInDomThread(() -> {
            triggerEvent(widget, "@play", null);
        });
    }

    /**
     * 通知事件:视频停止播放
     * @param widget 视频组件
     */
    public void notifyVideoStop(IVLWidget widget) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            triggerEvent(widget, "@stop", null);
        });
    }

    /**
     * 通知事件:播放时间通知
     * @param widget 视频组件
     * @param currentTime 当前播放时间戳
     * @param duration 视频总时长
     */
    public void notifyVideoTimeUpdate(IVLWidget widget, final long currentTime, final int duration) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            ScriptValue params = mCardContext.getScript().createObject();
            if (params != null) {
                // currentTime (long) and duration (int) are passed unchanged, in whatever units
                // the caller supplies.
                params.set("currentTime", currentTime);
                params.set("duration", duration);
                triggerEvent(widget, "@timeupdate", params);
                params.release();
            }
        });
    }

    /**
     * 通知事件:视频等待数据加载中
     * @param widget 视频组件
     */
    public void notifyVideoWaiting(IVLWidget widget) {
        VLThreadManager.getInstance().executeInDomThread(() -> {
            triggerEvent(widget, "@waiting", null);
        });
    }

    /**
     * 通知组件定义的绑定事件
     * @param widget 触发事件的组件
     * @param eventName 事件名称
     */
    public void onBindEvent(IVLWidget widget, String eventName) {
        // Runs synchronously on the calling thread. The detail object is created before the
        // handler check, so it is released even when nothing fires.
        ScriptValue params = mCardContext.getScript().createObject();
        if (params == null) {
            return;
        }
        // The incoming name is mapped through VLConstants.getBindEvent before lookup, so callers
        // pass the unmapped name.
        eventName = VLConstants.getBindEvent(eventName);
        // Checks that the function exists before firing; the notify methods skip this check and
        // rely on callJSEvent's property lookup.
        if (hasEventHandler(widget, eventName)) {
            triggerEvent(widget, eventName, params);
        }
        params.release();
    }

    /**
     * 触发事件，有返回结果
     *
     * @param widget 触发事件的组件
     * @param eventName 事件名称
     * @param originalEvent 原始事件
     * @param funcNamePrefix 事件名前缀，可为null
     * @return 事件处理函数返回值
     */
    public Object triggerEventWithReturn(IVLWidget widget, String eventName, ScriptValue originalEvent, String funcNamePrefix) {
        // A wrapper object is created for every triggered event, in addition to any detail object
        // the caller supplies.
        ScriptValue params = mCardContext.getScript().createObject();
        if (params == null) {
            return null;
        }
        assembleEventHandlerArg(params, widget, eventName, originalEvent);
        // The prefix is prepended only to the lookup key, never to "type"; e.g. "@" plus "tap"
        // looks up "@tap".
        String finalEventName = (funcNamePrefix != null) ? (funcNamePrefix + eventName) : eventName;
        Object result = callJSEvent(widget, finalEventName, params);
        // Only the wrapper is released here; the caller keeps ownership of originalEvent and of
        // the returned result.
        params.release();
        return result;
    }
}
