/*
 * A Wire-style protobuf message for one role configuration entry, with eleven optional fields:
 * strings, int32 numbers and one boolean. Instances are immutable. The Builder collects field
 * values, and the nested adapter writes those fields under tags 1 to 11 and reads them back
 * through a fresh Builder. A field left null is skipped when encoding, sizing and printing, and
 * adds zero to the hash. Tags the decoder does not know are kept as unknown fields. They are
 * written back after the known fields on encode and are dropped by redact.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMRoleConfigItem extends Message<DMRoleConfigItem, DMRoleConfigItem.Builder> {
  /**
   * One shared adapter. The constructor hands it to the superclass, so serializing any instance
   * goes through ProtoAdapter_DMRoleConfigItem.
   */
  public static final ProtoAdapter<DMRoleConfigItem> ADAPTER = new ProtoAdapter_DMRoleConfigItem();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies the DEFAULT_* constants. A field missing from decoded input
   * stays null in the built message rather than taking its default.
   */
  public static final String DEFAULT_ROLE_CONFIG_ID = "";

  public static final String DEFAULT_HEAD_URL = "";

  public static final String DEFAULT_SELECTED_HEAD_URL = "";

  public static final String DEFAULT_NAME = "";

  public static final Integer DEFAULT_LOW_VIP_DEGREE = 0;

  public static final String DEFAULT_LOW_VIP_DEGREE_PIC = "";

  public static final String DEFAULT_HINT = "";

  public static final Integer DEFAULT_ROLE_TYPE = 0;

  public static final Boolean DEFAULT_IS_FREE = false;

  public static final Integer DEFAULT_RELATED_ID_TYPE = 0;

  public static final Integer DEFAULT_RELATED_ID_SUBTYPE = 0;

  /**
   * The tag is the field number on the wire, and the adapter string names its codec. Each tag must
   * match the one used in encodedSize, encode and decode, or round trips will put values into the
   * wrong fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String role_config_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selected_head_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * INT32 values go on the wire as varints, so a negative value takes ten bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer low_vip_degree;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String low_vip_degree_pic;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hint;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer role_type;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_free;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer related_id_type;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer related_id_subtype;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public DMRoleConfigItem(String role_config_id, String head_url, String selected_head_url,
      String name, Integer low_vip_degree, String low_vip_degree_pic, String hint,
      Integer role_type, Boolean is_free, Integer related_id_type, Integer related_id_subtype) {
    this(role_config_id, head_url, selected_head_url, name, low_vip_degree, low_vip_degree_pic, hint, role_type, is_free, related_id_type, related_id_subtype, ByteString.EMPTY);
  }

  public DMRoleConfigItem(String role_config_id, String head_url, String selected_head_url,
      String name, Integer low_vip_degree, String low_vip_degree_pic, String hint,
      Integer role_type, Boolean is_free, Integer related_id_type, Integer related_id_subtype,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. The fields are stored as given with
    // no checks, so null means the field is absent.
    super(ADAPTER, unknownFields);
    this.role_config_id = role_config_id;
    this.head_url = head_url;
    this.selected_head_url = selected_head_url;
    this.name = name;
    this.low_vip_degree = low_vip_degree;
    this.low_vip_degree_pic = low_vip_degree_pic;
    this.hint = hint;
    this.role_type = role_type;
    this.is_free = is_free;
    this.related_id_type = related_id_type;
    this.related_id_subtype = related_id_subtype;
  }

  /**
   * Copies every field and the unknown bytes, so calling build() on an unchanged builder gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.role_config_id = role_config_id;
    builder.head_url = head_url;
    builder.selected_head_url = selected_head_url;
    builder.name = name;
    builder.low_vip_degree = low_vip_degree;
    builder.low_vip_degree_pic = low_vip_degree_pic;
    builder.hint = hint;
    builder.role_type = role_type;
    builder.is_free = is_free;
    builder.related_id_type = related_id_type;
    builder.related_id_subtype = related_id_subtype;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMRoleConfigItem)) return false;
    DMRoleConfigItem o = (DMRoleConfigItem) other;
    // Unknown bytes are compared first. Two messages with the same known fields but different
    // unknown bytes are therefore unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(role_config_id, o.role_config_id)
        && Internal.equals(head_url, o.head_url)
        && Internal.equals(selected_head_url, o.selected_head_url)
        && Internal.equals(name, o.name)
        && Internal.equals(low_vip_degree, o.low_vip_degree)
        && Internal.equals(low_vip_degree_pic, o.low_vip_degree_pic)
        && Internal.equals(hint, o.hint)
        && Internal.equals(role_type, o.role_type)
        && Internal.equals(is_free, o.is_free)
        && Internal.equals(related_id_type, o.related_id_type)
        && Internal.equals(related_id_subtype, o.related_id_subtype);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means it has not been computed
    // yet. If a message really hashes to 0, it is recomputed on every call. The value starts from
    // the unknown-bytes hash, and each of the eleven fields in tag order folds in as result*37 +
    // fieldHash, with 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (role_config_id != null ? role_config_id.hashCode() : 0);
      result = result * 37 + (head_url != null ? head_url.hashCode() : 0);
      result = result * 37 + (selected_head_url != null ? selected_head_url.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (low_vip_degree != null ? low_vip_degree.hashCode() : 0);
      result = result * 37 + (low_vip_degree_pic != null ? low_vip_degree_pic.hashCode() : 0);
      result = result * 37 + (hint != null ? hint.hashCode() : 0);
      result = result * 37 + (role_type != null ? role_type.hashCode() : 0);
      result = result * 37 + (is_free != null ? is_free.hashCode() : 0);
      result = result * 37 + (related_id_type != null ? related_id_type.hashCode() : 0);
      result = result * 37 + (related_id_subtype != null ? related_id_subtype.hashCode() : 0);
      // All inputs are final, so threads that race here all compute and store the same value.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends with a leading ", ". That way the first separator can be
    // overwritten at the end.
    StringBuilder builder = new StringBuilder();
    if (role_config_id != null) builder.append(", role_config_id=").append(role_config_id);
    if (head_url != null) builder.append(", head_url=").append(head_url);
    if (selected_head_url != null) builder.append(", selected_head_url=").append(selected_head_url);
    if (name != null) builder.append(", name=").append(name);
    if (low_vip_degree != null) builder.append(", low_vip_degree=").append(low_vip_degree);
    if (low_vip_degree_pic != null) builder.append(", low_vip_degree_pic=").append(low_vip_degree_pic);
    if (hint != null) builder.append(", hint=").append(hint);
    if (role_type != null) builder.append(", role_type=").append(role_type);
    if (is_free != null) builder.append(", is_free=").append(is_free);
    if (related_id_type != null) builder.append(", related_id_type=").append(related_id_type);
    if (related_id_subtype != null) builder.append(", related_id_subtype=").append(related_id_subtype);
    // Replaces the first two characters with the class name. With only name="a" set, ", name=a"
    // becomes "DMRoleConfigItem{name=a}". With every field null the buffer is empty,
    // StringBuilder.replace clamps the end index, and the result is "DMRoleConfigItem{}".
    return builder.replace(0, 2, "DMRoleConfigItem{").append('}').toString();
  }

  public static final class ProtoAdapter_DMRoleConfigItem extends ProtoAdapter<DMRoleConfigItem> {
    public ProtoAdapter_DMRoleConfigItem() {
      // LENGTH_DELIMITED because a message nested inside another is written with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, DMRoleConfigItem.class);
    }

    @Override
    public int encodedSize(DMRoleConfigItem value) {
      // Must equal exactly the byte count encode writes. It uses the same null checks and tags and
      // adds the raw unknown-bytes length, because callers use it for the length prefix of nested
      // messages.
      return (value.role_config_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.role_config_id) : 0)
          + (value.head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.head_url) : 0)
          + (value.selected_head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.selected_head_url) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + (value.low_vip_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.low_vip_degree) : 0)
          + (value.low_vip_degree_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.low_vip_degree_pic) : 0)
          + (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.hint) : 0)
          + (value.role_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.role_type) : 0)
          + (value.is_free != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_free) : 0)
          + (value.related_id_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.related_id_type) : 0)
          + (value.related_id_subtype != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.related_id_subtype) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMRoleConfigItem value) throws IOException {
      // Known fields are written in ascending tag order. The unknown bytes are appended raw
      // afterwards, so fields the decoder did not recognise survive a decode-encode round trip.
      if (value.role_config_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.role_config_id);
      if (value.head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.head_url);
      if (value.selected_head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.selected_head_url);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      if (value.low_vip_degree != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.low_vip_degree);
      if (value.low_vip_degree_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.low_vip_degree_pic);
      if (value.hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.hint);
      if (value.role_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.role_type);
      if (value.is_free != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_free);
      if (value.related_id_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.related_id_type);
      if (value.related_id_subtype != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.related_id_subtype);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMRoleConfigItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes. The token must be passed back to
      // endMessage so the reader can check it stopped at the message boundary.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag appears twice, the later value
      // overwrites the earlier one in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.role_config_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.head_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.selected_head_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.low_vip_degree(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.low_vip_degree_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.role_type(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.is_free(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.related_id_type(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.related_id_subtype(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For an unknown tag, the wire encoding is peeked to choose a raw adapter that
            // consumes its value. The value is stored with its tag and encoding so it can be
            // re-emitted unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMRoleConfigItem redact(DMRoleConfigItem value) {
      // No field is marked as redacted, so every known field is kept and only the unknown bytes
      // are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable builder with public fields. Each setter returns this so calls can be chained. No
   * field is required, and unset fields stay null in the built message.
   */
  public static final class Builder extends Message.Builder<DMRoleConfigItem, Builder> {
    public String role_config_id;

    public String head_url;

    public String selected_head_url;

    public String name;

    public Integer low_vip_degree;

    public String low_vip_degree_pic;

    public String hint;

    public Integer role_type;

    public Boolean is_free;

    public Integer related_id_type;

    public Integer related_id_subtype;

    public Builder() {
    }

    public Builder role_config_id(String role_config_id) {
      this.role_config_id = role_config_id;
      return this;
    }

    public Builder head_url(String head_url) {
      this.head_url = head_url;
      return this;
    }

    public Builder selected_head_url(String selected_head_url) {
      this.selected_head_url = selected_head_url;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder low_vip_degree(Integer low_vip_degree) {
      this.low_vip_degree = low_vip_degree;
      return this;
    }

    public Builder low_vip_degree_pic(String low_vip_degree_pic) {
      this.low_vip_degree_pic = low_vip_degree_pic;
      return this;
    }

    public Builder hint(String hint) {
      this.hint = hint;
      return this;
    }

    public Builder role_type(Integer role_type) {
      this.role_type = role_type;
      return this;
    }

    public Builder is_free(Boolean is_free) {
      this.is_free = is_free;
      return this;
    }

    public Builder related_id_type(Integer related_id_type) {
      this.related_id_type = related_id_type;
      return this;
    }

    public Builder related_id_subtype(Integer related_id_subtype) {
      this.related_id_subtype = related_id_subtype;
      return this;
    }

    @Override
    public DMRoleConfigItem build() {
      // buildUnknownFields gathers the bytes added through addUnknownField or addUnknownFields,
      // such as those the decoder keeps for unknown tags.
      return new DMRoleConfigItem(role_config_id, head_url, selected_head_url, name, low_vip_degree, low_vip_degree_pic, hint, role_type, is_free, related_id_type, related_id_subtype, super.buildUnknownFields());
    }
  }
}
