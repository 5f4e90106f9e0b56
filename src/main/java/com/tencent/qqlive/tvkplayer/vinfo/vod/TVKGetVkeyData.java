/*
 * Holds the result of parsing a standalone vkey response: an error object, an integer parse result
 * that starts at 0, and a list of per-entry vkey records. A parser fills it through the setters
 * and addVKeyInfoList. getVkeyInfoList returns the field itself, so changes made through that
 * reference show up in this object. The nested record carries a vkey string, an id, a url and an
 * int index, each unset until its setter runs.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * TVKGetVkeyData 单独请求vkey数据的解析结果
 *
 */
public class TVKGetVkeyData implements Serializable {

    /**
     * 解析协议返回后得到的错误信息
     */
    private VodErrorInfo      errorInfo;

    /**
     * 解析协议返回的结果
     */
    private int               parseResult = 0;

    /**
     * 解析协议返回的vkey列表
     */
    private ArrayList<TVKVkeyInfo> vkeyInfoList =  new ArrayList<TVKVkeyInfo>();

    /**
     * Appends with no null or duplicate check, so the list keeps insertion order and may hold the
     * same record more than once.
     */
    public void addVKeyInfoList(TVKVkeyInfo info) {
        vkeyInfoList.add(info);
    }

    public VodErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public int getParseResult() {
        return parseResult;
    }

    public ArrayList<TVKVkeyInfo> getVkeyInfoList() {
        return vkeyInfoList;
    }

    public void setErrorInfo(VodErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setParseResult(int parseResult) {
        this.parseResult = parseResult;
    }

    /**
     * 单个vkey信息
     */
    static public class TVKVkeyInfo implements Serializable {
        /**
         * The fixed serialVersionUID keeps serialized records readable as long as this value stays
         * the same.
         */
        private static final long serialVersionUID = -1;

        private String vkey;

        private String vkeyId;

        /**
         * url
         */
        private String url;

        private int    idx;

        public int getIdx() {
            return idx;
        }

        public String getUrl() {
            return url;
        }

        public String getVkey() {
            return vkey;
        }

        public String getVkeyId() {
            return vkeyId;
        }

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVkey(String vkey) {
            this.vkey = vkey;
        }

        public void setVkeyId(String vkeyId) {
            this.vkeyId = vkeyId;
        }
    }
}
