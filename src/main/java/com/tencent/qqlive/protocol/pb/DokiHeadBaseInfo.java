/*
 * Defines an immutable protobuf message, handled through the Wire library, that carries fourteen
 * optional header fields: string ids and URLs, an enum type, boolean flags and a nested head-icon
 * message. Callers get instances either from the mutable Builder or from ADAPTER.decode, and
 * newBuilder copies an instance back into a Builder for editing. ADAPTER is the one codec:
 * encodedSize and encode walk the non-null fields in tag order, decode fills a Builder tag by tag,
 * and redact strips unknown data. Tags the decoder does not recognise are kept as unknown fields,
 * so they survive a decode followed by a re-encode.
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

public final class DokiHeadBaseInfo extends Message<DokiHeadBaseInfo, DokiHeadBaseInfo.Builder> {
  /**
   * Every constructor passes this instance to the superclass, so it serves as the codec for every
   * DokiHeadBaseInfo, including the one that newBuilder and redact rebuild.
   */
  public static final ProtoAdapter<DokiHeadBaseInfo> ADAPTER = new ProtoAdapter_DokiHeadBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor decode apply the DEFAULT_ values. A field missing from the wire
   * stays null, so a reader that wants a value has to fall back on these constants itself.
   */
  public static final String DEFAULT_DOKI_ID = "";

  public static final DokiType DEFAULT_DOKI_TYPE = DokiType.STAR_DOKI;

  public static final String DEFAULT_DOKI_NAME = "";

  public static final String DEFAULT_FACE_URL = "";

  public static final String DEFAULT_ART_URL = "";

  public static final String DEFAULT_BG_URL = "";

  public static final Boolean DEFAULT_NEW_BG = false;

  public static final Boolean DEFAULT_FOLLOWED = false;

  public static final Boolean DEFAULT_SIGNED = false;

  public static final String DEFAULT_SIGNED_ACTION_URL = "";

  public static final String DEFAULT_DESC = "";

  public static final Boolean DEFAULT_IS_USE_ORIGIN_BG = false;

  public static final String DEFAULT_TAG_URL = "";

   /**
    * Each field may be null, which means absent. The tag in each annotation has to match the
    * number used in encodedSize, encode and the decode switch, or the field is written under one
    * tag and read back under another.
    */
   @WireField(
     tag = 1,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String doki_id;

   /**
    * An enum number this build does not know never lands here. Decode leaves the field null and
    * keeps the raw number as an unknown varint under tag 2.
    */
   @WireField(
     tag = 2,
     adapter = "com.tencent.qqlive.protocol.pb.DokiType#ADAPTER"
   )
  public final DokiType doki_type;

  /**
   * Doki的名称
   */
   @WireField(
     tag = 3,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String doki_name;

   @WireField(
     tag = 4,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String face_url;

   @WireField(
     tag = 5,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String art_url;

  /**
   * 背景图
   */
   @WireField(
     tag = 6,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String bg_url;

   /**
    * Boxed, so there are three states. Null writes nothing, while false is still written as a tag
    * byte plus a value byte, so false and absent differ on the wire and in equals.
    */
   @WireField(
     tag = 7,
     adapter = "com.squareup.wire.ProtoAdapter#BOOL"
   )
  public final Boolean new_bg;

   @WireField(
     tag = 8,
     adapter = "com.squareup.wire.ProtoAdapter#BOOL"
   )
  public final Boolean followed;

   @WireField(
     tag = 9,
     adapter = "com.squareup.wire.ProtoAdapter#BOOL"
   )
  public final Boolean signed;

   @WireField(
     tag = 10,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String signed_action_url;

   @WireField(
     tag = 11,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String desc;

  /**
   * 是否使用原图，背景
   */
   @WireField(
     tag = 12,
     adapter = "com.squareup.wire.ProtoAdapter#BOOL"
   )
  public final Boolean is_use_origin_bg;

   /**
    * Nested message, encoded length-delimited by its own adapter. Redact recurses into it instead
    * of dropping it.
    */
   @WireField(
     tag = 13,
     adapter = "com.tencent.qqlive.protocol.pb.DokiCircleHeadIcon#ADAPTER"
   )
  public final DokiCircleHeadIcon head_icon;

   @WireField(
     tag = 14,
     adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
  public final String tag_url;

  public DokiHeadBaseInfo(String doki_id, DokiType doki_type, String doki_name, String face_url,
      String art_url, String bg_url, Boolean new_bg, Boolean followed, Boolean signed,
      String signed_action_url, String desc, Boolean is_use_origin_bg,
      DokiCircleHeadIcon head_icon, String tag_url) {
    // Starts with no unknown fields, so an instance built this way encodes only the declared tags.
    this(doki_id, doki_type, doki_name, face_url, art_url, bg_url, new_bg, followed, signed, signed_action_url, desc, is_use_origin_bg, head_icon, tag_url, ByteString.EMPTY);
  }

  public DokiHeadBaseInfo(String doki_id, DokiType doki_type, String doki_name, String face_url,
      String art_url, String bg_url, Boolean new_bg, Boolean followed, Boolean signed,
      String signed_action_url, String desc, Boolean is_use_origin_bg,
      DokiCircleHeadIcon head_icon, String tag_url, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes. unknownFields() later returns those
    // bytes for equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.doki_id = doki_id;
    this.doki_type = doki_type;
    this.doki_name = doki_name;
    this.face_url = face_url;
    this.art_url = art_url;
    this.bg_url = bg_url;
    this.new_bg = new_bg;
    this.followed = followed;
    this.signed = signed;
    this.signed_action_url = signed_action_url;
    this.desc = desc;
    this.is_use_origin_bg = is_use_origin_bg;
    this.head_icon = head_icon;
    this.tag_url = tag_url;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a fresh Builder, so changing the builder never touches this
    // immutable instance.
    Builder builder = new Builder();
    builder.doki_id = doki_id;
    builder.doki_type = doki_type;
    builder.doki_name = doki_name;
    builder.face_url = face_url;
    builder.art_url = art_url;
    builder.bg_url = bg_url;
    builder.new_bg = new_bg;
    builder.followed = followed;
    builder.signed = signed;
    builder.signed_action_url = signed_action_url;
    builder.desc = desc;
    builder.is_use_origin_bg = is_use_origin_bg;
    builder.head_icon = head_icon;
    builder.tag_url = tag_url;
    // Carries the unknown bytes over, so newBuilder().build() equals the original and re-encodes
    // to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields count toward equality, so two messages with the same declared fields but
    // different unrecognised tags are not equal.
    if (other == this) return true;
    if (!(other instanceof DokiHeadBaseInfo)) return false;
    DokiHeadBaseInfo o = (DokiHeadBaseInfo) other;
    // Internal.equals treats two nulls as equal. A null field therefore matches only another null,
    // never an empty string or false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(doki_id, o.doki_id)
        && Internal.equals(doki_type, o.doki_type)
        && Internal.equals(doki_name, o.doki_name)
        && Internal.equals(face_url, o.face_url)
        && Internal.equals(art_url, o.art_url)
        && Internal.equals(bg_url, o.bg_url)
        && Internal.equals(new_bg, o.new_bg)
        && Internal.equals(followed, o.followed)
        && Internal.equals(signed, o.signed)
        && Internal.equals(signed_action_url, o.signed_action_url)
        && Internal.equals(desc, o.desc)
        && Internal.equals(is_use_origin_bg, o.is_use_origin_bg)
        && Internal.equals(head_icon, o.head_icon)
        && Internal.equals(tag_url, o.tag_url);
  }

  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result. Zero means it has not been
    // computed yet, so a hash that really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, using 0 for null, so field order
      // matters. For example, swapping face_url and art_url values changes the result.
      result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
      result = result * 37 + (doki_type != null ? doki_type.hashCode() : 0);
      result = result * 37 + (doki_name != null ? doki_name.hashCode() : 0);
      result = result * 37 + (face_url != null ? face_url.hashCode() : 0);
      result = result * 37 + (art_url != null ? art_url.hashCode() : 0);
      result = result * 37 + (bg_url != null ? bg_url.hashCode() : 0);
      result = result * 37 + (new_bg != null ? new_bg.hashCode() : 0);
      result = result * 37 + (followed != null ? followed.hashCode() : 0);
      result = result * 37 + (signed != null ? signed.hashCode() : 0);
      result = result * 37 + (signed_action_url != null ? signed_action_url.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (is_use_origin_bg != null ? is_use_origin_bg.hashCode() : 0);
      result = result * 37 + (head_icon != null ? head_icon.hashCode() : 0);
      result = result * 37 + (tag_url != null ? tag_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are appended, each with a leading ", ".
    StringBuilder builder = new StringBuilder();
    if (doki_id != null) builder.append(", doki_id=").append(doki_id);
    if (doki_type != null) builder.append(", doki_type=").append(doki_type);
    if (doki_name != null) builder.append(", doki_name=").append(doki_name);
    if (face_url != null) builder.append(", face_url=").append(face_url);
    if (art_url != null) builder.append(", art_url=").append(art_url);
    if (bg_url != null) builder.append(", bg_url=").append(bg_url);
    if (new_bg != null) builder.append(", new_bg=").append(new_bg);
    if (followed != null) builder.append(", followed=").append(followed);
    if (signed != null) builder.append(", signed=").append(signed);
    if (signed_action_url != null) builder.append(", signed_action_url=").append(signed_action_url);
    if (desc != null) builder.append(", desc=").append(desc);
    if (is_use_origin_bg != null) builder.append(", is_use_origin_bg=").append(is_use_origin_bg);
    if (head_icon != null) builder.append(", head_icon=").append(head_icon);
    if (tag_url != null) builder.append(", tag_url=").append(tag_url);
    // Replacing the first two characters turns the leading ", " into the class name and brace. If
    // every field is null the builder is empty, the end index is clamped, and the result is
    // "DokiHeadBaseInfo{}".
    return builder.replace(0, 2, "DokiHeadBaseInfo{").append('}').toString();
  }

  /**
   * Public mutable fields mirror the message fields. Code may set them directly or through the
   * chaining setters, and nothing is checked until build.
   */
  public static final class Builder extends Message.Builder<DokiHeadBaseInfo, Builder> {
    public String doki_id;

    public DokiType doki_type;

    public String doki_name;

    public String face_url;

    public String art_url;

    public String bg_url;

    public Boolean new_bg;

    public Boolean followed;

    public Boolean signed;

    public String signed_action_url;

    public String desc;

    public Boolean is_use_origin_bg;

    public DokiCircleHeadIcon head_icon;

    public String tag_url;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained.
     */
    public Builder doki_id(String doki_id) {
      this.doki_id = doki_id;
      return this;
    }

    public Builder doki_type(DokiType doki_type) {
      this.doki_type = doki_type;
      return this;
    }

    /**
     * Doki的名称
     */
    public Builder doki_name(String doki_name) {
      this.doki_name = doki_name;
      return this;
    }

    public Builder face_url(String face_url) {
      this.face_url = face_url;
      return this;
    }

    public Builder art_url(String art_url) {
      this.art_url = art_url;
      return this;
    }

    /**
     * 背景图
     */
    public Builder bg_url(String bg_url) {
      this.bg_url = bg_url;
      return this;
    }

    public Builder new_bg(Boolean new_bg) {
      this.new_bg = new_bg;
      return this;
    }

    public Builder followed(Boolean followed) {
      this.followed = followed;
      return this;
    }

    public Builder signed(Boolean signed) {
      this.signed = signed;
      return this;
    }

    public Builder signed_action_url(String signed_action_url) {
      this.signed_action_url = signed_action_url;
      return this;
    }

    public Builder desc(String desc) {
      this.desc = desc;
      return this;
    }

    /**
     * 是否使用原图，背景
     */
    public Builder is_use_origin_bg(Boolean is_use_origin_bg) {
      this.is_use_origin_bg = is_use_origin_bg;
      return this;
    }

    public Builder head_icon(DokiCircleHeadIcon head_icon) {
      this.head_icon = head_icon;
      return this;
    }

    public Builder tag_url(String tag_url) {
      this.tag_url = tag_url;
      return this;
    }

    @Override
    public DokiHeadBaseInfo build() {
      // Takes the unknown fields gathered by addUnknownField, or copied in by newBuilder, from the
      // superclass and creates a new immutable instance each time build is called.
      return new DokiHeadBaseInfo(doki_id, doki_type, doki_name, face_url, art_url, bg_url, new_bg, followed, signed, signed_action_url, desc, is_use_origin_bg, head_icon, tag_url, super.buildUnknownFields());
    }
  }

  /**
   * Knows the field tags and wire types. It is reached through DokiHeadBaseInfo.ADAPTER rather
   * than constructed by callers.
   */
  public static final class ProtoAdapter_DokiHeadBaseInfo extends ProtoAdapter<DokiHeadBaseInfo> {
    public ProtoAdapter_DokiHeadBaseInfo() {
      // LENGTH_DELIMITED is the wire type used whenever this message is embedded in another as a
      // field.
      super(FieldEncoding.LENGTH_DELIMITED, DokiHeadBaseInfo.class);
    }

    @Override
    public int encodedSize(DokiHeadBaseInfo value) {
      // Has to add up to exactly the bytes encode writes, since the size is used for the length
      // prefix when this message is nested. For example, doki_id "ab" costs 4 bytes: one key byte,
      // one length byte and two data bytes. A boolean field costs 2 bytes. Tags 1 to 14 all fit in
      // a one-byte key.
      return (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doki_id) : 0)
          + (value.doki_type != null ? DokiType.ADAPTER.encodedSizeWithTag(2, value.doki_type) : 0)
          + (value.doki_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.doki_name) : 0)
          + (value.face_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.face_url) : 0)
          + (value.art_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.art_url) : 0)
          + (value.bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg_url) : 0)
          + (value.new_bg != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.new_bg) : 0)
          + (value.followed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.followed) : 0)
          + (value.signed != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.signed) : 0)
          + (value.signed_action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.signed_action_url) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.desc) : 0)
          + (value.is_use_origin_bg != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_use_origin_bg) : 0)
          + (value.head_icon != null ? DokiCircleHeadIcon.ADAPTER.encodedSizeWithTag(13, value.head_icon) : 0)
          + (value.tag_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.tag_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiHeadBaseInfo value) throws IOException {
      // Fields are written in ascending tag order and null ones are skipped. Any new field needs
      // the same null check here and in encodedSize.
      if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.doki_id);
      if (value.doki_type != null) DokiType.ADAPTER.encodeWithTag(writer, 2, value.doki_type);
      if (value.doki_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.doki_name);
      if (value.face_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.face_url);
      if (value.art_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.art_url);
      if (value.bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg_url);
      if (value.new_bg != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.new_bg);
      if (value.followed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.followed);
      if (value.signed != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.signed);
      if (value.signed_action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.signed_action_url);
      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.desc);
      if (value.is_use_origin_bg != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_use_origin_bg);
      if (value.head_icon != null) DokiCircleHeadIcon.ADAPTER.encodeWithTag(writer, 13, value.head_icon);
      if (value.tag_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.tag_url);
      // Unknown bytes go last, unchanged, which is how unrecognised and unknown-enum values are
      // passed along.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiHeadBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds in the stream. endMessage needs it to finish reading
      // a nested or length-prefixed message correctly.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag simply overwrites the
      // earlier value through the setter, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.doki_type(DokiType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Keeps the unknown enum number instead of failing the whole decode, so it is
              // re-emitted as a varint under tag 2 on encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.doki_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.face_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.art_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.bg_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.new_bg(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.followed(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.signed(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.signed_action_url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.desc(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.is_use_origin_bg(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.head_icon(DokiCircleHeadIcon.ADAPTER.decode(reader)); break;
          case 14: builder.tag_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag the raw value is read with the adapter for its wire type.
            // This consumes exactly that field's bytes and keeps the tag, so later tags stay
            // aligned.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields that never appeared stay null in the built message. No DEFAULT_ value is filled in.
      return builder.build();
    }

    @Override
    public DokiHeadBaseInfo redact(DokiHeadBaseInfo value) {
      Builder builder = value.newBuilder();
      // Redacts the nested icon through its own adapter. The declared fields here carry no
      // redaction marker, so they are kept as they are.
      if (builder.head_icon != null) builder.head_icon = DokiCircleHeadIcon.ADAPTER.redact(builder.head_icon);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
