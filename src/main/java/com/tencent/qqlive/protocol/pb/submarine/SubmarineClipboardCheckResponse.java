/*
 * Holds a protobuf reply made of an int32 code (tag 1), a nested Action message (tag 2) and a
 * string-to-string map (tag 3), and ADAPTER turns it into bytes and back. Encoding hands the
 * nested Action to Action.ADAPTER, writes each map entry as its own tag-3 record, and finishes
 * with the unknown bytes. Decoding builds into a fresh Builder, merging map records as they
 * arrive. Redaction passes the nested Action through Action.ADAPTER.redact and clears this
 * message's unknown bytes.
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

public final class SubmarineClipboardCheckResponse extends Message<SubmarineClipboardCheckResponse, SubmarineClipboardCheckResponse.Builder> {
  public static final ProtoAdapter<SubmarineClipboardCheckResponse> ADAPTER = new ProtoAdapter_SubmarineClipboardCheckResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not read in this class; a missing tag 1 leaves result_code null rather than 0.
   */
  public static final Integer DEFAULT_RESULT_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer result_code;

  /**
   * Stored as the Action instance passed in or decoded; the field is null when tag 2 is absent.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.Action action;

  /**
   * When tag 3 is absent the decoded map is the Builder's empty map, not null.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> action_info;

  public SubmarineClipboardCheckResponse(Integer result_code, com.tencent.qqlive.protocol.pb.Action action, Map<String, String> action_info) {
    this(result_code, action, action_info, ByteString.EMPTY);
  }

  public SubmarineClipboardCheckResponse(Integer result_code, com.tencent.qqlive.protocol.pb.Action action, Map<String, String> action_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result_code = result_code;
    this.action = action;
    // equals, hashCode and toString use this map without a null check, so they depend on it being
    // set here.
    this.action_info = Internal.immutableCopyOf("action_info", action_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result_code = result_code;
    builder.action = action;
    // The Builder gets the map from Internal.copyOf, so decode can putAll into it in place; the
    // action reference itself is shared, not copied.
    builder.action_info = Internal.copyOf("action_info", action_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineClipboardCheckResponse)) return false;
    SubmarineClipboardCheckResponse o = (SubmarineClipboardCheckResponse) other;
    // Compares the nested Action with its own equals, and treats two null actions as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result_code, o.result_code)
        && Internal.equals(action, o.action)
        && action_info.equals(o.action_info);
  }

  @Override
  public int hashCode() {
    // Cached in the base class, where 0 means "not computed"; the nested Action's hash is folded
    // in once, when this hash is first computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result_code != null ? this.result_code.hashCode() : 0);
      result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
      result = result * 37 + this.action_info.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result_code != null) builder.append(", result_code=").append(result_code);
    if (action != null) builder.append(", action=").append(action);
    if (!action_info.isEmpty()) builder.append(", action_info=").append(action_info);
    // With result_code 0 and an empty map, only ", result_code=0" is appended, which becomes
    // "SubmarineClipboardCheckResponse{result_code=0}".
    return builder.replace(0, 2, "SubmarineClipboardCheckResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineClipboardCheckResponse, Builder> {
    public Integer result_code;

    public com.tencent.qqlive.protocol.pb.Action action;

    public Map<String, String> action_info;

    public Builder() {
      // Starts empty so decode can merge tag-3 records without a null check.
      action_info = Internal.newMutableMap();
    }

    public Builder result_code(Integer result_code) {
      this.result_code = result_code;
      return this;
    }

    public Builder action(com.tencent.qqlive.protocol.pb.Action action) {
      this.action = action;
      return this;
    }

    /**
     * Elements are checked for null, but the reference is stored as given; only build's trip
     * through immutableCopyOf gives the message its own map.
     */
    public Builder action_info(Map<String, String> action_info) {
      Internal.checkElementsNotNull(action_info);
      this.action_info = action_info;
      return this;
    }

    @Override
    public SubmarineClipboardCheckResponse build() {
      // Unknown bytes gathered on the Builder pass into the built message.
      return new SubmarineClipboardCheckResponse(result_code, action, action_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineClipboardCheckResponse extends ProtoAdapter<SubmarineClipboardCheckResponse> {
    /**
     * Writes each entry as a nested record with a string key and a string value, in the protobuf
     * map layout.
     */
    private final ProtoAdapter<Map<String, String>> action_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineClipboardCheckResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineClipboardCheckResponse.class);
    }

    @Override
    public int encodedSize(SubmarineClipboardCheckResponse value) {
      // Has to match encode byte for byte: the nested Action's size comes from its own adapter and
      // includes its tag and length prefix, and an empty map adds 0.
      return (value.result_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.result_code) : 0)
          + (value.action != null ? com.tencent.qqlive.protocol.pb.Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + action_info.encodedSizeWithTag(3, value.action_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineClipboardCheckResponse value) throws IOException {
      if (value.result_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result_code);
      if (value.action != null) com.tencent.qqlive.protocol.pb.Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      action_info.encodeWithTag(writer, 3, value.action_info);
      // Unknown bytes go out last, after all three declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineClipboardCheckResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage has to be returned to endMessage so the nested Action and the
      // map records are read only within this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result_code(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record is decoded as a whole Action and replaces the previous one, so the
          // last record read is kept.
          case 2: builder.action(com.tencent.qqlive.protocol.pb.Action.ADAPTER.decode(reader)); break;
          // Each tag-3 record decodes to a one-entry map and is merged in; if keys repeat, the
          // later value wins.
          case 3: builder.action_info.putAll(action_info.decode(reader)); break;
          // Other tags are read raw by their wire encoding and kept for re-encoding.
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
    public SubmarineClipboardCheckResponse redact(SubmarineClipboardCheckResponse value) {
      Builder builder = value.newBuilder();
      // The nested Action is redacted by its own adapter, so redaction reaches into it, while
      // result_code and action_info are kept unchanged.
      if (builder.action != null) builder.action = com.tencent.qqlive.protocol.pb.Action.ADAPTER.redact(builder.action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
