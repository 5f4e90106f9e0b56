/*
 * Immutable Wire protobuf message holding an ImageInfo icon, a title, three 64-bit counters and a
 * group_id string, each null when absent. ADAPTER converts it to protobuf bytes and back. decode
 * fills a Builder as tags 1 to 6 arrive and calls build when the message ends. encode writes the
 * non-null fields in tag order, then the retained unknown-field bytes. encodedSize mirrors encode
 * exactly, so a length prefix written for this message when it is nested matches its body. redact
 * passes the nested icon through ImageInfo's own adapter and drops unknown fields.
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

final public class NBACommunityGroupInfo extends Message<NBACommunityGroupInfo, NBACommunityGroupInfo.Builder> {
  /**
   * A single shared adapter instance serves every encode, decode and redact of this type,
   * including when other messages nest it.
   */
  public static final ProtoAdapter<NBACommunityGroupInfo> ADAPTER = new ProtoAdapter_NBACommunityGroupInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  /**
   * These counter defaults are not applied by the builder or adapter. A null counter is left out
   * of the bytes, while an explicit 0L is written as a field.
   */
  public static final Long DEFAULT_POPULAR_NUM = 0L;

  public static final Long DEFAULT_RECENT_UPDATE_NUM = 0L;

  public static final Long DEFAULT_POST_NUM = 0L;

  public static final String DEFAULT_GROUP_ID = "";

  /**
   * ICON图片
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo icon;

  /**
   * 社区名字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 人气值
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long popular_num;

  /**
   * 最近更新数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long recent_update_num;

  /**
   * 主贴数
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long post_num;

  /**
   * 分组id
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  public NBACommunityGroupInfo(ImageInfo icon, String title, Long popular_num, Long recent_update_num, Long post_num, String group_id) {
    this(icon, title, popular_num, recent_update_num, post_num, group_id, ByteString.EMPTY);
  }

  /**
   * Values are stored as given with no checks, and the icon reference is kept rather than copied.
   */
  public NBACommunityGroupInfo(ImageInfo icon, String title, Long popular_num, Long recent_update_num, Long post_num, String group_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.icon = icon;
    this.title = title;
    this.popular_num = popular_num;
    this.recent_update_num = recent_update_num;
    this.post_num = post_num;
    this.group_id = group_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.icon = icon;
    builder.title = title;
    builder.popular_num = popular_num;
    builder.recent_update_num = recent_update_num;
    builder.post_num = post_num;
    builder.group_id = group_id;
    // The builder shares the same icon reference as this message and carries the unknown bytes, so
    // a rebuilt message keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NBACommunityGroupInfo)) return false;
    NBACommunityGroupInfo o = (NBACommunityGroupInfo) other;
    // The icon is compared through ImageInfo's own equals, and retained unknown bytes must match
    // too, so otherwise equal groups with different unknown data are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(icon, o.icon)
        && Internal.equals(title, o.title)
        && Internal.equals(popular_num, o.popular_num)
        && Internal.equals(recent_update_num, o.recent_update_num)
        && Internal.equals(post_num, o.post_num)
        && Internal.equals(group_id, o.group_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed, so a hash that works out to 0 is recomputed on each call.
    // Otherwise each field is folded in with a multiplier of 37, in declaration order.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (popular_num != null ? popular_num.hashCode() : 0);
      result = result * 37 + (recent_update_num != null ? recent_update_num.hashCode() : 0);
      result = result * 37 + (post_num != null ? post_num.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (icon != null) builder.append(", icon=").append(icon);
    if (title != null) builder.append(", title=").append(title);
    if (popular_num != null) builder.append(", popular_num=").append(popular_num);
    if (recent_update_num != null) builder.append(", recent_update_num=").append(recent_update_num);
    if (post_num != null) builder.append(", post_num=").append(post_num);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    // The nested icon is printed through its own toString. With only title "x" set, the result is
    // "NBACommunityGroupInfo{title=x}".
    return builder.replace(0, 2, "NBACommunityGroupInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NBACommunityGroupInfo, Builder> {
    public ImageInfo icon;

    public String title;

    public Long popular_num;

    public Long recent_update_num;

    public Long post_num;

    public String group_id;

    public Builder() {
    }

    /**
     * ICON图片
     */
    public Builder icon(ImageInfo icon) {
      this.icon = icon;
      return this;
    }

    /**
     * 社区名字
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 人气值
     */
    public Builder popular_num(Long popular_num) {
      this.popular_num = popular_num;
      return this;
    }

    /**
     * 最近更新数
     */
    public Builder recent_update_num(Long recent_update_num) {
      this.recent_update_num = recent_update_num;
      return this;
    }

    /**
     * 主贴数
     */
    public Builder post_num(Long post_num) {
      this.post_num = post_num;
      return this;
    }

    /**
     * 分组id
     */
    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    @Override
    public NBACommunityGroupInfo build() {
      return new NBACommunityGroupInfo(icon, title, popular_num, recent_update_num, post_num, group_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NBACommunityGroupInfo extends ProtoAdapter<NBACommunityGroupInfo> {
    public ProtoAdapter_NBACommunityGroupInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, NBACommunityGroupInfo.class);
    }

    @Override
    public int encodedSize(NBACommunityGroupInfo value) {
      // The INT64 counters are varints, so popular_num 300 costs a key byte plus two value bytes,
      // 3 in all. Any negative counter takes a full 10-byte varint plus the key, 11 bytes.
      return (value.icon != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, value.icon) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.popular_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.popular_num) : 0)
          + (value.recent_update_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.recent_update_num) : 0)
          + (value.post_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.post_num) : 0)
          + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.group_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NBACommunityGroupInfo value) throws IOException {
      // These writes follow tag order and must stay in step with encodedSize above, because an
      // enclosing writer sizes this message from that method.
      if (value.icon != null) ImageInfo.ADAPTER.encodeWithTag(writer, 1, value.icon);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.popular_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.popular_num);
      if (value.recent_update_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.recent_update_num);
      if (value.post_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.post_num);
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.group_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NBACommunityGroupInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once they
      // are used up, so decoding stops at the message boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested icon is decoded by ImageInfo.ADAPTER. A second tag-1 record replaces the
          // first icon rather than merging with it.
          case 1: builder.icon(ImageInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.popular_num(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.recent_update_num(ProtoAdapter.INT64.decode(reader)); break;
          // Like the other counters, a repeated tag 5 keeps only the last value read.
          case 5: builder.post_num(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw by their wire type and kept in the builder, so encode
            // writes them back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public NBACommunityGroupInfo redact(NBACommunityGroupInfo value) {
      Builder builder = value.newBuilder();
      // Only a present icon is redacted, through its own adapter. Title, counters and group_id are
      // copied unchanged, and the unknown fields are then cleared.
      if (builder.icon != null) builder.icon = ImageInfo.ADAPTER.redact(builder.icon);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
