/*
 * Defines an immutable protocol-buffer message with four optional scalar fields (tags 1 to 4) and
 * two string-to-string maps (tags 5 and 6), plus the Wire adapter that turns it into bytes and
 * back. A Builder collects values, and build() copies its maps into read-only maps held by the
 * message. The adapter's decode fills a fresh Builder tag by tag, keeps any tag it does not know
 * as raw unknown bytes, and then calls build(). encode writes those unknown bytes back after the
 * known fields, so a message can pass through this code without losing data.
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
import java.util.Map;

import okio.ByteString;

public final class TestFlightInfo extends Message<TestFlightInfo, TestFlightInfo.Builder> {
    /**
     * A single shared adapter instance; every constructor hands it to the Message superclass,
     * which uses it for serialization of this type.
     */
    public static final ProtoAdapter<TestFlightInfo> ADAPTER = new ProtoAdapter_TestFlightInfo();
    public static final Boolean DEFAULT_SHOULD_SHOW = false;
    public static final String DEFAULT_TEST_FLIGHT_URL = "";
    public static final String DEFAULT_VERSION = "";
    public static final String DEFAULT_VERSION_DESCRIPTION = "";
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean should_show;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String version_description;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String test_flight_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String version;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final Map<String, String> extra_data;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final Map<String, String> package_info;

    /**
     * Builds a message with no unknown fields attached.
     */
    public TestFlightInfo(Boolean should_show, String version_description, String test_flight_url, String version, Map<String, String> extra_data, Map<String, String> package_info) {
        this(should_show, version_description, test_flight_url, version, extra_data, package_info, ByteString.EMPTY);
    }

    public TestFlightInfo(Boolean should_show, String version_description, String test_flight_url, String version, Map<String, String> extra_data, Map<String, String> package_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.should_show = should_show;
        this.version_description = version_description;
        this.test_flight_url = test_flight_url;
        this.version = version;
        // Both maps are copied into read-only maps, so later edits to a builder's map do not reach
        // this message. equals, hashCode, toString and the adapter call methods on these maps
        // without null checks.
        this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
        this.package_info = Internal.immutableCopyOf("package_info", package_info);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.should_show = this.should_show;
        builder.version_description = this.version_description;
        builder.test_flight_url = this.test_flight_url;
        builder.version = this.version;
        // Mutable copies, so edits through the builder never touch this message's read-only maps.
        builder.extra_data = Internal.copyOf("extra_data", this.extra_data);
        builder.package_info = Internal.copyOf("package_info", this.package_info);
        // Unknown fields carry over, so a message rebuilt from this builder still re-encodes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TestFlightInfo)) {
            return false;
        }
        TestFlightInfo o = (TestFlightInfo) other;
        // Unknown fields take part in equality: two messages with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.should_show, o.should_show) && Internal.equals(this.version_description, o.version_description) && Internal.equals(this.test_flight_url, o.test_flight_url) && Internal.equals(this.version, o.version) && this.extra_data.equals(o.extra_data) && this.package_info.equals(o.package_info);
    }

    public int hashCode() {
        // The hash is cached in the superclass field, and 0 means not yet computed. A message
        // whose real hash is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash folds each part in field order as result*37 + part, with null counting as 0:
        // ((((((u*37+s)*37+d)*37+t)*37+v)*37+e)*37+p). Int overflow just wraps.
        int result2 = ((unknownFields().hashCode() * 37) + (this.should_show != null ? this.should_show.hashCode() : 0)) * 37;
        String str = this.version_description;
        // i starts at 0 and becomes version's hash only when version is non-null.
        int i = 0;
        int hashCode = (result2 + (str != null ? str.hashCode() : 0)) * 37;
        String str2 = this.test_flight_url;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 37;
        String str3 = this.version;
        if (str3 != null) {
            i = str3.hashCode();
        }
        int result3 = ((((hashCode2 + i) * 37) + this.extra_data.hashCode()) * 37) + this.package_info.hashCode();
        this.hashCode = result3;
        return result3;
    }

    public String toString() {
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first one for the class name. With only version "1.2" set, ", version=1.2" becomes
        // "TestFlightInfo{version=1.2}". With nothing set, the empty builder becomes
        // "TestFlightInfo{}".
        StringBuilder builder = new StringBuilder();
        if (this.should_show != null) {
            builder.append(", should_show=");
            builder.append(this.should_show);
        }
        if (this.version_description != null) {
            builder.append(", version_description=");
            builder.append(this.version_description);
        }
        if (this.test_flight_url != null) {
            builder.append(", test_flight_url=");
            builder.append(this.test_flight_url);
        }
        if (this.version != null) {
            builder.append(", version=");
            builder.append(this.version);
        }
        if (!this.extra_data.isEmpty()) {
            builder.append(", extra_data=");
            builder.append(this.extra_data);
        }
        if (!this.package_info.isEmpty()) {
            builder.append(", package_info=");
            builder.append(this.package_info);
        }
        StringBuilder replace = builder.replace(0, 2, "TestFlightInfo{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_TestFlightInfo extends ProtoAdapter<TestFlightInfo> {
        /**
         * Map adapters encode each entry as its own tagged key/value record, and they decode one
         * such record per call.
         */
        private final ProtoAdapter<Map<String, String>> extra_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        private final ProtoAdapter<Map<String, String>> package_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_TestFlightInfo() {
            // LENGTH_DELIMITED because a message embedded in another is written as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, TestFlightInfo.class);
        }

        public int encodedSize(TestFlightInfo value) {
            // Must equal exactly the number of bytes encode writes, since an enclosing writer uses
            // it as the length prefix. A null scalar adds 0, and an empty map adds 0 because it
            // writes no records.
            return (value.should_show != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.should_show) : 0) + (value.version_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_description) : 0) + (value.test_flight_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.test_flight_url) : 0) + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.version) : 0) + this.extra_data.encodedSizeWithTag(5, value.extra_data) + this.package_info.encodedSizeWithTag(6, value.package_info) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TestFlightInfo value) throws IOException {
            if (value.should_show != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.should_show);
            }
            if (value.version_description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_description);
            }
            if (value.test_flight_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.test_flight_url);
            }
            if (value.version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.version);
            }
            // The maps are always passed in, since they are never null. Unknown fields are written
            // raw at the end, in the form they were read.
            this.extra_data.encodeWithTag(writer, 5, value.extra_data);
            this.package_info.encodeWithTag(writer, 6, value.package_info);
            writer.writeBytes(value.unknownFields());
        }

        public TestFlightInfo redact(TestFlightInfo value) {
            // Only unknown fields are dropped. No field here is marked as redacted, so all known
            // values stay in the result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        public TestFlightInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage, which closes this
            // message's bounds within the stream.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once this message's bytes are used up.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                if (tag == 1) {
                    // If a scalar tag appears more than once, each decode overwrites the builder
                    // field, so the last value wins.
                    builder.should_show(ProtoAdapter.BOOL.decode(reader));
                } else if (tag == 2) {
                    builder.version_description(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.test_flight_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 4) {
                    builder.version(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 5) {
                    // Each record holds one entry, and putAll merges it into the builder's map. A
                    // repeated key keeps its last value.
                    builder.extra_data.putAll(this.extra_data.decode(reader));
                } else if (tag != 6) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.package_info.putAll(this.package_info.decode(reader));
                }
            }
        }
    }

    public static final class Builder extends Message.Builder<TestFlightInfo, Builder> {
        /**
         * The maps start empty and mutable so decode can putAll into them directly.
         */
        public Map<String, String> extra_data = Internal.newMutableMap();
        public Map<String, String> package_info = Internal.newMutableMap();
        public Boolean should_show;
        public String test_flight_url;
        public String version;
        public String version_description;

        public Builder should_show(Boolean should_show) {
            this.should_show = should_show;
            return this;
        }

        public Builder version_description(String version_description) {
            this.version_description = version_description;
            return this;
        }

        public Builder test_flight_url(String test_flight_url) {
            this.test_flight_url = test_flight_url;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder extra_data(Map<String, String> extra_data) {
            // Rejects null keys or values. The map is stored as given, not copied, so the caller's
            // later changes still show until build() copies it.
            Internal.checkElementsNotNull(extra_data);
            this.extra_data = extra_data;
            return this;
        }

        public Builder package_info(Map<String, String> package_info) {
            Internal.checkElementsNotNull(package_info);
            this.package_info = package_info;
            return this;
        }

        public TestFlightInfo build() {
            // No field is required, so any mix of nulls builds. The constructor copies the maps,
            // so this builder can be changed and built again without affecting earlier messages.
            return new TestFlightInfo(this.should_show, this.version_description, this.test_flight_url, this.version, this.extra_data, this.package_info, super.buildUnknownFields());
        }
    }
}
