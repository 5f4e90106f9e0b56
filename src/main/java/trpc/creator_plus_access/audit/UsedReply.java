/*
 * Defines an immutable protobuf message, built on the Wire library, with an optional Boolean (tag
 * 1) and an optional string (tag 2). UsedReplyBuilder collects the values and build() passes them
 * to the full constructor together with any unknown bytes. UsedReplyAdapter sizes, writes and
 * reads the message, skipping null fields on output. Tags it does not recognise are kept and
 * written again.
 */
package trpc.creator_plus_access.audit;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UsedReply extends Message<UsedReply, UsedReply.UsedReplyBuilder> {
    public static final ProtoAdapter<UsedReply> ADAPTER = new UsedReply.UsedReplyAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * Unset fields stay null and do not take these values.
     */
    public static final Boolean DEFAULT_USED = false;

    public static final String DEFAULT_URL = "";

    /**
     * Null means absent. A non-null false is still written as tag 1.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean Used;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String Url;

    public UsedReply(Boolean used, String url) {
        // Convenience form that starts with no unknown fields.
        this(used, url, ByteString.EMPTY);
    }

    public UsedReply(Boolean used, String url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.Used = used;
        this.Url = url;
    }

    public UsedReplyBuilder newBuilder() {
        UsedReplyBuilder builder = new UsedReplyBuilder();
        builder.used = this.Used;
        builder.url = this.Url;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof UsedReply)) {
            return false;
        } else {
            UsedReply o = (UsedReply)other;
            // Unknown bytes take part in equality alongside Used and Url.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.Used, o.Used) && Internal.equals(this.Url, o.Url);
        }
    }

    public int hashCode() {
        // A hash of 0 means not yet computed, which is sound because the fields are final. A real
        // hash of 0 is recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.Used != null ? this.Used.hashCode() : 0);
            result = result * 37 + (this.Url != null ? this.Url.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.Used != null) {
            builder.append(", Used=");
            builder.append(this.Used);
        }

        if (this.Url != null) {
            builder.append(", Url=");
            builder.append(this.Url);
        }

        // Example: Used=true with Url null gives ", Used=true", which becomes
        // "UsedReply{Used=true}". With nothing set the result is "UsedReply{}".
        return builder.replace(0, 2, "UsedReply{").append('}').toString();
    }

    public static final class UsedReplyAdapter extends ProtoAdapter<UsedReply> {
        public UsedReplyAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UsedReply.class);
        }

        public int encodedSize(UsedReply value) {
            // Must equal the byte count encode produces: null fields add 0, and the unknown bytes
            // are added at their stored size.
            return (value.Used != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.Used) : 0) + (value.Url != null ? STRING.encodedSizeWithTag(2, value.Url) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UsedReply value) throws IOException {
            if (value.Used != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.Used);
            }

            if (value.Url != null) {
                STRING.encodeWithTag(writer, 2, value.Url);
            }

            // Unknown fields come after the two known tags.
            writer.writeBytes(value.unknownFields());
        }

        public UsedReply decode(ProtoReader reader) throws IOException {
            UsedReply.UsedReplyBuilder builder = new UsedReply.UsedReplyBuilder();
            long token = reader.beginMessage();

            // The loop ends only when nextTag returns -1, and endMessage has to run before build.
            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.setUsed(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 2:
                        // If tag 2 appears more than once, the setter keeps the last value.
                        builder.setUrl(STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are stored raw with their wire encoding so they
                        // survive a re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
        }

        public UsedReply redact(UsedReply value) {
            UsedReply.UsedReplyBuilder builder = value.newBuilder();
            // Drops only unknown fields, and Used and Url are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class UsedReplyBuilder extends com.squareup.wire.Message.Builder<UsedReply, UsedReplyBuilder> {
        public Boolean used;

        public String url;

        public UsedReplyBuilder() {
        }

        public UsedReplyBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public UsedReplyBuilder setUsed(Boolean used) {
            this.used = used;
            return this;
        }

        public UsedReply build() {
            // Null builder fields become absent fields in the message.
            return new UsedReply(this.used, this.url, super.buildUnknownFields());
        }
    }
}
