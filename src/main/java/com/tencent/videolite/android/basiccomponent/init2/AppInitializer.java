/*
 * Starts the shared components with the application, the user id and the login flag, and gives
 * them an executor whose post sends each task to ThreadManager2.execute instead of running it on
 * the calling thread.
 */
package com.tencent.videolite.android.basiccomponent.init2;

import android.app.Application;

import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.task.DefaultExecutorProvider;
import com.tencent.videolite.android.component.core.ComponentInitializer;

public class AppInitializer {

    public static void initComponents(Application application, String usreId, boolean isLogin) {
        ComponentInitializer.init(application, new DefaultExecutorProvider() {
            @Override
            public void post(Runnable command) {
                ThreadManager2.getInstance().execute(command);
            }
        }, usreId, isLogin);

    }

}
