/*
 * Moves seven strings and one long between a JCE stream and plain fields. readFrom and writeTo
 * visit tags 0 to 7 in the same order, with each field bound to one tag on both sides; renumbering
 * a tag on one side only would stop that value reaching its field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: appName 0, authorName 1, packageSizeBytes 2, permissionsText 3, permissionsUrl 4, privacyAgreementText 5, privacyAgreementUrl 6, versionName 7. Every tag is optional on read; null objects are not written.
 */
public final class AppDownloadChannelInfo extends JceStruct implements Cloneable {
    public String appName = "";
    public String authorName = "";
    /**
     * Held as a long, so values beyond the int range fit; being primitive it starts at 0 and is
     * never null.
     */
    public long packageSizeBytes = 0;
    public String permissionsText = "";
    public String permissionsUrl = "";
    public String privacyAgreementText = "";
    public String privacyAgreementUrl = "";
    public String versionName = "";

    public AppDownloadChannelInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // readString is given no fallback value, so its result replaces the "" default whatever
        // the stream holds for the tag.
        this.appName = jceInputStream.readString(0, false);
        this.authorName = jceInputStream.readString(1, false);
        this.packageSizeBytes = jceInputStream.read(this.packageSizeBytes, 2, false);
        this.permissionsText = jceInputStream.readString(3, false);
        this.permissionsUrl = jceInputStream.readString(4, false);
        this.privacyAgreementText = jceInputStream.readString(5, false);
        this.privacyAgreementUrl = jceInputStream.readString(6, false);
        this.versionName = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 0);
        }
        if (this.authorName != null) {
            jceOutputStream.write(this.authorName, 1);
        }
        // Primitive, so tag 2 is written on every call, even when the value is 0, while the string
        // tags around it are skipped when null.
        jceOutputStream.write(this.packageSizeBytes, 2);
        if (this.permissionsText != null) {
            jceOutputStream.write(this.permissionsText, 3);
        }
        if (this.permissionsUrl != null) {
            jceOutputStream.write(this.permissionsUrl, 4);
        }
        if (this.privacyAgreementText != null) {
            jceOutputStream.write(this.privacyAgreementText, 5);
        }
        if (this.privacyAgreementUrl != null) {
            jceOutputStream.write(this.privacyAgreementUrl, 6);
        }
        if (this.versionName != null) {
            jceOutputStream.write(this.versionName, 7);
        }
    }
}
