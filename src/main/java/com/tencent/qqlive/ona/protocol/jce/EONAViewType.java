/*
 * Defines a fixed set of view types as a hand-built type-safe enumeration. Each type appears
 * twice: once as a plain int constant, and once as an EONAViewType instance that carries the same
 * number and its own name. While the class initialises, each instance's constructor stores itself
 * in the static values array at its given index. That array is the only registry the two convert
 * methods scan, one matching by number and one by name, and each returns the matching instance or
 * null. The array must exist before the first instance is built, and every slot must end up
 * filled, because both lookups call methods on each slot they pass.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.io.Serializable;

/**
 * Declared final, so no subclass can add types or instances. Serializable covers only the
 * per-instance name and value, because static fields such as the registry are never written into
 * an instance's serialized form.
 */
public final class EONAViewType implements Serializable
{
	/**
	 * Each of these int fields is a compile-time constant, so it can be used as a case label when
	 * switching on the number from value(). The Java compiler also copies its value into any code
	 * that reads it, so changing a number here needs every reader recompiled before the change is
	 * seen. Nothing in the code ties an int constant to the instance of the same name below: the 0
	 * here and the 0 passed to EnumONAMultPoster agree only because both were written that way,
	 * and any edit must change both.
	 */
	public static final int _EnumONAMultPoster = 0;
	public static final int _EnumONAGalleryPoster = 1;
	public static final int _EnumONAPosterTitle = 2;
	public static final int _EnumONASplitLine = 3;
	public static final int _EnumONAStarList = 4;
	public static final int _EnumONANewsItem = 5;
	public static final int _EnumONAMatchSchedule = 6;
	public static final int _EnumONAGrid = 7;
	public static final int _EnumONADetailsVideoCircleShare = 8;
	public static final int _EnumONADetailsToolbar = 9;
	public static final int _EnumONADetailsVideoList = 10;
	public static final int _EnumONADetailsPosterList = 11;
	public static final int _EnumONADetailsIntroduction = 12;
	public static final int _EnumONACommentWrite = 13;
	public static final int _EnumONAHeadPoster = 14;
	public static final int _EnumONASearchPoster = 15;
	public static final int _EnumONANoSearchHit = 16;
	public static final int _EnumONABulletinBoard = 17;
	public static final int _EnumONAAppInfo = 18;
	public static final int _EnumONAStarIntroduction = 19;
	public static final int _EnumONAStarNews = 20;
	public static final int _EnumONAQuoteComment = 21;
	public static final int _EnumONASummary = 22;
	public static final int _EnumONAActorList = 23;
	public static final int _EnumONAPictureWall = 24;
	public static final int _EnumONAPursuit = 25;
	public static final int _EnumONALiveTrailerCountdown = 26;
	public static final int _EnumONALiveAttent = 27;
	public static final int _EnumONALiveAttentNumber = 28;
	public static final int _EnumONALiveVIPRights = 29;
	public static final int _EnumONALiveIntroduction = 30;
	public static final int _EnumONAVoteRank = 31;
	public static final int _EnumONAActorRank = 32;
	public static final int _EnumONACompeteSchedule = 33;
	public static final int _EnumONALiveCompeteSchedule = 34;
	public static final int _EnumONALiveNewsItem = 35;
	public static final int _EnumONALiveActorNews = 36;
	public static final int _EnumONAProgramItem = 37;
	public static final int _EnumONAEnterTip = 38;
	public static final int _EnumONAIntroduction = 39;
	public static final int _EnumONAGameDownloadItem = 40;
	public static final int _EnumONAGameGiftPackItem = 41;
	public static final int _EnumONAGameGiftPackNews = 42;
	public static final int _EnumONAPosterList = 43;
	public static final int _EnumONASplitSpace = 44;
	public static final int _EnumONAGalleryAdPoster = 45;
	public static final int _EnumONADynamicPanel = 46;
	public static final int _EnumONAFanNews = 47;
	public static final int _EnumONABusinessVoteList = 48;
	public static final int _EnumONAChinaVoiceList = 49;
	/**
	 * Numbers rise by exactly one per line from 0 up to 297, so every number in that span belongs
	 * to exactly one type. Here 50 follows 49 and comes before 51, and convert(50) resolves to
	 * EnumONAVRSSFeed.
	 */
	public static final int _EnumONAVRSSFeed = 50;
	public static final int _EnumONAPromoteEntry = 51;
	public static final int _EnumONADiscoveryEntry = 52;
	public static final int _EnumONAVRSSGroup = 53;
	public static final int _EnumONAVideoCard = 54;
	public static final int _EnumONAVideoCinema = 55;
	public static final int _EnumONAVideoIntroduction = 56;
	public static final int _EnumONAVRSSHeadPoster = 57;
	public static final int _EnumONAPlaceHolder = 58;
	public static final int _EnumONACoverIntroduction = 59;
	public static final int _EnumONAAppList = 60;
	public static final int _EnumONAMultAppPoster = 61;
	public static final int _EnumONACommunityEntrance = 62;
	public static final int _EnumONAUserPosterTitle = 63;
	public static final int _EnumONATomLiveBoard = 64;
	public static final int _EnumONAFanNewsWithImgList = 65;
	public static final int _EnumONAVideoListPlayer = 66;
	public static final int _EnumONAVipActionTips = 67;
	public static final int _EnumONAFilmPreViewTicket = 68;
	public static final int _EnumONAAttentPosterList = 69;
	public static final int _EnumONALivePreviewBoard = 70;
	public static final int _EnumONAFanTuanGrid = 71;
	public static final int _EnumONAFanTuanRankList = 72;
	public static final int _EnumONAFanTuanFeed = 73;
	public static final int _EnumONAFanTuanRankItem = 74;
	public static final int _EnumONAViewShowBox = 75;
	public static final int _EnumONAReward = 76;
	public static final int _EnumONAMarketingAttentPosterList = 77;
	public static final int _EnumONAIpLimitInfo = 78;
	public static final int _EnumONAPromoteList = 79;
	public static final int _EnumONALoadMoreAction = 80;
	public static final int _EnumONAGalleryPosterPager = 81;
	public static final int _EnumONASearchMatch = 82;
	public static final int _EnumONANavPosterList = 83;
	public static final int _EnumONADetailsVerticalVideoList = 84;
	public static final int _EnumONADetailsVerticalPosterList = 85;
	public static final int _EnumONABulletinBoardV2 = 86;
	public static final int _EnumONAUserActionTitle = 87;
	public static final int _EnumONAVerticalPosterList = 88;
	public static final int _EnumONALastReadPosition = 89;
	public static final int _EnumONAFanTuanSignedList = 90;
	public static final int _EnumONATagDataGroup = 91;
	public static final int _EnumONAScoreList = 92;
	public static final int _EnumONANetworkRed = 93;
	public static final int _EnumONAScrollTips = 94;
	public static final int _EnumONAEnterPictures = 95;
	public static final int _EnumONAWeiboPoster = 96;
	public static final int _EnumONAFantuanRecommendStarsEntrance = 97;
	public static final int _EnumONASearchStarList = 98;
	public static final int _EnumONASchoolList = 99;
	/**
	 * Values are plain ints with no upper bound of their own, so moving from two to three digits,
	 * as at 100 here, changes nothing in storage or lookup. The registry array's length limits how
	 * many instances there can be, not how large their numbers can be.
	 */
	public static final int _EnumONAMediaPoster = 100;
	public static final int _EnumONAMultiMediaPoster = 101;
	public static final int _EnumONAStarCommentMediaPoster = 102;
	public static final int _EnumONAFantuanRecommendStarsGroup = 103;
	public static final int _EnumONAStarMeetList = 104;
	public static final int _EnumONAStarAgenda = 105;
	public static final int _EnumONAStarHotRankInfo = 106;
	public static final int _EnumONADetailsCommentList = 107;
	public static final int _EnumONAExpandableText = 108;
	public static final int _EnumONAVideoTipsIntro = 109;
	public static final int _EnumONAFilmComment = 110;
	public static final int _EnumONAFanTuanLatestRankInfo = 111;
	public static final int _EnumONAClassificationList = 112;
	public static final int _EnumONATimeLinePoster = 113;
	public static final int _EnumONATimeLineTitle = 114;
	public static final int _EnumONAText = 115;
	public static final int _EnumONARankItem = 116;
	public static final int _EnumONAAdPlaceHolder = 117;
	public static final int _EnumONAExploreTagList = 118;
	public static final int _EnumONAVRSSInfoFeed = 119;
	public static final int _EnumONAHorizontalBar = 120;
	public static final int _EnumONAStarHotTopicsInfo = 121;
	public static final int _EnumONAFocusStarNews = 122;
	public static final int _EnumONAThemePlayer = 123;
	public static final int _EnumONAImageText = 124;
	public static final int _EnumONACompeteScheduleNew = 125;
	public static final int _EnumONAHorizontalList = 126;
	public static final int _EnumONAButtonGroup = 127;
	public static final int _EnumONAGroupSwitch = 128;
	public static final int _EnumONAMatchScheduleNew = 129;
	public static final int _EnumONALabelList = 130;
	public static final int _EnumONABoldStyleEnterTip = 131;
	public static final int _EnumONAPrimaryFeed = 132;
	public static final int _EnumONASimpleFeed = 133;
	public static final int _EnumONADokiNewsCard = 134;
	public static final int _EnumONADokiNewsCardList = 135;
	public static final int _EnumONAAdPoster = 136;
	public static final int _EnumONAVideoAdPoster = 137;
	public static final int _EnumONAOptionalText = 138;
	public static final int _EnumONAWeeklyShowPoster = 139;
	public static final int _EnumONAThemeMultiPlayer = 140;
	public static final int _EnumONASimpleAttentPoster = 141;
	public static final int _EnumONADokiCommonItem = 142;
	public static final int _EnumONAEmptyPlaceholder = 143;
	public static final int _EnumONADokiMovementCard = 144;
	public static final int _EnumONADokiMovementCardList = 145;
	public static final int _EnumONADokiMileStoneList = 146;
	public static final int _EnumONAEnterTipV2 = 147;
	public static final int _EnumONADokiRankBroadcast = 148;
	public static final int _EnumONADokiDynamic = 149;
	/**
	 * A number's position in this list matches the registry slot of its instance. The number 150
	 * here pairs with the instance built with index 150, which convert(int) reaches only after 150
	 * failed comparisons starting from slot 0.
	 */
	public static final int _EnumONALeftImageRightTextAdPoster = 150;
	public static final int _EnumONACirclePosterList = 151;
	public static final int _EnumONADokiEntryList = 152;
	public static final int _EnumONADokiPhotoItem = 153;
	public static final int _EnumONADokiPhotoList = 154;
	public static final int _EnumONAAppPullAdPoster = 155;
	public static final int _EnumONARecommendBanner = 156;
	public static final int _EnumONARecommendList = 157;
	public static final int _EnumONATopicHead = 158;
	public static final int _EnumONASelfVideoFeed = 159;
	public static final int _EnumONAVideoTopicCardList = 160;
	public static final int _EnumONASelfVideoFeedList = 161;
	public static final int _EnumONASearchFilterList = 162;
	public static final int _EnumONASmallVideoItem = 163;
	public static final int _EnumONARssVerticalVideo = 164;
	public static final int _EnumONARssVerticalVideoList = 165;
	public static final int _EnumONAImmersionVideoList = 166;
	public static final int _EnumONASmallVideoList = 167;
	public static final int _EnumONASearchRecommendAdPoster = 168;
	public static final int _EnumONASpokesPersonRecommend = 169;
	public static final int _EnumONAVIPLevelEntry = 170;
	public static final int _EnumONARelatedDokiList = 171;
	public static final int _EnumONATopicCard = 172;
	public static final int _EnumONATopicCardList = 173;
	public static final int _EnumONASearchDokiFeed = 174;
	public static final int _EnumONAAdEmptyOrderPoster = 175;
	public static final int _EnumONADokiWallPaperItem = 176;
	public static final int _EnumONADokiWallPaperList = 177;
	public static final int _EnumONADokiWallPaperScrollableList = 178;
	public static final int _EnumONADokiFeedCard = 179;
	public static final int _EnumONADokiDaily = 180;
	public static final int _EnumONADokiFeedCardList = 181;
	public static final int _EnumONAActorTitle = 182;
	public static final int _EnumONACommonActorRankList = 183;
	public static final int _EnumONASearchSubjectBannerList = 184;
	public static final int _EnumONASearchSubjectItemList = 185;
	public static final int _EnumONAYooFollowList = 186;
	public static final int _EnumONAYooEmpty = 187;
	public static final int _EnumONAYooRecommendGroup = 188;
	public static final int _EnumONAYooRecommendItem = 189;
	public static final int _EnumONAShortVideoItem = 190;
	public static final int _EnumONADokiFollowStarRankBroadcast = 191;
	public static final int _EnumONATodayRecommendPoster = 192;
	public static final int _EnumONAMileStone = 193;
	public static final int _EnumONADokiFeedPosterList = 194;
	public static final int _EnumONAThemeGalleryPoster = 195;
	public static final int _EnumONAHotDiscuss = 196;
	public static final int _EnumONAThemeCataLog = 197;
	public static final int _EnumONAThemeTitlePoster = 198;
	public static final int _EnumONAQAPrimaryFeed = 199;
	/**
	 * Code elsewhere can compare value() directly with these constants. A check such as x.value()
	 * == _EnumONACoverVideoItem compares 200 with 200 without calling convert at all.
	 */
	public static final int _EnumONACoverVideoItem = 200;
	public static final int _EnumONAShortVideoPosterList = 201;
	public static final int _EnumONAThemeUserActionTitle = 202;
	public static final int _EnumONAUserStudyPoster = 203;
	public static final int _EnumONAKnowledgePayBar = 204;
	public static final int _EnumONAIntroductionPoster = 205;
	public static final int _EnumONAKnowledgeIntroduction = 206;
	public static final int _EnumONADokiLiveBroadcast = 207;
	public static final int _EnumONADokiActivityInfo = 208;
	public static final int _EnumONADokiEmoticonItem = 209;
	public static final int _EnumONADokiEmoticonList = 210;
	public static final int _EnumONADokiStarTheme = 211;
	public static final int _EnumONAVRSSDokiList = 212;
	public static final int _EnumONACirclePicMoreList = 213;
	public static final int _EnumONACircleMsgImage = 214;
	public static final int _EnumONAYooGameListItem = 215;
	public static final int _EnumONADokiCommonFeedCard = 216;
	public static final int _EnumONADokiStarFeedCard = 217;
	public static final int _EnumONADokiStarLiveCard = 218;
	public static final int _EnumONADokiEntertamentNewsCard = 219;
	public static final int _EnumONADokiFansVideoCard = 220;
	public static final int _EnumONADokiStarGroupCard = 221;
	public static final int _EnumONADokiGalleryGroupCard = 222;
	public static final int _EnumONADokiTopTenGroupCard = 223;
	public static final int _EnumONADokiMoreInfoBar = 224;
	public static final int _EnumONADokiCoverCard = 225;
	public static final int _EnumONASearchStarBanner = 226;
	public static final int _EnumONASearchYooList = 227;
	public static final int _EnumONARelatedRecommendImgItem = 228;
	public static final int _EnumONARelatedRecommendImgList = 229;
	public static final int _EnumONADokiVideoCoverCard = 230;
	/**
	 * _EnumONANothing1 takes 231 and, like the entries at 233 and 236, is defined exactly like
	 * every other type: it has a matching instance below, and both convert methods return that
	 * instance for its number or its name.
	 */
	public static final int _EnumONANothing1 = 231;
	public static final int _EnumONAImage = 232;
	public static final int _EnumONANothing2 = 233;
	public static final int _EnumONAHorizonBulletinBoardFeed = 234;
	public static final int _EnumONABrandVideoAdPoster = 235;
	public static final int _EnumONANothing3 = 236;
	public static final int _EnumONADetailsHorizonPosterList = 237;
	public static final int _EnumONAShortStripLongBoard = 238;
	public static final int _EnumONAThemeAdPoster = 239;
	public static final int _EnumONATopicCoverPosterList = 240;
	public static final int _EnumONASearchBrandAdPoster = 241;
	public static final int _EnumONASearchListPoster = 242;
	public static final int _EnumONASearchResultSinglePoster = 243;
	public static final int _EnumONAVideoActivityDetailInfo = 244;
	public static final int _EnumONAVideoItem = 245;
	public static final int _EnumONAHotFeedDiscuss = 246;
	public static final int _EnumONALabelCardPosterList = 247;
	public static final int _EnumONAVNVideoActivityItem = 248;
	public static final int _EnumONAVNUserUploadVideoItem = 249;
	public static final int _EnumONAVNUserVideoDataInfo = 250;
	public static final int _EnumONAInnerAdRecommendBanner = 251;
	public static final int _EnumONADetailsStarPickInfoList = 252;
	public static final int _EnumONAFanCreateList = 253;
	public static final int _EnumONADokiVideoProduce = 254;
	public static final int _EnumONAShortStripLongBoardV2 = 255;
	public static final int _EnumONAStarTopicInfo = 256;
	public static final int _EnumONADokiFeedRelatedStarsList = 257;
	public static final int _EnumONAExceptionTips = 258;
	public static final int _EnumONAOneWeekSignUpPoster = 259;
	public static final int _EnumONAInnerAdRecommendPoster = 260;
	public static final int _EnumONAVideoComingSoon = 261;
	public static final int _EnumONAPhoneMultAttentPoster = 262;
	public static final int _EnumONARankListItem = 263;
	public static final int _EnumONATabsHorizonPosterList = 264;
	public static final int _EnumONAActivityLite = 265;
	/**
	 * _EnumONAOneWeekSignUpPosterV2 is 266, while _EnumONAOneWeekSignUpPoster above is 259. No
	 * arithmetic links a type to the one whose name it extends, so code that wants to treat both
	 * alike must test both numbers.
	 */
	public static final int _EnumONAOneWeekSignUpPosterV2 = 266;
	public static final int _EnumONAIconListWithText = 267;
	public static final int _EnumONAHorizonNavPosterList = 268;
	public static final int _EnumONASearchTwoBanner = 269;
	public static final int _EnumONAHowToHeadPoster = 270;
	public static final int _EnumONAHowToHotWord = 271;
	/**
	 * Int constant names differ from instance names only by the leading underscore.
	 * _EnumONAAdPlaceholderPoster is the int 272, and EnumONAAdPlaceholderPoster below is the
	 * object carrying 272.
	 */
	public static final int _EnumONAAdPlaceholderPoster = 272;
	public static final int _EnumONABrandImageAdPoster = 273;
	public static final int _EnumONAHorizonBulletinBoardAttent = 274;
	public static final int _EnumONAVideoComingSoonList = 275;
	public static final int _EnumONADokiStarList = 276;
	public static final int _EnumONAIntentionLabelList = 277;
	public static final int _EnumONARecommendInsertPosterList = 278;
	public static final int _EnumONAPowerGenerationInfoList = 279;
	public static final int _EnumONAPowerCharacterList = 280;
	public static final int _EnumONADokiTopicCard = 281;
	public static final int _EnumONADokiDiscussCard = 282;
	public static final int _EnumONASearchHandpick = 283;
	public static final int _EnumONAPowerProducerBanner = 284;
	public static final int _EnumONADokiRecommendFollowItem = 285;
	public static final int _EnumONASearchLongVideoList = 286;
	public static final int _EnumONASearchLongVideoMultiList = 287;
	public static final int _EnumONASearchCPList = 288;
	public static final int _EnumONASearchRankNewsItem = 289;
	public static final int _EnumONASearchRankVideoList = 290;
	public static final int _EnumONASearchTitleAction = 291;
	public static final int _EnumONASearchRankLongTilteList = 292;
	public static final int _EnumONASearchCpCard = 293;
	public static final int _EnumONAIntelligentImageList = 294;
	public static final int _EnumONADokiPersonalPageEntry = 295;
	public static final int _EnumONALiveInteractCard = 296;
	/**
	 * 297 is the highest number in the unbroken run that starts at 0. It pairs with
	 * EnumONALiveRoomBottomH5PageEntry, which is built with index 297 and value 297.
	 */
	public static final int _EnumONALiveRoomBottomH5PageEntry = 297;
	/**
	 * The number jumps from 297 to 299 here, so 298 belongs to no type. convert(298) scans all 299
	 * slots without a match and returns null, while convert(299) returns EnumONAMatchVSInfo. A new
	 * type given number 298 would still need a new registry index, because index 298 is already
	 * taken by the last instance.
	 */
	public static final int _EnumONAMatchVSInfo = 299;
	/**
	 * Registry of all instances, indexed by the first constructor argument. Its length, 299, must
	 * equal the number of instances. An index of 299 or more would throw
	 * ArrayIndexOutOfBoundsException inside a constructor and fail class initialisation, leaving
	 * the class unusable. An unused slot would stay null and break the lookups. Java runs static
	 * initialisers in textual order, so this declaration must stay above the instances; if it were
	 * below them, the constructors would find values still null.
	 */
	private static EONAViewType[] values = new EONAViewType[299];
	/**
	 * Instances are built in textual order while the class initialises, each passing its registry
	 * slot, its number and its name. Because this instance sits at index 0, convert(0) matches on
	 * the first comparison. If two instances ever shared an index, the later one would overwrite
	 * the slot, and the earlier one would become unreachable through either convert method while
	 * staying reachable through its field.
	 */
	public static final EONAViewType EnumONAMultPoster = new EONAViewType(0, 0, "EnumONAMultPoster");
	public static final EONAViewType EnumONAGalleryPoster = new EONAViewType(1, 1, "EnumONAGalleryPoster");
	public static final EONAViewType EnumONAPosterTitle = new EONAViewType(2, 2, "EnumONAPosterTitle");
	public static final EONAViewType EnumONASplitLine = new EONAViewType(3, 3, "EnumONASplitLine");
	public static final EONAViewType EnumONAStarList = new EONAViewType(4, 4, "EnumONAStarList");
	public static final EONAViewType EnumONANewsItem = new EONAViewType(5, 5, "EnumONANewsItem");
	public static final EONAViewType EnumONAMatchSchedule = new EONAViewType(6, 6, "EnumONAMatchSchedule");
	public static final EONAViewType EnumONAGrid = new EONAViewType(7, 7, "EnumONAGrid");
	public static final EONAViewType EnumONADetailsVideoCircleShare = new EONAViewType(8, 8, "EnumONADetailsVideoCircleShare");
	public static final EONAViewType EnumONADetailsToolbar = new EONAViewType(9, 9, "EnumONADetailsToolbar");
	public static final EONAViewType EnumONADetailsVideoList = new EONAViewType(10, 10, "EnumONADetailsVideoList");
	public static final EONAViewType EnumONADetailsPosterList = new EONAViewType(11, 11, "EnumONADetailsPosterList");
	public static final EONAViewType EnumONADetailsIntroduction = new EONAViewType(12, 12, "EnumONADetailsIntroduction");
	public static final EONAViewType EnumONACommentWrite = new EONAViewType(13, 13, "EnumONACommentWrite");
	public static final EONAViewType EnumONAHeadPoster = new EONAViewType(14, 14, "EnumONAHeadPoster");
	public static final EONAViewType EnumONASearchPoster = new EONAViewType(15, 15, "EnumONASearchPoster");
	public static final EONAViewType EnumONANoSearchHit = new EONAViewType(16, 16, "EnumONANoSearchHit");
	public static final EONAViewType EnumONABulletinBoard = new EONAViewType(17, 17, "EnumONABulletinBoard");
	public static final EONAViewType EnumONAAppInfo = new EONAViewType(18, 18, "EnumONAAppInfo");
	public static final EONAViewType EnumONAStarIntroduction = new EONAViewType(19, 19, "EnumONAStarIntroduction");
	public static final EONAViewType EnumONAStarNews = new EONAViewType(20, 20, "EnumONAStarNews");
	public static final EONAViewType EnumONAQuoteComment = new EONAViewType(21, 21, "EnumONAQuoteComment");
	/**
	 * The field is final, so the reference cannot be reassigned. The constructor is private and
	 * the class offers no setters, so name and value, here "EnumONASummary" and 22, also never
	 * change after construction.
	 */
	public static final EONAViewType EnumONASummary = new EONAViewType(22, 22, "EnumONASummary");
	public static final EONAViewType EnumONAActorList = new EONAViewType(23, 23, "EnumONAActorList");
	public static final EONAViewType EnumONAPictureWall = new EONAViewType(24, 24, "EnumONAPictureWall");
	public static final EONAViewType EnumONAPursuit = new EONAViewType(25, 25, "EnumONAPursuit");
	public static final EONAViewType EnumONALiveTrailerCountdown = new EONAViewType(26, 26, "EnumONALiveTrailerCountdown");
	public static final EONAViewType EnumONALiveAttent = new EONAViewType(27, 27, "EnumONALiveAttent");
	public static final EONAViewType EnumONALiveAttentNumber = new EONAViewType(28, 28, "EnumONALiveAttentNumber");
	public static final EONAViewType EnumONALiveVIPRights = new EONAViewType(29, 29, "EnumONALiveVIPRights");
	public static final EONAViewType EnumONALiveIntroduction = new EONAViewType(30, 30, "EnumONALiveIntroduction");
	public static final EONAViewType EnumONAVoteRank = new EONAViewType(31, 31, "EnumONAVoteRank");
	public static final EONAViewType EnumONAActorRank = new EONAViewType(32, 32, "EnumONAActorRank");
	public static final EONAViewType EnumONACompeteSchedule = new EONAViewType(33, 33, "EnumONACompeteSchedule");
	public static final EONAViewType EnumONALiveCompeteSchedule = new EONAViewType(34, 34, "EnumONALiveCompeteSchedule");
	public static final EONAViewType EnumONALiveNewsItem = new EONAViewType(35, 35, "EnumONALiveNewsItem");
	public static final EONAViewType EnumONALiveActorNews = new EONAViewType(36, 36, "EnumONALiveActorNews");
	public static final EONAViewType EnumONAProgramItem = new EONAViewType(37, 37, "EnumONAProgramItem");
	public static final EONAViewType EnumONAEnterTip = new EONAViewType(38, 38, "EnumONAEnterTip");
	public static final EONAViewType EnumONAIntroduction = new EONAViewType(39, 39, "EnumONAIntroduction");
	public static final EONAViewType EnumONAGameDownloadItem = new EONAViewType(40, 40, "EnumONAGameDownloadItem");
	public static final EONAViewType EnumONAGameGiftPackItem = new EONAViewType(41, 41, "EnumONAGameGiftPackItem");
	public static final EONAViewType EnumONAGameGiftPackNews = new EONAViewType(42, 42, "EnumONAGameGiftPackNews");
	public static final EONAViewType EnumONAPosterList = new EONAViewType(43, 43, "EnumONAPosterList");
	public static final EONAViewType EnumONASplitSpace = new EONAViewType(44, 44, "EnumONASplitSpace");
	public static final EONAViewType EnumONAGalleryAdPoster = new EONAViewType(45, 45, "EnumONAGalleryAdPoster");
	public static final EONAViewType EnumONADynamicPanel = new EONAViewType(46, 46, "EnumONADynamicPanel");
	public static final EONAViewType EnumONAFanNews = new EONAViewType(47, 47, "EnumONAFanNews");
	public static final EONAViewType EnumONABusinessVoteList = new EONAViewType(48, 48, "EnumONABusinessVoteList");
	public static final EONAViewType EnumONAChinaVoiceList = new EONAViewType(49, 49, "EnumONAChinaVoiceList");
	/**
	 * For every instance up to index 297 the first two arguments are equal, so the slot index
	 * matches the number: values[50] is this instance and its value() is 50.
	 */
	public static final EONAViewType EnumONAVRSSFeed = new EONAViewType(50, 50, "EnumONAVRSSFeed");
	public static final EONAViewType EnumONAPromoteEntry = new EONAViewType(51, 51, "EnumONAPromoteEntry");
	public static final EONAViewType EnumONADiscoveryEntry = new EONAViewType(52, 52, "EnumONADiscoveryEntry");
	public static final EONAViewType EnumONAVRSSGroup = new EONAViewType(53, 53, "EnumONAVRSSGroup");
	public static final EONAViewType EnumONAVideoCard = new EONAViewType(54, 54, "EnumONAVideoCard");
	public static final EONAViewType EnumONAVideoCinema = new EONAViewType(55, 55, "EnumONAVideoCinema");
	public static final EONAViewType EnumONAVideoIntroduction = new EONAViewType(56, 56, "EnumONAVideoIntroduction");
	public static final EONAViewType EnumONAVRSSHeadPoster = new EONAViewType(57, 57, "EnumONAVRSSHeadPoster");
	public static final EONAViewType EnumONAPlaceHolder = new EONAViewType(58, 58, "EnumONAPlaceHolder");
	public static final EONAViewType EnumONACoverIntroduction = new EONAViewType(59, 59, "EnumONACoverIntroduction");
	public static final EONAViewType EnumONAAppList = new EONAViewType(60, 60, "EnumONAAppList");
	public static final EONAViewType EnumONAMultAppPoster = new EONAViewType(61, 61, "EnumONAMultAppPoster");
	public static final EONAViewType EnumONACommunityEntrance = new EONAViewType(62, 62, "EnumONACommunityEntrance");
	public static final EONAViewType EnumONAUserPosterTitle = new EONAViewType(63, 63, "EnumONAUserPosterTitle");
	public static final EONAViewType EnumONATomLiveBoard = new EONAViewType(64, 64, "EnumONATomLiveBoard");
	public static final EONAViewType EnumONAFanNewsWithImgList = new EONAViewType(65, 65, "EnumONAFanNewsWithImgList");
	public static final EONAViewType EnumONAVideoListPlayer = new EONAViewType(66, 66, "EnumONAVideoListPlayer");
	public static final EONAViewType EnumONAVipActionTips = new EONAViewType(67, 67, "EnumONAVipActionTips");
	public static final EONAViewType EnumONAFilmPreViewTicket = new EONAViewType(68, 68, "EnumONAFilmPreViewTicket");
	public static final EONAViewType EnumONAAttentPosterList = new EONAViewType(69, 69, "EnumONAAttentPosterList");
	public static final EONAViewType EnumONALivePreviewBoard = new EONAViewType(70, 70, "EnumONALivePreviewBoard");
	public static final EONAViewType EnumONAFanTuanGrid = new EONAViewType(71, 71, "EnumONAFanTuanGrid");
	public static final EONAViewType EnumONAFanTuanRankList = new EONAViewType(72, 72, "EnumONAFanTuanRankList");
	public static final EONAViewType EnumONAFanTuanFeed = new EONAViewType(73, 73, "EnumONAFanTuanFeed");
	public static final EONAViewType EnumONAFanTuanRankItem = new EONAViewType(74, 74, "EnumONAFanTuanRankItem");
	public static final EONAViewType EnumONAViewShowBox = new EONAViewType(75, 75, "EnumONAViewShowBox");
	public static final EONAViewType EnumONAReward = new EONAViewType(76, 76, "EnumONAReward");
	public static final EONAViewType EnumONAMarketingAttentPosterList = new EONAViewType(77, 77, "EnumONAMarketingAttentPosterList");
	public static final EONAViewType EnumONAIpLimitInfo = new EONAViewType(78, 78, "EnumONAIpLimitInfo");
	public static final EONAViewType EnumONAPromoteList = new EONAViewType(79, 79, "EnumONAPromoteList");
	public static final EONAViewType EnumONALoadMoreAction = new EONAViewType(80, 80, "EnumONALoadMoreAction");
	public static final EONAViewType EnumONAGalleryPosterPager = new EONAViewType(81, 81, "EnumONAGalleryPosterPager");
	public static final EONAViewType EnumONASearchMatch = new EONAViewType(82, 82, "EnumONASearchMatch");
	public static final EONAViewType EnumONANavPosterList = new EONAViewType(83, 83, "EnumONANavPosterList");
	public static final EONAViewType EnumONADetailsVerticalVideoList = new EONAViewType(84, 84, "EnumONADetailsVerticalVideoList");
	public static final EONAViewType EnumONADetailsVerticalPosterList = new EONAViewType(85, 85, "EnumONADetailsVerticalPosterList");
	public static final EONAViewType EnumONABulletinBoardV2 = new EONAViewType(86, 86, "EnumONABulletinBoardV2");
	public static final EONAViewType EnumONAUserActionTitle = new EONAViewType(87, 87, "EnumONAUserActionTitle");
	public static final EONAViewType EnumONAVerticalPosterList = new EONAViewType(88, 88, "EnumONAVerticalPosterList");
	public static final EONAViewType EnumONALastReadPosition = new EONAViewType(89, 89, "EnumONALastReadPosition");
	public static final EONAViewType EnumONAFanTuanSignedList = new EONAViewType(90, 90, "EnumONAFanTuanSignedList");
	public static final EONAViewType EnumONATagDataGroup = new EONAViewType(91, 91, "EnumONATagDataGroup");
	/**
	 * convert(92) compares slots 0 through 91, failing on each, before it matches here at slot 92.
	 * A lookup's cost therefore grows with the position of the match, and a number that matches
	 * nothing costs a full pass of 299 comparisons.
	 */
	public static final EONAViewType EnumONAScoreList = new EONAViewType(92, 92, "EnumONAScoreList");
	public static final EONAViewType EnumONANetworkRed = new EONAViewType(93, 93, "EnumONANetworkRed");
	public static final EONAViewType EnumONAScrollTips = new EONAViewType(94, 94, "EnumONAScrollTips");
	public static final EONAViewType EnumONAEnterPictures = new EONAViewType(95, 95, "EnumONAEnterPictures");
	public static final EONAViewType EnumONAWeiboPoster = new EONAViewType(96, 96, "EnumONAWeiboPoster");
	public static final EONAViewType EnumONAFantuanRecommendStarsEntrance = new EONAViewType(97, 97, "EnumONAFantuanRecommendStarsEntrance");
	public static final EONAViewType EnumONASearchStarList = new EONAViewType(98, 98, "EnumONASearchStarList");
	public static final EONAViewType EnumONASchoolList = new EONAViewType(99, 99, "EnumONASchoolList");
	public static final EONAViewType EnumONAMediaPoster = new EONAViewType(100, 100, "EnumONAMediaPoster");
	public static final EONAViewType EnumONAMultiMediaPoster = new EONAViewType(101, 101, "EnumONAMultiMediaPoster");
	public static final EONAViewType EnumONAStarCommentMediaPoster = new EONAViewType(102, 102, "EnumONAStarCommentMediaPoster");
	public static final EONAViewType EnumONAFantuanRecommendStarsGroup = new EONAViewType(103, 103, "EnumONAFantuanRecommendStarsGroup");
	public static final EONAViewType EnumONAStarMeetList = new EONAViewType(104, 104, "EnumONAStarMeetList");
	public static final EONAViewType EnumONAStarAgenda = new EONAViewType(105, 105, "EnumONAStarAgenda");
	public static final EONAViewType EnumONAStarHotRankInfo = new EONAViewType(106, 106, "EnumONAStarHotRankInfo");
	public static final EONAViewType EnumONADetailsCommentList = new EONAViewType(107, 107, "EnumONADetailsCommentList");
	public static final EONAViewType EnumONAExpandableText = new EONAViewType(108, 108, "EnumONAExpandableText");
	public static final EONAViewType EnumONAVideoTipsIntro = new EONAViewType(109, 109, "EnumONAVideoTipsIntro");
	public static final EONAViewType EnumONAFilmComment = new EONAViewType(110, 110, "EnumONAFilmComment");
	public static final EONAViewType EnumONAFanTuanLatestRankInfo = new EONAViewType(111, 111, "EnumONAFanTuanLatestRankInfo");
	public static final EONAViewType EnumONAClassificationList = new EONAViewType(112, 112, "EnumONAClassificationList");
	public static final EONAViewType EnumONATimeLinePoster = new EONAViewType(113, 113, "EnumONATimeLinePoster");
	public static final EONAViewType EnumONATimeLineTitle = new EONAViewType(114, 114, "EnumONATimeLineTitle");
	/**
	 * convert(String) needs the whole name. "EnumONATex", or "EnumONAText" with a trailing space,
	 * returns null, because equals compares the entire string and trims nothing.
	 */
	public static final EONAViewType EnumONAText = new EONAViewType(115, 115, "EnumONAText");
	public static final EONAViewType EnumONARankItem = new EONAViewType(116, 116, "EnumONARankItem");
	/**
	 * Letter case counts in name lookups. This name has a capital H, so
	 * convert("EnumONAAdPlaceHolder") returns this instance with number 117, while
	 * convert("EnumONAAdPlaceholder") returns null. EnumONAAdPlaceholderPoster at 272 is a
	 * separate type and matches only its own full name.
	 */
	public static final EONAViewType EnumONAAdPlaceHolder = new EONAViewType(117, 117, "EnumONAAdPlaceHolder");
	public static final EONAViewType EnumONAExploreTagList = new EONAViewType(118, 118, "EnumONAExploreTagList");
	public static final EONAViewType EnumONAVRSSInfoFeed = new EONAViewType(119, 119, "EnumONAVRSSInfoFeed");
	public static final EONAViewType EnumONAHorizontalBar = new EONAViewType(120, 120, "EnumONAHorizontalBar");
	public static final EONAViewType EnumONAStarHotTopicsInfo = new EONAViewType(121, 121, "EnumONAStarHotTopicsInfo");
	public static final EONAViewType EnumONAFocusStarNews = new EONAViewType(122, 122, "EnumONAFocusStarNews");
	public static final EONAViewType EnumONAThemePlayer = new EONAViewType(123, 123, "EnumONAThemePlayer");
	public static final EONAViewType EnumONAImageText = new EONAViewType(124, 124, "EnumONAImageText");
	public static final EONAViewType EnumONACompeteScheduleNew = new EONAViewType(125, 125, "EnumONACompeteScheduleNew");
	public static final EONAViewType EnumONAHorizontalList = new EONAViewType(126, 126, "EnumONAHorizontalList");
	public static final EONAViewType EnumONAButtonGroup = new EONAViewType(127, 127, "EnumONAButtonGroup");
	public static final EONAViewType EnumONAGroupSwitch = new EONAViewType(128, 128, "EnumONAGroupSwitch");
	public static final EONAViewType EnumONAMatchScheduleNew = new EONAViewType(129, 129, "EnumONAMatchScheduleNew");
	public static final EONAViewType EnumONALabelList = new EONAViewType(130, 130, "EnumONALabelList");
	public static final EONAViewType EnumONABoldStyleEnterTip = new EONAViewType(131, 131, "EnumONABoldStyleEnterTip");
	public static final EONAViewType EnumONAPrimaryFeed = new EONAViewType(132, 132, "EnumONAPrimaryFeed");
	public static final EONAViewType EnumONASimpleFeed = new EONAViewType(133, 133, "EnumONASimpleFeed");
	public static final EONAViewType EnumONADokiNewsCard = new EONAViewType(134, 134, "EnumONADokiNewsCard");
	public static final EONAViewType EnumONADokiNewsCardList = new EONAViewType(135, 135, "EnumONADokiNewsCardList");
	public static final EONAViewType EnumONAAdPoster = new EONAViewType(136, 136, "EnumONAAdPoster");
	public static final EONAViewType EnumONAVideoAdPoster = new EONAViewType(137, 137, "EnumONAVideoAdPoster");
	public static final EONAViewType EnumONAOptionalText = new EONAViewType(138, 138, "EnumONAOptionalText");
	public static final EONAViewType EnumONAWeeklyShowPoster = new EONAViewType(139, 139, "EnumONAWeeklyShowPoster");
	public static final EONAViewType EnumONAThemeMultiPlayer = new EONAViewType(140, 140, "EnumONAThemeMultiPlayer");
	public static final EONAViewType EnumONASimpleAttentPoster = new EONAViewType(141, 141, "EnumONASimpleAttentPoster");
	public static final EONAViewType EnumONADokiCommonItem = new EONAViewType(142, 142, "EnumONADokiCommonItem");
	public static final EONAViewType EnumONAEmptyPlaceholder = new EONAViewType(143, 143, "EnumONAEmptyPlaceholder");
	public static final EONAViewType EnumONADokiMovementCard = new EONAViewType(144, 144, "EnumONADokiMovementCard");
	public static final EONAViewType EnumONADokiMovementCardList = new EONAViewType(145, 145, "EnumONADokiMovementCardList");
	public static final EONAViewType EnumONADokiMileStoneList = new EONAViewType(146, 146, "EnumONADokiMileStoneList");
	public static final EONAViewType EnumONAEnterTipV2 = new EONAViewType(147, 147, "EnumONAEnterTipV2");
	public static final EONAViewType EnumONADokiRankBroadcast = new EONAViewType(148, 148, "EnumONADokiRankBroadcast");
	public static final EONAViewType EnumONADokiDynamic = new EONAViewType(149, 149, "EnumONADokiDynamic");
	/**
	 * The third argument becomes the name and is written to match the field name, so the text a
	 * caller passes to convert(String) is the field name spelled out. Nothing checks that the two
	 * agree. A misspelt string here would make the type unreachable by name while convert(int)
	 * still found it.
	 */
	public static final EONAViewType EnumONALeftImageRightTextAdPoster = new EONAViewType(150, 150, "EnumONALeftImageRightTextAdPoster");
	public static final EONAViewType EnumONACirclePosterList = new EONAViewType(151, 151, "EnumONACirclePosterList");
	public static final EONAViewType EnumONADokiEntryList = new EONAViewType(152, 152, "EnumONADokiEntryList");
	public static final EONAViewType EnumONADokiPhotoItem = new EONAViewType(153, 153, "EnumONADokiPhotoItem");
	public static final EONAViewType EnumONADokiPhotoList = new EONAViewType(154, 154, "EnumONADokiPhotoList");
	public static final EONAViewType EnumONAAppPullAdPoster = new EONAViewType(155, 155, "EnumONAAppPullAdPoster");
	public static final EONAViewType EnumONARecommendBanner = new EONAViewType(156, 156, "EnumONARecommendBanner");
	public static final EONAViewType EnumONARecommendList = new EONAViewType(157, 157, "EnumONARecommendList");
	public static final EONAViewType EnumONATopicHead = new EONAViewType(158, 158, "EnumONATopicHead");
	public static final EONAViewType EnumONASelfVideoFeed = new EONAViewType(159, 159, "EnumONASelfVideoFeed");
	public static final EONAViewType EnumONAVideoTopicCardList = new EONAViewType(160, 160, "EnumONAVideoTopicCardList");
	public static final EONAViewType EnumONASelfVideoFeedList = new EONAViewType(161, 161, "EnumONASelfVideoFeedList");
	public static final EONAViewType EnumONASearchFilterList = new EONAViewType(162, 162, "EnumONASearchFilterList");
	public static final EONAViewType EnumONASmallVideoItem = new EONAViewType(163, 163, "EnumONASmallVideoItem");
	public static final EONAViewType EnumONARssVerticalVideo = new EONAViewType(164, 164, "EnumONARssVerticalVideo");
	public static final EONAViewType EnumONARssVerticalVideoList = new EONAViewType(165, 165, "EnumONARssVerticalVideoList");
	public static final EONAViewType EnumONAImmersionVideoList = new EONAViewType(166, 166, "EnumONAImmersionVideoList");
	public static final EONAViewType EnumONASmallVideoList = new EONAViewType(167, 167, "EnumONASmallVideoList");
	public static final EONAViewType EnumONASearchRecommendAdPoster = new EONAViewType(168, 168, "EnumONASearchRecommendAdPoster");
	public static final EONAViewType EnumONASpokesPersonRecommend = new EONAViewType(169, 169, "EnumONASpokesPersonRecommend");
	public static final EONAViewType EnumONAVIPLevelEntry = new EONAViewType(170, 170, "EnumONAVIPLevelEntry");
	public static final EONAViewType EnumONARelatedDokiList = new EONAViewType(171, 171, "EnumONARelatedDokiList");
	public static final EONAViewType EnumONATopicCard = new EONAViewType(172, 172, "EnumONATopicCard");
	public static final EONAViewType EnumONATopicCardList = new EONAViewType(173, 173, "EnumONATopicCardList");
	public static final EONAViewType EnumONASearchDokiFeed = new EONAViewType(174, 174, "EnumONASearchDokiFeed");
	public static final EONAViewType EnumONAAdEmptyOrderPoster = new EONAViewType(175, 175, "EnumONAAdEmptyOrderPoster");
	public static final EONAViewType EnumONADokiWallPaperItem = new EONAViewType(176, 176, "EnumONADokiWallPaperItem");
	public static final EONAViewType EnumONADokiWallPaperList = new EONAViewType(177, 177, "EnumONADokiWallPaperList");
	public static final EONAViewType EnumONADokiWallPaperScrollableList = new EONAViewType(178, 178, "EnumONADokiWallPaperScrollableList");
	public static final EONAViewType EnumONADokiFeedCard = new EONAViewType(179, 179, "EnumONADokiFeedCard");
	public static final EONAViewType EnumONADokiDaily = new EONAViewType(180, 180, "EnumONADokiDaily");
	public static final EONAViewType EnumONADokiFeedCardList = new EONAViewType(181, 181, "EnumONADokiFeedCardList");
	public static final EONAViewType EnumONAActorTitle = new EONAViewType(182, 182, "EnumONAActorTitle");
	public static final EONAViewType EnumONACommonActorRankList = new EONAViewType(183, 183, "EnumONACommonActorRankList");
	public static final EONAViewType EnumONASearchSubjectBannerList = new EONAViewType(184, 184, "EnumONASearchSubjectBannerList");
	public static final EONAViewType EnumONASearchSubjectItemList = new EONAViewType(185, 185, "EnumONASearchSubjectItemList");
	public static final EONAViewType EnumONAYooFollowList = new EONAViewType(186, 186, "EnumONAYooFollowList");
	public static final EONAViewType EnumONAYooEmpty = new EONAViewType(187, 187, "EnumONAYooEmpty");
	public static final EONAViewType EnumONAYooRecommendGroup = new EONAViewType(188, 188, "EnumONAYooRecommendGroup");
	public static final EONAViewType EnumONAYooRecommendItem = new EONAViewType(189, 189, "EnumONAYooRecommendItem");
	public static final EONAViewType EnumONAShortVideoItem = new EONAViewType(190, 190, "EnumONAShortVideoItem");
	public static final EONAViewType EnumONADokiFollowStarRankBroadcast = new EONAViewType(191, 191, "EnumONADokiFollowStarRankBroadcast");
	public static final EONAViewType EnumONATodayRecommendPoster = new EONAViewType(192, 192, "EnumONATodayRecommendPoster");
	public static final EONAViewType EnumONAMileStone = new EONAViewType(193, 193, "EnumONAMileStone");
	public static final EONAViewType EnumONADokiFeedPosterList = new EONAViewType(194, 194, "EnumONADokiFeedPosterList");
	public static final EONAViewType EnumONAThemeGalleryPoster = new EONAViewType(195, 195, "EnumONAThemeGalleryPoster");
	public static final EONAViewType EnumONAHotDiscuss = new EONAViewType(196, 196, "EnumONAHotDiscuss");
	public static final EONAViewType EnumONAThemeCataLog = new EONAViewType(197, 197, "EnumONAThemeCataLog");
	public static final EONAViewType EnumONAThemeTitlePoster = new EONAViewType(198, 198, "EnumONAThemeTitlePoster");
	public static final EONAViewType EnumONAQAPrimaryFeed = new EONAViewType(199, 199, "EnumONAQAPrimaryFeed");
	/**
	 * If two instances were given the same number, convert(int) would return the one at the lower
	 * index and never the other, because the scan stops at its first match. Each number from 0 to
	 * 297, plus 299, is used by exactly one instance here, 200 included.
	 */
	public static final EONAViewType EnumONACoverVideoItem = new EONAViewType(200, 200, "EnumONACoverVideoItem");
	public static final EONAViewType EnumONAShortVideoPosterList = new EONAViewType(201, 201, "EnumONAShortVideoPosterList");
	public static final EONAViewType EnumONAThemeUserActionTitle = new EONAViewType(202, 202, "EnumONAThemeUserActionTitle");
	public static final EONAViewType EnumONAUserStudyPoster = new EONAViewType(203, 203, "EnumONAUserStudyPoster");
	public static final EONAViewType EnumONAKnowledgePayBar = new EONAViewType(204, 204, "EnumONAKnowledgePayBar");
	public static final EONAViewType EnumONAIntroductionPoster = new EONAViewType(205, 205, "EnumONAIntroductionPoster");
	public static final EONAViewType EnumONAKnowledgeIntroduction = new EONAViewType(206, 206, "EnumONAKnowledgeIntroduction");
	public static final EONAViewType EnumONADokiLiveBroadcast = new EONAViewType(207, 207, "EnumONADokiLiveBroadcast");
	public static final EONAViewType EnumONADokiActivityInfo = new EONAViewType(208, 208, "EnumONADokiActivityInfo");
	public static final EONAViewType EnumONADokiEmoticonItem = new EONAViewType(209, 209, "EnumONADokiEmoticonItem");
	public static final EONAViewType EnumONADokiEmoticonList = new EONAViewType(210, 210, "EnumONADokiEmoticonList");
	public static final EONAViewType EnumONADokiStarTheme = new EONAViewType(211, 211, "EnumONADokiStarTheme");
	public static final EONAViewType EnumONAVRSSDokiList = new EONAViewType(212, 212, "EnumONAVRSSDokiList");
	public static final EONAViewType EnumONACirclePicMoreList = new EONAViewType(213, 213, "EnumONACirclePicMoreList");
	public static final EONAViewType EnumONACircleMsgImage = new EONAViewType(214, 214, "EnumONACircleMsgImage");
	public static final EONAViewType EnumONAYooGameListItem = new EONAViewType(215, 215, "EnumONAYooGameListItem");
	public static final EONAViewType EnumONADokiCommonFeedCard = new EONAViewType(216, 216, "EnumONADokiCommonFeedCard");
	public static final EONAViewType EnumONADokiStarFeedCard = new EONAViewType(217, 217, "EnumONADokiStarFeedCard");
	public static final EONAViewType EnumONADokiStarLiveCard = new EONAViewType(218, 218, "EnumONADokiStarLiveCard");
	public static final EONAViewType EnumONADokiEntertamentNewsCard = new EONAViewType(219, 219, "EnumONADokiEntertamentNewsCard");
	public static final EONAViewType EnumONADokiFansVideoCard = new EONAViewType(220, 220, "EnumONADokiFansVideoCard");
	public static final EONAViewType EnumONADokiStarGroupCard = new EONAViewType(221, 221, "EnumONADokiStarGroupCard");
	public static final EONAViewType EnumONADokiGalleryGroupCard = new EONAViewType(222, 222, "EnumONADokiGalleryGroupCard");
	public static final EONAViewType EnumONADokiTopTenGroupCard = new EONAViewType(223, 223, "EnumONADokiTopTenGroupCard");
	public static final EONAViewType EnumONADokiMoreInfoBar = new EONAViewType(224, 224, "EnumONADokiMoreInfoBar");
	public static final EONAViewType EnumONADokiCoverCard = new EONAViewType(225, 225, "EnumONADokiCoverCard");
	public static final EONAViewType EnumONASearchStarBanner = new EONAViewType(226, 226, "EnumONASearchStarBanner");
	public static final EONAViewType EnumONASearchYooList = new EONAViewType(227, 227, "EnumONASearchYooList");
	public static final EONAViewType EnumONARelatedRecommendImgItem = new EONAViewType(228, 228, "EnumONARelatedRecommendImgItem");
	public static final EONAViewType EnumONARelatedRecommendImgList = new EONAViewType(229, 229, "EnumONARelatedRecommendImgList");
	public static final EONAViewType EnumONADokiVideoCoverCard = new EONAViewType(230, 230, "EnumONADokiVideoCoverCard");
	/**
	 * EnumONANothing1, EnumONANothing2 and EnumONANothing3 fill slots 231, 233 and 236 like the
	 * rest. Removing any of them without renumbering every later index and shrinking the array
	 * would leave a null slot that both convert methods dereference.
	 */
	public static final EONAViewType EnumONANothing1 = new EONAViewType(231, 231, "EnumONANothing1");
	public static final EONAViewType EnumONAImage = new EONAViewType(232, 232, "EnumONAImage");
	public static final EONAViewType EnumONANothing2 = new EONAViewType(233, 233, "EnumONANothing2");
	public static final EONAViewType EnumONAHorizonBulletinBoardFeed = new EONAViewType(234, 234, "EnumONAHorizonBulletinBoardFeed");
	public static final EONAViewType EnumONABrandVideoAdPoster = new EONAViewType(235, 235, "EnumONABrandVideoAdPoster");
	public static final EONAViewType EnumONANothing3 = new EONAViewType(236, 236, "EnumONANothing3");
	public static final EONAViewType EnumONADetailsHorizonPosterList = new EONAViewType(237, 237, "EnumONADetailsHorizonPosterList");
	/**
	 * convert("EnumONAShortStripLongBoard") returns this instance, number 238, and not
	 * EnumONAShortStripLongBoardV2 at 255, because names are compared whole. The two names share a
	 * prefix, but nothing else in this class relates them.
	 */
	public static final EONAViewType EnumONAShortStripLongBoard = new EONAViewType(238, 238, "EnumONAShortStripLongBoard");
	public static final EONAViewType EnumONAThemeAdPoster = new EONAViewType(239, 239, "EnumONAThemeAdPoster");
	public static final EONAViewType EnumONATopicCoverPosterList = new EONAViewType(240, 240, "EnumONATopicCoverPosterList");
	public static final EONAViewType EnumONASearchBrandAdPoster = new EONAViewType(241, 241, "EnumONASearchBrandAdPoster");
	public static final EONAViewType EnumONASearchListPoster = new EONAViewType(242, 242, "EnumONASearchListPoster");
	public static final EONAViewType EnumONASearchResultSinglePoster = new EONAViewType(243, 243, "EnumONASearchResultSinglePoster");
	public static final EONAViewType EnumONAVideoActivityDetailInfo = new EONAViewType(244, 244, "EnumONAVideoActivityDetailInfo");
	public static final EONAViewType EnumONAVideoItem = new EONAViewType(245, 245, "EnumONAVideoItem");
	public static final EONAViewType EnumONAHotFeedDiscuss = new EONAViewType(246, 246, "EnumONAHotFeedDiscuss");
	public static final EONAViewType EnumONALabelCardPosterList = new EONAViewType(247, 247, "EnumONALabelCardPosterList");
	public static final EONAViewType EnumONAVNVideoActivityItem = new EONAViewType(248, 248, "EnumONAVNVideoActivityItem");
	public static final EONAViewType EnumONAVNUserUploadVideoItem = new EONAViewType(249, 249, "EnumONAVNUserUploadVideoItem");
	public static final EONAViewType EnumONAVNUserVideoDataInfo = new EONAViewType(250, 250, "EnumONAVNUserVideoDataInfo");
	public static final EONAViewType EnumONAInnerAdRecommendBanner = new EONAViewType(251, 251, "EnumONAInnerAdRecommendBanner");
	public static final EONAViewType EnumONADetailsStarPickInfoList = new EONAViewType(252, 252, "EnumONADetailsStarPickInfoList");
	public static final EONAViewType EnumONAFanCreateList = new EONAViewType(253, 253, "EnumONAFanCreateList");
	public static final EONAViewType EnumONADokiVideoProduce = new EONAViewType(254, 254, "EnumONADokiVideoProduce");
	public static final EONAViewType EnumONAShortStripLongBoardV2 = new EONAViewType(255, 255, "EnumONAShortStripLongBoardV2");
	public static final EONAViewType EnumONAStarTopicInfo = new EONAViewType(256, 256, "EnumONAStarTopicInfo");
	public static final EONAViewType EnumONADokiFeedRelatedStarsList = new EONAViewType(257, 257, "EnumONADokiFeedRelatedStarsList");
	public static final EONAViewType EnumONAExceptionTips = new EONAViewType(258, 258, "EnumONAExceptionTips");
	public static final EONAViewType EnumONAOneWeekSignUpPoster = new EONAViewType(259, 259, "EnumONAOneWeekSignUpPoster");
	public static final EONAViewType EnumONAInnerAdRecommendPoster = new EONAViewType(260, 260, "EnumONAInnerAdRecommendPoster");
	public static final EONAViewType EnumONAVideoComingSoon = new EONAViewType(261, 261, "EnumONAVideoComingSoon");
	public static final EONAViewType EnumONAPhoneMultAttentPoster = new EONAViewType(262, 262, "EnumONAPhoneMultAttentPoster");
	public static final EONAViewType EnumONARankListItem = new EONAViewType(263, 263, "EnumONARankListItem");
	public static final EONAViewType EnumONATabsHorizonPosterList = new EONAViewType(264, 264, "EnumONATabsHorizonPosterList");
	public static final EONAViewType EnumONAActivityLite = new EONAViewType(265, 265, "EnumONAActivityLite");
	public static final EONAViewType EnumONAOneWeekSignUpPosterV2 = new EONAViewType(266, 266, "EnumONAOneWeekSignUpPosterV2");
	public static final EONAViewType EnumONAIconListWithText = new EONAViewType(267, 267, "EnumONAIconListWithText");
	public static final EONAViewType EnumONAHorizonNavPosterList = new EONAViewType(268, 268, "EnumONAHorizonNavPosterList");
	public static final EONAViewType EnumONASearchTwoBanner = new EONAViewType(269, 269, "EnumONASearchTwoBanner");
	public static final EONAViewType EnumONAHowToHeadPoster = new EONAViewType(270, 270, "EnumONAHowToHeadPoster");
	public static final EONAViewType EnumONAHowToHotWord = new EONAViewType(271, 271, "EnumONAHowToHotWord");
	public static final EONAViewType EnumONAAdPlaceholderPoster = new EONAViewType(272, 272, "EnumONAAdPlaceholderPoster");
	public static final EONAViewType EnumONABrandImageAdPoster = new EONAViewType(273, 273, "EnumONABrandImageAdPoster");
	public static final EONAViewType EnumONAHorizonBulletinBoardAttent = new EONAViewType(274, 274, "EnumONAHorizonBulletinBoardAttent");
	public static final EONAViewType EnumONAVideoComingSoonList = new EONAViewType(275, 275, "EnumONAVideoComingSoonList");
	public static final EONAViewType EnumONADokiStarList = new EONAViewType(276, 276, "EnumONADokiStarList");
	public static final EONAViewType EnumONAIntentionLabelList = new EONAViewType(277, 277, "EnumONAIntentionLabelList");
	public static final EONAViewType EnumONARecommendInsertPosterList = new EONAViewType(278, 278, "EnumONARecommendInsertPosterList");
	public static final EONAViewType EnumONAPowerGenerationInfoList = new EONAViewType(279, 279, "EnumONAPowerGenerationInfoList");
	public static final EONAViewType EnumONAPowerCharacterList = new EONAViewType(280, 280, "EnumONAPowerCharacterList");
	public static final EONAViewType EnumONADokiTopicCard = new EONAViewType(281, 281, "EnumONADokiTopicCard");
	public static final EONAViewType EnumONADokiDiscussCard = new EONAViewType(282, 282, "EnumONADokiDiscussCard");
	public static final EONAViewType EnumONASearchHandpick = new EONAViewType(283, 283, "EnumONASearchHandpick");
	public static final EONAViewType EnumONAPowerProducerBanner = new EONAViewType(284, 284, "EnumONAPowerProducerBanner");
	public static final EONAViewType EnumONADokiRecommendFollowItem = new EONAViewType(285, 285, "EnumONADokiRecommendFollowItem");
	public static final EONAViewType EnumONASearchLongVideoList = new EONAViewType(286, 286, "EnumONASearchLongVideoList");
	public static final EONAViewType EnumONASearchLongVideoMultiList = new EONAViewType(287, 287, "EnumONASearchLongVideoMultiList");
	public static final EONAViewType EnumONASearchCPList = new EONAViewType(288, 288, "EnumONASearchCPList");
	public static final EONAViewType EnumONASearchRankNewsItem = new EONAViewType(289, 289, "EnumONASearchRankNewsItem");
	public static final EONAViewType EnumONASearchRankVideoList = new EONAViewType(290, 290, "EnumONASearchRankVideoList");
	public static final EONAViewType EnumONASearchTitleAction = new EONAViewType(291, 291, "EnumONASearchTitleAction");
	/**
	 * Name lookups need the stored spelling exactly as written, "EnumONASearchRankLongTilteList",
	 * for convert(String) to return this instance with number 292.
	 */
	public static final EONAViewType EnumONASearchRankLongTilteList = new EONAViewType(292, 292, "EnumONASearchRankLongTilteList");
	public static final EONAViewType EnumONASearchCpCard = new EONAViewType(293, 293, "EnumONASearchCpCard");
	public static final EONAViewType EnumONAIntelligentImageList = new EONAViewType(294, 294, "EnumONAIntelligentImageList");
	public static final EONAViewType EnumONADokiPersonalPageEntry = new EONAViewType(295, 295, "EnumONADokiPersonalPageEntry");
	public static final EONAViewType EnumONALiveInteractCard = new EONAViewType(296, 296, "EnumONALiveInteractCard");
	/**
	 * This is the last instance whose slot index equals its number, 297. The values array is
	 * private, so callers cannot index it directly; they go through convert, which compares
	 * numbers and does not rely on index and number being equal.
	 */
	public static final EONAViewType EnumONALiveRoomBottomH5PageEntry = new EONAViewType(297, 297, "EnumONALiveRoomBottomH5PageEntry");
	/**
	 * This is the only instance whose index and number differ: it fills slot 298, the last one,
	 * while carrying number 299 to match _EnumONAMatchVSInfo. Because convert(int) compares
	 * value() rather than using the number as an index, convert(299) still finds it on the final
	 * comparison of the scan. Reading values[299] directly would be out of range for a 299-slot
	 * array.
	 */
	public static final EONAViewType EnumONAMatchVSInfo = new EONAViewType(298, 299, "EnumONAMatchVSInfo");
	/**
	 * Name returned by toString and matched by convert(String). The constructor overwrites this
	 * initial value, and the constructor is the only way an instance is created, so no registered
	 * instance keeps the initial value.
	 */
	private String name = new String();
	/**
	 * Number returned by value(). The initial 0 is overwritten by the constructor, so only
	 * EnumONAMultPoster ends up with 0, because it is passed 0.
	 */
	private int value = 0;

	/**
	 * Private, so the instances declared above are the only ones this code constructs. The index
	 * argument picks the registry slot and the value argument sets the number. Keeping the two
	 * separate lets the slots stay dense while numbers skip, as EnumONAMatchVSInfo shows with slot
	 * 298 and number 299.
	 */
	private EONAViewType(int index, int value, String name)
	{
		// Both fields are assigned before the instance is placed in the registry, so any later
		// read through values sees the final name and number.
		this.name = name;
		// These two assignments are the only writes to the instance fields after their
		// initialisers, and each runs once per instance.
		this.value = value;
		// Registration happens inside static initialisation, which the JVM runs once while holding
		// the class's initialisation lock. The registry is therefore fully populated before
		// another thread can call convert. Nothing checks whether the slot is already taken, so a
		// repeated index would overwrite it without error.
		values[index] = this;
	}

	/**
	 * Maps a number to its instance by a linear search over the registry in slot order, returning
	 * the first instance whose value() equals the argument. For example, convert(7) checks slots 0
	 * through 6 and returns EnumONAGrid at slot 7. convert(-1) or convert(300) matches nothing and
	 * returns null.
	 */
	public static EONAViewType convert(int value)
	{
		// The bound is the array length, 299, not the largest number, so the loop covers every
		// slot, including slot 298 where the number 299 lives.
		for (int i = 0; i < values.length; ++i)
		{
			// value() is called on each slot without a null check. This relies on every slot
			// having been filled by a constructor; a null slot would throw NullPointerException
			// for every lookup whose scan reaches it.
			if (values[i].value() == value)
			{
				// Returns the shared instance itself, so callers can compare results with ==
				// against the public fields: convert(7) == EnumONAGrid is true.
				return values[i];
			}
		}
		// Reached only when no slot matched, for example 298 or any negative number. Callers must
		// check for null before calling value() or toString() on the result.
		return null;
	}

	/**
	 * Returns the name given to the constructor, which is also what convert(String) compares
	 * against. Because each name here is distinct, convert(x.toString()) returns x for every
	 * registered instance.
	 */
	@Override
	public String toString()
	{
		return name;
	}

	/**
	 * Returns the type's number, which matches the int constant of the same name.
	 * EnumONAMatchVSInfo.value() is 299, not its slot 298.
	 */
	public int value()
	{
		return value;
	}
	
	/**
	 * Maps a name to its instance using the same linear scan as convert(int): it compares each
	 * slot's toString() with the argument and returns the first exact match, or null.
	 * convert("EnumONAGrid") returns the instance with value 7. A null argument matches nothing,
	 * because equals(null) is false, so it returns null after checking all 299 slots.
	 */
	public static EONAViewType convert(String str)
	{
		// Scanning goes in slot order, so if two instances ever shared a name, the one in the
		// lower slot would always be returned and the other could only be reached by number.
		for (int i = 0; i < values.length; ++i)
		{
			// equals is called on the stored name, never on str, so a null str cannot throw here.
			// Each stored name is a non-null literal passed by a constructor.
			if (values[i].toString().equals(str))
			{
				// Names and numbers are each unique here, so
				// convert(convert("EnumONAGrid").value()) yields the same instance the name lookup
				// found.
				return values[i];
			}
		}
		// Also returned for the int constant names with their leading underscore, such as
		// "_EnumONAGrid", because only the instance names are stored.
		return null;
	}

}
