/*
 * Holds the pay-info reply for a video: its ids, pay state, episode time window, prices, ticket
 * and download flags, action bar and copy maps, store ids, promotion fields and a list of
 * VipPayCopyWriting entries. writeTo emits the 26 fields under JCE tags 0 through 25 in ascending
 * order, and readFrom reads them in the same order. Only tag 0 is required on read, so a payload
 * may omit any other tag, and a missing primitive keeps its current value. Three static prototypes
 * tell the reader the element types of the two maps and the list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetVideoPayInfoResponse extends JceStruct {
    /**
     * 返回码
     */
    public int errCode = 0;
    /**
     * 合集id
     */
    public String lid = "";
    /**
     * 合集id
     */
    public String cid = "";
    /**
     * 视频id
     */
    public String vid = "";
    /**
     * 支付状态 0:普通用户 1: 剧集已支付 2:含会员权益,需升级 3:限免 4:未上线 5:拦截 6:独立付费会员，需升级
     */
    public int payState = 0;
    /**
     * 单集开播时间
     */
    public long startTime = 0L;
    /**
     * 单集下线时间
     */
    public long endTime = 0L;
    /**
     * 单集价格
     */
    public String singlePrice = "";
    /**
     * vip价格
     */
    public String vipPrice = "";
    /**
     * 卡券可用张数
     */
    public int canUsedCount = 0;
    /**
     * 非vip用户下载状态，1支持继续下载，2不支持下载需提示，3会员可下非会员不可下，直接跳转 0无所谓，按现在流程
     */
    public int downloadState = 0;
    /**
     * 二级面板按钮列表
     */
    public Map<Integer, ActionBarInfo> moreActionBar = null;
    /**
     * 小卡片文案配置，目前支持的key，2:剧集已完结，3:剧集全部免费，4:剧集未上线，5:剧集已下架
     */
    public Map<Integer, String> copywriteConfig = null;

    /**
     * iap支付的单集价格
     */
    public String iapSinglePrice = "";

    /**
     * iap支付的会员价格
     */
    public String iapVipPrice = "";
    /**
     * 非vip用户apple单点id
     **/
    public String iapNonVipAppleId = "";
    /**
     * vip用户apple单点id
     **/
    public String iapVipAppleId = "";
    /**
     * 列表卡片样式，1,老版本，在付费内容上展示【完整看 : xx/期】 2，展示【回看上1集】
     **/
    public int displayStyle = 0;

    /**
     * Defaults to true. The tag-18 read falls back to the current value, so a payload without that
     * tag leaves it true.
     */
    public boolean canUseTicket = true;

    /**
     * 非会员免费观看剧集天数 只有大于0才有值！！！
     **/
    public int noIapDay = 0;

    /**
     * 会员免费观看剧集天数 只有大于0才有值！！！
     **/
    public int iapDay = 0;

    /**
     * String sent at tag 21 and skipped when null.
     */
    public String giftInfo = "";

    /**
     * 获取用户的特殊支付类型，1：充值享五折，2：特殊记录，3，心动组合，4，会员免费观看，5.自定义支付
     */
    public int specialPayType = 0;

    /**
     * 会员购买弹窗文案列表
     */
    public ArrayList<VipPayCopyWriting> vipPayCopyWritingList = null;

    /**
     * 视频转码状态
     */
    public int videoStatus = 0;

    /**
     * Also defaults to true, and it keeps that value when tag 25 is absent, for example in a
     * payload that stops at tag 24.
     */
    public boolean isExclusivePrivilegePayState = true;

    /**
     * Static prototypes shared by every instance. Each holds one placeholder entry, so the reader
     * knows to build Integer keys with ActionBarInfo values, Integer keys with String values, and
     * VipPayCopyWriting list elements.
     */
    static Map<Integer, ActionBarInfo> cache_moreActionBar;
    static Map<Integer, String> cache_copywriteConfig;
    static ArrayList<VipPayCopyWriting> cache_vipPayCopyWritingList;

    static {
        // The placeholder entries exist only to carry types for decoding tags 11, 12 and 23.
        cache_moreActionBar = new HashMap<>();
        Integer val0 = 0;
        ActionBarInfo val1 = new ActionBarInfo();
        cache_moreActionBar.put(val0, val1);
        cache_copywriteConfig = new HashMap<>();
        Integer val2 = 0;
        String val3 = "";
        cache_copywriteConfig.put(val2, val3);
        cache_vipPayCopyWritingList = new ArrayList<>();
        VipPayCopyWriting tmp0 = new VipPayCopyWriting();
        cache_vipPayCopyWritingList.add(tmp0);
    }

    public GetVideoPayInfoResponse() {
    }

    /**
     * Assigns every field directly. The two maps and the list are kept by reference, so later
     * changes the caller makes to them show up in this object.
     */
    public GetVideoPayInfoResponse(
            int errCode,
            String lid,
            String cid,
            String vid,
            int payState,
            long startTime,
            long endTime,
            String singlePrice,
            String vipPrice,
            int canUsedCount,
            int downloadState,
            Map<Integer, ActionBarInfo> moreActionBar,
            Map<Integer, String> copywriteConfig,
            String iapSinglePrice,
            String iapVipPrice,
            String iapNonVipAppleId,
            String iapVipAppleId,
            int displayStyle,
            boolean canUseTicket,
            int noIapDay,
            int iapDay,
            String giftInfo,
            int specialPayType,
            ArrayList<VipPayCopyWriting> vipPayCopyWritingList,
            int videoStatus,
            boolean isExclusivePrivilegePayState) {
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.payState = payState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.singlePrice = singlePrice;
        this.vipPrice = vipPrice;
        this.canUsedCount = canUsedCount;
        this.downloadState = downloadState;
        this.moreActionBar = moreActionBar;
        this.copywriteConfig = copywriteConfig;
        this.iapSinglePrice = iapSinglePrice;
        this.iapVipPrice = iapVipPrice;
        this.iapNonVipAppleId = iapNonVipAppleId;
        this.iapVipAppleId = iapVipAppleId;
        this.displayStyle = displayStyle;
        this.canUseTicket = canUseTicket;
        this.noIapDay = noIapDay;
        this.iapDay = iapDay;
        this.giftInfo = giftInfo;
        this.specialPayType = specialPayType;
        this.vipPayCopyWritingList = vipPayCopyWritingList;
        this.videoStatus = videoStatus;
        this.isExclusivePrivilegePayState = isExclusivePrivilegePayState;
    }

    /**
     * Strings and collections are written only when non-null, so a null field drops its tag.
     * Primitives and booleans are written every time.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (null != this.lid) {
            _os.write(this.lid, 1);
        }
        if (null != this.cid) {
            _os.write(this.cid, 2);
        }
        if (null != this.vid) {
            _os.write(this.vid, 3);
        }
        _os.write(this.payState, 4);
        _os.write(this.startTime, 5);
        _os.write(this.endTime, 6);
        if (null != this.singlePrice) {
            _os.write(this.singlePrice, 7);
        }
        if (null != this.vipPrice) {
            _os.write(this.vipPrice, 8);
        }
        _os.write(this.canUsedCount, 9);
        _os.write(this.downloadState, 10);
        // A null map omits tag 11. A non-null empty map is still passed to the stream.
        if (null != this.moreActionBar) {
            _os.write(this.moreActionBar, 11);
        }
        if (null != this.copywriteConfig) {
            _os.write(this.copywriteConfig, 12);
        }
        if (null != this.iapSinglePrice) {
            _os.write(this.iapSinglePrice, 13);
        }
        if (null != this.iapVipPrice) {
            _os.write(this.iapVipPrice, 14);
        }
        if (null != this.iapNonVipAppleId) {
            _os.write(this.iapNonVipAppleId, 15);
        }
        if (null != this.iapVipAppleId) {
            _os.write(this.iapVipAppleId, 16);
        }
        _os.write(this.displayStyle, 17);
        _os.write(this.canUseTicket, 18);
        _os.write(this.noIapDay, 19);
        _os.write(this.iapDay, 20);
        if (null != this.giftInfo) {
            _os.write(this.giftInfo, 21);
        }
        _os.write(this.specialPayType, 22);
        if (null != this.vipPayCopyWritingList) {
            _os.write(this.vipPayCopyWritingList, 23);
        }
        _os.write(this.videoStatus, 24);
        _os.write(this.isExclusivePrivilegePayState, 25);
    }

    /**
     * Reads the tags in the same order that writeTo writes them. Tag 0 is passed as required and
     * all the rest as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);

        // readString takes no fallback argument, so the initial empty string is not offered to the
        // reader when tag 1 is absent.
        this.lid = _is.readString(1, false);

        this.cid = _is.readString(2, false);

        this.vid = _is.readString(3, false);

        // Numeric and boolean reads pass the field's current value as the fallback. On a new
        // object a missing tag therefore yields the initializer value, for example payState 0 or
        // startTime 0L.
        this.payState = _is.read(this.payState, 4, false);

        this.startTime = _is.read(this.startTime, 5, false);

        this.endTime = _is.read(this.endTime, 6, false);

        this.singlePrice = _is.readString(7, false);

        this.vipPrice = _is.readString(8, false);

        this.canUsedCount = _is.read(this.canUsedCount, 9, false);

        this.downloadState = _is.read(this.downloadState, 10, false);

        // The prototype is cast to Object so that the general read overload is chosen, and that
        // overload's Object result is cast back to the map type.
        this.moreActionBar = (Map<Integer, ActionBarInfo>) _is
                .read((Object) cache_moreActionBar, 11, false);

        this.copywriteConfig = (Map<Integer, String>) _is
                .read((Object) cache_copywriteConfig, 12, false);

        this.iapSinglePrice = _is.readString(13, false);

        this.iapVipPrice = _is.readString(14, false);

        this.iapNonVipAppleId = _is.readString(15, false);

        this.iapVipAppleId = _is.readString(16, false);

        this.displayStyle = _is.read(this.displayStyle, 17, false);

        this.canUseTicket = _is.read(this.canUseTicket, 18, false);

        this.noIapDay = _is.read(this.noIapDay, 19, false);

        this.iapDay = _is.read(this.iapDay, 20, false);

        this.giftInfo = _is.readString(21, false);

        this.specialPayType = _is.read(this.specialPayType, 22, false);

        // Decodes tag 23 against the one-element prototype list to learn the element type.
        this.vipPayCopyWritingList = (ArrayList<VipPayCopyWriting>) _is
                .read((Object) cache_vipPayCopyWritingList, 23, false);

        this.videoStatus = _is.read(this.videoStatus, 24, false);

        // This is the last tag read. Any later tags a payload might carry are not consumed by this
        // method.
        this.isExclusivePrivilegePayState = _is.read(this.isExclusivePrivilegePayState, 25, false);

    }
}
