/*
 * Defines a closed set of named command constants and maps an int code or a name back to its
 * constant. Each constant pairs a position in a private table with an int code and a name. The
 * static int fields hold the raw codes, and each static instance wraps one of them. Every
 * constructor call registers its instance in __values at its position, and both lookups scan that
 * table in position order, returning null when nothing matches.
 */
package com.tencent.videolite.android.datamodel.litejce;

import java.io.Serializable;

public final class QQVideoJCECmd implements Serializable {

    /**
     * Lookup table indexed by each constant's position argument. It is declared before the
     * instances, so static initialisation creates the array first; if it were moved below them,
     * the first constructor would write into a null array. Its length must be raised when a
     * constant with a new position is added, because a position of 57 or more throws
     * ArrayIndexOutOfBoundsException while the class initialises.
     */
    private static QQVideoJCECmd[] __values = new QQVideoJCECmd [57];
    /**
     * Raw int codes, listed alphabetically. They are the values that value() returns and that
     * convert(int) matches, and the instance fields below refer to them by name. Each code here is
     * distinct, which keeps convert(int) one-to-one.
     */
    public static final int _AccountPlayPermission = 24194;
    public static final int _AiSeeRsaEncrypt = 23875;
    public static final int _AppNewInstallConfig = 24763;
    public static final int _AppUpdate = 60214;
    public static final int _BindInvitationCode = 24854;
    public static final int _ChannelList = 65070;
    public static final int _CheckBindAccount = 60243;
    public static final int _CheckDownloadCopyright = 59985;
    public static final int _CheckInvitationCode = 24853;
    public static final int _CollectVideo = 25446;
    public static final int _CommonConfig = 60406;
    public static final int _DetailCoverList = 65162;
    public static final int _DetailVideoList = 65161;
    public static final int _FastSearch = 23968;
    public static final int _FeedList = 65094;
    public static final int _File = 65396;
    public static final int _GetCacheList = 24002;
    public static final int _GetCloudBucketConfig = 63482;
    public static final int _GetCommonSwitch = 25297;
    public static final int _GetTicketList = 59571;
    public static final int _GetVideoCollectionList = 25445;
    public static final int _GetVideoPayInfo = 59568;
    public static final int _HomeActivities = 24850;
    public static final int _HomeActivitiesHadShown = 24851;
    public static final int _IndexSearchActivities = 24852;
    public static final int _NewGetVideoPayInfo = 24190;
    public static final int _NewLogin = 59986;
    public static final int _NewLogout = 59988;
    public static final int _NewRefreshToken = 59987;
    public static final int _OneWeekSignUp = 24369;
    public static final int _PriceCloud = 59569;
    public static final int _PriceCloudV2 = 24161;
    public static final int _QQOpenIdConvert = 24948;
    public static final int _Search = 65097;
    public static final int _SearchRank = 23963;
    public static final int _SearchSmart = 65098;
    public static final int _SecondaryFeedList = 65231;
    public static final int _SetCommonSwitch = 25296;
    public static final int _ShareItemDetail = 24495;
    public static final int _ShareSuccessResult = 25362;
    public static final int _ShortVideoFeedList = 24945;
    public static final int _ShortVideoLike = 25370;
    public static final int _StGuidGet = 57728;
    public static final int _TicketTrade = 59572;
    public static final int _UserCenterActivities = 25375;
    public static final int _UserInterest = 25292;
    public static final int _VideoConfig = 24769;
    public static final int _VideoDetails = 65160;
    public static final int _VideoList = 23964;
    public static final int _VipActivityClipboard = 25325;
    public static final int _VipActivityConfig = 60748;
    public static final int _VipActivityQualification = 25290;
    public static final int _VipUserInfo = 59567;
    public static final int _WatchRecordDeleteV1 = 23735;
    public static final int _WatchRecordListV1 = 23733;
    public static final int _WatchRecordPostersV1 = 23736;
    public static final int _WatchRecordUploadV1 = 23734;

    /**
     * Positions run from 0 to 56 with no gaps, one per slot in __values, and each name string
     * equals its field name, which convert(String) relies on. Construction follows declaration
     * order, so StGuidGet is registered first and GetCommonSwitch last.
     */
    public static final QQVideoJCECmd StGuidGet = new QQVideoJCECmd(0, _StGuidGet, "StGuidGet");
    public static final QQVideoJCECmd ChannelList = new QQVideoJCECmd(1, _ChannelList, "ChannelList");
    public static final QQVideoJCECmd FeedList = new QQVideoJCECmd(2, _FeedList, "FeedList");
    public static final QQVideoJCECmd Search = new QQVideoJCECmd(3, _Search, "Search");
    public static final QQVideoJCECmd SearchSmart = new QQVideoJCECmd(4, _SearchSmart, "SearchSmart");
    public static final QQVideoJCECmd VideoDetails = new QQVideoJCECmd(5, _VideoDetails, "VideoDetails");
    public static final QQVideoJCECmd DetailVideoList = new QQVideoJCECmd(6, _DetailVideoList, "DetailVideoList");
    public static final QQVideoJCECmd DetailCoverList = new QQVideoJCECmd(7, _DetailCoverList, "DetailCoverList");
    public static final QQVideoJCECmd SecondaryFeedList = new QQVideoJCECmd(8, _SecondaryFeedList, "SecondaryFeedList");
    public static final QQVideoJCECmd GetCloudBucketConfig = new QQVideoJCECmd(9, _GetCloudBucketConfig, "GetCloudBucketConfig");
    public static final QQVideoJCECmd NewRefreshToken = new QQVideoJCECmd(10, _NewRefreshToken, "NewRefreshToken");
    public static final QQVideoJCECmd NewLogin = new QQVideoJCECmd(11, _NewLogin, "NewLogin");
    public static final QQVideoJCECmd NewLogout = new QQVideoJCECmd(12, _NewLogout, "NewLogout");
    public static final QQVideoJCECmd VipUserInfo = new QQVideoJCECmd(13, _VipUserInfo, "VipUserInfo");
    public static final QQVideoJCECmd AppUpdate = new QQVideoJCECmd(14, _AppUpdate, "AppUpdate");
    public static final QQVideoJCECmd WatchRecordListV1 = new QQVideoJCECmd(15, _WatchRecordListV1, "WatchRecordListV1");
    public static final QQVideoJCECmd WatchRecordUploadV1 = new QQVideoJCECmd(16, _WatchRecordUploadV1, "WatchRecordUploadV1");
    public static final QQVideoJCECmd WatchRecordPostersV1 = new QQVideoJCECmd(17, _WatchRecordPostersV1, "WatchRecordPostersV1");
    public static final QQVideoJCECmd GetVideoPayInfo = new QQVideoJCECmd(18, _GetVideoPayInfo, "GetVideoPayInfo");
    public static final QQVideoJCECmd GetTicketList = new QQVideoJCECmd(19, _GetTicketList, "GetTicketList");
    public static final QQVideoJCECmd TicketTrade = new QQVideoJCECmd(20, _TicketTrade, "TicketTrade");
    public static final QQVideoJCECmd CheckBindAccount = new QQVideoJCECmd(21, _CheckBindAccount, "CheckBindAccount");
    public static final QQVideoJCECmd VipActivityConfig = new QQVideoJCECmd(22, _VipActivityConfig, "VipActivityConfig");
    public static final QQVideoJCECmd AiSeeRsaEncrypt = new QQVideoJCECmd(23, _AiSeeRsaEncrypt, "AiSeeRsaEncrypt");
    public static final QQVideoJCECmd PriceCloud = new QQVideoJCECmd(24, _PriceCloud, "PriceCloud");
    public static final QQVideoJCECmd SearchRank = new QQVideoJCECmd(25, _SearchRank, "SearchRank");
    public static final QQVideoJCECmd VideoList = new QQVideoJCECmd(26, _VideoList, "VideoList");
    public static final QQVideoJCECmd FastSearch = new QQVideoJCECmd(27, _FastSearch, "FastSearch");
    public static final QQVideoJCECmd CheckDownloadCopyright = new QQVideoJCECmd(28, _CheckDownloadCopyright, "CheckDownloadCopyright");
    public static final QQVideoJCECmd GetCacheList = new QQVideoJCECmd(29, _GetCacheList, "GetCacheList");
    public static final QQVideoJCECmd AccountPlayPermission = new QQVideoJCECmd(30, _AccountPlayPermission, "AccountPlayPermission");
    public static final QQVideoJCECmd OneWeekSignUp = new QQVideoJCECmd(31, _OneWeekSignUp, "OneWeekSignUp");
    public static final QQVideoJCECmd WatchRecordDeleteV1 = new QQVideoJCECmd(32, _WatchRecordDeleteV1, "WatchRecordDeleteV1");
    public static final QQVideoJCECmd ShareItemDetail = new QQVideoJCECmd(33, _ShareItemDetail, "ShareItemDetail");
    public static final QQVideoJCECmd CommonConfig = new QQVideoJCECmd(34, _CommonConfig, "CommonConfig");
    public static final QQVideoJCECmd AppNewInstallConfig = new QQVideoJCECmd(35, _AppNewInstallConfig, "AppNewInstallConfig");
    public static final QQVideoJCECmd VideoConfig = new QQVideoJCECmd(36, _VideoConfig, "VideoConfig");
    public static final QQVideoJCECmd BindInvitationCode = new QQVideoJCECmd(37, _BindInvitationCode, "BindInvitationCode");
    public static final QQVideoJCECmd CheckInvitationCode = new QQVideoJCECmd(38, _CheckInvitationCode, "CheckInvitationCode");
    public static final QQVideoJCECmd IndexSearchActivities = new QQVideoJCECmd(39, _IndexSearchActivities, "IndexSearchActivities");
    public static final QQVideoJCECmd HomeActivitiesHadShown = new QQVideoJCECmd(40, _HomeActivitiesHadShown, "HomeActivitiesHadShown");
    public static final QQVideoJCECmd HomeActivities = new QQVideoJCECmd(41, _HomeActivities, "HomeActivities");
    public static final QQVideoJCECmd PriceCloudV2 = new QQVideoJCECmd(42, _PriceCloudV2, "PriceCloudV2");
    public static final QQVideoJCECmd ShortVideoFeedList = new QQVideoJCECmd(43, _ShortVideoFeedList, "ShortVideoFeedList");
    public static final QQVideoJCECmd QQOpenIdConvert = new QQVideoJCECmd(44, _QQOpenIdConvert, "QQOpenIdConvert");
    public static final QQVideoJCECmd File = new QQVideoJCECmd(45, _File, "File");
    public static final QQVideoJCECmd UserInterest = new QQVideoJCECmd(46, _UserInterest, "UserInterest");
    public static final QQVideoJCECmd NewGetVideoPayInfo = new QQVideoJCECmd(47, _NewGetVideoPayInfo, "NewGetVideoPayInfo");
    public static final QQVideoJCECmd VipActivityQualification = new QQVideoJCECmd(48, _VipActivityQualification, "VipActivityQualification");
    public static final QQVideoJCECmd VipActivityClipboard = new QQVideoJCECmd(49, _VipActivityClipboard, "VipActivityClipboard");
    public static final QQVideoJCECmd ShareSuccessResult = new QQVideoJCECmd(50, _ShareSuccessResult, "ShareSuccessResult");
    public static final QQVideoJCECmd ShortVideoLike = new QQVideoJCECmd(51, _ShortVideoLike, "ShortVideoLike");
    public static final QQVideoJCECmd UserCenterActivities = new QQVideoJCECmd(52, _UserCenterActivities, "UserCenterActivities");
    public static final QQVideoJCECmd GetVideoCollectionList = new QQVideoJCECmd(53, _GetVideoCollectionList, "GetVideoCollectionList");
    public static final QQVideoJCECmd CollectVideo = new QQVideoJCECmd(54, _CollectVideo, "CollectVideo");
    public static final QQVideoJCECmd SetCommonSwitch = new QQVideoJCECmd(55, _SetCommonSwitch, "SetCommonSwitch");
    public static final QQVideoJCECmd GetCommonSwitch = new QQVideoJCECmd(56, _GetCommonSwitch, "GetCommonSwitch");
    /**
     * Set only by the constructor and never changed afterwards; they back value() and toString().
     */
    private int __value;
    /**
     * The new String() initialiser runs before the constructor body, which then replaces it with
     * the given name, so each constant ends up holding its own name.
     */
    private String __T = new String();

    /**
     * Private, so the only instances are the static constants above. Storing this into __values
     * during construction makes the constant visible to both convert methods. The index is not
     * kept as a field, so it cannot be read back later.
     */
    private QQVideoJCECmd(int index, int value, String name) {
        this.__T = name;
        __values[index] = this;
        this.__value = value;
    }

    /**
     * Scans __values from position 0 upward and returns the first constant whose code equals
     * value, or null when none does. For example, convert(24161) walks past positions 0 to 41 and
     * returns PriceCloudV2 at position 42, while convert(0) returns null because no code is 0. If
     * two constants ever shared a code, the one at the lower position would win.
     */
    public static QQVideoJCECmd convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches by exact, case-sensitive name through toString(), in the same position order, and
     * returns null when nothing matches. convert("PriceCloudV2") returns the same constant as
     * convert(24161), while "pricecloudv2" gives null. A null name also gives null, because
     * String.equals(null) is false.
     */
    public static QQVideoJCECmd convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns the raw code, for example 59569 for PriceCloud, which convert(int) maps back to the
     * same instance.
     */
    public int value() {
        return this.__value;
    }

    /**
     * Returns the name given at construction. Because the names are distinct,
     * convert(x.toString()) yields x for each constant.
     */
    @Override
    public String toString() {
        return this.__T;
    }
}
