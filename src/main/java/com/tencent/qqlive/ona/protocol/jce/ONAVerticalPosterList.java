/*
 * Describes a poster list entry and serializes it under JCE tags 0 to 7. It holds a required
 * uiType and PosterList, optional extra PosterList entries, a title, a split line, a load-more
 * action and report strings. readFrom requires tags 0 and 1 and treats the rest as optional.
 * writeTo always writes those two and omits any other field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVerticalPosterList extends JceStruct {
    /**
     * Static templates shared by every instance, set partly inline and partly in the static block
     * below. They only tell the stream which type to decode at each tag.
     */
    public static PosterList cache_posterList = new PosterList();
    public static ArrayList<PosterList> cache_posterMore;
    public static ONAPosterTitle cache_title;
    public static ONASplitLine cache_spliteLine;
    public static ONALoadMoreAction cache_moreAction;
    public ArrayList<PosterList> posterMore;
    public String reportKey;
    public String reportParams;
    public int uiType = 0;
    public PosterList posterList = null;

    static {
        // The one PosterList in this list is the element template for tag 2.
        cache_posterMore = new ArrayList<>();
        PosterList list = new PosterList();
        cache_posterMore.add(list);
        cache_title = new ONAPosterTitle();
        cache_spliteLine = new ONASplitLine();
        cache_moreAction = new ONALoadMoreAction();
    }
    /**
     * Instance fields declared after the static block still receive their null initializers before
     * any constructor body runs.
     */
    public ONAPosterTitle title = null;
    public ONASplitLine spliteLine = null;
    public ONALoadMoreAction moreAction = null;

    public ONAVerticalPosterList() {
        this.reportParams = "";
        this.reportKey = "";
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are required, so a stream lacking either one fails here before the optional
        // fields are read.
        this.uiType = _is.read(this.uiType, 0, true);
        this.posterList = (PosterList) _is.read(cache_posterList, 1, true);
        this.posterMore = (ArrayList) _is.read(cache_posterMore, 2, false);
        this.title = (ONAPosterTitle) _is.read(cache_title, 3, false);
        this.spliteLine = (ONASplitLine) _is.read(cache_spliteLine, 4, false);
        this.moreAction = (ONALoadMoreAction) _is.read(cache_moreAction, 5, false);
        this.reportParams = _is.readString(6, false);
        this.reportKey = _is.readString(7, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        _os.write(this.posterList, 1);
        if (this.posterMore != null) {
            _os.write(this.posterMore, 2);
        }
        if (this.title != null) {
            _os.write(this.title, 3);
        }
        if (this.spliteLine != null) {
            _os.write(this.spliteLine, 4);
        }
        if (this.moreAction != null) {
            _os.write(this.moreAction, 5);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 6);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 7);
        }
    }

    /**
     * Parameter order follows tag order, so reportParams comes before reportKey here, unlike their
     * field declarations.
     */
    public ONAVerticalPosterList(int uiType, PosterList posterList, ArrayList<PosterList> posterMore, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, String reportParams, String reportKey) {
        this.reportParams = "";
        this.reportKey = "";
        this.uiType = uiType;
        this.posterList = posterList;
        this.posterMore = posterMore;
        this.title = title;
        this.spliteLine = spliteLine;
        this.moreAction = moreAction;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }
}
