/*
 * Singleton tracer installed by SceneMonitorEngine.initAndRegister. It records each begin or end
 * touch event in SceneCollectDataPack, then forwards the call to SceneMonitorEngine.
 */
package com.tencent.submarine.resourcemonitor.scenemonitor;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.tracer.SceneTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

public class SceneManager implements SceneTracer.ITracer {

    private static final String TAG = "SceneManager";

    /**
     * Set by every beginScene. An endScene without a preceding begin is logged and ignored, so
     * several begins need only one end.
     */
    private static boolean isStarted = false;

    public static SceneManager getInstance() {
        return SceneManagerHolder.getInstance();
    }

    @Override
    public void beginScene(MotionEvent event, @NonNull Context context, String position) {
        if (!isStarted) {
            isStarted = true;
        }
        SceneCollectDataPack.saveEventCollectData(event, position);
        SceneMonitorEngine.beginScene(context);
    }

    @Override
    public void endScene(MotionEvent event, String position) {
        if (!isStarted) {
            QQLiveLog.e(TAG, "Failed to endScene : isStarted = false");
            return;
        }
        isStarted = false;
        SceneCollectDataPack.saveEventCollectData(event, position);
        SceneMonitorEngine.endScene();
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, on the first getInstance
     * call.
     */
    public static class SceneManagerHolder {
        private static final SceneManager INSTANCE = new SceneManager();
        private SceneManagerHolder() {}

        public static SceneManager getInstance() {
            return INSTANCE;
        }
    }
}
