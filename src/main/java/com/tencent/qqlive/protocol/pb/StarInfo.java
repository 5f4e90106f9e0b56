/*
 * Holds an immutable protobuf message with a Boolean flag under tag 1 and six string fields under
 * tags 2 to 7, and converts it to and from bytes with the Wire runtime. Builder gathers values and
 * build() freezes them. ProtoAdapter_StarInfo writes the set fields in tag order, skipping nulls,
 * and decodes by sending each known tag to a Builder setter. Any other tag is stored as
 * unknown-field bytes. Those bytes travel with the instance through newBuilder, equals, hashCode
 * and encode, so unrecognised tags survive a decode and re-encode.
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

import okio.ByteString;

/**
 * 明星信息
 */
public final class StarInfo extends Message<StarInfo, StarInfo.Builder> {
  /**
   * Shared codec handed to Message in the constructor and used for all encoding, decoding and
   * redaction of this type.
   */
  public static final ProtoAdapter<StarInfo> ADAPTER = new ProtoAdapter_StarInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ values is applied by this code. An absent star_flag stays null rather
   * than false, so unboxing it without a null check throws NullPointerException.
   */
  public static final Boolean DEFAULT_STAR_FLAG = false;

  public static final String DEFAULT_STAR_NICKNAME = "";

  public static final String DEFAULT_STAR_HEAD = "";

  public static final String DEFAULT_STAR_ID = "";

  public static final String DEFAULT_STAR_FUN_ID = "";

  public static final String DEFAULT_EXTRA_DATA_KEY = "";

  public static final String DEFAULT_STAR_TARGET_ID = "";

  /**
   * Boxed so that null can mean the field was absent, which is distinct from an explicit false.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean star_flag;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_nickname;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_head;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_fun_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extra_data_key;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String star_target_id;

  public StarInfo(Boolean star_flag, String star_nickname, String star_head, String star_id,
      String star_fun_id, String extra_data_key, String star_target_id) {
    // Passes ByteString.EMPTY so that a hand-built instance compares and hashes like a decoded one
    // that had no extra tags.
    this(star_flag, star_nickname, star_head, star_id, star_fun_id, extra_data_key, star_target_id, ByteString.EMPTY);
  }

  public StarInfo(Boolean star_flag, String star_nickname, String star_head, String star_id,
      String star_fun_id, String extra_data_key, String star_target_id, ByteString unknownFields) {
    // Message stores the unknown bytes for unknownFields(); encode writes them after the seven
    // known fields.
    super(ADAPTER, unknownFields);
    this.star_flag = star_flag;
    this.star_nickname = star_nickname;
    this.star_head = star_head;
    this.star_id = star_id;
    this.star_fun_id = star_fun_id;
    this.extra_data_key = extra_data_key;
    this.star_target_id = star_target_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.star_flag = star_flag;
    builder.star_nickname = star_nickname;
    builder.star_head = star_head;
    builder.star_id = star_id;
    builder.star_fun_id = star_fun_id;
    builder.extra_data_key = extra_data_key;
    builder.star_target_id = star_target_id;
    // Carrying the unknown bytes over means that newBuilder().build() yields a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StarInfo)) return false;
    StarInfo o = (StarInfo) other;
    // Unknown bytes are compared first, so messages that differ only in unrecognised tags are not
    // equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(star_flag, o.star_flag)
        && Internal.equals(star_nickname, o.star_nickname)
        && Internal.equals(star_head, o.star_head)
        && Internal.equals(star_id, o.star_id)
        && Internal.equals(star_fun_id, o.star_fun_id)
        && Internal.equals(extra_data_key, o.extra_data_key)
        && Internal.equals(star_target_id, o.star_target_id);
  }

  @Override
  public int hashCode() {
    // Reads the hash cached in Message, where 0 means not yet computed; a hash that really is 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplies by 37 and adds each field's hash, or 0 for null, in the same field order that
      // equals uses.
      result = result * 37 + (star_flag != null ? star_flag.hashCode() : 0);
      result = result * 37 + (star_nickname != null ? star_nickname.hashCode() : 0);
      result = result * 37 + (star_head != null ? star_head.hashCode() : 0);
      result = result * 37 + (star_id != null ? star_id.hashCode() : 0);
      result = result * 37 + (star_fun_id != null ? star_fun_id.hashCode() : 0);
      result = result * 37 + (extra_data_key != null ? extra_data_key.hashCode() : 0);
      result = result * 37 + (star_target_id != null ? star_target_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (star_flag != null) builder.append(", star_flag=").append(star_flag);
    if (star_nickname != null) builder.append(", star_nickname=").append(star_nickname);
    if (star_head != null) builder.append(", star_head=").append(star_head);
    if (star_id != null) builder.append(", star_id=").append(star_id);
    if (star_fun_id != null) builder.append(", star_fun_id=").append(star_fun_id);
    if (extra_data_key != null) builder.append(", extra_data_key=").append(extra_data_key);
    if (star_target_id != null) builder.append(", star_target_id=").append(star_target_id);
    // Drops the leading ", " from the first part. With only star_flag true set, ", star_flag=true"
    // becomes "StarInfo{star_flag=true}"; with nothing set, it becomes "StarInfo{}".
    return builder.replace(0, 2, "StarInfo{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; the setters return this for chaining and check nothing, so
   * any field may be null at build().
   */
  public static final class Builder extends Message.Builder<StarInfo, Builder> {
    public Boolean star_flag;

    public String star_nickname;

    public String star_head;

    public String star_id;

    public String star_fun_id;

    public String extra_data_key;

    public String star_target_id;

    public Builder() {
    }

    public Builder star_flag(Boolean star_flag) {
      this.star_flag = star_flag;
      return this;
    }

    public Builder star_nickname(String star_nickname) {
      this.star_nickname = star_nickname;
      return this;
    }

    public Builder star_head(String star_head) {
      this.star_head = star_head;
      return this;
    }

    public Builder star_id(String star_id) {
      this.star_id = star_id;
      return this;
    }

    public Builder star_fun_id(String star_fun_id) {
      this.star_fun_id = star_fun_id;
      return this;
    }

    public Builder extra_data_key(String extra_data_key) {
      this.extra_data_key = extra_data_key;
      return this;
    }

    public Builder star_target_id(String star_target_id) {
      this.star_target_id = star_target_id;
      return this;
    }

    @Override
    public StarInfo build() {
      // buildUnknownFields() gathers the tags that decode stored with addUnknownField.
      return new StarInfo(star_flag, star_nickname, star_head, star_id, star_fun_id, extra_data_key, star_target_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StarInfo extends ProtoAdapter<StarInfo> {
    public ProtoAdapter_StarInfo() {
      // LENGTH_DELIMITED because an embedded StarInfo is written as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StarInfo.class);
    }

    @Override
    public int encodedSize(StarInfo value) {
      // Must match what encode writes, field by field. With only star_flag true set and no unknown
      // bytes, the size is 2: one byte for tag 1 with the varint type and one byte for the value.
      return (value.star_flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.star_flag) : 0)
          + (value.star_nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.star_nickname) : 0)
          + (value.star_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.star_head) : 0)
          + (value.star_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.star_id) : 0)
          + (value.star_fun_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.star_fun_id) : 0)
          + (value.extra_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.extra_data_key) : 0)
          + (value.star_target_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.star_target_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StarInfo value) throws IOException {
      // Fields go out in tag order 1 to 7 with nulls skipped, followed by the unknown bytes
      // unchanged.
      if (value.star_flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.star_flag);
      if (value.star_nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.star_nickname);
      if (value.star_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.star_head);
      if (value.star_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.star_id);
      if (value.star_fun_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.star_fun_id);
      if (value.extra_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.extra_data_key);
      if (value.star_target_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.star_target_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StarInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token has to reach endMessage after the loop; nextTag returns -1 when this message's
      // bytes are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An explicit false in the input produces Boolean.FALSE, not null. If a tag repeats, the
          // last value read wins, because each setter overwrites the field.
          case 1: builder.star_flag(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.star_nickname(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.star_head(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.star_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.star_fun_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.extra_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.star_target_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 7 is read raw by its wire type and kept, so re-encoding
            // reproduces it.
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
    public StarInfo redact(StarInfo value) {
      // No field here is marked for redaction, so the copy keeps all seven values and only loses
      // the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
