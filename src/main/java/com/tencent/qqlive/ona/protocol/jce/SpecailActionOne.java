/*
 * Holds six optional strings under JCE tags 1 to 6: app identifiers and schemes for two platforms,
 * an H5 URL and a label. Tag 0 is not used. Every field is optional on read and written only when
 * non-null, so an instance with all six fields null encodes to no fields at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecailActionOne extends JceStruct {
    public String actionAppForAndroid = "";
    public String actionAppForIOS = "";
    public String actionH5Url = "";
    public String actionLabel = "";
    public String actionSchemeForAndroid = "";
    public String actionSchemeForIOS = "";

    /**
     * Parameters map to tags 1 to 6 in the order given here.
     */
    public SpecailActionOne(String _actionAppForAndroid, String _actionAppForIOS, String _actionSchemeForAndroid, String _actionSchemeForIOS, String _actionH5Url, String _actionLabel) {
        this.actionAppForAndroid = _actionAppForAndroid;
        this.actionAppForIOS = _actionAppForIOS;
        this.actionSchemeForAndroid = _actionSchemeForAndroid;
        this.actionSchemeForIOS = _actionSchemeForIOS;
        this.actionH5Url = _actionH5Url;
        this.actionLabel = _actionLabel;
    }

    public SpecailActionOne() {
    }

    public void readFrom(JceInputStream _is) {
        // Tags start at 1 both here and in writeTo, so any renumbering has to be made in both
        // methods together.
        this.actionAppForAndroid = _is.readString(1, false);
        this.actionAppForIOS = _is.readString(2, false);
        this.actionSchemeForAndroid = _is.readString(3, false);
        this.actionSchemeForIOS = _is.readString(4, false);
        this.actionH5Url = _is.readString(5, false);
        this.actionLabel = _is.readString(6, false);
    }

    public void writeTo(JceOutputStream _os) {
        // A default instance still writes all six tags, each carrying an empty string, because the
        // fields start as empty strings rather than null.
        if (this.actionAppForAndroid != null) {
            _os.write(this.actionAppForAndroid, 1);
        }
        if (this.actionAppForIOS != null) {
            _os.write(this.actionAppForIOS, 2);
        }
        if (this.actionSchemeForAndroid != null) {
            _os.write(this.actionSchemeForAndroid, 3);
        }
        if (this.actionSchemeForIOS != null) {
            _os.write(this.actionSchemeForIOS, 4);
        }
        if (this.actionH5Url != null) {
            _os.write(this.actionH5Url, 5);
        }
        if (this.actionLabel != null) {
            _os.write(this.actionLabel, 6);
        }
    }
}
