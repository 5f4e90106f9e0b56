/*
 * Holds twelve client parameters and converts them to and from the JCE tagged binary format, using
 * tags 0 through 11 in the order the fields are declared. readFrom and writeTo must use the same
 * tag for each field, or a struct written by one side will not decode on the other. When reading,
 * only platform (tag 0) is required. Both constructors start every field from zero or an empty
 * string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAppInfo extends JceStruct {
    public long platform;
    public int device;
    public int hevclv;
    public String sdtfrom;
    public long randnum;
    public String encryptver;
    public int incver;
    public int fp2p;
    public int defnpayver;
    public int sphls;
    public int sphttps;
    public int spdrm;

    public VideoAppInfo() {
        this.platform = 0L;
        this.device = 0;
        this.hevclv = 0;
        this.sdtfrom = "";
        this.randnum = 0L;
        this.encryptver = "";
        this.incver = 0;
        this.fp2p = 0;
        this.defnpayver = 0;
        this.sphls = 0;
        this.sphttps = 0;
        this.spdrm = 0;
    }

    /**
     * Fields are read in ascending tag order. Each numeric field passes its current value as the
     * default, so a missing optional tag leaves that field unchanged; on a fresh instance, device
     * stays 0. The two string fields take whatever readString returns, because no default is
     * passed for them.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, so a stream without it fails to decode instead of leaving
        // platform at 0.
        this.platform = jceInputStream.read(this.platform, 0, true);
        this.device = jceInputStream.read(this.device, 1, false);
        this.hevclv = jceInputStream.read(this.hevclv, 2, false);
        this.sdtfrom = jceInputStream.readString(3, false);
        this.randnum = jceInputStream.read(this.randnum, 4, false);
        this.encryptver = jceInputStream.readString(5, false);
        this.incver = jceInputStream.read(this.incver, 6, false);
        this.fp2p = jceInputStream.read(this.fp2p, 7, false);
        this.defnpayver = jceInputStream.read(this.defnpayver, 8, false);
        this.sphls = jceInputStream.read(this.sphls, 9, false);
        this.sphttps = jceInputStream.read(this.sphttps, 10, false);
        this.spdrm = jceInputStream.read(this.spdrm, 11, false);
    }

    /**
     * Numeric fields are always written, even when they are zero. The two strings are skipped when
     * null, so a null sdtfrom or encryptver leaves tag 3 or tag 5 out of the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.platform, 0);
        jceOutputStream.write(this.device, 1);
        jceOutputStream.write(this.hevclv, 2);
        if (this.sdtfrom != null) {
            jceOutputStream.write(this.sdtfrom, 3);
        }
        jceOutputStream.write(this.randnum, 4);
        if (this.encryptver != null) {
            jceOutputStream.write(this.encryptver, 5);
        }
        jceOutputStream.write(this.incver, 6);
        jceOutputStream.write(this.fp2p, 7);
        jceOutputStream.write(this.defnpayver, 8);
        jceOutputStream.write(this.sphls, 9);
        jceOutputStream.write(this.sphttps, 10);
        jceOutputStream.write(this.spdrm, 11);
    }

    /**
     * The defaults are assigned and then overwritten by the arguments, so every argument is stored
     * as given, including null strings.
     */
    public VideoAppInfo(long platform, int device, int hevclv, String sdtfrom, long randnum, String encryptver, int incver, int fp2p, int defnpayver, int sphls, int sphttps, int spdrm) {
        this.platform = 0L;
        this.device = 0;
        this.hevclv = 0;
        this.sdtfrom = "";
        this.randnum = 0L;
        this.encryptver = "";
        this.incver = 0;
        this.fp2p = 0;
        this.defnpayver = 0;
        this.sphls = 0;
        this.sphttps = 0;
        this.spdrm = 0;
        this.platform = platform;
        this.device = device;
        this.hevclv = hevclv;
        this.sdtfrom = sdtfrom;
        this.randnum = randnum;
        this.encryptver = encryptver;
        this.incver = incver;
        this.fp2p = fp2p;
        this.defnpayver = defnpayver;
        this.sphls = sphls;
        this.sphttps = sphttps;
        this.spdrm = spdrm;
    }
}
