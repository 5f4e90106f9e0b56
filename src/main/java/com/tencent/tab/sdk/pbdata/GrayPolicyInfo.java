/*
 * Immutable protobuf message with two optional fields on the Wire runtime: an int32 at tag 1 and a
 * string at tag 2. Builder collects field values and any unknown fields, and build() passes them
 * to the full constructor. The private adapter decodes bytes into a Builder and encodes the fields
 * back in tag order. Other messages embed this one through ADAPTER. A field absent on the wire
 * stays null; the DEFAULT_ values are never filled in.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GrayPolicyInfo extends Message<GrayPolicyInfo, GrayPolicyInfo.Builder> {
  public static final ProtoAdapter<GrayPolicyInfo> ADAPTER = new ProtoAdapter_GrayPolicyInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SGRAYPOLICYID = 0;

  public static final String DEFAULT_EXPNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sGrayPolicyId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String expName;

  public GrayPolicyInfo(Integer sGrayPolicyId, String expName) {
    this(sGrayPolicyId, expName, ByteString.EMPTY);
  }

  public GrayPolicyInfo(Integer sGrayPolicyId, String expName, ByteString unknownFields) {
    // Message keeps these bytes and returns them from unknownFields(), so encode can write them
    // back; the two-argument constructor passes ByteString.EMPTY.
    super(ADAPTER, unknownFields);
    this.sGrayPolicyId = sGrayPolicyId;
    this.expName = expName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sGrayPolicyId = sGrayPolicyId;
    builder.expName = expName;
    // Copies the unknown fields too, so editing one field and calling build() still re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GrayPolicyInfo)) return false;
    GrayPolicyInfo o = (GrayPolicyInfo) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sGrayPolicyId, o.sGrayPolicyId)
        && Internal.equals(expName, o.expName);
  }

  @Override
  public int hashCode() {
    // Message's cached hash, where 0 means not yet computed; a message whose hash works out to 0
    // recomputes it on every call. Each field adds result*37 plus its hash, or 0 for null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.sGrayPolicyId != null ? this.sGrayPolicyId.hashCode() : 0);
      result = result * 37 + (this.expName != null ? this.expName.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sGrayPolicyId != null) builder.append(", sGrayPolicyId=").append(sGrayPolicyId);
    if (expName != null) builder.append(", expName=").append(expName);
    // Each present field is appended with a leading ", ", which replace swaps for the prefix: id 7
    // and name "a" give "GrayPolicyInfo{sGrayPolicyId=7, expName=a}". With both fields null,
    // replace clamps to the empty text and the result is "GrayPolicyInfo{}".
    return builder.replace(0, 2, "GrayPolicyInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GrayPolicyInfo, Builder> {
    public Integer sGrayPolicyId;

    public String expName;

    public Builder() {
    }

    public Builder sGrayPolicyId(Integer sGrayPolicyId) {
      this.sGrayPolicyId = sGrayPolicyId;
      return this;
    }

    public Builder expName(String expName) {
      this.expName = expName;
      return this;
    }

    @Override
    public GrayPolicyInfo build() {
      return new GrayPolicyInfo(sGrayPolicyId, expName, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GrayPolicyInfo extends ProtoAdapter<GrayPolicyInfo> {
    ProtoAdapter_GrayPolicyInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GrayPolicyInfo.class);
    }

    @Override
    public int encodedSize(GrayPolicyInfo value) {
      // Each present field costs a one-byte tag plus its payload. Id 5 costs 2 bytes and name "ab"
      // costs 1 + 1 + 2 = 4, so the total is 6 plus the unknown bytes. A negative id takes a
      // 10-byte varint.
      return (value.sGrayPolicyId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.sGrayPolicyId) : 0)
          + (value.expName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.expName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GrayPolicyInfo value) throws IOException {
      if (value.sGrayPolicyId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.sGrayPolicyId);
      if (value.expName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expName);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GrayPolicyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag appears twice, the later
      // value wins because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sGrayPolicyId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.expName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read with the adapter for its wire type and kept on the builder,
            // so re-encoding writes it after the known fields.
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
    public GrayPolicyInfo redact(GrayPolicyInfo value) {
      // Keeps all known fields as they are and drops only the unknown ones.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
