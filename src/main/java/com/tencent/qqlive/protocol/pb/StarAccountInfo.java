/*
 * Holds an immutable protobuf message with four strings, a nested ImageInfo and a type enum, and
 * converts it to and from bytes with the Wire runtime. Builder collects field values and build()
 * freezes them into a new instance. ProtoAdapter_StarAccountInfo writes the set fields in tag
 * order 1 to 6 and reads them back through a Builder. Tags it does not recognise are kept as
 * unknown-field bytes, so they survive a decode and re-encode. Any field left unset is null, and
 * every method here treats null as absent.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StarAccountInfo extends Message<StarAccountInfo, StarAccountInfo.Builder> {
  /**
   * Shared codec passed to Message in the constructor and used to encode, decode and redact every
   * instance.
   */
  public static final ProtoAdapter<StarAccountInfo> ADAPTER = new ProtoAdapter_StarAccountInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors, Builder and decoder never substitute any DEFAULT_ value, so a field that is
   * absent from the bytes stays null rather than taking these values.
   */
  public static final StarAccountInfoType DEFAULT_INFO_TYPE = StarAccountInfoType.STAR_ACCOUNT_INFO_TYPE_UNSPECIFIED;

  public static final String DEFAULT_AVATAR_URL = "";

  public static final String DEFAULT_VIP_LABEL_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_CONTENT_EXPLAIN = "";

  /**
   * 头像
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vip_label_url;

  /**
   * 标题
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Nested message; if tag 4 appears twice in the input, the second value replaces the first
   * instead of being merged with it.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo content_image_info;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content_explain;

  /**
   * 类型
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.StarAccountInfo$StarAccountInfoType#ADAPTER"
  )
  public final StarAccountInfoType info_type;

  /**
   * Passes ByteString.EMPTY so that equals and hashCode treat the instance like a decoded message
   * that carried no extra tags.
   */
  public StarAccountInfo(String avatar_url, String vip_label_url, String title,
      ImageInfo content_image_info, String content_explain, StarAccountInfoType info_type) {
    this(avatar_url, vip_label_url, title, content_image_info, content_explain, info_type, ByteString.EMPTY);
  }

  public StarAccountInfo(String avatar_url, String vip_label_url, String title,
      ImageInfo content_image_info, String content_explain, StarAccountInfoType info_type,
      ByteString unknownFields) {
    // Message keeps these bytes for unknownFields(); encode writes them back out after the known
    // fields.
    super(ADAPTER, unknownFields);
    this.avatar_url = avatar_url;
    this.vip_label_url = vip_label_url;
    this.title = title;
    this.content_image_info = content_image_info;
    this.content_explain = content_explain;
    this.info_type = info_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.avatar_url = avatar_url;
    builder.vip_label_url = vip_label_url;
    builder.title = title;
    builder.content_image_info = content_image_info;
    builder.content_explain = content_explain;
    builder.info_type = info_type;
    // Copying the unknown bytes means that newBuilder().build() produces a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StarAccountInfo)) return false;
    StarAccountInfo o = (StarAccountInfo) other;
    // Unknown fields are compared first, so two messages with the same known fields but different
    // unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(vip_label_url, o.vip_label_url)
        && Internal.equals(title, o.title)
        && Internal.equals(content_image_info, o.content_image_info)
        && Internal.equals(content_explain, o.content_explain)
        && Internal.equals(info_type, o.info_type);
  }

  @Override
  public int hashCode() {
    // The hashCode field is the cache inherited from Message, and 0 means not yet computed. A
    // message whose hash really is 0 therefore recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, or 0 for null, in
      // the same field order that equals uses.
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (vip_label_url != null ? vip_label_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content_image_info != null ? content_image_info.hashCode() : 0);
      result = result * 37 + (content_explain != null ? content_explain.hashCode() : 0);
      result = result * 37 + (info_type != null ? info_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (vip_label_url != null) builder.append(", vip_label_url=").append(vip_label_url);
    if (title != null) builder.append(", title=").append(title);
    if (content_image_info != null) builder.append(", content_image_info=").append(content_image_info);
    if (content_explain != null) builder.append(", content_explain=").append(content_explain);
    if (info_type != null) builder.append(", info_type=").append(info_type);
    // Every appended part starts with ", ", so replacing the first two characters removes the
    // leading separator. With only title "a" set, ", title=a" becomes "StarAccountInfo{title=a}";
    // with nothing set, the empty builder becomes "StarAccountInfo{}".
    return builder.replace(0, 2, "StarAccountInfo{").append('}').toString();
  }

  public enum StarAccountInfoType implements WireEnum {
    STAR_ACCOUNT_INFO_TYPE_UNSPECIFIED(0),

    STAR_ACCOUNT_INFO_TYPE_DYNAMIC(1),

    STAR_ACCOUNT_INFO_TYPE_CREATION(2);

    /**
     * Adapter built from the enum class; decoding a number with no constant raises
     * EnumConstantNotFoundException, which decode below catches.
     */
    public static final ProtoAdapter<StarAccountInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(StarAccountInfoType.class);

    private final int value;

    StarAccountInfoType(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number to its constant and returns null for any number other than 0, 1 or 2.
     */
    public static StarAccountInfoType fromValue(int value) {
      switch (value) {
        case 0: return STAR_ACCOUNT_INFO_TYPE_UNSPECIFIED;
        case 1: return STAR_ACCOUNT_INFO_TYPE_DYNAMIC;
        case 2: return STAR_ACCOUNT_INFO_TYPE_CREATION;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Mutable holder whose fields are public; each setter returns this for chaining and validates
   * nothing, so build() accepts any mix of nulls.
   */
  public static final class Builder extends Message.Builder<StarAccountInfo, Builder> {
    public String avatar_url;

    public String vip_label_url;

    public String title;

    public ImageInfo content_image_info;

    public String content_explain;

    public StarAccountInfoType info_type;

    public Builder() {
    }

    /**
     * 头像
     */
    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder vip_label_url(String vip_label_url) {
      this.vip_label_url = vip_label_url;
      return this;
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder content_image_info(ImageInfo content_image_info) {
      this.content_image_info = content_image_info;
      return this;
    }

    public Builder content_explain(String content_explain) {
      this.content_explain = content_explain;
      return this;
    }

    /**
     * 类型
     */
    public Builder info_type(StarAccountInfoType info_type) {
      this.info_type = info_type;
      return this;
    }

    @Override
    public StarAccountInfo build() {
      // buildUnknownFields() collects everything added with addUnknownField, including type
      // numbers that decode could not map.
      return new StarAccountInfo(avatar_url, vip_label_url, title, content_image_info, content_explain, info_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StarAccountInfo extends ProtoAdapter<StarAccountInfo> {
    public ProtoAdapter_StarAccountInfo() {
      // LENGTH_DELIMITED because an embedded StarAccountInfo is written as a length-prefixed block
      // of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StarAccountInfo.class);
    }

    @Override
    public int encodedSize(StarAccountInfo value) {
      // Must stay in step with encode, using the same null checks and tags, plus the raw length of
      // the unknown bytes that encode appends unchanged.
      return (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.avatar_url) : 0)
          + (value.vip_label_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vip_label_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.content_image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(4, value.content_image_info) : 0)
          + (value.content_explain != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content_explain) : 0)
          + (value.info_type != null ? StarAccountInfoType.ADAPTER.encodedSizeWithTag(6, value.info_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StarAccountInfo value) throws IOException {
      // Writes known fields in tag order 1 to 6, skipping nulls, then appends the stored unknown
      // bytes as they are.
      if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar_url);
      if (value.vip_label_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vip_label_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.content_image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 4, value.content_image_info);
      if (value.content_explain != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content_explain);
      if (value.info_type != null) StarAccountInfoType.ADAPTER.encodeWithTag(writer, 6, value.info_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StarAccountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed to endMessage after the loop; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter simply replaces the field, so a tag that appears twice keeps its last
          // value.
          case 1: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vip_label_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.content_image_info(ImageInfo.ADAPTER.decode(reader)); break;
          case 5: builder.content_explain(ProtoAdapter.STRING.decode(reader)); break;
          case 6: {
            try {
              builder.info_type(StarAccountInfoType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmapped type number, for example 7, is stored as varint unknown field 6
              // instead of being dropped. info_type stays null, and re-encoding writes the 7 back
              // out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw according to its wire type and stored, so encode can
            // reproduce it later.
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
    public StarAccountInfo redact(StarAccountInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested ImageInfo goes through its own redact; no field here is marked as
      // redacted, so the strings and the enum are kept.
      if (builder.content_image_info != null) builder.content_image_info = ImageInfo.ADAPTER.redact(builder.content_image_info);
      // The redacted copy carries no unknown bytes at all.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
