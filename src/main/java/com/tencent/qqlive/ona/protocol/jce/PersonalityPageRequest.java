/*
 * Holds the fields of a personality page request and converts them to and from the JCE tagged
 * binary format over tags 0 to 6. readFrom and writeTo pair each field with the same tag, so a tag
 * change must be made in both places to stay readable by the other side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonalityPageRequest extends JceStruct {
    public String type = "";
    public String dataKey = "";
    public String pageContext = "";
    public int hasCache = 0;
    public int requestScenes = 0;
    public String lastGroupId = "";
    public String routeKey = "";

    public PersonalityPageRequest() {
    }

    public void readFrom(JceInputStream _is) {
        // Every tag here is optional; for an absent string tag the reader returns null, so the ""
        // defaults do not survive a read of a stream that omits them.
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
        this.pageContext = _is.readString(2, false);
        // The current value is passed as the fallback, so an absent tag 3 or 4 leaves hasCache or
        // requestScenes as they were.
        this.hasCache = _is.read(this.hasCache, 3, false);
        this.requestScenes = _is.read(this.requestScenes, 4, false);
        this.lastGroupId = _is.readString(5, false);
        this.routeKey = _is.readString(6, false);
    }

    public void writeTo(JceOutputStream _os) {
        String type = this.type;
        // A null string leaves its tag out of the stream, while the two ints at tags 3 and 4 are
        // written every time, even when zero.
        if (type != null) {
            _os.write(type, 0);
        }
        String dataKey = this.dataKey;
        if (dataKey != null) {
            _os.write(dataKey, 1);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            _os.write(pageContext, 2);
        }
        _os.write(this.hasCache, 3);
        _os.write(this.requestScenes, 4);
        String lastGroupId = this.lastGroupId;
        if (lastGroupId != null) {
            _os.write(lastGroupId, 5);
        }
        String routeKey = this.routeKey;
        if (routeKey != null) {
            _os.write(routeKey, 6);
        }
    }

    public PersonalityPageRequest(String type, String dataKey, String pageContext, int hasCache, int requestScenes, String lastGroupId, String routeKey) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.hasCache = hasCache;
        this.requestScenes = requestScenes;
        this.lastGroupId = lastGroupId;
        this.routeKey = routeKey;
    }
}
