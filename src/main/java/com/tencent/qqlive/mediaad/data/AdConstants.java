/*
 * Defines the shared constants of the media ad module: int codes for ad subtypes, ad slot types,
 * player states, player event notifications, interaction and animation styles, download states,
 * carriers and headset state, plus user-facing labels and broadcast action strings. Most groups
 * come with an IntDef or StringDef annotation of SOURCE retention, so lint can check values where
 * a parameter or field carries that annotation. Those checks vanish after compilation, and nothing
 * stops an arbitrary int at runtime. Constants declared inside an annotation type are implicitly
 * public static final and are referenced as Group.NAME.
 */
package com.tencent.qqlive.mediaad.data;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no instance state: every member is a static constant or a nested type, so callers read them
 * as AdConstants.NAME.
 */
public class AdConstants {
    /**
     * Subtype codes run from 0 to 12, with -1 for unknown. No IntDef covers this group, so lint
     * does not check which int is passed as a subtype.
     */
    public static final int AD_SUBTYPE_NORMAL = 0;  //普通视频广告
    public static final int AD_SUBTYPE_WARNER = 1;  //沃纳广告
    public static final int AD_SUBTYPE_HBO = 2;  // HBO广告
    public static final int AD_SUBTYPE_VIP = 3; // VIP广告
    public static final int AD_SUBTYPE_CLOSE_AD = 4; // 关闭广告
    public static final int AD_SUBTYPE_VIP_NO_TIP = 5; // 无提示的VIP广告
    public static final int AD_SUBTYPE_POST_FEED = 6; // 视频流广告
    public static final int AD_SUBTYPE_SUBMARINE_ROLL = 7; // 潜水艇广告
    public static final int AD_SUBTYPE_BASIC_MODE = 8; // 极速模式广告
    public static final int AD_SUBTYPE_REWARD_SKIP_AD = 9; // 奖励模式广告
    public static final int AD_SUBTYPE_BANNER_TILE = 10; // 横向banner平铺模式广告
    public static final int AD_SUBTYPE_PORTRAIT_MODE = 11; // 竖版短视频广告
    public static final int AD_SUBTYPE_SPLIT_FOLLOW = 12; // 视频拆分跟随广告
    /**
     * Negative so it cannot collide with the 0-based codes above; any code that range-checks a
     * subtype has to handle -1 separately.
     */
    public static final int AD_SUBTYPE_UNKNOWN = -1; // 未知的广告SubType

    /**
     * A plain int pair with no IntDef; 0 means off, so an unset int field reads as
     * picture-in-picture off.
     */
    public static final int PIP_STATE_OFF = 0; // 小窗播放关闭状态
    public static final int PIP_STATE_ON  = 1; // 小窗播放开启状态

    /**
     * States start at 1, so 0 is outside the PlayerState set and a zero-initialised field is not a
     * valid state.
     */
    public static final int PLAYER_STATE_LOADING = 1;
    public static final int PLAYER_STATE_START = 2;
    public static final int PLAYER_STATE_PAUSE = 3;
    public static final int PLAYER_STATE_RESUME = 4;
    public static final int PLAYER_STATE_STOP = 5;
    public static final int PLAYER_STATE_SEEK = 6;
    public static final int PLAYER_STATE_SIZE_CHANGE = 7;

    @IntDef({PLAYER_STATE_LOADING, PLAYER_STATE_START, PLAYER_STATE_PAUSE, PLAYER_STATE_RESUME, PLAYER_STATE_STOP,
            PLAYER_STATE_SEEK, PLAYER_STATE_SIZE_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {}

    public static final int AD_TYPE_LOADING = 1; // 片头广告
    public static final int AD_TYPE_PAUSE = 2; // 暂停广告
    public static final int AD_TYPE_POSTROLL = 3; // 贴片广告
    public static final int AD_TYPE_MIDROLL = 4; // 中插广告
    public static final int AD_TYPE_IVB = 5;//视频内广告
    public static final int AD_TYPE_CORNER_SIGN = 6; // 上下贴片角标闪现提醒
    public static final int AD_TYPE_BARRAGE = 7; // 弹幕广告
    public static final int AD_TYPE_CLICK_BUY = 8;//边看边买
    public static final int AD_TYPE_SUPER_CORNER = 9;
    public static final int AD_TYPE_VIDEO_LOADING = 10; // 视频缓冲广告
    public static final int AD_TYPE_PROGRESS_BAR = 11; // 底部进度条广告
    public static final int AD_TYPE_DIFINITION = 12; // 切换清晰度时广告
    public static final int AD_TYPE_CHILDREN = 13; // 儿童广告
    public static final int AD_TYPE_BARCODE = 14; // 二维码广告
    public static final int AD_TYPE_ANCHOR = 15; // 锚点广告
    public static final int AD_TYPE_WHOLE = 16; // 整势广告
    public static final int AD_TYPE_CMIDROLL = 17; // 长中插广告
    public static final int AD_TYPE_SUPER_CORNER_SCENCE = 18; // 超级角标场景触发
    public static final int AD_TYPE_LIVE_SUPER_CORNER = 19; // 直播超级角标
    /**
     * Sits at -1, outside the 1 to 19 run, so appending a new type after 19 cannot clash with it.
     * It shares the number -1 with AD_SUBTYPE_UNKNOWN, but the two belong to separate groups.
     */
    public static final int AD_TYPE_PAUSE_BLUR = -1; // 暂停毛玻璃广告

    @IntDef({AD_TYPE_LOADING, AD_TYPE_PAUSE, AD_TYPE_POSTROLL, AD_TYPE_MIDROLL, AD_TYPE_IVB, AD_TYPE_CORNER_SIGN, AD_TYPE_BARRAGE, AD_TYPE_CLICK_BUY,
            AD_TYPE_SUPER_CORNER, AD_TYPE_VIDEO_LOADING, AD_TYPE_PROGRESS_BAR, AD_TYPE_DIFINITION, AD_TYPE_CHILDREN, AD_TYPE_BARCODE, AD_TYPE_ANCHOR,
            AD_TYPE_WHOLE, AD_TYPE_CMIDROLL, AD_TYPE_SUPER_CORNER_SCENCE, AD_TYPE_LIVE_SUPER_CORNER, AD_TYPE_PAUSE_BLUR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType{
    }

    @StringDef(value = {AdTypeValue.AD_TYPE_CMIDROLL, AdTypeValue.AD_TYPE_SPONSOR_VALUE, AdTypeValue.AD_TYPE_LOADING_VALUE,
            AdTypeValue.AD_TYPE_BARRAGE, AdTypeValue.AD_TYPE_DIFINITION, AdTypeValue.AD_TYPE_ANCHOR, AdTypeValue.AD_TYPE_VIDEO_LOADING,
            AdTypeValue.AD_TYPE_PROGRESS_BAR, AdTypeValue.AD_TYPE_SUPER_CORNER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdTypeValue {
        String AD_TYPE_CMIDROLL = "CZC";
        String AD_TYPE_SPONSOR_VALUE = "WK";
        String AD_TYPE_LOADING_VALUE = "WL";
        String AD_TYPE_BARRAGE = "WD";
        String AD_TYPE_DIFINITION = "WDF";
        // Unlike the others, this value is several underscore-joined tokens, and its last two
        // tokens equal AD_TYPE_SUPER_CORNER and AD_TYPE_CMIDROLL. It is still one literal, so lint
        // accepts only the whole string, not a single token from it.
        String AD_TYPE_ANCHOR = "WC_WJ_WI_WBS_WSJ_CZC";
        String AD_TYPE_VIDEO_LOADING = "WVL";
        String AD_TYPE_PROGRESS_BAR = "WPB";
        String AD_TYPE_SUPER_CORNER = "WSJ";
    }

    /**
     * Refers to constants declared below it. That compiles because they are compile-time
     * constants, and textual order does not matter inside an annotation.
     */
    @IntDef({APP_BACKGROUND, APP_FOREGROUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppState {}

    /**
     * Background is 1 and foreground 2, so 0 is not a valid AppState.
     */
    public static final int APP_BACKGROUND = 1;
    public static final int APP_FOREGROUND = 2;

    /**
     * User-facing Chinese button and tip labels. Several share names with DownLoadState entries,
     * but this class defines no mapping between a state and its label.
     */
    public static final String DOWNLOAD_APP_TEXT = "下载应用";
    public static final String INSTALL_APP_TEXT = "安装应用";
    public static final String OPEN_APP_TEXT = "打开APP";
    public static final String START_APP_TEXT = "启动应用";
    public static final String DETAIL_TEXT = "详情点击";
    public static final String DOWNLOADING_TEXT = "下载中...";
    public static final String AD_SELECTOR_DISABLE_TIP = "本周不选";

    /**
     * Literal tokens to look for in a countdown title. Any lookup with String.replace or equals is
     * case-sensitive, so they must be matched exactly as written: one upper case, one lower case.
     */
    public static final String AD_COUNTDOWN_TITLE_MACRO = "__TIME__";
    public static final String AD_COUNTDOWN_TITLE_SECOND_MACRO = "__second__";

    public static final String CARRIER_UNICOM_SUBTYPE = "unicomtype";

    // Broadcast actions when the app is switched between foreground and background.
    public static final String BROADCAST_ON_SWITCH_BACKGROUND = "app_on_switch_background";
    public static final String BROADCAST_ON_SWITCH_FOREGROUND = "app_on_switch_foreground";
    /**
     * Same action-string scheme as the two above, for entering and closing a landing page. Android
     * matches intent actions by string equality, so sender and receiver must use these exact
     * constants.
     */
    public static final String BROADCAST_ON_ENTER_LANDING_PAGE = "app_on_enter_landing_page";
    public static final String BROADCAST_ON_CLOSE_LANDING_PAGE = "app_on_close_landing_page";

    /**
     * Not the same set as the AD_SUBTYPE_* ints. Here unknown is 0 rather than -1, and 1 to 3 mean
     * different things from AD_SUBTYPE_WARNER, AD_SUBTYPE_HBO and AD_SUBTYPE_VIP, so the two
     * groups must not be mixed.
     */
    @IntDef({
            AdSubType.AD_TYPE_UNKNOWN,
            AdSubType.AD_TYPE_SUPER_CORNER_WHOLE,
            AdSubType.AD_TYPE_SUPER_CORNER_SCENE,
            AdSubType.AD_TYPE_SUPER_CORNER_CNY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdSubType {
        int AD_TYPE_UNKNOWN = 0;        // 未知的subType
        int AD_TYPE_SUPER_CORNER_WHOLE = 1;     // 角标整势广告
        int AD_TYPE_SUPER_CORNER_SCENE = 2;     // 角标场景广告
        int AD_TYPE_SUPER_CORNER_CNY = 3;     // 春节红包广告
    }

    // 范围类型
    @IntDef({
            RangeType.AD_RANGE_TYPE_MOVIE_POS,
            RangeType.AD_RANGE_TYPE_REAL_TIME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RangeType {
        int AD_RANGE_TYPE_MOVIE_POS = 0;    // 播放位置
        int AD_RANGE_TYPE_REAL_TIME = 1;    // 服务端推送
    }

    // 资源类型
    @IntDef({
            // Resource types start at 1, so a zero-initialised field matches neither video nor
            // image.
            ResourceType.RESOURCE_VIDEO,
            ResourceType.RESOURCE_IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResourceType {
        int RESOURCE_VIDEO = 1;             // 视频资源
        int RESOURCE_IMAGE = 2;              // 图片资源
    }

    // 通知类型
    @IntDef({
            // Event codes start at 10001, well clear of the small integers used by the other
            // groups in this class.
            EventType.AD_PLAYER_STATUS_BEGIN,
            EventType.AD_PLAYER_STATUS_END,
            EventType.AD_PLAYER_STATE_RECEIVE_PAUSE_AD,
            EventType.AD_PLAYER_STATE_MID_AD_START,
            EventType.AD_PLAYER_STATE_MID_AD_START_COUNT_DOWN,
            EventType.AD_PLAYER_STATE_MID_AD_STOP,
            EventType.AD_PLAYER_STATE_MID_FOLLOW_AD_START,
            EventType.AD_PLAYER_STATE_MID_AD_END_COUNT_DOWN,
            EventType.AD_PLAYER_STATE_RECEIVE_MID_AD,
            EventType.AD_PLAYER_STATE_INTERACT_DO_JUMP,
            EventType.AD_PLAYER_STATE_INTERACT_PLAY_ERROR,
            EventType.AD_PLAYER_STATE_INTERACT_CLOSE_AD,
            EventType.AD_PLAYER_STATE_INTERACT_H5_READY,
            EventType.AD_PLAYER_STATE_INTERACT_SWITCH_SCREEN,
            EventType.AD_PLAYER_STATE_RECEIVE_PANGOLIN_AD,
            EventType.AD_PLAYER_STATE_RECEIVE_MID_FOLLOW_AD,
            EventType.AD_PLAYER_STATE_SWITCH_COUNT_DISABLE,
            EventType.AD_PLAYER_STATE_SWITCH_COUNT_ENABLE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        int AD_PLAYER_STATUS_BEGIN = 10001; // 点位告知
        int AD_PLAYER_STATUS_END = 10002;
        int AD_PLAYER_STATE_RECEIVE_PAUSE_AD = 10003; // 暂停广告展示时机通知
        int AD_PLAYER_STATE_MID_AD_START = 10004; // 中插广告开始通知
        int AD_PLAYER_STATE_MID_AD_STOP = 10005; // 中插广告结束通知
        int AD_PLAYER_STATE_MID_AD_START_COUNT_DOWN = 10006;   // 中插广告倒计时开始通知
        int AD_PLAYER_STATE_MID_FOLLOW_AD_START = 10006;   // 中插跟随窗帘广告倒计时开始通知
        int AD_PLAYER_STATE_MID_AD_END_COUNT_DOWN = 10007;  // 中插广告结束前N秒通知
        int AD_PLAYER_STATE_RECEIVE_MID_AD = 10008; // 中插广告展示时机通知

        int AD_PLAYER_STATE_INTERACT_DO_JUMP = 10009; // 点击跳转通知
        int AD_PLAYER_STATE_INTERACT_PLAY_ERROR = 10010; // 播放失败通知
        int AD_PLAYER_STATE_INTERACT_CLOSE_AD = 10011; // 关闭广告通知
        int AD_PLAYER_STATE_INTERACT_H5_READY = 10012; // H5准备就绪通知
        int AD_PLAYER_STATE_INTERACT_SWITCH_SCREEN = 10013; // 切换屏幕通知
        int AD_PLAYER_STATE_RECEIVE_PANGOLIN_AD = 10014; // 穿山甲广告展示时机通知
        int AD_PLAYER_STATE_RECEIVE_MID_FOLLOW_AD = 10015; //中插跟随窗帘广告展示时机通知
        int AD_PLAYER_STATE_SWITCH_COUNT_DISABLE = 10017;
        int AD_PLAYER_STATE_SWITCH_COUNT_ENABLE = 10018;
    }

    // 新激励互动动画样式
    @IntDef({
            // Both styles are 1-based, so 0 is outside this set.
            InteractionGuideStyle.INTERACTION_SHAKE_VIEW_TYPE_HIGHLIGHT,
            InteractionGuideStyle.INTERACTION_SHAKE_VIEW_TYPE_CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionGuideStyle {
        int INTERACTION_SHAKE_VIEW_TYPE_HIGHLIGHT = 1;       // 高亮引导动画
        int INTERACTION_SHAKE_VIEW_TYPE_CENTER = 2;          // 状态栏消失+中部引导文案动画
    }

    // 光动画样式
    @IntDef({
            // 0 is reserved for an unknown direction; the four real directions take 1 to 4.
            InteractionLightLayoutDirection.INTERACTION_LIGHT_DIRECTION_UNKNOWN,
            InteractionLightLayoutDirection.INTERACTION_LIGHT_DIRECTION_LEFT,
            InteractionLightLayoutDirection.INTERACTION_LIGHT_DIRECTION_RIGHT,
            InteractionLightLayoutDirection.INTERACTION_LIGHT_DIRECTION_TOP,
            InteractionLightLayoutDirection.INTERACTION_LIGHT_DIRECTION_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionLightLayoutDirection {
        int INTERACTION_LIGHT_DIRECTION_UNKNOWN = 0;  //未知方向
        int INTERACTION_LIGHT_DIRECTION_LEFT = 1;  //左
        int INTERACTION_LIGHT_DIRECTION_RIGHT = 2; //右
        int INTERACTION_LIGHT_DIRECTION_TOP = 3;   //上
        int INTERACTION_LIGHT_DIRECTION_BOTTOM = 4;  //下
    }

    // 互动动画样式
    @IntDef({
            // 0 means no interaction, so an unset int field disables it by default.
            InteractionType.INTERACTION_NONE,
            InteractionType.INTERACTION_LIGHT,
            InteractionType.INTERACTION_LIGHT_WITHOUT_EASTER_EGG,
            InteractionType.INTERACTION_LIGHT_SHAKE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionType {
        int INTERACTION_NONE = 0;           // 不需要互动
        int INTERACTION_LIGHT = 1;          // 微光
        int INTERACTION_LIGHT_WITHOUT_EASTER_EGG = 2; // 微光无彩蛋
        int INTERACTION_LIGHT_SHAKE = 3;     // 重力感应+微光
    }
    // 转场类型
    @IntDef({
            // A two-value set starting at 0; left-to-right is what a zero-initialised field holds.
            InteractionRotateType.ROTATE_LEFT_TO_RIGHT,
            InteractionRotateType.ROTATE_RIGHT_TO_LEFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractionRotateType {
        int ROTATE_LEFT_TO_RIGHT = 0;    // 左转右
        int ROTATE_RIGHT_TO_LEFT = 1;    // 右转左
    }

    // 反馈点击方式
    @IntDef({
            // 0 is the no-action case, so an unset field triggers neither the dialog nor the
            // direct dislike.
            FeedbackClickType.FEEDBACK_UNKNOWN,
            FeedbackClickType.FEEDBACK_SHOWDIALOG,
            FeedbackClickType.FEEDBACK_CLICK_DISLIKE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeedbackClickType {
        int FEEDBACK_UNKNOWN = 0;       // 无行为
        int FEEDBACK_SHOWDIALOG = 1;    // 弹二次弹窗
        int FEEDBACK_CLICK_DISLIKE = 2; // 直接点击不喜欢
    }

    // 屏幕方向
    @IntDef({
            // Own numbering, not Android's ActivityInfo orientation constants: in ActivityInfo
            // landscape is 0 and portrait is 1. These values have to be translated before they are
            // passed to platform orientation APIs.
            OrientationType.SCREEN_ORIENTATION_UNKNOW,
            OrientationType.SCREEN_ORIENTATION_PORTRAIT,
            OrientationType.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            OrientationType.SCREEN_ORIENTATION_LANDSCAPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationType {
        int SCREEN_ORIENTATION_UNKNOW = -1;
        int SCREEN_ORIENTATION_PORTRAIT = 0;
        int SCREEN_ORIENTATION_REVERSE_LANDSCAPE = 1;
        int SCREEN_ORIENTATION_LANDSCAPE = 2;
    }

    // 下载应用的状态定义
    @IntDef({
            // Seven sequential states from 0 to 6. INIT_STATE is 0, so a freshly zeroed field
            // reads as the initial state.
            DownLoadState.INIT_STATE,
            DownLoadState.DOWNLOADING,
            DownLoadState.INSTALL_APP,
            DownLoadState.DOWNLOAD_OR_OPEN_APP,
            DownLoadState.DOWNLOAD_APP,
            DownLoadState.OPEN_APP,
            DownLoadState.RESUME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownLoadState {
        int INIT_STATE = 0;
        int DOWNLOADING = 1;
        int INSTALL_APP = 2;
        int DOWNLOAD_OR_OPEN_APP = 3;
        int DOWNLOAD_APP = 4;
        int OPEN_APP = 5;
        int RESUME = 6;
    }

    // 重力感应布局类型
    @IntDef({
            // 0 marks an unknown shake layout; the three concrete layouts take 1 to 3.
            AdShakeViewType.AD_SHAKE_UNKNOWN,
            AdShakeViewType.AD_SHAKE_VIEW_CENTER,
            AdShakeViewType.AD_SHAKE_VIEW_RIGHT_BOTTOM_BTN,
            AdShakeViewType.AD_SHAKE_VIEW_BOTTOM_BTN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdShakeViewType {
        int AD_SHAKE_UNKNOWN = 0;           // 未知支持重力感应
        int AD_SHAKE_VIEW_CENTER = 1;       // 居中动画
        int AD_SHAKE_VIEW_RIGHT_BOTTOM_BTN = 2;    // 基础延展样式-右下角
        int AD_SHAKE_VIEW_BOTTOM_BTN = 3;           // 基础延展样式-底部
    }

    // 轮询类型
    @IntDef({
            // 0 selects a real fetch on each poll and 1 a data update only, as the entry comments
            // state.
            AdCheckerType.REQUEST_ANCHOR,
            AdCheckerType.REQUEST_ANCHOR_REALTIME_UPDATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdCheckerType {
        int REQUEST_ANCHOR = 0;                 // 轮询真实拉取
        int REQUEST_ANCHOR_REALTIME_UPDATE = 1; // 轮询数据更新
    }

    /**
     * Carrier name strings; the int codes below are a separate encoding, and this class provides
     * no conversion between the two.
     */
    public static final String CARRIER_MOBILE = "cmcc";
    public static final String CARRIER_UNICOM = "unicom";
    public static final String CARRIER_TELECOM = "telcom";

    /**
     * The int numbering differs from declaration order: unicom is 1, mobile 2 and telecom 3, with
     * 0 for unknown.
     */
    public static final int CARRIER_TYPE_UNKNOWN = 0;
    public static final int CARRIER_TYPE_MOBILE = 2;
    public static final int CARRIER_TYPE_TELECOM = 3;
    public static final int CARRIER_TYPE_UNICOM = 1;

    /**
     * The same 0 for unplugged and 1 for plugged convention as the state extra of Android's
     * ACTION_HEADSET_PLUG broadcast.
     */
    public static final int HEADSET_PLUG_STATE_UNPLUGGED = 0;
    public static final int HEADSET_PLUG_STATE_PLUGGED = 1;

    /**
     * The class name calls these handler message ids. As message what-values they only need to
     * differ within one handler, and all twenty-four here are distinct, from 1001 to 1113 with
     * gaps such as 1007 and 1009.
     */
    public static class PrerollUiHandlerMessageId {

        public static final int MESSAGE_SHOW_DETAIL = 1001;
        public static final int MESSAGE_SHOW_UI = 1002;
        public static final int MESSAGE_SHOW = 1003;
        public static final int MESSAGE_HIDE = 1004;
        public static final int MESSAGE_REMOVE = 1005;
        public static final int MESSAGE_INIT_ADVIEW = 1006;
        public static final int MESSAGE_HIDE_DETAIL = 1008;
        public static final int MESSAGE_SCREEN_LANDSCAPE = 1010;    //视为进入全屏播放器
        public static final int MESSAGE_SCREEN_PORTRAIT = 1011;     //视为退出全屏播放器
        public static final int MESSAGE_HIDE_COUNTDOWN = 1012;
        /**
         * From here the ids continue in a separate 1100 block, from 1100 to 1113.
         */
        public static final int MESSAGE_ADSELECTOR_SKIPPED = 1100;
        public static final int MESSAGE_SHOW_RICHMEDIA_LOADING = 1101;
        public static final int MESSAGE_HIDE_RICHMEDIA_LOADING = 1102;
        public static final int MESSAGE_CLOSE_CORNER_AD = 1103;
        public static final int MESSAGE_HIDE_CORNER_AD = 1104;
        public static final int MESSAGE_SHOW_CORNER_AD = 1105;
        public static final int MESSAGE_RESET_DSP_VIEW = 1106;
        public static final int MESSAGE_HIDE_TRUEVIEW_COUNTDOWN = 1107;
        public static final int MESSAGE_DISABLE_MINI_MODE = 1108;
        public static final int MESSAGE_ENABLE_MINI_MODE = 1109;
        public static final int MESSAGE_DESTROY = 1110;
        public static final int MESSAGE_DESTROY_VARIABLE = 1111;
        public static final int MESSAGE_UPATE_WARNERTIP = 1112;
        public static final int MESSAGE_DESTORY_RICH_MEDIA_VIEW = 1113;
    }

    /**
     * Unlike the int groups, an enum lets the compiler reject unknown states. ordinal() follows
     * declaration order, so reordering these entries changes any stored or compared ordinal.
     */
    public enum ViewState {
        DEFAULT, RESIZED, HIDDEN, OPENED, REMOVED, CLOSED, DESTROYED
    }
}
