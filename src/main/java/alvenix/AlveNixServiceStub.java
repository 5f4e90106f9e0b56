/*
 * Implements ILuckyCatService with no behaviour: every method body is either empty or returns a
 * fixed default. No state is kept, so calls may arrive in any order, including updates before init
 * or an unregister with no matching register. Callbacks and listeners passed in are never invoked.
 * Value-returning methods give false, 0 or null.
 */
package alvenix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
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

public class AlveNixServiceStub implements ILuckyCatService {

    /**
     * Neither app nor alveNixConfig is kept, so nothing later depends on init having been called.
     */
    @Override
    public void init(Application app, LuckyCatConfig alveNixConfig) {

    }

    /**
     * From here through getOneTimeTaskStatus, no task update or status query calls its callback,
     * so a caller waiting on one receives no reply.
     */
    @Override
    public void updateTaskProgress(String key, boolean isTaskDone, int progress, IUpdateMultiTimeTaskCallback callback) {

    }

    @Override
    public void updateTaskProgressByExtra(String key, boolean isTaskDone, int progress, TaskExtra taskExtra, IUpdateMultiTimeTaskCallback callback) {

    }

    @Override
    public void getMultiTimeTaskProgress(String key, IMultiTimeTaskCallback callback) {

    }

    @Override
    public void updateOneTimeTaskDone(String key, boolean isTaskDone, IUpdateOneTimeTaskCallback callback, int delay, TaskExtra extra) {

    }

    @Override
    public void updateOneTimeTaskDoneByExtra(String key, boolean isTaskDone, TaskExtra taskExtra, IUpdateOneTimeTaskCallback callback) {

    }

    @Override
    public void updateMultiTimeTask(String key, boolean completed, int count, IUpdateMultiTimeTaskCallback callback, TaskExtra taskExtra) {

    }

    @Override
    public void getOneTimeTaskStatus(String key, IOneTimeTaskCallback callback) {

    }

    /**
     * Neither the intent nor API is touched, so no event reaches the handler.
     */
    @Override
    public void handleWXIntent(Context context, Intent intent, IWXAPIEventHandler API) {

    }

    @Override
    public void transmitWxTokenToSDK(String code, String state, String from) {

    }

    /**
     * Registrations are not stored, so each unregister below does nothing, whatever was registered
     * before.
     */
    @Override
    public void registerCpmListener(ICpmCallback callback) {

    }

    @Override
    public void unregisterCpmListener() {

    }

    @Override
    public void registerTaskRewardListener(ITaskRewardListener taskRewardListener) {

    }

    @Override
    public void unregisterTaskRewardListener(ITaskRewardListener taskRewardListener) {

    }

    @Override
    public void registerCommonListener(ICommonListenerCallback callback) {

    }

    @Override
    public void unregisterCommonListener() {

    }

    /**
     * Both openSchema overloads report false, so every schema appears as not opened.
     */
    @Override
    public boolean openSchema(Context context, String schema) {
        return false;
    }

    @Override
    public boolean openSchema(Context context, SchemaModel schemaModel) {
        return false;
    }

    @Override
    public void startPendantView(String activityIdentifyName) {

    }

    /**
     * Returns null for any context and name, so a caller must check before using the view.
     */
    @Override
    public IFloatPendantView createPendantView(Context context, String activityIdentifyName) {
        return null;
    }

    @Override
    public void stopPendantView(String activityIdentifyName) {

    }

    /**
     * Both notify durations are 0.
     */
    @Override
    public int getArticleNotifyDuration() {
        return 0;
    }

    @Override
    public int getVideoNotifyDuration() {
        return 0;
    }

    @Override
    public void setIsNewUser(boolean isNewUser) {

    }

    /**
     * Nothing is shown, and callback is never told either way.
     */
    @Override
    public void tryShowRedPacket(Context context, IRedCallback callback) {

    }

    @Override
    public void checkTaskReward(String key, ICheckRewardCallback callback) {

    }

    @Override
    public void queryCurrentReward(IGetRewardOneTimeCallback callback) {

    }

    @Override
    public void registerRewardQueryListener(IRewardChangeListener listener) {

    }

    @Override
    public void unregisterRewardQueryListener() {

    }

    /**
     * Returns null for every activity and type.
     */
    @Override
    public ITaskEntrance getTaskEntrance(Activity activity, String type) {
        return null;
    }

    @Override
    public void onAccountRefresh(boolean account) {

    }

    @Override
    public void onSettingData(JSONObject jsonObject) {

    }

    @Override
    public void goReward(Context context, SchemaModel content, IGoRewardCallback callback) {

    }

    @Override
    public void tryShowPush(@NonNull Activity activity, AbsPushCallback pushCallback) {

    }

    /**
     * Nothing is sent, and commonCallback never gets an answer.
     */
    @Override
    public void requestCommon(String method, JSONObject params, IRequestCommonCallback commonCallback) {

    }

    /**
     * Null, like the other view getters here.
     */
    @Override
    public ITaskTabFragment getTaskTabFragment() {
        return null;
    }

    @Override
    public void startRedDot() {

    }

    @Override
    public void queryNoticeInfo(IGetNoticeInfoCallback iGetNoticeInfoCallback) {

    }

    /**
     * Always false, so the pendant task is reported as not done.
     */
    @Override
    public boolean isPendantTaskDone() {
        return false;
    }

    /**
     * Returns null rather than an empty JSONObject, so readers must null-check.
     */
    @Override
    public JSONObject getRedDotData() {
        return null;
    }
}
