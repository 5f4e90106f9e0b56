/*
 * Encodes the data of an ad corner under JCE tags 0 through 7: a string-keyed map of
 * AdActionButton values, a PackageAction, the package, icon URL and app name strings,
 * highlightDelay and highlightColor, and a string map of link parameters. readFrom decodes the
 * nested map, the struct and the string map through the three static templates. writeTo emits each
 * object field only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdCorner extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Created here and given one empty-key sample in the static block, so the reader knows to
     * build AdActionButton values under string keys.
     */
    public static Map<String, AdActionButton> cache_actionButton = new HashMap();
    public static PackageAction cache_packageAction;
    public static Map<String, String> cache_dstLinkUrlAppendParams;
    @Nullable
    public Map<String, AdActionButton> actionButton = null;
    @Nullable
    public PackageAction packageAction = null;
    @Nullable
    public String packageName = "";
    @Nullable
    public String appIconUrl = "";
    @Nullable
    public String appName = "";
    /**
     * Starts at -1, not 0; readFrom passes the current value as the fallback, so a stream without
     * tag 5 leaves -1 in place on a fresh instance.
     */
    public int highlightDelay = -1;
    @Nullable
    public String highlightColor = "";
    @Nullable
    public Map<String, String> dstLinkUrlAppendParams = null;

    static {
        // Each template gets one sample entry or instance here so the stream can infer element
        // types; the empty keys carry no data.
        cache_actionButton.put("", new AdActionButton());
        cache_packageAction = new PackageAction();
        cache_dstLinkUrlAppendParams = new HashMap();
        cache_dstLinkUrlAppendParams.put("", "");
    }

    public AdCorner() {
    }

    public AdCorner(@Nullable Map<String, AdActionButton> actionButton, @Nullable PackageAction packageAction, @Nullable String packageName, @Nullable String appIconUrl, @Nullable String appName, int highlightDelay, @Nullable String highlightColor, @Nullable Map<String, String> dstLinkUrlAppendParams) {
        this.actionButton = actionButton;
        this.packageAction = packageAction;
        this.packageName = packageName;
        this.appIconUrl = appIconUrl;
        this.appName = appName;
        this.highlightDelay = highlightDelay;
        this.highlightColor = highlightColor;
        this.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actionButton = (Map) jceInputStream.read(cache_actionButton, 0, false);
        this.packageAction = (PackageAction) jceInputStream.read(cache_packageAction, 1, false);
        this.packageName = jceInputStream.readString(2, false);
        this.appIconUrl = jceInputStream.readString(3, false);
        this.appName = jceInputStream.readString(4, false);
        this.highlightDelay = jceInputStream.read(this.highlightDelay, 5, false);
        this.highlightColor = jceInputStream.readString(6, false);
        this.dstLinkUrlAppendParams = (Map) jceInputStream.read(cache_dstLinkUrlAppendParams, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.actionButton != null) {
            jceOutputStream.write(this.actionButton, 0);
        }
        if (this.packageAction != null) {
            jceOutputStream.write(this.packageAction, 1);
        }
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 2);
        }
        if (this.appIconUrl != null) {
            jceOutputStream.write(this.appIconUrl, 3);
        }
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 4);
        }
        // Written unconditionally, so the default of -1 goes onto the wire and decodes back to -1,
        // just as an absent tag would.
        jceOutputStream.write(this.highlightDelay, 5);
        if (this.highlightColor != null) {
            jceOutputStream.write(this.highlightColor, 6);
        }
        if (this.dstLinkUrlAppendParams != null) {
            jceOutputStream.write(this.dstLinkUrlAppendParams, 7);
        }
    }
}
