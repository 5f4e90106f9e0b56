/*
 * Pairs a title with a navigation key and serializes both as required JCE string tags 0 and 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NavigationItem extends JceStruct {

    public String title = "";                     /*标题*/

    public String navigationKey = "";             /*对应的独立的navigationKey*/

    public NavigationItem() {

    }

    public NavigationItem(String title, String navigationKey) {
        this.title = title;
        this.navigationKey = navigationKey;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both strings are written with no null check and both tags are required on read, so
        // neither may be null when serializing.
        _os.write(this.title, 0);
        _os.write(this.navigationKey, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.navigationKey = _is.readString(1, true);
    }
}
