/*
 * Bundles the ad data for a focus slot, carried as optional JCE tags 0 to 4: an adStrategy int, a
 * list of AdFocusPoster, an AdSdkResponseInfo, a list of AdFocusOrderInfo and a list of context
 * strings. A static block prepares one prototype per nested field, and readFrom hands each to the
 * stream to describe what its tag holds. writeTo sends only the fields that are not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdFocusInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static ArrayList<AdFocusPoster> cache_adFocusPostor;
    public static AdSdkResponseInfo cache_sdkResponseInfo;
    public static ArrayList<AdFocusOrderInfo> cache_adFocusOrders;
    public static ArrayList<String> cache_adContextList;
    public int adStrategy = 0;
    @Nullable
    public ArrayList<AdFocusPoster> adFocusPostor = null;
    @Nullable
    public AdSdkResponseInfo sdkResponseInfo = null;
    @Nullable
    public ArrayList<AdFocusOrderInfo> adFocusOrders = null;
    @Nullable
    public ArrayList<String> adContextList = null;

    static {
		// Each list prototype holds one sample element (a blank AdFocusPoster, a blank
		// AdFocusOrderInfo or an empty string), so the stream can tell the element type of the
		// list it decodes.
		cache_adFocusPostor = new ArrayList<>();
        cache_adFocusPostor.add(new AdFocusPoster());
        cache_sdkResponseInfo = new AdSdkResponseInfo();
		cache_adFocusOrders = new ArrayList<>();
        cache_adFocusOrders.add(new AdFocusOrderInfo());
		cache_adContextList = new ArrayList<>();
        cache_adContextList.add("");
    }

    public AdFocusInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adStrategy = jceInputStream.read(this.adStrategy, 0, false);
        // The raw ArrayList casts rely on tags 1, 3 and 4 holding lists of the element types
        // placed in the prototypes.
        this.adFocusPostor = (ArrayList) jceInputStream.read(cache_adFocusPostor, 1, false);
        this.sdkResponseInfo = (AdSdkResponseInfo) jceInputStream.read(cache_sdkResponseInfo, 2, false);
        this.adFocusOrders = (ArrayList) jceInputStream.read(cache_adFocusOrders, 3, false);
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.adStrategy, 0);
        // A null list is left out rather than written as empty, so the reader sees that tag as
        // missing.
        if (this.adFocusPostor != null) {
            jceOutputStream.write(this.adFocusPostor, 1);
        }
        if (this.sdkResponseInfo != null) {
            jceOutputStream.write(this.sdkResponseInfo, 2);
        }
        if (this.adFocusOrders != null) {
            jceOutputStream.write(this.adFocusOrders, 3);
        }
		if (this.adContextList != null) {
			jceOutputStream.write(this.adContextList, 4);
		}
    }

	public AdFocusInfo(int adStrategy, ArrayList<AdFocusPoster> adFocusPostor, AdSdkResponseInfo sdkResponseInfo, ArrayList<AdFocusOrderInfo> adFocusOrders, ArrayList<String> adContextList) {
        this.adStrategy = adStrategy;
        this.adFocusPostor = adFocusPostor;
        this.sdkResponseInfo = sdkResponseInfo;
        this.adFocusOrders = adFocusOrders;
        this.adContextList = adContextList;
    }
}
