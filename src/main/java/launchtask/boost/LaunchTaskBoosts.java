/*
 * Groups static setup hooks, one per startup area (core, network, storage, UI, media, player,
 * analytics, push, ads, login, share, deferred), each receiving the same ITasksConfigBoost
 * builder. None of them keeps or touches shared state, so the order callers use to invoke them
 * does not matter.
 */
package launchtask.boost;

import com.tencent.qqlive.module.launchtask.boost.ITasksConfigBoost;

/**
 * 启动任务配置的扩展入口，目前各方法均为空实现。
 */
public final class LaunchTaskBoosts {

    public static void setupCore(ITasksConfigBoost builder) {
    }

    public static void setupNetwork(ITasksConfigBoost builder) {
    }

    public static void setupStorage(ITasksConfigBoost builder) {
    }

    public static void setupUi(ITasksConfigBoost builder) {
    }

    public static void setupMedia(ITasksConfigBoost builder) {
    }

    public static void setupPlayer(ITasksConfigBoost builder) {
    }

    public static void setupAnalytics(ITasksConfigBoost builder) {
    }

    public static void setupPush(ITasksConfigBoost builder) {
    }

    public static void setupAds(ITasksConfigBoost builder) {
    }

    public static void setupLogin(ITasksConfigBoost builder) {
    }

    public static void setupShare(ITasksConfigBoost builder) {
    }

    public static void setupDeferred(ITasksConfigBoost builder) {
    }

}
