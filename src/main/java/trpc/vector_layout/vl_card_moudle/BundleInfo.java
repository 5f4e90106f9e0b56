/*
 * Immutable Wire protobuf message with two optional strings, bundle_id (tag 1) and
 * resource_version (tag 2). Adapter2, published as ADAPTER, computes size, encodes, decodes and
 * redacts it. Decode feeds each field to a Builder through its setters and builds once at the end
 * of the message. Any other tag is kept as an unknown field: it counts in equals and hashCode and
 * is written back after the known fields.
 */
package trpc.vector_layout.vl_card_moudle;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BundleInfo extends Message<BundleInfo, BundleInfo.Builder> {
  public static final ProtoAdapter<BundleInfo> ADAPTER = new Adapter2();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_BUNDLE_ID = "";

  public static final String DEFAULT_RESOURCE_VERSION = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String bundle_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String resource_version;

  public BundleInfo(String bundle_id, String resource_version) {
    this(bundle_id, resource_version, ByteString.EMPTY);
  }

  public BundleInfo(String bundle_id, String resource_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bundle_id = bundle_id;
    // Both strings may be null; a null field is left out of encoding, toString and equality
    // comparison by value.
    this.resource_version = resource_version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bundle_id = bundle_id;
    builder.resource_version = resource_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BundleInfo)) return false;
    BundleInfo o = (BundleInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bundle_id, o.bundle_id)
        && Internal.equals(resource_version, o.resource_version);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed. Example:
    // unknown-fields hash 1 with both strings null gives 1*37+0=37, then 37*37+0=1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bundle_id != null ? bundle_id.hashCode() : 0);
      result = result * 37 + (resource_version != null ? resource_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (bundle_id != null) builder.append(", bundle_id=").append(bundle_id);
    if (resource_version != null) builder.append(", resource_version=").append(resource_version);
    // The first ", " is replaced by the prefix, so bundle_id "b" alone yields
    // "BundleInfo{bundle_id=b}" and no fields yields "BundleInfo{}".
    return builder.replace(0, 2, "BundleInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BundleInfo, Builder> {
    public String bundle_id;

    public String resource_version;

    public Builder() {
    }

    public Builder setBundleId(String bundle_id) {
      this.bundle_id = bundle_id;
      return this;
    }

    public Builder setResourceVersion(String resource_version) {
      this.resource_version = resource_version;
      return this;
    }

    @Override
    public BundleInfo build() {
      return new BundleInfo(bundle_id, resource_version, buildUnknownFields());
    }
  }

  public static final class Adapter2 extends ProtoAdapter<BundleInfo> {
    public Adapter2() {
      super(FieldEncoding.LENGTH_DELIMITED, BundleInfo.class);
    }

    @Override
    public int encodedSize(BundleInfo value) {
      // Has to stay in step with encode, since both skip null strings; unknown fields add their
      // raw byte length.
      return (value.bundle_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.bundle_id) : 0)
          + (value.resource_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.resource_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BundleInfo value) throws IOException {
      if (value.bundle_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bundle_id);
      if (value.resource_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.resource_version);
      // Unknown fields are written last, after tags 1 and 2, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BundleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1 at the end of the bounds opened by beginMessage.
      // endMessage must then get the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Setters overwrite, so if tag 1 or tag 2 appears more than once, the last value read
          // wins.
          case 1: builder.setBundleId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setResourceVersion(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The field is read with the raw adapter for its wire type and stored as an unknown
            // field, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BundleInfo redact(BundleInfo value) {
      // Both strings are kept; redaction only clears unknown fields on a copy made through
      // newBuilder.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
