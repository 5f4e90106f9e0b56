/*
 * Represents the request for the generateCaid method as an immutable protobuf message. It holds
 * one optional nested GenerateCaidParams at tag 1, plus unrecognized fields carried along as raw
 * bytes. The nested adapter converts it to and from wire bytes and hands params to
 * GenerateCaidParams.ADAPTER. Builder is the mutable path for assembling an instance, or for
 * copying one through newBuilder and then build.
 */
package trpc.video_channel_hunter.video_attribution_svr;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GenerateCaidRequest extends Message<GenerateCaidRequest, GenerateCaidRequest.Builder> {
  public static final String PB_PACKAGE_NAME = "trpc.video_channel_hunter.video_attribution_svr";

  public static final String PB_SERVICE_NAME = "GenerateCaidService";

  public static final String PB_METHOD_NAME = "generateCaid";

  /**
   * Every constructor passes this single adapter to super, so each instance encodes and decodes
   * through it.
   */
  public static final ProtoAdapter<GenerateCaidRequest> ADAPTER = new ProtoAdapter_GenerateCaidRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.video_channel_hunter.video_attribution_svr.GenerateCaidParams#ADAPTER"
  )
  public final GenerateCaidParams params;

  public GenerateCaidRequest(GenerateCaidParams params) {
    this(params, ByteString.EMPTY);
  }

  public GenerateCaidRequest(GenerateCaidParams params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.params = params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.params = params;
    // Copying the unknown fields keeps tags this class does not know across a decode, modify and
    // re-encode round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateCaidRequest)) return false;
    GenerateCaidRequest o = (GenerateCaidRequest) other;
    // Unknown fields take part in equality, so two requests with equal params but different
    // unrecognized bytes compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(params, o.params);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result, and 0 means not computed yet. A
    // hash that really is 0 is recomputed on each call, which gives the same value because the
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (params != null ? params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (params != null) builder.append(", params=").append(params);
    // Each present field adds a leading comma and space, and replace swaps those first two
    // characters for the prefix. With params null the builder is empty, replace clamps its end to
    // 0, and the result is GenerateCaidRequest{}.
    return builder.replace(0, 2, "GenerateCaidRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenerateCaidRequest, Builder> {
    public GenerateCaidParams params;

    @Override
    public GenerateCaidRequest build() {
      return new GenerateCaidRequest(params, super.buildUnknownFields());
    }

    public Builder setParams(GenerateCaidParams params) {
      this.params = params;
      return this;
    }
  }

  public static final class ProtoAdapter_GenerateCaidRequest extends ProtoAdapter<GenerateCaidRequest> {
    public ProtoAdapter_GenerateCaidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GenerateCaidRequest.class);
    }

    @Override
    public int encodedSize(GenerateCaidRequest value) {
      // Must agree with encode: a null params adds nothing, otherwise the tag, length prefix and
      // nested size are counted, and unknown bytes are added at their own length.
      return (value.params != null ? GenerateCaidParams.ADAPTER.encodedSizeWithTag(1, value.params) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GenerateCaidRequest value) throws IOException {
      if (value.params != null) GenerateCaidParams.ADAPTER.encodeWithTag(writer, 1, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GenerateCaidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of the bounds opened by beginMessage. A repeated tag 1
      // replaces the earlier params instead of merging it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setParams(GenerateCaidParams.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept, so encode writes them out
            // again after the known field.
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
    public GenerateCaidRequest redact(GenerateCaidRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into params and drops all unknown fields, whose raw contents cannot be
      // redacted field by field.
      if (builder.params != null) builder.params = GenerateCaidParams.ADAPTER.redact(builder.params);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
