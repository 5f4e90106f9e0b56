/*
 * Carries a protobuf message of five optional string fields at tags 1 to 5 describing a page to
 * preview, and converts it to and from protobuf bytes through the Wire library. Values are set
 * through PagePreviewParamBuilder, whose build passes them and any collected unknown bytes to the
 * constructor; newBuilder copies a message back into a builder. ADAPTER's encode writes each
 * non-null field in tag order and then the unknown bytes, and decode reads tags into a fresh
 * builder before calling build. A null field counts as absent everywhere: it is skipped when
 * encoding, sizing and printing, adds zero to the hash, and is what decode leaves when a tag never
 * appears.
 */
package trpc.vector_layout.page_view;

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
 * 页面预览参数
 */
public final class PagePreviewParam extends Message<PagePreviewParam, PagePreviewParam.PagePreviewParamBuilder> {
    /**
     * Shared codec handed to the Message base in the constructor; every encode, decode and size
     * call for this type goes through it.
     */
    public static final ProtoAdapter<PagePreviewParam> ADAPTER = new PagePreviewParamAdapter();

    /**
     * serialVersionUID: 0
     */
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_STAFF = "";

    public static final String DEFAULT_PAGE_ID = "";

    public static final String DEFAULT_PAGE_STRATEGY = "";

    public static final String DEFAULT_PREVIEW_TYPE = "";

    public static final String DEFAULT_PREVIEW_VERSION = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String staff;

    /**
     * 待预览的 page_id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_id;

    /**
     * 待预览的 page_strategy
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String page_strategy;

    /**
     * 预览类型
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String preview_type;

    /**
     * 预览版本号
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String preview_version;

    public PagePreviewParam(String staff, String page_id, String page_strategy, String preview_type,
                            String preview_version) {
        this(staff, page_id, page_strategy, preview_type, preview_version, ByteString.EMPTY);
    }

    public PagePreviewParam(String staff, String page_id, String page_strategy, String preview_type,
                            String preview_version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The five strings are stored as given, with no copying or null check, so null values pass
        // straight through to the fields.
        this.staff = staff;
        this.page_id = page_id;
        this.page_strategy = page_strategy;
        this.preview_type = preview_type;
        this.preview_version = preview_version;
    }

    @Override
    public PagePreviewParamBuilder newBuilder() {
        PagePreviewParamBuilder builder = new PagePreviewParamBuilder();
        // Builder fields use camel-case names while the message fields keep their underscore
        // names; the unknown bytes are carried over so a rebuilt message still holds them.
        builder.staff = staff;
        builder.pageId = page_id;
        builder.pageStrategy = page_strategy;
        builder.previewType = preview_type;
        builder.previewVersion = preview_version;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PagePreviewParam)) {
            return false;
        }
        PagePreviewParam o = (PagePreviewParam) other;
        // Wire's null-safe equals treats two nulls as equal; the unknown bytes are compared first,
        // so messages differing only in unrecognized fields are not equal.
        return Internal.equals(this.unknownFields(), o.unknownFields())
                && Internal.equals(this.staff, o.staff)
                && Internal.equals(this.page_id, o.page_id)
                && Internal.equals(this.page_strategy, o.page_strategy)
                && Internal.equals(this.preview_type, o.preview_type)
                && Internal.equals(this.preview_version, o.preview_version);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the field inherited from Message, and zero means not yet computed,
        // so a hash that really is zero is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash or 0; with all five strings
            // null the result is the unknown-bytes hash times 37 to the fifth power, 69343957,
            // wrapping in int arithmetic.
            result = result * 37 + (this.staff != null ? this.staff.hashCode() : 0);
            result = result * 37 + (this.page_id != null ? this.page_id.hashCode() : 0);
            result = result * 37 + (this.page_strategy != null ? this.page_strategy.hashCode() : 0);
            result = result * 37 + (this.preview_type != null ? this.preview_type.hashCode() : 0);
            result = result * 37 + (this.preview_version != null ? this.preview_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.staff != null) {
            builder.append(", staff=");
            builder.append(this.staff);
        }
        if (this.page_id != null) {
            builder.append(", page_id=");
            builder.append(this.page_id);
        }
        if (this.page_strategy != null) {
            builder.append(", page_strategy=");
            builder.append(this.page_strategy);
        }
        if (this.preview_type != null) {
            builder.append(", preview_type=");
            builder.append(this.preview_type);
        }
        if (this.preview_version != null) {
            builder.append(", preview_version=");
            builder.append(this.preview_version);
        }
        // The first two characters are the separator of the first present field and are swapped
        // for the prefix: with only page_id set to p1 the result is PagePreviewParam{page_id=p1},
        // and with nothing set it is PagePreviewParam{}.
        return builder.replace(0, 2, "PagePreviewParam{").append('}').toString();
    }

    /**
     * There is no explicit constructor, so every field starts null and a build with no setter
     * calls yields a message with all five fields absent.
     */
    public static final class PagePreviewParamBuilder extends Builder<PagePreviewParam, PagePreviewParamBuilder> {
        public String staff;

        public String pageId;

        public String pageStrategy;

        public String previewType;

        public String previewVersion;

        public PagePreviewParamBuilder setStaff(String staff) {
            this.staff = staff;
            return this;
        }

        public PagePreviewParamBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public PagePreviewParamBuilder setPageStrategy(String pageStrategy) {
            this.pageStrategy = pageStrategy;
            return this;
        }

        public PagePreviewParamBuilder setPreviewType(String previewType) {
            this.previewType = previewType;
            return this;
        }

        public PagePreviewParamBuilder setPreviewVersion(String previewVersion) {
            this.previewVersion = previewVersion;
            return this;
        }

        @Override
        public PagePreviewParam build() {
            // Arguments are passed by position; all five share the String type, so a swapped order
            // would compile yet store values in the wrong fields.
            return new PagePreviewParam(this.staff, this.pageId, this.pageStrategy, this.previewType, this.previewVersion, super.buildUnknownFields());
        }
    }

    public static final class PagePreviewParamAdapter extends ProtoAdapter<PagePreviewParam> {
        /**
         * No helper adapters are kept because every field is a plain string handled by
         * ProtoAdapter.STRING.
         */
        public PagePreviewParamAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PagePreviewParam.class);
        }

        @Override
        public int encodedSize(PagePreviewParam value) {
            // Must equal the bytes encode writes. For preview_version "12" the key for tag 5 with
            // the length-delimited wire type is 5<<3|2 = 42, one byte, the length is one byte and
            // the text two bytes, 4 in total; null fields add 0 and the unknown bytes are counted
            // as is.
            return (value.staff != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.staff) : 0)
                    + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.page_id) : 0)
                    + (value.page_strategy != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_strategy) : 0)
                    + (value.preview_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.preview_type) : 0)
                    + (value.preview_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.preview_version) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PagePreviewParam value) throws IOException {
            // Only non-null fields are written, in tag order 1 to 5, which matches the checks in
            // encodedSize.
            if (value.staff != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.staff);
            }
            if (value.page_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.page_id);
            }
            if (value.page_strategy != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_strategy);
            }
            if (value.preview_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.preview_type);
            }
            if (value.preview_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.preview_version);
            }
            // Unknown bytes go last, so data from fields this class does not declare survives a
            // decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PagePreviewParam decode(ProtoReader reader) throws IOException {
            PagePreviewParamBuilder builder = new PagePreviewParamBuilder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once the enclosing message is used up, which ends the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // A tag that appears more than once calls its setter again, so the last
                        // value wins; this holds for all five tags.
                        builder.setStaff(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setPageId(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setPageStrategy(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setPreviewType(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.setPreviewVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read raw in its own wire encoding and stored on the
                        // builder, so encode can write it back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PagePreviewParam redact(PagePreviewParam value) {
            // Redaction only removes the unknown bytes; all five declared fields are kept as they
            // are.
            PagePreviewParamBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
