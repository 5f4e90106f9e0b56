/*
 * Holds one reporting session's records together with the ad item and playback state they
 * describe. Each build method returns a fresh map that takes a different subset of this state for
 * one event's record. Ids fall back to empty strings, while durations, the definition and the
 * optional keys appear only when they carry a value. Fields are read as they stand at the moment a
 * builder runs.
 */
package com.tencent.qqlive.report.ad;

import com.tencent.qqlive.qadcommon.device.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AdReportPayload {
    /**
     * A raw list of maps, serialized as the report body; each entry is one event record.
     */
    public ArrayList records = new ArrayList();
    public AdPauseReportItem adItem;
    public boolean isCompleted;
    /**
     * Durations are emitted only when they are positive. A value of 0 or a negative value leaves
     * its key out entirely.
     */
    public int allDuration;
    public int allOidDuration;
    public int playDuration;
    public int playOidDuration;
    /**
     * Read only by buildCloseParams, which always emits it.
     */
    public boolean userClosed;
    /**
     * Added as dfn only when it is non-null and non-empty.
     */
    public String definition;

    public AdReportPayload(){

    }

    /**
     * Returns false only if the records list has been set to null. The map itself is added, so
     * changing it afterwards also changes the stored record.
     */
    public boolean addRecord(HashMap<String, String> record) {
        if (records != null) {
            records.add(record);
            return true;
        }
        return false;
    }

    /**
     * Emits oid and adid with empty strings for nulls, ad_vid only when it is non-empty, and
     * displayid as "1" or "0" from hasRichMedia. With no ad item, only dfn can appear.
     */
    public HashMap<String, String> buildFullParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            if(adItem.adVid != null && adItem.adVid.length() > 0) {
                params.put("ad_vid", StringUtils.emptyIfNull(adItem.adVid));
            }
            params.put("displayid", adItem.hasRichMedia ? "1" : "0");
        }
        if(definition != null && definition.length() > 0){
            params.put("dfn", StringUtils.emptyIfNull(definition));
        }

        return params;
    }

    /**
     * Emits only the ids and the optional dfn.
     */
    public HashMap<String, String> buildBasicParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));

        }
        if(definition != null && definition.length() > 0){
            params.put("dfn", StringUtils.emptyIfNull(definition));
        }

        return params;
    }

    /**
     * Like the full set but without displayid, and with cdnUrl taken from the poster URL.
     */
    public HashMap<String, String> buildCdnParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            if(adItem.adVid != null && adItem.adVid.length() > 0) {
                params.put("ad_vid", StringUtils.emptyIfNull(adItem.adVid));
            }
            params.put("cdnUrl", StringUtils.emptyIfNull(adItem.posterUrl));
        }
        if(definition != null && definition.length() > 0){
            params.put("dfn", StringUtils.emptyIfNull(definition));
        }

        return params;
    }

    /**
     * Ids only; no definition and no durations.
     */
    public HashMap<String, String> buildSimpleParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
        }

        return params;
    }

    /**
     * For example, with allDuration 3000 and allOidDuration 0, only allDuration "3000" is added
     * after the ids.
     */
    public HashMap<String, String> buildEndParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            params.put("displayid", adItem.hasRichMedia ? "1" : "0");
        }

        if(allOidDuration > 0){
            params.put("allOidDuration", String.valueOf(allOidDuration));
        }

        if(allDuration > 0){
            params.put("allDuration", String.valueOf(allDuration));
        }

        return params;
    }

    /**
     * Adds the two play durations to the end-record keys, each under the same positive-only rule.
     */
    public HashMap<String, String> buildPlayParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            params.put("displayid", adItem.hasRichMedia ? "1" : "0");
        }

        if(allOidDuration > 0){
            params.put("allOidDuration", String.valueOf(allOidDuration));
        }

        if(allDuration > 0){
            params.put("allDuration", String.valueOf(allDuration));
        }

        if(playOidDuration > 0){
            params.put("playOidDuration", String.valueOf(playOidDuration));
        }

        if(playDuration > 0){
            params.put("playDuration", String.valueOf(playDuration));
        }

        return params;
    }

    /**
     * Same keys as buildPlayParams, plus fullscreen "1" when playMode is 2. For any other mode the
     * key is absent.
     */
    public HashMap<String, String> buildFullscreenParams(int playMode){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            params.put("displayid", adItem.hasRichMedia ? "1" : "0");
        }

        if(allOidDuration > 0){
            params.put("allOidDuration", String.valueOf(allOidDuration));
        }

        if(allDuration > 0){
            params.put("allDuration", String.valueOf(allDuration));
        }

        if(playOidDuration > 0){
            params.put("playOidDuration", String.valueOf(playOidDuration));
        }

        if(playDuration > 0){
            params.put("playDuration", String.valueOf(playDuration));
        }

        if(playMode == 2){
            params.put("fullscreen", String.valueOf(1));
        }

        return params;
    }

    /**
     * Same keys as buildPlayParams, plus userclose, which is always present as "1" or "0".
     */
    public HashMap<String, String> buildCloseParams(){
        HashMap<String, String> params = new HashMap<String, String>();

        if(adItem != null){
            params.put("oid", StringUtils.emptyIfNull(adItem.orderId));
            params.put("adid", StringUtils.emptyIfNull(adItem.adId));
            params.put("displayid", adItem.hasRichMedia ? "1" : "0");
        }

        if(allOidDuration > 0){
            params.put("allOidDuration", String.valueOf(allOidDuration));
        }

        if(allDuration > 0){
            params.put("allDuration", String.valueOf(allDuration));
        }

        if(playOidDuration > 0){
            params.put("playOidDuration", String.valueOf(playOidDuration));
        }

        if(playDuration > 0){
            params.put("playDuration", String.valueOf(playDuration));
        }

        params.put("userclose", userClosed ? "1" : "0");

        return params;
    }

}
