package com.tencent.commoninterface;

/** Plain stand-in for the NOW live SDK's plug-in activity lifecycle hook (the SDK is not in the tree). */
public interface PluginActivityLifecycleCallback {

    void onActivityCreated(String activity);

    void onActivityStarted(String activity);

    void onActivityResumed(String activity);

    void onActivityPaused(String activity);

    void onActivityStopped(String activity);

    void onActivitySaveInstanceState(String activity);

    void onActivityDestroyed(String activity);
}
