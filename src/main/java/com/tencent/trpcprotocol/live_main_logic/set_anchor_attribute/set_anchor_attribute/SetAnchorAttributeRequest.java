/*
 * Carries one string-to-string map as a protobuf message and converts it to and from wire bytes.
 * The message is immutable. newBuilder copies the map and the unknown fields into a mutable
 * Builder, and build makes a new message from it. The nested adapter decodes by filling a Builder
 * tag by tag. It encodes the map under tag 1, followed by any unknown fields kept from an earlier
 * decode.
 */
package com.tencent.trpcprotocol.live_main_logic.set_anchor_attribute.set_anchor_attribute;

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

public final class SetAnchorAttributeRequest extends Message<SetAnchorAttributeRequest, SetAnchorAttributeRequest.Builder> {
  public static final ProtoAdapter<SetAnchorAttributeRequest> ADAPTER = new ProtoAdapter_SetAnchorAttributeRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> attibute_params;

  public SetAnchorAttributeRequest(Map<String, String> attibute_params) {
    this(attibute_params, ByteString.EMPTY);
  }

  public SetAnchorAttributeRequest(Map<String, String> attibute_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so later edits to the caller's map or to a Builder's map cannot
    // change this message.
    this.attibute_params = Internal.immutableCopyOf("attibute_params", attibute_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, so edits made through the builder leave this message
    // unchanged.
    builder.attibute_params = Internal.copyOf("attibute_params", attibute_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetAnchorAttributeRequest)) return false;
    SetAnchorAttributeRequest o = (SetAnchorAttributeRequest) other;
    // Unknown fields count toward equality, so two requests with equal maps but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && attibute_params.equals(o.attibute_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning it has not been computed yet; a
    // hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + attibute_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!attibute_params.isEmpty()) builder.append(", attibute_params=").append(attibute_params);
    // replace(0, 2, ...) swaps the leading ", " of the first field for the class prefix, so ",
    // attibute_params={a=b}" becomes "SetAnchorAttributeRequest{attibute_params={a=b}}"; an empty
    // map yields "SetAnchorAttributeRequest{}".
    return builder.replace(0, 2, "SetAnchorAttributeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetAnchorAttributeRequest, Builder> {
    public Map<String, String> attibute_params;

    public Builder() {
      // Starts with an empty map, which decode relies on when it calls putAll.
      attibute_params = Internal.newMutableMap();
    }

    @Override
    public SetAnchorAttributeRequest build() {
      return new SetAnchorAttributeRequest(attibute_params, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetAnchorAttributeRequest extends ProtoAdapter<SetAnchorAttributeRequest> {
    public final ProtoAdapter<Map<String, String>> attibute_params;

    public ProtoAdapter_SetAnchorAttributeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetAnchorAttributeRequest.class);
      ProtoAdapter<String> attibute_paramsKeyAdapter = ProtoAdapter.STRING;
      ProtoAdapter<String> attibute_paramsValueAdapter = ProtoAdapter.STRING;
      this.attibute_params = ProtoAdapter.newMapAdapter(attibute_paramsKeyAdapter, attibute_paramsValueAdapter);
    }

    @Override
    public SetAnchorAttributeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field holds one map entry, and putAll merges it in, so a key that appears
          // twice keeps the value from the later entry.
          case 1: builder.attibute_params.putAll(attibute_params.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and kept, so re-encoding writes
            // them back.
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
    public void encode(ProtoWriter writer, SetAnchorAttributeRequest value) throws IOException {
      // An empty map writes no bytes; unknown fields always follow the known field.
      attibute_params.encodeWithTag(writer, 1, value.attibute_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SetAnchorAttributeRequest value) {
      // Must equal the byte count that encode writes, field for field.
      return attibute_params.encodedSizeWithTag(1, value.attibute_params)
          + value.unknownFields().size();
    }

    @Override
    public SetAnchorAttributeRequest redact(SetAnchorAttributeRequest value) {
      // No field is marked for redaction, so only the unknown fields are dropped and the map is
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
