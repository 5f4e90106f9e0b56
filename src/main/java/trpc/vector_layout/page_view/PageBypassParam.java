/*
 * Carries a protobuf message of pass-through values for a page: a string-to-string map at tag 1
 * and three optional strings at tags 2 to 4, converted to and from protobuf bytes by the Wire
 * library. The builder gathers values, and build hands them plus any collected unknown bytes to
 * the constructor, while newBuilder copies a message back into a builder. ADAPTER's encode writes
 * the present fields in tag order followed by the unknown bytes, and decode reads tags into a
 * fresh builder before calling build. A null string means the field is absent: it is not encoded,
 * not printed and adds zero to the hash.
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
import java.util.Map;

import okio.ByteString;

/**
 * 页面透传参数
 */
public final class PageBypassParam extends Message<PageBypassParam, PageBypassParam.PageBypassParamBuilder> {
    public static final ProtoAdapter<PageBypassParam> ADAPTER = new PageBypassParamAdapter();

    /**
     * serialVersionUID: 0
     */
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_SCENE = "";

    public static final String DEFAULT_APP_VERSION = "";

    public static final String DEFAULT_ABTEST_BYPASS_ID = "";

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> params;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scene;

    /**
     * app 版本
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_version;

    /**
     * abtest 透传参数
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String abtest_bypass_id;

    public PageBypassParam(Map<String, String> params, String scene, String app_version, String abtest_bypass_id) {
        this(params, scene, app_version, abtest_bypass_id, ByteString.EMPTY);
    }

    public PageBypassParam(Map<String, String> params, String scene, String app_version, String abtest_bypass_id,
                           ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Only the map is turned into a read-only copy; the three strings are kept as given, null
        // included.
        this.params = Internal.immutableCopyOf("params", params);
        this.scene = scene;
        this.app_version = app_version;
        this.abtest_bypass_id = abtest_bypass_id;
    }

    @Override
    public PageBypassParamBuilder newBuilder() {
        PageBypassParamBuilder builder = new PageBypassParamBuilder();
        // Builder fields use camel-case names while the message keeps its underscore names; the
        // map is copied so builder edits cannot reach this message.
        builder.params = Internal.copyOf("params", params);
        builder.scene = scene;
        builder.appVersion = app_version;
        builder.abtestBypassId = abtest_bypass_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PageBypassParam)) {
            return false;
        }
        PageBypassParam o = (PageBypassParam) other;
        // The strings are compared with Wire's null-safe equals, so two nulls match, and the
        // unknown bytes take part as well.
        return Internal.equals(this.unknownFields(), o.unknownFields())
                && this.params.equals(o.params)
                && Internal.equals(this.scene, o.scene)
                && Internal.equals(this.app_version, o.app_version)
                && Internal.equals(this.abtest_bypass_id, o.abtest_bypass_id);
    }

    @Override
    public int hashCode() {
        // Cached in the field inherited from Message; a zero there means not yet computed, so the
        // work is redone whenever the real hash is zero.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + this.params.hashCode();
            // A null string adds 0 before the next multiplication by 37, so every field still
            // shifts the running value along even when absent.
            result = result * 37 + (this.scene != null ? this.scene.hashCode() : 0);
            result = result * 37 + (this.app_version != null ? this.app_version.hashCode() : 0);
            result = result * 37 + (this.abtest_bypass_id != null ? this.abtest_bypass_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.params.isEmpty()) {
            builder.append(", params=");
            builder.append(this.params);
        }
        if (this.scene != null) {
            builder.append(", scene=");
            builder.append(this.scene);
        }
        if (this.app_version != null) {
            builder.append(", app_version=");
            builder.append(this.app_version);
        }
        if (this.abtest_bypass_id != null) {
            builder.append(", abtest_bypass_id=");
            builder.append(this.abtest_bypass_id);
        }
        // The leading comma and space of the first present field are replaced by the prefix: with
        // only scene set to x the buffer is ", scene=x" and the result is
        // PageBypassParam{scene=x}, and with nothing set it is PageBypassParam{}.
        return builder.replace(0, 2, "PageBypassParam{").append('}').toString();
    }

    public static final class PageBypassParamBuilder extends Builder<PageBypassParam, PageBypassParamBuilder> {
        /**
         * Starts as an empty mutable map that decode fills in place; build copies it, so this
         * builder may keep changing after a build without touching built messages.
         */
        public Map<String, String> params;

        public String scene;

        public String appVersion;

        public String abtestBypassId;

        public PageBypassParamBuilder() {
            this.params = Internal.newMutableMap();
        }

        public PageBypassParamBuilder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public PageBypassParamBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public PageBypassParamBuilder setAbtestBypassId(String abtestBypassId) {
            this.abtestBypassId = abtestBypassId;
            return this;
        }

        @Override
        public PageBypassParam build() {
            // Builder fields map to constructor arguments by position; the three strings share one
            // type, so a swapped order would still compile but put values in the wrong fields.
            return new PageBypassParam(this.params, this.scene, this.appVersion, this.abtestBypassId, super.buildUnknownFields());
        }
    }

    public static final class PageBypassParamAdapter extends ProtoAdapter<PageBypassParam> {
        public final ProtoAdapter<Map<String, String>> paramsAdapter;

        public PageBypassParamAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, PageBypassParam.class);
            this.paramsAdapter = ProtoAdapter.newMapAdapter(
                    ProtoAdapter.STRING,
                    ProtoAdapter.STRING
            );
        }

        @Override
        public int encodedSize(PageBypassParam value) {
            // Must equal what encode writes. For scene "ab" the key for tag 2 with the
            // length-delimited wire type is 2<<3|2 = 18, one byte, the length 2 is one more byte,
            // and the text is two bytes, 4 in total; a null field adds 0.
            return this.paramsAdapter.encodedSizeWithTag(1, value.params)
                    + (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.scene) : 0)
                    + (value.app_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.app_version) : 0)
                    + (value.abtest_bypass_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.abtest_bypass_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageBypassParam value) throws IOException {
            // Fields go out in tag order 1 to 4, and an empty map writes nothing for tag 1.
            this.paramsAdapter.encodeWithTag(writer, 1, value.params);
            if (value.scene != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scene);
            }
            if (value.app_version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.app_version);
            }
            if (value.abtest_bypass_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.abtest_bypass_id);
            }
            // Unknown bytes are written last, so a round trip keeps fields this class does not
            // declare.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PageBypassParam decode(ProtoReader reader) throws IOException {
            PageBypassParamBuilder builder = new PageBypassParamBuilder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message, which ends the loop.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each map entry comes as its own tag-1 field and is merged in; a repeated
                        // key keeps its last value.
                        builder.params.putAll(this.paramsAdapter.decode(reader));
                        break;
                    case 2:
                        // A repeated string tag calls the setter again, so the last occurrence
                        // wins; the same holds for tags 3 and 4.
                        builder.setScene(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setAppVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.setAbtestBypassId(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are read raw in their own wire encoding and stored, so encode
                        // can write them back unchanged.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PageBypassParam redact(PageBypassParam value) {
            // Redaction only strips the unknown bytes; every declared field, the map included, is
            // kept.
            PageBypassParamBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
