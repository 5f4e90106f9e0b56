/*
 * Defines an immutable danmaku colour option, with an id, a display name, a colour value, a user
 * limit and a hint, and converts it to and from protobuf wire bytes. The Builder collects fields,
 * build freezes them together with any unknown bytes, and newBuilder reverses that so a copy can
 * be edited. The nested adapter decodes tag by tag into a Builder and encodes each non-null field
 * in tag order, followed by the preserved unknown bytes. encodedSize mirrors encode so the length
 * prefix matches. Redaction recurses into the colour and user-limit messages and keeps the three
 * strings.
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

public final class LiveDanmakuColorItem extends Message<LiveDanmakuColorItem, LiveDanmakuColorItem.Builder> {
  public static final ProtoAdapter<LiveDanmakuColorItem> ADAPTER = new ProtoAdapter_LiveDanmakuColorItem();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not read by the constructors, encode or decode shown here, so an unset
   * string stays null instead of becoming "".
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_HINT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 颜色名字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 颜色值
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DanmakuColor#ADAPTER"
  )
  public final DanmakuColor color;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuInteractUserLimit#ADAPTER"
  )
  public final LiveDanmakuInteractUserLimit user_limit;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hint;

  public LiveDanmakuColorItem(String id, String name, DanmakuColor color,
      LiveDanmakuInteractUserLimit user_limit, String hint) {
    // Form with no unknown fields, for options built in code rather than decoded.
    this(id, name, color, user_limit, hint, ByteString.EMPTY);
  }

  public LiveDanmakuColorItem(String id, String name, DanmakuColor color,
      LiveDanmakuInteractUserLimit user_limit, String hint, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.color = color;
    this.user_limit = user_limit;
    this.hint = hint;
  }

  /**
   * Copies all five fields and the unknown bytes, so build on the returned Builder yields an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.color = color;
    builder.user_limit = user_limit;
    builder.hint = hint;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveDanmakuColorItem)) return false;
    LiveDanmakuColorItem o = (LiveDanmakuColorItem) other;
    // Unknown bytes are compared first, so options that differ only in unrecognised tags are not
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(color, o.color)
        && Internal.equals(user_limit, o.user_limit)
        && Internal.equals(hint, o.hint);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class field, and 0 marks "not computed", so a true hash of 0
    // is recomputed on each call. Null fields add 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (user_limit != null ? user_limit.hashCode() : 0);
      result = result * 37 + (hint != null ? hint.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (color != null) builder.append(", color=").append(color);
    if (user_limit != null) builder.append(", user_limit=").append(user_limit);
    if (hint != null) builder.append(", hint=").append(hint);
    // Each part begins with ", ", and the replace swaps those first two characters for the class
    // name. With only name set to "Red", the buffer ", name=Red" becomes
    // LiveDanmakuColorItem{name=Red}, and with nothing set the result is LiveDanmakuColorItem{}.
    return builder.replace(0, 2, "LiveDanmakuColorItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveDanmakuColorItem, Builder> {
    public String id;

    public String name;

    public DanmakuColor color;

    public LiveDanmakuInteractUserLimit user_limit;

    public String hint;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 颜色名字
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 颜色值
     */
    public Builder color(DanmakuColor color) {
      this.color = color;
      return this;
    }

    public Builder user_limit(LiveDanmakuInteractUserLimit user_limit) {
      this.user_limit = user_limit;
      return this;
    }

    public Builder hint(String hint) {
      this.hint = hint;
      return this;
    }

    @Override
    public LiveDanmakuColorItem build() {
      // buildUnknownFields supplies the bytes collected by addUnknownField during decode, or added
      // by newBuilder.
      return new LiveDanmakuColorItem(id, name, color, user_limit, hint, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveDanmakuColorItem extends ProtoAdapter<LiveDanmakuColorItem> {
    public ProtoAdapter_LiveDanmakuColorItem() {
      // LENGTH_DELIMITED means an embedded option is written with a length prefix ahead of its
      // fields.
      super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuColorItem.class);
    }

    @Override
    public int encodedSize(LiveDanmakuColorItem value) {
      // Must match encode field for field, with the same null checks and tags plus the raw unknown
      // byte count. Otherwise the length prefix an enclosing message writes will disagree with the
      // bytes that follow.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.color != null ? DanmakuColor.ADAPTER.encodedSizeWithTag(3, value.color) : 0)
          + (value.user_limit != null ? LiveDanmakuInteractUserLimit.ADAPTER.encodedSizeWithTag(4, value.user_limit) : 0)
          + (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.hint) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveDanmakuColorItem value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.color != null) DanmakuColor.ADAPTER.encodeWithTag(writer, 3, value.color);
      if (value.user_limit != null) LiveDanmakuInteractUserLimit.ADAPTER.encodeWithTag(writer, 4, value.user_limit);
      if (value.hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.hint);
      // Unknown bytes already hold their own tags, so they are written verbatim after the five
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveDanmakuColorItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed to endMessage so the reader leaves this nested message's scope
      // correctly.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag calls the setter
      // again, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.color(DanmakuColor.ADAPTER.decode(reader)); break;
          case 4: builder.user_limit(LiveDanmakuInteractUserLimit.ADAPTER.decode(reader)); break;
          case 5: builder.hint(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire type and kept with that tag, so re-encoding
            // writes it back out.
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
    public LiveDanmakuColorItem redact(LiveDanmakuColorItem value) {
      // Only the nested colour and user-limit messages are passed through their adapters' redact.
      // The id, name and hint are kept as they are, and the unknown bytes are removed.
      Builder builder = value.newBuilder();
      if (builder.color != null) builder.color = DanmakuColor.ADAPTER.redact(builder.color);
      if (builder.user_limit != null) builder.user_limit = LiveDanmakuInteractUserLimit.ADAPTER.redact(builder.user_limit);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
