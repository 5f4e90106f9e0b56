/*
 * Drives the mute, skip and action buttons shown over an ad while the host Activity is in
 * picture-in-picture. onPipModeChange(true) registers a broadcast receiver on the holder's
 * Activity and pushes the button list. setPlayerMute and setShowSkip change icon state and re-push
 * only while the mode is on. A tapped button fires a broadcast PendingIntent; the receiver reads
 * its operate type and routes it to the callback. Leaving the mode, or calling onAdDestroy,
 * unregisters the receiver from the Activity it was registered on.
 */
package com.tencent.qqlive.mediaad.controller.pip;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.tencent.qqlive.mediaad.R;

import java.util.ArrayList;

public class QAdPipController {

    //广播收到广告操作请求
    private static final String ACTION_AD_OPERATE = "action_ad_operate";
    //广播请求参数key
    private static final String EXTRA_OPERATE_TYPE = "operate_type";
    //广播操作类型
    private static final int OPERATE_TYPE_MUTE = 1;
    private static final int OPERATE_TYPE_SKIP = 2;
    private static final int OPERATE_TYPE_ACTION_BTN = 3;
    //请求标记
    private static final int REQUEST_MUTE = 1;
    private static final int REQUEST_SKIP = 2;
    private static final int REQUEST_ACTION_BTN = 3;

    //当前是否静音
    private boolean mIsMute;

    //当前是否展示跳过
    private boolean mShowSkip;

    //当前是否开启画中画
    private boolean mIsPipOn;

    //操作回调
    private OnPipOperateCallback mCallback;

    //已注册广播的Activity
    private Activity mRegisteredActivity;

    //广播 - 广告操作
    private BroadcastReceiver mAdOperateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) {
                return;
            }
            if(ACTION_AD_OPERATE.equals(intent.getAction())) {
                // The default 0 matches no operate type, so an intent without the extra reaches
                // dealOperate and is ignored there.
                int operateType = intent.getIntExtra(EXTRA_OPERATE_TYPE, 0);
                dealOperate(operateType);
            }
        }
    };

    public QAdPipController(OnPipOperateCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 检查是否需要更新画中画icon
     */
    private void checkUpdateIcon() {
        if(!mIsPipOn) {
            return;
        }
        //更新状态
        updatePictureInPictureActions(QAdPictureInPictureModeActivityHolder.getPipModeActivity());
    }

    /**
     * 处理广播操作逻辑
     */
    private void dealOperate(int operateType) {
        if(mCallback == null) {
            return;
        }
        if(operateType == OPERATE_TYPE_MUTE) {//点击静音
            mCallback.onMuteClick();
        } else if(operateType == OPERATE_TYPE_SKIP) {//点击跳过
            // The skip button stays in the action list even when hidden (it then uses the
            // transparent icon), so taps are dropped here unless skip is currently shown.
            if(mShowSkip) {
                mCallback.onSkipClick();
            }
        } else if(operateType == OPERATE_TYPE_ACTION_BTN) {//点击行动按钮
            mCallback.onActionBtnClick();
        }
    }

    private int getFlagWithInMutable(int flags) {
        // From Android S (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there; on older releases the flags pass through unchanged, e.g. 0 stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    /**
     * 更新动作按钮
     */
    private void updatePictureInPictureActions(Activity activity) {
        // RemoteAction and setPictureInPictureParams exist only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (activity == null) {
            return;
        }
        ArrayList<RemoteAction> iconList = new ArrayList<>();

        //静音/不静音
        Icon muteIcon = null;
        if(mIsMute) {
            muteIcon = Icon.createWithResource(activity, R.drawable.ad_img_pip_mute_icon);
        } else {
            muteIcon = Icon.createWithResource(activity, R.drawable.ad_img_pip_unmute_icon);
        }
        // Each button uses its own request code because the three Intents differ only in their
        // extras, which PendingIntent matching ignores; with one shared code the buttons would
        // resolve to the same PendingIntent.
        PendingIntent muteIntent =  PendingIntent.getBroadcast(activity,
                REQUEST_MUTE,
                new Intent(ACTION_AD_OPERATE)
                        .putExtra(EXTRA_OPERATE_TYPE, OPERATE_TYPE_MUTE),
                getFlagWithInMutable(0));
        RemoteAction muteAction = new RemoteAction(muteIcon,"","",muteIntent);
        iconList.add(muteAction);

        //跳过
        Icon skipIcon = null;
        // The skip action is always added, so the list always holds three actions in the same
        // order; only its icon signals whether skip is available.
        if(mShowSkip) {
            skipIcon = Icon.createWithResource(activity, R.drawable.ad_img_pip_skip_icon);
        } else {
            skipIcon = Icon.createWithResource(activity, R.drawable.ad_img_pip_skip_icon_transpent);
        }
        PendingIntent skipIntent =  PendingIntent.getBroadcast(activity,
                REQUEST_SKIP,
                new Intent(ACTION_AD_OPERATE)
                        .putExtra(EXTRA_OPERATE_TYPE, OPERATE_TYPE_SKIP),
                getFlagWithInMutable(0));
        RemoteAction skipAction = new RemoteAction(skipIcon,"","",skipIntent);
        iconList.add(skipAction);

        //行动按钮
        PendingIntent actionIntent =  PendingIntent.getBroadcast(activity,
                REQUEST_ACTION_BTN,
                new Intent(ACTION_AD_OPERATE)
                        .putExtra(EXTRA_OPERATE_TYPE, OPERATE_TYPE_ACTION_BTN),
                getFlagWithInMutable(0));
        Icon actionIcon = Icon.createWithResource(activity, R.drawable.ad_img_pip_act_icon);
        RemoteAction actionBtnAction = new RemoteAction(actionIcon,"","",actionIntent);
        iconList.add(actionBtnAction);

        //更新icon
        PictureInPictureParams.Builder params;
        params = new PictureInPictureParams.Builder();
        params.setActions(iconList);
        // The whole action list is replaced on each call, so every push must rebuild all three
        // buttons from the current state.
        activity.setPictureInPictureParams(params.build());
    }

    /**
     * Unregisters from the Activity the receiver was registered on; if none is registered,
     * nothing is unregistered.
     */
    public void onAdDestroy() {
        // Uses the Activity the receiver was actually registered on, not the holder's current one,
        // so unregistering still works after the holder has been cleared or changed.
        Activity pipModeActivity = mRegisteredActivity;
        if(pipModeActivity == null) {
            return;
        }
        // Cleared before unregistering so a repeated call returns early instead of unregistering
        // the same receiver twice, which Android rejects with an exception.
        mRegisteredActivity = null;
        //注销画中画Activity上的广播
        pipModeActivity.unregisterReceiver(mAdOperateReceiver);
    }

    public void onPipModeChange(boolean isInPictureInPictureMode) {
        this.mIsPipOn = isInPictureInPictureMode;
        if(isInPictureInPictureMode) {
            Activity activity = QAdPictureInPictureModeActivityHolder.getPipModeActivity();
            // Without a registered Activity no receiver is registered;
            // updatePictureInPictureActions then also returns early on the null Activity.
            if(activity != null) {
                //进入画中画时注册广播
                activity.registerReceiver(mAdOperateReceiver, new IntentFilter(ACTION_AD_OPERATE));
                mRegisteredActivity = activity;
            }
            //尝试更新按钮icon
            updatePictureInPictureActions(activity);
        } else {
            //退出画中画时注销广播
            onAdDestroy();
        }
    }

    public void setPlayerMute(boolean isMute) {
        // Unchanged values return early so the picture-in-picture params are not rebuilt
        // needlessly.
        if(this.mIsMute == isMute) {
            return;
        }
        this.mIsMute = isMute;
        // checkUpdateIcon re-pushes only while the mode is on; otherwise the new state is picked
        // up on the next onPipModeChange(true).
        checkUpdateIcon();
    }

    public void setShowSkip(boolean showSkip) {
        if(this.mShowSkip == showSkip) {
            return;
        }
        this.mShowSkip = showSkip;
        checkUpdateIcon();
    }

    /**
     * Methods are called from the receiver's onReceive, which runs on the main thread because the
     * receiver is registered without a Handler.
     */
    public interface OnPipOperateCallback {
        //点击静音按钮
        void onMuteClick();
        //点击跳过按钮
        void onSkipClick();
        //点击行动按钮
        void onActionBtnClick();
    }
}
