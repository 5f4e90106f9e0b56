/*
 * Carries a tips request, a type number plus a string-to-string parameter map, and converts it to
 * and from protobuf bytes with the Wire runtime. The message is immutable. newBuilder copies its
 * values into a mutable Builder, and build returns a new message. The nested adapter, exposed as
 * ADAPTER, writes tag 1, then each map entry as a tag-2 record, then any unknown fields. Decode
 * merges entries into the builder's map and keeps unrecognized tags for re-encoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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

public final class SubmarineOperationTipsRequest extends Message<SubmarineOperationTipsRequest, SubmarineOperationTipsRequest.Builder> {
  public static final ProtoAdapter<SubmarineOperationTipsRequest> ADAPTER = new ProtoAdapter_SubmarineOperationTipsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode or build: tips_type stays null when tag 1 is absent.
   */
  public static final Integer DEFAULT_TIPS_TYPE = 0;

  /**
   * Tag 1, int32. Null is skipped by encode, while an explicit 0 is still written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer tips_type;

  /**
   * Tag 2. Never null after construction, and empty when no entries were sent.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  public SubmarineOperationTipsRequest(Integer tips_type, Map<String, String> params) {
    this(tips_type, params, ByteString.EMPTY);
  }

  public SubmarineOperationTipsRequest(Integer tips_type, Map<String, String> params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tips_type = tips_type;
    // Stored as an immutable copy, so later edits to the builder's map do not change the message.
    this.params = Internal.immutableCopyOf("params", params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tips_type = tips_type;
    // Mutable copy for the builder, since the message's map cannot be changed.
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineOperationTipsRequest)) return false;
    SubmarineOperationTipsRequest o = (SubmarineOperationTipsRequest) other;
    // Unknown fields count toward equality, so identical known fields with different unrecognized
    // bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tips_type, o.tips_type)
        && params.equals(o.params);
  }

  @Override
  public int hashCode() {
    // Zero means "not cached yet", so a real hash of 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.tips_type != null ? this.tips_type.hashCode() : 0);
      result = result * 37 + this.params.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (tips_type != null) builder.append(", tips_type=").append(tips_type);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    // A null type and an empty map are left out. With both missing, the result is
    // "SubmarineOperationTipsRequest{}".
    return builder.replace(0, 2, "SubmarineOperationTipsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineOperationTipsRequest, Builder> {
    public Integer tips_type;

    public Map<String, String> params;

    public Builder() {
      // An empty mutable map lets decode putAll without a null check.
      params = Internal.newMutableMap();
    }

    public Builder tips_type(Integer tips_type) {
      this.tips_type = tips_type;
      return this;
    }

    public Builder params(Map<String, String> params) {
      // Throws on null keys or values. The map is kept by reference until build copies it.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    @Override
    public SubmarineOperationTipsRequest build() {
      return new SubmarineOperationTipsRequest(tips_type, params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineOperationTipsRequest extends ProtoAdapter<SubmarineOperationTipsRequest> {
    /**
     * One map adapter per adapter instance, reused for size, encode and decode of tag 2.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineOperationTipsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineOperationTipsRequest.class);
    }

    @Override
    public int encodedSize(SubmarineOperationTipsRequest value) {
      // Has to match encode exactly, including the null check on tips_type, because the sum is the
      // length prefix when this message is nested.
      return (value.tips_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.tips_type) : 0)
          + params.encodedSizeWithTag(2, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineOperationTipsRequest value) throws IOException {
      if (value.tips_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.tips_type);
      params.encodeWithTag(writer, 2, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineOperationTipsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 repeats, the last value read wins.
          case 1: builder.tips_type(ProtoAdapter.INT32.decode(reader)); break;
          // Each entry arrives as a separate tag-2 record and is merged, so a duplicated key keeps
          // its later value.
          case 2: builder.params.putAll(params.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw with their own wire encoding and kept, so encode
            // writes them back after the known fields.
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
    public SubmarineOperationTipsRequest redact(SubmarineOperationTipsRequest value) {
      // Only unknown fields are dropped; tips_type and params are kept unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
