/*
 * Defines a closed set of command objects, each binding an int command number to its name string
 * and to a fixed slot in the shared static array __values. Each public constant is built by the
 * private constructor, which writes the new object into __values at the index it is given, so the
 * array fills up as a side effect of class initialization. The two convert methods scan that array
 * from slot 0 upward and return the first object whose value() or toString() matches, or null when
 * nothing does. The array must therefore exist before the first constant is built and be large
 * enough for the highest index used.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * 接口命令号
 */
public final class QQVideoJCECmd implements Serializable {
	/**
	 * Registry that both convert methods walk. Static initializers run in textual order, so this
	 * field must stay above every constant: moved below them, it would still be null when the
	 * first constructor runs, and class initialization would fail with a NullPointerException. The
	 * length 534 matches indices 0 to 533 as used below. A new constant given index 534 without
	 * enlarging the array would throw ArrayIndexOutOfBoundsException inside static initialization,
	 * which surfaces as ExceptionInInitializerError and leaves the whole class unusable.
	 */
	private static QQVideoJCECmd[] __values = new QQVideoJCECmd[534];

	/**
	 * 频道列表
	 */
	public static final int _ChannelList = 59538;
	/**
	 * Index 0 makes this the first slot the lookups examine, so convert(59538) matches on its
	 * first comparison. A lookup for the constant at index k needs k + 1 comparisons, because the
	 * scan stops at the first hit.
	 */
	public static final QQVideoJCECmd ChannelList = new QQVideoJCECmd(0, _ChannelList, "ChannelList");

	/**
	 * 频道信息
	 */
	public static final int _ChannelData = 59539;
	/**
	 * The object takes its number from the int field above rather than repeating the literal.
	 * Editing that int therefore changes both value() and what convert(int) matches, and the two
	 * cannot drift apart.
	 */
	public static final QQVideoJCECmd ChannelData = new QQVideoJCECmd(1, _ChannelData, "ChannelData");

	/**
	 * 视频详情
	 */
	public static final int _VideoDetails = 59540;
	/**
	 * The name string passed in must equal the field name exactly for convert(String) to find the
	 * object by its Java name. Here convert("VideoDetails") returns this object, while a
	 * differently cased string such as "videodetails" returns null.
	 */
	public static final QQVideoJCECmd VideoDetails = new QQVideoJCECmd(2, _VideoDetails, "VideoDetails");

	/**
	 * 列表命令号
	 */
	public static final int _VideoList = 59545;
	/**
	 * Slot order and number order are independent. This constant has index 3 and value 59545,
	 * while the one at index 7 has the smaller value 59542. That costs nothing, since convert(int)
	 * does a plain linear scan and never depends on sorted values.
	 */
	public static final QQVideoJCECmd VideoList = new QQVideoJCECmd(3, _VideoList, "VideoList");

	/**
	 * 分屏详情
	 */
	public static final int _CircleSharerInfo = 59548;
	public static final QQVideoJCECmd CircleSharerInfo = new QQVideoJCECmd(4, _CircleSharerInfo, "CircleSharerInfo");

	/**
	 * 获取视频关注列表
	 */
	public static final int _GetVideoAttentList = 59549;
	public static final QQVideoJCECmd GetVideoAttentList = new QQVideoJCECmd(5, _GetVideoAttentList, "GetVideoAttentList");

	/**
	 * 视频关注与取消命令号
	 */
	public static final int _VideoAttentOption = 59550;
	public static final QQVideoJCECmd VideoAttentOption = new QQVideoJCECmd(6, _VideoAttentOption, "VideoAttentOption");

	/**
	 * 选集请求命令字
	 */
	public static final int _DetailVideoList = 59542;
	/**
	 * With index 7 and value 59542, convert(59542) makes eight comparisons, slots 0 through 7,
	 * before it returns this object. The numbers 59544, 59551 and others between neighbouring
	 * values are not assigned to any constant in this class, so convert returns null for them.
	 */
	public static final QQVideoJCECmd DetailVideoList = new QQVideoJCECmd(7, _DetailVideoList, "DetailVideoList");

	/**
	 * 详情选集请求命令字
	 */
	public static final int _DetailCoverList = 59543;
	public static final QQVideoJCECmd DetailCoverList = new QQVideoJCECmd(8, _DetailCoverList, "DetailCoverList");

	/**
	 * 历史播放请求命令字
	 */
	public static final int _WatchRecordList = 59552;
	public static final QQVideoJCECmd WatchRecordList = new QQVideoJCECmd(9, _WatchRecordList, "WatchRecordList");

	/**
	 * 历史播放记录上传
	 */
	public static final int _WatchRecordUpload = 59553;
	/**
	 * Upload and the list command below and above it use consecutive numbers 59552, 59553 and
	 * 59554 as well as consecutive indices 9, 10 and 11. Nothing in the code requires that
	 * adjacency; it only happens to hold for this group.
	 */
	public static final QQVideoJCECmd WatchRecordUpload = new QQVideoJCECmd(10, _WatchRecordUpload, "WatchRecordUpload");

	/**
	 * 历史记录删除
	 */
	public static final int _WatchRecordDelete = 59554;
	public static final QQVideoJCECmd WatchRecordDelete = new QQVideoJCECmd(11, _WatchRecordDelete, "WatchRecordDelete");

	/**
	 * 用户发送弹幕
	 */
	public static final int _DMPostComment = 59561;
	/**
	 * Number 59561 is declared at index 12 but 59560 comes later at index 14. A scan for 59560
	 * passes this slot without a match and returns at index 14 after fifteen comparisons.
	 */
	public static final QQVideoJCECmd DMPostComment = new QQVideoJCECmd(12, _DMPostComment, "DMPostComment");

	/**
	 * 用户点赞
	 */
	public static final int _DMLike = 59562;
	public static final QQVideoJCECmd DMLike = new QQVideoJCECmd(13, _DMLike, "DMLike");

	/**
	 * 弹幕评论拉取
	 */
	public static final int _DMCommentList = 59560;
	public static final QQVideoJCECmd DMCommentList = new QQVideoJCECmd(14, _DMCommentList, "DMCommentList");

	/**
	 * 直播弹幕评论拉取
	 */
	public static final int _DMLiveCommentList = 59645;
	/**
	 * At 59645 this number is well above its neighbours in the list. Values are not grouped by
	 * size in declaration order, so a new constant can take any unused number without moving
	 * others.
	 */
	public static final QQVideoJCECmd DMLiveCommentList = new QQVideoJCECmd(15, _DMLiveCommentList, "DMLiveCommentList");

	/**
	 * 获取用户点赞情况
	 */
	public static final int _DMGetUserCfg = 59563;
	public static final QQVideoJCECmd DMGetUserCfg = new QQVideoJCECmd(16, _DMGetUserCfg, "DMGetUserCfg");

	/**
	 * VIP用户信息请求命令字
	 */
	public static final int _VipUserInfo = 59567;
	public static final QQVideoJCECmd VipUserInfo = new QQVideoJCECmd(17, _VipUserInfo, "VipUserInfo");

	/**
	 * 视频付费信息
	 */
	public static final int _GetVideoPayInfo = 59568;
	/**
	 * When adding a command, the slot index must be new and the number should differ from every
	 * existing one. A repeated number would leave this lookup returning whichever constant sits at
	 * the lower index, hiding the other from convert(int) though it stays reachable as a field.
	 */
	public static final QQVideoJCECmd GetVideoPayInfo = new QQVideoJCECmd(18, _GetVideoPayInfo, "GetVideoPayInfo");

	/**
	 * 价格云日志上传命令字
	 */
	public static final int _PriceCloud = 59569;
	public static final QQVideoJCECmd PriceCloud = new QQVideoJCECmd(19, _PriceCloud, "PriceCloud");

	/**
	 * 购买列表请求
	 */
	public static final int _VipOrderList = 59570;
	public static final QQVideoJCECmd VipOrderList = new QQVideoJCECmd(20, _VipOrderList, "VipOrderList");

	/**
	 * 奖券列表请求
	 */
	public static final int _GetTicketList = 59571;
	public static final QQVideoJCECmd GetTicketList = new QQVideoJCECmd(21, _GetTicketList, "GetTicketList");

	/**
	 * 门票交易
	 */
	public static final int _TicketTrade = 59572;
	public static final QQVideoJCECmd TicketTrade = new QQVideoJCECmd(22, _TicketTrade, "TicketTrade");

	/**
	 * 直播礼物列表
	 */
	public static final int _GetLiveGiftList = 59636;
	public static final QQVideoJCECmd GetLiveGiftList = new QQVideoJCECmd(23, _GetLiveGiftList, "GetLiveGiftList");

	/**
	 * 领取礼物
	 */
	public static final int _ApplyGift = 59641;
	public static final QQVideoJCECmd ApplyGift = new QQVideoJCECmd(24, _ApplyGift, "ApplyGift");

	/**
	 * 缓存列表请求命令字
	 */
	public static final int _GetCacheList = 59573;
	/**
	 * Index 25 with value 59573, while 59572 sits at index 22 and 59636 at index 23. Declaration
	 * order tracks neither the numbers nor any other visible rule, only the indices given to the
	 * constructor.
	 */
	public static final QQVideoJCECmd GetCacheList = new QQVideoJCECmd(25, _GetCacheList, "GetCacheList");

	/**
	 * 搜索榜单
	 */
	public static final int _SearchRank = 59585;
	public static final QQVideoJCECmd SearchRank = new QQVideoJCECmd(26, _SearchRank, "SearchRank");

	/**
	 * 搜索关键词联想词命令字
	 */
	public static final int _SearchSmart = 59586;
	public static final QQVideoJCECmd SearchSmart = new QQVideoJCECmd(27, _SearchSmart, "SearchSmart");

	/**
	 * 搜索请求命令字
	 */
	public static final int _Search = 59584;
	/**
	 * The plain name "Search" is a whole string match for convert(String); a longer name such as
	 * "SearchRank" does not match it, because equals compares the full string.
	 */
	public static final QQVideoJCECmd Search = new QQVideoJCECmd(28, _Search, "Search");

	/**
	 * 获取GUID
	 */
	public static final int _StGuidGet = 57728;
	/**
	 * At 57728 this number lies far below the 59xxx numbers around it. The int range used by this
	 * class is spread out, so no code may compute a command by adding an offset to another one.
	 */
	public static final QQVideoJCECmd StGuidGet = new QQVideoJCECmd(29, _StGuidGet, "StGuidGet");

	/**
	 * 微信登录刷新token
	 */
	public static final int _STWxRefreshToken = 59587;
	/**
	 * The name starts with upper-case "ST", while the constant just above uses "St".
	 * convert(String) compares case-sensitively, so convert("StWxRefreshToken") returns null and
	 * only the exact string "STWxRefreshToken" finds this object.
	 */
	public static final QQVideoJCECmd STWxRefreshToken = new QQVideoJCECmd(30, _STWxRefreshToken, "STWxRefreshToken");

	/**
	 * 帐号登录
	 */
	public static final int _STLogin = 59624;
	public static final QQVideoJCECmd STLogin = new QQVideoJCECmd(31, _STLogin, "STLogin");

	/**
	 * 退出登录
	 */
	public static final int _STLogout = 59626;
	public static final QQVideoJCECmd STLogout = new QQVideoJCECmd(32, _STLogout, "STLogout");

	/**
	 * 绑定
	 */
	public static final int _STBind = 59666;
	public static final QQVideoJCECmd STBind = new QQVideoJCECmd(33, _STBind, "STBind");

	/**
	 * 解绑
	 */
	public static final int _STUnBind = 59625;
	/**
	 * The bind command uses 59666 and this one uses 59625, so related commands do not share a
	 * block of numbers. convert(59625) returns this object at index 34.
	 */
	public static final QQVideoJCECmd STUnBind = new QQVideoJCECmd(34, _STUnBind, "STUnBind");

	/**
	 * 新增用户
	 */
	public static final int _InsertOneUser = 57696;
	/**
	 * Number 57696 and, further down, 57698 for the blacklist command sit in the same low band as
	 * 57728. They are still ordinary entries in the scan with no special handling.
	 */
	public static final QQVideoJCECmd InsertOneUser = new QQVideoJCECmd(35, _InsertOneUser, "InsertOneUser");

	/**
	 * 刷新token命令号
	 */
	public static final int _NewRefreshToken = 59987;
	/**
	 * The 5998x numbers here are separate from the earlier login numbers 59624 and 59626. Both
	 * sets stay registered side by side: convert(59624) yields the earlier login object and
	 * convert(59986) the newer one below.
	 */
	public static final QQVideoJCECmd NewRefreshToken = new QQVideoJCECmd(36, _NewRefreshToken, "NewRefreshToken");

	/**
	 * 登陆注册接口
	 */
	public static final int _NewLogin = 59986;
	public static final QQVideoJCECmd NewLogin = new QQVideoJCECmd(37, _NewLogin, "NewLogin");

	/**
	 * 注销登陆
	 */
	public static final int _NewLogout = 59988;
	public static final QQVideoJCECmd NewLogout = new QQVideoJCECmd(38, _NewLogout, "NewLogout");

	/**
	 * VIP支付商品列表
	 */
	public static final int _VIPPayProductList = 59588;
	public static final QQVideoJCECmd VIPPayProductList = new QQVideoJCECmd(39, _VIPPayProductList, "VIPPayProductList");

	/**
	 * 运营活动页
	 */
	public static final int _OperationPage = 59589;
	public static final QQVideoJCECmd OperationPage = new QQVideoJCECmd(40, _OperationPage, "OperationPage");

	/**
	 * 星头条列表拉取
	 */
	public static final int _StarNewsList = 59591;
	public static final QQVideoJCECmd StarNewsList = new QQVideoJCECmd(41, _StarNewsList, "StarNewsList");

	/**
	 * 明星主页
	 */
	public static final int _StarHome = 59592;
	public static final QQVideoJCECmd StarHome = new QQVideoJCECmd(42, _StarHome, "StarHome");

	/**
	 * 长视频个性化列表
	 */
	public static final int _PersonalizeVideoList = 59595;
	public static final QQVideoJCECmd PersonalizeVideoList = new QQVideoJCECmd(43, _PersonalizeVideoList, "PersonalizeVideoList");

	/**
	 * 发现频道
	 */
	public static final int _DiscoveryTab = 59596;
	public static final QQVideoJCECmd DiscoveryTab = new QQVideoJCECmd(44, _DiscoveryTab, "DiscoveryTab");

	/**
	 * 投票命令号
	 */
	public static final int _PostVote = 59597;
	/**
	 * The vote commands at indices 45 and 46 carry 59597 and 59598; a further vote command at
	 * index 82 uses 59650. Each is a distinct object, so code that tests for one by reference will
	 * not match the others.
	 */
	public static final QQVideoJCECmd PostVote = new QQVideoJCECmd(45, _PostVote, "PostVote");

	/**
	 * 获取用户投票信息命令号
	 */
	public static final int _GetVote = 59598;
	public static final QQVideoJCECmd GetVote = new QQVideoJCECmd(46, _GetVote, "GetVote");

	/**
	 * 个性化详情页
	 */
	public static final int _PersonalizeDetails = 59601;
	public static final QQVideoJCECmd PersonalizeDetails = new QQVideoJCECmd(47, _PersonalizeDetails, "PersonalizeDetails");

	/**
	 * 个性化上报
	 */
	public static final int _PersonalizeVideoReport = 59621;
	public static final QQVideoJCECmd PersonalizeVideoReport = new QQVideoJCECmd(48, _PersonalizeVideoReport, "PersonalizeVideoReport");

	/**
	 * 分享检查
	 */
	public static final int _ShareCheck = 59622;
	public static final QQVideoJCECmd ShareCheck = new QQVideoJCECmd(49, _ShareCheck, "ShareCheck");

	/**
	 * 分享
	 */
	public static final int _Share = 59623;
	public static final QQVideoJCECmd Share = new QQVideoJCECmd(50, _Share, "Share");

	/**
	 * 分屏发消息命令号
	 */
	public static final int _CirclePubMsg = 59613;
	/**
	 * Numbers 59613 through 59616 run in step with indices 51 through 54 here. By contrast, the
	 * next two entries step back to 59627 and then 59620, so no ordering should be assumed for
	 * this group either.
	 */
	public static final QQVideoJCECmd CirclePubMsg = new QQVideoJCECmd(51, _CirclePubMsg, "CirclePubMsg");

	/**
	 * 分屏发评论命令号
	 */
	public static final int _CirclePostComment = 59614;
	public static final QQVideoJCECmd CirclePostComment = new QQVideoJCECmd(52, _CirclePostComment, "CirclePostComment");

	/**
	 * 分屏点赞命令号
	 */
	public static final int _CircleMsgLike = 59615;
	public static final QQVideoJCECmd CircleMsgLike = new QQVideoJCECmd(53, _CircleMsgLike, "CircleMsgLike");

	/**
	 * 分屏删除命令号
	 */
	public static final int _CircleMsgDelete = 59616;
	public static final QQVideoJCECmd CircleMsgDelete = new QQVideoJCECmd(54, _CircleMsgDelete, "CircleMsgDelete");

	/**
	 * 分屏候选视频列表
	 */
	public static final int _CircleGetVideoSelectList = 59627;
	public static final QQVideoJCECmd CircleGetVideoSelectList = new QQVideoJCECmd(55, _CircleGetVideoSelectList, "CircleGetVideoSelectList");

	/**
	 * 分屏可截视频列表
	 */
	public static final int _CircleGetScreenShots = 59620;
	public static final QQVideoJCECmd CircleGetScreenShots = new QQVideoJCECmd(56, _CircleGetScreenShots, "CircleGetScreenShots");

	/**
	 * 分屏个人关注列表
	 */
	public static final int _CircleGetHomeTimeLine = 59604;
	public static final QQVideoJCECmd CircleGetHomeTimeLine = new QQVideoJCECmd(57, _CircleGetHomeTimeLine, "CircleGetHomeTimeLine");

	/**
	 * 分屏用户主页
	 */
	public static final int _CircleGetUserTimeLine = 59605;
	public static final QQVideoJCECmd CircleGetUserTimeLine = new QQVideoJCECmd(58, _CircleGetUserTimeLine, "CircleGetUserTimeLine");

	/**
	 * 分屏视频下的列表
	 */
	public static final int _CircleGetVideoTimeLine = 59606;
	public static final QQVideoJCECmd CircleGetVideoTimeLine = new QQVideoJCECmd(59, _CircleGetVideoTimeLine, "CircleGetVideoTimeLine");

	/**
	 * 分屏获取主帖详情接口
	 */
	public static final int _CircleGetPrimaryFeedDetail = 59607;
	public static final QQVideoJCECmd CircleGetPrimaryFeedDetail = new QQVideoJCECmd(60, _CircleGetPrimaryFeedDetail, "CircleGetPrimaryFeedDetail");

	/**
	 * 分屏获取通知列表
	 */
	public static final int _CircleGetNotifyMessageList = 59609;
	public static final QQVideoJCECmd CircleGetNotifyMessageList = new QQVideoJCECmd(61, _CircleGetNotifyMessageList, "CircleGetNotifyMessageList");

	/**
	 * 分屏获取未读消息数
	 */
	public static final int _CircleGetUnReadMsgCount = 59608;
	public static final QQVideoJCECmd CircleGetUnReadMsgCount = new QQVideoJCECmd(62, _CircleGetUnReadMsgCount, "CircleGetUnReadMsgCount");

	/**
	 * 分屏关注相关
	 */
	public static final int _CircleMsgFollow = 57625;
	/**
	 * At 57625 this is the lowest number among the early constants. convert(57625) still has to
	 * walk slots 0 to 63 before it returns, since the scan order is by index, not by value.
	 */
	public static final QQVideoJCECmd CircleMsgFollow = new QQVideoJCECmd(63, _CircleMsgFollow, "CircleMsgFollow");

	/**
	 * 分屏获取可@联系人列表
	 */
	public static final int _CircleGetRelationList = 59647;
	public static final QQVideoJCECmd CircleGetRelationList = new QQVideoJCECmd(64, _CircleGetRelationList, "CircleGetRelationList");

	/**
	 * 添加到黑名单
	 */
	public static final int _AddOneBlacklist = 57698;
	public static final QQVideoJCECmd AddOneBlacklist = new QQVideoJCECmd(65, _AddOneBlacklist, "AddOneBlacklist");

	/**
	 * 获取封禁用户列表
	 */
	public static final int _CircleGetDefBlackList = 59653;
	public static final QQVideoJCECmd CircleGetDefBlackList = new QQVideoJCECmd(66, _CircleGetDefBlackList, "CircleGetDefBlackList");

	/**
	 * 检测是否有新消息
	 */
	public static final int _CircleDetectNew = 59962;
	public static final QQVideoJCECmd CircleDetectNew = new QQVideoJCECmd(67, _CircleDetectNew, "CircleDetectNew");

	/**
	 * 分屏分享是否可用状态
	 */
	public static final int _CirclePlayerShareTips = 59963;
	public static final QQVideoJCECmd CirclePlayerShareTips = new QQVideoJCECmd(68, _CirclePlayerShareTips, "CirclePlayerShareTips");

	/**
	 * 直播门票信息
	 */
	public static final int _GetLiveTicketInfo = 59635;
	public static final QQVideoJCECmd GetLiveTicketInfo = new QQVideoJCECmd(69, _GetLiveTicketInfo, "GetLiveTicketInfo");

	/**
	 * 直播轮询
	 */
	public static final int _LivePoll = 59638;
	public static final QQVideoJCECmd LivePoll = new QQVideoJCECmd(70, _LivePoll, "LivePoll");

	/**
	 * 直播
	 */
	public static final int _Live = 59639;
	/**
	 * A single-word name such as "Live" is still an exact match in convert(String); names that
	 * merely begin with "Live" are separate strings and never match it.
	 */
	public static final QQVideoJCECmd Live = new QQVideoJCECmd(71, _Live, "Live");

	/**
	 * 榜单
	 */
	public static final int _LiveGetRankList = 59642;
	public static final QQVideoJCECmd LiveGetRankList = new QQVideoJCECmd(72, _LiveGetRankList, "LiveGetRankList");

	/**
	 * 直播节目单
	 */
	public static final int _LiveShowBill = 59648;
	public static final QQVideoJCECmd LiveShowBill = new QQVideoJCECmd(73, _LiveShowBill, "LiveShowBill");

	/**
	 * 直播视频列表
	 */
	public static final int _LiveVideoList = 59668;
	public static final QQVideoJCECmd LiveVideoList = new QQVideoJCECmd(74, _LiveVideoList, "LiveVideoList");

	/**
	 * 评论列表
	 */
	public static final int _GetCommentList = 59546;
	/**
	 * Index 75 takes 59546, a number close to the first few constants although it is declared much
	 * later. Placement in the source has no effect on lookup beyond the index passed in.
	 */
	public static final QQVideoJCECmd GetCommentList = new QQVideoJCECmd(75, _GetCommentList, "GetCommentList");

	/**
	 * 评论详情
	 */
	public static final int _GetCommentDetails = 59640;
	public static final QQVideoJCECmd GetCommentDetails = new QQVideoJCECmd(76, _GetCommentDetails, "GetCommentDetails");

	/**
	 * 直播评论拉取
	 */
	public static final int _GetLiveCommentList = 59643;
	public static final QQVideoJCECmd GetLiveCommentList = new QQVideoJCECmd(77, _GetLiveCommentList, "GetLiveCommentList");

	/**
	 * 预告提问
	 */
	public static final int _GetPreLiveCommentList = 59651;
	public static final QQVideoJCECmd GetPreLiveCommentList = new QQVideoJCECmd(78, _GetPreLiveCommentList, "GetPreLiveCommentList");

	/**
	 * 围聊评论拉取
	 */
	public static final int _GetChatCommentList = 59644;
	public static final QQVideoJCECmd GetChatCommentList = new QQVideoJCECmd(79, _GetChatCommentList, "GetChatCommentList");

	/**
	 * 发评论命令号
	 */
	public static final int _PostComment = 59547;
	public static final QQVideoJCECmd PostComment = new QQVideoJCECmd(80, _PostComment, "PostComment");

	/**
	 * 我的评论
	 */
	public static final int _MyCommentList = 59590;
	public static final QQVideoJCECmd MyCommentList = new QQVideoJCECmd(81, _MyCommentList, "MyCommentList");

	/**
	 * 投票
	 */
	public static final int _LivePostVote = 59650;
	public static final QQVideoJCECmd LivePostVote = new QQVideoJCECmd(82, _LivePostVote, "LivePostVote");

	/**
	 * 直播评论轮询命令号
	 */
	public static final int _LiveCommentPoll = 59704;
	/**
	 * At 59704 this number is higher than the 5965x numbers that follow it at indices 84 through
	 * 88. Only uniqueness matters to the lookups, not order.
	 */
	public static final QQVideoJCECmd LiveCommentPoll = new QQVideoJCECmd(83, _LiveCommentPoll, "LiveCommentPoll");

	/**
	 * GroupList
	 */
	public static final int _StarThemeGroupList = 59655;
	public static final QQVideoJCECmd StarThemeGroupList = new QQVideoJCECmd(84, _StarThemeGroupList, "StarThemeGroupList");

	/**
	 * GroupMore
	 */
	public static final int _StarThemeGroupMore = 59656;
	public static final QQVideoJCECmd StarThemeGroupMore = new QQVideoJCECmd(85, _StarThemeGroupMore, "StarThemeGroupMore");

	/**
	 * Theme Detail
	 */
	public static final int _SingleStarThemeDetail = 59657;
	public static final QQVideoJCECmd SingleStarThemeDetail = new QQVideoJCECmd(86, _SingleStarThemeDetail, "SingleStarThemeDetail");

	/**
	 * New Theme
	 */
	public static final int _StarThemeDetectNew = 59658;
	public static final QQVideoJCECmd StarThemeDetectNew = new QQVideoJCECmd(87, _StarThemeDetectNew, "StarThemeDetectNew");

	/**
	 * useTheme
	 */
	public static final int _UseTheme = 59659;
	/**
	 * Comments in this group are English while most others are Chinese. They carry no meaning for
	 * the code; only the three constructor arguments decide behaviour.
	 */
	public static final QQVideoJCECmd UseTheme = new QQVideoJCECmd(88, _UseTheme, "UseTheme");

	/**
	 * 游戏更新
	 */
	public static final int _GameUpdate = 59671;
	public static final QQVideoJCECmd GameUpdate = new QQVideoJCECmd(89, _GameUpdate, "GameUpdate");

	/**
	 * 游戏首页
	 */
	public static final int _GameHome = 59672;
	public static final QQVideoJCECmd GameHome = new QQVideoJCECmd(90, _GameHome, "GameHome");

	/**
	 * 游戏下载列表
	 */
	public static final int _GameDownloadList = 59673;
	public static final QQVideoJCECmd GameDownloadList = new QQVideoJCECmd(91, _GameDownloadList, "GameDownloadList");

	/**
	 * 礼包列表
	 */
	public static final int _GameGiftPackList = 59674;
	public static final QQVideoJCECmd GameGiftPackList = new QQVideoJCECmd(92, _GameGiftPackList, "GameGiftPackList");

	/**
	 * 我的礼包
	 */
	public static final int _GameMyGift = 59675;
	public static final QQVideoJCECmd GameMyGift = new QQVideoJCECmd(93, _GameMyGift, "GameMyGift");

	/**
	 * 游戏详情页
	 */
	public static final int _GameDetails = 59676;
	public static final QQVideoJCECmd GameDetails = new QQVideoJCECmd(94, _GameDetails, "GameDetails");

	/**
	 * 礼包详情
	 */
	public static final int _GameGiftPackDetails = 59677;
	public static final QQVideoJCECmd GameGiftPackDetails = new QQVideoJCECmd(95, _GameGiftPackDetails, "GameGiftPackDetails");

	/**
	 * 动态数据
	 */
	public static final int _DynamicData = 59679;
	public static final QQVideoJCECmd DynamicData = new QQVideoJCECmd(96, _DynamicData, "DynamicData");

	/**
	 * 标签
	 */
	public static final int _VideoTag = 59680;
	/**
	 * Index 97 with value 59680. Numbers 59678 and 59681 fall between neighbouring constants and
	 * are not used in this class, so convert returns null for them after scanning all 534 slots.
	 */
	public static final QQVideoJCECmd VideoTag = new QQVideoJCECmd(97, _VideoTag, "VideoTag");

	/**
	 * 投票列表
	 */
	public static final int _BusinessVoteList = 59682;
	public static final QQVideoJCECmd BusinessVoteList = new QQVideoJCECmd(98, _BusinessVoteList, "BusinessVoteList");

	/**
	 * 游戏Ios下载次数上报
	 */
	public static final int _GameIOSReportDownload = 59686;
	public static final QQVideoJCECmd GameIOSReportDownload = new QQVideoJCECmd(99, _GameIOSReportDownload, "GameIOSReportDownload");

	/**
	 * WebApp更新
	 */
	public static final int _WebAppUpgrade = 59706;
	public static final QQVideoJCECmd WebAppUpgrade = new QQVideoJCECmd(100, _WebAppUpgrade, "WebAppUpgrade");

	/**
	 * 追剧
	 */
	public static final int _FollowTV = 59701;
	/**
	 * At 59701 this value is smaller than the 59706 used one index earlier. convert(59701) makes
	 * 102 comparisons, slots 0 to 101.
	 */
	public static final QQVideoJCECmd FollowTV = new QQVideoJCECmd(101, _FollowTV, "FollowTV");

	/**
	 * 网络访问控制
	 */
	public static final int _NAC = 59703;
	/**
	 * A short all-capital name; convert("nac") returns null because the comparison keeps case, and
	 * only "NAC" matches.
	 */
	public static final QQVideoJCECmd NAC = new QQVideoJCECmd(102, _NAC, "NAC");

	/**
	 * 全屏播放详情页
	 */
	public static final int _FullScreenVideoDetail = 59758;
	public static final QQVideoJCECmd FullScreenVideoDetail = new QQVideoJCECmd(103, _FullScreenVideoDetail, "FullScreenVideoDetail");

	/**
	 * This pair has no doc comment; its behaviour is fully given by index 104 and value 59777.
	 * convert(59777) returns it after 105 comparisons and toString() gives "QQLiveAction".
	 */
	public static final int _QQLiveAction = 59777;
	public static final QQVideoJCECmd QQLiveAction = new QQVideoJCECmd(104, _QQLiveAction, "QQLiveAction");

	/**
	 * 动态item
	 */
	public static final int _DynamicItem = 59806;
	/**
	 * Jumps from 59777 to 59806 between adjacent indices. Gaps in numbering are allowed; the
	 * lookups never assume the next command is one higher.
	 */
	public static final QQVideoJCECmd DynamicItem = new QQVideoJCECmd(105, _DynamicItem, "DynamicItem");

	/**
	 * 分屏消息举报
	 */
	public static final int _CircleMsgReport = 59843;
	public static final QQVideoJCECmd CircleMsgReport = new QQVideoJCECmd(106, _CircleMsgReport, "CircleMsgReport");

	/**
	 * 粉丝新闻列表
	 */
	public static final int _FanNewsList = 59845;
	public static final QQVideoJCECmd FanNewsList = new QQVideoJCECmd(107, _FanNewsList, "FanNewsList");

	/**
	 * 我的资产
	 */
	public static final int _PropertyMine = 59853;
	public static final QQVideoJCECmd PropertyMine = new QQVideoJCECmd(108, _PropertyMine, "PropertyMine");

	/**
	 * 顶端入口（活动）
	 */
	public static final int _DiamondActivity = 59854;
	public static final QQVideoJCECmd DiamondActivity = new QQVideoJCECmd(109, _DiamondActivity, "DiamondActivity");

	/**
	 * 账单明细
	 */
	public static final int _DiamondBill = 59855;
	public static final QQVideoJCECmd DiamondBill = new QQVideoJCECmd(110, _DiamondBill, "DiamondBill");

	/**
	 * 支付命令字
	 */
	public static final int _PropertyPay = 59856;
	public static final QQVideoJCECmd PropertyPay = new QQVideoJCECmd(111, _PropertyPay, "PropertyPay");

	/**
	 * 兑换列表
	 */
	public static final int _DiamondList = 59857;
	public static final QQVideoJCECmd DiamondList = new QQVideoJCECmd(112, _DiamondList, "DiamondList");

	/**
	 * 充值页
	 */
	public static final int _CoinList = 59858;
	public static final QQVideoJCECmd CoinList = new QQVideoJCECmd(113, _CoinList, "CoinList");

	/**
	 * 活动弹窗
	 */
	public static final int _ActPop = 59896;
	/**
	 * Index 114 with 59896, yet the next index 115 goes back to 59864. The source order, the index
	 * order and the numeric order all differ here.
	 */
	public static final QQVideoJCECmd ActPop = new QQVideoJCECmd(114, _ActPop, "ActPop");

	/**
	 * 分屏hot列表
	 */
	public static final int _CircleGetHotTimeLine = 59864;
	public static final QQVideoJCECmd CircleGetHotTimeLine = new QQVideoJCECmd(115, _CircleGetHotTimeLine, "CircleGetHotTimeLine");

	/**
	 * 分屏Coral列表
	 */
	public static final int _CircleGetCoralTimeLine = 59865;
	public static final QQVideoJCECmd CircleGetCoralTimeLine = new QQVideoJCECmd(116, _CircleGetCoralTimeLine, "CircleGetCoralTimeLine");

	/**
	 * Coral Home
	 */
	public static final int _VRSSHome = 59879;
	/**
	 * The field name mixes case as "VRSSHome" while the next one uses "VRss". Each name string is
	 * copied from its field, so convert(String) needs exactly that casing; "VRssHome" returns
	 * null.
	 */
	public static final QQVideoJCECmd VRSSHome = new QQVideoJCECmd(117, _VRSSHome, "VRSSHome");

	/**
	 * Coral Subscribe
	 */
	public static final int _VRssSubscribe = 59880;
	public static final QQVideoJCECmd VRssSubscribe = new QQVideoJCECmd(118, _VRssSubscribe, "VRssSubscribe");

	/**
	 * get subscribe list
	 */
	public static final int _GetVRssSubscribe = 59881;
	public static final QQVideoJCECmd GetVRssSubscribe = new QQVideoJCECmd(119, _GetVRssSubscribe, "GetVRssSubscribe");

	/**
	 * 题材榜
	 */
	public static final int _SuperRank = 59887;
	public static final QQVideoJCECmd SuperRank = new QQVideoJCECmd(120, _SuperRank, "SuperRank");

	/**
	 * 人气榜
	 */
	public static final int _PopularityList = 59877;
	public static final QQVideoJCECmd PopularityList = new QQVideoJCECmd(121, _PopularityList, "PopularityList");

	/**
	 * 我的贡献
	 */
	public static final int _MyContributions = 59888;
	public static final QQVideoJCECmd MyContributions = new QQVideoJCECmd(122, _MyContributions, "MyContributions");

	/**
	 * 用户投票
	 */
	public static final int _UserVote = 59895;
	public static final QQVideoJCECmd UserVote = new QQVideoJCECmd(123, _UserVote, "UserVote");

	/**
	 * 通用视频列表
	 */
	public static final int _CommonVideoList = 59905;
	public static final QQVideoJCECmd CommonVideoList = new QQVideoJCECmd(124, _CommonVideoList, "CommonVideoList");

	/**
	 * 通用选集
	 */
	public static final int _CommonCoverList = 59906;
	public static final QQVideoJCECmd CommonCoverList = new QQVideoJCECmd(125, _CommonCoverList, "CommonCoverList");

	/**
	 * Undocumented entry: index 126, value 59779. It sits two above the 59777 at index 104,
	 * showing that close numbers can be declared far apart.
	 */
	public static final int _VideoSplit = 59779;
	public static final QQVideoJCECmd VideoSplit = new QQVideoJCECmd(126, _VideoSplit, "VideoSplit");

	/**
	 * Index 127 with 59891. Being undocumented changes nothing: it is registered, looked up and
	 * serialized exactly like the commented constants.
	 */
	public static final int _TransProperty = 59891;
	public static final QQVideoJCECmd TransProperty = new QQVideoJCECmd(127, _TransProperty, "TransProperty");

	/**
	 * 获取视频下载视频信息
	 */
	public static final int _GetVideoDownloadInfo = 59955;
	public static final QQVideoJCECmd GetVideoDownloadInfo = new QQVideoJCECmd(128, _GetVideoDownloadInfo, "GetVideoDownloadInfo");

	/**
	 * 直播间多路摄像头信息
	 */
	public static final int _LiveMultiCameraInfo = 59977;
	public static final QQVideoJCECmd LiveMultiCameraInfo = new QQVideoJCECmd(129, _LiveMultiCameraInfo, "LiveMultiCameraInfo");

	/**
	 * get operate page
	 */
	public static final int _NavOperatePage = 59976;
	public static final QQVideoJCECmd NavOperatePage = new QQVideoJCECmd(130, _NavOperatePage, "NavOperatePage");

	/**
	 * 检查下载视频的版权信息
	 */
	public static final int _CheckDownloadCopyright = 59985;
	public static final QQVideoJCECmd CheckDownloadCopyright = new QQVideoJCECmd(131, _CheckDownloadCopyright, "CheckDownloadCopyright");

	/**
	 * 点击不喜欢的视频
	 */
	public static final int _DislikeVideo = 59989;
	public static final QQVideoJCECmd DislikeVideo = new QQVideoJCECmd(132, _DislikeVideo, "DislikeVideo");

	/**
	 * VIP配置
	 */
	public static final int _VipConfig = 59994;
	public static final QQVideoJCECmd VipConfig = new QQVideoJCECmd(133, _VipConfig, "VipConfig");

	/**
	 * vip用户已支付主题列表
	 */
	public static final int _PayedStarThemeGroup = 60065;
	public static final QQVideoJCECmd PayedStarThemeGroup = new QQVideoJCECmd(134, _PayedStarThemeGroup, "PayedStarThemeGroup");

	/**
	 * vip用户主题历史列表
	 */
	public static final int _StarThemeHistory = 60066;
	public static final QQVideoJCECmd StarThemeHistory = new QQVideoJCECmd(135, _StarThemeHistory, "StarThemeHistory");

	/**
	 * 帐号绑定信息
	 */
	public static final int _AccountBindInfo = 60067;
	public static final QQVideoJCECmd AccountBindInfo = new QQVideoJCECmd(136, _AccountBindInfo, "AccountBindInfo");

	/**
	 * The doc-commented constant after this one has the smaller number 60105, while this one has
	 * 60106. Whichever is looked up, the scan returns at its own index, 137 here.
	 */
	public static final int _VipTipsInfoView = 60106;
	public static final QQVideoJCECmd VipTipsInfoView = new QQVideoJCECmd(137, _VipTipsInfoView, "VipTipsInfoView");

	/**
	 * 获取VipTips配置
	 */
	public static final int _GetVipTips = 60105;
	public static final QQVideoJCECmd GetVipTips = new QQVideoJCECmd(138, _GetVipTips, "GetVipTips");

	/**
	 * 获取绑定手机
	 */
	public static final int _GetBindPhone = 60897;
	/**
	 * At 60897 this number is much higher than the 6010x and 6015x numbers around it, another sign
	 * that numbers are assigned independently of position.
	 */
	public static final QQVideoJCECmd GetBindPhone = new QQVideoJCECmd(139, _GetBindPhone, "GetBindPhone");

	/**
	 * Undocumented; index 140, value 60152. convert(60152) returns it after 141 comparisons.
	 */
	public static final int _VideoListVideoInfo = 60152;
	public static final QQVideoJCECmd VideoListVideoInfo = new QQVideoJCECmd(140, _VideoListVideoInfo, "VideoListVideoInfo");

	/**
	 * 礼物政策
	 */
	public static final int _GiftPolicy = 60135;
	public static final QQVideoJCECmd GiftPolicy = new QQVideoJCECmd(141, _GiftPolicy, "GiftPolicy");

	/**
	 * 赠送礼物
	 */
	public static final int _GiftPresent = 60136;
	public static final QQVideoJCECmd GiftPresent = new QQVideoJCECmd(142, _GiftPresent, "GiftPresent");

	/**
	 * At 59969 this number falls back below the 60xxx range of its neighbours. The int field, not
	 * the placement, decides which number convert(int) matches.
	 */
	public static final int _MyFansRank = 59969;
	public static final QQVideoJCECmd MyFansRank = new QQVideoJCECmd(143, _MyFansRank, "MyFansRank");

	/**
	 * PK人气榜
	 */
	public static final int _PKPopularityList = 60142;
	public static final QQVideoJCECmd PKPopularityList = new QQVideoJCECmd(144, _PKPopularityList, "PKPopularityList");

	/**
	 * Live预约功能
	 */
	public static final int _LiveSubscribe = 60150;
	public static final QQVideoJCECmd LiveSubscribe = new QQVideoJCECmd(145, _LiveSubscribe, "LiveSubscribe");

	/**
	 * Live互动功能
	 */
	public static final int _LiveInteract = 60151;
	public static final QQVideoJCECmd LiveInteract = new QQVideoJCECmd(146, _LiveInteract, "LiveInteract");

	/**
	 * 直播推荐
	 */
	public static final int _LiveRecommend = 60134;
	public static final QQVideoJCECmd LiveRecommend = new QQVideoJCECmd(147, _LiveRecommend, "LiveRecommend");

	/**
	 * 片尾推荐
	 */
	public static final int _videoEndRecommend = 60148;
	/**
	 * The name begins with a lower-case letter, and the string copies it exactly.
	 * convert("videoEndRecommend") returns this object, while convert("VideoEndRecommend") scans
	 * all 534 slots and returns null.
	 */
	public static final QQVideoJCECmd videoEndRecommend = new QQVideoJCECmd(148, _videoEndRecommend, "videoEndRecommend");

	/**
	 * 片尾推荐V2
	 */
	public static final int _videoEndRecommendV2 = 64856;
	/**
	 * The V2 entry uses 64856, unrelated to the 60148 of the entry above. Both remain registered,
	 * so either number resolves to its own object and callers must pick the one they mean.
	 */
	public static final QQVideoJCECmd videoEndRecommendV2 = new QQVideoJCECmd(149, _videoEndRecommendV2, "videoEndRecommendV2");

	/**
	 * 饭团首页
	 */
	public static final int _FanTuanHome = 60437;
	public static final QQVideoJCECmd FanTuanHome = new QQVideoJCECmd(150, _FanTuanHome, "FanTuanHome");

	/**
	 * 获取自己的用户id
	 */
	public static final int _FanTuanGetUserId = 60161;
	public static final QQVideoJCECmd FanTuanGetUserId = new QQVideoJCECmd(151, _FanTuanGetUserId, "FanTuanGetUserId");

	/**
	 * 我的发布列表
	 */
	public static final int _FanTuanMyPost = 60438;
	public static final QQVideoJCECmd FanTuanMyPost = new QQVideoJCECmd(152, _FanTuanMyPost, "FanTuanMyPost");

	/**
	 * 我的评论
	 */
	public static final int _FanTuanMyComment = 60452;
	public static final QQVideoJCECmd FanTuanMyComment = new QQVideoJCECmd(153, _FanTuanMyComment, "FanTuanMyComment");

	/**
	 * 未读消息数
	 */
	public static final int _FanTuanGetUnReadMsgCount = 60453;
	public static final QQVideoJCECmd FanTuanGetUnReadMsgCount = new QQVideoJCECmd(154, _FanTuanGetUnReadMsgCount, "FanTuanGetUnReadMsgCount");

	/**
	 * 消息列表
	 */
	public static final int _FanTuanGetMsgList = 60454;
	public static final QQVideoJCECmd FanTuanGetMsgList = new QQVideoJCECmd(155, _FanTuanGetMsgList, "FanTuanGetMsgList");

	/**
	 * 设置最后一次阅读的消息
	 */
	public static final int _FanTuanSetLastReadMsg = 60455;
	public static final QQVideoJCECmd FanTuanSetLastReadMsg = new QQVideoJCECmd(156, _FanTuanSetLastReadMsg, "FanTuanSetLastReadMsg");

	/**
	 * 我的关注列表
	 */
	public static final int _FanTuanMyFollow = 60456;
	public static final QQVideoJCECmd FanTuanMyFollow = new QQVideoJCECmd(157, _FanTuanMyFollow, "FanTuanMyFollow");

	/**
	 * 查询关注状态
	 */
	public static final int _FanTuanQueryFollow = 60458;
	/**
	 * Index 158 holds 60458 and index 159 holds 60457, the reverse of their order in the source.
	 * convert(60457) therefore passes slot 158 before matching at slot 159.
	 */
	public static final QQVideoJCECmd FanTuanQueryFollow = new QQVideoJCECmd(158, _FanTuanQueryFollow, "FanTuanQueryFollow");

	/**
	 * 关注
	 */
	public static final int _FanTuanFollow = 60457;
	public static final QQVideoJCECmd FanTuanFollow = new QQVideoJCECmd(159, _FanTuanFollow, "FanTuanFollow");

	/**
	 * 签到
	 */
	public static final int _FanTuanSign = 60459;
	public static final QQVideoJCECmd FanTuanSign = new QQVideoJCECmd(160, _FanTuanSign, "FanTuanSign");

	/**
	 * 帖子详情
	 */
	public static final int _FanTuanFeedDetail = 60460;
	public static final QQVideoJCECmd FanTuanFeedDetail = new QQVideoJCECmd(161, _FanTuanFeedDetail, "FanTuanFeedDetail");

	/**
	 * 发帖
	 */
	public static final int _FanTuanPublishFeed = 60461;
	public static final QQVideoJCECmd FanTuanPublishFeed = new QQVideoJCECmd(162, _FanTuanPublishFeed, "FanTuanPublishFeed");

	/**
	 * 发表评论
	 */
	public static final int _FanTuanPublishComment = 60462;
	public static final QQVideoJCECmd FanTuanPublishComment = new QQVideoJCECmd(163, _FanTuanPublishComment, "FanTuanPublishComment");

	/**
	 * 删除
	 */
	public static final int _FanTuanDelete = 60463;
	public static final QQVideoJCECmd FanTuanDelete = new QQVideoJCECmd(164, _FanTuanDelete, "FanTuanDelete");

	/**
	 * 点赞
	 */
	public static final int _FanTuanUp = 60464;
	public static final QQVideoJCECmd FanTuanUp = new QQVideoJCECmd(165, _FanTuanUp, "FanTuanUp");

	/**
	 * 举报
	 */
	public static final int _FanTuanReport = 60465;
	public static final QQVideoJCECmd FanTuanReport = new QQVideoJCECmd(166, _FanTuanReport, "FanTuanReport");

	/**
	 * 列表
	 */
	public static final int _FanTuanList = 60581;
	public static final QQVideoJCECmd FanTuanList = new QQVideoJCECmd(167, _FanTuanList, "FanTuanList");

	/**
	 * 最新
	 */
	public static final int _FanTuanLatest = 60605;
	public static final QQVideoJCECmd FanTuanLatest = new QQVideoJCECmd(168, _FanTuanLatest, "FanTuanLatest");

	/**
	 * 推荐明星列表
	 */
	public static final int _FanTuanRecommendStars = 60888;
	/**
	 * At 60888 this number is higher than 60881 at the next index, and both sit well above the
	 * 604xx block before them.
	 */
	public static final QQVideoJCECmd FanTuanRecommendStars = new QQVideoJCECmd(169, _FanTuanRecommendStars, "FanTuanRecommendStars");

	/**
	 * 获取最新动态
	 */
	public static final int _FanTuanGetNewLine = 60881;
	public static final QQVideoJCECmd FanTuanGetNewLine = new QQVideoJCECmd(170, _FanTuanGetNewLine, "FanTuanGetNewLine");

	/**
	 * iOS 搜索索引
	 */
	public static final int _IOSSearchIndex = 60189;
	/**
	 * Names carry platform prefixes as ordinary text; convert(String) treats "IOSSearchIndex" as
	 * an opaque string like any other.
	 */
	public static final QQVideoJCECmd IOSSearchIndex = new QQVideoJCECmd(171, _IOSSearchIndex, "IOSSearchIndex");

	/**
	 * 获取点赞信息
	 */
	public static final int _InteractPraiseGet = 60194;
	public static final QQVideoJCECmd InteractPraiseGet = new QQVideoJCECmd(172, _InteractPraiseGet, "InteractPraiseGet");

	/**
	 * 点赞上报
	 */
	public static final int _InteractPraisePost = 60195;
	public static final QQVideoJCECmd InteractPraisePost = new QQVideoJCECmd(173, _InteractPraisePost, "InteractPraisePost");

	/**
	 * 获取用户点赞信息
	 */
	public static final int _InteractUserPraiseGet = 60196;
	public static final QQVideoJCECmd InteractUserPraiseGet = new QQVideoJCECmd(174, _InteractUserPraiseGet, "InteractUserPraiseGet");

	/**
	 * VIP通用消息
	 */
	public static final int _VipCommonMsg = 60224;
	public static final QQVideoJCECmd VipCommonMsg = new QQVideoJCECmd(175, _VipCommonMsg, "VipCommonMsg");

	/**
	 * 检查应用升级
	 */
	public static final int _AppUpdate = 60214;
	public static final QQVideoJCECmd AppUpdate = new QQVideoJCECmd(176, _AppUpdate, "AppUpdate");

	/**
	 * 检查赠送权限
	 */
	public static final int _CheckGive = 60241;
	public static final QQVideoJCECmd CheckGive = new QQVideoJCECmd(177, _CheckGive, "CheckGive");

	/**
	 * 赠送影片
	 */
	public static final int _GiveMovie = 60242;
	public static final QQVideoJCECmd GiveMovie = new QQVideoJCECmd(178, _GiveMovie, "GiveMovie");

	/**
	 * 检查绑定帐号
	 */
	public static final int _CheckBindAccount = 60243;
	public static final QQVideoJCECmd CheckBindAccount = new QQVideoJCECmd(179, _CheckBindAccount, "CheckBindAccount");

	/**
	 * 分享详情
	 */
	public static final int _ShareItemDetail = 60248;
	public static final QQVideoJCECmd ShareItemDetail = new QQVideoJCECmd(180, _ShareItemDetail, "ShareItemDetail");

	/**
	 * 设置订阅状态
	 */
	public static final int _NewAttentOption = 60291;
	public static final QQVideoJCECmd NewAttentOption = new QQVideoJCECmd(181, _NewAttentOption, "NewAttentOption");

	/**
	 * 查询订阅状态
	 */
	public static final int _NewQueryAttentState = 60292;
	public static final QQVideoJCECmd NewQueryAttentState = new QQVideoJCECmd(182, _NewQueryAttentState, "NewQueryAttentState");

	/**
	 * 查询订阅列表
	 */
	public static final int _NewGetAttentList = 60293;
	public static final QQVideoJCECmd NewGetAttentList = new QQVideoJCECmd(183, _NewGetAttentList, "NewGetAttentList");

	/**
	 * 直播预约轮询
	 */
	public static final int _LiveWaitPoll = 60296;
	public static final QQVideoJCECmd LiveWaitPoll = new QQVideoJCECmd(184, _LiveWaitPoll, "LiveWaitPoll");

	/**
	 * 获取加密串
	 */
	public static final int _GetEncrpyKey = 60301;
	/**
	 * The name keeps its spelling "Encrpy", and convert(String) needs exactly that. The correctly
	 * spelled "GetEncryptKey" would return null.
	 */
	public static final QQVideoJCECmd GetEncrpyKey = new QQVideoJCECmd(185, _GetEncrpyKey, "GetEncrpyKey");

	/**
	 * 校验检测
	 */
	public static final int _CheckEncrpy = 60302;
	public static final QQVideoJCECmd CheckEncrpy = new QQVideoJCECmd(186, _CheckEncrpy, "CheckEncrpy");

	/**
	 * 获取打赏流水
	 */
	public static final int _RewardWaterLog = 60303;
	public static final QQVideoJCECmd RewardWaterLog = new QQVideoJCECmd(187, _RewardWaterLog, "RewardWaterLog");

	/**
	 * 检查白名单爱豆和粉丝头像
	 */
	public static final int _CheckWhiteIdolAndFansHead = 60304;
	public static final QQVideoJCECmd CheckWhiteIdolAndFansHead = new QQVideoJCECmd(188, _CheckWhiteIdolAndFansHead, "CheckWhiteIdolAndFansHead");

	/**
	 * 获取打赏粉丝头像和次数
	 */
	public static final int _GetRewardFansHeadAndNum = 60305;
	public static final QQVideoJCECmd GetRewardFansHeadAndNum = new QQVideoJCECmd(189, _GetRewardFansHeadAndNum, "GetRewardFansHeadAndNum");

	/**
	 * 客户端远程配置更新接口
	 */
	public static final int _AppRemoteConfig = 60312;
	public static final QQVideoJCECmd AppRemoteConfig = new QQVideoJCECmd(190, _AppRemoteConfig, "AppRemoteConfig");

	/**
	 * 上传自定义频道列表
	 */
	public static final int _UploadCustomizeChannelList = 60319;
	public static final QQVideoJCECmd UploadCustomizeChannelList = new QQVideoJCECmd(191, _UploadCustomizeChannelList, "UploadCustomizeChannelList");

	/**
	 * 检查新用户赠送权限
	 */
	public static final int _CheckNewPresentRight = 60323;
	public static final QQVideoJCECmd CheckNewPresentRight = new QQVideoJCECmd(192, _CheckNewPresentRight, "CheckNewPresentRight");

	/**
	 * 上传联通伪码
	 */
	public static final int _UploadUnicomPseudoCode = 60340;
	public static final QQVideoJCECmd UploadUnicomPseudoCode = new QQVideoJCECmd(193, _UploadUnicomPseudoCode, "UploadUnicomPseudoCode");

	/**
	 * 获取联通伪码
	 */
	public static final int _GetUnicomPseudoCode = 60341;
	public static final QQVideoJCECmd GetUnicomPseudoCode = new QQVideoJCECmd(194, _GetUnicomPseudoCode, "GetUnicomPseudoCode");

	/**
	 * Undocumented pair at index 195 with 60330; its partner below uses the next number, 60331.
	 */
	public static final int _MarketAttent = 60330;
	public static final QQVideoJCECmd MarketAttent = new QQVideoJCECmd(195, _MarketAttent, "MarketAttent");

	/**
	 * Index 196 with 60331. The name string must stay equal to the field name, or convert(String)
	 * would find this object under a different name than code refers to it by.
	 */
	public static final int _QueryUserMarketAttent = 60331;
	public static final QQVideoJCECmd QueryUserMarketAttent = new QQVideoJCECmd(196, _QueryUserMarketAttent, "QueryUserMarketAttent");

	/**
	 * 短视频列表
	 */
	public static final int _MiniVideoList = 60348;
	public static final QQVideoJCECmd MiniVideoList = new QQVideoJCECmd(197, _MiniVideoList, "MiniVideoList");

	/**
	 * 公共配置
	 */
	public static final int _CommonConfig = 60406;
	public static final QQVideoJCECmd CommonConfig = new QQVideoJCECmd(198, _CommonConfig, "CommonConfig");

	/**
	 * Undocumented; index 199, value 60477, well above the 60406 of the index before it.
	 */
	public static final int _QueryUserMarketData = 60477;
	public static final QQVideoJCECmd QueryUserMarketData = new QQVideoJCECmd(199, _QueryUserMarketData, "QueryUserMarketData");

	/**
	 * 创建会话
	 */
	public static final int _CreateSession = 60275;
	/**
	 * The session group at indices 200 to 211 mixes 6027x–6028x and 6048x–6050x numbers. Each
	 * still resolves separately: convert(60275) returns this object after 201 comparisons.
	 */
	public static final QQVideoJCECmd CreateSession = new QQVideoJCECmd(200, _CreateSession, "CreateSession");

	/**
	 * 加入现有会话
	 */
	public static final int _JoinInSession = 60278;
	public static final QQVideoJCECmd JoinInSession = new QQVideoJCECmd(201, _JoinInSession, "JoinInSession");

	/**
	 * 移除会话用户
	 */
	public static final int _RemoveSessionFriend = 60279;
	public static final QQVideoJCECmd RemoveSessionFriend = new QQVideoJCECmd(202, _RemoveSessionFriend, "RemoveSessionFriend");

	/**
	 * 获取Apollo用户授权信息
	 */
	public static final int _GetApolloAuthKey = 60480;
	public static final QQVideoJCECmd GetApolloAuthKey = new QQVideoJCECmd(203, _GetApolloAuthKey, "GetApolloAuthKey");

	/**
	 * 获取用户会话信息
	 */
	public static final int _GetUserSessions = 60280;
	public static final QQVideoJCECmd GetUserSessions = new QQVideoJCECmd(204, _GetUserSessions, "GetUserSessions");

	/**
	 * 获取会话成员列表
	 */
	public static final int _GetSessionUsers = 60281;
	public static final QQVideoJCECmd GetSessionUsers = new QQVideoJCECmd(205, _GetSessionUsers, "GetSessionUsers");

	/**
	 * 批量检测用户状态
	 */
	public static final int _CheckUserValidationBatch = 60288;
	public static final QQVideoJCECmd CheckUserValidationBatch = new QQVideoJCECmd(206, _CheckUserValidationBatch, "CheckUserValidationBatch");

	/**
	 * 发送会话消息
	 */
	public static final int _PostSessionMessage = 60481;
	public static final QQVideoJCECmd PostSessionMessage = new QQVideoJCECmd(207, _PostSessionMessage, "PostSessionMessage");

	/**
	 * 获取会话消息
	 */
	public static final int _GetSessionMessagesBatch = 60482;
	public static final QQVideoJCECmd GetSessionMessagesBatch = new QQVideoJCECmd(208, _GetSessionMessagesBatch, "GetSessionMessagesBatch");

	/**
	 * 获取会话公共信息
	 */
	public static final int _GetSessionPublicInfoBatch = 60483;
	public static final QQVideoJCECmd GetSessionPublicInfoBatch = new QQVideoJCECmd(209, _GetSessionPublicInfoBatch, "GetSessionPublicInfoBatch");

	/**
	 * 退出会话
	 */
	public static final int _ExitSession = 60488;
	public static final QQVideoJCECmd ExitSession = new QQVideoJCECmd(210, _ExitSession, "ExitSession");

	/**
	 * 更新会话公共信息
	 */
	public static final int _UpdateSessionPublicInfo = 60506;
	public static final QQVideoJCECmd UpdateSessionPublicInfo = new QQVideoJCECmd(211, _UpdateSessionPublicInfo, "UpdateSessionPublicInfo");

	/**
	 * 个性化页
	 */
	public static final int _PersonalityPage = 60500;
	public static final QQVideoJCECmd PersonalityPage = new QQVideoJCECmd(212, _PersonalityPage, "PersonalityPage");

	/**
	 * 获取预缓存列表
	 */
	public static final int _GetPreCacheItemList = 60539;
	public static final QQVideoJCECmd GetPreCacheItemList = new QQVideoJCECmd(213, _GetPreCacheItemList, "GetPreCacheItemList");

	/**
	 * 帐号播放权限
	 */
	public static final int _AccountPlayPermission = 60655;
	public static final QQVideoJCECmd AccountPlayPermission = new QQVideoJCECmd(214, _AccountPlayPermission, "AccountPlayPermission");

	/**
	 * 小视频时间轴
	 */
	public static final int _MiniVideoTimeline = 60648;
	public static final QQVideoJCECmd MiniVideoTimeline = new QQVideoJCECmd(215, _MiniVideoTimeline, "MiniVideoTimeline");

	/**
	 * 预览上报
	 */
	public static final int _VideoPreviewAction = 60637;
	public static final QQVideoJCECmd VideoPreviewAction = new QQVideoJCECmd(216, _VideoPreviewAction, "VideoPreviewAction");

	/**
	 * 反馈操作
	 */
	public static final int _FeedbackAction = 60636;
	public static final QQVideoJCECmd FeedbackAction = new QQVideoJCECmd(217, _FeedbackAction, "FeedbackAction");

	/**
	 * 主播榜tab
	 */
	public static final int _AnchorRankTab = 60633;
	public static final QQVideoJCECmd AnchorRankTab = new QQVideoJCECmd(218, _AnchorRankTab, "AnchorRankTab");

	/**
	 * 主播榜
	 */
	public static final int _AnchorRank = 60625;
	public static final QQVideoJCECmd AnchorRank = new QQVideoJCECmd(219, _AnchorRank, "AnchorRank");

	/**
	 * 主播粉丝榜
	 */
	public static final int _AnchorFansRank = 60626;
	public static final QQVideoJCECmd AnchorFansRank = new QQVideoJCECmd(220, _AnchorFansRank, "AnchorFansRank");

	/**
	 * 剧照
	 */
	public static final int _StagePhoto = 60666;
	public static final QQVideoJCECmd StagePhoto = new QQVideoJCECmd(221, _StagePhoto, "StagePhoto");

	/**
	 * 首页最新
	 */
	public static final int _GetNewLine = 60630;
	public static final QQVideoJCECmd GetNewLine = new QQVideoJCECmd(222, _GetNewLine, "GetNewLine");

	/**
	 * Undocumented; index 223, value 60562. The "St" prefix is part of the string, so
	 * convert("GetRichData") returns null.
	 */
	public static final int _StGetRichData = 60562;
	public static final QQVideoJCECmd StGetRichData = new QQVideoJCECmd(223, _StGetRichData, "StGetRichData");

	/**
	 * 获取用户资料
	 */
	public static final int _GetUserProfile = 60674;
	public static final QQVideoJCECmd GetUserProfile = new QQVideoJCECmd(224, _GetUserProfile, "GetUserProfile");

	/**
	 * 检查是否命中预缓存
	 */
	public static final int _CheckHasPreCacheItem = 60708;
	public static final QQVideoJCECmd CheckHasPreCacheItem = new QQVideoJCECmd(225, _CheckHasPreCacheItem, "CheckHasPreCacheItem");

	/**
	 * 个人中心VIP入口
	 */
	public static final int _UserCenterVipEntry = 60745;
	public static final QQVideoJCECmd UserCenterVipEntry = new QQVideoJCECmd(226, _UserCenterVipEntry, "UserCenterVipEntry");

	/**
	 * vip涉及的活动配置
	 */
	public static final int _VipActivityConfig = 60748;
	public static final QQVideoJCECmd VipActivityConfig = new QQVideoJCECmd(227, _VipActivityConfig, "VipActivityConfig");

	/**
	 * 举报原因拉取
	 */
	public static final int _LiveReportReason = 60878;
	public static final QQVideoJCECmd LiveReportReason = new QQVideoJCECmd(228, _LiveReportReason, "LiveReportReason");

	/**
	 * 任务同步
	 */
	public static final int _SyncTask = 60883;
	public static final QQVideoJCECmd SyncTask = new QQVideoJCECmd(229, _SyncTask, "SyncTask");

	/**
	 * 当前选择的学校信息
	 */
	public static final int _SelectedSchool = 60964;
	public static final QQVideoJCECmd SelectedSchool = new QQVideoJCECmd(230, _SelectedSchool, "SelectedSchool");

	/**
	 * VIP h5游戏配置
	 */
	public static final int _VipH5GameConfig = 60973;
	public static final QQVideoJCECmd VipH5GameConfig = new QQVideoJCECmd(231, _VipH5GameConfig, "VipH5GameConfig");

	/**
	 * 主页tab列表拉取
	 */
	public static final int _HomeTabList = 61025;
	public static final QQVideoJCECmd HomeTabList = new QQVideoJCECmd(232, _HomeTabList, "HomeTabList");

	/**
	 * 请求运营配置
	 */
	public static final int _OperatorConfig = 61041;
	public static final QQVideoJCECmd OperatorConfig = new QQVideoJCECmd(233, _OperatorConfig, "OperatorConfig");

	/**
	 * 饭团导航页
	 */
	public static final int _FanTuanNavOperatePage = 61044;
	public static final QQVideoJCECmd FanTuanNavOperatePage = new QQVideoJCECmd(234, _FanTuanNavOperatePage, "FanTuanNavOperatePage");

	/**
	 * 获取明星时间轴
	 */
	public static final int _CircleGetStarTimeLine = 61046;
	public static final QQVideoJCECmd CircleGetStarTimeLine = new QQVideoJCECmd(235, _CircleGetStarTimeLine, "CircleGetStarTimeLine");

	/**
	 * IOS上传push token
	 */
	public static final int _IOSPushTokenUpload = 61060;
	public static final QQVideoJCECmd IOSPushTokenUpload = new QQVideoJCECmd(236, _IOSPushTokenUpload, "IOSPushTokenUpload");

	/**
	 * 视频介绍详情
	 */
	public static final int _VideoIntroDetail = 61068;
	public static final QQVideoJCECmd VideoIntroDetail = new QQVideoJCECmd(237, _VideoIntroDetail, "VideoIntroDetail");

	/**
	 * 详情页Feed流
	 */
	public static final int _DetailFeedFlow = 61127;
	public static final QQVideoJCECmd DetailFeedFlow = new QQVideoJCECmd(238, _DetailFeedFlow, "DetailFeedFlow");

	/**
	 * 直播间个人信息
	 */
	public static final int _LiveUserProfile = 61129;
	public static final QQVideoJCECmd LiveUserProfile = new QQVideoJCECmd(239, _LiveUserProfile, "LiveUserProfile");

	/**
	 * 直播间抽奖券信息
	 */
	public static final int _GetLiveHasLotteryTicketInfo = 61187;
	public static final QQVideoJCECmd GetLiveHasLotteryTicketInfo = new QQVideoJCECmd(240, _GetLiveHasLotteryTicketInfo, "GetLiveHasLotteryTicketInfo");

	/**
	 * Feed详情视频列表
	 */
	public static final int _FeedDetailVideoList = 61181;
	public static final QQVideoJCECmd FeedDetailVideoList = new QQVideoJCECmd(241, _FeedDetailVideoList, "FeedDetailVideoList");

	/**
	 * Undocumented; index 242, value 61217, higher than the 61205 at the next index.
	 */
	public static final int _GetVInfo = 61217;
	public static final QQVideoJCECmd GetVInfo = new QQVideoJCECmd(242, _GetVInfo, "GetVInfo");

	/**
	 * 单点产品的支付校验
	 */
	public static final int _IapSinglePayCheck = 61205;
	public static final QQVideoJCECmd IapSinglePayCheck = new QQVideoJCECmd(243, _IapSinglePayCheck, "IapSinglePayCheck");

	/**
	 * Lower-case first letter, like the end-recommend entries; convert("vipAuthWhiteArea") finds
	 * it and convert("VipAuthWhiteArea") does not.
	 */
	public static final int _vipAuthWhiteArea = 61239;
	public static final QQVideoJCECmd vipAuthWhiteArea = new QQVideoJCECmd(244, _vipAuthWhiteArea, "vipAuthWhiteArea");

	/**
	 * 历史播放请求命令字
	 */
	public static final int _WatchRecordListV1 = 61224;
	/**
	 * The V1 history group uses 61224 to 61227 while the older history commands keep 59552 to
	 * 59554. Both groups are registered, so neither number set shadows the other.
	 */
	public static final QQVideoJCECmd WatchRecordListV1 = new QQVideoJCECmd(245, _WatchRecordListV1, "WatchRecordListV1");

	/**
	 * 历史播放记录上传
	 */
	public static final int _WatchRecordUploadV1 = 61225;
	public static final QQVideoJCECmd WatchRecordUploadV1 = new QQVideoJCECmd(246, _WatchRecordUploadV1, "WatchRecordUploadV1");

	/**
	 * No doc comment; index 247, value 61226, the number after the upload entry's 61225.
	 */
	public static final int _WatchRecordDeleteV1 = 61226;
	public static final QQVideoJCECmd WatchRecordDeleteV1 = new QQVideoJCECmd(247, _WatchRecordDeleteV1, "WatchRecordDeleteV1");

	/**
	 * Index 248, value 61227, ending the V1 run of four consecutive numbers.
	 */
	public static final int _WatchRecordPostersV1 = 61227;
	public static final QQVideoJCECmd WatchRecordPostersV1 = new QQVideoJCECmd(248, _WatchRecordPostersV1, "WatchRecordPostersV1");

	/**
	 * 频道点击刷新接口
	 */
	public static final int _ChannelGetNewLine = 61278;
	public static final QQVideoJCECmd ChannelGetNewLine = new QQVideoJCECmd(249, _ChannelGetNewLine, "ChannelGetNewLine");

	/**
	 * 反馈操作 批量版本
	 */
	public static final int _FeedbackActionBatch = 61275;
	public static final QQVideoJCECmd FeedbackActionBatch = new QQVideoJCECmd(250, _FeedbackActionBatch, "FeedbackActionBatch");

	/**
	 * 活动粉丝榜
	 */
	public static final int _ActivityFansRank = 61280;
	public static final QQVideoJCECmd ActivityFansRank = new QQVideoJCECmd(251, _ActivityFansRank, "ActivityFansRank");

	/**
	 * 字幕获取接口
	 */
	public static final int _GetCaption = 61374;
	public static final QQVideoJCECmd GetCaption = new QQVideoJCECmd(252, _GetCaption, "GetCaption");

	/**
	 * 字幕纠错
	 */
	public static final int _CaptionCorrect = 61375;
	public static final QQVideoJCECmd CaptionCorrect = new QQVideoJCECmd(253, _CaptionCorrect, "CaptionCorrect");

	/**
	 * 查询用户订购信息
	 */
	public static final int _GetCarrierUserOrder = 61320;
	public static final QQVideoJCECmd GetCarrierUserOrder = new QQVideoJCECmd(254, _GetCarrierUserOrder, "GetCarrierUserOrder");

	/**
	 * 查询IP归属地
	 */
	public static final int _GetCarrierIP = 61325;
	public static final QQVideoJCECmd GetCarrierIP = new QQVideoJCECmd(255, _GetCarrierIP, "GetCarrierIP");

	/**
	 * 获取运营商签名
	 */
	public static final int _GetCarrierSign = 61333;
	public static final QQVideoJCECmd GetCarrierSign = new QQVideoJCECmd(256, _GetCarrierSign, "GetCarrierSign");

	/**
	 * 游戏预约
	 */
	public static final int _GameSubscibe = 61372;
	public static final QQVideoJCECmd GameSubscibe = new QQVideoJCECmd(257, _GameSubscibe, "GameSubscibe");

	/**
	 * Undocumented; index 258, value 61443.
	 */
	public static final int _MessagePushSwitchState = 61443;
	public static final QQVideoJCECmd MessagePushSwitchState = new QQVideoJCECmd(258, _MessagePushSwitchState, "MessagePushSwitchState");

	/**
	 * live store 红点
	 */
	public static final int _LiveStoreRedDot = 61505;
	public static final QQVideoJCECmd LiveStoreRedDot = new QQVideoJCECmd(259, _LiveStoreRedDot, "LiveStoreRedDot");

	/**
	 * 获取用户消息中心新消息数
	 */
	public static final int _MCGetNewMsgInfo = 61568;
	public static final QQVideoJCECmd MCGetNewMsgInfo = new QQVideoJCECmd(260, _MCGetNewMsgInfo, "MCGetNewMsgInfo");

	/**
	 * 消息中心获取消息列表
	 */
	public static final int _MCGetMsgList = 61567;
	/**
	 * The message-center trio counts downward: 61568, 61567 and 61566 at indices 260, 261 and 262.
	 * convert(61566) reaches index 262 after 263 comparisons.
	 */
	public static final QQVideoJCECmd MCGetMsgList = new QQVideoJCECmd(261, _MCGetMsgList, "MCGetMsgList");

	/**
	 * 消息中心删除消息
	 */
	public static final int _MCDeleteMessage = 61566;
	public static final QQVideoJCECmd MCDeleteMessage = new QQVideoJCECmd(262, _MCDeleteMessage, "MCDeleteMessage");

	/**
	 * Feed详情
	 */
	public static final int _FeedDetail = 61570;
	public static final QQVideoJCECmd FeedDetail = new QQVideoJCECmd(263, _FeedDetail, "FeedDetail");

	/**
	 * 发消息
	 */
	public static final int _PubMsg = 61614;
	public static final QQVideoJCECmd PubMsg = new QQVideoJCECmd(264, _PubMsg, "PubMsg");

	/**
	 * 发二级评论
	 */
	public static final int _PostCommentMsg = 61615;
	public static final QQVideoJCECmd PostCommentMsg = new QQVideoJCECmd(265, _PostCommentMsg, "PostCommentMsg");

	/**
	 * 删除feed
	 */
	public static final int _MsgDelete = 61616;
	public static final QQVideoJCECmd MsgDelete = new QQVideoJCECmd(266, _MsgDelete, "MsgDelete");

	/**
	 * 点赞/取消点赞
	 */
	public static final int _MsgLike = 61617;
	public static final QQVideoJCECmd MsgLike = new QQVideoJCECmd(267, _MsgLike, "MsgLike");

	/**
	 * 举报
	 */
	public static final int _MsgReport = 61618;
	public static final QQVideoJCECmd MsgReport = new QQVideoJCECmd(268, _MsgReport, "MsgReport");

	/**
	 * 获取我关注的用户的动态
	 */
	public static final int _CircleGetHomeTimeLineV2 = 61621;
	public static final QQVideoJCECmd CircleGetHomeTimeLineV2 = new QQVideoJCECmd(269, _CircleGetHomeTimeLineV2, "CircleGetHomeTimeLineV2");

	/**
	 * 获取用户的动态列表
	 */
	public static final int _CircleGetUserTimeLineV2 = 61620;
	public static final QQVideoJCECmd CircleGetUserTimeLineV2 = new QQVideoJCECmd(270, _CircleGetUserTimeLineV2, "CircleGetUserTimeLineV2");

	/**
	 * 获取运营话题
	 */
	public static final int _PubTopicList = 61641;
	public static final QQVideoJCECmd PubTopicList = new QQVideoJCECmd(271, _PubTopicList, "PubTopicList");

	/**
	 * 话题详情
	 */
	public static final int _TopicDetail = 61643;
	public static final QQVideoJCECmd TopicDetail = new QQVideoJCECmd(272, _TopicDetail, "TopicDetail");

	/**
	 * 支付并领取
	 */
	public static final int _PropertyPayAndApply = 61611;
	public static final QQVideoJCECmd PropertyPayAndApply = new QQVideoJCECmd(273, _PropertyPayAndApply, "PropertyPayAndApply");

	/**
	 * 弹幕批量注册targetId
	 */
	public static final int _DMRegistTargetIdMore = 59687;
	/**
	 * At 59687 this number is far below the 616xx numbers around it. convert(59687) still walks
	 * slots 0 through 274, since the scan follows index, not value.
	 */
	public static final QQVideoJCECmd DMRegistTargetIdMore = new QQVideoJCECmd(274, _DMRegistTargetIdMore, "DMRegistTargetIdMore");

	/**
	 * 饭团首页Feed流
	 */
	public static final int _FanTuanHomeFeed = 61656;
	public static final QQVideoJCECmd FanTuanHomeFeed = new QQVideoJCECmd(275, _FanTuanHomeFeed, "FanTuanHomeFeed");

	/**
	 * 直播广告
	 */
	public static final int _LiveAd = 61569;
	public static final QQVideoJCECmd LiveAd = new QQVideoJCECmd(276, _LiveAd, "LiveAd");

	/**
	 * 获取键盘入口
	 */
	public static final int _CheckKeyBoardEntrance = 61741;
	public static final QQVideoJCECmd CheckKeyBoardEntrance = new QQVideoJCECmd(277, _CheckKeyBoardEntrance, "CheckKeyBoardEntrance");

	/**
	 * Doki评论时间轴
	 */
	public static final int _DokiCommentTimeline = 61744;
	public static final QQVideoJCECmd DokiCommentTimeline = new QQVideoJCECmd(278, _DokiCommentTimeline, "DokiCommentTimeline");

	/**
	 * 获取运营提示
	 */
	public static final int _OperatorTip = 61758;
	public static final QQVideoJCECmd OperatorTip = new QQVideoJCECmd(279, _OperatorTip, "OperatorTip");

	public static final int _TVK_GetInfo = 61778;
	public static final QQVideoJCECmd TVK_GetInfo = new QQVideoJCECmd(280, _TVK_GetInfo, "TVK_GetInfo");

	/**
	 * 获取相关搜索词
	 */
	public static final int _GetRelatedQuery = 61875;
	public static final QQVideoJCECmd GetRelatedQuery = new QQVideoJCECmd(281, _GetRelatedQuery, "GetRelatedQuery");

	/**
	 * 饭团首页Feed流 2.0
	 */
	public static final int _FanTuanHomeFeedV2 = 61885;
	public static final QQVideoJCECmd FanTuanHomeFeedV2 = new QQVideoJCECmd(282, _FanTuanHomeFeedV2, "FanTuanHomeFeedV2");

	/**
	 * Doki等级任务
	 */
	public static final int _DokiDegreeTask = 61898;
	public static final QQVideoJCECmd DokiDegreeTask = new QQVideoJCECmd(283, _DokiDegreeTask, "DokiDegreeTask");

	/**
	 * 获取用户等级
	 */
	public static final int _GetUserDegree = 61888;
	public static final QQVideoJCECmd GetUserDegree = new QQVideoJCECmd(284, _GetUserDegree, "GetUserDegree");

	/**
	 * Feed详情操作
	 */
	public static final int _FeedDetailOperate = 61900;
	public static final QQVideoJCECmd FeedDetailOperate = new QQVideoJCECmd(285, _FeedDetailOperate, "FeedDetailOperate");

	/**
	 * 获取剧集周播时间
	 */
	public static final int _GetTVShowWeeklyList = 61932;
	public static final QQVideoJCECmd GetTVShowWeeklyList = new QQVideoJCECmd(286, _GetTVShowWeeklyList, "GetTVShowWeeklyList");

	/**
	 * 批量检查下载权限
	 */
	public static final int _CheckDownloadCopyrightList = 61944;
	public static final QQVideoJCECmd CheckDownloadCopyrightList = new QQVideoJCECmd(287, _CheckDownloadCopyrightList, "CheckDownloadCopyrightList");

	/**
	 * 是否有未读消息
	 */
	public static final int _HasReadMsg = 61958;
	public static final QQVideoJCECmd HasReadMsg = new QQVideoJCECmd(288, _HasReadMsg, "HasReadMsg");

	/**
	 * Undocumented; index 289, value 62120. The doc comment on the next constant describes that
	 * one only.
	 */
	public static final int _CommonSearch = 62120;
	public static final QQVideoJCECmd CommonSearch = new QQVideoJCECmd(289, _CommonSearch, "CommonSearch");

	/**
	 * 通用搜索，联想框
	 */
	public static final int _CommonSearchSmartBox = 62122;
	public static final QQVideoJCECmd CommonSearchSmartBox = new QQVideoJCECmd(290, _CommonSearchSmartBox, "CommonSearchSmartBox");

	/**
	 * Index 291 with 62123, one above the smart-box number 62122 at index 290.
	 */
	public static final int _DokiCombineList = 62123;
	public static final QQVideoJCECmd DokiCombineList = new QQVideoJCECmd(291, _DokiCombineList, "DokiCombineList");

	/**
	 * 详情页流数据
	 */
	public static final int _DetailsFlowData = 62138;
	public static final QQVideoJCECmd DetailsFlowData = new QQVideoJCECmd(292, _DetailsFlowData, "DetailsFlowData");

	/**
	 * 分屏Coral列表
	 */
	public static final int _CircleGetCoralTimeLineV2 = 62139;
	public static final QQVideoJCECmd CircleGetCoralTimeLineV2 = new QQVideoJCECmd(293, _CircleGetCoralTimeLineV2, "CircleGetCoralTimeLineV2");

	/**
	 * 成长体系任务
	 */
	public static final int _GrowthSystemTask = 62219;
	public static final QQVideoJCECmd GrowthSystemTask = new QQVideoJCECmd(294, _GrowthSystemTask, "GrowthSystemTask");

	/**
	 * 获取查询应用列表
	 */
	public static final int _GetQueryAppList = 62295;
	public static final QQVideoJCECmd GetQueryAppList = new QQVideoJCECmd(295, _GetQueryAppList, "GetQueryAppList");

	/**
	 * 获取聊天对象信息
	 */
	public static final int _GetChatSessionInfo = 62340;
	public static final QQVideoJCECmd GetChatSessionInfo = new QQVideoJCECmd(296, _GetChatSessionInfo, "GetChatSessionInfo");

	/**
	 * 获取聊天列表
	 */
	public static final int _GetChatSessionList = 62341;
	public static final QQVideoJCECmd GetChatSessionList = new QQVideoJCECmd(297, _GetChatSessionList, "GetChatSessionList");

	/**
	 * 获取聊天记录
	 */
	public static final int _GetChatMessage = 62355;
	public static final QQVideoJCECmd GetChatMessage = new QQVideoJCECmd(298, _GetChatMessage, "GetChatMessage");

	/**
	 * 发送聊天
	 */
	public static final int _SendChatMessage = 62342;
	public static final QQVideoJCECmd SendChatMessage = new QQVideoJCECmd(299, _SendChatMessage, "SendChatMessage");

	/**
	 * 删除私聊会话
	 */
	public static final int _DeleteChatSession = 62376;
	public static final QQVideoJCECmd DeleteChatSession = new QQVideoJCECmd(300, _DeleteChatSession, "DeleteChatSession");

	/**
	 * 频道插入反馈
	 */
	public static final int _ChannelInsertFeedback = 62395;
	public static final QQVideoJCECmd ChannelInsertFeedback = new QQVideoJCECmd(301, _ChannelInsertFeedback, "ChannelInsertFeedback");

	/**
	 * 关注或取消关注
	 */
	public static final int _Follow = 62377;
	public static final QQVideoJCECmd Follow = new QQVideoJCECmd(302, _Follow, "Follow");

	/**
	 * 查询我的关注列表
	 */
	public static final int _QueryFollowVpps = 62384;
	public static final QQVideoJCECmd QueryFollowVpps = new QQVideoJCECmd(303, _QueryFollowVpps, "QueryFollowVpps");

	/**
	 * 查询粉丝列表
	 */
	public static final int _QueryFansList = 62385;
	public static final QQVideoJCECmd QueryFansList = new QQVideoJCECmd(304, _QueryFansList, "QueryFansList");

	/**
	 * 检查关注关系
	 */
	public static final int _CheckFollowRelation = 62381;
	public static final QQVideoJCECmd CheckFollowRelation = new QQVideoJCECmd(305, _CheckFollowRelation, "CheckFollowRelation");

	/**
	 * 我的/他的关注粉丝页面的命令号
	 */
	public static final int _MyRelationPage = 62409;
	public static final QQVideoJCECmd MyRelationPage = new QQVideoJCECmd(306, _MyRelationPage, "MyRelationPage");

	/**
	 * 获取安装配置
	 */
	public static final int _GetApkInstallConfig = 62418;
	public static final QQVideoJCECmd GetApkInstallConfig = new QQVideoJCECmd(307, _GetApkInstallConfig, "GetApkInstallConfig");

	/**
	 * Undocumented; index 308, value 62420.
	 */
	public static final int _SubFloatingONAPage = 62420;
	public static final QQVideoJCECmd SubFloatingONAPage = new QQVideoJCECmd(308, _SubFloatingONAPage, "SubFloatingONAPage");

	/**
	 * 获取答题游戏用户信息
	 */
	public static final int _GetQAGameUserInfo = 62436;
	public static final QQVideoJCECmd GetQAGameUserInfo = new QQVideoJCECmd(309, _GetQAGameUserInfo, "GetQAGameUserInfo");

	/**
	 * 提交答题游戏用户选项
	 */
	public static final int _PostQAGameUserOption = 62435;
	public static final QQVideoJCECmd PostQAGameUserOption = new QQVideoJCECmd(310, _PostQAGameUserOption, "PostQAGameUserOption");

	/**
	 * 答题游戏用户统计
	 */
	public static final int _QAGameUserStatistics = 62439;
	public static final QQVideoJCECmd QAGameUserStatistics = new QQVideoJCECmd(311, _QAGameUserStatistics, "QAGameUserStatistics");

	/**
	 * 聊天会话操作
	 */
	public static final int _ChatSessionOperate = 62484;
	public static final QQVideoJCECmd ChatSessionOperate = new QQVideoJCECmd(312, _ChatSessionOperate, "ChatSessionOperate");

	/**
	 * 沉浸式列表
	 */
	public static final int _ImmersiveList = 62670;
	public static final QQVideoJCECmd ImmersiveList = new QQVideoJCECmd(313, _ImmersiveList, "ImmersiveList");

	/**
	 * Undocumented; this entry and the next take consecutive numbers 62672 and 62673 with
	 * consecutive indices 314 and 315.
	 */
	public static final int _MyFeedOperationGroup = 62672;
	public static final QQVideoJCECmd MyFeedOperationGroup = new QQVideoJCECmd(314, _MyFeedOperationGroup, "MyFeedOperationGroup");

	/**
	 * Index 315, value 62673.
	 */
	public static final int _FeedOperationList = 62673;
	public static final QQVideoJCECmd FeedOperationList = new QQVideoJCECmd(315, _FeedOperationList, "FeedOperationList");

	/**
	 * 资源升级
	 */
	public static final int _ResourceUpgrade = 62458;
	public static final QQVideoJCECmd ResourceUpgrade = new QQVideoJCECmd(316, _ResourceUpgrade, "ResourceUpgrade");

	/**
	 * At 65422 this is larger than any other number in this class, yet it sits at index 317, so
	 * convert(65422) returns after 318 comparisons.
	 */
	public static final int _ResourceUpgradeV2 = 65422;
	public static final QQVideoJCECmd ResourceUpgradeV2 = new QQVideoJCECmd(317, _ResourceUpgradeV2, "ResourceUpgradeV2");

	/*
	Book
	-------------------------start----------------------------
	*/
	/**
	 * 书架
	 */
	public static final int _BookFollow = 62680;
	/**
	 * The grouped entries keep ordinary consecutive indices 318 to 324 and numbers from 62680 to
	 * 62757.
	 */
	public static final QQVideoJCECmd BookFollow = new QQVideoJCECmd(318, _BookFollow, "BookFollow");

	/**
	 * 获取书架状态
	 */
	public static final int _GetBookFollowStatus = 62681;
	public static final QQVideoJCECmd GetBookFollowStatus = new QQVideoJCECmd(319, _GetBookFollowStatus, "GetBookFollowStatus");

	/**
	 * 阅读记录数据拉取接口
	 */
	public static final int _GetBookHistory = 62687;
	public static final QQVideoJCECmd GetBookHistory = new QQVideoJCECmd(320, _GetBookHistory, "GetBookHistory");

	/**
	 * 阅读记录数据上传接口
	 */
	public static final int _UploadBookHistory = 62688;
	public static final QQVideoJCECmd UploadBookHistory = new QQVideoJCECmd(321, _UploadBookHistory, "UploadBookHistory");

	/**
	 * 章节列表拉取接口
	 */
	public static final int _GetChapterList = 62719;
	public static final QQVideoJCECmd GetChapterList = new QQVideoJCECmd(322, _GetChapterList, "GetChapterList");

	/**
	 * 获取章节的ChargeStatus
	 */
	public static final int _GetChapterChargeStatus = 62729;
	public static final QQVideoJCECmd GetChapterChargeStatus = new QQVideoJCECmd(323, _GetChapterChargeStatus, "GetChapterChargeStatus");

	/**
	 * 获取书籍信息
	 */
	public static final int _GetBookInfo = 62757;
	public static final QQVideoJCECmd GetBookInfo = new QQVideoJCECmd(324, _GetBookInfo, "GetBookInfo");

	/*
	Book
	-------------------------end----------------------------
	*/

	/**
	 * 获取两个用户间的关系
	 */
	public static final int _UserRelationship = 62934;
	public static final QQVideoJCECmd UserRelationship = new QQVideoJCECmd(325, _UserRelationship, "UserRelationship");

	/**
	 * 话题详情ONAViews
	 */
	public static final int _TopicDetailONAViews = 62937;
	public static final QQVideoJCECmd TopicDetailONAViews = new QQVideoJCECmd(326, _TopicDetailONAViews, "TopicDetailONAViews");

	/**
	 * Doki-Get capture config
	 */
	public static final int _GetCaptureConfig = 62959;
	public static final QQVideoJCECmd GetCaptureConfig = new QQVideoJCECmd(327, _GetCaptureConfig, "GetCaptureConfig");

	/**
	 * Undocumented; indices 328 to 330 take 62960 to 62962 in step.
	 */
	public static final int _MediaTabInfoList = 62960;
	public static final QQVideoJCECmd MediaTabInfoList = new QQVideoJCECmd(328, _MediaTabInfoList, "MediaTabInfoList");

	/**
	 * Index 329, value 62961.
	 */
	public static final int _MediaList = 62961;
	public static final QQVideoJCECmd MediaList = new QQVideoJCECmd(329, _MediaList, "MediaList");

	/**
	 * Index 330, value 62962.
	 */
	public static final int _UserHomeSelfVideoONAViews = 62962;
	public static final QQVideoJCECmd UserHomeSelfVideoONAViews = new QQVideoJCECmd(330, _UserHomeSelfVideoONAViews, "UserHomeSelfVideoONAViews");

	/**
	 * 竖版视频feeds流
	 */
	public static final int _RssVerticalVideoONAViews = 63238;
	public static final QQVideoJCECmd RssVerticalVideoONAViews = new QQVideoJCECmd(331, _RssVerticalVideoONAViews, "RssVerticalVideoONAViews");

	/**
	 * 获取私聊会话拉黑列表
	 */
	public static final int _GetChatBlackList = 63212;
	public static final QQVideoJCECmd GetChatBlackList = new QQVideoJCECmd(332, _GetChatBlackList, "GetChatBlackList");

	/**
	 * 获取书券
	 */
	public static final int _GetBookCoupon = 63288;
	public static final QQVideoJCECmd GetBookCoupon = new QQVideoJCECmd(333, _GetBookCoupon, "GetBookCoupon");

	/**
	 * 弹幕举报命令字
	 */
	public static final int _DMReport = 63255;
	public static final QQVideoJCECmd DMReport = new QQVideoJCECmd(334, _DMReport, "DMReport");

	/**
	 * 头像挂件配置表(结合PendantList使用)
	 */
	public static final int _PendantTable = 63256;
	public static final QQVideoJCECmd PendantTable = new QQVideoJCECmd(335, _PendantTable, "PendantTable");

	/**
	 * 头像挂件列表(结合PendantTable使用)
	 */
	public static final int _PendantList = 63257;
	public static final QQVideoJCECmd PendantList = new QQVideoJCECmd(336, _PendantList, "PendantList");

	/**
	 * VIP通用配置文件
	 */
	public static final int _VipCommonConfig = 63347;
	public static final QQVideoJCECmd VipCommonConfig = new QQVideoJCECmd(337, _VipCommonConfig, "VipCommonConfig");

	/**
	 * 详情页通用流数据
	 */
	public static final int _DetailsCommonFlowData = 63399;
	public static final QQVideoJCECmd DetailsCommonFlowData = new QQVideoJCECmd(338, _DetailsCommonFlowData, "DetailsCommonFlowData");

	/**
	 * 话题卡片用户关系
	 */
	public static final int _TopicCardUserRelationship = 63323;
	public static final QQVideoJCECmd TopicCardUserRelationship = new QQVideoJCECmd(339, _TopicCardUserRelationship, "TopicCardUserRelationship");

	/**
	 * 话题卡片用户关系(频道)
	 */
	public static final int _TopicCardUserRelationshipChannel = 63349;
	public static final QQVideoJCECmd TopicCardUserRelationshipChannel = new QQVideoJCECmd(340, _TopicCardUserRelationshipChannel, "TopicCardUserRelationshipChannel");

	/**
	 * Undocumented trio at indices 341 to 343 with numbers 63507 to 63509.
	 */
	public static final int _DokiWelfareNav = 63507;
	public static final QQVideoJCECmd DokiWelfareNav = new QQVideoJCECmd(341, _DokiWelfareNav, "DokiWelfareNav");

	/**
	 * Index 342, value 63508.
	 */
	public static final int _DokiWallPaperPage = 63508;
	public static final QQVideoJCECmd DokiWallPaperPage = new QQVideoJCECmd(342, _DokiWallPaperPage, "DokiWallPaperPage");

	/**
	 * Index 343, value 63509.
	 */
	public static final int _WallPaperQuery = 63509;
	public static final QQVideoJCECmd WallPaperQuery = new QQVideoJCECmd(343, _WallPaperQuery, "WallPaperQuery");

	/**
	 * 拍摄红点拉取
	 */
	public static final int _CaptureReddot = 63529;
	public static final QQVideoJCECmd CaptureReddot = new QQVideoJCECmd(344, _CaptureReddot, "CaptureReddot");

	/**
	 * 滤镜tab列表
	 */
	public static final int _FilterTabList = 63530;
	public static final QQVideoJCECmd FilterTabList = new QQVideoJCECmd(345, _FilterTabList, "FilterTabList");

	/**
	 * 滤镜列表
	 */
	public static final int _FilterItemList = 63531;
	public static final QQVideoJCECmd FilterItemList = new QQVideoJCECmd(346, _FilterItemList, "FilterItemList");

	/**
	 * 获取对应的bucket配置文件
	 */
	public static final int _GetCloudBucketConfig = 63482;
	public static final QQVideoJCECmd GetCloudBucketConfig = new QQVideoJCECmd(347, _GetCloudBucketConfig, "GetCloudBucketConfig");

	/**
	 * 详情页推荐banner
	 */
	public static final int _DetailRecommendBanner = 63541;
	public static final QQVideoJCECmd DetailRecommendBanner = new QQVideoJCECmd(348, _DetailRecommendBanner, "DetailRecommendBanner");

	/**
	 * 个人中心运营入口
	 */
	public static final int _UserCenterOperation = 63550;
	public static final QQVideoJCECmd UserCenterOperation = new QQVideoJCECmd(349, _UserCenterOperation, "UserCenterOperation");

	/**
	 * 明星人气排行榜
	 */
	public static final int _StarPopularRank = 63634;
	public static final QQVideoJCECmd StarPopularRank = new QQVideoJCECmd(350, _StarPopularRank, "StarPopularRank");

	/**
	 * 暂停广告
	 */
	public static final int _AdPause = 63660;
	public static final QQVideoJCECmd AdPause = new QQVideoJCECmd(351, _AdPause, "AdPause");

	/**
	 * 端内广告全局配置
	 */
	public static final int _AdInsideConfig = 63661;
	public static final QQVideoJCECmd AdInsideConfig = new QQVideoJCECmd(352, _AdInsideConfig, "AdInsideConfig");

	/**
	 * 关注列表
	 */
	public static final int _GetYooFollowList = 63745;
	public static final QQVideoJCECmd GetYooFollowList = new QQVideoJCECmd(353, _GetYooFollowList, "GetYooFollowList");

	/**
	 * Doki主页扩展数据
	 */
	public static final int _DokiHomePageExtendData = 63551;
	public static final QQVideoJCECmd DokiHomePageExtendData = new QQVideoJCECmd(354, _DokiHomePageExtendData, "DokiHomePageExtendData");

	/**
	 * 软件预下载
	 */
	public static final int _PreDownloadApkList = 63761;
	public static final QQVideoJCECmd PreDownloadApkList = new QQVideoJCECmd(355, _PreDownloadApkList, "PreDownloadApkList");

	/**
	 * 上传阅文书籍阅读历史
	 */
	public static final int _UploadYuewenHistory = 63725;
	public static final QQVideoJCECmd UploadYuewenHistory = new QQVideoJCECmd(356, _UploadYuewenHistory, "UploadYuewenHistory");

	/**
	 * Undocumented; index 357, value 63726, one above the upload entry's 63725.
	 */
	public static final int _DeleteYuewenHistory = 63726;
	public static final QQVideoJCECmd DeleteYuewenHistory = new QQVideoJCECmd(357, _DeleteYuewenHistory, "DeleteYuewenHistory");

	/**
	 * At 63669 this number is below the 6372x numbers around it, and its list counterpart at index
	 * 360 uses 63668.
	 */
	public static final int _DeleteComicHistory = 63669;
	public static final QQVideoJCECmd DeleteComicHistory = new QQVideoJCECmd(358, _DeleteComicHistory, "DeleteComicHistory");

	/**
	 * 获取阅文阅读历史
	 */
	public static final int _GetYuewenHistoryList = 63727;
	public static final QQVideoJCECmd GetYuewenHistoryList = new QQVideoJCECmd(359, _GetYuewenHistoryList, "GetYuewenHistoryList");

	/**
	 * 获取动漫阅读历史
	 */
	public static final int _GetComicHistoryList = 63668;
	public static final QQVideoJCECmd GetComicHistoryList = new QQVideoJCECmd(360, _GetComicHistoryList, "GetComicHistoryList");

	/**
	 * 获取阅读tab相关数据
	 */
	public static final int _GetBooksUiData = 63764;
	public static final QQVideoJCECmd GetBooksUiData = new QQVideoJCECmd(361, _GetBooksUiData, "GetBooksUiData");

	/**
	 * 获取为您推荐数据
	 */
	public static final int _GetBooksRecommend = 63765;
	public static final QQVideoJCECmd GetBooksRecommend = new QQVideoJCECmd(362, _GetBooksRecommend, "GetBooksRecommend");

	/**
	 * Undocumented; index 363, value 64004.
	 */
	public static final int _WallPaperList = 64004;
	public static final QQVideoJCECmd WallPaperList = new QQVideoJCECmd(363, _WallPaperList, "WallPaperList");

	/**
	 * Index 364, value 64015.
	 */
	public static final int _DokiTopTenFeedList = 64015;
	public static final QQVideoJCECmd DokiTopTenFeedList = new QQVideoJCECmd(364, _DokiTopTenFeedList, "DokiTopTenFeedList");

	/**
	 * Index 365, value 64035.
	 */
	public static final int _ChatUserOperate = 64035;
	public static final QQVideoJCECmd ChatUserOperate = new QQVideoJCECmd(365, _ChatUserOperate, "ChatUserOperate");

	/**
	 * At 63977 this is lower than the three entries above it; convert(63977) returns at index 366.
	 */
	public static final int _AdCommonConfig = 63977;
	public static final QQVideoJCECmd AdCommonConfig = new QQVideoJCECmd(366, _AdCommonConfig, "AdCommonConfig");

	/**
	 * 开屏广告预拉取
	 */
	public static final int _SplashAdPreload = 63743;
	public static final QQVideoJCECmd SplashAdPreload = new QQVideoJCECmd(367, _SplashAdPreload, "SplashAdPreload");
	/**
	 * 开屏广告实时轮询
	 */
	public static final int _SplashAdRealtimePoll = 63976;
	public static final QQVideoJCECmd SplashAdRealtimePoll = new QQVideoJCECmd(368, _SplashAdRealtimePoll, "SplashAdRealtimePoll");

	/**
	 * 弹幕emoji预下载
	 */
	public static final int _CacheDMEmoji = 64094;
	public static final QQVideoJCECmd CacheDMEmoji = new QQVideoJCECmd(369, _CacheDMEmoji, "CacheDMEmoji");

	/**
	 * Undocumented; index 370, value 64166, larger than the 64090 used at index 371.
	 */
	public static final int _GetVoiceSearchRecommendWords = 64166;
	public static final QQVideoJCECmd GetVoiceSearchRecommendWords = new QQVideoJCECmd(370, _GetVoiceSearchRecommendWords, "GetVoiceSearchRecommendWords");
	/**
	 * 发问题命令字
	 */
	public static final int _PubQAMsg = 64090;
	public static final QQVideoJCECmd PubQAMsg = new QQVideoJCECmd(371, _PubQAMsg, "PubQAMsg");

	/**
	 * Index 372, value 64091.
	 */
	public static final int _QAFeedDetail = 64091;
	public static final QQVideoJCECmd QAFeedDetail = new QQVideoJCECmd(372, _QAFeedDetail, "QAFeedDetail");

	/**
	 * 获取GPS地址
	 */
	public static final int _GetGpsAddress = 64280;
	public static final QQVideoJCECmd GetGpsAddress = new QQVideoJCECmd(373, _GetGpsAddress, "GetGpsAddress");

	/**
	 * Undocumented pair at indices 374 and 375 with numbers 64321 and 64322.
	 */
	public static final int _QAFeedDelete = 64321;
	public static final QQVideoJCECmd QAFeedDelete = new QQVideoJCECmd(374, _QAFeedDelete, "QAFeedDelete");

	/**
	 * Index 375, value 64322.
	 */
	public static final int _QAFeedReport = 64322;
	public static final QQVideoJCECmd QAFeedReport = new QQVideoJCECmd(375, _QAFeedReport, "QAFeedReport");

	/**
	 * 获取用户的动态列表
	 */
	public static final int _CircleGetUserTimeLineV3 = 64323;
	public static final QQVideoJCECmd CircleGetUserTimeLineV3 = new QQVideoJCECmd(376, _CircleGetUserTimeLineV3, "CircleGetUserTimeLineV3");

	/**
	 * Undocumented; index 377, value 64357.
	 */
	public static final int _CheckPublishStatus = 64357;
	public static final QQVideoJCECmd CheckPublishStatus = new QQVideoJCECmd(377, _CheckPublishStatus, "CheckPublishStatus");

	/**
	 * Index 378, value 64384.
	 */
	public static final int _QueryDokiFollowList = 64384;
	public static final QQVideoJCECmd QueryDokiFollowList = new QQVideoJCECmd(378, _QueryDokiFollowList, "QueryDokiFollowList");

	/**
	 * 端内视频广告
	 */
	public static final int _AdInsideVideo = 63742;
	public static final QQVideoJCECmd AdInsideVideo = new QQVideoJCECmd(379, _AdInsideVideo, "AdInsideVideo");
	/**
	 * 直播角标广告
	 */
	public static final int _AdInsideLiveCorner = 64296;
	public static final QQVideoJCECmd AdInsideLiveCorner = new QQVideoJCECmd(380, _AdInsideLiveCorner, "AdInsideLiveCorner");

	/**
	 * Undocumented trio at indices 381 to 383 with numbers 64268, 64269 and 64287.
	 */
	public static final int _VideoPlayTimeReport = 64268;
	public static final QQVideoJCECmd VideoPlayTimeReport = new QQVideoJCECmd(381, _VideoPlayTimeReport, "VideoPlayTimeReport");

	/**
	 * Index 382, value 64269.
	 */
	public static final int _UserStudyList = 64269;
	public static final QQVideoJCECmd UserStudyList = new QQVideoJCECmd(382, _UserStudyList, "UserStudyList");

	/**
	 * Index 383, value 64287.
	 */
	public static final int _KnowledgeVideoStudyTime = 64287;
	public static final QQVideoJCECmd KnowledgeVideoStudyTime = new QQVideoJCECmd(383, _KnowledgeVideoStudyTime, "KnowledgeVideoStudyTime");

	/**
	 * Doki首页Feed流
	 */
	public static final int _DokiHomeFeed = 64535;
	public static final QQVideoJCECmd DokiHomeFeed = new QQVideoJCECmd(384, _DokiHomeFeed, "DokiHomeFeed");

	/**
	 * 表情组页面的命令号
	 */
	public static final int _DokiEmoticonGroupPage = 64534;
	public static final QQVideoJCECmd DokiEmoticonGroupPage = new QQVideoJCECmd(385, _DokiEmoticonGroupPage, "DokiEmoticonGroupPage");

	/**
	 * Doki管理操作
	 */
	public static final int _DokiAdminOperate = 64578;
	public static final QQVideoJCECmd DokiAdminOperate = new QQVideoJCECmd(386, _DokiAdminOperate, "DokiAdminOperate");

	/**
	 * Undocumented; index 387 holds 64575 and index 388 holds 64574, the reverse of their numeric
	 * order.
	 */
	public static final int _DokiAdminFeedList = 64575;
	public static final QQVideoJCECmd DokiAdminFeedList = new QQVideoJCECmd(387, _DokiAdminFeedList, "DokiAdminFeedList");

	/**
	 * Index 388, value 64574.
	 */
	public static final int _DokiAdminData = 64574;
	public static final QQVideoJCECmd DokiAdminData = new QQVideoJCECmd(388, _DokiAdminData, "DokiAdminData");

	/**
	 * Index 389, value 64750.
	 */
	public static final int _PubQASmartBox = 64750;
	public static final QQVideoJCECmd PubQASmartBox = new QQVideoJCECmd(389, _PubQASmartBox, "PubQASmartBox");

	/**
	 * Index 390, value 64867.
	 */
	public static final int _LoadThirdApkList = 64867;
	public static final QQVideoJCECmd LoadThirdApkList = new QQVideoJCECmd(390, _LoadThirdApkList, "LoadThirdApkList");

	/**
	 * Index 391, value 64770.
	 */
	public static final int _GetPromotionAppDetail = 64770;
	public static final QQVideoJCECmd GetPromotionAppDetail = new QQVideoJCECmd(391, _GetPromotionAppDetail, "GetPromotionAppDetail");

	/**
	 * 积分商城tips信息
	 */
	public static final int _GetPointStoreTipsInfo = 64802;
	public static final QQVideoJCECmd GetPointStoreTipsInfo = new QQVideoJCECmd(392, _GetPointStoreTipsInfo, "GetPointStoreTipsInfo");

	/**
	 * Undocumented; indices 393 to 396 hold 64844 and then 64847 to 64849.
	 */
	public static final int _GetPickInfo = 64844;
	public static final QQVideoJCECmd GetPickInfo = new QQVideoJCECmd(393, _GetPickInfo, "GetPickInfo");

	/**
	 * Index 394, value 64847.
	 */
	public static final int _GetPickTaskInfo = 64847;
	public static final QQVideoJCECmd GetPickTaskInfo = new QQVideoJCECmd(394, _GetPickTaskInfo, "GetPickTaskInfo");

	/**
	 * Index 395, value 64848.
	 */
	public static final int _DoPickTask = 64848;
	public static final QQVideoJCECmd DoPickTask = new QQVideoJCECmd(395, _DoPickTask, "DoPickTask");

	/**
	 * Index 396, value 64849.
	 */
	public static final int _SubmitPick = 64849;
	public static final QQVideoJCECmd SubmitPick = new QQVideoJCECmd(396, _SubmitPick, "SubmitPick");

	/**
	 * Index 397, value 64894.
	 */
	public static final int _PicPreView = 64894;
	public static final QQVideoJCECmd PicPreView = new QQVideoJCECmd(397, _PicPreView, "PicPreView");

	/**
	 * Index 398, value 64895.
	 */
	public static final int _PicLike = 64895;
	public static final QQVideoJCECmd PicLike = new QQVideoJCECmd(398, _PicLike, "PicLike");

	/**
	 * 锚点广告
	 */
	public static final int _AdInsideAnchor = 64737;
	public static final QQVideoJCECmd AdInsideAnchor = new QQVideoJCECmd(399, _AdInsideAnchor, "AdInsideAnchor");

	/**
	 * Undocumented; index 400, value 64738, one above the anchor entry's 64737.
	 */
	public static final int _AdInsideAnchorUpdate = 64738;
	public static final QQVideoJCECmd AdInsideAnchorUpdate = new QQVideoJCECmd(400, _AdInsideAnchorUpdate, "AdInsideAnchorUpdate");

	/**
	 * At 44805 this number stands apart from the 64xxx and 65xxx numbers around it. convert(44805)
	 * still returns at index 401 after 402 comparisons.
	 */
	public static final int _ExclusivePrivilegePayVideoPlay = 44805;
	public static final QQVideoJCECmd ExclusivePrivilegePayVideoPlay = new QQVideoJCECmd(401, _ExclusivePrivilegePayVideoPlay, "ExclusivePrivilegePayVideoPlay");

	/**
	 * Undocumented; index 402, value 65008.
	 */
	public static final int _DokiMainNav = 65008;
	public static final QQVideoJCECmd DokiMainNav = new QQVideoJCECmd(402, _DokiMainNav, "DokiMainNav");

	/**
	 * Index 403, value 65014.
	 */
	public static final int _ONADokiGroupDataPage = 65014;
	public static final QQVideoJCECmd ONADokiGroupDataPage = new QQVideoJCECmd(403, _ONADokiGroupDataPage, "ONADokiGroupDataPage");

	/**
	 * Index 404, value 65036.
	 */
	public static final int _DokiCommonReport = 65036;
	public static final QQVideoJCECmd DokiCommonReport = new QQVideoJCECmd(404, _DokiCommonReport, "DokiCommonReport");

	/**
	 * 表情Tab的命令号
	 */
	public static final int _EmoticonTabList = 64910;
	public static final QQVideoJCECmd EmoticonTabList = new QQVideoJCECmd(405, _EmoticonTabList, "EmoticonTabList");

	/**
	 * Undocumented trio following the tab list: indices 406 to 408 with 64911 to 64913.
	 */
	public static final int _EmoticonPageData = 64911;
	public static final QQVideoJCECmd EmoticonPageData = new QQVideoJCECmd(406, _EmoticonPageData, "EmoticonPageData");

	/**
	 * Index 407, value 64912.
	 */
	public static final int _EmoticonCommit = 64912;
	public static final QQVideoJCECmd EmoticonCommit = new QQVideoJCECmd(407, _EmoticonCommit, "EmoticonCommit");

	/**
	 * Index 408, value 64913.
	 */
	public static final int _EmoticonInfo = 64913;
	public static final QQVideoJCECmd EmoticonInfo = new QQVideoJCECmd(408, _EmoticonInfo, "EmoticonInfo");

	/**
	 * 用户资料页
	 */
	public static final int _UserProfilePage = 65166;
	public static final QQVideoJCECmd UserProfilePage = new QQVideoJCECmd(409, _UserProfilePage, "UserProfilePage");

	/**
	 * Undocumented; index 410 holds 65165, one below the 65166 of index 409.
	 */
	public static final int _UserProfileUpload = 65165;
	public static final QQVideoJCECmd UserProfileUpload = new QQVideoJCECmd(410, _UserProfileUpload, "UserProfileUpload");

	/**
	 * Index 411, value 65174.
	 */
	public static final int _UploadUserReadMode = 65174;
	public static final QQVideoJCECmd UploadUserReadMode = new QQVideoJCECmd(411, _UploadUserReadMode, "UploadUserReadMode");

	/**
	 * Index 412, value 64908.
	 */
	public static final int _GetPictureList = 64908;
	public static final QQVideoJCECmd GetPictureList = new QQVideoJCECmd(412, _GetPictureList, "GetPictureList");

	/**
	 * 获取海报分享配置
	 */
	public static final int _GetPosterShareConfig = 65191;
	public static final QQVideoJCECmd GetPosterShareConfig = new QQVideoJCECmd(413, _GetPosterShareConfig, "GetPosterShareConfig");

	/**
	 * 收藏顶部栏
	 */
	public static final int _FavoritesTopBar = 65194;
	public static final QQVideoJCECmd FavoritesTopBar = new QQVideoJCECmd(414, _FavoritesTopBar, "FavoritesTopBar");

	/**
	 * Undocumented; indices 415 to 417 hold 65197 to 65199.
	 */
	public static final int _FavoritesQAList = 65197;
	public static final QQVideoJCECmd FavoritesQAList = new QQVideoJCECmd(415, _FavoritesQAList, "FavoritesQAList");

	/**
	 * Index 416, value 65198.
	 */
	public static final int _FavoritesFeedList = 65198;
	public static final QQVideoJCECmd FavoritesFeedList = new QQVideoJCECmd(416, _FavoritesFeedList, "FavoritesFeedList");

	/**
	 * Index 417, value 65199.
	 */
	public static final int _FavoritesOperation = 65199;
	public static final QQVideoJCECmd FavoritesOperation = new QQVideoJCECmd(417, _FavoritesOperation, "FavoritesOperation");

	/**
	 * Index 418, value 65235.
	 */
	public static final int _NetSpeedDetect = 65235;
	public static final QQVideoJCECmd NetSpeedDetect = new QQVideoJCECmd(418, _NetSpeedDetect, "NetSpeedDetect");

	/**
	 * 钻石支付
	 */
	public static final int _DiamondPay = 65116;
	public static final QQVideoJCECmd DiamondPay = new QQVideoJCECmd(419, _DiamondPay, "DiamondPay");

	/**
	 * 广告详情页
	 */
	public static final int _AdDetail = 65297;
	public static final QQVideoJCECmd AdDetail = new QQVideoJCECmd(420, _AdDetail, "AdDetail");

	/**
	 * Undocumented; index 421, value 65326.
	 */
	public static final int _DokiEmotionTabPage = 65326;
	public static final QQVideoJCECmd DokiEmotionTabPage = new QQVideoJCECmd(421, _DokiEmotionTabPage, "DokiEmotionTabPage");

	/**
	 * Index 422, value 65358.
	 */
	public static final int _RelatedRecommendImgPage = 65358;
	public static final QQVideoJCECmd RelatedRecommendImgPage = new QQVideoJCECmd(422, _RelatedRecommendImgPage, "RelatedRecommendImgPage");

	/**
	 * 竖屏Feed流
	 */
	public static final int _DokiVerticalBrushFeeds = 65401;
	public static final QQVideoJCECmd DokiVerticalBrushFeeds = new QQVideoJCECmd(423, _DokiVerticalBrushFeeds, "DokiVerticalBrushFeeds");

	/**
	 * This entry takes index 511 although it is declared right after index 423; the next constant
	 * resumes at 424. The registry cares only that each index is used once: slot 511 is filled
	 * early and slots 510 and 512 are filled later around it. convert(65396) therefore makes 512
	 * comparisons despite the early declaration.
	 */
	public static final int _RES_CHECK = 65396;
	public static final QQVideoJCECmd RES_CHECK = new QQVideoJCECmd(511, _RES_CHECK, "RES_CHECK");

	/**
	 * From here on numbers fall mostly in the 23xxx to 25xxx range. Index 424, value 23711.
	 */
	public static final int _SetOtherAppLaunchKey = 23711;
	public static final QQVideoJCECmd SetOtherAppLaunchKey = new QQVideoJCECmd(424, _SetOtherAppLaunchKey, "SetOtherAppLaunchKey");

	/**
	 * Index 425, value 23681.
	 */
	public static final int _SpecialEvent = 23681;
	public static final QQVideoJCECmd SpecialEvent = new QQVideoJCECmd(425, _SpecialEvent, "SpecialEvent");

	/**
	 * Index 426, value 23709.
	 */
	public static final int _CommonLike = 23709;
	public static final QQVideoJCECmd CommonLike = new QQVideoJCECmd(426, _CommonLike, "CommonLike");

	/**
	 * 预加载广告拉取接口
	 */
	public static final int _AdInsidePreloadAd = 23669;
	public static final QQVideoJCECmd AdInsidePreloadAd = new QQVideoJCECmd(427, _AdInsidePreloadAd, "AdInsidePreloadAd");

	/**
	 * 用户视频数据中心
	 */
	public static final int _UserVideoDataCenter = 23713;
	public static final QQVideoJCECmd UserVideoDataCenter = new QQVideoJCECmd(428, _UserVideoDataCenter, "UserVideoDataCenter");

	/**
	 * Undocumented; index 429, value 23714, one above the data-center entry.
	 */
	public static final int _UserVideoAllData = 23714;
	public static final QQVideoJCECmd UserVideoAllData = new QQVideoJCECmd(429, _UserVideoAllData, "UserVideoAllData");

	/**
	 * 视频活动列表
	 */
	public static final int _VideoActivityList = 23704;
	public static final QQVideoJCECmd VideoActivityList = new QQVideoJCECmd(430, _VideoActivityList, "VideoActivityList");

	/**
	 * 视频活动详情
	 */
	public static final int _VideoActivityDetail = 23705;
	public static final QQVideoJCECmd VideoActivityDetail = new QQVideoJCECmd(431, _VideoActivityDetail, "VideoActivityDetail");

	/**
	 * 视频活动详情视频信息
	 */
	public static final int _ActivityDetailVideoList = 23706;
	public static final QQVideoJCECmd ActivityDetailVideoList = new QQVideoJCECmd(432, _ActivityDetailVideoList, "ActivityDetailVideoList");

	/**
	 * 视频上传视频分类信息拉取命令号
	 */
	public static final int _UploadVideoCategoryList = 23721;
	public static final QQVideoJCECmd UploadVideoCategoryList = new QQVideoJCECmd(433, _UploadVideoCategoryList, "UploadVideoCategoryList");

	/**
	 * 获取标签列表
	 */
	public static final int _UploadVideoTagList = 23722;
	public static final QQVideoJCECmd UploadVideoTagList = new QQVideoJCECmd(434, _UploadVideoTagList, "UploadVideoTagList");

	/**
	 * 判断是否满足最低上传要求
	 */
	public static final int _CheckUploadVideoStandard = 23723;
	public static final QQVideoJCECmd CheckUploadVideoStandard = new QQVideoJCECmd(435, _CheckUploadVideoStandard, "CheckUploadVideoStandard");

	/**
	 * Undocumented; index 436, value 23717. The name keeps its spelling "Acticity", which
	 * convert(String) requires exactly.
	 */
	public static final int _PubActicityList = 23717;
	public static final QQVideoJCECmd PubActicityList = new QQVideoJCECmd(436, _PubActicityList, "PubActicityList");

	/**
	 * Index 437, value 23836.
	 */
	public static final int _ActorInfoListPage = 23836;
	public static final QQVideoJCECmd ActorInfoListPage = new QQVideoJCECmd(437, _ActorInfoListPage, "ActorInfoListPage");

	/**
	 * Index 438, value 23767.
	 */
	public static final int _DetailInnerAdRecommendBanner = 23767;
	public static final QQVideoJCECmd DetailInnerAdRecommendBanner = new QQVideoJCECmd(438, _DetailInnerAdRecommendBanner, "DetailInnerAdRecommendBanner");

	/**
	 * Index 439, value 23841.
	 */
	public static final int _OnceMsgPush = 23841;
	public static final QQVideoJCECmd OnceMsgPush = new QQVideoJCECmd(439, _OnceMsgPush, "OnceMsgPush");

	/**
	 * The V1 message-center commands use 23683 to 23695, separate from the 6156x numbers at
	 * indices 260 to 262; both groups stay registered.
	 */
	public static final int _MCGetNewMsgInfoV1 = 23683;
	public static final QQVideoJCECmd MCGetNewMsgInfoV1 = new QQVideoJCECmd(440, _MCGetNewMsgInfoV1, "MCGetNewMsgInfoV1");

	/**
	 * Index 441, value 23690.
	 */
	public static final int _MCGetMsgListV1 = 23690;
	public static final QQVideoJCECmd MCGetMsgListV1 = new QQVideoJCECmd(441, _MCGetMsgListV1, "MCGetMsgListV1");

	/**
	 * Index 442, value 23691.
	 */
	public static final int _MCDeleteMessageV1 = 23691;
	public static final QQVideoJCECmd MCDeleteMessageV1 = new QQVideoJCECmd(442, _MCDeleteMessageV1, "MCDeleteMessageV1");

	/**
	 * Index 443, value 23693.
	 */
	public static final int _MCGetNoticeListV1 = 23693;
	public static final QQVideoJCECmd MCGetNoticeListV1 = new QQVideoJCECmd(443, _MCGetNoticeListV1, "MCGetNoticeListV1");

	/**
	 * Index 444, value 23695.
	 */
	public static final int _MCGetLikeListV1 = 23695;
	public static final QQVideoJCECmd MCGetLikeListV1 = new QQVideoJCECmd(444, _MCGetLikeListV1, "MCGetLikeListV1");

	/**
	 * Index 445, value 23908.
	 */
	public static final int _DokiDiscussTimelineFeeds = 23908;
	public static final QQVideoJCECmd DokiDiscussTimelineFeeds = new QQVideoJCECmd(445, _DokiDiscussTimelineFeeds, "DokiDiscussTimelineFeeds");

	/**
	 * Index 446, value 23909.
	 */
	public static final int _ApkInstall = 23909;
	public static final QQVideoJCECmd ApkInstall = new QQVideoJCECmd(446, _ApkInstall, "ApkInstall");

	/**
	 * Index 447, value 23842.
	 */
	public static final int _SecureUrlList = 23842;
	public static final QQVideoJCECmd SecureUrlList = new QQVideoJCECmd(447, _SecureUrlList, "SecureUrlList");

	/**
	 * Index 448, value 23843.
	 */
	public static final int _UrlCheck = 23843;
	public static final QQVideoJCECmd UrlCheck = new QQVideoJCECmd(448, _UrlCheck, "UrlCheck");

	/**
	 * Index 449, value 24015.
	 */
	public static final int _GameBook = 24015;
	public static final QQVideoJCECmd GameBook = new QQVideoJCECmd(449, _GameBook, "GameBook");

	/**
	 * Index 450, value 23889.
	 */
	public static final int _DiamondInfo = 23889;
	public static final QQVideoJCECmd DiamondInfo = new QQVideoJCECmd(450, _DiamondInfo, "DiamondInfo");

	/**
	 * Undocumented group at indices 451 to 454 using 24039, 24054, 24056 and 24057; 24055 is not
	 * used here, so convert(24055) returns null.
	 */
	public static final int _GlobalDMPublicTimeList = 24039;
	public static final QQVideoJCECmd GlobalDMPublicTimeList = new QQVideoJCECmd(451, _GlobalDMPublicTimeList, "GlobalDMPublicTimeList");

	/**
	 * Index 452, value 24054.
	 */
	public static final int _GlobalDMPost = 24054;
	public static final QQVideoJCECmd GlobalDMPost = new QQVideoJCECmd(452, _GlobalDMPost, "GlobalDMPost");

	/**
	 * Index 453, value 24056.
	 */
	public static final int _GlobalDMLike = 24056;
	public static final QQVideoJCECmd GlobalDMLike = new QQVideoJCECmd(453, _GlobalDMLike, "GlobalDMLike");

	/**
	 * Index 454, value 24057.
	 */
	public static final int _GlobalDM = 24057;
	public static final QQVideoJCECmd GlobalDM = new QQVideoJCECmd(454, _GlobalDM, "GlobalDM");

	/**
	 * Index 455, value 24037, lower than the four numbers just before it.
	 */
	public static final int _VIPTask = 24037;
	public static final QQVideoJCECmd VIPTask = new QQVideoJCECmd(455, _VIPTask, "VIPTask");

	/**
	 * Index 456, value 24138.
	 */
	public static final int _SplashAdLinkAd = 24138;
	public static final QQVideoJCECmd SplashAdLinkAd = new QQVideoJCECmd(456, _SplashAdLinkAd, "SplashAdLinkAd");

	/**
	 * Undocumented group at indices 457 to 459 using 24169, 24170 and 24202; further entries with
	 * the same prefix appear at indices 484 to 486.
	 */
	public static final int _TeenGuardianReport = 24169;
	public static final QQVideoJCECmd TeenGuardianReport = new QQVideoJCECmd(457, _TeenGuardianReport, "TeenGuardianReport");

	/**
	 * Index 458, value 24170.
	 */
	public static final int _TeenGuardianVerifyPage = 24170;
	public static final QQVideoJCECmd TeenGuardianVerifyPage = new QQVideoJCECmd(458, _TeenGuardianVerifyPage, "TeenGuardianVerifyPage");

	/**
	 * Index 459, value 24202.
	 */
	public static final int _TeenGuardianConfig = 24202;
	public static final QQVideoJCECmd TeenGuardianConfig = new QQVideoJCECmd(459, _TeenGuardianConfig, "TeenGuardianConfig");

	/**
	 * Index 460, value 24172.
	 */
	public static final int _OneWeekSignUp = 24172;
	public static final QQVideoJCECmd OneWeekSignUp = new QQVideoJCECmd(460, _OneWeekSignUp, "OneWeekSignUp");

	/**
	 * Index 461, value 24249.
	 */
	public static final int _DokiChatMsgPush = 24249;
	public static final QQVideoJCECmd DokiChatMsgPush = new QQVideoJCECmd(461, _DokiChatMsgPush, "DokiChatMsgPush");

	/**
	 * Index 462, value 24221.
	 */
	public static final int _MCSubscriptionNoticeListV1 = 24221;
	public static final QQVideoJCECmd MCSubscriptionNoticeListV1 = new QQVideoJCECmd(462, _MCSubscriptionNoticeListV1, "MCSubscriptionNoticeListV1");

	/**
	 * Index 463, value 24253.
	 */
	public static final int _MCSubscriptionListReddot = 24253;
	public static final QQVideoJCECmd MCSubscriptionListReddot = new QQVideoJCECmd(463, _MCSubscriptionListReddot, "MCSubscriptionListReddot");

	/**
	 * Index 464, value 24257.
	 */
	public static final int _MCStNoticeMsgExposure = 24257;
	public static final QQVideoJCECmd MCStNoticeMsgExposure = new QQVideoJCECmd(464, _MCStNoticeMsgExposure, "MCStNoticeMsgExposure");

	/**
	 * Index 465, value 24306.
	 */
	public static final int _UserCenterRecommend = 24306;
	public static final QQVideoJCECmd UserCenterRecommend = new QQVideoJCECmd(465, _UserCenterRecommend, "UserCenterRecommend");

	/**
	 * Index 466, value 24279.
	 */
	public static final int _SetGameBookAutoDownload = 24279;
	public static final QQVideoJCECmd SetGameBookAutoDownload = new QQVideoJCECmd(466, _SetGameBookAutoDownload, "SetGameBookAutoDownload");

	/**
	 * Index 467, value 24280.
	 */
	public static final int _GameBookAutoDownloadList = 24280;
	public static final QQVideoJCECmd GameBookAutoDownloadList = new QQVideoJCECmd(467, _GameBookAutoDownloadList, "GameBookAutoDownloadList");

	/**
	 * Index 468, value 24325.
	 */
	public static final int _RankTabList = 24325;
	public static final QQVideoJCECmd RankTabList = new QQVideoJCECmd(468, _RankTabList, "RankTabList");

	/**
	 * Index 469, value 25229.
	 */
	public static final int _SearchFullScreenRank = 25229;
	public static final QQVideoJCECmd SearchFullScreenRank = new QQVideoJCECmd(469, _SearchFullScreenRank, "SearchFullScreenRank");

	/**
	 * Index 470, value 24216.
	 */
	public static final int _VideoComingSoon = 24216;
	public static final QQVideoJCECmd VideoComingSoon = new QQVideoJCECmd(470, _VideoComingSoon, "VideoComingSoon");

	/**
	 * Index 471, value 24248.
	 */
	public static final int _VipTabActivityTips = 24248;
	public static final QQVideoJCECmd VipTabActivityTips = new QQVideoJCECmd(471, _VipTabActivityTips, "VipTabActivityTips");

	/**
	 * Index 472, value 23667, one of the lowest numbers in the 23xxx range.
	 */
	public static final int _JsonBusiness = 23667;
	public static final QQVideoJCECmd JsonBusiness = new QQVideoJCECmd(472, _JsonBusiness, "JsonBusiness");

	/**
	 * Index 473, value 24498.
	 */
	public static final int _MemberList = 24498;
	public static final QQVideoJCECmd MemberList = new QQVideoJCECmd(473, _MemberList, "MemberList");

	/**
	 * Undocumented; indices 474 and 475 use consecutive numbers 24341 and 24342, and index 476
	 * uses 24343.
	 */
	public static final int _EmoticonGroup = 24341;
	public static final QQVideoJCECmd EmoticonGroup = new QQVideoJCECmd(474, _EmoticonGroup, "EmoticonGroup");

	/**
	 * Index 475, value 24342.
	 */
	public static final int _EmoticonGroupList = 24342;
	public static final QQVideoJCECmd EmoticonGroupList = new QQVideoJCECmd(475, _EmoticonGroupList, "EmoticonGroupList");

	/**
	 * Index 476, value 24343.
	 */
	public static final int _PicCollect = 24343;
	public static final QQVideoJCECmd PicCollect = new QQVideoJCECmd(476, _PicCollect, "PicCollect");

	/**
	 * Index 477, value 24455.
	 */
	public static final int _CheckEmoticonCollectStatus = 24455;
	public static final QQVideoJCECmd CheckEmoticonCollectStatus = new QQVideoJCECmd(477, _CheckEmoticonCollectStatus, "CheckEmoticonCollectStatus");

	/**
	 * Index 478, value 24519.
	 */
	public static final int _EmoticonItemStatus = 24519;
	public static final QQVideoJCECmd EmoticonItemStatus = new QQVideoJCECmd(478, _EmoticonItemStatus, "EmoticonItemStatus");

	/**
	 * Index 479, value 24530.
	 */
	public static final int _GetCommonLikeInfo = 24530;
	public static final QQVideoJCECmd GetCommonLikeInfo = new QQVideoJCECmd(479, _GetCommonLikeInfo, "GetCommonLikeInfo");

	/**
	 * Index 480, value 24548.
	 */
	public static final int _SplashInfo = 24548;
	public static final QQVideoJCECmd SplashInfo = new QQVideoJCECmd(480, _SplashInfo, "SplashInfo");

	/**
	 * 动态模版
	 */
	public static final int _DrTemplateFetch = 24540;
	public static final QQVideoJCECmd DrTemplateFetch = new QQVideoJCECmd(481, _DrTemplateFetch, "DrTemplateFetch");

	/**
	 * Undocumented; 24190 is independent of the 59568 used by the earlier pay-info command at
	 * index 18, so each number resolves to its own object.
	 */
	public static final int _NewGetVideoPayInfo = 24190;
	public static final QQVideoJCECmd NewGetVideoPayInfo = new QQVideoJCECmd(482, _NewGetVideoPayInfo, "NewGetVideoPayInfo");

	/**
	 * Index 483, value 24604; the earlier nav-page entry at index 234 keeps 61044.
	 */
	public static final int _FanTuanNavOperatePageV2 = 24604;
	public static final QQVideoJCECmd FanTuanNavOperatePageV2 = new QQVideoJCECmd(483, _FanTuanNavOperatePageV2, "FanTuanNavOperatePageV2");

	/**
	 * Index 484, value 24629.
	 */
	public static final int _TeenGuardianModeSwitch = 24629;
	public static final QQVideoJCECmd TeenGuardianModeSwitch = new QQVideoJCECmd(484, _TeenGuardianModeSwitch, "TeenGuardianModeSwitch");

	/**
	 * Index 485, value 24630.
	 */
	public static final int _TeenGuardianVerifyCodeOperation = 24630;
	public static final QQVideoJCECmd TeenGuardianVerifyCodeOperation = new QQVideoJCECmd(485, _TeenGuardianVerifyCodeOperation, "TeenGuardianVerifyCodeOperation");

	/**
	 * Index 486, value 24631.
	 */
	public static final int _TeenGuardianRecoverVerifyCodePage = 24631;
	public static final QQVideoJCECmd TeenGuardianRecoverVerifyCodePage = new QQVideoJCECmd(486, _TeenGuardianRecoverVerifyCodePage, "TeenGuardianRecoverVerifyCodePage");

	/**
	 * Index 487, value 24743.
	 */
	public static final int _DokiRecommendedData = 24743;
	public static final QQVideoJCECmd DokiRecommendedData = new QQVideoJCECmd(487, _DokiRecommendedData, "DokiRecommendedData");

	/**
	 * 获取快速视频信息
	 */
	public static final int _GetQuickVideoInfo = 24768;
	public static final QQVideoJCECmd GetQuickVideoInfo = new QQVideoJCECmd(488, _GetQuickVideoInfo, "GetQuickVideoInfo");

	/**
	 * 新应用安装引导命令号
	 */
	public static final int _AppNewInstallConfig = 24763;
	public static final QQVideoJCECmd AppNewInstallConfig = new QQVideoJCECmd(489, _AppNewInstallConfig, "AppNewInstallConfig");

	/**
	 * 详情页社区列表
	 */
	public static final int _DetailsCommunityList = 24781;
	public static final QQVideoJCECmd DetailsCommunityList = new QQVideoJCECmd(490, _DetailsCommunityList, "DetailsCommunityList");

	/**
	 * 签到提示信息
	 */
	public static final int _GetSignInTipsInfo = 24816;
	public static final QQVideoJCECmd GetSignInTipsInfo = new QQVideoJCECmd(491, _GetSignInTipsInfo, "GetSignInTipsInfo");

	/**
	 * Undocumented; index 492, value 24817, one above the tips entry's 24816.
	 */
	public static final int _ReportSignInTask = 24817;
	public static final QQVideoJCECmd ReportSignInTask = new QQVideoJCECmd(492, _ReportSignInTask, "ReportSignInTask");

	/**
	 * Index 493, value 24524.
	 */
	public static final int _UploadReadDuration = 24524;
	public static final QQVideoJCECmd UploadReadDuration = new QQVideoJCECmd(493, _UploadReadDuration, "UploadReadDuration");

	/**
	 * Index 494, value 24848.
	 */
	public static final int _ReportTask = 24848;
	public static final QQVideoJCECmd ReportTask = new QQVideoJCECmd(494, _ReportTask, "ReportTask");

	/**
	 * Undocumented pair at indices 495 and 496 with 24929 and 24930.
	 */
	public static final int _HomeTabExtendData = 24929;
	public static final QQVideoJCECmd HomeTabExtendData = new QQVideoJCECmd(495, _HomeTabExtendData, "HomeTabExtendData");

	/**
	 * Index 496, value 24930.
	 */
	public static final int _HomeTabContentPage = 24930;
	public static final QQVideoJCECmd HomeTabContentPage = new QQVideoJCECmd(496, _HomeTabContentPage, "HomeTabContentPage");

	/**
	 * Index 497, value 24932.
	 */
	public static final int _DokiPageFollowPromotion = 24932;
	public static final QQVideoJCECmd DokiPageFollowPromotion = new QQVideoJCECmd(497, _DokiPageFollowPromotion, "DokiPageFollowPromotion");

	/**
	 * Index 498, value 24973.
	 */
	public static final int _AdProfile = 24973;
	public static final QQVideoJCECmd AdProfile = new QQVideoJCECmd(498, _AdProfile, "AdProfile");

	/**
	 * Index 499, value 24971.
	 */
	public static final int _UserCenterRecommendFeed = 24971;
	public static final QQVideoJCECmd UserCenterRecommendFeed = new QQVideoJCECmd(499, _UserCenterRecommendFeed, "UserCenterRecommendFeed");

	/**
	 * Index 500, value 25079.
	 */
	public static final int _CloudGameData = 25079;
	public static final QQVideoJCECmd CloudGameData = new QQVideoJCECmd(500, _CloudGameData, "CloudGameData");

	/**
	 * Index 501, value 24989.
	 */
	public static final int _InstantReport = 24989;
	public static final QQVideoJCECmd InstantReport = new QQVideoJCECmd(501, _InstantReport, "InstantReport");

	/**
	 * Index 502, value 25062.
	 */
	public static final int _DokiManagerPageNav = 25062;
	public static final QQVideoJCECmd DokiManagerPageNav = new QQVideoJCECmd(502, _DokiManagerPageNav, "DokiManagerPageNav");

	/**
	 * Index 503, value 25063.
	 */
	public static final int _DokiRecommendFollowList = 25063;
	public static final QQVideoJCECmd DokiRecommendFollowList = new QQVideoJCECmd(503, _DokiRecommendFollowList, "DokiRecommendFollowList");

	/**
	 * Undocumented; indices 504 to 506 use 25084 to 25086 in step.
	 */
	public static final int _FollowAction = 25084;
	public static final QQVideoJCECmd FollowAction = new QQVideoJCECmd(504, _FollowAction, "FollowAction");

	/**
	 * Index 505, value 25085.
	 */
	public static final int _FollowList = 25085;
	public static final QQVideoJCECmd FollowList = new QQVideoJCECmd(505, _FollowList, "FollowList");

	/**
	 * Index 506, value 25086.
	 */
	public static final int _UserFollowList = 25086;
	public static final QQVideoJCECmd UserFollowList = new QQVideoJCECmd(506, _UserFollowList, "UserFollowList");

	/**
	 * 广告下载
	 */
	public static final int _AdDownloadNamed = 24946;
	public static final QQVideoJCECmd AdDownloadNamed = new QQVideoJCECmd(507, _AdDownloadNamed, "AdDownloadNamed");

	/**
	 * Index 508, value 24948.
	 */
	public static final int _QQOpenIdConvert = 24948;
	public static final QQVideoJCECmd QQOpenIdConvert = new QQVideoJCECmd(508, _QQOpenIdConvert, "QQOpenIdConvert");

	/**
	 * 视频配置
	 */
	public static final int _VideoConfig = 23832;
	public static final QQVideoJCECmd VideoConfig = new QQVideoJCECmd(509, _VideoConfig, "VideoConfig");

	/**
	 * Index 510 is the last slot before 511, which was taken early by the resource-check entry.
	 * Value 25082.
	 */
	public static final int _VipJsonBusiness = 25082;
	public static final QQVideoJCECmd VipJsonBusiness = new QQVideoJCECmd(510, _VipJsonBusiness, "VipJsonBusiness");

	/**
	 * Resumes at index 512, skipping 511 because that slot is already assigned. Reusing 511 here
	 * would overwrite the earlier registration, leaving that object reachable as a field but
	 * invisible to both convert methods.
	 */
	public static final int _SEARCH_GET_RESPONSE_VN = 25008;
	public static final QQVideoJCECmd SEARCH_GET_RESPONSE_VN = new QQVideoJCECmd(512, _SEARCH_GET_RESPONSE_VN, "SEARCH_GET_RESPONSE_VN");

	/**
	 * Index 513, value 25053.
	 */
	public static final int _SEARCH_GET_HOT_LIST_VN = 25053;
	public static final QQVideoJCECmd SEARCH_GET_HOT_LIST_VN = new QQVideoJCECmd(513, _SEARCH_GET_HOT_LIST_VN, "SEARCH_GET_HOT_LIST_VN");

	/**
	 * Index 514, value 25227.
	 */
	public static final int _InnerAdToast = 25227;
	public static final QQVideoJCECmd InnerAdToast = new QQVideoJCECmd(514, _InnerAdToast, "InnerAdToast");

	/**
	 * At 44801 this number sits with the 44805 used at index 401, apart from the 25xxx numbers
	 * around it.
	 */
	public static final int _CachePayInfo = 44801;
	public static final QQVideoJCECmd CachePayInfo = new QQVideoJCECmd(515, _CachePayInfo, "CachePayInfo");

	/**
	 * Index 516, value 25622.
	 */
	public static final int _InnerAdOperatorTip = 25622;
	public static final QQVideoJCECmd InnerAdOperatorTip = new QQVideoJCECmd(516, _InnerAdOperatorTip, "InnerAdOperatorTip");

	/**
	 * Index 517, value 25655.
	 */
	public static final int _AppStateScanList = 25655;
	public static final QQVideoJCECmd AppStateScanList = new QQVideoJCECmd(517, _AppStateScanList, "AppStateScanList");

	/**
	 * Index 518, value 25647.
	 */
	public static final int _UserCenterProperty = 25647;
	public static final QQVideoJCECmd UserCenterProperty = new QQVideoJCECmd(518, _UserCenterProperty, "UserCenterProperty");

	/**
	 * Index 519, value 25668.
	 */
	public static final int _GetPickUserList = 25668;
	public static final QQVideoJCECmd GetPickUserList = new QQVideoJCECmd(519, _GetPickUserList, "GetPickUserList");

	/**
	 * Index 520, value 25722.
	 */
	public static final int _GetNBALiveCommentList = 25722;
	public static final QQVideoJCECmd GetNBALiveCommentList = new QQVideoJCECmd(520, _GetNBALiveCommentList, "GetNBALiveCommentList");

	// 搜索保留命令号
	public static final int _SEARCH_RESERVED_01 = 25202;
	/**
	 * The reserved entries are registered like any other, so convert(25202) returns this object
	 * and convert("SEARCH_RESERVED_01") finds it by name, underscores included.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_01 = new QQVideoJCECmd(521, _SEARCH_RESERVED_01, "SEARCH_RESERVED_01");

	public static final int _SEARCH_RESERVED_02 = 25203;
	/**
	 * Index 522, value 25203.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_02 = new QQVideoJCECmd(522, _SEARCH_RESERVED_02, "SEARCH_RESERVED_02");

	public static final int _SEARCH_RESERVED_11 = 25204;
	/**
	 * Numbering jumps from 02 to 11 in the name while values stay consecutive: 25204 at index 523.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_11 = new QQVideoJCECmd(523, _SEARCH_RESERVED_11, "SEARCH_RESERVED_11");

	public static final int _SEARCH_RESERVED_12 = 25205;
	/**
	 * Index 524, value 25205.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_12 = new QQVideoJCECmd(524, _SEARCH_RESERVED_12, "SEARCH_RESERVED_12");

	public static final int _SEARCH_RESERVED_13 = 25206;
	/**
	 * Index 525, value 25206.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_13 = new QQVideoJCECmd(525, _SEARCH_RESERVED_13, "SEARCH_RESERVED_13");

	public static final int _SEARCH_RESERVED_14 = 25207;
	/**
	 * Index 526, value 25207.
	 */
	public static final QQVideoJCECmd SEARCH_RESERVED_14 = new QQVideoJCECmd(526, _SEARCH_RESERVED_14, "SEARCH_RESERVED_14");

	/**
	 * Undocumented group at indices 527 to 529 using 25295 to 25297.
	 */
	public static final int _GetCommonSessionCode = 25295;
	public static final QQVideoJCECmd GetCommonSessionCode = new QQVideoJCECmd(527, _GetCommonSessionCode, "GetCommonSessionCode");

	/**
	 * Index 528, value 25296.
	 */
	public static final int _SetCommonSwitch = 25296;
	public static final QQVideoJCECmd SetCommonSwitch = new QQVideoJCECmd(528, _SetCommonSwitch, "SetCommonSwitch");

	/**
	 * Index 529, value 25297.
	 */
	public static final int _GetCommonSwitch = 25297;
	public static final QQVideoJCECmd GetCommonSwitch = new QQVideoJCECmd(529, _GetCommonSwitch, "GetCommonSwitch");

	/**
	 * Index 530, value 25307.
	 */
	public static final int _GetCarrierService = 25307;
	public static final QQVideoJCECmd GetCarrierService = new QQVideoJCECmd(530, _GetCarrierService, "GetCarrierService");

	/**
	 * Index 531, value 25740.
	 */
	public static final int _AdTemplate = 25740;
	public static final QQVideoJCECmd AdTemplate = new QQVideoJCECmd(531, _AdTemplate, "AdTemplate");

	/**
	 * Index 532, value 25564.
	 */
	public static final int _VideoFrameAnalysis = 25564;
	public static final QQVideoJCECmd VideoFrameAnalysis = new QQVideoJCECmd(532, _VideoFrameAnalysis, "VideoFrameAnalysis");

	/**
	 * Index 533 is the final slot of the 534-element array. A lookup for 25856 walks all 534
	 * entries before matching here, which makes it the slowest successful lookup. A constant added
	 * after this one needs index 534 and a larger array.
	 */
	public static final int _DMAnim = 25856;
	public static final QQVideoJCECmd DMAnim = new QQVideoJCECmd(533, _DMAnim, "DMAnim");

	/**
	 * Holds the name returned by toString() and compared by convert(String). Field initializers
	 * run before the constructor body, so the empty string assigned here is always replaced by the
	 * constructor's argument.
	 */
	private String __T = new String();
	/**
	 * The command number returned by value() and compared by convert(int); set once in the
	 * constructor and never changed afterwards.
	 */
	private int __value;

	/**
	 * Private, so the declared constants are the only instances, and code can compare instances
	 * returned by convert with == against the constants. Each call registers the new object in
	 * __values under index, which is separate from the command number _value.
	 */
	private QQVideoJCECmd(int index, int _value, String _str) {
		__T = _str;
		__value = _value;
		// Storing this before the constructor returns is what makes lookups possible. A second
		// constant given the same index would silently replace the first in the array, and an
		// index at or beyond 534 would abort class initialization.
		__values[index] = this;
	}

	/**
	 * Maps a command number back to its object by linear search over every slot in index order.
	 * The first match wins, so the result is the object with the lowest index carrying that
	 * number. Example: convert(59539) checks slot 0, which holds 59538, then matches slot 1. Each
	 * slot must already hold a constant, since the loop calls value() on it without a null check.
	 */
	public static QQVideoJCECmd convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			// Compares primitive ints, so there are no boxing or equals questions; the return
			// exits the loop on the first equal number.
			if (__values[i].value() == value)
				return __values[i];
		}

		// Reached only after all 534 slots were compared without a match, for example convert(0)
		// or any number not assigned above. Callers must handle null.
		return null;
	}

	@Override
	public String toString() {
		// Returns the name given to the constructor, which matches the field name for every
		// constant in this class. convert(String) relies on this method, so a change here also
		// changes name lookup.
		return __T;
	}

	public int value() {
		// The wire-level command number, equal to the matching underscore int field. convert(int)
		// reads it for every slot it visits.
		return __value;
	}

	/**
	 * Name lookup, the inverse of toString(). The comparison is exact and case-sensitive and stops
	 * at the first slot whose name equals str. For a null argument equals returns false every
	 * time, so the scan ends with null rather than throwing.
	 */
	public static QQVideoJCECmd convert(String str) {
		for (int i = 0; i < __values.length; i++) {
			// Calls equals on the stored name, not on str, which is why a null argument is
			// tolerated. Leading or trailing spaces in str prevent a match.
			if (__values[i].toString().equals(str))
				return __values[i];
		}

		// Returned when no name matches after all 534 slots were checked, for example for
		// "channellist", which differs from "ChannelList" only in case.
		return null;
	}
}
