/*
 * Represents a six-field protobuf message of strings and booleans as an immutable Wire Message,
 * built through a mutable Builder and converted to and from bytes by a nested ProtoAdapter.
 * Decoding walks the reader's tags, routes tags 1 to 6 through the matching Builder setter and
 * keeps any other tag as an unknown field, then build() creates the instance. Encoding writes each
 * non-null field in tag order followed by the unknown-field bytes, and encodedSize must add up
 * exactly the same pieces. newBuilder and redact both pass an instance through the Builder, and
 * redact discards only the unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The fields are declared alphabetically while their tags run comment_key 1, is_writeable 2,
 * comment_tips 3, filter_key 4, title 5, is_hide 6. The constructor, encoder and decoder all
 * follow tag order.
 */
public final class DetailCommentWrite extends Message<DetailCommentWrite, DetailCommentWrite.Builder> {
    public static final ProtoAdapter<DetailCommentWrite> ADAPTER = new ProtoAdapter_DetailCommentWrite();
    public static final String DEFAULT_COMMENT_KEY = "";
    public static final String DEFAULT_COMMENT_TIPS = "";
    public static final String DEFAULT_FILTER_KEY = "";
    /**
     * This and DEFAULT_IS_WRITEABLE are blank finals, assigned in the static block at the end of
     * the class.
     */
    public static final Boolean DEFAULT_IS_HIDE;
    public static final Boolean DEFAULT_IS_WRITEABLE;
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String comment_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String comment_tips;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String filter_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 6)
    public final Boolean is_hide;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_writeable;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String title;

    /**
     * Parameters follow tag order, not declaration order. Swapping two of the String arguments, or
     * the two Boolean ones, still compiles and silently stores values in the wrong fields.
     */
    public DetailCommentWrite(String comment_key, Boolean is_writeable, String comment_tips, String filter_key, String title, Boolean is_hide) {
        this(comment_key, is_writeable, comment_tips, filter_key, title, is_hide, ByteString.EMPTY);
    }

    /**
     * byteString carries the unrecognised tags from decoding, or from a Builder, and is written
     * back unchanged by encode.
     */
    public DetailCommentWrite(String comment_key, Boolean is_writeable, String comment_tips, String filter_key, String title, Boolean is_hide, ByteString byteString) {
        super(ADAPTER, byteString);
        this.comment_key = comment_key;
        this.is_writeable = is_writeable;
        this.comment_tips = comment_tips;
        this.filter_key = filter_key;
        this.title = title;
        this.is_hide = is_hide;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies all six known fields and the unknown-field bytes, so building an unchanged copy
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.comment_key = this.comment_key;
        builder.is_writeable = this.is_writeable;
        builder.comment_tips = this.comment_tips;
        builder.filter_key = this.filter_key;
        builder.title = this.title;
        builder.is_hide = this.is_hide;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailCommentWrite)) {
            return false;
        }
        DetailCommentWrite detailCommentWrite = (DetailCommentWrite) obj;
        // All six fields and the unknown bytes must match. A field left null is not equal to the
        // same field set to "" or false.
        return unknownFields().equals(detailCommentWrite.unknownFields()) && Internal.equals(this.comment_key, detailCommentWrite.comment_key) && Internal.equals(this.is_writeable, detailCommentWrite.is_writeable) && Internal.equals(this.comment_tips, detailCommentWrite.comment_tips) && Internal.equals(this.filter_key, detailCommentWrite.filter_key) && Internal.equals(this.title, detailCommentWrite.title) && Internal.equals(this.is_hide, detailCommentWrite.is_hide);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The hash is cached in the inherited hashCode field; a result of exactly 0 looks uncached
        // and is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Fields are folded in tag order: add each hash (0 for null), then multiply by 37.
        // Reordering these steps changes the hash values but keeps them consistent with equals.
        int hashCode = unknownFields().hashCode() * 37;
        String comment_key = this.comment_key;
        int isHideHash = 0;
        int withCommentKey = (hashCode + (comment_key != null ? comment_key.hashCode() : 0)) * 37;
        Boolean is_writeable = this.is_writeable;
        int withIsWriteable = (withCommentKey + (is_writeable != null ? is_writeable.hashCode() : 0)) * 37;
        String comment_tips = this.comment_tips;
        int withCommentTips = (withIsWriteable + (comment_tips != null ? comment_tips.hashCode() : 0)) * 37;
        String filter_key = this.filter_key;
        int withFilterKey = (withCommentTips + (filter_key != null ? filter_key.hashCode() : 0)) * 37;
        String title = this.title;
        int withTitle = (withFilterKey + (title != null ? title.hashCode() : 0)) * 37;
        Boolean is_hide = this.is_hide;
        // The last field is added without a further multiply by 37.
        if (is_hide != null) {
            isHideHash = is_hide.hashCode();
        }
        int result = withTitle + isHideHash;
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Each present field gets a ", " prefix, and replace then swaps the leading two characters
        // for the class name. Example: is_writeable false and title "x" print as
        // "DetailCommentWrite{is_writeable=false, title=x}"; with no fields set the output is
        // "DetailCommentWrite{}".
        StringBuilder sb = new StringBuilder();
        if (this.comment_key != null) {
            sb.append(", comment_key=");
            sb.append(this.comment_key);
        }
        if (this.is_writeable != null) {
            sb.append(", is_writeable=");
            sb.append(this.is_writeable);
        }
        if (this.comment_tips != null) {
            sb.append(", comment_tips=");
            sb.append(this.comment_tips);
        }
        if (this.filter_key != null) {
            sb.append(", filter_key=");
            sb.append(this.filter_key);
        }
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.is_hide != null) {
            sb.append(", is_hide=");
            sb.append(this.is_hide);
        }
        StringBuilder replace = sb.replace(0, 2, "DetailCommentWrite{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<DetailCommentWrite, Builder> {
        public String comment_key;
        public String comment_tips;
        public String filter_key;
        public Boolean is_hide;
        public Boolean is_writeable;
        public String title;

        public Builder comment_key(String comment_key) {
            this.comment_key = comment_key;
            return this;
        }

        public Builder is_writeable(Boolean is_writeable) {
            this.is_writeable = is_writeable;
            return this;
        }

        public Builder comment_tips(String comment_tips) {
            this.comment_tips = comment_tips;
            return this;
        }

        public Builder filter_key(String filter_key) {
            this.filter_key = filter_key;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder is_hide(Boolean is_hide) {
            this.is_hide = is_hide;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public DetailCommentWrite build() {
            // Arguments are passed in the constructor's tag order, with the collected unknown
            // fields last.
            return new DetailCommentWrite(this.comment_key, this.is_writeable, this.comment_tips, this.filter_key, this.title, this.is_hide, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DetailCommentWrite extends ProtoAdapter<DetailCommentWrite> {
        public ProtoAdapter_DetailCommentWrite() {
            // Length-delimited, so a nested instance is written as a length prefix followed by
            // these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DetailCommentWrite.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DetailCommentWrite detailCommentWrite) {
            // Each non-null field adds its tag and value size, and the unknown bytes are added
            // last, matching what encode writes. A bool always takes one tag byte plus one value
            // byte, so a message with only is_writeable and is_hide set measures 4 bytes.
            int commentKeySize;
            int isWriteableSize;
            int commentTipsSize;
            int filterKeySize;
            int titleSize;
            String comment_key = detailCommentWrite.comment_key;
            int isHideSize = 0;
            if (comment_key != null) {
                commentKeySize = ProtoAdapter.STRING.encodedSizeWithTag(1, comment_key);
            } else {
                commentKeySize = 0;
            }
            Boolean is_writeable = detailCommentWrite.is_writeable;
            if (is_writeable != null) {
                isWriteableSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, is_writeable);
            } else {
                isWriteableSize = 0;
            }
            int size = commentKeySize + isWriteableSize;
            String comment_tips = detailCommentWrite.comment_tips;
            if (comment_tips != null) {
                commentTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(3, comment_tips);
            } else {
                commentTipsSize = 0;
            }
            size = size + commentTipsSize;
            String filter_key = detailCommentWrite.filter_key;
            if (filter_key != null) {
                filterKeySize = ProtoAdapter.STRING.encodedSizeWithTag(4, filter_key);
            } else {
                filterKeySize = 0;
            }
            size = size + filterKeySize;
            String title = detailCommentWrite.title;
            if (title != null) {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(5, title);
            } else {
                titleSize = 0;
            }
            size = size + titleSize;
            Boolean is_hide = detailCommentWrite.is_hide;
            if (is_hide != null) {
                isHideSize = ProtoAdapter.BOOL.encodedSizeWithTag(6, is_hide);
            }
            // The unknown-field bytes are counted because encode writes them verbatim after the
            // known fields.
            return size + isHideSize + detailCommentWrite.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, DetailCommentWrite detailCommentWrite) throws IOException {
            // Fields are written in tag order 1 to 6 and only when non-null. A field set to false
            // or "" is still written, so it decodes as set, unlike a null field.
            String comment_key = detailCommentWrite.comment_key;
            if (comment_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, comment_key);
            }
            Boolean is_writeable = detailCommentWrite.is_writeable;
            if (is_writeable != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, is_writeable);
            }
            String comment_tips = detailCommentWrite.comment_tips;
            if (comment_tips != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, comment_tips);
            }
            String filter_key = detailCommentWrite.filter_key;
            if (filter_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, filter_key);
            }
            String title = detailCommentWrite.title;
            if (title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, title);
            }
            Boolean is_hide = detailCommentWrite.is_hide;
            if (is_hide != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 6, is_hide);
            }
            // Unrecognised tags kept from decoding are appended after the known fields, so they
            // survive a round trip.
            protoWriter.writeBytes(detailCommentWrite.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailCommentWrite decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound the read to this message, so nextTag returns -1 at
            // its limit instead of at the end of the whole stream.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // A tag that occurs more than once overwrites the builder's earlier value, so
                    // the last occurrence wins.
                    switch (nextTag) {
                        case 1:
                            builder.comment_key(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.is_writeable(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 3:
                            builder.comment_tips(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.filter_key(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.title(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.is_hide(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        default:
                            // Tags outside 1 to 6 are read with the raw adapter for their wire
                            // type and stored in the builder, so they survive re-encoding.
                            FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public DetailCommentWrite redact(DetailCommentWrite detailCommentWrite) {
            // Only the unknown fields are cleared. All six known fields are copied through because
            // none of their annotations marks them as redacted.
            Builder newBuilder = detailCommentWrite.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // Both boolean defaults are set to Boolean.FALSE here, since their declarations leave them
        // unassigned.
        Boolean defaultFlag = Boolean.FALSE;
        DEFAULT_IS_WRITEABLE = defaultFlag;
        DEFAULT_IS_HIDE = defaultFlag;
    }
}
