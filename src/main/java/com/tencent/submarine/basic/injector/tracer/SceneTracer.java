/*
 * Routes touch events to a pluggable ITracer that marks where user-interaction scenes begin and
 * end. trace sends ACTION_UP to endScene and every other action to beginScene. Both forward to the
 * tracer installed by init, or log an error when none is set. mTracer is a single static field
 * with no synchronization, shared by all callers.
 */
package com.tencent.submarine.basic.injector.tracer;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 自定义场景追踪器
 */
public class SceneTracer {
    private static final String TAG = "SceneTracer";
    /**
     * Null until init runs; calling init with null turns forwarding off again.
     */
    private static ITracer mTracer;

    public interface ITracer {
        /**
         * 开始干预子场景，需要根据ev判定是否是子场景的开始(用户按下屏幕)
         *
         * @param ev            触摸事件
         * @param activeContext 获取当前的场景页面
         * @param tag           开发者自定义tag，作为子场景监控key的一部分
         */
        void beginScene(MotionEvent ev, @NonNull Context activeContext, String tag);


        /**
         * 结束干预子场景，需要根据ev判定是否是子场景的结束(用户抬手)
         *
         * @param ev  触摸事件
         * @param tag 开发者自定义tag，作为子场景监控key的一部分
         */
        void endScene(MotionEvent ev, String tag);
    }

    public static void init(ITracer tracer) {
        mTracer = tracer;
    }

    public static void trace(MotionEvent ev, @NonNull Context activeContext, String tag) {
        // getAction() also carries pointer index bits for multi-touch actions, so only an exact
        // ACTION_UP ends a scene; DOWN, MOVE, CANCEL and pointer actions all reach beginScene, and
        // the ITracer must decide which of them start a scene.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            endScene(ev, tag);
        } else {
            beginScene(ev, activeContext, tag);
        }
    }

    private static void beginScene(MotionEvent ev, @NonNull Context activeContext, String tag) {
        if (mTracer != null) {
            mTracer.beginScene(ev, activeContext, tag);
        } else {
            Log.e(TAG, "[beginScene] tracer is null.");
        }
    }

    private static void endScene(MotionEvent ev, String tag) {
        if (mTracer != null) {
            mTracer.endScene(ev, tag);
        } else {
            Log.e(TAG, "[endScene] tracer is null.");
        }
    }
}
