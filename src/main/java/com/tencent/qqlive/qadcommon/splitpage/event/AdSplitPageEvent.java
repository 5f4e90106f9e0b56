/*
 * Defines the integer ids of the split-page events and a small value object that carries one id
 * plus an optional payload. makeEvent is the factory that fills both fields. The static name table
 * is read only by eventIdToString, which toString uses for readable log output. Only some ids are
 * put in that table, so the others print as null.
 */
package com.tencent.qqlive.qadcommon.splitpage.event;

import java.util.HashMap;

public class AdSplitPageEvent {

    //PLayer start play.
    public static final int PLAYER_START_PLAY_EVENT = 1;//player开始播放
    public static final int H5_SCROLL_DOWN = 2;//H5下拉
    public static final int H5_START_LOAD = 3;//H5开始加载
    public static final int H5_LOAD_FINISH = 4;//H5加载完成
    public static final int H5_SCROLL_UP = 5;//H5上拉
    public static final int H5_PAGE_RETRY = 6;//H5重试
    public static final int H5_START_PLAY_VIDEO = 7;//H5重试后，获取本地视频数据准备播放
    public static final int H5_URL_UPDATED = 8;//H5 url更新
    public static final int RELOAD_JD_URL = 9;//广告结束画面存在跳转按钮模式下，重新加载H5小部分url
    public static final int END_MASK_RESTART_CLICK = 10;
    public static final int IS_FORBIDDEN_VIDEO_AUTO_PLAY = 11;//不能设置视频自动播放
    public static final int RECEIVE_TITLE = 12;//RECEIVE_TITLE
    public static final int H5_LOAD_PROGRESS = 13;//H5加载页面的进度

    public static final int AD_PLAY_FINISH = 14;//广告结束画面

    public static final int APK_DOWNLOAD = 15;//APK 直接下载
    public static final int START_SPECIAL_URL = 16;//开始加载跳转页面

    public static final int H5_SCROLL_MOVE = 17;//列表页滑动了，通知webview改变状态
    public static final int H5_LAUCH_FROM_APP = 18;//H5代码中调用 app的启动别的APP。不考虑xs的时候
    public static final int ORIENTATION_CHANGED = 19;//横竖屏切换

    //--------下面事件都用来处理从H5调用app的APP处理过程中xs的情况----------------
    public static final int H5_LAUNCH_FROM_APP_TRY_XS = 20;//尝试从H5启动的xs
    public static final int H5_LAUNCH_FROM_APP_SUCC_XS = 21;//尝试启动APP成功的xs
    public static final int H5_LAUNCH_FROM_APP_FAIL_XS = 22;//尝试启动APP失败的xs
    //-------------

    public static final int VN_DOWNGRADE = 23;//切vn防止二跳url替换后
    public static final int VN_PAGE_RETRY = 24;//vn防止二跳url替换后重新load

    public static final int H5_DO_CLOSE = 25;//dologic的时候H5主动关闭

    public static final int RESUME_PLAY = 26;//恢复播放
    public static final int PAUSE_PLAY = 27;//暂停播放
    public static final int H5_TOUCH_EVENT = 28;//H5触摸事件
    public static final int GAIN_GOLD_EVENT = 29;//领取金币事件
    public static final int PLAYER_INIT_FINISH = 30;//Player初始化完成，通知H5

    /**
     * Free-form payload for the event. It is null when the event comes from the one-argument
     * makeEvent, and listeners must cast it themselves.
     */
    public Object msg;
    public int eventId;

    /**
     * Shortcut for events that carry no payload; for example, makeEvent(H5_LOAD_FINISH) gives
     * eventId 4 and msg null.
     */
    public static AdSplitPageEvent makeEvent(int event){
        return makeEvent(event,null);
    }

    /**
     * Builds a fresh instance on each call. The id is not checked against the constants above, so
     * any int is accepted.
     */
    public static AdSplitPageEvent makeEvent(int event, Object msg){
        AdSplitPageEvent adSplitPageEvent = new AdSplitPageEvent();
        adSplitPageEvent.eventId = event;
        adSplitPageEvent.msg = msg;
        return adSplitPageEvent;
    }

    /**
     * Filled once by the static block when the class is initialized and shared by every instance;
     * nothing in this class changes it afterwards.
     */
    private static HashMap<Integer, String> mEventMap = new HashMap<>();
    static
    {
        mEventMap.put(H5_SCROLL_DOWN, "H5_SCROLL_DOWN");
        mEventMap.put(H5_SCROLL_UP, "H5_SCROLL_UP");
        mEventMap.put(H5_SCROLL_MOVE, "H5_SCROLL_MOVE");

        mEventMap.put(H5_START_LOAD, "H5_START_LOAD");
        mEventMap.put(H5_LOAD_PROGRESS, "H5_LOAD_PROGRESS");
        mEventMap.put(H5_LOAD_FINISH, "H5_LOAD_FINISH");
        mEventMap.put(RECEIVE_TITLE, "RECEIVE_TITLE");

        mEventMap.put(AD_PLAY_FINISH, "AD_PLAY_FINISH");

        mEventMap.put(APK_DOWNLOAD, "APK_DOWNLOAD");
        mEventMap.put(START_SPECIAL_URL, "START_SPECIAL_URL");

        mEventMap.put(H5_LAUCH_FROM_APP, "H5_LAUCH_FROM_APP");

        mEventMap.put(H5_LAUNCH_FROM_APP_TRY_XS, "H5_LAUNCH_FROM_APP_TRY_XS");
        mEventMap.put(H5_LAUNCH_FROM_APP_SUCC_XS, "H5_LAUNCH_FROM_APP_SUCC_XS");
        mEventMap.put(H5_LAUNCH_FROM_APP_FAIL_XS, "H5_LAUNCH_FROM_APP_FAIL_XS");
        mEventMap.put(H5_DO_CLOSE, "H5_DO_CLOSE");

    }

    /**
     * Plain map lookup: mapped ids give their constant name, while unmapped ones such as 1
     * (PLAYER_START_PLAY_EVENT) or 26 to 30 return null.
     */
    public String eventIdToString(int id){
        return mEventMap.get(id);
    }

    @Override
    public String toString() {
        // String concatenation turns a null name or a null msg into the text null, so makeEvent(1)
        // prints as AdSplitPageEvent{event=null, msg=null}.
        return "AdSplitPageEvent{" +
                "event=" + eventIdToString(eventId) +
                ", msg=" + msg +
                '}';
    }
}
