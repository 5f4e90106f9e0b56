/*
 * Groups one user-center sub-page: a required section key, an optional top bar and an optional
 * list of UserCenterThirdItem rows, encoded under tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterThirdSection extends JceStruct {
    /**
     * userCenter页面的二级页面的二级key
     */

    public String sectionKey;
    /**
     * userCenter二级页面的顶部bar结构
     */

    public ActionBarInfo barInfo;
    /**
     * userCenter页面每一具体item信息
     */

    public ArrayList<UserCenterThirdItem> items;

    public UserCenterThirdSection() {
        this.sectionKey = "";
        this.barInfo = null;
        this.items = null;
    }

    public UserCenterThirdSection(String sectionKey, ActionBarInfo barInfo, ArrayList<UserCenterThirdItem> items) {
        this.sectionKey = sectionKey;
        this.barInfo = barInfo;
        this.items = items;
    }

    public void readFrom(JceInputStream _os) {
        this.sectionKey = _os.readString(0, true);
        this.barInfo = (ActionBarInfo) _os.read(cache_barInfo, 1, false);
        // The list is decoded using cache_items, whose single default item gives the stream the
        // element type; if tag 2 is absent the field becomes null rather than an empty list.
        this.items = (ArrayList) _os.read(cache_items, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.sectionKey, 0);
        if (this.barInfo != null) {
            _os.write(this.barInfo, 1);
        }
        if (this.items != null) {
            _os.write(this.items, 2);
        }
    }

    public static ActionBarInfo cache_barInfo;
    public static ArrayList<UserCenterThirdItem> cache_items;

    static {
        cache_barInfo = new ActionBarInfo();
        // The stream reads the element type from the first entry, so this sample list holds
        // exactly one default item.
        cache_items = new ArrayList();
        cache_items.add(new UserCenterThirdItem());
    }
}
