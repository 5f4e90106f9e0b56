/*
 * Per-request frame state for the PB handlers. BasePbRequestProcessor builds one per task with
 * only the request id set. The handlers and codecs that receive it then read the id and set the
 * lengths while framing the request and reading the response. The base parser slices head and body
 * using headLength and bodyLength as they stand after decodeBody and fillHeader.
 */
package com.tencent.videolite.android.business.protocol.pb;

public class ProtocolHeader {

    private int magic;
    private int headLength;
    private int bodyLength;
    private int requestId;


    /**
     * Copies every builder field, but the Builder has a setter only for requestId. The other
     * fields keep their defaults (0, false, null) unless the public builder fields are assigned
     * directly.
     */
    private ProtocolHeader(Builder builder) {
        this.requestId = builder.requestId;
        this.compressed = builder.compressed;
        this.encodedHeadLength = builder.encodedHeadLength;
        this.encodedBodyLength = builder.encodedBodyLength;
        this.headBytes = builder.headBytes;
        this.bodyBytes = builder.bodyBytes;
        this.magic = builder.magic;
        this.headLength = builder.headLength;
        this.bodyLength = builder.bodyLength;
        this.flags = builder.flags;
    }

    public int getMagic() {
        return magic;
    }

    public int getHeadLength() {
        return headLength;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public void setHeadLength(int headLength) {
        this.headLength = headLength;
    }

    public void setBodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Public and mutable, like the encoded lengths and byte arrays below.
     * TrpcRequestHandler.packRequest assigns encodedHeadLength and encodedBodyLength directly.
     */
    public int flags;

    private boolean compressed;


    public int encodedHeadLength;
    public int encodedBodyLength;
    public byte[] headBytes;
    public byte[] bodyBytes;


    /**
     * Only requestId has a setter; flags starts at 0.
     */
    public static final class Builder {

        public int flags = 0;
        private int requestId;
        private boolean compressed;

        public int encodedHeadLength;
        public int encodedBodyLength;
        public byte[] headBytes;
        public byte[] bodyBytes;


        private int magic;
        private int headLength;
        private int bodyLength;

        public Builder setRequestId(int requestId) {
            this.requestId = requestId;
            return this;
        }

        public ProtocolHeader build() {
            return new ProtocolHeader(this);
        }
    }

}
