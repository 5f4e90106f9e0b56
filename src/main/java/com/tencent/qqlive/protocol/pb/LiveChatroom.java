/*
 * Defines an immutable chat-room message and converts it to and from protobuf wire bytes. The
 * message carries a sender, a reply target, text or image content, a timestamp and extra data.
 * Instances come either from the Builder or from the nested adapter's decode, which fills a
 * Builder tag by tag and then calls build. The adapter's encodedSize and encode walk the same six
 * fields in the same order and skip each null one, so a null field never reaches the wire. Bytes
 * for tags the decoder does not know are kept as unknown fields and written back out after the
 * known ones.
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

public final class LiveChatroom extends Message<LiveChatroom, LiveChatroom.Builder> {
  /**
   * Passed to the superclass in the constructor, so the base Message serialises through
   * ProtoAdapter_LiveChatroom.
   */
  public static final ProtoAdapter<LiveChatroom> ADAPTER = new ProtoAdapter_LiveChatroom();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not read by the constructors, encode or decode shown here, so an unset
   * field stays null rather than becoming "" or 0.
   */
  public static final String DEFAULT_CONTENT = "";

  public static final Long DEFAULT_TIMESTAMP = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo sender;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo replyTo;

  /**
   * 内容
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 图片内容
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo imageContent;

  /**
   * 时间戳
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public LiveChatroom(UserInfo sender, UserInfo replyTo, String content, ImageInfo imageContent,
      Long timestamp, ExtraData extra_data) {
    // Form with no unknown fields, for messages built in code rather than decoded.
    this(sender, replyTo, content, imageContent, timestamp, extra_data, ByteString.EMPTY);
  }

  public LiveChatroom(UserInfo sender, UserInfo replyTo, String content, ImageInfo imageContent,
      Long timestamp, ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sender = sender;
    this.replyTo = replyTo;
    this.content = content;
    this.imageContent = imageContent;
    this.timestamp = timestamp;
    this.extra_data = extra_data;
  }

  /**
   * Copies every field and the retained unknown bytes, so calling build on the result gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sender = sender;
    builder.replyTo = replyTo;
    builder.content = content;
    builder.imageContent = imageContent;
    builder.timestamp = timestamp;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveChatroom)) return false;
    LiveChatroom o = (LiveChatroom) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sender, o.sender)
        && Internal.equals(replyTo, o.replyTo)
        && Internal.equals(content, o.content)
        && Internal.equals(imageContent, o.imageContent)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class field, and 0 means not yet computed, so a message whose
    // real hash is 0 recomputes it on every call. Each null field contributes 0 before the next
    // multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sender != null ? sender.hashCode() : 0);
      result = result * 37 + (replyTo != null ? replyTo.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (imageContent != null ? imageContent.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sender != null) builder.append(", sender=").append(sender);
    if (replyTo != null) builder.append(", replyTo=").append(replyTo);
    if (content != null) builder.append(", content=").append(content);
    if (imageContent != null) builder.append(", imageContent=").append(imageContent);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Every appended part starts with ", ", and replacing the first two characters with the class
    // name drops that leading separator. With all fields null the buffer is empty, replace clamps
    // its end to length 0, and the result is LiveChatroom{}.
    return builder.replace(0, 2, "LiveChatroom{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveChatroom, Builder> {
    public UserInfo sender;

    public UserInfo replyTo;

    public String content;

    public ImageInfo imageContent;

    public Long timestamp;

    public ExtraData extra_data;

    public Builder() {
    }

    public Builder sender(UserInfo sender) {
      this.sender = sender;
      return this;
    }

    public Builder replyTo(UserInfo replyTo) {
      this.replyTo = replyTo;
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
     * 图片内容
     */
    public Builder imageContent(ImageInfo imageContent) {
      this.imageContent = imageContent;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public LiveChatroom build() {
      // buildUnknownFields packages the unknown bytes gathered by addUnknownField during decode,
      // or copied in by newBuilder.
      return new LiveChatroom(sender, replyTo, content, imageContent, timestamp, extra_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveChatroom extends ProtoAdapter<LiveChatroom> {
    public ProtoAdapter_LiveChatroom() {
      // LENGTH_DELIMITED means this message is written with a length prefix when embedded in
      // another message.
      super(FieldEncoding.LENGTH_DELIMITED, LiveChatroom.class);
    }

    @Override
    public int encodedSize(LiveChatroom value) {
      // Must stay in step with encode, with the same fields, null checks and tags plus the raw
      // unknown bytes. Otherwise a length prefix computed from this size will not match the bytes
      // actually written.
      return (value.sender != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.sender) : 0)
          + (value.replyTo != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.replyTo) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.imageContent != null ? ImageInfo.ADAPTER.encodedSizeWithTag(4, value.imageContent) : 0)
          + (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveChatroom value) throws IOException {
      if (value.sender != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.sender);
      if (value.replyTo != null) UserInfo.ADAPTER.encodeWithTag(writer, 2, value.replyTo);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.imageContent != null) ImageInfo.ADAPTER.encodeWithTag(writer, 4, value.imageContent);
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      // Unknown bytes are already tagged wire data, so they are appended verbatim after the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveChatroom decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this nested
      // message's scope.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag repeats, the setter
      // runs again and the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.sender(UserInfo.ADAPTER.decode(reader)); break;
          case 2: builder.replyTo(UserInfo.ADAPTER.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.imageContent(ImageInfo.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type decides how the value is read. The value is
            // then stored with its tag so encode can write it back.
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
    public LiveChatroom redact(LiveChatroom value) {
      // Nested messages are redacted through their own adapters and unknown bytes are dropped. The
      // content and timestamp values are copied through unchanged.
      Builder builder = value.newBuilder();
      if (builder.sender != null) builder.sender = UserInfo.ADAPTER.redact(builder.sender);
      if (builder.replyTo != null) builder.replyTo = UserInfo.ADAPTER.redact(builder.replyTo);
      if (builder.imageContent != null) builder.imageContent = ImageInfo.ADAPTER.redact(builder.imageContent);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
