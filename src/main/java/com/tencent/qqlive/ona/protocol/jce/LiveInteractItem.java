/*
 * Describes one interactive guess entry. Its id, status, title and main image are required JCE
 * tags 0 to 3. Optional tags 4 to 11 carry a subtitle, button colour, action text, click action,
 * report key, a string-to-string report parameter map and begin and end times. readFrom decodes
 * the action and the map through the static cache_ prototypes. writeTo emits the same tags in
 * ascending order, leaving out null optional objects but always writing the two long times.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LiveInteractItem extends JceStruct {
    public static Action cache_action = new Action();
    public static Map<String, String> cache_reportParams;
    public Action action = null;
    public String actionButtonColor = "";
    public String actionText = "";
    public long beginTime = 0;
    public long endTime = 0;
    public String guessId = "";
    public int guessStatus = 0;
    public String mainImgUrl = "";
    public Map<String, String> reportParams = null;
    public String reportKey = "";
    public String subTitle = "";
    public String title = "";

    static {
        // The map prototype holds one String-to-String entry so the stream can tell the key and
        // value types for the map read at tag 9.
        HashMap<String, String> reportParams = new HashMap<>();
        cache_reportParams = reportParams;
        reportParams.put("", "");
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 3 are required, so the read fails if any of them is missing.
        this.guessId = jceInputStream.readString(0, true);
        this.guessStatus = jceInputStream.read(this.guessStatus, 1, true);
        this.title = jceInputStream.readString(2, true);
        this.mainImgUrl = jceInputStream.readString(3, true);
        this.subTitle = jceInputStream.readString(4, false);
        this.actionButtonColor = jceInputStream.readString(5, false);
        this.actionText = jceInputStream.readString(6, false);
        this.action = (Action) jceInputStream.read(cache_action, 7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = (Map) jceInputStream.read(cache_reportParams, 9, false);
        // beginTime and endTime keep their current values when their tags are absent, which is 0
        // on a fresh object.
        this.beginTime = jceInputStream.read(this.beginTime, 10, false);
        this.endTime = jceInputStream.read(this.endTime, 11, false);
    }

    public LiveInteractItem() {
    }

    public LiveInteractItem(String guessId, int guessStatus, String title, String mainImgUrl, String subTitle, String actionButtonColor, String actionText, Action action, String reportKey, Map<String, String> reportParams, long beginTime, long endTime) {
        this.guessId = guessId;
        this.guessStatus = guessStatus;
        this.title = title;
        this.mainImgUrl = mainImgUrl;
        this.subTitle = subTitle;
        this.actionButtonColor = actionButtonColor;
        this.actionText = actionText;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Required fields are written without null checks, matching the required reads.
        jceOutputStream.write(this.guessId, 0);
        jceOutputStream.write(this.guessStatus, 1);
        jceOutputStream.write(this.title, 2);
        jceOutputStream.write(this.mainImgUrl, 3);
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 4);
        }
        String actionButtonColor = this.actionButtonColor;
        if (actionButtonColor != null) {
            jceOutputStream.write(actionButtonColor, 5);
        }
        String actionText = this.actionText;
        if (actionText != null) {
            jceOutputStream.write(actionText, 6);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 7);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 8);
        }
        Map<String, String> reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 9);
        }
        // Both long times are always written, even when they are 0.
        jceOutputStream.write(this.beginTime, 10);
        jceOutputStream.write(this.endTime, 11);
    }
}
