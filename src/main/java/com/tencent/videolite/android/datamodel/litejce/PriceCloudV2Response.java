/*
 * Decodes and encodes a reply of one int and five strings under JCE tags 0 to 5. retcode at tag 0
 * is required when reading and is always written; the strings are optional, written only when
 * non-null and read with required set to false.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PriceCloudV2Response extends JceStruct {
    public int retcode = 0;
    public String token = "";
    public String url_params = "";
    public String payitem = "";
    public String apple_id = "";
    public String error_msg = "";

    public PriceCloudV2Response() {
    }

    public PriceCloudV2Response(int retcode, String token, String url_params, String payitem, String apple_id, String error_msg) {
        this.retcode = retcode;
        this.token = token;
        this.url_params = url_params;
        this.payitem = payitem;
        this.apple_id = apple_id;
        this.error_msg = error_msg;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // retcode is passed in as the fallback, but because the tag is required, a missing tag
        // raises a decode error instead of keeping the default 0.
        this.retcode = jceInputStream.read(this.retcode, 0, true);
        this.token = jceInputStream.readString(1, false);
        this.url_params = jceInputStream.readString(2, false);
        this.payitem = jceInputStream.readString(3, false);
        this.apple_id = jceInputStream.readString(4, false);
        this.error_msg = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retcode, 0);
        // A null string leaves no tag in the output, so a reader using this class sees that tag as
        // missing and, because every string is optional, still decodes the rest.
        String token = this.token;
        if (token != null) {
            jceOutputStream.write(token, 1);
        }
        String url_params = this.url_params;
        if (url_params != null) {
            jceOutputStream.write(url_params, 2);
        }
        String payitem = this.payitem;
        if (payitem != null) {
            jceOutputStream.write(payitem, 3);
        }
        String apple_id = this.apple_id;
        if (apple_id != null) {
            jceOutputStream.write(apple_id, 4);
        }
        String error_msg = this.error_msg;
        if (error_msg != null) {
            jceOutputStream.write(error_msg, 5);
        }
    }
}
