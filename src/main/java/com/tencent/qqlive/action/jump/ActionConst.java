/*
 * Gathers the jump layer's string literals in one place: URL scheme prefixes, a separator, page
 * names, and the keys and values that go with them. The class has only public static final String
 * fields and no methods or state. Each value is therefore a compile-time constant that the Java
 * compiler copies into every class that reads it, so changing a literal here means recompiling
 * those readers too. Several constants share one literal, such as "type", "vid", "cid" and
 * "isFullScreen". Code that compares strings cannot tell such constants apart.
 */
package com.tencent.qqlive.action.jump;

public class ActionConst {

    public static final String KActionUrlPrefix = "txvideo://v.qq.com/";
    /**
     * Scheme only, without "://"; KActionUrlPrefixOEMFull builds the full form from it.
     */
    public static final String KActionUrlPrefixOEM = "tvoem";
    public static final String KActionUrlPrefixOEMFull = KActionUrlPrefixOEM + "://v.qq.com/";
    /**
     * Scheme only; KActionOldUrlPrefix spells out the same scheme in full.
     */
    public static final String KActionUrlPrefixQQLive = "tenvideo2";

    public static final String KActionIntent_Key = "actionUrl";

    /**
     * Ends in "?", so the text after this prefix has the form of a query string rather than the
     * path that follows KActionUrlPrefix.
     */
    public static final String KActionOldUrlPrefix = "tenvideo2://?";
    public static final String KActionField_JumpData = "jumpData";

    // ###splitter###
    public static final String KActionJumpSplitString = ";";

    /**
     * Same literal "from" as KActionField_TencentVideoPayActivity_from, so the two constants name
     * one key.
     */
    public static final String KActionFiled_From = "from";
    public static final String KActionFiled_Ptag = "ptag";
    /**
     * The KActionValue_Sender_ constants further down are named as values for this key.
     */
    public static final String KActionFiled_Sender = "sender";
    public static final java.lang.String KActionFiled_Jumpaction = "jumpaction";
    /**
     * For every KActionJumpType_ constant, code that compares sees the literal, not the constant
     * name, and in several places the two differ.
     */
    public static final String KActionJumpType_FeedDetail = "FeedDetail";
    /**
     * The literal drops the Level2 part of the name and reads "FeedDetailComment".
     */
    public static final String KActionJumpType_FeedDetailLevel2Comment = "FeedDetailComment";
    public static final String KActionJumpType_StarTimeline = "StarTimeline";
    /**
     * Named StarTimelineGroup, but the literal is "StarFeedGroupDetail".
     */
    public static final String KActionJumpType_StarTimelineGroup = "StarFeedGroupDetail";
    public static final String KActionJumpType_StarList = "StarList";
    public static final String KActionJumpType_StarFeedDetail = "StarFeedDetail";
    public static final String KActionJumpType_Navigation = "Navigation";
    public static final String KActionJumpType_CommentList = "CommentList";
    public static final String KActionJumpType_Introduction = "Introduction";
    /**
     * Named H5Detail, but the literal is "FloatH5Detail".
     */
    public static final String KActionJumpType_H5Detail = "FloatH5Detail";
    public static final String KActionJumpType_CacheList = "CacheList";
    public static final String KActionJumpType_AdLandingPage = "AdLandingPage";
    /**
     * These upper-case constants play the same role as the KActionJumpType_ values above; only
     * their literals count.
     */
    public static final String K_ACTION_JUMP_TYPE_COVER_DATA_LIST = "CoverDataList";
    public static final String K_ACTION_JUMP_TYPE_COMMON_DATA_LIST = "CommonDataList";
    public static final String K_ACTION_JUMP_TYPE_VIDEO_DATA_LIST = "VideoDataList";

    //Stream+ 图片墙
    public static final String KActionJumpType_PictureWall = "PictureWall";

    //竖图页
    public static final String KActionJumpType_VerticalPosterList = "VerticalPosterList";

    public static final String KActionFiled_Channel_searchWord = "searchWord";
    public static final String KActionFiled_Channel_isRealSearchWord = "isRealSearchWord";
    public static final String KActionFiled_Channel_searchDatakey = "searchDatakey";

    /**
     * Lower-case "datakey" here and "dataKey" in KActionField_DataKey: String.equals is
     * case-sensitive, so these are two different keys.
     */
    public static final String KActionField_Circle_DataKey = "datakey";
    public static final String KActionField_ISHASSEARCH = "isHasSearch";

    /**
     * Most VideoDetailActivity keys below are plain camel-case literals; a few are shared with
     * other pages' constants.
     */
    public static final String KActionField_VideoDetailActivity_jumpType= "jumpType";
    /**
     * "cid" is also the literal of KActionField_FriendsScreenShot_timelineCid and
     * KActionField_TencentVideoPayActivity_cid.
     */
    public static final String KActionField_VideoDetailActivity_cid = "cid";
    /**
     * "lid" is also the literal of KActionField_FriendsScreenShot_timelineLid.
     */
    public static final String KActionField_VideoDetailActivity_lid = "lid";
    /**
     * "vid" is also the literal of KActionField_FriendsScreenShot_timelineVideo,
     * KActionField_TencentVideoPayActivity_vid and KActionField_VideoPreviewActivity_vid, so a
     * lookup of "vid" answers for all four.
     */
    public static final String KActionField_VideoDetailActivity_vid = "vid";
    public static final String KActionField_VideoDetailActivity_isOffLine = "isOffLine";
    public static final String KActionField_VideoDetailActivity_skipStart = "skipStart";
    public static final String KActionField_VideoDetailActivity_outWebId = "outWebId";
    public static final String KActionField_IsSpecial = "isSpecial";
    public static final String KActionField_VideoDetailActivity_videoMark = "videoMark";
    public static final String KActionField_VideoDetailActivity_isUserCheckedMobileNetWork = "isUserCheckedMobileNetWork";
    /**
     * Same literal as KActionField_isSkipAd.
     */
    public static final String KActionField_VideoDetailActivity_isSkipAd = "isSkipAd";
    public static final String KActionField_VideoDetailActivity_Redirect = "redirect";
    /**
     * A value, not a key: the text "1" held for the redirect key. Being a String, it matches only
     * by text, so "01" or " 1" would not equal it.
     */
    public static final String KActionField_Value_VideoDetailActivity_Redirect_To_Channel = "1";
    public static final String KActionField_VideoDetailActivity_Redirect_ChannelId = "redirectChannelId";
    public static final String KActionField_VideoDetailActivity_VideoList_DataKey = "videoListDataKey";

    // 视频列表单榜页
    public static final String KActionName_RecommendSinglePagerActivity = "RecommendSinglePagerActivity";

    /**
     * 首页
     */
    public static final String KActionName_HomeActivity = "HomeActivity";
    /**
     * Named MiniVideoListActivity, but the literal is "MiniVideoTimelineActivity"; code matching
     * on text sees only the latter.
     */
    public static final String KActionName_MiniVideoListActivity = "MiniVideoTimelineActivity"; 	//微剧场
    public static final String KActionName_MarketAttentListActivity = "MarketAttentListActivity"; 	//活动榜单
    public static final String KActionName_ShortVideoListActivity = "ShortVideoListActivity"; 		//短视频
    public static final String KActionName_SuperRankActivity = "SuperRankActivity";					//超级榜单
    public static final String KActionName_StarThemeMainActivity = "StarThemeMainActivity";         //明星专题二级
    public static final String KActionName_StarThemeMoreActivity = "StarThemeMoreActivity";         //明星专题三级
    public static final String KActionName_StarThemeSelectPopActivity = "StarThemeSelectPopActivity"; //明星专题锁定弹框页

    // 明星专题参数
    public static final String KActionField_StarThemeId = "starthemeid";
    /**
     * Named PayType, but the literal is "isPayedGroup".
     */
    public static final String KActionField_StarThemePayType = "isPayedGroup";
    public static final String KActionField_StarTheme_AutoDownload = "autoDownload";
    public static final String KActionField_StarTheme_Outer = "outer";

    /**
     * 消息通知页
     */
    public static final String KActionName_NewMessagePushSettingActivity = "NewMessagePushSettingActivity";

    /**
     * app跳转
     */
    public static final String KActionName_LaunchApp = "LaunchApp";
    /**
     * Despite the KActionName_ prefix, this holds a field-style literal, "packageName".
     */
    public static final String KActionName_LaunchApp_PackageName = "packageName";

    /**
     * 主页内部跳转使用的字段
     */
    public static final String KActionField_HomeTabId = "homeTabId";
    public static final String KActionField_HomeTabName = "homeTabName";

    /**
     * java.lang.String here and elsewhere in this class is the same type as String; the qualified
     * spelling changes nothing.
     */
    public static final java.lang.String KActionName_HollywoodHtml5Activity = "HollywoodH5Activity";

    // Html5Activity
    public static final String KActionName_Html5Activity = "Html5Activity";
    public static final java.lang.String KActionField_Html5Activity_url = "url";
    /**
     * Same literal as KActionField_isFullScreen.
     */
    public static final java.lang.String KActionField_Html5Activity_isFullScreen = "isFullScreen";
    public static final java.lang.String KActionField_Html5Activity_isNeedShare = "isNeedShare";
    /** 是否允许下载 */
    public static final java.lang.String KActionField_Html5Activity_isDownloadEnable = "isDownloadEnable";
    /**
     * "back_style" and "back_action" are snake case while the neighbouring keys are camel case;
     * only the exact literal matches.
     */
    public static final String KActionField_BackStyle = "back_style";
    public static final String KActionField_BackActionUrl = "back_action";
    public static final String KActionField_BackTabIndex = "backTabIndex";
    public static final String KActionField_TabId = "tabId";
    /**
     * "title" is also the literal of KActionName_FanTuanAllStarActivity_Title.
     */
    public static final String KActionField_BarTitle = "title";

    // 单部VideoDetailActivity
    public static final String KActionName_VideoDetailActivity = "VideoDetailActivity";
    public static final String KActionField_VideoDetailActivity_Need_Switch_Dolby = "needSwitchDolby";
    public static final String KActionField_VideoDetailActivity_Scroll_To_Module = "scrollToModule";
    public static final String KActionField_VideoDetailActivity_AutoOpenAudio = "autoOpenAudio";
    public static final String KActionField_VideoDetailActivity_FromAudioNotification = "fromAudioNotification";
    /**
     * The lower-case k is only part of the name; the literal is "vipPagerFlag".
     */
    public static final String kActionField_VipPager_flag = "vipPagerFlag";
    public static final String KActionField_VideoDetailActivity_Use_Quick_Play = "useQuickPlay";

    // 剧集列表
    public static final String KActionName_VideoListEpisodeActivity = "VideoListEpisodeActivity";

    // 明星介绍页
    public static final String KActionName_StarIntroductionActivity = "StarIntroductionActivity";
    /**
     * Same literal "actorId" as KActionField_ActorId.
     */
    public static final String KActionField_StarIntroductionActivity_actorId = "actorId";

    //播放历史
    public static final String KActionName_PlayHistroryActivity = "PlayHistroryActivity";
    //我的关注
    public static final String KActionName_AttentActivity = "AttentActivity";

    /**
     * "curLid", "curVid" and "curCid" differ from "lid", "vid" and "cid", so they are separate
     * keys.
     */
    public static final java.lang.String KActionField_VideoDetailActivity_curLid = "curLid";
    public static final java.lang.String KActionField_VideoDetailActivity_curVid = "curVid";
    public static final java.lang.String KActionField_VideoDetailActivity_curCid = "curCid";
    public static final java.lang.String KActionField_VideoDetailActivity_expansion = "expansion";

    public static final java.lang.String KActionField_VideoDetailActivity_Week_TabId = "week_tabId";
    public static final java.lang.String KActionField_VideoDetailActivity_Week_type = "week_type";
    public static final java.lang.String KActionField_VideoDetailActivity_Week_DataKey = "week_dataKey";

    public static final java.lang.String kActionField_Channel_Sub_Key = "channelSubKey";
    public static final String KActionField_ChannelId = "channelId";

    public static final String KActionName_VideoListExhibitActivity = "VideoListExhibitActivity";
    public static final String KActionField_VideoListExhibitActivity_filter = "filter";

    /**
     * OperationPageActivity
      */
    public static final java.lang.String KActionName_OperationPageActivity = "OperationPageActivity";
    /**
     * "type" is shared by five constants: this one, KActionField_Type,
     * KActionField_FanTuanMsgListActivity_Type, KActionField_MarketAttentListActivity_type and
     * KActionName_PrimaryFeedDetailTimelineActivity_type.
     */
    public static final java.lang.String KActionField_OperationPageActivity_type = "type";
    public static final java.lang.String KActionField_OperationPageActivity_isFloatBar = "isFloatBar";   //操作列表页是否开启对悬浮打点bar
    public static final java.lang.String KActionField_Bundle_WriteCircleMsg = "Bundle_WriteCircleMsg";
    public static final java.lang.String KActionField_WriteCircleMsg = "WriteCircleMsg";
    public static final java.lang.String KActionField_DataType = "dataType";
    public static final java.lang.String KActionField_DataKey = "dataKey";
    public static final java.lang.String KActionField_RouteKey = "routeKey";
    public static final java.lang.String KActionField_KeyId = "keyId";
    public static final java.lang.String KActionField_OperationType = "operationType";
    public static final java.lang.String KActionField_TextType = "textType";
    public static final java.lang.String KActionField_PayStatus = "payStatus";
    public static final java.lang.String KActionField_Type = "type";

    //VideoPhotoPreviewActivity
    public static final java.lang.String KActionName_VideoPhotoPreviewActivity = "VideoPhotoPreviewActivity";
    //GameHomeActivity
    public static final java.lang.String KActionName_GameHomeActivity = "GameHomeActivity";

    // GameDetailActivity
    public static final java.lang.String KActionName_GameDetailActivity = "GameDetailActivity";

    //GameGiftPackDetailActivity
    public static final java.lang.String KActionName_GameGiftPackDetailActivity = "GameGiftPackDetailActivity";

    public static final java.lang.String KActionName_GameGiftListActivity = "GameGiftListActivity";

    //GameMyCenterActivity
    public static final java.lang.String KActionName_GameMyCenterActivity = "GameMyCenterActivity";

    public static final java.lang.String KActionName_TopicDetailActivity = "TopicDetailActivity";

    public static final java.lang.String KActionName_GameDownloadListActivity = "GameDownloadListActivity";
    // GameMyApkListActivity
    public static final java.lang.String KActionName_GameMyApkListActivity = "GameMyApkListActivity";


    public static final java.lang.String KActionName_PersonalityPageActivity = "PersonalityPageActivity";
    public static final java.lang.String KActionName_PersonalizeDetailActivity = "PersonalizeDetailActivity";
    public static final java.lang.String KActionName_PersonalizeListActivity = "PersonalizeListActivity";
    public static final String KActionName_FanTuanFilterListActivity = "FanTuanFilterListActivity";
    public static final String KActionName_FanTuanMyPostActivity = "FanTuanMyPostActivity";
    public static final String KActionName_FanTuanMsgListActivity = "FanTuanMsgListActivity";
    public static final String KActionField_FanTuanMsgListActivity_Type = "type";

    public static final String KActionName_FriendsScreenShotActivity = "FriendsScreenShotActivity";
    public static final String KActionField_FriendsScreenShotActivity_isOuter = "isOuter";
    public static final String KActionField_FriendsScreenShot_PosterUrl = "posterUrl";
    public static final String KActionField_FriendsScreenShot_timelineTitle = "timeline_title";
    /**
     * The literal is "vid", while KActionField_FriendsScreenShot_timelineVid holds "videoid"; go
     * by the literal, not the name.
     */
    public static final String KActionField_FriendsScreenShot_timelineVideo = "vid";
    public static final String KActionField_FriendsScreenShot_timelineCid = "cid";
    public static final String KActionField_FriendsScreenShot_timelineLid = "lid";
    /**
     * "videoid" is also the literal of KActionField_Highlight_FocusID.
     */
    public static final String KActionField_FriendsScreenShot_timelineVid = "videoid";
    public static final String KActionField_FriendsScreenShot_timelineScene = "scene";
    public static final String KActionField_FriendsScreenShot_timelineSceneDataKey = "scene_data_key";
    public static final String KActionField_FriendsScreenShot_timelinePayStatus = "pay_status";

    public static final String KActionName_CacheChoiceActivity = "CacheChoiceActivity";
    public static final String KActionName_DownloadGroupActivity = "DownloadGroupActivity";

    public static final String KActionName_VRSSHomeActivity = "VRSSHomeActivity";
    public static final String KActionField_VRSSId = "rssId";
    public static final String KActionField_VRSSName = "rssName";
    public static final String KActionName_VRssFeedActivity = "VRssFeedActivity";
    public static final String KActionField_FloatResUrl = "floatResUrl";
    public static final String KActionName_MyFanCircleActivity = "MyFanCircleActivity";
    public static final String KActionName_FanCircleActivity = "FanCircleActivity";
    public static final String KActionField_FanCircleActivity_StarId = "starid";
    public static final String KActionName_FanTuanAllStarsActivity = "FanTuanAllStarsActivity";
    /**
     * A key despite the KActionName_ prefix; it has the same literal "title" as
     * KActionField_BarTitle.
     */
    public static final String KActionName_FanTuanAllStarActivity_Title = "title";

    public static final String KActionName_CircleJumpActivity = "CircleJumpActivity";
    public static final String KActionName_CircleJumpActivity_msgId = "msg_id";

    public static final String KActionName_FriendListActivity = "FriendListActivity";

    public static final String KActionName_ChatRoomActivity = "ChatRoomActivity";
    public static final String KActionField_ChatRoomSessionId = "sessionId";
    public static final String KActionName_CircleNewMsgListActivity = "CircleNewMsgListActivity";
    public static final String KActionName_DiamondPayActivity= "DiamondPayActivity";
    /**
     * Same literal as KActionName_CoinPayActivity_IsBackWhenPay.
     */
    public static final String KActionName_DiamondPayActivity_IsBackWhenPay = "isBackWhenPay";
    public static final String FROM_PAGE = "from_page";

    /** 登录Activity */
    public static final String KActionName_LoginActivity  = "LoginActivity";

    /** 播放缓存 */
    public static final String KActionName_SelectVideoActivity  = "SelectVideoActivity";
    public static final String KActionName_LocalVideoActivity  = "LocalVideoActivity";
    /**
     * Named LocalPlayerActivity, but the literal is "LocalVideoPlayerActivity".
     */
    public static final String KActionName_LocalPlayerActivity = "LocalVideoPlayerActivity";
    public static final String KActionName_Local_PlayerActivity_FileName = "file_name";
    public static final String KActionName_Local_PlayerActivity_FilePath = "file_path";
    public static final String KActionName_Local_PlayerActivity_InternetUrl = "internet_url";
    public static final String KActionName_Local_PlayerActivity_IsFileProvider = "isFileProvider";
    /**
     * Holds a text prefix, not a key. A value built as this prefix plus a suffix can be recognised
     * with startsWith.
     */
    public static final String KActionName_Local_PlayerActivity_FileProviderPrefix = "QQLiveVideo_FileProvider_Prefix_";

    public static final String KActionField_NeedAuthorize = "needAuthorize";
    public static final String KActionField_ShowTitle = "showTitle";
    public static final String KActionField_isFullScreen = "isFullScreen";
    public static final String KActionField_SkipHome = "skipHome";
    public static final String KActionField_isAutoAttent = "isAutoAttent";
    public static final String KActionField_SearchPagerActivity_autoSearch = "autoSearch";
    public static final String KActionField_isSkipAd = "isSkipAd";
    public static final String KActionField_isAutoPlay = "isAutoPlay";
    public static final String KActionField_NeedLogin = "needLogin";

    public static final String KActionName_SearchPagerActivity = "SearchPagerActivity";
    public static final String KActionField_SearchPagerActivity_searchKey = "searchKey";

    // StreamLive
    public static final String KActionName_StreamLiveActivity = "StreamLiveActivity";
    public static final String kActionField_StreamLiveActivity_streamId = "streamId";
    public static final String KActionField_UserType = "userType";
    public static final String KActionField_StreamStyle = "streamStyle";

    //播票页面
    public static final String KActionName_BusinessVoteListActivity = "BusinessVoteListActivity";

    public static final String KActionField_ShareDataKay = "shareDataKay";

    public static final java.lang.String KActionName_UserTimelineActivity = "UserTimelineActivity";
    /**
     * All lower case, "userid", while KActionField_DegreeUserId is "userId"; under case-sensitive
     * comparison these are different keys.
     */
    public static final String KActionField_UserId = "userid";
    public static final java.lang.String KActionValue_Sender_Push = "push";
    public static final java.lang.String KActionValue_Sender_Self = "self";
    public static final java.lang.String KActionValue_Sender_Self_WEIXIN = "self_weixin";
    public static final java.lang.String KActionValue_Sender_Self_3DTOUCH = "self_3dtouch";
    public static final String KActionValue_Sender_Shortcut = "shortcut";
    public static final String KActionField_ShouldAddDoki = "shouldAddDoki";

    /**
     * The key's literal is "splash" despite the StartPath name. The two constants after it are the
     * text values "0" and "1", so they match only as strings.
     */
    public static final java.lang.String KActionField_StartPath = "splash";
    public static final java.lang.String KActionField_StartPath_NORMAL = "0";
    public static final java.lang.String KActionField_StartPath_SPEED = "1";

    public static final java.lang.String KActionField_SpecialEvent = "specialEvent";

    public static final java.lang.String KActionField_Video_Jump_From = "jump_from";

    public static final java.lang.String KActionName_TextIntroductionActivity = "TextIntroductionActivity";

    public static final java.lang.String KActionName_OperationNavPageActivity = "OperationNavPageActivity";
    /**
     * A key held under a KActionName_ prefix.
     */
    public static final java.lang.String KActionName_OperationNavPageActivity_TabColor = "tabColor";

    public final static String KActionField_DegreeUserId = "userId";

    public final static String KActionName_VideoTimelineActivity = "VideoTimelineActivity";

    public final static String KActionField_GroupId = "groupid";

    public static final String KActionName_VideoStageActivity = "VideoStageActivity";
    public static final String KActionField_VideoStageActivity_fantuanId = "fantuanId";
    public static final String KActionField_VideoStageActivity_targetVid = "targetVid";

    public static final String KActionName_StarCardGroupActivity = "StarCardGroupActivity";
    public static final String KActionName_StarGroupFeedActivity = "StarGroupFeedActivity";

    public static final String KActionName_TencentLiveActivity = "TencentLiveActivity";
    /**
     * This and the style constant after it are keys ("pid", "style") held under a KActionName_
     * prefix.
     */
    public static final String KActionName_TencentLiveActivity_pId = "pid";
    public static final String KActionName_TencentLiveActivity_style = "style";

    public static final String KActionName_LiveSubscribeListActivity = "LiveSubscribeListActivity";

    public static final String KActionName_LiveInteractPlayerLandActivity = "LiveInteractPlayerLandActivity";

    public static final String KActionName_TencentVideoPayActivity = "TencentVideoPayActivity";
    public static final String KActionField_TencentVideoPayActivity_extra = "extra";
    public static final String KActionField_TencentVideoPayActivity_cid = "cid";
    public static final String KActionField_TencentVideoPayActivity_vid = "vid";
    /**
     * Snake case "service_type", unlike the camel-case keys around it.
     */
    public static final String KActionField_TencentVideoPayActivity_servicetype = "service_type";
    public static final String KActionField_TencentVideoPayActivity_from = "from";

    //跳转的Activity名字
    public static final String KActionName_DokiSearchActivity = "DokiSearchActivity";

    public static final String KActionName_WeekFollowTvActivity = "WeekFollowTvActivity";
    public static final String KActionName_HomeTimelineActivity = "HomeTimelineActivity";
    /**
     * Same literal "tabIndex" as kActionField_HomeActivity_tabIndex.
     */
    public static final String KActionName_HomeTimelineActivity_tabIndex= "tabIndex";

    public final static String KActionField_UiType = "uiType";

    public final static String KActionName_CoinPayActivity = "CoinPayActivity";
    public final static String KActionName_CoinPayActivity_IsBackWhenPay = "isBackWhenPay";

    public static final String KActionName_ThemeDetailActivity = "ThemeDetailActivity";
    public static final String KActionField_ThemeDetailActivity_PostId = "postid";
    public static final String KActionField_ThemeDetailActivity_Seq = "seq";
    public static final String KActionField_ThemeDetailActivity_isNeedShowJump = "isNeedShowJump";

    public static final String KActionName_StarHomeActivity = "StarHomeActivity";

    public final static String KActionName_CarrierHtml5Activity = "CarrierHtml5Activity";
    public final static String KActionName_UnicomHtml5Activity = "UnicomHtml5Activity";

    /**
     * The literal "tadshowlandingview" does not follow the XxxActivity form of the other page
     * names; matching uses it exactly as written.
     */
    public final static String KActionName_AdHtml5Activity = "tadshowlandingview";

    public final static String KActionName_VideoPreviewActivity = "VideoPreviewActivity";
    public static final String KActionField_VideoPreviewActivity_vid = "vid";
    public static final String KActionField_VideoPreviewActivity_imageUrl = "imageUrl";

    public final static String KActionField_OuterJump = "outerJump";

    /**
     * Named channelSearch, but the literal is "searchType".
     */
    public final static String KActionField_HomeActivity_channelSearch = "searchType";

    public final static String KActionName_H5PreloadActivity = "H5PreloadActivity";

    //投屏部分
    public static final String KActionName_DlnaDeviceListActivity = "DlnaDeviceListActivity";

    public final static String KActionName_H5PopupActivity = "H5PopupActivity";

    public final static String KActionField_SchoolId = "schoolId";

    /**
     * Named Page and Panel, but the literals are "PropsPresentListActivity" and
     * "PropsPresentListPanel".
     */
    public final static String KActionName_PropsPresentPage = "PropsPresentListActivity";
    public final static String KActionName_PropsPresentPanel = "PropsPresentListPanel";

    public static final String KActionName_ChannelOperationPageActivity = "ChannelOperationPageActivity";

    public static final String KActionField_ActorId = "actorId";
    public static final String KActionField_ActorName = "actorName";
    public static final String KActionField_ActorFaceUrl = "actorFaceUrl";
    public static final String KActionField_CacheTypeId = "dl_typeid";
    public static final String KActionField_CacheType = "cacheType";
    public static final String KActionField_CacheFlag = "dl_flag";
    public static final String kActionField_HomeActivity_tabIndex = "tabIndex";
    public static final String kActionField_HomeActivity_tabName = "tabName";
    public static final String kActionField_HomeActivity_tabDataKey = "tabDataKey";

    public static final String KActionName_BadgeDetailActivity ="BadgeDetailActivity";
    public static final String KActionField_PrimaryFeedDetailTimelineActivity_AutoShowReply = "AutoShowReply";
    public static final String KActionField_MarketAttentListActivity_type = "type";
    public static final String KActionName_DegreeBadgeListActivity = "DegreeBadgeListActivity";

    public static final String KActionField_ChannelTitle = "channelTitle";
    /**
     * The literal is "videoid" despite the FocusID name; it is the same key as
     * KActionField_FriendsScreenShot_timelineVid.
     */
    public static final String KActionField_Highlight_FocusID = "videoid";

    public static final String KActionField_ReportKey = "reportKey";
    public static final String KActionField_ReportParam= "reportParam";
    public static final String KActionField_AutoReport = "autoReport";
    public static final String KActionField_AutoExposureReport = "autoExposureReport";

    /**
     * A third scheme prefix; like KActionOldUrlPrefix it ends in "?", so a query-string form
     * follows it.
     */
    public static final String KActionThirdPushUrlPrefix = "videopush://?";
    public static final String KActionField_Push_AID = "aid";
    public static final String KActionField_PageFrom = "pageFrom";
    public static final String KActionField_WXNickName = "nickname";

    public static final String KActionName_PrimaryFeedDetailTimelineActivity = "PrimaryFeedDetailTimelineActivity";
    /**
     * The PrimaryFeedDetailTimelineActivity constants from here on are keys held under a
     * KActionName_ prefix.
     */
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_feedId = "feedId";
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_type = "type";
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_H5url = "h5Url";
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_RankIndex = "rankIndex";
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_CommentId = "commentId";
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_CommentTime= "commentTime";
    /**
     * Named InstantPlay, but the literal is "miniVideoInstantPlay".
     */
    public static final String KActionName_PrimaryFeedDetailTimelineActivity_InstantPlay = "miniVideoInstantPlay";

    public static final String KActionField_Redirect_Url= "redirectUrl";

    public static final String KActionField_VideoCutType = "videoCutType";
}
