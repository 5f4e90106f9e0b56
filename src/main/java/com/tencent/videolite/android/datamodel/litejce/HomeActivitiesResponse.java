/*
 * Carries the activity reply as JCE tags 0 to 4: error code, message, activity id, page url and
 * experiment id. The code and message are written unconditionally and read as required. The last
 * three strings are optional and are dropped when null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取活动返回值
 */
public final class HomeActivitiesResponse extends JceStruct {
    /**
     * 返回错误码
     */
    public int errCode = 0;
    /**
     * 错误提示
     */
    public String errMsg = "";
    /**
     * 活动ID
     */
    public String id = "";
    /**
     * 活动页url，如果此字段为空说明当前用户无可参与的活动，结束当次请求，不弹窗
     */
    public String url = "";
    /**
     * 实验ID，用以上报后台
     */
    public String experimentId = "";

    public HomeActivitiesResponse() {
    }

    public HomeActivitiesResponse(
            int errCode,
            String errMsg,
            String id,
            String url,
            String experimentId) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.id = id;
        this.url = url;
        this.experimentId = experimentId;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        // errMsg has no null check, which matches its required read at tag 1.
        _os.write(errMsg, 1);
        if (null != id) {
            _os.write(id, 2);
        }
        if (null != url) {
            _os.write(url, 3);
        }
        if (null != experimentId) {
            _os.write(experimentId, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);

        this.errMsg = _is.readString(1, true);

        // id, url and experimentId are optional, so a reply without an activity can stop after tag
        // 1.
        this.id = _is.readString(2, false);

        this.url = _is.readString(3, false);

        this.experimentId = _is.readString(4, false);
    }

}
