/*
 * Represents a request holding a repeated list of VTabPosition values and a string-to-string map
 * of adaptation parameters, as a Wire protobuf message with a Builder and a ProtoAdapter. The
 * adapter decodes into a Builder and builds an immutable message whose constructor copies both
 * collections, while newBuilder returns mutable copies for editing. During decode, VTabPosition
 * numbers with no matching constant are kept as unknown fields, so they are re-encoded rather than
 * lost.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class VTabAdaptorRequest extends Message<VTabAdaptorRequest, VTabAdaptorRequest.Builder> {
  public static final ProtoAdapter<VTabAdaptorRequest> ADAPTER = new ProtoAdapter_VTabAdaptorRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VTabPosition#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VTabPosition> positions;

  /**
   * 适配参数
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public VTabAdaptorRequest(List<VTabPosition> positions, Map<String, String> ext) {
    this(positions, ext, ByteString.EMPTY);
  }

  public VTabAdaptorRequest(List<VTabPosition> positions, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both collections become immutable copies and a null collection is rejected, so later changes
    // to the caller's list or map do not reach the message.
    this.positions = Internal.immutableCopyOf("positions", positions);
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.positions = Internal.copyOf("positions", positions);
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VTabAdaptorRequest)) return false;
    VTabAdaptorRequest o = (VTabAdaptorRequest) other;
    // Unknown fields take part in equality, so a request carrying an unrecognized position number
    // differs from one without it.
    return unknownFields().equals(o.unknownFields())
        && positions.equals(o.positions)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // The hash is cached after first use, with 0 meaning not yet computed; for example, an
    // unknown-field hash of 1, a positions hash of 3 and an ext hash of 4 give (1 * 37 + 3) * 37 +
    // 4 = 1484.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + positions.hashCode();
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!positions.isEmpty()) builder.append(", positions=").append(positions);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // Stripping the first ", " leaves "VTabAdaptorRequest{}" when both collections are empty.
    return builder.replace(0, 2, "VTabAdaptorRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VTabAdaptorRequest, Builder> {
    public List<VTabPosition> positions;

    public Map<String, String> ext;

    public Builder() {
      positions = Internal.newMutableList();
      ext = Internal.newMutableMap();
    }

    public Builder positions(List<VTabPosition> positions) {
      // Null elements are rejected here, and the list is stored by reference until build makes its
      // own copy.
      Internal.checkElementsNotNull(positions);
      this.positions = positions;
      return this;
    }

    /**
     * 适配参数
     */
    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public VTabAdaptorRequest build() {
      return new VTabAdaptorRequest(positions, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VTabAdaptorRequest extends ProtoAdapter<VTabAdaptorRequest> {
    private final ProtoAdapter<Map<String, String>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VTabAdaptorRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VTabAdaptorRequest.class);
    }

    @Override
    public int encodedSize(VTabAdaptorRequest value) {
      // Empty collections add 0 bytes, so this sum matches what encode writes, unknown-field bytes
      // included.
      return VTabPosition.ADAPTER.asRepeated().encodedSizeWithTag(1, value.positions)
          + ext.encodedSizeWithTag(2, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VTabAdaptorRequest value) throws IOException {
      VTabPosition.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.positions);
      ext.encodeWithTag(writer, 2, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VTabAdaptorRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // VTabPosition.ADAPTER throws EnumConstantNotFoundException for a number that has no
              // constant; the raw number is then stored as an unknown varint under tag 1, so it is
              // written back on encode but never appears in positions.
              builder.positions.add(VTabPosition.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Repeated occurrences of tag 2 merge into ext, with later values replacing earlier ones
          // for the same key.
          case 2: builder.ext.putAll(ext.decode(reader)); break;
          default: {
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
    public VTabAdaptorRequest redact(VTabAdaptorRequest value) {
      // Redaction here only clears unknown fields, which also drops any position numbers kept from
      // decode, while positions and ext are copied as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
