/*
 * Decodes a key response in which tags 0 (a nested CommRsp) and 1 (strEncrpyKey) are required and
 * tag 2 (sDomain) is optional. writeTo mirrors readFrom tag for tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetEncrpyKeyResponse extends com.qq.taf.jce.JceStruct {

    /**
     * Class-wide CommRsp template for decoding tag 0, shared by all instances.
     */
    public static CommRsp cache_stCommRsp = new CommRsp();
    public CommRsp stCommRsp = null;
    public String strEncrpyKey = "";
    public String sDomain = "";

    public GetEncrpyKeyResponse() {
    }

    public GetEncrpyKeyResponse(CommRsp stCommRsp, String strEncrpyKey, String sDomain) {
        this.stCommRsp = stCommRsp;
        this.strEncrpyKey = strEncrpyKey;
        this.sDomain = sDomain;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
        this.strEncrpyKey = jceInputStream.readString(1, true);
        this.sDomain = jceInputStream.readString(2, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        // The two required tags are written unconditionally, and only sDomain is skipped when
        // null.
        jceOutputStream.write(this.stCommRsp, 0);
        jceOutputStream.write(this.strEncrpyKey, 1);
        String str = this.sDomain;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
    }
}
