/*
 * Holds two posters side by side, each with its own optional decor list, as JCE tags 0 to 3. Both
 * posters, at tags 0 and 1, are required and written without null checks. The left and right decor
 * lists at tags 2 and 3 are written only when non-null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATwoPosterItem extends JceStruct {

    static PosterInfo cache_leftPoster = new PosterInfo();
    static PosterInfo cache_rightPoster = new PosterInfo();
    static ArrayList<Decor> cache_leftDecorList = new ArrayList<>();
    /**
     * This list is built in the static block rather than here, with its own Decor element, so the
     * two list templates are separate objects.
     */
    static ArrayList<Decor> cache_rightDecorList;

    static {
        Decor decor = new Decor();
        cache_leftDecorList.add(decor);
        cache_rightDecorList = new ArrayList<>();
        decor = new Decor();
        cache_rightDecorList.add(decor);
    }

    public PosterInfo leftPoster = null;
    public PosterInfo rightPoster = null;
    public ArrayList<Decor> leftDecorList = null;
    public ArrayList<Decor> rightDecorList = null;

    public ONATwoPosterItem() {
    }

    public ONATwoPosterItem(PosterInfo leftPoster, PosterInfo rightPoster, ArrayList<Decor> leftDecorList, ArrayList<Decor> rightDecorList) {
        this.leftPoster = leftPoster;
        this.rightPoster = rightPoster;
        this.leftDecorList = leftDecorList;
        this.rightDecorList = rightDecorList;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.leftPoster, 0);
        stream.write(this.rightPoster, 1);
        // decors is reused for both lists; each list goes to its own tag so the reader can tell
        // left from right.
        ArrayList<Decor> decors = this.leftDecorList;
        if (decors != null) {
            stream.write(decors, 2);
        }
        decors = this.rightDecorList;
        if (decors != null) {
            stream.write(decors, 3);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.leftPoster = (PosterInfo) stream.read(cache_leftPoster, 0, true);
        this.rightPoster = (PosterInfo) stream.read(cache_rightPoster, 1, true);
        this.leftDecorList = (ArrayList) stream.read(cache_leftDecorList, 2, false);
        this.rightDecorList = (ArrayList) stream.read(cache_rightDecorList, 3, false);
    }
}
