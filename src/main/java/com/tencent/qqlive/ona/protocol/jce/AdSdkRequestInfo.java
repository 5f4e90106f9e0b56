/*
 * Bundles an SDK request as a JCE struct: a nested AdSceneDesc on tag 0, a list of strings on tag
 * 2 and four strings. Every field is an object, so writeTo null-checks each one and a field left
 * null is missing from the output; readFrom reads the tags in the same ascending order. Because
 * AdSceneDesc itself nests two structs, writing this struct writes that whole tree.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: adSceneDesc 0, appversion 1, deduplicationOids 2, requestCookie 3, requestid 4, sdkversion 5. Every tag is optional on read; null objects are not written.
 */
public final class AdSdkRequestInfo extends JceStruct implements Cloneable {
    /**
     * Prototypes used only for their types in read; the list gets one empty String in the static
     * block so its element type is known.
     */
    public static AdSceneDesc cache_adSceneDesc = new AdSceneDesc();
    public static ArrayList<String> cache_deduplicationOids = new ArrayList<>();
    public AdSceneDesc adSceneDesc = null;
    public String appversion = "";
    public ArrayList<String> deduplicationOids = null;
    public String requestCookie = "";
    public String requestid = "";
    public String sdkversion = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_deduplicationOids.add("");
    }

    public AdSdkRequestInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Cast back from the prototype type that read returns.
        this.adSceneDesc = (AdSceneDesc) jceInputStream.read(cache_adSceneDesc, 0, false);
        this.appversion = jceInputStream.readString(1, false);
        this.deduplicationOids = (ArrayList) jceInputStream.read(cache_deduplicationOids, 2, false);
        this.requestCookie = jceInputStream.readString(3, false);
        this.requestid = jceInputStream.readString(4, false);
        this.sdkversion = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adSceneDesc != null) {
            jceOutputStream.write(this.adSceneDesc, 0);
        }
        if (this.appversion != null) {
            jceOutputStream.write(this.appversion, 1);
        }
        if (this.deduplicationOids != null) {
            // Written as a whole list; an empty but non-null list is still written under tag 2.
            jceOutputStream.write(this.deduplicationOids, 2);
        }
        if (this.requestCookie != null) {
            jceOutputStream.write(this.requestCookie, 3);
        }
        if (this.requestid != null) {
            jceOutputStream.write(this.requestid, 4);
        }
        if (this.sdkversion != null) {
            jceOutputStream.write(this.sdkversion, 5);
        }
    }
}
