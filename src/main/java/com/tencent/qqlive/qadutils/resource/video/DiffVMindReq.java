/*
 * Holds the parameters of a request as a serializable value object, filled either through its
 * setters or through the nested Builder. The Builder gathers values with chained with-methods.
 * Each one stores its argument and returns the same builder, and build() copies every gathered
 * value into a new DiffVMindReq. No value is checked or converted on the way, and any value never
 * supplied keeps the Java default: null for strings and lists, 0 for ints.
 */
package com.tencent.qqlive.qadutils.resource.video;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is public and also has a getter and setter, except sdtfromList, which has no
 * accessor and is reached as a field.
 */
public class DiffVMindReq implements Serializable {

    public String appid;

    public String appkey;

    public String defn;

    /**
     * Int fields stay 0 when never set, so a reader cannot tell an explicit 0 from a value that
     * was left out.
     */
    public int dtype;

    public int hevclv;

    public String ipv4;

    public String ipv6;

    public String sdtfrom;

    public int sphttps;

    public int nettype;

    public String flowid;

    public String guid;

    public String platform;

    /**
     * The list given to setVids is stored itself, not copied, so later changes the caller makes to
     * it show up in this request.
     */
    public List<String> vids;

    /**
     * The sdtfrom values the response may carry urls for, besides sdtfrom.
     */
    public List<String> sdtfromList;

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getDefn() {
        return defn;
    }

    public int getDtype() {
        return dtype;
    }

    public String getFlowid() {
        return flowid;
    }

    public String getGuid() {
        return guid;
    }

    public int getHevclv() {
        return hevclv;
    }

    public String getIpv4() {
        return ipv4;
    }

    public String getIpv6() {
        return ipv6;
    }

    public int getNettype() {
        return nettype;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdtfrom() {
        return sdtfrom;
    }

    public int getSphttps() {
        return sphttps;
    }

    public List<String> getVids() {
        return vids;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setDefn(String defn) {
        this.defn = defn;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHevclv(int hevclv) {
        this.hevclv = hevclv;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void setNettype(int nettype) {
        this.nettype = nettype;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdtfrom(String sdtfrom) {
        this.sdtfrom = sdtfrom;
    }

    public void setSphttps(int sphttps) {
        this.sphttps = sphttps;
    }

    public void setVids(List<String> vids) {
        this.vids = vids;
    }

    /**
     * Keeps its own copy of each request field, including sdtfromList. build() may be called more
     * than once, and each call returns a new request made from the builder's current values.
     */
    public static class Builder implements Serializable {
        public String appid;

        public String appkey;

        public String defn;

        public int dtype;

        public int hevclv;

        public String ipv4;

        public String ipv6;

        public String sdtfrom;
        public List<String> sdtfromList;

        public int sphttps;

        public int nettype;

        public String flowid;

        public String guid;

        public String platform;

        public List<String> vids;

        /**
         * Fields are copied one at a time, and the order does not matter because each setter
         * writes only its own field. For example, a builder given only withVids(list) and
         * withDtype(2) yields a request whose vids is that same list, with dtype 2, hevclv 0 and
         * every string null.
         */
        public DiffVMindReq build() {
            DiffVMindReq diffVMindReq = new DiffVMindReq();
            diffVMindReq.setVids(vids);
            diffVMindReq.setDefn(defn);
            diffVMindReq.setPlatform(platform);
            diffVMindReq.setDtype(dtype);
            diffVMindReq.setHevclv(hevclv);
            diffVMindReq.setIpv4(ipv4);
            diffVMindReq.setSdtfrom(sdtfrom);
            // Assigned directly because DiffVMindReq has no setter for sdtfromList. Without this
            // line, every built request would leave the list null.
            diffVMindReq.sdtfromList = sdtfromList;
            diffVMindReq.setSphttps(sphttps);
            diffVMindReq.setNettype(nettype);
            diffVMindReq.setFlowid(flowid);
            diffVMindReq.setGuid(guid);
            diffVMindReq.setIpv6(ipv6);
            diffVMindReq.setAppid(appid);
            diffVMindReq.setAppkey(appkey);
            return diffVMindReq;
        }

        public Builder withAppid(String appid) {
            this.appid = appid;
            return this;
        }

        public Builder withAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder withDefn(String defn) {
            this.defn = defn;
            return this;
        }

        public Builder withDtype(int dtype) {
            this.dtype = dtype;
            return this;
        }

        public Builder withFlowid(String flowid) {
            this.flowid = flowid;
            return this;
        }

        public Builder withGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder withHevclv(int hevclv) {
            this.hevclv = hevclv;
            return this;
        }

        public Builder withIpv4(String ipv4) {
            this.ipv4 = ipv4;
            return this;
        }

        public Builder withIpv6(String ipv6) {
            this.ipv6 = ipv6;
            return this;
        }

        public Builder withNettype(int nettype) {
            this.nettype = nettype;
            return this;
        }

        public Builder withPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder withSdtfrom(String sdtfrom) {
            this.sdtfrom = sdtfrom;
            return this;
        }

        public Builder withSdtfromList(List<String> sdtfromList) {
            this.sdtfromList = sdtfromList;
            return this;
        }

        public Builder withSphttps(int sphttps) {
            this.sphttps = sphttps;
            return this;
        }

        /**
         * Stores the reference as given, so every request built afterwards shares this list unless
         * the caller passes a new one.
         */
        public Builder withVids(List<String> vids) {
            this.vids = vids;
            return this;
        }
    }
}
