/*
 * Defines an immutable Wire protobuf message carrying the result of a publish call: error and
 * success texts, the published feed, an integer-keyed operation map, an action URL and a
 * highlighted success text. Instances are made through Builder or the constructors, and newBuilder
 * copies a message back into a mutable Builder. The nested adapter turns messages to and from the
 * wire format. Decoding reads each tag into a Builder and then builds. Tags it does not recognise
 * are kept as unknown fields, so they survive a decode and encode round trip.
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

/**
 * 通用发布响应
 */
public final class PublishResponse extends Message<PublishResponse, PublishResponse.Builder> {
  /**
   * Single codec instance handed to the superclass in the constructor; encoding, decoding, sizing
   * and redaction all go through it.
   */
  public static final ProtoAdapter<PublishResponse> ADAPTER = new ProtoAdapter_PublishResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ERROR_MSG = "";

  public static final String DEFAULT_SUC_MSG = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final String DEFAULT_SUC_HIGH_LIGHT_MSG = "";

  /**
   * 错误信息
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * feed 本体
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PrimaryFeed#ADAPTER"
  )
  public final PrimaryFeed feed;

  /**
   * 成功提示信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suc_msg;

  /**
   * 操作表，键为整型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, Operation> operation_map;

  /**
   * 跳转链接
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * 成功高亮提示信息
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suc_high_light_msg;

  /**
   * Convenience constructor for messages without unrecognised tags; it delegates with
   * ByteString.EMPTY as the unknown fields.
   */
  public PublishResponse(String error_msg, PrimaryFeed feed, String suc_msg,
      Map<Integer, Operation> operation_map, String actionUrl, String suc_high_light_msg) {
    this(error_msg, feed, suc_msg, operation_map, actionUrl, suc_high_light_msg, ByteString.EMPTY);
  }

  public PublishResponse(String error_msg, PrimaryFeed feed, String suc_msg,
      Map<Integer, Operation> operation_map, String actionUrl, String suc_high_light_msg,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.error_msg = error_msg;
    this.feed = feed;
    this.suc_msg = suc_msg;
    // Stores an immutable copy, so later changes to the caller's or builder's map do not alter
    // this message, and the message's own map cannot be edited.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.actionUrl = actionUrl;
    this.suc_high_light_msg = suc_high_light_msg;
  }

  /**
   * The map is copied into a fresh mutable map so edits through the builder leave this message's
   * immutable map untouched; unknown fields are carried over so a rebuilt message still re-encodes
   * them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_msg = error_msg;
    builder.feed = feed;
    builder.suc_msg = suc_msg;
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.actionUrl = actionUrl;
    builder.suc_high_light_msg = suc_high_light_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part in equality, so two messages with the same known fields but different
   * unrecognised tags are unequal; operation_map is compared directly, without the null-safe
   * helper the other fields use.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishResponse)) return false;
    PublishResponse o = (PublishResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(feed, o.feed)
        && Internal.equals(suc_msg, o.suc_msg)
        && operation_map.equals(o.operation_map)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(suc_high_light_msg, o.suc_high_light_msg);
  }

  /**
   * Caches the result in the inherited hashCode field, treating 0 as not yet computed, so a
   * message whose hash really is 0 recomputes it on every call; fields are folded in declaration
   * order with factor 37, starting from the unknown fields' hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      result = result * 37 + (feed != null ? feed.hashCode() : 0);
      result = result * 37 + (suc_msg != null ? suc_msg.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (suc_high_light_msg != null ? suc_high_light_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ", then the first two characters are replaced
   * by the type name; with nothing set the buffer is empty and the result is "PublishResponse{}",
   * since null strings and an empty map are skipped.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (feed != null) builder.append(", feed=").append(feed);
    if (suc_msg != null) builder.append(", suc_msg=").append(suc_msg);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (suc_high_light_msg != null) builder.append(", suc_high_light_msg=").append(suc_high_light_msg);
    return builder.replace(0, 2, "PublishResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart whose public fields can be set directly or through chained setters; build
   * can be called repeatedly, each call making a new message from the current values.
   */
  public static final class Builder extends Message.Builder<PublishResponse, Builder> {
    public String error_msg;

    public PrimaryFeed feed;

    public String suc_msg;

    public Map<Integer, Operation> operation_map;

    public String actionUrl;

    public String suc_high_light_msg;

    /**
     * Starts with an empty mutable map so decode can putAll into it without a null check.
     */
    public Builder() {
      operation_map = Internal.newMutableMap();
    }

    /**
     * 错误信息
     */
    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    /**
     * feed 本体
     */
    public Builder feed(PrimaryFeed feed) {
      this.feed = feed;
      return this;
    }

    /**
     * 成功提示信息
     */
    public Builder suc_msg(String suc_msg) {
      this.suc_msg = suc_msg;
      return this;
    }

    /**
     * 操作表，键为整型
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Checks the entries, then keeps the given map itself rather than a copy; the copy is made
      // only when build passes it to the constructor.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    /**
     * 跳转链接
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    /**
     * 成功高亮提示信息
     */
    public Builder suc_high_light_msg(String suc_high_light_msg) {
      this.suc_high_light_msg = suc_high_light_msg;
      return this;
    }

    @Override
    public PublishResponse build() {
      // Passes on unknown fields gathered by addUnknownField during decode or copied in by
      // newBuilder.
      return new PublishResponse(error_msg, feed, suc_msg, operation_map, actionUrl, suc_high_light_msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PublishResponse extends ProtoAdapter<PublishResponse> {
    /**
     * Map codec that writes each entry as its own tag-4 record with an int32 key and an Operation
     * value.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(INT32, Operation.ADAPTER);

    public ProtoAdapter_PublishResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishResponse.class);
    }

    /**
     * Must total exactly the bytes encode writes, field by field in the same order, with null
     * fields adding nothing, plus the raw unknown-field bytes.
     */
    @Override
    public int encodedSize(PublishResponse value) {
      return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0)
          + (value.feed != null ? PrimaryFeed.ADAPTER.encodedSizeWithTag(2, value.feed) : 0)
          + (value.suc_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.suc_msg) : 0)
          + operation_map.encodedSizeWithTag(4, value.operation_map)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.actionUrl) : 0)
          + (value.suc_high_light_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.suc_high_light_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishResponse value) throws IOException {
      // Null fields are left out of the output entirely rather than written as defaults.
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
      if (value.feed != null) PrimaryFeed.ADAPTER.encodeWithTag(writer, 2, value.feed);
      if (value.suc_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.suc_msg);
      operation_map.encodeWithTag(writer, 4, value.operation_map);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.actionUrl);
      if (value.suc_high_light_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.suc_high_light_msg);
      // Unknown fields are appended as raw bytes after the known ones, so fields from a newer
      // schema pass through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message. If a scalar tag repeats, the
     * later value replaces the earlier one. Each tag-4 record adds its entries to the map, and a
     * repeated key keeps the last value seen.
     */
    @Override
    public PublishResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.feed(PrimaryFeed.ADAPTER.decode(reader)); break;
          case 3: builder.suc_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 5: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.suc_high_light_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire type and stored in the builder
            // instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the two calls must pair around the read loop.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which the nested feed and each Operation value are redacted by their own
     * adapters and unknown fields are cleared; the string fields are kept as they are.
     */
    @Override
    public PublishResponse redact(PublishResponse value) {
      Builder builder = value.newBuilder();
      if (builder.feed != null) builder.feed = PrimaryFeed.ADAPTER.redact(builder.feed);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
