/*
 * Holds the fields of a splash-ad preload request and converts them to and from the JCE tagged
 * binary format. writeTo emits each field under a fixed numeric tag from 0 to 8 and skips null
 * object fields. readFrom reads the same tags back, so the two methods must keep identical tag
 * numbers. The public static cache_ objects are shared templates that readFrom hands to the JCE
 * reader to tell it which types to decode; they are built once when the class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SplashAdPreloadRequest extends JceStruct {

    /**
     * Shared by every instance; replacing or emptying one of these templates changes how every
     * later readFrom call decodes that tag.
     */
    public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    public static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
    public static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
    public static ArrayList<SplashAdPreloadIndex> cache_loadedOrderSet = new ArrayList<SplashAdPreloadIndex>();
    public static Map<String, String> cache_vrPublicParams;

	private static final long serialVersionUID = 0L;
    @Nullable
    public AdRequestInfo adRequestInfo = null;
    @Nullable
    public AdSdkRequestInfo sdkRequestInfo = null;
    @Nullable
    public AdVideoPlatformInfo platformInfo = null;
    /**
     * Primitive fields are always serialized, so an unset value goes out as 0 rather than being
     * omitted.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int playround = 0;
    @Nullable
    public ArrayList<SplashAdPreloadIndex> loadedOrderSet = null;
    @Nullable
    public Map<String, String> vrPublicParams = null;
    public int launchType = 0;

    static {
        // The list and map templates each get one placeholder entry so the JCE reader can tell
        // which element, key and value types to build.
        cache_loadedOrderSet.add(new SplashAdPreloadIndex());
        cache_vrPublicParams = new HashMap<String, String>();
        cache_vrPublicParams.put("", "");
    }

    public SplashAdPreloadRequest() {
    }

    public SplashAdPreloadRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, int screenWidth, int screenHeight, int playround, ArrayList<SplashAdPreloadIndex> loadedOrderSet, Map<String, String> vrPublicParams, int launchType) {
        // Each check only skips an assignment that would leave the field unchanged, so after this
        // constructor every field equals its argument, nulls included; lists, maps and nested
        // objects are stored by reference.
        if (this.adRequestInfo != adRequestInfo) {
            this.adRequestInfo = adRequestInfo;
        }
        if (this.sdkRequestInfo != sdkRequestInfo) {
            this.sdkRequestInfo = sdkRequestInfo;
        }
        if (this.platformInfo != platformInfo) {
            this.platformInfo = platformInfo;
        }
        if (this.screenWidth != screenWidth) {
            this.screenWidth = screenWidth;
        }
        if (this.screenHeight != screenHeight) {
            this.screenHeight = screenHeight;
        }
        if (this.playround != playround) {
            this.playround = playround;
        }
        if (this.loadedOrderSet != loadedOrderSet) {
            this.loadedOrderSet = loadedOrderSet;
        }
        if (this.vrPublicParams != vrPublicParams) {
            this.vrPublicParams = vrPublicParams;
        }
        if (this.launchType != launchType) {
            this.launchType = launchType;
        }
    }

    public void readFrom(JceInputStream input) {
        // Every read is optional (false). Each primitive read passes the field's current value as
        // the default, so a missing tag leaves it unchanged; for example, a fresh object whose
        // stream lacks tag 4 keeps screenHeight at 0.
        this.adRequestInfo = (AdRequestInfo) input.read(cache_adRequestInfo, 0, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) input.read(cache_sdkRequestInfo, 1, false);
        this.platformInfo = (AdVideoPlatformInfo) input.read(cache_platformInfo, 2, false);
        this.screenWidth = input.read(this.screenWidth, 3, false);
        this.screenHeight = input.read(this.screenHeight, 4, false);
        this.playround = input.read(this.playround, 5, false);
        this.loadedOrderSet = (ArrayList) input.read(cache_loadedOrderSet, 6, false);
        this.vrPublicParams = (Map) input.read(cache_vrPublicParams, 7, false);
        this.launchType = input.read(this.launchType, 8, false);
    }

    public void writeTo(JceOutputStream output) {
        // A null object field is skipped entirely, so the receiver sees that tag as absent; tags
        // 3, 4, 5 and 8 are always written.
        if (this.adRequestInfo != null) {
            output.write(this.adRequestInfo, 0);
        }
        if (this.sdkRequestInfo != null) {
            output.write(this.sdkRequestInfo, 1);
        }
        if (this.platformInfo != null) {
            output.write(this.platformInfo, 2);
        }
        output.write(this.screenWidth, 3);
        output.write(this.screenHeight, 4);
        output.write(this.playround, 5);
        if (this.loadedOrderSet != null) {
            output.write(this.loadedOrderSet, 6);
        }
        if (this.vrPublicParams != null) {
            output.write(this.vrPublicParams, 7);
        }
        output.write(this.launchType, 8);
    }
}
