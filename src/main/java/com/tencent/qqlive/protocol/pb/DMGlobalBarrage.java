/*
 * Holds one global barrage entry (id, skin item, time, nickname, avatar, content and preview text)
 * as an immutable Wire protobuf message. The nested Builder gathers field values and build() turns
 * them into an instance. ProtoAdapter_DMGlobalBarrage writes the message to the wire, reads it
 * back and redacts it, passing the nested skin item to DMGlobalDMSkinItem.ADAPTER. Tags this class
 * does not know are kept as unknown fields, so a decode and re-encode carries them through.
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
 * 全局弹幕
 */
public final class DMGlobalBarrage extends Message<DMGlobalBarrage, DMGlobalBarrage.Builder> {
  /**
   * This single adapter is handed to every instance through the constructor, and other messages
   * can reach it by the name in their WireField adapter string.
   */
  public static final ProtoAdapter<DMGlobalBarrage> ADAPTER = new ProtoAdapter_DMGlobalBarrage();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors store each argument as given and never swap in these DEFAULT_ constants, so a
   * field that was never set stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NICK_NAME = "";

  public static final Long DEFAULT_TIME = 0L;

  public static final String DEFAULT_HEAD_URL = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_PREVIEW_CONTENT = "";

  /**
   * 弹幕id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 皮肤信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DMGlobalDMSkinItem#ADAPTER"
  )
  public final DMGlobalDMSkinItem global_dm_skin_item;

  /**
   * Wire field 3 is a signed 64-bit integer, written as a varint; a null time is left out of the
   * encoding.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long time;

  /**
   * 昵称
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick_name;

  /**
   * 头像
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_url;

  /**
   * 内容
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 全局弹幕的预览内容
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String preview_content;

  public DMGlobalBarrage(String id, DMGlobalDMSkinItem global_dm_skin_item, Long time,
      String nick_name, String head_url, String content, String preview_content) {
    // With no unknown fields supplied, this passes ByteString.EMPTY, so the instance has nothing
    // extra to write back out.
    this(id, global_dm_skin_item, time, nick_name, head_url, content, preview_content, ByteString.EMPTY);
  }

  public DMGlobalBarrage(String id, DMGlobalDMSkinItem global_dm_skin_item, Long time,
      String nick_name, String head_url, String content, String preview_content, ByteString unknownFields) {
    // The unknown bytes go to the base class, where unknownFields() returns them to equals,
    // hashCode, encodedSize and encode.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.global_dm_skin_item = global_dm_skin_item;
    this.time = time;
    this.nick_name = nick_name;
    this.head_url = head_url;
    this.content = content;
    this.preview_content = preview_content;
  }

  @Override
  public Builder newBuilder() {
    // The Builder gets the same references, not copies, and gets the unknown fields too, so
    // calling build() with no changes gives a message equal to this one.
    Builder builder = new Builder();
    builder.id = id;
    builder.global_dm_skin_item = global_dm_skin_item;
    builder.time = time;
    builder.nick_name = nick_name;
    builder.head_url = head_url;
    builder.content = content;
    builder.preview_content = preview_content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMGlobalBarrage)) return false;
    DMGlobalBarrage o = (DMGlobalBarrage) other;
    // Unknown fields count toward equality, so two messages with the same seven fields but
    // different unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(global_dm_skin_item, o.global_dm_skin_item)
        && Internal.equals(time, o.time)
        && Internal.equals(nick_name, o.nick_name)
        && Internal.equals(head_url, o.head_url)
        && Internal.equals(content, o.content)
        && Internal.equals(preview_content, o.preview_content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is worked out again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for a
      // null field, so field order changes the result.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (global_dm_skin_item != null ? global_dm_skin_item.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (nick_name != null ? nick_name.hashCode() : 0);
      result = result * 37 + (head_url != null ? head_url.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (preview_content != null ? preview_content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field appends a leading ", ". The final replace swaps the first two characters
    // for the class prefix, so with only id "a" set, ", id=a" becomes "DMGlobalBarrage{id=a}".
    // With no fields set, replace clamps to the empty buffer and the result is
    // "DMGlobalBarrage{}".
    if (id != null) builder.append(", id=").append(id);
    if (global_dm_skin_item != null) builder.append(", global_dm_skin_item=").append(global_dm_skin_item);
    if (time != null) builder.append(", time=").append(time);
    if (nick_name != null) builder.append(", nick_name=").append(nick_name);
    if (head_url != null) builder.append(", head_url=").append(head_url);
    if (content != null) builder.append(", content=").append(content);
    if (preview_content != null) builder.append(", preview_content=").append(preview_content);
    return builder.replace(0, 2, "DMGlobalBarrage{").append('}').toString();
  }

  /**
   * The fields are public and each setter returns this, so calls can be chained or the fields
   * assigned directly before build().
   */
  public static final class Builder extends Message.Builder<DMGlobalBarrage, Builder> {
    public String id;

    public DMGlobalDMSkinItem global_dm_skin_item;

    public Long time;

    public String nick_name;

    public String head_url;

    public String content;

    public String preview_content;

    public Builder() {
    }

    /**
     * 弹幕id
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 皮肤信息
     */
    public Builder global_dm_skin_item(DMGlobalDMSkinItem global_dm_skin_item) {
      this.global_dm_skin_item = global_dm_skin_item;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nick_name(String nick_name) {
      this.nick_name = nick_name;
      return this;
    }

    /**
     * 头像
     */
    public Builder head_url(String head_url) {
      this.head_url = head_url;
      return this;
    }

    /**
     * 内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 全局弹幕的预览内容
     */
    public Builder preview_content(String preview_content) {
      this.preview_content = preview_content;
      return this;
    }

    @Override
    public DMGlobalBarrage build() {
      // No field is checked as required, so any field may be null, and the unknown fields gathered
      // while decoding are attached here.
      return new DMGlobalBarrage(id, global_dm_skin_item, time, nick_name, head_url, content, preview_content, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMGlobalBarrage extends ProtoAdapter<DMGlobalBarrage> {
    public ProtoAdapter_DMGlobalBarrage() {
      // The message is declared length-delimited, which is how it is framed when nested inside
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, DMGlobalBarrage.class);
    }

    @Override
    public int encodedSize(DMGlobalBarrage value) {
      // This sum has to match exactly the bytes encode writes: one tagged size for each non-null
      // field, plus the raw length of the unknown fields.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.global_dm_skin_item != null ? DMGlobalDMSkinItem.ADAPTER.encodedSizeWithTag(2, value.global_dm_skin_item) : 0)
          + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.time) : 0)
          + (value.nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nick_name) : 0)
          + (value.head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.head_url) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.content) : 0)
          + (value.preview_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.preview_content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMGlobalBarrage value) throws IOException {
      // Fields are written in tag order, and a null field writes nothing, which a reader sees as
      // an absent field.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.global_dm_skin_item != null) DMGlobalDMSkinItem.ADAPTER.encodeWithTag(writer, 2, value.global_dm_skin_item);
      if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
      if (value.nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nick_name);
      if (value.head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.head_url);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
      if (value.preview_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.preview_content);
      // The unknown bytes are written unchanged after the known fields, so tags kept from an
      // earlier decode are written back out.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMGlobalBarrage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage after the loop so the reader can
      // close this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call replaces the earlier value, so the
          // last one wins; for tag 2 the nested item is also replaced, not merged.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.global_dm_skin_item(DMGlobalDMSkinItem.ADAPTER.decode(reader)); break;
          case 3: builder.time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.nick_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.head_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.preview_content(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and saved on
          // the builder, so it survives a later encode.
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
    public DMGlobalBarrage redact(DMGlobalBarrage value) {
      // Redaction works on a copy. It redacts the nested skin item through that item's own
      // adapter, drops the unknown fields and keeps every string and the time as they are.
      Builder builder = value.newBuilder();
      if (builder.global_dm_skin_item != null) builder.global_dm_skin_item = DMGlobalDMSkinItem.ADAPTER.redact(builder.global_dm_skin_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
