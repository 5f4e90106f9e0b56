/*
 * Immutable Wire protobuf message for one Doki emoji entry, holding its image, id, generated data
 * key, user info, share item and collected flag. Instances come from Builder, either set by hand
 * or filled by ProtoAdapter_DokiEmojItem.decode, which reads tagged fields into a Builder and then
 * calls build. The adapter's encodedSize and encode walk the same six tags with the same null
 * checks and then append any unknown fields kept from decoding, so bytes this class cannot read
 * are written back out unchanged. newBuilder copies every field and the unknown bytes, and
 * changing a value means building a modified copy.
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
 * doki表情item
 */
public final class DokiEmojItem extends Message<DokiEmojItem, DokiEmojItem.Builder> {
  /**
   * Single adapter instance handed to every message through super, so each item serialises through
   * the same object.
   */
  public static final ProtoAdapter<DokiEmojItem> ADAPTER = new ProtoAdapter_DokiEmojItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_EMOJ_ID = "";

  public static final String DEFAULT_EMOJ_DATA_KEY = "";

  public static final Boolean DEFAULT_IS_COLLECTION = false;

  /**
   * 表情图片
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo emoj_image_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoj_id;

  /**
   * 生成的dataKey
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String emoj_data_key;

  /**
   * 用户信息
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo user_info;

  /**
   * 分享条信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
  )
  public final ShareItem share_item;

  /**
   * 是否已经收藏
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_collection;

  /**
   * Constructor for values made in code, which have no unknown fields; it passes ByteString.EMPTY
   * for them.
   */
  public DokiEmojItem(ImageInfo emoj_image_info, String emoj_id, String emoj_data_key,
      UserInfo user_info, ShareItem share_item, Boolean is_collection) {
    this(emoj_image_info, emoj_id, emoj_data_key, user_info, share_item, is_collection, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given with no null checks, so any of them may be null, meaning the field
   * was not set.
   */
  public DokiEmojItem(ImageInfo emoj_image_info, String emoj_id, String emoj_data_key,
      UserInfo user_info, ShareItem share_item, Boolean is_collection, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.emoj_image_info = emoj_image_info;
    this.emoj_id = emoj_id;
    this.emoj_data_key = emoj_data_key;
    this.user_info = user_info;
    this.share_item = share_item;
    this.is_collection = is_collection;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.emoj_image_info = emoj_image_info;
    builder.emoj_id = emoj_id;
    builder.emoj_data_key = emoj_data_key;
    builder.user_info = user_info;
    builder.share_item = share_item;
    builder.is_collection = is_collection;
    // Carries the unknown bytes into the builder so a rebuilt copy still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiEmojItem)) return false;
    DokiEmojItem o = (DokiEmojItem) other;
    // Unknown fields take part in equality, so two items with the same known fields but different
    // unread tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(emoj_image_info, o.emoj_image_info)
        && Internal.equals(emoj_id, o.emoj_id)
        && Internal.equals(emoj_data_key, o.emoj_data_key)
        && Internal.equals(user_info, o.user_info)
        && Internal.equals(share_item, o.share_item)
        && Internal.equals(is_collection, o.is_collection);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on each call. Fields are folded in a fixed
    // order with a factor of 37, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (emoj_image_info != null ? emoj_image_info.hashCode() : 0);
      result = result * 37 + (emoj_id != null ? emoj_id.hashCode() : 0);
      result = result * 37 + (emoj_data_key != null ? emoj_data_key.hashCode() : 0);
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
      result = result * 37 + (is_collection != null ? is_collection.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (emoj_image_info != null) builder.append(", emoj_image_info=").append(emoj_image_info);
    if (emoj_id != null) builder.append(", emoj_id=").append(emoj_id);
    if (emoj_data_key != null) builder.append(", emoj_data_key=").append(emoj_data_key);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (share_item != null) builder.append(", share_item=").append(share_item);
    if (is_collection != null) builder.append(", is_collection=").append(is_collection);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of these for the class name and brace. Example: with only emoj_id "a" set the buffer holds
    // ", emoj_id=a" and becomes "DokiEmojItem{emoj_id=a}"; with no field set the empty buffer
    // becomes "DokiEmojItem{}".
    return builder.replace(0, 2, "DokiEmojItem{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chaining setters that return this; decode fills it
   * through those setters.
   */
  public static final class Builder extends Message.Builder<DokiEmojItem, Builder> {
    public ImageInfo emoj_image_info;

    public String emoj_id;

    public String emoj_data_key;

    public UserInfo user_info;

    public ShareItem share_item;

    public Boolean is_collection;

    public Builder() {
    }

    /**
     * 表情图片
     */
    public Builder emoj_image_info(ImageInfo emoj_image_info) {
      this.emoj_image_info = emoj_image_info;
      return this;
    }

    public Builder emoj_id(String emoj_id) {
      this.emoj_id = emoj_id;
      return this;
    }

    /**
     * 生成的dataKey
     */
    public Builder emoj_data_key(String emoj_data_key) {
      this.emoj_data_key = emoj_data_key;
      return this;
    }

    /**
     * 用户信息
     */
    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    /**
     * 分享条信息
     */
    public Builder share_item(ShareItem share_item) {
      this.share_item = share_item;
      return this;
    }

    /**
     * 是否已经收藏
     */
    public Builder is_collection(Boolean is_collection) {
      this.is_collection = is_collection;
      return this;
    }

    @Override
    public DokiEmojItem build() {
      // Unknown fields gathered by addUnknownField during decoding are turned into bytes here and
      // handed to the message.
      return new DokiEmojItem(emoj_image_info, emoj_id, emoj_data_key, user_info, share_item, is_collection, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiEmojItem extends ProtoAdapter<DokiEmojItem> {
    public ProtoAdapter_DokiEmojItem() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiEmojItem.class);
    }

    @Override
    public int encodedSize(DokiEmojItem value) {
      // Must match encode exactly: each non-null field costs its tag, length and payload, a null
      // field costs nothing, and the kept unknown bytes are added at their raw size.
      return (value.emoj_image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, value.emoj_image_info) : 0)
          + (value.emoj_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.emoj_id) : 0)
          + (value.emoj_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.emoj_data_key) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.user_info) : 0)
          + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(5, value.share_item) : 0)
          + (value.is_collection != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_collection) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiEmojItem value) throws IOException {
      if (value.emoj_image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 1, value.emoj_image_info);
      if (value.emoj_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.emoj_id);
      if (value.emoj_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.emoj_data_key);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.user_info);
      if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 5, value.share_item);
      if (value.is_collection != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_collection);
      // Unknown fields go last, after the known tags, as the same bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiEmojItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so the reader knows where this message ends;
      // nextTag returns -1 at that point.
      long token = reader.beginMessage();
      // Tags may arrive in any order, and a repeated tag overwrites the earlier value through the
      // builder setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.emoj_image_info(ImageInfo.ADAPTER.decode(reader)); break;
          case 2: builder.emoj_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.emoj_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
          case 6: builder.is_collection(ProtoAdapter.BOOL.decode(reader)); break;
          // Tags this class does not know are read raw by their wire encoding and kept rather than
          // skipped, so re-encoding preserves them.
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
    public DokiEmojItem redact(DokiEmojItem value) {
      // Redaction rebuilds a copy: nested messages are redacted by their own adapters, while the
      // id, data key and flag are kept as they are and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.emoj_image_info != null) builder.emoj_image_info = ImageInfo.ADAPTER.redact(builder.emoj_image_info);
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
