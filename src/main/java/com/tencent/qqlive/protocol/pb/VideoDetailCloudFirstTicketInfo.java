/*
 * Holds one protobuf message with four strings (tags 1–4), two nested messages (tags 5 and 6) and
 * a string-to-string map (tag 7), plus a Builder and a Wire ProtoAdapter. Decoding fills a fresh
 * Builder tag by tag, merging map entries into the builder's map, and then builds an immutable
 * instance. Encoding writes non-null scalar and message fields in tag order, then every map entry,
 * then the unknown-field bytes kept from decoding. Unlike the other fields, report_dict is never
 * null in a built message, and equals, hashCode and toString depend on that.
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
import java.util.Map;

import okio.ByteString;

public final class VideoDetailCloudFirstTicketInfo extends Message<VideoDetailCloudFirstTicketInfo, VideoDetailCloudFirstTicketInfo.Builder> {
  public static final ProtoAdapter<VideoDetailCloudFirstTicketInfo> ADAPTER = new ProtoAdapter_VideoDetailCloudFirstTicketInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is read by the constructor, the Builder or the adapter; a
   * string field that was never set stays null.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TITLE_COLOR = "";

  public static final String DEFAULT_BG_COLOR = "";

  public static final String DEFAULT_LEFT_ICON = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_color;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_color;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_icon;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.CloudFirstTicketBubbleTips#ADAPTER"
  )
  public final CloudFirstTicketBubbleTips bubble_tip;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * Map field: on the wire each entry is its own tag-7 record with the key as field 1 and the
   * value as field 2, as in protobuf map encoding.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public VideoDetailCloudFirstTicketInfo(String title, String title_color, String bg_color,
      String left_icon, CloudFirstTicketBubbleTips bubble_tip, Operation operation,
      Map<String, String> report_dict) {
    this(title, title_color, bg_color, left_icon, bubble_tip, operation, report_dict, ByteString.EMPTY);
  }

  public VideoDetailCloudFirstTicketInfo(String title, String title_color, String bg_color,
      String left_icon, CloudFirstTicketBubbleTips bubble_tip, Operation operation,
      Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.title_color = title_color;
    this.bg_color = bg_color;
    this.left_icon = left_icon;
    this.bubble_tip = bubble_tip;
    this.operation = operation;
    // equals, hashCode and toString call methods on report_dict without a null check, so they rely
    // on this line leaving a non-null map.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.title_color = title_color;
    builder.bg_color = bg_color;
    builder.left_icon = left_icon;
    builder.bubble_tip = bubble_tip;
    builder.operation = operation;
    // Only report_dict goes through Internal.copyOf instead of plain assignment; the other fields
    // are strings or messages and are assigned directly.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailCloudFirstTicketInfo)) return false;
    VideoDetailCloudFirstTicketInfo o = (VideoDetailCloudFirstTicketInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(title_color, o.title_color)
        && Internal.equals(bg_color, o.bg_color)
        && Internal.equals(left_icon, o.left_icon)
        && Internal.equals(bubble_tip, o.bubble_tip)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
      result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
      result = result * 37 + (left_icon != null ? left_icon.hashCode() : 0);
      result = result * 37 + (bubble_tip != null ? bubble_tip.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (title_color != null) builder.append(", title_color=").append(title_color);
    if (bg_color != null) builder.append(", bg_color=").append(bg_color);
    if (left_icon != null) builder.append(", left_icon=").append(left_icon);
    if (bubble_tip != null) builder.append(", bubble_tip=").append(bubble_tip);
    if (operation != null) builder.append(", operation=").append(operation);
    // An empty map is left out of the text, just as null fields are.
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return builder.replace(0, 2, "VideoDetailCloudFirstTicketInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoDetailCloudFirstTicketInfo, Builder> {
    public String title;

    public String title_color;

    public String bg_color;

    public String left_icon;

    public CloudFirstTicketBubbleTips bubble_tip;

    public Operation operation;

    public Map<String, String> report_dict;

    public Builder() {
      // Starting with an empty mutable map lets decode call putAll for tag 7 without a null check.
      report_dict = Internal.newMutableMap();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder title_color(String title_color) {
      this.title_color = title_color;
      return this;
    }

    public Builder bg_color(String bg_color) {
      this.bg_color = bg_color;
      return this;
    }

    public Builder left_icon(String left_icon) {
      this.left_icon = left_icon;
      return this;
    }

    public Builder bubble_tip(CloudFirstTicketBubbleTips bubble_tip) {
      this.bubble_tip = bubble_tip;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // The setter stores the caller's map by reference, so changes the caller makes to that map
      // before build() show up in the built message.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public VideoDetailCloudFirstTicketInfo build() {
      return new VideoDetailCloudFirstTicketInfo(title, title_color, bg_color, left_icon, bubble_tip, operation, report_dict, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoDetailCloudFirstTicketInfo extends ProtoAdapter<VideoDetailCloudFirstTicketInfo> {
    /**
     * Created once per adapter instance and reused for the size, encode and decode of tag 7.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VideoDetailCloudFirstTicketInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailCloudFirstTicketInfo.class);
    }

    @Override
    public int encodedSize(VideoDetailCloudFirstTicketInfo value) {
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
          + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_color) : 0)
          + (value.left_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.left_icon) : 0)
          + (value.bubble_tip != null ? CloudFirstTicketBubbleTips.ADAPTER.encodedSizeWithTag(5, value.bubble_tip) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.operation) : 0)
          + report_dict.encodedSizeWithTag(7, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailCloudFirstTicketInfo value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
      if (value.bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_color);
      if (value.left_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.left_icon);
      if (value.bubble_tip != null) CloudFirstTicketBubbleTips.ADAPTER.encodeWithTag(writer, 5, value.bubble_tip);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 6, value.operation);
      // Written after the tag-6 field and before the unknown bytes, so the output keeps ascending
      // tag order for known fields.
      report_dict.encodeWithTag(writer, 7, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailCloudFirstTicketInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.title(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.title_color(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.bg_color(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.left_icon(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.bubble_tip(CloudFirstTicketBubbleTips.ADAPTER.decode(reader));
            break;
          }
          case 6: {
            builder.operation(Operation.ADAPTER.decode(reader));
            break;
          }
          case 7: {
            // Each tag-7 record decodes to a single-entry map, and putAll merges it in, so a
            // repeated key keeps its last value. For example, records ("a","1") then ("a","2")
            // leave {"a":"2"}.
            builder.report_dict.putAll(report_dict.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags outside 1–7 are read by their wire encoding and kept as unknown fields, so
            // encode writes them back out.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() passes the builder's map to the constructor, so the map decode filled is the one
      // the message stores.
      return builder.build();
    }

    @Override
    public VideoDetailCloudFirstTicketInfo redact(VideoDetailCloudFirstTicketInfo value) {
      Builder builder = value.newBuilder();
      // Only the two nested messages are redacted; the strings and report_dict are kept as they
      // are.
      if (builder.bubble_tip != null) builder.bubble_tip = CloudFirstTicketBubbleTips.ADAPTER.redact(builder.bubble_tip);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      // Unknown fields are cleared because their contents cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
