/*
 * Holds seven optional string fields as one immutable protobuf message, with name through
 * hdfs_path on tags 1 to 7 in that order. Instances come from the constructors or Builder, and
 * newBuilder copies a message back into a Builder for editing. ProtoAdapter_ModelVersionInfo
 * writes every non-null field under its tag and then any unknown fields, and decodes by filling a
 * Builder tag by tag. Tags outside 1 to 7 survive a decode and re-encode as unknown fields, and
 * redact strips only those.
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

public final class ModelVersionInfo extends Message<ModelVersionInfo, ModelVersionInfo.Builder> {
    public static final ProtoAdapter<ModelVersionInfo> ADAPTER = new ProtoAdapter_ModelVersionInfo();
    /**
     * Defaults are empty strings, but the constructors and decode store null for any field not
     * given, and null fields are skipped when encoding.
     */
    public static final String DEFAULT_CLUSTER = "";
    public static final String DEFAULT_FILE_LIST = "";
    public static final String DEFAULT_HDFS_PATH = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_STATUS = "";
    public static final String DEFAULT_TASK_NAME = "";
    public static final String DEFAULT_VERSION = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically; the tag numbers, not the declaration order, decide the
     * order on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String cluster;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String file_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String hdfs_path;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String status;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String task_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String version;

    /**
     * Starts with no unknown fields; the arguments follow tag order, name first and hdfs_path
     * last.
     */
    public ModelVersionInfo(String name, String version, String file_list, String cluster, String status, String task_name, String hdfs_path) {
        this(name, version, file_list, cluster, status, task_name, hdfs_path, ByteString.EMPTY);
    }

    /**
     * Stores each string as given, null included; a null field counts as absent and is neither
     * encoded nor printed.
     */
    public ModelVersionInfo(String name, String version, String file_list, String cluster, String status, String task_name, String hdfs_path, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.version = version;
        this.file_list = file_list;
        this.cluster = cluster;
        this.status = status;
        this.task_name = task_name;
        this.hdfs_path = hdfs_path;
    }

    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        // Copies all seven fields plus the unknown fields, so building straight away gives a
        // message equal to this one.
        Builder builder = new Builder();
        builder.name = this.name;
        builder.version = this.version;
        builder.file_list = this.file_list;
        builder.cluster = this.cluster;
        builder.status = this.status;
        builder.task_name = this.task_name;
        builder.hdfs_path = this.hdfs_path;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ModelVersionInfo)) {
            return false;
        }
        ModelVersionInfo o = (ModelVersionInfo) other;
        // Internal.equals treats two null fields as equal, and the unknown fields have to match
        // byte for byte as well.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && Internal.equals(this.version, o.version) && Internal.equals(this.file_list, o.file_list) && Internal.equals(this.cluster, o.cluster) && Internal.equals(this.status, o.status) && Internal.equals(this.task_name, o.task_name) && Internal.equals(this.hdfs_path, o.hdfs_path)) {
            return true;
        }
        return false;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // Zero in the cached field means not yet computed, so a hash that truly equals 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step is result*37 plus the next field's hash, 0 for null, in tag order and with int
        // overflow wrapping; a running value R and a version hash V give R*37 + V.
        int result2 = (unknownFields().hashCode() * 37) + (this.name != null ? this.name.hashCode() : 0);
        int i = result2 * 37;
        int result3 = i + (this.version != null ? this.version.hashCode() : 0);
        int i2 = result3 * 37;
        int result4 = i2 + (this.file_list != null ? this.file_list.hashCode() : 0);
        int i3 = result4 * 37;
        int result5 = i3 + (this.cluster != null ? this.cluster.hashCode() : 0);
        int i4 = result5 * 37;
        int result6 = i4 + (this.status != null ? this.status.hashCode() : 0);
        int i5 = result6 * 37;
        int result7 = i5 + (this.task_name != null ? this.task_name.hashCode() : 0);
        int i6 = result7 * 37;
        int result8 = i6 + (this.hdfs_path != null ? this.hdfs_path.hashCode() : 0);
        this.hashCode = result8;
        return result8;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        // Null fields are skipped and each present one is appended with a leading ', '.
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.version != null) {
            builder.append(", version=");
            builder.append(this.version);
        }
        if (this.file_list != null) {
            builder.append(", file_list=");
            builder.append(this.file_list);
        }
        if (this.cluster != null) {
            builder.append(", cluster=");
            builder.append(this.cluster);
        }
        if (this.status != null) {
            builder.append(", status=");
            builder.append(this.status);
        }
        if (this.task_name != null) {
            builder.append(", task_name=");
            builder.append(this.task_name);
        }
        if (this.hdfs_path != null) {
            builder.append(", hdfs_path=");
            builder.append(this.hdfs_path);
        }
        // Replacing the first two characters turns the leading ', ' into the class name, so name=m
        // alone prints ModelVersionInfo{name=m}; with every field null the empty builder yields
        // ModelVersionInfo{}.
        StringBuilder replace = builder.replace(0, 2, "ModelVersionInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Public mutable fields all start null; the setters return this for chaining and do no checks,
     * so any string or null is accepted.
     */
    public static final class Builder extends Message.Builder<ModelVersionInfo, Builder> {
        public String cluster;
        public String file_list;
        public String hdfs_path;
        public String name;
        public String status;
        public String task_name;
        public String version;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder file_list(String file_list) {
            this.file_list = file_list;
            return this;
        }

        public Builder cluster(String cluster) {
            this.cluster = cluster;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder task_name(String task_name) {
            this.task_name = task_name;
            return this;
        }

        public Builder hdfs_path(String hdfs_path) {
            this.hdfs_path = hdfs_path;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public ModelVersionInfo build() {
            // Unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, are attached to the new message here.
            return new ModelVersionInfo(this.name, this.version, this.file_list, this.cluster, this.status, this.task_name, this.hdfs_path, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ModelVersionInfo extends ProtoAdapter<ModelVersionInfo> {
        public ProtoAdapter_ModelVersionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ModelVersionInfo.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(ModelVersionInfo value) {
            // Has to equal the bytes encode writes; name="ab" alone is 4 bytes: one key byte for
            // tag 1 as length-delimited, one length byte and two data bytes, plus whatever
            // unknown-field bytes there are.
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version) : 0) + (value.file_list != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.file_list) : 0) + (value.cluster != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cluster) : 0) + (value.status != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.status) : 0) + (value.task_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.task_name) : 0) + (value.hdfs_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.hdfs_path) : 0) + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, ModelVersionInfo value) throws IOException {
            // Fields go out in tag order 1 to 7, and the unknown fields are appended raw after
            // them.
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }
            if (value.version != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version);
            }
            if (value.file_list != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_list);
            }
            if (value.cluster != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cluster);
            }
            if (value.status != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status);
            }
            if (value.task_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.task_name);
            }
            if (value.hdfs_path != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.hdfs_path);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public ModelVersionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage opens the length-delimited scope, and its token has to be passed to
            // endMessage once nextTag signals the end with -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A tag seen twice overwrites the earlier value, so the last occurrence wins.
                    builder.name(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.version(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.file_list(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 4) {
                    builder.cluster(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 5) {
                    builder.status(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 6) {
                    builder.task_name(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 7) {
                    // The peeked encoding selects the raw adapter that reads the value, and the
                    // raw value is stored so encode can write it back.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.hdfs_path(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public ModelVersionInfo redact(ModelVersionInfo value) {
            // No field is marked for redaction, so the strings stay as they are and only the
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
