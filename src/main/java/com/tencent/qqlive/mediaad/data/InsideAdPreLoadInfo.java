/*
 * Carries the identifiers of a video whose in-app ads are to be preloaded, assembled through a
 * fluent builder. Each Builder setter stores one value and returns the same builder, so calls can
 * be chained. build() then passes the builder to the private constructor, which copies vid,
 * coverId, lid, defn, preVid and the free-flow map into public fields. Any value left unset stays
 * null.
 */
package com.tencent.qqlive.mediaad.data;

import java.util.Map;

/**
 * @description: 端内广告预加载信息传递实体
 */

public class InsideAdPreLoadInfo {
    public String vid;
    public String coverId;
    public String lid;
    public String defn;
    public String preVid;

    /**
     * free netflow map 【运行商免流信息：key-货币类型;value-对应的额度 eg. FLXYR->20;FLRMB->0】
     */
    public Map<String,String> freeNetFlowMap;

    /**
     * Only reachable through Builder.build(). The map is assigned by reference, so later changes
     * to the caller's map also show through freeNetFlowMap.
     */
    private InsideAdPreLoadInfo(Builder builder) {
        vid = builder.vid;
        coverId = builder.coverId;
        lid = builder.lid;
        defn = builder.defn;
        preVid = builder.preVid;
        freeNetFlowMap = builder.freeNetFlowMap;
    }

    public static class Builder {

        //点播信息
        private String vid;
        private String coverId;
        private String lid;
        private String defn;
        private String livepId;

        //直播信息
        private boolean isLive;

        //连播 ==> 下一个播放的videoId
        private String preVid;

        /**
         * free netflow map 【运行商免流信息：key-货币类型;value-对应的额度 eg. FLXYR->20;FLRMB->0】
         */
        private Map<String,String> freeNetFlowMap;

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder coverId(String coverId) {
            this.coverId = coverId;
            return this;
        }

        public Builder lid(String lid) {
            this.lid = lid;
            return this;
        }

        public Builder defn(String defn) {
            this.defn = defn;
            return this;
        }

        public Builder preVid(String preVid) {
            this.preVid = preVid;
            return this;
        }

        public Builder freeNetFlowMap(Map<String,String> freeNetFlowMap) {
            this.freeNetFlowMap = freeNetFlowMap;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new instance built from the builder's
         * current values.
         */
        public InsideAdPreLoadInfo build() {
            return new InsideAdPreLoadInfo(this);
        }

    }

}
