/*
 * Wire struct for one ad anchor: a type code, an optional anchor point, a list of template items,
 * optional replacement info and a dynamic-show flag, stored under tags 0 to 4. writeTo emits the
 * fields in tag order and leaves out the three reference fields when they are null. readFrom reads
 * the same tags and uses the static cache_ instances as type templates for the nested structs and
 * the list. A round trip only works while both methods use matching tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdAnchorItem extends JceStruct {
    public static int cache_adType;
    private static final long serialVersionUID = 0L;
    public int adType = 0;
    @Nullable
    public AdAnchorPointItem pointItem = null;
    @Nullable
    public ArrayList<AdTempletItem> templetItemList = null;
    @Nullable
    public AdInsideReplaceOutsideInfo replaceOutsideInfo = null;
    public boolean enableDynamicShow = false;

    public AdAnchorItem() {
    }

    public AdAnchorItem(int adType, AdAnchorPointItem pointItem, ArrayList<AdTempletItem> templetItemList, AdInsideReplaceOutsideInfo replaceOutsideInfo, boolean enableDynamicShow) {
        this.adType = adType;
        this.pointItem = pointItem;
        this.templetItemList = templetItemList;
        this.replaceOutsideInfo = replaceOutsideInfo;
        this.enableDynamicShow = enableDynamicShow;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.adType, 0);
        if (this.pointItem != null) {
            jceoutputstream.write((JceStruct) this.pointItem, 1);
        }
        if (this.templetItemList != null) {
            jceoutputstream.write(this.templetItemList, 2);
        }
        if (this.replaceOutsideInfo != null) {
            jceoutputstream.write((JceStruct) this.replaceOutsideInfo, 3);
        }
        jceoutputstream.write(this.enableDynamicShow, 4);
    }

    /**
     * These static prototypes are shared by every AdAnchorItem and are used only as type templates
     * in readFrom, so they must stay non-null and of the right type.
     */
    public static AdAnchorPointItem cache_pointItem = new AdAnchorPointItem();
    public static ArrayList<AdTempletItem> cache_templetItemList = new ArrayList<>();
    public static AdInsideReplaceOutsideInfo cache_replaceOutsideInfo;

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.adType = jceinputstream.read(this.adType, 0, false);
        this.pointItem = (AdAnchorPointItem) jceinputstream.read(cache_pointItem, 1, false);
        this.templetItemList = (ArrayList<AdTempletItem>) jceinputstream.read(cache_templetItemList, 2, false);
        this.replaceOutsideInfo = (AdInsideReplaceOutsideInfo) jceinputstream.read(cache_replaceOutsideInfo, 3, false);
        this.enableDynamicShow = jceinputstream.read(this.enableDynamicShow, 4, false);
    }

    static {
        // The single placeholder element tells the JCE reader which element type to decode for tag
        // 2; an empty list would give it no element type to go by.
        cache_templetItemList.add(new AdTempletItem());
        cache_replaceOutsideInfo = new AdInsideReplaceOutsideInfo();
    }
}
