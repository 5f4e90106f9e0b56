/*
 * Converts pay messages between two parallel model families. toRequestStruct turns a metadata
 * request into the matching litejce JceStruct that gets sent, and toResponseObject turns a
 * returned litejce response back into the metadata response class with the same simple name. Each
 * public entry point tests the argument's type with instanceof and calls one private converter per
 * message type; null or unrecognised input yields null. Every converter builds a fresh target
 * object and assigns fields one by one, and small helpers convert nested actions, action bars and
 * copywriting. Nothing is stored between calls, so all methods are static and can be called in any
 * order.
 */
package com.tencent.videolite.android.pay;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.pay.metadata.CheckBindAccountRequest;
import com.tencent.qqlive.pay.metadata.GetTicketListRequest;
import com.tencent.qqlive.pay.metadata.PriceCloudRequest;
import com.tencent.qqlive.pay.metadata.TicketTradeRequest;
import com.tencent.qqlive.pay.metadata.VipSupplementaryInfo;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.pay.metadata.VipUserInfoRequest;
import com.tencent.qqlive.pay.metadata.VisitorUserInfo;
import com.tencent.qqlive.paylogic.metadata.ActionBarInfo;
import com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightRequest;
import com.tencent.qqlive.ona.protocol.jce.CoverPrice;
import com.tencent.qqlive.paylogic.metadata.GetVideoPayInfoRequest;
import com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoRequest;
import com.tencent.qqlive.paylogic.metadata.PlayerPayViewVNJSONInfo;
import com.tencent.qqlive.paylogic.metadata.PlayerTopTipsInfo;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ActionCompat;
import com.tencent.videolite.android.datamodel.litejce.CheckBindAccountResponse;
import com.tencent.videolite.android.datamodel.litejce.CheckDownloadCopyrightResponse;
import com.tencent.videolite.android.datamodel.litejce.DialogViewCopyWriting;
import com.tencent.videolite.android.datamodel.litejce.GetTicketListResponse;
import com.tencent.videolite.android.datamodel.litejce.GetVideoPayInfoResponse;
import com.tencent.videolite.android.datamodel.litejce.NewGetVideoPayInfoResponse;
import com.tencent.videolite.android.datamodel.litejce.PlayerPayViewCopyWriting;
import com.tencent.videolite.android.datamodel.litejce.PriceCloudResponse;
import com.tencent.videolite.android.datamodel.litejce.TicketTradeResponse;
import com.tencent.videolite.android.datamodel.litejce.VipPayCopyWriting;
import com.tencent.videolite.android.datamodel.litejce.VipUserInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付元数据与网络通信数据之间的转换类
 */
public class PayMetadataConverter {

    /**
     * 将本地请求数据转换为网络通信请求数据
     */
    public static JceStruct toRequestStruct(Object metaObj) {
        // The early return only makes the null case explicit: every instanceof test below is false
        // for null, so the method would reach the final return null anyway.
        if (metaObj == null) {
            return null;
        }
        // Each branch casts to the metadata request type it has just tested and hands it to its
        // private converter. Because every branch returns, the first matching test decides the
        // result.
        if (metaObj instanceof CheckBindAccountRequest) {
            return toLiteCheckBindAccountRequest((CheckBindAccountRequest) metaObj);
        } else if (metaObj instanceof GetTicketListRequest) {
            return toLiteGetTicketListRequest(((GetTicketListRequest) metaObj));
        } else if (metaObj instanceof PriceCloudRequest) {
            return toLitePriceCloudRequest((PriceCloudRequest) metaObj);
        } else if (metaObj instanceof TicketTradeRequest) {
            return toLiteTicketTradeRequest((TicketTradeRequest) metaObj);
        } else if (metaObj instanceof VipUserInfoRequest) {
            return toLiteVipUserInfoRequest(((VipUserInfoRequest) metaObj));
        } else if (metaObj instanceof GetVideoPayInfoRequest) { //获取视频付费信息
            return toLiteGetVideoPayInfoRequest((GetVideoPayInfoRequest) metaObj);
        } else if (metaObj instanceof CheckDownloadCopyrightRequest) { //获取视频下载信息
            return toLiteCheckDownloadCopyrightRequest((CheckDownloadCopyrightRequest) metaObj);
        } else if (metaObj instanceof NewGetVideoPayInfoRequest) {
            return toLiteNewGetVideoPayInfoRequest((NewGetVideoPayInfoRequest) metaObj);
        }
        // Any other object, including a response object or an already converted JceStruct, falls
        // through to null, and PayRequestSender then passes that null to setTag on the HTTP task.
        return null;
    }

    /**
     * 将网络通信返回数据转换为本地返回数据
     */
    public static Object toResponseObject(Object metaObj) {
        // A null argument also arrives here when PayRequestSender.extractStruct finds no JceStruct
        // in the HTTP response, so callbacks then receive a null metadata object.
        if (metaObj == null) {
            return null;
        }
        // This dispatch mirrors toRequestStruct but tests the litejce response types. Each
        // converter is typed to return Object, so callers must cast to the metadata response class
        // themselves.
        if (metaObj instanceof CheckBindAccountResponse) {
            return toMetaCheckBindAccountResponse((CheckBindAccountResponse) metaObj);
        } else if (metaObj instanceof GetTicketListResponse) {
            return toMetaGetTicketListResponse((GetTicketListResponse) metaObj);
        } else if (metaObj instanceof PriceCloudResponse) {
            return toMetaPriceCloudResponse((PriceCloudResponse) metaObj);
        } else if (metaObj instanceof TicketTradeResponse) {
            return toMetaTicketTradeResponse((TicketTradeResponse) metaObj);
        } else if (metaObj instanceof VipUserInfoResponse) {
            return toMetaVipUserInfoResponse(((VipUserInfoResponse) metaObj));
        } else if (metaObj instanceof GetVideoPayInfoResponse) {
            return toMetaGetVideoPayInfoResponse(((GetVideoPayInfoResponse) metaObj));
        } else if (metaObj instanceof CheckDownloadCopyrightResponse) {
            return toMetaCheckDownloadCopyrightResponse(((CheckDownloadCopyrightResponse) metaObj));
        } else if (metaObj instanceof NewGetVideoPayInfoResponse) {
            return toMetaNewGetVideoPayInfoResponse(((NewGetVideoPayInfoResponse) metaObj));
        }
        // A JceStruct whose type is not listed above also ends up as null, exactly as a missing
        // response does.
        return null;
    }

    /*=================================request=================================*/

    private static JceStruct toLiteCheckBindAccountRequest(CheckBindAccountRequest metaRequest) {
        // Only type is carried over; any other field of the new litejce request keeps its
        // constructor default. The same rule holds for every request converter below, so a field
        // added to both classes is dropped unless it is also assigned here.
        com.tencent.videolite.android.datamodel.litejce.CheckBindAccountRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.CheckBindAccountRequest();
        liteRequest.type = metaRequest.type;
        return liteRequest;
    }

    private static JceStruct toLiteGetTicketListRequest(GetTicketListRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.GetTicketListRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.GetTicketListRequest();
        // Only the test field crosses over to the litejce request.
        liteRequest.test = metaRequest.test;
        return liteRequest;
    }

    /**
     * cid, vid, aid, type and offerId are copied under identical names, one assignment per field.
     */
    private static JceStruct toLitePriceCloudRequest(PriceCloudRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.PriceCloudRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.PriceCloudRequest();
        liteRequest.cid = metaRequest.cid;
        liteRequest.vid = metaRequest.vid;
        liteRequest.aid = metaRequest.aid;
        liteRequest.type = metaRequest.type;
        liteRequest.offerId = metaRequest.offerId;
        return liteRequest;
    }

    /**
     * lid and userType are copied together with cid, vid and type.
     */
    private static JceStruct toLiteTicketTradeRequest(TicketTradeRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.TicketTradeRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.TicketTradeRequest();
        liteRequest.lid = metaRequest.lid;
        liteRequest.cid = metaRequest.cid;
        liteRequest.vid = metaRequest.vid;
        liteRequest.type = metaRequest.type;
        liteRequest.userType = metaRequest.userType;
        return liteRequest;
    }

    /**
     * Six fields are copied here, and queryType and payStatus appear in no other request
     * converter.
     */
    private static JceStruct toLiteGetVideoPayInfoRequest(GetVideoPayInfoRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.GetVideoPayInfoRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.GetVideoPayInfoRequest();
        liteRequest.cid = metaRequest.cid;
        liteRequest.lid = metaRequest.lid;
        liteRequest.vid = metaRequest.vid;
        liteRequest.type = metaRequest.type;
        liteRequest.queryType = metaRequest.queryType;
        liteRequest.payStatus = metaRequest.payStatus;
        return liteRequest;
    }

    /**
     * As in toLiteGetTicketListRequest, only test is copied.
     */
    private static JceStruct toLiteVipUserInfoRequest(VipUserInfoRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.VipUserInfoRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.VipUserInfoRequest();
        liteRequest.test = metaRequest.test;
        return liteRequest;
    }

    /**
     * lid, cid, vid, type and aid are copied.
     */
    private static JceStruct toLiteCheckDownloadCopyrightRequest(CheckDownloadCopyrightRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.CheckDownloadCopyrightRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.CheckDownloadCopyrightRequest();
        liteRequest.lid = metaRequest.lid;
        liteRequest.cid = metaRequest.cid;
        liteRequest.vid = metaRequest.vid;
        liteRequest.type = metaRequest.type;
        liteRequest.aid = metaRequest.aid;
        return liteRequest;
    }

    /**
     * extraInfo is assigned without any conversion, so it compiles only while both classes declare
     * that field with compatible types.
     */
    private static JceStruct toLiteNewGetVideoPayInfoRequest(NewGetVideoPayInfoRequest metaRequest) {
        com.tencent.videolite.android.datamodel.litejce.NewGetVideoPayInfoRequest liteRequest = new com.tencent.videolite.android.datamodel.litejce.NewGetVideoPayInfoRequest();
        liteRequest.cid = metaRequest.cid;
        liteRequest.vid = metaRequest.vid;
        liteRequest.type = metaRequest.type;
        liteRequest.extraInfo = metaRequest.extraInfo;
        return liteRequest;
    }

     /*=================================base response=================================*/

    private static Object toMetaCheckBindAccountResponse(CheckBindAccountResponse liteResponse) {
        // Response converters run in the opposite direction. liteResponse cannot be null here,
        // because toResponseObject calls these converters only after an instanceof test has
        // succeeded.
        com.tencent.qqlive.pay.metadata.CheckBindAccountResponse metaResponse = new com.tencent.qqlive.pay.metadata.CheckBindAccountResponse();
        metaResponse.errCode = liteResponse.errCode;
        metaResponse.isVip = liteResponse.isVip;
        metaResponse.text = liteResponse.text;
        metaResponse.tabTips = liteResponse.tabTips;
        metaResponse.playerTips = liteResponse.playerTips;
        return metaResponse;
    }

    /**
     * Only errCode, total and visiterTotal are moved into the metadata response.
     */
    private static Object toMetaGetTicketListResponse(GetTicketListResponse liteResponse) {
        com.tencent.qqlive.pay.metadata.GetTicketListResponse metaResponse = new com.tencent.qqlive.pay.metadata.GetTicketListResponse();
        metaResponse.errCode = liteResponse.errCode;
        metaResponse.total = liteResponse.total;
        metaResponse.visiterTotal = liteResponse.visiterTotal;
        return metaResponse;
    }

    private static Object toMetaPriceCloudResponse(PriceCloudResponse liteResponse) {
        com.tencent.qqlive.pay.metadata.PriceCloudResponse metaResponse = new com.tencent.qqlive.pay.metadata.PriceCloudResponse();
        metaResponse.errCode = liteResponse.errCode;
        // token and url_params are handed over exactly as the litejce response holds them.
        metaResponse.token = liteResponse.token;
        metaResponse.url_params = liteResponse.url_params;
        return metaResponse;
    }

    /**
     * errMsg travels with errCode, so the metadata side gets the message text as well as the code.
     */
    private static Object toMetaTicketTradeResponse(TicketTradeResponse liteResponse) {
        com.tencent.qqlive.pay.metadata.TicketTradeResponse metaResponse = new com.tencent.qqlive.pay.metadata.TicketTradeResponse();
        metaResponse.errCode = liteResponse.errCode;
        metaResponse.errMsg = liteResponse.errMsg;
        metaResponse.cid = liteResponse.cid;
        metaResponse.vid = liteResponse.vid;
        return metaResponse;
    }

    /**
     * The top-level vipUserInfo and its optional sub-objects are rebuilt field by field into
     * metadata instances rather than assigned as whole objects.
     */
    private static Object toMetaVipUserInfoResponse(VipUserInfoResponse liteResponse) {
        com.tencent.qqlive.pay.metadata.VipUserInfoResponse metaResponse = new com.tencent.qqlive.pay.metadata.VipUserInfoResponse();
        metaResponse.errCode = liteResponse.errCode;
        // Without a vipUserInfo in the response, only errCode is set, and metaResponse.vipUserInfo
        // keeps whatever the new response's constructor gave it.
        if (liteResponse.vipUserInfo !=null) {
            metaResponse.vipUserInfo = new VipUserInfo();
            metaResponse.vipUserInfo.uin = liteResponse.vipUserInfo.uin;
            metaResponse.vipUserInfo.isVip = liteResponse.vipUserInfo.isVip;
            metaResponse.vipUserInfo.beginTime = liteResponse.vipUserInfo.beginTime;
            metaResponse.vipUserInfo.endTime = liteResponse.vipUserInfo.endTime;
            metaResponse.vipUserInfo.level = liteResponse.vipUserInfo.level;
            metaResponse.vipUserInfo.isAnnualVip = liteResponse.vipUserInfo.isAnnualVip;
            metaResponse.vipUserInfo.logoUrl = liteResponse.vipUserInfo.logoUrl;
            metaResponse.vipUserInfo.jsonData = liteResponse.vipUserInfo.jsonData;
            metaResponse.vipUserInfo.canImport = liteResponse.vipUserInfo.canImport;
            metaResponse.vipUserInfo.endMsg = liteResponse.vipUserInfo.endMsg;
            metaResponse.vipUserInfo.serviceType = liteResponse.vipUserInfo.serviceType;
            metaResponse.vipUserInfo.annualBeginTime = liteResponse.vipUserInfo.annualBeginTime;
            metaResponse.vipUserInfo.annualEndTime = liteResponse.vipUserInfo.annualEndTime;
            metaResponse.vipUserInfo.isLoginCheckFail = liteResponse.vipUserInfo.isLoginCheckFail;
            // visitorUserInfo, and vipSupplementaryInfo further down, are created only when the
            // source has them. A null source leaves the target untouched rather than producing an
            // empty object, unlike the action and copywriting helpers further down.
            if (liteResponse.vipUserInfo.visitorUserInfo != null) {
                metaResponse.vipUserInfo.visitorUserInfo = new VisitorUserInfo();
                metaResponse.vipUserInfo.visitorUserInfo.isVip = liteResponse.vipUserInfo.visitorUserInfo.isVip;
                metaResponse.vipUserInfo.visitorUserInfo.beginTime = liteResponse.vipUserInfo.visitorUserInfo.beginTime;
                metaResponse.vipUserInfo.visitorUserInfo.endTime = liteResponse.vipUserInfo.visitorUserInfo.endTime;
            }
            // The remaining scalar fields are copied after the visitor block. Each assignment
            // stands alone, so the order relative to the nested blocks has no effect.
            metaResponse.vipUserInfo.isLevelUp = liteResponse.vipUserInfo.isLevelUp;
            metaResponse.vipUserInfo.levelUpVersion = liteResponse.vipUserInfo.levelUpVersion;
            metaResponse.vipUserInfo.longVipIconUrl = liteResponse.vipUserInfo.longVipIconUrl;
            metaResponse.vipUserInfo.shortVipIconUrl = liteResponse.vipUserInfo.shortVipIconUrl;
            if (liteResponse.vipUserInfo.vipSupplementaryInfo != null) {
                metaResponse.vipUserInfo.vipSupplementaryInfo = new VipSupplementaryInfo();
                metaResponse.vipUserInfo.vipSupplementaryInfo.isSupplementaryVip = liteResponse.vipUserInfo.vipSupplementaryInfo.isSupplementaryVip;
                metaResponse.vipUserInfo.vipSupplementaryInfo.iconUrl = liteResponse.vipUserInfo.vipSupplementaryInfo.iconUrl;
            }
        }
        return metaResponse;
    }
     /*=================================pay response=================================*/
    private static Object toMetaGetVideoPayInfoResponse(GetVideoPayInfoResponse resp) {
        // Unlike the base-response converters, this one checks its argument and returns an empty
        // response for a null resp instead of throwing.
        com.tencent.qqlive.paylogic.metadata.GetVideoPayInfoResponse response = new com.tencent.qqlive.paylogic.metadata.GetVideoPayInfoResponse();
        if (resp == null) return response;
        // Status, time, price and iap fields are assigned straight across. giftInfo is assigned as
        // is, so both classes must declare it with compatible types.
        response.errCode = resp.errCode;
        response.lid = resp.lid;
        response.cid = resp.cid;
        response.vid = resp.vid;
        response.payState = resp.payState;
        response.startTime = resp.startTime;
        response.endTime = resp.endTime;
        response.singlePrice = resp.singlePrice;
        response.vipPrice = resp.vipPrice;
        response.canUsedCount = resp.canUsedCount;
        response.downloadState = resp.downloadState;
        response.iapSinglePrice = resp.iapSinglePrice;
        response.iapVipPrice = resp.iapVipPrice;
        response.iapNonVipAppleId = resp.iapNonVipAppleId;
        response.iapVipAppleId = resp.iapVipAppleId;
        response.displayStyle = resp.displayStyle;
        response.canUseTicket = resp.canUseTicket;
        response.noIapDay = resp.noIapDay;
        response.iapDay = resp.iapDay;
        response.giftInfo = resp.giftInfo;
        response.specialPayType = resp.specialPayType;
        response.videoStatus = resp.videoStatus;
        response.isExclusivePrivilegePayState = resp.isExclusivePrivilegePayState;
        // moreActionBar is rebuilt into a new HashMap under the same integer keys, with each value
        // converted by toMetaActionBarInfo. For example, {0: barA, 2: null} becomes {0: converted
        // barA, 2: empty ActionBarInfo}. A null or empty source map leaves response.moreActionBar
        // at its constructor value rather than an empty map.
        if (resp.moreActionBar != null && resp.moreActionBar.size() > 0) {
            response.moreActionBar = new HashMap<Integer, ActionBarInfo>();
            for (Map.Entry<Integer, com.tencent.videolite.android.datamodel.litejce.ActionBarInfo> entry : resp.moreActionBar.entrySet()) {
                // The cast cannot fail, because toMetaActionBarInfo returns a new ActionBarInfo on
                // every path even though it is typed as Object.
                response.moreActionBar.put(entry.getKey(), (ActionBarInfo) toMetaActionBarInfo(entry.getValue()));
            }
        }
        // Keys and values already have matching types, so entries are copied into a fresh HashMap.
        // The two maps then share their String values, but adding or removing an entry in one does
        // not affect the other.
        if (resp.copywriteConfig != null && resp.copywriteConfig.size() > 0) {
            response.copywriteConfig = new HashMap<Integer, String>();
            for (Map.Entry<Integer, String> entry : resp.copywriteConfig.entrySet()) {
                response.copywriteConfig.put(entry.getKey(), entry.getValue());
            }
        }
        // List order is kept. A null element becomes an empty metadata VipPayCopyWriting rather
        // than null, because toMetaVipPayCopyWriting returns a new object for null input.
        if (resp.vipPayCopyWritingList != null && resp.vipPayCopyWritingList.size() > 0) {
            response.vipPayCopyWritingList = new ArrayList<>();
            for (VipPayCopyWriting payCopyWriting : resp.vipPayCopyWritingList) {
                response.vipPayCopyWritingList.add((com.tencent.qqlive.paylogic.metadata.VipPayCopyWriting) toMetaVipPayCopyWriting(payCopyWriting));
            }
        }
        return response;
    }

    /**
     * Copies url and the three report fields. A null input yields an empty Action, so the nested
     * action of a converted ActionBarInfo is never null.
     */
    private static Object toMetaAction(Action liteAction) {
        com.tencent.qqlive.pay.metadata.Action metaAction = new com.tencent.qqlive.pay.metadata.Action();
        if (liteAction == null) return metaAction;
        metaAction.url = liteAction.url;
        metaAction.reportParams = liteAction.reportParams;
        metaAction.reportKey = liteAction.reportKey;
        metaAction.reportEventId = liteAction.reportEventId;
        return metaAction;
    }

    /**
     * The mapping is identical to toMetaAction but reads from ActionCompat. Both produce the same
     * metadata Action class, so a field added to one mapping must be added to the other as well.
     */
    private static Object toMetaActionCompat(ActionCompat liteAction) {
        com.tencent.qqlive.pay.metadata.Action metaAction = new com.tencent.qqlive.pay.metadata.Action();
        if (liteAction == null) return metaAction;
        metaAction.url = liteAction.url;
        metaAction.reportParams = liteAction.reportParams;
        metaAction.reportKey = liteAction.reportKey;
        metaAction.reportEventId = liteAction.reportEventId;
        return metaAction;
    }

    /**
     * Converts in the reverse direction of toMetaAction and is public. Unlike the helpers that
     * convert into metadata classes, it returns null for null input instead of an empty object.
     */
    public static Action toLiteAction(com.tencent.qqlive.pay.metadata.Action metaAction) {
        if (metaAction == null) return null;
        Action liteAction = new Action();
        liteAction.url = metaAction.url;
        liteAction.reportParams = metaAction.reportParams;
        liteAction.reportKey = metaAction.reportKey;
        liteAction.reportEventId = metaAction.reportEventId;
        return liteAction;
    }

    /**
     * Copies the normal and the selected-state appearance fields and converts the nested action. A
     * null input returns an empty ActionBarInfo so map values stay non-null.
     */
    private static Object toMetaActionBarInfo(com.tencent.videolite.android.datamodel.litejce.ActionBarInfo liteActionBarInfo) {
        ActionBarInfo metaActionBarInfo = new ActionBarInfo();
        if(liteActionBarInfo == null) return metaActionBarInfo;
        metaActionBarInfo.action = (com.tencent.qqlive.pay.metadata.Action) toMetaAction(liteActionBarInfo.action);
        metaActionBarInfo.bgColor = liteActionBarInfo.bgColor;
        metaActionBarInfo.title = liteActionBarInfo.title;
        metaActionBarInfo.imgUrl = liteActionBarInfo.imgUrl;
        metaActionBarInfo.textColor = liteActionBarInfo.textColor;
        metaActionBarInfo.subTitle = liteActionBarInfo.subTitle;
        metaActionBarInfo.titleForSelected = liteActionBarInfo.titleForSelected;
        metaActionBarInfo.bgColorForSelected = liteActionBarInfo.bgColorForSelected;
        metaActionBarInfo.imgUrlForSelected = liteActionBarInfo.imgUrlForSelected;
        metaActionBarInfo.textColorForSelected = liteActionBarInfo.textColorForSelected;
        return metaActionBarInfo;
    }

    /**
     * Copies the six text fields. A null input still returns an object, so toMetaVipPayCopyWriting
     * always stores a non-null playerPayCopyWriting.
     */
    private static Object toMetaPlayerPayViewCopyWriting(PlayerPayViewCopyWriting liteCopyWriting) {
        com.tencent.qqlive.paylogic.metadata.PlayerPayViewCopyWriting metaCopyWriting = new com.tencent.qqlive.paylogic.metadata.PlayerPayViewCopyWriting();
        if (liteCopyWriting == null) return metaCopyWriting;
        metaCopyWriting.belowStr = liteCopyWriting.belowStr;
        metaCopyWriting.leftBtnStr = liteCopyWriting.leftBtnStr;
        metaCopyWriting.rightBtnStr = liteCopyWriting.rightBtnStr;
        metaCopyWriting.titleBtnStr = liteCopyWriting.titleBtnStr;
        metaCopyWriting.topStr = liteCopyWriting.topStr;
        metaCopyWriting.topSubStr = liteCopyWriting.topSubStr;
        return metaCopyWriting;
    }

    /**
     * Copies only title and content, and returns an empty object for null input for the same
     * reason as the player copywriting helper.
     */
    private static Object toMetaDialogViewCopyWriting(DialogViewCopyWriting liteCopyWriting) {
        com.tencent.qqlive.paylogic.metadata.DialogViewCopyWriting metaCopyWriting = new com.tencent.qqlive.paylogic.metadata.DialogViewCopyWriting();
        if (liteCopyWriting == null) return metaCopyWriting;
        metaCopyWriting.title = liteCopyWriting.title;
        metaCopyWriting.content = liteCopyWriting.content;
        return metaCopyWriting;
    }

    /**
     * Both nested copywriting objects are built through helpers that never return null, so a
     * converted entry always has both set. Only a null liteCopyWriting skips them and returns a
     * bare object.
     */
    private static Object toMetaVipPayCopyWriting(VipPayCopyWriting liteCopyWriting) {
        com.tencent.qqlive.paylogic.metadata.VipPayCopyWriting metaCopyWriting = new com.tencent.qqlive.paylogic.metadata.VipPayCopyWriting();
        if (liteCopyWriting == null) return metaCopyWriting;
        metaCopyWriting.payDlgCopyWriting = (com.tencent.qqlive.paylogic.metadata.DialogViewCopyWriting) toMetaDialogViewCopyWriting(liteCopyWriting.payDlgCopyWriting);
        metaCopyWriting.playerPayCopyWriting = (com.tencent.qqlive.paylogic.metadata.PlayerPayViewCopyWriting) toMetaPlayerPayViewCopyWriting(liteCopyWriting.playerPayCopyWriting);
        metaCopyWriting.sceneType = liteCopyWriting.sceneType;
        return metaCopyWriting;
    }
    /*=================================download response=================================*/
    private static Object toMetaCheckDownloadCopyrightResponse(CheckDownloadCopyrightResponse resp) {
        // No null check is needed on resp, because the only caller, toResponseObject, reaches this
        // method only after an instanceof test, which is false for null.
        com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse response = new com.tencent.qqlive.paylogic.metadata.CheckDownloadCopyrightResponse();
        response.errCode = resp.errCode;
        response.lid = resp.lid;
        response.cid = resp.cid;
        response.vid = resp.vid;
        response.downloadState = resp.downloadState;
        response.detailCode = resp.detailCode;
        response.detailTips = resp.detailTips;
        response.cacheCheckVip = resp.cacheCheckVip;
        // priceInfo is rebuilt as a CoverPrice with its four price fields only when present;
        // otherwise response.priceInfo keeps its constructor value.
        if (resp.priceInfo != null) {
            response.priceInfo = new CoverPrice();
            response.priceInfo.ordinaryPrice = resp.priceInfo.ordinaryPrice;
            response.priceInfo.vipPrice = resp.priceInfo.vipPrice;
            response.priceInfo.ordinaryIapPrice = resp.priceInfo.ordinaryIapPrice;
            response.priceInfo.vipIapPrice = resp.priceInfo.vipIapPrice;
        }
        // After this line payAction is never null, because toMetaActionCompat returns an empty
        // Action when resp.payAction is null.
        response.payAction = (com.tencent.qqlive.pay.metadata.Action) toMetaActionCompat(resp.payAction);
        return response;
    }

    /**
     * liteResponse is non-null for the same reason as in the other converters. playerTopTipsInfo
     * and vnJsonInfo are built only when the source has them, while the scalar fields, including
     * noIapDay at the end, are always assigned.
     */
    private static Object toMetaNewGetVideoPayInfoResponse(NewGetVideoPayInfoResponse liteResponse) {
        com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse response = new com.tencent.qqlive.paylogic.metadata.NewGetVideoPayInfoResponse();
        response.errCode = liteResponse.errCode;
        response.cid = liteResponse.cid;
        response.vid = liteResponse.vid;
        response.payState = liteResponse.payState;
        response.reasonCode = liteResponse.reasonCode;
        if (liteResponse.playerTopTipsInfo != null) {
            response.playerTopTipsInfo = new PlayerTopTipsInfo();
            response.playerTopTipsInfo.topTips = liteResponse.playerTopTipsInfo.topTips;
            response.playerTopTipsInfo.leftImageUrl = liteResponse.playerTopTipsInfo.leftImageUrl;
        }
        if (liteResponse.vnJsonInfo != null) {
            response.vnJsonInfo = new PlayerPayViewVNJSONInfo();
            response.vnJsonInfo.vnPageRightTopButtonVNJson = liteResponse.vnJsonInfo.vnPageRightTopButtonVNJson;
            response.vnJsonInfo.vnPagePlayerViewVNJson = liteResponse.vnJsonInfo.vnPagePlayerViewVNJson;
        }
        response.noIapDay = liteResponse.noIapDay;
        return response;
    }
}
