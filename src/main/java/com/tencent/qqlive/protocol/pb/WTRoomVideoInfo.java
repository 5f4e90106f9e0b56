/*
 * Defines a Wire protobuf message that holds a list of video entries, one current video entry, two
 * page flags and two page context strings. Instances are immutable: callers either use a
 * constructor or fill a Builder and call build(), and newBuilder() copies a message back into a
 * Builder for edits. The nested ProtoAdapter turns the message into bytes and back: decode fills a
 * Builder from a ProtoReader, while encode and encodedSize write and measure the same fields in
 * tag order. Tags this schema does not know are kept as unknown fields, so they survive a decode
 * and re-encode.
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
import java.util.List;

import okio.ByteString;

public final class WTRoomVideoInfo extends Message<WTRoomVideoInfo, WTRoomVideoInfo.Builder> {
  public static final ProtoAdapter<WTRoomVideoInfo> ADAPTER = new ProtoAdapter_WTRoomVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for callers to fall back on; nothing in this class applies them, so an absent
   * field stays null rather than false or "".
   */
  public static final Boolean DEFAULT_HAS_PRE_PAGE = false;

  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final String DEFAULT_PRE_PAGE_CONTEXT = "";

  public static final String DEFAULT_NEXT_PAGE_CONTEXT = "";

  /**
   * Repeated field: after construction it is never null and cannot be modified, so equals and
   * hashCode call it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTVideoInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WTVideoInfo> video_list;

  /**
   * Single nested message; null when tag 2 was absent from the input.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.WTVideoInfo#ADAPTER"
  )
  public final WTVideoInfo cur_video_info;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_pre_page;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pre_page_context;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String next_page_context;

  public WTRoomVideoInfo(List<WTVideoInfo> video_list, WTVideoInfo cur_video_info,
      Boolean has_pre_page, Boolean has_next_page, String pre_page_context,
      String next_page_context) {
    this(video_list, cur_video_info, has_pre_page, has_next_page, pre_page_context, next_page_context, ByteString.EMPTY);
  }

  /**
   * Main constructor; unknownFields carries raw bytes of tags outside this schema, and the other
   * constructor passes ByteString.EMPTY.
   */
  public WTRoomVideoInfo(List<WTVideoInfo> video_list, WTVideoInfo cur_video_info,
      Boolean has_pre_page, Boolean has_next_page, String pre_page_context,
      String next_page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Takes an immutable copy, so later edits to the caller's or a builder's list cannot change
    // this message.
    this.video_list = Internal.immutableCopyOf("video_list", video_list);
    this.cur_video_info = cur_video_info;
    this.has_pre_page = has_pre_page;
    this.has_next_page = has_next_page;
    this.pre_page_context = pre_page_context;
    this.next_page_context = next_page_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, because the message's list is immutable and edits
    // must not leak back into it.
    builder.video_list = Internal.copyOf("video_list", video_list);
    builder.cur_video_info = cur_video_info;
    builder.has_pre_page = has_pre_page;
    builder.has_next_page = has_next_page;
    builder.pre_page_context = pre_page_context;
    builder.next_page_context = next_page_context;
    // Carries unknown tags over, so a decode, edit and re-encode round trip keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomVideoInfo)) return false;
    WTRoomVideoInfo o = (WTRoomVideoInfo) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && video_list.equals(o.video_list)
        && Internal.equals(cur_video_info, o.cur_video_info)
        && Internal.equals(has_pre_page, o.has_pre_page)
        && Internal.equals(has_next_page, o.has_next_page)
        && Internal.equals(pre_page_context, o.pre_page_context)
        && Internal.equals(next_page_context, o.next_page_context);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
    // that truly comes out 0 is recomputed on each call, which is harmless.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + video_list.hashCode();
      result = result * 37 + (cur_video_info != null ? cur_video_info.hashCode() : 0);
      result = result * 37 + (has_pre_page != null ? has_pre_page.hashCode() : 0);
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + (pre_page_context != null ? pre_page_context.hashCode() : 0);
      result = result * 37 + (next_page_context != null ? next_page_context.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!video_list.isEmpty()) builder.append(", video_list=").append(video_list);
    if (cur_video_info != null) builder.append(", cur_video_info=").append(cur_video_info);
    if (has_pre_page != null) builder.append(", has_pre_page=").append(has_pre_page);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (pre_page_context != null) builder.append(", pre_page_context=").append(pre_page_context);
    if (next_page_context != null) builder.append(", next_page_context=").append(next_page_context);
    // Each part begins with ", ", and replacing the first two characters turns that separator into
    // the prefix. With only has_pre_page=true, ", has_pre_page=true" becomes
    // "WTRoomVideoInfo{has_pre_page=true}"; with nothing set, the empty buffer becomes
    // "WTRoomVideoInfo{}".
    return builder.replace(0, 2, "WTRoomVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WTRoomVideoInfo, Builder> {
    public List<WTVideoInfo> video_list;

    public WTVideoInfo cur_video_info;

    public Boolean has_pre_page;

    public Boolean has_next_page;

    public String pre_page_context;

    public String next_page_context;

    public Builder() {
      // Starts with an empty mutable list, so decode can append elements directly without a null
      // check.
      video_list = Internal.newMutableList();
    }

    /**
     * Stores the caller's list itself rather than a copy; build() makes the immutable copy, so the
     * list can still change until then.
     */
    public Builder video_list(List<WTVideoInfo> video_list) {
      Internal.checkElementsNotNull(video_list);
      this.video_list = video_list;
      return this;
    }

    public Builder cur_video_info(WTVideoInfo cur_video_info) {
      this.cur_video_info = cur_video_info;
      return this;
    }

    public Builder has_pre_page(Boolean has_pre_page) {
      this.has_pre_page = has_pre_page;
      return this;
    }

    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    public Builder pre_page_context(String pre_page_context) {
      this.pre_page_context = pre_page_context;
      return this;
    }

    public Builder next_page_context(String next_page_context) {
      this.next_page_context = next_page_context;
      return this;
    }

    @Override
    public WTRoomVideoInfo build() {
      // buildUnknownFields() supplies the unknown tags collected by addUnknownField during decode
      // or copied by newBuilder.
      return new WTRoomVideoInfo(video_list, cur_video_info, has_pre_page, has_next_page, pre_page_context, next_page_context, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomVideoInfo extends ProtoAdapter<WTRoomVideoInfo> {
    public ProtoAdapter_WTRoomVideoInfo() {
      // LENGTH_DELIMITED because an embedded message goes on the wire as a length prefix followed
      // by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomVideoInfo.class);
    }

    @Override
    public WTRoomVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 appends one element, so three tag-1 entries give a
          // three-element list in wire order.
          case 1: builder.video_list.add(WTVideoInfo.ADAPTER.decode(reader)); break;
          // For single fields, a later occurrence replaces an earlier one, so the last value on
          // the wire wins.
          case 2: builder.cur_video_info(WTVideoInfo.ADAPTER.decode(reader)); break;
          case 3: builder.has_pre_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.pre_page_context(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.next_page_context(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is read by its wire type and stored raw, not skipped, so encode can
            // write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must match the earlier beginMessage token, so the reader returns to the enclosing
      // message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomVideoInfo value) throws IOException {
      // The repeated adapter writes one tagged entry per element and nothing for an empty list.
      WTVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.video_list);
      if (value.cur_video_info != null) WTVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.cur_video_info);
      if (value.has_pre_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_pre_page);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_next_page);
      if (value.pre_page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.pre_page_context);
      if (value.next_page_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.next_page_context);
      // Unknown fields go last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(WTRoomVideoInfo value) {
      // This must add up exactly what encode writes, since a parent message uses it as the length
      // prefix; any field added to encode needs the same term here.
      return WTVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.video_list)
          + (value.cur_video_info != null ? WTVideoInfo.ADAPTER.encodedSizeWithTag(2, value.cur_video_info) : 0)
          + (value.has_pre_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_pre_page) : 0)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_next_page) : 0)
          + (value.pre_page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.pre_page_context) : 0)
          + (value.next_page_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.next_page_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public WTRoomVideoInfo redact(WTRoomVideoInfo value) {
      Builder builder = value.newBuilder();
      // Only nested messages are redacted, element by element and then the current entry; booleans
      // and strings are kept as they are.
      Internal.redactElements(builder.video_list, WTVideoInfo.ADAPTER);
      if (builder.cur_video_info != null) builder.cur_video_info = WTVideoInfo.ADAPTER.redact(builder.cur_video_info);
      // Unknown bytes are dropped, since their content cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
