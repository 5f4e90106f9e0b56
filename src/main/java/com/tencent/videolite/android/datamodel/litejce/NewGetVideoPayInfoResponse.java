/*
 * Carries a pay-info reply: an error code, the cid and vid, a payState flag, a reason code, two
 * optional nested structs and an int day count, serialized as JCE tags 0 to 7. Only errCode is
 * required when reading. The nested structs are decoded using the two static templates.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetVideoPayInfoResponse extends JceStruct {

    /**
     * Shared type templates passed to the reader so it decodes tags 5 and 6 as these struct types.
     */
    static PlayerTopTipsInfo cache_playerTopTipsInfo = new PlayerTopTipsInfo();
    static PlayerPayViewVNJSONInfo cache_vnJsonInfo = new PlayerPayViewVNJSONInfo();

    public int errCode = 0;                /*错误码*/

    public String cid = "";                            /*cid*/

    public String vid = "";                            /*vid*/

    public boolean payState = true;            /*付费内容用户是否有权限观看，true:有；false:无*/

    public int reasonCode = 0;              /*几种场景：1:vip看折扣剧 2:vip看付费剧 3:未开通vip 4:折扣券场景 5:适用播放页其他逻辑下，比如看VIP剧花视费*/

    public PlayerTopTipsInfo playerTopTipsInfo = null;        /*播放页局部顶部提示信息*/

    public PlayerPayViewVNJSONInfo vnJsonInfo = null;         /*播放页VN蒙层配置*/

    public int noIapDay = 0;                 /*看广告免费天数*/

    public NewGetVideoPayInfoResponse() {

    }

    public NewGetVideoPayInfoResponse(int errCode, String cid, String vid, boolean payState, int reasonCode, PlayerTopTipsInfo playerTopTipsInfo, PlayerPayViewVNJSONInfo vnJsonInfo, int noIapDay) {
        this.errCode = errCode;
        this.cid = cid;
        this.vid = vid;
        this.payState = payState;
        this.reasonCode = reasonCode;
        this.playerTopTipsInfo = playerTopTipsInfo;
        this.vnJsonInfo = vnJsonInfo;
        this.noIapDay = noIapDay;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The primitives at tags 0, 3, 4 and 7 are written every time; the strings and nested
        // structs are skipped when null.
        _os.write(this.errCode, 0);
        if (null != this.cid) {
            _os.write(this.cid, 1);
        }
        if (null != this.vid) {
            _os.write(this.vid, 2);
        }
        _os.write(this.payState, 3);
        _os.write(this.reasonCode, 4);
        if (null != this.playerTopTipsInfo) {
            _os.write(this.playerTopTipsInfo, 5);
        }
        if (null != this.vnJsonInfo) {
            _os.write(this.vnJsonInfo, 6);
        }
        _os.write(this.noIapDay, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.cid = _is.readString(1, false);
        this.vid = _is.readString(2, false);
        // payState starts as true, and an absent tag 3 keeps the current value. So a fresh
        // instance decoded from a stream without tag 3 reports true.
        this.payState = _is.read(this.payState, 3, false);
        this.reasonCode = _is.read(this.reasonCode, 4, false);
        this.playerTopTipsInfo = (PlayerTopTipsInfo) _is.read(cache_playerTopTipsInfo, 5, false);
        this.vnJsonInfo = (PlayerPayViewVNJSONInfo) _is.read(cache_vnJsonInfo, 6, false);
        this.noIapDay = _is.read(this.noIapDay, 7, false);
    }
}
