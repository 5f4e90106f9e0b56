/*
 * Turns one HLS playlist tag line into an AdEventInfo, returning null at the first step that
 * fails. The line must start with "#EXT-QQHLS-AD:". The text after that prefix, and after the
 * first "@" if there is one, is Base64-decoded into UTF-8 JSON. Six string fields from that JSON
 * are copied into the result, together with the whole JSON text. AdContext, AdEventData and AdInfo
 * are plain field holders that parse does not touch.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.model.AdEventInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * m3u8 中的广告事件 tag 解析器
 */
public class AdTagParser {

    public static class AdContext
    {
        public String seqId;
        public TVKUserInfo userInfo;
        public TVKPlayerVideoInfo videoInfo;
    }

    public static class AdEventData
    {
        public int major;
        public int minor;
        public int extra;
        public String message;
        public Object data;
    }

    public static class AdInfo
    {
        public ITVKAdMgr.AdType adType;
        public String text;
        public int value;
    }


    /**
     * 解析广告 tag 数据
     */
    public static AdEventInfo parse(String adTag) {


        // 空数据
        if (TextUtils.isEmpty(adTag))
        {
            return null;
        }

        // 非广告消息
        if (!adTag.startsWith("#EXT-QQHLS-AD:"))
        {
            return null;
        }

        Logger2.info("TVKFrameAdMgr", "[ivb] ad process , player_m3u8_tag , tag : " + adTag);

        // 去掉 tag 头 "#EXT-QQHLS-AD:"
        String adTagBase64Data = adTag.substring(14);
        if (TextUtils.isEmpty(adTagBase64Data)) {
            return null;
        }

        // 移除 tag 中 @ 及其之前的内容 , 只保留 base64 编码的 json 数据
        String adTagMixBase64Data = adTagBase64Data.substring(adTagBase64Data.indexOf("@") + 1);
        Logger2.info("TVKFrameAdMgr", "[ivb] ad process , player_m3u8_tag , bas64 json : " + adTagMixBase64Data);

        if (TextUtils.isEmpty(adTagMixBase64Data)) {
            return null;
        }

        // 解析 base64 数据
        String adJson = null;
        try {
            // decode base64
            byte[] bas64DecodeData = Base64.decode(adTagMixBase64Data, Base64.DEFAULT);
            adJson = new String(bas64DecodeData, "UTF-8");
            Logger2.info("TVKFrameAdMgr", "[ivb] ad process , player_m3u8_tag , json : " + adJson);
        } catch (Exception e) {
            Logger2.error("TVKFrameAdMgr", "[ivb] ad , json decoder exception : " + e.getMessage());
            return null;
        }

        if (TextUtils.isEmpty(adJson)) {
            return null;
        }


        // 解析广告 tag 数据
        AdEventInfo adEventInfo = null;
        try {
            // getString throws JSONException when a key is missing, so all six keys must be
            // present or the whole tag yields null.
            JSONObject object = new JSONObject(adJson);
            adEventInfo = new AdEventInfo();
            adEventInfo.seqId = object.getString("seqId");
            adEventInfo.eventId = object.getString("eventId");
            adEventInfo.eventMsg = object.getString("eventMsg");
            adEventInfo.ver = object.getString("version");
            adEventInfo.encrypt = object.getString("encrypt");
            adEventInfo.showApp = object.getString("showApp");
            // Keeps the complete decoded JSON, so fields not copied above are still available from
            // the result.
            adEventInfo.adMessageString = adJson;


        } catch (JSONException e) {
            Logger2.error("TVKFrameAdMgr", "[ivb] ad , json to event info exception : " + e.getMessage());
            return null;
        }


        return adEventInfo;
    }
}
