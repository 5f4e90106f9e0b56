/*
 * Returns one page of GpsAddressInfo results as a JCE struct. errCode and addressInfoList are
 * required at tags 0 and 1, and pageContext and hasNextPage are optional at tags 2 and 3. The
 * static cache_addressInfoList supplies the element type when decoding tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

public final class GetGpsAddressResponse extends com.qq.taf.jce.JceStruct {

    public static java.util.ArrayList<GpsAddressInfo> cache_addressInfoList = new java.util.ArrayList<>();
    public int errCode = 0;
    public java.util.ArrayList<GpsAddressInfo> addressInfoList = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    // Prototype element telling the decoder which type the list holds
    static {
        cache_addressInfoList.add(new GpsAddressInfo());
    }

    public GetGpsAddressResponse() {
    }

    public GetGpsAddressResponse(int errCode, java.util.ArrayList<GpsAddressInfo> addressInfoList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.addressInfoList = addressInfoList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public final void readFrom(com.qq.taf.jce.JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Unlike the list fields in the comment responses, this list is read as required.
        this.addressInfoList = (java.util.ArrayList) jceInputStream.read(cache_addressInfoList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public final void writeTo(com.qq.taf.jce.JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // This is written without a null check because tag 1 is required, so addressInfoList is
        // expected to be set before encoding.
        jceOutputStream.write(this.addressInfoList, 1);
        String str = this.pageContext;
        if (str != null) {
            jceOutputStream.write(str, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
