/*
 * Models a poster gallery with a display type, inserted poster groups and a bottom padding,
 * encoded as JCE tags 0 to 3. Unlike the other gallery structs, the poster list at tag 0 is
 * required: readFrom demands it and writeTo writes it without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAGalleryPoster extends JceStruct {
    public static ArrayList<PosterGroup> cache_insertPosterGroup;
    public static ArrayList<Poster> cache_posterList = new ArrayList<>();

    public ArrayList<Poster> posterList = null;

    public byte uiType = 0;

    public ArrayList<PosterGroup> insertPosterGroup = null;

    public int bottomPadding = 0;

    static {
        // The sample Poster and PosterGroup give the list decoder the element types for tags 0 and
        // 2.
        cache_posterList.add(new Poster());
        cache_insertPosterGroup = new ArrayList<>();
        cache_insertPosterGroup.add(new PosterGroup());
    }

    public ONAGalleryPoster() {
    }

    public ONAGalleryPoster(ArrayList<Poster> posterList, byte uiType, ArrayList<PosterGroup> insertPosterGroup, int bottomPadding) {
        this.posterList = posterList;
        this.uiType = uiType;
        this.insertPosterGroup = insertPosterGroup;
        this.bottomPadding = bottomPadding;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Passing true makes decoding fail when tag 0 is missing, while the other three tags may
        // be absent.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        this.uiType = jceInputStream.read(this.uiType, 1, false);
        this.insertPosterGroup = (ArrayList) jceInputStream.read(cache_insertPosterGroup, 2, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null guard here, so posterList must be set before writeTo is called.
        jceOutputStream.write(this.posterList, 0);
        jceOutputStream.write(this.uiType, 1);
        // The inserted groups stay optional and are left out when null.
        if (this.insertPosterGroup != null) {
            jceOutputStream.write(this.insertPosterGroup, 2);
        }
        jceOutputStream.write(this.bottomPadding, 3);
    }
}
