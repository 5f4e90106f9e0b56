/*
 * Immutable Wire protobuf message carrying five optional fields on tags 1 to 5, where null means
 * the field is absent. Instances come from the constructors, from Builder, or from the nested
 * adapter's decode, which fills a Builder tag by tag and then builds it. newBuilder copies a
 * message back into a Builder for edits. Fields outside tags 1 to 5 are kept as raw bytes; they
 * are compared in equals, hashed, and written back after the known fields on encode, so a decode
 * followed by an encode keeps them.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserStatusInfo extends Message<UserStatusInfo, UserStatusInfo.Builder> {
  /**
   * Passed to Message by every constructor, so every instance encodes and decodes through this
   * codec.
   */
  public static final ProtoAdapter<UserStatusInfo> ADAPTER = new ProtoAdapter_UserStatusInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves an absent field null instead of taking one of these constants, so a reader that
   * wants a default must apply it itself.
   */
  public static final String DEFAULT_SESSION_CODE = "";

  public static final Long DEFAULT_EXPIRED_TIME = 0L;

  public static final String DEFAULT_USER_STATUS_KEY = "";

  public static final Integer DEFAULT_SPECIAL_ZONE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_code;

  /**
   * As INT64 the value is a plain varint, so a negative time takes ten bytes on the wire.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expired_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_status_key;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer special_zone;

  /**
   * Has no DEFAULT_ constant, and its Builder setter is named dye_flag rather than following the
   * set-prefixed style.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dye_flag;

  /**
   * Leaves dye_flag null and the unknown fields empty.
   */
  public UserStatusInfo(String session_code, Long expired_time, String user_status_key, Integer special_zone) {
    this(session_code, expired_time, user_status_key, special_zone, ByteString.EMPTY);
  }

  public UserStatusInfo(String session_code, Long expired_time, String user_status_key, Integer special_zone, ByteString unknownFields) {
    this(session_code, expired_time, user_status_key, special_zone, null, unknownFields);
  }

  /**
   * The only constructor that sets every field; the other two chain into it.
   */
  public UserStatusInfo(String session_code, Long expired_time, String user_status_key, Integer special_zone, Integer dye_flag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dye_flag = dye_flag;
    this.session_code = session_code;
    this.expired_time = expired_time;
    this.user_status_key = user_status_key;
    this.special_zone = special_zone;
  }

  /**
   * Copies every field and the unknown bytes, so building right away yields a message equal to
   * this one; redact depends on this copy before it clears the unknowns.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_code = session_code;
    builder.expired_time = expired_time;
    builder.user_status_key = user_status_key;
    builder.special_zone = special_zone;
    builder.dye_flag = dye_flag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserStatusInfo)) return false;
    UserStatusInfo o = (UserStatusInfo) other;
    // Unknown bytes count too, so two messages with equal known fields but different unrecognized
    // data are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session_code, o.session_code)
        && Internal.equals(expired_time, o.expired_time)
        && Internal.equals(user_status_key, o.user_status_key)
        && Internal.equals(special_zone, o.special_zone)
        && Internal.equals(dye_flag, o.dye_flag);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed. Each step
    // multiplies by 37 and adds a field's hash, or 0 for null, so with every field null the result
    // is the unknown-bytes hash times 37 to the fifth.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.session_code != null ? this.session_code.hashCode() : 0);
      result = result * 37 + (this.expired_time != null ? this.expired_time.hashCode() : 0);
      result = result * 37 + (this.user_status_key != null ? this.user_status_key.hashCode() : 0);
      result = result * 37 + (this.special_zone != null ? this.special_zone.hashCode() : 0);
      result = result * 37 + (this.dye_flag != null ? this.dye_flag.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (session_code != null) builder.append(", session_code=").append(session_code);
    if (expired_time != null) builder.append(", expired_time=").append(expired_time);
    if (user_status_key != null) builder.append(", user_status_key=").append(user_status_key);
    if (special_zone != null) builder.append(", special_zone=").append(special_zone);
    if (dye_flag != null) builder.append(", dye_flag=").append(dye_flag);
    // Each present field adds a leading ", " and the replace swaps the first one for the class
    // prefix, so a message with only special_zone=3 prints UserStatusInfo{special_zone=3}; with
    // all fields null the builder is empty and the result is UserStatusInfo{}.
    return builder.replace(0, 2, "UserStatusInfo{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; each setter returns this so calls chain, and unknown fields
   * gather in Message.Builder.
   */
  public static final class Builder extends Message.Builder<UserStatusInfo, Builder> {
    public String session_code;

    public Long expired_time;

    public String user_status_key;

    public Integer special_zone;

    public Integer dye_flag;

    public Builder() {
    }

    public Builder setSessionCode(String session_code) {
      this.session_code = session_code;
      return this;
    }

    public Builder setExpiredTime(Long expired_time) {
      this.expired_time = expired_time;
      return this;
    }

    public Builder setUserStatusKey(String user_status_key) {
      this.user_status_key = user_status_key;
      return this;
    }

    public Builder setSpecialZone(Integer special_zone) {
      this.special_zone = special_zone;
      return this;
    }

    public Builder dye_flag(Integer dye_flag) {
      this.dye_flag = dye_flag;
      return this;
    }

    public UserStatusInfo buildUserStatusInfo() {
      // No field is required, so building never fails on missing values.
      return new UserStatusInfo(session_code, expired_time, user_status_key, special_zone, dye_flag, super.buildUnknownFields());
    }

    @Override
    public UserStatusInfo build() {
      return buildUserStatusInfo();
    }
  }

  private static final class ProtoAdapter_UserStatusInfo extends ProtoAdapter<UserStatusInfo> {
    ProtoAdapter_UserStatusInfo() {
      // LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusInfo.class);
    }

    @Override
    public int encodedSize(UserStatusInfo value) {
      // Must agree byte for byte with encode. A null field adds 0, while session_code "abc" adds
      // one tag byte, one length byte and three data bytes, 5 in all.
      return (value.session_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_code) : 0)
          + (value.expired_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.expired_time) : 0)
          + (value.user_status_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_status_key) : 0)
          + (value.special_zone != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.special_zone) : 0)
          + (value.dye_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.dye_flag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusInfo value) throws IOException {
      // Writes known fields in tag order, skipping nulls, then copies the unknown bytes unchanged.
      if (value.session_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_code);
      if (value.expired_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.expired_time);
      if (value.user_status_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_status_key);
      if (value.special_zone != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.special_zone);
      if (value.dye_flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dye_flag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once they
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice keeps its last value, since each setter overwrites the earlier one.
        switch (tag) {
          case 1: builder.setSessionCode(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setExpiredTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.setUserStatusKey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setSpecialZone(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.dye_flag(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept, so
            // re-encoding writes it back.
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
    public UserStatusInfo redact(UserStatusInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
