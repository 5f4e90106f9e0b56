/*
 * Holds a response with an error code, an error message, an optional action, text, icon URL,
 * report map, display type and tip text. It converts to and from JCE tagged binary form. writeTo
 * emits tags 0 to 7 in the same order readFrom consumes them, and skips any optional object or
 * string field that is null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class IndexSearchActivitiesResponse extends JceStruct {

    /**
     * Shared static type templates passed to the reader so it knows which struct or map type to
     * decode for tags 2, 3 and 5.
     */
    static Action cache_action = new Action();
    static TextInfo cache_text = new TextInfo();
    static Map<String, String> cache_report = new HashMap<>();

    public int errCode = 0;                /*请求回包状态，0为成功。*/

    public String errMsg = "";                  /*出错信息。*/

    public Action action = null;                           /*行为。*/

    public TextInfo text = null;      /*文字内容。*/

    public String iconUrl = "";                  /*icon*/

    public Map<String, String> report = null;         /*自己业务埋点所需的数据*/

    public int type = 0;                    /*表现形态类型*/

    public String tipText = "";                 /*Tip文案*/

    public IndexSearchActivitiesResponse() {

    }

    public IndexSearchActivitiesResponse(int errCode, String errMsg, Action action, TextInfo text, String iconUrl, Map<String, String> report, int type, String tipText) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.action = action;
        this.text = text;
        this.iconUrl = iconUrl;
        this.report = report;
        this.type = type;
        this.tipText = tipText;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode and errMsg are written with no null check, and readFrom treats tags 0 and 1 as
        // required, so errMsg must be non-null before serializing.
        _os.write(this.errCode, 0);
        _os.write(this.errMsg, 1);
        if (null != this.action) {
            _os.write(this.action, 2);
        }
        if (null != this.text) {
            _os.write(this.text, 3);
        }
        if (null != this.iconUrl) {
            _os.write(this.iconUrl, 4);
        }
        if (null != this.report) {
            _os.write(this.report, 5);
        }
        _os.write(this.type, 6);
        if (null != this.tipText) {
            _os.write(this.tipText, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as its default, so an absent
        // optional tag leaves that field unchanged. Tags 0 and 1 are required, so a stream missing
        // either fails to decode.
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, true);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.text = (TextInfo) _is.read(cache_text, 3, false);
        this.iconUrl = _is.readString(4, false);
        this.report = (Map<String, String>) _is.read(cache_report, 5, false);
        this.type = _is.read(this.type, 6, false);
        this.tipText = _is.readString(7, false);
    }

    static {
        // Gives the map template one String-to-String entry so the reader has sample key and value
        // types for decoding tag 5.
        cache_report.put("", "");
    }
}
