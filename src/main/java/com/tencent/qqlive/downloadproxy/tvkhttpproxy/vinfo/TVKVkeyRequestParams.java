/*
 * Holds the parameters of a vkey request in final fields, filled through the nested builder. A
 * caller creates VKeyRequestParasBuilder with the vid, chains setters for the other values in any
 * order, and then calls build. build hands the builder to the constructor, which copies each
 * builder field into the matching field here. Values never set keep Java defaults: null for
 * strings, the extra map and the OpenApi bundle, 0 for ints and false for booleans. OpenApiParam
 * groups four OpenApi strings so they travel as one value.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.Map;

/**
 * TVKVkey请求参数。
 */
public class TVKVkeyRequestParams {

    /**
     * The only value the builder takes in its constructor; it is stored as passed, with no null or
     * empty check.
     */
    private final String vid;
    private final String uin;
    private final int    dlType;
    /**
     * Kept as an int, not a boolean, and returned as an int by isCharge; it is 0 when the builder
     * never set it.
     */
    private final int    isCharge;
    private final boolean isDrm;
    /**
     * Null unless the builder's openApi setter was called, so readers must check it before calling
     * its getters.
     */
    private final OpenApiParam openApiParam;
    /**
     * Holds the same Map object the builder held, not a copy. Changes made to that map after
     * build, or through getExtraParamsMap, show up in this object.
     */
    private final Map<String, String> extraParamsMap;

    /**
     * The four upc strings are set independently and nothing here ties them together, so any of
     * them may be null while the others are set.
     */
    private final String upc;
    private final String upcPaths;
    private final String upcSPIPs;
    private final String upcSPPORTs;
    private final String format;
    private final String loginCookie;
    private final int    requestUrlTargetType;
    private final String fileName;
    private final String vt;
    /**
     * startClipNo and endClipNo are stored as given. Nothing checks their order or sign, and both
     * are 0 when unset.
     */
    private final int startClipNo;
    private final int endClipNo;
    private final int vkeyType;
    private final String sdtFrom;
    private final String fd;
    private final String requestID;
    private final String lnk;
    private final int taskID;
    private final int formatId;
    /**
     * Filled from the builder field isProjcetion, the one field whose name differs between the
     * builder and this class.
     */
    private final boolean isProjection;
    private final int requestType;

    /**
     * OpenApi参数。
     * OpenApiParam = {openId, accessToken, oauthConsumerKey, pf }
     */
    public static class OpenApiParam {
        /**
         * There are no setters, so these values stay fixed once the constructor runs, even though
         * the fields are not final.
         */
        private String accessToken;
        private String oauthConsumerKey;
        private String pf;
        private String openId;

        /**
         * Every argument is a String and openId comes first, so arguments passed in the wrong
         * order still compile and end up in the wrong fields.
         */
        public OpenApiParam(String openId, String accessToken, String oauthConsumerKey, String pf){
            this.openId		    	= openId;
            this.accessToken		= accessToken;
            this.oauthConsumerKey	= oauthConsumerKey;
            this.pf	        	    = pf;
        }

        public String getAccessToken(){
            return accessToken;
        }

        /**
         * Returns the oauthConsumerKey passed to the constructor.
         */
        public String getOauthConsumeKey() {
            return oauthConsumerKey;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPf() {
            return pf;
        }
    }

    /**
     * Mutable collector for request values; each setter overwrites one field and returns this so
     * calls chain. Calling a setter twice keeps the later value.
     */
    public static class VKeyRequestParasBuilder {
        /**
         * Final and set only in the constructor, so the vid cannot change once the builder exists.
         */
        private final String vid;
        private String uin;
        private int    dlType;
        private int    isCharge;
        private boolean isDrm;
        private OpenApiParam openApiParam;
        private Map<String, String> extraParamsMap;

        private String upc;
        private String upcPaths;
        private String upcSPIPs;
        private String upcSPPORTs;
        private String format;
        private String loginCookie;
        private int    requestUrlTargetType;
        private String fileName;
        private String vt;
        private int formatId;
        private int startClipNo;
        private int endClipNo;
        private int vkeyType;
        private String sdtFrom;
        private String fd;
        private String requestID;
        private String lnk;
        private int taskID;
        private int requestType;
        private boolean isProjcetion;


        /**
         * Accepts any vid, including null, without a check.
         */
        public VKeyRequestParasBuilder(String vid) {
            this.vid = vid;
        }

        public VKeyRequestParasBuilder uin(String uin) {
            this.uin = uin;
            return this;
        }

        public VKeyRequestParasBuilder dlType(int dlType) {
            this.dlType = dlType;
            return this;
        }

        public VKeyRequestParasBuilder isCharge(int isCharge) {
            this.isCharge = isCharge;
            return this;
        }

        public VKeyRequestParasBuilder isDrm(boolean isDrm) {
            this.isDrm = isDrm;
            return this;
        }

        /**
         * Keeps the caller's map reference. Passing null drops a map set earlier, and the built
         * object then returns null from getExtraParamsMap.
         */
        public VKeyRequestParasBuilder extraParamsMap(Map<String, String> extraParamsMap) {
            this.extraParamsMap = extraParamsMap;
            return this;
        }

        public VKeyRequestParasBuilder openApi(OpenApiParam openApiParam) {
            this.openApiParam = openApiParam;
            return this;
        }

        public VKeyRequestParasBuilder upc(String upc) {
            this.upc = upc;
            return this;
        }

        public VKeyRequestParasBuilder upcPaths(String upcPaths) {
            this.upcPaths = upcPaths;
            return this;
        }

        public VKeyRequestParasBuilder upcSPIPs(String ups) {
            this.upcSPIPs = ups;
            return this;
        }

        public VKeyRequestParasBuilder upcSPPORTs(String ups) {
            this.upcSPPORTs = ups;
            return this;
        }
         public VKeyRequestParasBuilder format(String format) {
            this.format = format;
            return this;
        }
        public VKeyRequestParasBuilder loginCookie(String loginCookie) {
            this.loginCookie = loginCookie;
            return this;
        }

        public VKeyRequestParasBuilder requestUrlTargetType(int requestUrlTargetType) {
            this.requestUrlTargetType = requestUrlTargetType;
            return this;
        }

        public VKeyRequestParasBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public VKeyRequestParasBuilder formatId(int formatId) {
            this.formatId = formatId;
            return this;
        }

        public VKeyRequestParasBuilder startClipNo(int startClipNo) {
            this.startClipNo = startClipNo;
            return this;
        }

        public VKeyRequestParasBuilder endClipNo(int endClipNo) {
            this.endClipNo = endClipNo;
            return this;
        }
        public VKeyRequestParasBuilder vt(String vt) {
            this.vt = vt;
            return this;
        }
        public VKeyRequestParasBuilder requestType(int requestType) {
            this.requestType = requestType;
            return this;
        }
        public VKeyRequestParasBuilder vkeyType(int vkeyType) {
            this.vkeyType = vkeyType;
            return this;
        }
        public VKeyRequestParasBuilder sdtFrom(String sdtFrom) {
            this.sdtFrom = sdtFrom;
            return this;
        }
        public VKeyRequestParasBuilder fd(String fd) {
            this.fd = fd;
            return this;
        }

        public VKeyRequestParasBuilder requestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public VKeyRequestParasBuilder lnk(String lnk) {
            this.lnk = lnk;
            return this;
        }
        public VKeyRequestParasBuilder taskID(int taskID) {
            this.taskID = taskID;
            return this;
        }
        public VKeyRequestParasBuilder isProjcetion(boolean isProjcetion) {
            this.isProjcetion = isProjcetion;
            return this;
        }
        /**
         * May be called more than once. Each call copies the current field values, so later setter
         * calls affect only objects built afterward, except that all built objects share the same
         * extra map.
         */
        public TVKVkeyRequestParams build() {
            return new TVKVkeyRequestParams(this);
        }
    }

    /**
     * Public, so a builder can also be passed in directly. A null builder throws
     * NullPointerException on the first field read.
     */
    public TVKVkeyRequestParams(VKeyRequestParasBuilder builder) {
        this.vid 				= builder.vid;
        this.uin 			    = builder.uin;
        this.dlType 			= builder.dlType;
        this.isCharge	  		= builder.isCharge;
        this.isDrm	  	        = builder.isDrm;
        this.extraParamsMap     = builder.extraParamsMap;
        this.openApiParam    	= builder.openApiParam;
        this.upc		  		= builder.upc;
        this.upcPaths 	        = builder.upcPaths;
        this.upcSPIPs   	    = builder.upcSPIPs;
        this.upcSPPORTs         = builder.upcSPPORTs;
        this.format   	        = builder.format;
        this.loginCookie    	= builder.loginCookie;
        this.requestUrlTargetType = builder.requestUrlTargetType;
        this.fileName			= builder.fileName;
        this.formatId			= builder.formatId;
        this.vt = builder.vt;
        this.startClipNo        = builder.startClipNo;
        this.endClipNo		    = builder.endClipNo;
        this.requestType        = builder.requestType;
        this.vkeyType   	    = builder.vkeyType;
        this.sdtFrom            = builder.sdtFrom;
        this.fd   	            = builder.fd;
        this.requestID    	    = builder.requestID;
        this.lnk = builder.lnk;
        this.taskID 	        = builder.taskID;
        this.isProjection       = builder.isProjcetion;

    }

    public String getVid() {
        return vid;
    }

    public String getUin() {
        return uin;
    }

    /**
     * Returns dlType, the same value that getDlType returns.
     */
    public int getDltype() {
        return dlType;
    }

    /**
     * Returns the int the builder was given, 0 when unset.
     */
    public int isCharge() {
        return isCharge;
    }

    public boolean isDrm() {
        return isDrm;
    }

    /**
     * Null when the builder's openApi setter was never called.
     */
    public OpenApiParam getOpenApiParam() {
        return openApiParam;
    }

    /**
     * Returns the stored map itself, so a caller's edits change what this object reports and what
     * the builder holds.
     */
    public Map<String, String> getExtraParamsMap() {
        return extraParamsMap;
    }

    public String getUpc() {
        return upc;
    }

    public String getUpcPaths() {
        return upcPaths;
    }

    public String getUpcSPIPs() {
        return upcSPIPs;
    }

    public String getUpcSPPORTs() {
        return upcSPPORTs;
    }

    public String getFormat() {
        return format;
    }
    public String getLoginCookie() {
        return loginCookie;
    }
    public int getRequestUrlTargetType() {
        return requestUrlTargetType;
    }
    public String getFileName() {
        return fileName;
    }
    public String getVt() {
        return vt;
    }
    public int getFormatId() {
        return formatId;
    }
    public int getDlType() {
        return dlType;
    }
    public int getStartClipNo() {
        return startClipNo;
    }

    public int getEndClipNo() {
        return endClipNo;
    }
    public int getRequestType() {
        return requestType;
    }
    public int getVkeyType() {
        return vkeyType;
    }
    public String getSdtFrom() {
        return sdtFrom;
    }
    public String getFd() {
        return fd;
    }
    public String getRequestID() {
        return requestID;
    }
    public String getLnk() {
        return lnk;
    }

    public int getTaskID() {
        return taskID;
    }

    /**
     * False unless the builder's isProjcetion setter was given true.
     */
    public boolean isProjection() {
        return isProjection;
    }


}
