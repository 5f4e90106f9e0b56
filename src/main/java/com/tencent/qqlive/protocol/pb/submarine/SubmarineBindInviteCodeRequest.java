/*
 * Immutable protobuf message pairing an optional string at tag 1 with a string-to-string map at
 * tag 2, built on the Wire library. The Builder gathers values, with the map starting empty, and
 * build() hands them with any unknown fields to the constructor; newBuilder() copies them back for
 * edits. The private ADAPTER sizes and writes the string, then each map entry as its own tag-2
 * record, then the unknown bytes, and decode merges entries into the builder while keeping
 * unrecognised tags.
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

public final class SubmarineBindInviteCodeRequest extends Message<SubmarineBindInviteCodeRequest, SubmarineBindInviteCodeRequest.Builder> {
  public static final ProtoAdapter<SubmarineBindInviteCodeRequest> ADAPTER = new ProtoAdapter_SubmarineBindInviteCodeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied on decode: an absent inviter_code is null, not this value.
   */
  public static final String DEFAULT_INVITER_CODE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inviter_code;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> invite_context;

  public SubmarineBindInviteCodeRequest(String inviter_code, Map<String, String> invite_context) {
    this(inviter_code, invite_context, ByteString.EMPTY);
  }

  public SubmarineBindInviteCodeRequest(String inviter_code, Map<String, String> invite_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inviter_code = inviter_code;
    this.invite_context = Internal.immutableCopyOf("invite_context", invite_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.inviter_code = inviter_code;
    // Internal.copyOf gives the builder a map that decode-style putAll can add to.
    builder.invite_context = Internal.copyOf("invite_context", invite_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineBindInviteCodeRequest)) return false;
    SubmarineBindInviteCodeRequest o = (SubmarineBindInviteCodeRequest) other;
    // Map equality ignores insertion order, so {a=1, b=2} equals {b=2, a=1}.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(inviter_code, o.inviter_code)
        && invite_context.equals(o.invite_context);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.inviter_code != null ? this.inviter_code.hashCode() : 0);
      result = result * 37 + this.invite_context.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (inviter_code != null) builder.append(", inviter_code=").append(inviter_code);
    // An empty map is omitted, so with only inviter_code = "c" set the output is
    // "SubmarineBindInviteCodeRequest{inviter_code=c}".
    if (!invite_context.isEmpty()) builder.append(", invite_context=").append(invite_context);
    return builder.replace(0, 2, "SubmarineBindInviteCodeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineBindInviteCodeRequest, Builder> {
    public String inviter_code;

    public Map<String, String> invite_context;

    public Builder() {
      // Begins with an empty mutable map so decode can merge into it directly.
      invite_context = Internal.newMutableMap();
    }

    public Builder inviter_code(String inviter_code) {
      this.inviter_code = inviter_code;
      return this;
    }

    public Builder invite_context(Map<String, String> invite_context) {
      // A null key or value throws here; the caller's map is then kept by reference, so later
      // changes to it by the caller show in the builder.
      Internal.checkElementsNotNull(invite_context);
      this.invite_context = invite_context;
      return this;
    }

    @Override
    public SubmarineBindInviteCodeRequest build() {
      return new SubmarineBindInviteCodeRequest(inviter_code, invite_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineBindInviteCodeRequest extends ProtoAdapter<SubmarineBindInviteCodeRequest> {
    /**
     * Created once per adapter and reused for each size, encode and decode of tag 2.
     */
    private final ProtoAdapter<Map<String, String>> invite_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineBindInviteCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineBindInviteCodeRequest.class);
    }

    @Override
    public int encodedSize(SubmarineBindInviteCodeRequest value) {
      // A two-entry map {"a":"1","bb":"2"} adds (1+1+6) + (1+1+7) = 17 bytes, each entry being a
      // key byte and a length byte around its key and value records; an empty map adds 0.
      return (value.inviter_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.inviter_code) : 0)
          + invite_context.encodedSizeWithTag(2, value.invite_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineBindInviteCodeRequest value) throws IOException {
      if (value.inviter_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inviter_code);
      invite_context.encodeWithTag(writer, 2, value.invite_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineBindInviteCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.inviter_code(ProtoAdapter.STRING.decode(reader)); break;
          // One entry per tag-2 record, merged with putAll, so a key that occurs twice keeps its
          // last value.
          case 2: builder.invite_context.putAll(invite_context.decode(reader)); break;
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
    public SubmarineBindInviteCodeRequest redact(SubmarineBindInviteCodeRequest value) {
      // Both fields are kept as they are; only the unknown bytes are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
