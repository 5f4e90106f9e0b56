// Plain stand-in for the service interface of ByteDance's LuckyCat rewards SDK (com.bytedance.ug.sdk.luckycat).
package com.bytedance.ug.sdk.luckycat.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICommonListenerCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRequestCommonCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskRewardListener;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateMultiTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.IUpdateOneTimeTaskCallback;
import com.bytedance.ug.sdk.luckycat.api.custom_task.TaskExtra;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskEntrance;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import org.json.JSONObject;

/**
 * Plain stand-in for the outside rewards SDK's service interface, with the members that the
 * app's do-nothing implementation (alvenix.AlveNixServiceStub) overrides.
 */
public interface ILuckyCatService {
    void init(Application app, LuckyCatConfig alveNixConfig);

    void updateTaskProgress(String key, boolean isTaskDone, int progress, IUpdateMultiTimeTaskCallback callback);

    void updateTaskProgressByExtra(String key, boolean isTaskDone, int progress, TaskExtra taskExtra, IUpdateMultiTimeTaskCallback callback);

    void getMultiTimeTaskProgress(String key, IMultiTimeTaskCallback callback);

    void updateOneTimeTaskDone(String key, boolean isTaskDone, IUpdateOneTimeTaskCallback callback, int delay, TaskExtra extra);

    void updateOneTimeTaskDoneByExtra(String key, boolean isTaskDone, TaskExtra taskExtra, IUpdateOneTimeTaskCallback callback);

    void updateMultiTimeTask(String key, boolean completed, int count, IUpdateMultiTimeTaskCallback callback, TaskExtra taskExtra);

    void getOneTimeTaskStatus(String key, IOneTimeTaskCallback callback);

    void handleWXIntent(Context context, Intent intent, IWXAPIEventHandler API);

    void transmitWxTokenToSDK(String code, String state, String from);

    void registerCpmListener(ICpmCallback callback);

    void unregisterCpmListener();

    void registerTaskRewardListener(ITaskRewardListener taskRewardListener);

    void unregisterTaskRewardListener(ITaskRewardListener taskRewardListener);

    void registerCommonListener(ICommonListenerCallback callback);

    void unregisterCommonListener();

    boolean openSchema(Context context, String schema);

    boolean openSchema(Context context, SchemaModel schemaModel);

    void startPendantView(String activityIdentifyName);

    IFloatPendantView createPendantView(Context context, String activityIdentifyName);

    void stopPendantView(String activityIdentifyName);

    int getArticleNotifyDuration();

    int getVideoNotifyDuration();

    void setIsNewUser(boolean isNewUser);

    void tryShowRedPacket(Context context, IRedCallback callback);

    void checkTaskReward(String key, ICheckRewardCallback callback);

    void queryCurrentReward(IGetRewardOneTimeCallback callback);

    void registerRewardQueryListener(IRewardChangeListener listener);

    void unregisterRewardQueryListener();

    ITaskEntrance getTaskEntrance(Activity activity, String type);

    void onAccountRefresh(boolean account);

    void onSettingData(JSONObject jsonObject);

    void goReward(Context context, SchemaModel content, IGoRewardCallback callback);

    void tryShowPush(Activity activity, AbsPushCallback pushCallback);

    void requestCommon(String method, JSONObject params, IRequestCommonCallback commonCallback);

    ITaskTabFragment getTaskTabFragment();

    void startRedDot();

    void queryNoticeInfo(IGetNoticeInfoCallback iGetNoticeInfoCallback);

    boolean isPendantTaskDone();

    JSONObject getRedDotData();
}
