/*
 * Lists where a login was started, each entry with a numeric id, a display name returned by
 * toString, and a flag marking automatic logins. fromInt looks an entry up by id and falls back to
 * AUTO_LOGIN_REFRESHS_ESSION. fromOrdinal looks an entry up by its position in declaration order
 * and returns null when out of range.
 */
package com.tencent.qqlive.component.login;

public enum LoginSource {

    //正常登录
    UN_KNOW(0, "未知", false),
    USER_CENTER(1, "个人中心登录", false),
    FRIEND_CIRCLE(2, "影视圈好友登录", false),
    HOLLYWOOD(3, "好莱坞登录", false),
    COMMENT(4, "评论登录", false),
    PLAY_HISTORY(5, "播放历史登录", false),
    ATTENT(6, "关注登录", false),
    CIRCLE(7, "影视圈登录", false),
    FANS(8, "粉丝吧登录", false),
    USER_CENTER_SHARE(9, "个人中心分享登录", false),
    SHARE(10, "分享登录", false),
    H5(11, "HTML5登录", false),
    DANMAKU(12, "弹幕登录", false),
    LIVE_PAY(13, "直播付费", false),
    GUIDE_PAGE(14, "引导页面", false),
    GUIDE_GAME(15, "游戏", false),
    FIFTEEN_VOTE(16, "人气加油站", false),
    PROPERTY_PAY(17, "代币支付", false),
    /**
     * Shares id 17 with PROPERTY_PAY, so fromInt(17) returns PROPERTY_PAY, the constant declared
     * first.
     */
    RANK_PROPS(17,"人气榜送道具",false),
    VIDEO_CUT_SHARE(18, "截视频分享面板", false),
    STAR_THEME(19,"明星主题",false),
    PROJECT_CAMERA(20,"投射扫一扫",false),
    PROJECT_OUT(21,"外部拉起绑定",false),
    AUTHORIZE(22,"外部拉起鉴权登录",false),
    VIP_TAB(23,"好莱坞TAB",false),
    LIVE_FAN_ATTEND(24,"互动直播doki关注",false),
    FANTUAN(25, "doki拉起登录", false),
    PLAYER_WAITTING(26, "直播排队", false),
    VPLUS_REWARD(27,"V+打赏",false),
    TOKEN_OVERDUE(28,"票据失效重新登录",false),
    MINI_VIDEO_TIMELINE(29,"小视频timeline",false),
    /**
     * Shares id 29 with MINI_VIDEO_TIMELINE, so fromInt(29) returns MINI_VIDEO_TIMELINE.
     */
    PERSONALITY_PAGE(29,"个性化推荐",false),
    LOGIN_DIALOG(30,"弹框选择登录",false),
    CHAT_ROOM(31, "聊天室", false),
    MOVIE_TICKET(32, "电影票", false),
    FOLLOW(33, "加入看单", false),
    SUBSCRIBE(34, "订阅", false),
    REPORT(35, "举报", false),
    MESSAGE_CENTER(36, "消息中心", false),
    TOPIC(37, "话题登录", false),
    DOKI_HOME_PAGE(38, "DOKI广场页", false),
    DOWNLOAD(39, "离线下载", false),
    YUEWEN(40, "离线下载", false),
    COMIC(41, "动漫sdk", false),
    YOOFOLLOW(42, "火锅关注", false),
    CERTIFY(43, "手机验证登录", false),
    YOO_PICK(44, "yoo视频Pick", false),
    LAUNCH(45, "启动拉登录", false),
    VD_GAME(46,"详情页资源位",false),
    VERTICAL_LIKE(47,"沉浸式点赞",false),
    VIDEO_DETAIL_LIKE(48,"详情页点赞",false),
    SIGN_IN_LOGIN(49,"签到登陆",false),
    POWER_GENERATION_SHARE(50, "动画发电分享登录", false),
    RECOMMEND_SWITCH_SETTING(51, "个性化推荐设置", false),
    NOW_LIVE(52, "直播登录", false),
    QQ_MINI_GAME(53, "QQ小游戏", false),
    NBA_COMMUNITY(54, "NBA社区列表", false),

    //自动登录
    AUTO_LOGIN_REFRESHS_ESSION(100, "自动登录", true),
    AUTO_LOGIN_QQ_UPDATE(101, "老版本升级只有QQ", true),
    AUTO_LOGIN_WX_UPDATE(102, "老版本升级只有WX", true),

    WATCH_TOGETHER_LOADING(103, "一起看Loading页登录", false);
    ;

    private final int id;

    private final String name;

    private final boolean isAuto;

    private LoginSource(int id, String name, boolean isAuto) {
        this.id = id;
        this.name = name;
        this.isAuto = isAuto;
    }

    public int getId() {
        return id;
    }

    /**
     * Scans in declaration order, so the first constant with a matching id wins. For example,
     * fromInt(999) matches nothing and returns AUTO_LOGIN_REFRESHS_ESSION, not UN_KNOW.
     */
    public static LoginSource fromInt(int id) {
        for (LoginSource type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return AUTO_LOGIN_REFRESHS_ESSION;
    }

    /**
     * Cached copy of values(), since values() builds a new array on every call.
     */
    private static LoginSource[] values;

    /**
     * An ordinal is a position in the declaration, not an id. The two can differ: fromOrdinal(18)
     * is RANK_PROPS, while fromInt(18) is VIDEO_CUT_SHARE.
     */
    public static LoginSource fromOrdinal(int ordinal) {
        if (values == null) {
            values = LoginSource.values();
        }
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return null;
    }

    public boolean isAuto() {
        return isAuto;
    }

    /**
     * Returns the display name rather than the constant name, so this output cannot be passed back
     * to valueOf.
     */
    @Override
    public String toString() {
        return name;
    }
}
