/*
 * Swaps the process's Instrumentation, through reflection on ActivityThread, for a subclass that
 * changes how exceptions raised in components are handled. On Android N and later, it treats any
 * exception whose text contains "DeadSystemException" as handled. For other exceptions thrown by
 * an Activity, it logs the intent, caller and all declared fields before deferring to the default
 * handling. The result of hook is only traced, and failures are caught.
 */
package com.tencent.submarine.business.framework.nativehook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;

import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookInstrumentationManager {

    private static final String TAG = "HookInstrumentationManager";

    public static void hook() {
        try {
            Instrumentation instrumentation = new WrapperInstrumentation();
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClazz.getDeclaredMethod("currentActivityThread");
            Object object = currentActivityThreadMethod.invoke(null);
            if (object == null) {
                SimpleTracer.trace(TAG, "hook", "hookInstrumentation fail");
                return;
            }
            // Once this field is set, the runtime uses the wrapper for the rest of the process;
            // nothing keeps the previous instance.
            Field filed = object.getClass().getDeclaredField("mInstrumentation");
            filed.setAccessible(true);
            filed.set(object, instrumentation);

            SimpleTracer.trace(TAG, "hook", "hookInstrumentation Success");
        } catch (Exception e) {
            e.printStackTrace();
            SimpleTracer.trace(TAG, "hook", "hookInstrumentation fail");
        }
    }

    public static class WrapperInstrumentation extends Instrumentation {

        private void printFields(Class cls, StringBuilder sb, Object obj) {
            // Clearing first lets one builder be reused for the class and then its superclass. If
            // an IllegalAccessException occurs, the loop stops and the fields read so far are
            // still logged.
            sb.setLength(0);
            Field[] fields = cls.getDeclaredFields();
            try {
                for (int j = 0; j < fields.length; j++) {
                    fields[j].setAccessible(true);
                    sb.append(fields[j].getName());
                    sb.append(":");
                    sb.append(fields[j].get(obj));
                    sb.append(" ");
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            SimpleTracer.trace(TAG, "hook", "cls:" + cls + " fields:" + sb.toString());
            QQLiveLog.i(TAG, "cls:" + cls + " fields:" + sb.toString());
        }

        @Override
        public boolean onException(Object obj, Throwable th) {
            // 忽略 DeadSystemException
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return super.onException(obj, th);
            }
            SimpleTracer.trace(TAG, "hook", "instrumentation onException " + obj);
            if (th != null) {
                String exception = th.toString();
                // Matching is done on the text of the Throwable, so it also catches wrappers whose
                // message names this exception. Returning true tells the framework the exception
                // was handled.
                if (exception.contains("DeadSystemException")) {
                    return true;
                }
            }
            if (obj instanceof Activity) {
                Activity activity = (Activity) obj;
                SimpleTracer.trace(TAG, "hook", "instrumentation onException intent:" + activity.getIntent() + " title:" + activity.getTitle()
                        + " calling:" + activity.getCallingActivity() + " package:" + activity.getCallingPackage() + " super:" + activity.getClass().getSuperclass());
                StringBuilder sb = new StringBuilder();
                printFields(activity.getClass(), sb, activity);
                Class cls = activity.getClass().getSuperclass();
                // Only a superclass that is itself an Activity is dumped, giving the app's base
                // activity fields without the framework's Activity class.
                if (cls != null && Activity.class.isAssignableFrom(cls)) {
                    printFields(cls, sb, activity);
                }
            }
            return super.onException(obj, th);
        }
    }
}
