/*
 * Describes an ad gallery: display and ad type codes, an ad key, the poster list, extension and
 * serial strings, inserted poster groups, focus info and a bottom padding, mapped to JCE tags 0 to
 * 8. readFrom reads every tag as optional, using the current primitive values as defaults and the
 * static cache objects as type templates. writeTo emits the primitives unconditionally and skips
 * null references, so a null reference leaves its tag out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryAdPoster extends JceStruct {
    public static ArrayList<PosterGroup> cache_insertPosterGroup;
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();

    public byte uiType = 0;

    public byte adType = 0;

    public int adKey = 0;

    public ArrayList<Poster> posterList = null;

    public String extension = "";

    public String adSerialNumber = "";

    public ArrayList<PosterGroup> insertPosterGroup = null;
    public AdFocusInfo focusInfo = null;

    public int bottomPadding = 0;
    /**
     * Although it is declared after the instance fields, this runs during class initialization,
     * before any readFrom call can use it for tag 7.
     */
    public static AdFocusInfo cache_focusInfo = new AdFocusInfo();

    static {
        // Each list template holds one sample element so the decoder knows the element type of
        // tags 3 and 6.
        cache_posterList.add(new Poster());
        cache_insertPosterGroup = new ArrayList<>();
        cache_insertPosterGroup.add(new PosterGroup());
    }

    public ONAGalleryAdPoster() {
    }

    public ONAGalleryAdPoster(byte uiType, byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber, ArrayList<PosterGroup> insertPosterGroup, AdFocusInfo focusInfo, int bottomPadding) {
        this.uiType = uiType;
        this.adType = adType;
        this.adKey = adKey;
        this.posterList = posterList;
        this.extension = extension;
        this.adSerialNumber = adSerialNumber;
        this.insertPosterGroup = insertPosterGroup;
        this.focusInfo = focusInfo;
        this.bottomPadding = bottomPadding;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Primitives pass their own field as the default, so an absent byte or int tag leaves the
        // value at 0.
        this.uiType = jceInputStream.read(this.uiType, 0, false);
        this.adType = jceInputStream.read(this.adType, 1, false);
        this.adKey = jceInputStream.read(this.adKey, 2, false);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 3, false);
        this.extension = jceInputStream.readString(4, false);
        this.adSerialNumber = jceInputStream.readString(5, false);
        this.insertPosterGroup = (ArrayList) jceInputStream.read(cache_insertPosterGroup, 6, false);
        // Focus info is a nested struct read through its template; a message without tag 7 still
        // decodes.
        this.focusInfo = (AdFocusInfo) jceInputStream.read(cache_focusInfo, 7, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags are written in ascending order from 0 to 8, matching the order in which readFrom
        // consumes them.
        jceOutputStream.write(this.uiType, 0);
        jceOutputStream.write(this.adType, 1);
        jceOutputStream.write(this.adKey, 2);
        if (this.posterList != null) {
            jceOutputStream.write(this.posterList, 3);
        }
        if (this.extension != null) {
            jceOutputStream.write(this.extension, 4);
        }
        if (this.adSerialNumber != null) {
            jceOutputStream.write(this.adSerialNumber, 5);
        }
        if (this.insertPosterGroup != null) {
            jceOutputStream.write(this.insertPosterGroup, 6);
        }
        if (this.focusInfo != null) {
            jceOutputStream.write(this.focusInfo, 7);
        }
        // bottomPadding is written even when it is 0, because a primitive has no null case to
        // skip.
        jceOutputStream.write(this.bottomPadding, 8);
    }
}
