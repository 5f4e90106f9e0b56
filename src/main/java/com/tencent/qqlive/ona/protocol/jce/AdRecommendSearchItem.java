/*
 * Holds one recommended search entry shown as an ad: base ad info, a title, an icon and icon
 * colour, the action to run, and a report key and parameters. All seven fields are optional,
 * tagged 0 to 6 in constructor order, and writeTo emits only those that are not null, in ascending
 * tag order, so an item with only a title serializes just tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRecommendSearchItem extends JceStruct {
    private static final long serialVersionUID = 0;
    /**
     * Static prototypes handed to stream.read so it can tell which struct type to build for tags 0
     * and 4; they are shared by every instance.
     */
    public static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    public static Action cache_action = new Action();
    @Nullable
    public String adIcon = "";
    @Nullable
    public String adIconColor = "";
    @Nullable
    public AdBaseInfo adBaseInfo = null;
    @Nullable
    public Action action = null;
    @Nullable
    public String reportKey = "";
    @Nullable
    public String reportParams = "";
    @Nullable
    public String title = "";

    public AdRecommendSearchItem() {
    }

    /**
     * The parameter order follows tag order, not the order in which the fields are declared.
     */
    public AdRecommendSearchItem(AdBaseInfo adBaseInfo, String title, String adIcon, String adIconColor, Action action, String reportKey, String reportParams) {
        this.adBaseInfo = adBaseInfo;
        this.title = title;
        this.adIcon = adIcon;
        this.adIconColor = adIconColor;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Every tag is read as optional, so an item with missing tags still decodes.
        this.adBaseInfo = (AdBaseInfo) stream.read(cache_adBaseInfo, 0, false);
        this.title = stream.readString(1, false);
        this.adIcon = stream.readString(2, false);
        this.adIconColor = stream.readString(3, false);
        this.action = (Action) stream.read(cache_action, 4, false);
        this.reportKey = stream.readString(5, false);
        this.reportParams = stream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.adBaseInfo != null) {
            stream.write(this.adBaseInfo, 0);
        }
        if (this.title != null) {
            stream.write(this.title, 1);
        }
        if (this.adIcon != null) {
            stream.write(this.adIcon, 2);
        }
        if (this.adIconColor != null) {
            stream.write(this.adIconColor, 3);
        }
        if (this.action != null) {
            stream.write(this.action, 4);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 6);
        }
    }
}
