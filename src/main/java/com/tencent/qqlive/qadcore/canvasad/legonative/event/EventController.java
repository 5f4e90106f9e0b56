/*
 * Routes event messages to registered handlers, keeping one controller per Context in a static
 * map. create registers or returns the controller for a Context, find looks it up from a widget's
 * view Context, and release removes it and clears its handlers. postEvent offers a message to
 * handlers in the order they were added and stops at the first one that returns true.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.event;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventController {
    private static final String TAG = EventController.class.getSimpleName();

    private List<EventHandler> eventHandlers = new ArrayList<>();

    /**
     * Keyed by Context, so an entry stays until release is called with that same Context.
     */
    private static Map<Context, EventController> controllerMap = new HashMap<>();


    private EventController() {
    }

    // 每个 Context 对应一个 Controller
    public static EventController create(Context context) {
        Log.d(TAG, "create");
        EventController controller = controllerMap.get(context);
        if (controller == null) {
            controller = new EventController();
            controllerMap.put(context, controller);
        }
        return controller;
    }

    /**
     * Only View widgets can be matched. A non-View widget, or one whose Context was never passed
     * to create, gets a new controller that is not in the map and has no handlers, so events
     * posted to it reach nobody.
     */
    public static EventController find(LNWidget widget) {
        if (widget instanceof View) {
            View view = (View) widget;
            EventController controller = controllerMap.get(view.getContext());
            if (controller != null) {
                return controller;
            }
        }
        Log.w(TAG, "find failed: widget is not view!");
        return new EventController();
    }

    // 移除并释放该 Context 对应的 Controller
    public static void release(Context context) {
        EventController controller = controllerMap.remove(context);
        if(controller != null){
            controller.release();
        }
    }

    private void release() {
        eventHandlers.clear();
    }

    /**
     * Duplicates are allowed: a handler added twice is called twice per event unless an earlier
     * call returns true.
     */
    public void addHandler(EventHandler handler) {
        eventHandlers.add(handler);
    }

    public void removeHandler(EventHandler handler) {
        eventHandlers.remove(handler);
    }

    public void postEvent(EventMessage message) {
        Log.d(TAG, "postEvent: id - " + message.getId() + ", message - " + message.getMessage());
        // Handlers must not add or remove handlers on this controller from inside onEvent, since
        // the ArrayList iterator would then throw ConcurrentModificationException.
        for (EventHandler handler : eventHandlers) {
            if(handler.onEvent(message)){
                Log.d(TAG, "postEvent: (" + handler + ") has intercept the event:" + message.getId());
                return;
            }
        }
    }
}
