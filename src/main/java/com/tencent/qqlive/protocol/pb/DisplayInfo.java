/*
 * Defines a Wire protobuf message of nine optional fields: seven strings, an int32 priority and a
 * nested FlowPoolMarkInfo, together with its codec and builder. A null field means the field is
 * absent; the constructors, decode and build never put the DEFAULT_ constants in its place.
 * Encoding writes only the non-null fields in tag order 1 to 9, then appends the preserved unknown
 * bytes, and encodedSize mirrors that exactly. Decoding fills a Builder tag by tag, so a repeated
 * tag overwrites the earlier value, and unrecognised tags are kept for re-encoding. The inherited
 * hashCode field caches the hash once computed.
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

public final class DisplayInfo extends Message<DisplayInfo, DisplayInfo.Builder> {
    public static final ProtoAdapter<DisplayInfo> ADAPTER = new ProtoAdapter_DisplayInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ constants are not consulted anywhere in this class, so a caller needing a
     * fallback for an absent field has to apply it itself.
     */
    public static final String DEFAULT_PIC1 = "";

    public static final String DEFAULT_PIC2 = "";

    public static final String DEFAULT_MAINTITLE = "";

    public static final String DEFAULT_SUBTITLE = "";

    public static final String DEFAULT_BUTTONCOLOR = "";

    public static final Integer DEFAULT_PRIORITY = 0;

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_BUTTONTEXT = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pic1;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pic2;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String mainTitle;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String subTitle;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String buttonColor;

    /**
     * Boxed so that "absent" (null) is distinct from an explicit 0, which is still encoded when
     * set.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer priority;

    /**
     * The only nested message among the fields and the only one that redact processes further.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.FlowPoolMarkInfo#ADAPTER"
    )
    public final FlowPoolMarkInfo startMarkInfo;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String buttonText;

    public DisplayInfo(String pic1, String pic2, String mainTitle, String subTitle, String buttonColor, Integer priority, FlowPoolMarkInfo startMarkInfo, String vid, String buttonText) {
        this(pic1, pic2, mainTitle, subTitle, buttonColor, priority, startMarkInfo, vid, buttonText, ByteString.EMPTY);
    }

    /**
     * The unknown bytes go to Message so encode can append them after the known fields; the fields
     * are stored exactly as passed, nulls included.
     */
    public DisplayInfo(String pic1, String pic2, String mainTitle, String subTitle, String buttonColor, Integer priority, FlowPoolMarkInfo startMarkInfo, String vid, String buttonText, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.buttonColor = buttonColor;
        this.priority = priority;
        this.startMarkInfo = startMarkInfo;
        this.vid = vid;
        this.buttonText = buttonText;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pic1 = pic1;
        builder.pic2 = pic2;
        builder.mainTitle = mainTitle;
        builder.subTitle = subTitle;
        builder.buttonColor = buttonColor;
        builder.priority = priority;
        builder.startMarkInfo = startMarkInfo;
        builder.vid = vid;
        builder.buttonText = buttonText;
        // Without this line a newBuilder().build() round trip would lose tags this class does not
        // recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DisplayInfo)) return false;
        DisplayInfo o = (DisplayInfo) other;
        // Every field, including the unknown bytes, must match; Internal.equals treats two nulls
        // as equal, and equals treats null as different from a set value.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(pic1, o.pic1)
                && Internal.equals(pic2, o.pic2)
                && Internal.equals(mainTitle, o.mainTitle)
                && Internal.equals(subTitle, o.subTitle)
                && Internal.equals(buttonColor, o.buttonColor)
                && Internal.equals(priority, o.priority)
                && Internal.equals(startMarkInfo, o.startMarkInfo)
                && Internal.equals(vid, o.vid)
                && Internal.equals(buttonText, o.buttonText);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Starts from the unknown-field hash and folds in each field as result * 37 + field
            // hash, with 0 for null, so the result depends on field order. For example, when only
            // pic1 is set, the later eight steps just multiply by 37 and add 0.
            result = unknownFields().hashCode();
            result = result * 37 + (pic1 != null ? pic1.hashCode() : 0);
            result = result * 37 + (pic2 != null ? pic2.hashCode() : 0);
            result = result * 37 + (mainTitle != null ? mainTitle.hashCode() : 0);
            result = result * 37 + (subTitle != null ? subTitle.hashCode() : 0);
            result = result * 37 + (buttonColor != null ? buttonColor.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (startMarkInfo != null ? startMarkInfo.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (buttonText != null ? buttonText.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pic1 != null) builder.append(", pic1=").append(pic1);
        if (pic2 != null) builder.append(", pic2=").append(pic2);
        if (mainTitle != null) builder.append(", mainTitle=").append(mainTitle);
        if (subTitle != null) builder.append(", subTitle=").append(subTitle);
        if (buttonColor != null) builder.append(", buttonColor=").append(buttonColor);
        if (priority != null) builder.append(", priority=").append(priority);
        if (startMarkInfo != null) builder.append(", startMarkInfo=").append(startMarkInfo);
        if (vid != null) builder.append(", vid=").append(vid);
        if (buttonText != null) builder.append(", buttonText=").append(buttonText);
        // The first part's leading ", " becomes "DisplayInfo{". With only vid="v1" set the output
        // is "DisplayInfo{vid=v1}".
        return builder.replace(0, 2, "DisplayInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_DisplayInfo extends ProtoAdapter<DisplayInfo> {
        public ProtoAdapter_DisplayInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DisplayInfo.class);
        }

        @Override
        public int encodedSize(DisplayInfo value) {
            // Each present field costs its tag byte plus its payload. pic1 = "ab" costs 1 tag byte
            // + 1 length byte + 2 UTF-8 bytes = 4. A negative priority such as -1 is a ten-byte
            // varint under protobuf int32 rules, so it costs 11.
            return (value.pic1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.pic1) : 0)
                    + (value.pic2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pic2) : 0)
                    + (value.mainTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mainTitle) : 0)
                    + (value.subTitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.subTitle) : 0)
                    + (value.buttonColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.buttonColor) : 0)
                    + (value.priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.priority) : 0)
                    + (value.startMarkInfo != null ? FlowPoolMarkInfo.ADAPTER.encodedSizeWithTag(7, value.startMarkInfo) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vid) : 0)
                    + (value.buttonText != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.buttonText) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DisplayInfo value) throws IOException {
            // Write order follows the tags and must stay in step with encodedSize, because a
            // writer sized from it expects exactly that many bytes.
            if (value.pic1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pic1);
            if (value.pic2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pic2);
            if (value.mainTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mainTitle);
            if (value.subTitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subTitle);
            if (value.buttonColor != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.buttonColor);
            if (value.priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.priority);
            if (value.startMarkInfo != null) FlowPoolMarkInfo.ADAPTER.encodeWithTag(writer, 7, value.startMarkInfo);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vid);
            if (value.buttonText != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.buttonText);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DisplayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, as bounded by beginMessage.
            // If a tag appears twice, the later setter call overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.pic1(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.pic2(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.mainTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.subTitle(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.buttonColor(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.priority(ProtoAdapter.INT32.decode(reader)); break;
                    // A second tag 7 replaces the earlier FlowPoolMarkInfo through the setter
                    // instead of merging with it.
                    case 7: builder.startMarkInfo(FlowPoolMarkInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.buttonText(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded with the encoding found on the wire and
                        // stored, so re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds opened by beginMessage using its token, so the caller's reader
            // resumes after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DisplayInfo redact(DisplayInfo value) {
            Builder builder = value.newBuilder();
            // Only the nested FlowPoolMarkInfo is redacted recursively; the string fields and
            // priority are copied unchanged, and unknown fields are cleared on the next line.
            if (builder.startMarkInfo != null) builder.startMarkInfo = FlowPoolMarkInfo.ADAPTER.redact(builder.startMarkInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public fields can be set directly or through the chained setters; null leaves a field absent
     * in the built message.
     */
    public static final class Builder extends Message.Builder<DisplayInfo, Builder> {
        public String pic1;

        public String pic2;

        public String mainTitle;

        public String subTitle;

        public String buttonColor;

        public Integer priority;

        public FlowPoolMarkInfo startMarkInfo;

        public String vid;

        public String buttonText;

        public Builder() {
        }

        public Builder pic1(String pic1) {
            this.pic1 = pic1;
            return this;
        }

        public Builder pic2(String pic2) {
            this.pic2 = pic2;
            return this;
        }

        public Builder mainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
            return this;
        }

        public Builder subTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder buttonColor(String buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder startMarkInfo(FlowPoolMarkInfo startMarkInfo) {
            this.startMarkInfo = startMarkInfo;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder buttonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        @Override
        public DisplayInfo build() {
            // Performs no required-field checks, so a builder with nothing set builds a valid
            // message whose fields are all null.
            return new DisplayInfo(pic1, pic2, mainTitle, subTitle, buttonColor, priority, startMarkInfo, vid, buttonText, super.buildUnknownFields());
        }
    }
}
