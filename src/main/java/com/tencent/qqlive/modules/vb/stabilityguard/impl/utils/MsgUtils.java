/*
 * Debugging aids for the main thread's message queue. dumpMsg walks the queue's private linked
 * list of pending messages through reflection and logs each one. testIdle posts a dump delayed by
 * one second and registers an idle handler that cancels it, so the dump appears only when the main
 * looper does not go idle within that second.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import com.tencent.qqlive.reflect.HiddenApiBypass;

import java.lang.reflect.Field;

public class MsgUtils {

    public static void dumpMsg() throws NoSuchFieldException, IllegalAccessException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, reflection can reach the hidden fields of Message and MessageQueue only
            // after an exemption.
            HiddenApiBypass.addHiddenApiExemptions("Landroid/os/Message;","Landroid/os/MessageQueue;");
        }
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field mMessage = MessageQueue.class.getDeclaredField("mMessages");
        mMessage.setAccessible(true);
        Message message = (Message) mMessage.get(queue);
        Field next = Message.class.getDeclaredField("next");
        next.setAccessible(true);
        // MessageQueue synchronizes on itself when it edits this list, so holding the same monitor
        // keeps the list stable while it is walked.
        synchronized (queue) {
            while (message != null) {
                // A message with no target is a sync barrier, and its arg1 holds the barrier
                // token.
                if (message.getTarget() != null) {
                    Log.e("msg_dump", "when:" + message.getWhen() + ", callback:" + message.getCallback() + ", target:" + message.getTarget().getClass().getName() + ", what:" + message.what + ", obj:" + message.obj);
                } else {
                    Log.e("msg_dump", "when:" + message.getWhen() + ", barrier:" + message.arg1);
                }
                message = (Message) next.get(message);
            }
            Log.e("msg_dump", "message dump finished!!");
        }
    }

    public static void testIdle(){
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {
            try {
                Log.e("msg_dump", "Idle task not execute....");
                dumpMsg();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        };
        handler.postDelayed(runnable, 1000);
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            Log.e("msg_dump", "Idle task execute..");
            handler.removeCallbacks(runnable);
            // Returning false removes the idle handler after its first run.
            return false;
        });
    }
}
