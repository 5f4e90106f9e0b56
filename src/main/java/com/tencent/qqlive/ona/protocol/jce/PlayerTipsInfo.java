package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a tip text, an optional highlight message with its Action, a tip id, report key and
 * params, and a display count. Fields map to JCE tags 0 to 6, and only tag 0 is required on read.
 * writeTo follows the same tag order and skips null reference fields.
 */
public final class PlayerTipsInfo extends JceStruct {
    /**
     * Filled in the static block at the end and used as the type template for decoding tag 2.
     */
    public static Action cache_highlightAction;
    public String strTips = "";    // 0
    public String highlightMsg = "";    // 1
    public Action highlightAction = null;
    public String tipsId = "";    // 3
    public String reportKey = "";    // 4 上报字段
    public String reportParams = "";    // 5 上报字段
    public int displayCount = 0;    // 6

    public PlayerTipsInfo() {
    }

    public PlayerTipsInfo(String strTips, String highlightMsg, Action highlightAction,
        String tipsId, String reportKey, String reportParams, int displayCount) {
        this.strTips = strTips;

        this.highlightMsg = highlightMsg;

        this.highlightAction = highlightAction;

        this.tipsId = tipsId;

        this.reportKey = reportKey;

        this.reportParams = reportParams;

        this.displayCount = displayCount;
    }

    /**
     * A missing strTips raises the stream's required-field error. displayCount keeps its current
     * value, 0 on a fresh object, when tag 6 is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strTips = jceInputStream.readString(0, true);

        this.highlightMsg = jceInputStream.readString(1, false);

        this.highlightAction = (Action) jceInputStream.read(cache_highlightAction, 2, false);

        this.tipsId = jceInputStream.readString(3, false);

        this.reportKey = jceInputStream.readString(4, false);

        this.reportParams = jceInputStream.readString(5, false);

        this.displayCount = jceInputStream.read(this.displayCount, 6, false);
    }

    /**
     * strTips and displayCount are always written; the other five fields are written only when
     * non-null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strTips, 0);
        if (null != this.highlightMsg) {
            jceOutputStream.write(this.highlightMsg, 1);
        }
        if (null != this.highlightAction) {
            jceOutputStream.write(this.highlightAction, 2);
        }
        if (null != this.tipsId) {
            jceOutputStream.write(this.tipsId, 3);
        }
        if (null != this.reportKey) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (null != this.reportParams) {
            jceOutputStream.write(this.reportParams, 5);
        }
        jceOutputStream.write(this.displayCount, 6);
    }

    static {
        cache_highlightAction = new Action();
    }
}
