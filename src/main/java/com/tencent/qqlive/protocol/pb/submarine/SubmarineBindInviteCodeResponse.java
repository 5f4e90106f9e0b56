/*
 * Holds a protobuf reply made of an int32 code, an int64 amount, two strings and a
 * string-to-string map under tags 1 to 5, and turns it into bytes and back through ADAPTER. Values
 * are set on a Builder or passed to a constructor. The constructor keeps the scalars as given and
 * stores the map from Internal.immutableCopyOf. Encoding writes each non-null scalar with its tag,
 * then the map entries, then any preserved unknown bytes. Decoding fills a fresh Builder tag by
 * tag and ends in build, so decoded and hand-built messages pass through the same constructor.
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

public final class SubmarineBindInviteCodeResponse extends Message<SubmarineBindInviteCodeResponse, SubmarineBindInviteCodeResponse.Builder> {
  /**
   * Single codec instance for this type; the constructor passes it to the Message base class,
   * which uses it for encoding.
   */
  public static final ProtoAdapter<SubmarineBindInviteCodeResponse> ADAPTER = new ProtoAdapter_SubmarineBindInviteCodeResponse();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is read in this class: a field absent on the wire decodes as
   * null, not as its default, so callers must handle null themselves.
   */
  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final Long DEFAULT_REWARD_GOLD_AMOUNT = 0L;

  public static final String DEFAULT_MY_INVITER_COMMAND = "";

  public static final String DEFAULT_ERROR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long reward_gold_amount;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String my_inviter_command;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * On the wire each entry is its own tag-5 record; when no tag 5 arrives the decoded map is the
   * Builder's empty map, never null.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> custom_info;

  /**
   * Same as the full constructor with no unknown bytes to carry.
   */
  public SubmarineBindInviteCodeResponse(Integer error_code, Long reward_gold_amount, String my_inviter_command, String error_msg, Map<String, String> custom_info) {
    this(error_code, reward_gold_amount, my_inviter_command, error_msg, custom_info, ByteString.EMPTY);
  }

  public SubmarineBindInviteCodeResponse(Integer error_code, Long reward_gold_amount, String my_inviter_command, String error_msg, Map<String, String> custom_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.error_code = error_code;
    this.reward_gold_amount = reward_gold_amount;
    this.my_inviter_command = my_inviter_command;
    this.error_msg = error_msg;
    // hashCode, equals and toString call methods on this map without a null check, so they depend
    // on it being set here.
    this.custom_info = Internal.immutableCopyOf("custom_info", custom_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_code = error_code;
    builder.reward_gold_amount = reward_gold_amount;
    builder.my_inviter_command = my_inviter_command;
    builder.error_msg = error_msg;
    // The Builder gets the map from Internal.copyOf, so it can be edited in place, as decode's
    // putAll does, without going through this message's map.
    builder.custom_info = Internal.copyOf("custom_info", custom_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineBindInviteCodeResponse)) return false;
    SubmarineBindInviteCodeResponse o = (SubmarineBindInviteCodeResponse) other;
    // Unknown bytes take part in equality, so two replies with identical fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(reward_gold_amount, o.reward_gold_amount)
        && Internal.equals(my_inviter_command, o.my_inviter_command)
        && Internal.equals(error_msg, o.error_msg)
        && custom_info.equals(o.custom_info);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the base class; 0 stands for "not computed", so a
    // message whose real hash is 0 simply recomputes it on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.error_code != null ? this.error_code.hashCode() : 0);
      result = result * 37 + (this.reward_gold_amount != null ? this.reward_gold_amount.hashCode() : 0);
      result = result * 37 + (this.my_inviter_command != null ? this.my_inviter_command.hashCode() : 0);
      result = result * 37 + (this.error_msg != null ? this.error_msg.hashCode() : 0);
      result = result * 37 + this.custom_info.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (reward_gold_amount != null) builder.append(", reward_gold_amount=").append(reward_gold_amount);
    if (my_inviter_command != null) builder.append(", my_inviter_command=").append(my_inviter_command);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (!custom_info.isEmpty()) builder.append(", custom_info=").append(custom_info);
    // Each present field adds a leading ", "; replace(0, 2, ...) swaps the first one for the class
    // name. With only error_code = 3 set, ", error_code=3" becomes
    // "SubmarineBindInviteCodeResponse{error_code=3}".
    return builder.replace(0, 2, "SubmarineBindInviteCodeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineBindInviteCodeResponse, Builder> {
    public Integer error_code;

    public Long reward_gold_amount;

    public String my_inviter_command;

    public String error_msg;

    public Map<String, String> custom_info;

    public Builder() {
      // Starts with an empty map so decode can putAll into it without a null check.
      custom_info = Internal.newMutableMap();
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder reward_gold_amount(Long reward_gold_amount) {
      this.reward_gold_amount = reward_gold_amount;
      return this;
    }

    public Builder my_inviter_command(String my_inviter_command) {
      this.my_inviter_command = my_inviter_command;
      return this;
    }

    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    /**
     * Elements are checked for null, but the map reference is kept as given; the message only gets
     * its own map when build passes it through the constructor's immutableCopyOf.
     */
    public Builder custom_info(Map<String, String> custom_info) {
      Internal.checkElementsNotNull(custom_info);
      this.custom_info = custom_info;
      return this;
    }

    @Override
    public SubmarineBindInviteCodeResponse build() {
      // Bytes collected through addUnknownField or addUnknownFields are passed along here, so
      // unrecognised tags survive a decode and re-encode round trip.
      return new SubmarineBindInviteCodeResponse(error_code, reward_gold_amount, my_inviter_command, error_msg, custom_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineBindInviteCodeResponse extends ProtoAdapter<SubmarineBindInviteCodeResponse> {
    /**
     * Encodes each entry as a nested record with a string key and a string value, following the
     * protobuf map layout.
     */
    private final ProtoAdapter<Map<String, String>> custom_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_SubmarineBindInviteCodeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineBindInviteCodeResponse.class);
    }

    @Override
    public int encodedSize(SubmarineBindInviteCodeResponse value) {
      // Has to match the byte count encode produces: null scalars and an empty map add 0, and the
      // unknown bytes add exactly their length.
      return (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.error_code) : 0)
          + (value.reward_gold_amount != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.reward_gold_amount) : 0)
          + (value.my_inviter_command != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.my_inviter_command) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_msg) : 0)
          + custom_info.encodedSizeWithTag(5, value.custom_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineBindInviteCodeResponse value) throws IOException {
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.error_code);
      if (value.reward_gold_amount != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.reward_gold_amount);
      if (value.my_inviter_command != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.my_inviter_command);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_msg);
      custom_info.encodeWithTag(writer, 5, value.custom_info);
      // Unknown bytes go out last and unchanged, after all declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineBindInviteCodeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks where this message's bytes end; endMessage must get it
      // back after the loop, or the reader's position is not restored for the enclosing data.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag repeats, each decode overwrites the Builder field, so the last value
          // read is the one kept.
          case 1: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.reward_gold_amount(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.my_inviter_command(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-5 record decodes to a one-entry map that is merged in, so entries accumulate;
          // with a repeated key, the later entry wins.
          case 5: builder.custom_info.putAll(custom_info.decode(reader)); break;
          default: {
            // Tags other than 1 to 5 are read raw according to their wire encoding and kept as
            // unknown fields instead of being dropped.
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
    public SubmarineBindInviteCodeResponse redact(SubmarineBindInviteCodeResponse value) {
      // Keeps every declared field and drops only the unknown bytes; none of these fields is
      // treated as redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
