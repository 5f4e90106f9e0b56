/*
 * Starts the sign-in movement request whenever an activity resumes, if user authorization is set
 * and the page host accepts the activity. When the returned info is valid, its URL is preloaded in
 * a web view once the main thread is idle and the web core is ready. The result travels from the
 * builder's callback, through a main-thread post, into an idle handler that builds a
 * PreloadWebviewLogic with three retries and the experiment id.
 */
package com.tencent.videolite.android.movement.logic;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleManager;
import com.tencent.videolite.android.movement.logic.callback.MovementInfoCallback;
import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webview.H5InitHelper;

import java.util.HashMap;

public final class MovementInitHelper {

    /**
     * Resumes trigger start only after this has been called; from then on every resume that passes
     * both checks sends a fresh request.
     */
    public static void registerResumeListener() {
        ActivityLifecycleManager.getInstance().addCallback(new ActivityLifecycleManager.ActivityCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityLifecycleManager.ActivityCallback.super.onActivityResumed(activity);

                // No request is made while the user authorization flag is false.
                if (!ConfigKeys.userAuthorization.get()) {
                    return;
                }
                VideoPageHost pageHost = ServiceRegistry.get(VideoPageHost.class);
                if (!pageHost.checkActivity(activity)) {
                    return;
                }

                MovementInitHelper.start();
            }
        });
    }

    public static void start() {
        MovementBuilder builder = new MovementBuilder()
                .setCallerType(CallerType.LifeCycle)
                .setMovementType(MovementType.Signin)
                .setCallback(new MovementInfoCallback() {

                    @Override
                    public void onResult(final SignInMovementInfo info) {

                        TraceLog.trace("MovementInitHelper", "Movement callback info = " + info.toString(), "");

                        if (!info.isValid()) {
                            return;
                        }

                        // Looper.myQueue returns the queue of the calling thread, so posting first
                        // puts the idle handler on the main thread's queue whatever thread
                        // delivered the result.
                        MainThreadHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                                    @Override
                                    public boolean queueIdle() {
                                        // Returning true keeps the handler registered, so it is
                                        // checked again at each idle moment until the web core is
                                        // ready; returning false then removes it, so the preload
                                        // runs once.
                                        if (H5InitHelper.isCoreReady()) {
                                            PreloadWebviewLogic logic = new PreloadWebviewLogic();
                                            logic.setMaxRetries(3);
                                            HashMap<String, String> map = new HashMap<>();
                                            // The key EXPERIMENT_ID_TAG is the one
                                            // PreloadWebviewLogic reads when the dialog is
                                            // created, to register the id as a layer strategy.
                                            map.put("EXPERIMENT_ID_TAG", info.getExperimentId());
                                            logic.addExperimentParams(map);
                                            logic.load(info.getUrl());
                                            return false; // run once
                                        }
                                        return true; // keep it
                                    }
                                });
                            }
                        });
                    }
                });
        builder.execute();
    }
}
