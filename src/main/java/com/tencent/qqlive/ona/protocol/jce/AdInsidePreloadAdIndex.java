/*
 * Describes one preloaded ad entry, a media id, media type, ad id and list of date info,
 * serialized as optional JCE tags 0 to 3 in that order. writeTo emits a tag only for a non-null
 * field. readFrom assigns whatever the stream yields for each tag, so the empty-string
 * initializers do not survive a read. AdInsidePreloadAdResponse decodes its tag 2 list using a
 * default instance of this class as the element template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdIndex extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Static and shared by every instance; its one default element, added in the static block, is
     * passed to the reader as the template for the items of tag 3.
     */
    public static ArrayList<AdInsideAdDateInfo> cache_dateInfoList = new ArrayList<>();
    @Nullable
    public String mediaId = "";

    public AdInsidePreloadAdIndex() {
    }

    @Nullable
    public String mediaType = "";
    @Nullable
    public String adid = "";
    @Nullable
    public ArrayList<AdInsideAdDateInfo> dateInfoList = null;

    public AdInsidePreloadAdIndex(String mediaId, String mediaType, String adid, ArrayList<AdInsideAdDateInfo> dateInfoList) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.adid = adid;
        this.dateInfoList = dateInfoList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.mediaId = jceInputStream.readString(0, false);
        this.mediaType = jceInputStream.readString(1, false);
        this.adid = jceInputStream.readString(2, false);
        this.dateInfoList = (ArrayList) jceInputStream.read(cache_dateInfoList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String mediaId = this.mediaId;
        if (mediaId != null) {
            jceOutputStream.write(mediaId, 0);
        }
        String mediaType = this.mediaType;
        if (mediaType != null) {
            jceOutputStream.write(mediaType, 1);
        }
        String adid = this.adid;
        if (adid != null) {
            jceOutputStream.write(adid, 2);
        }
        ArrayList<AdInsideAdDateInfo> dateInfoList = this.dateInfoList;
        if (dateInfoList != null) {
            jceOutputStream.write(dateInfoList, 3);
        }
    }

    static {
        cache_dateInfoList.add(new AdInsideAdDateInfo());
    }
}
