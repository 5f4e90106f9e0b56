/*
 * Defines an immutable protobuf message holding a title, a content type, an opaque payload, a
 * filter type and two long strings, plus its mutable Builder, its two enums and its ProtoAdapter.
 * Decoding reads tagged fields from a ProtoReader into a Builder and calls build(). Encoding
 * writes each non-null field under its tag, then the preserved unknown bytes. newBuilder() copies
 * a message back into a Builder, so a copy can be edited and rebuilt. Enum numbers this version
 * does not know are kept as unknown fields rather than lost, so decode followed by encode keeps
 * them.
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

public final class FeedContent extends Message<FeedContent, FeedContent.Builder> {
  /**
   * Shared adapter that each constructor passes to the superclass; it handles encoding, decoding,
   * sizing and redaction for every instance.
   */
  public static final ProtoAdapter<FeedContent> ADAPTER = new ProtoAdapter_FeedContent();

  private static final long serialVersionUID = 0L;

  /**
   * Absent fields stay null: neither the constructors nor decode substitute these default
   * constants, and encode skips null fields.
   */
  public static final FeedContentType DEFAULT_CONTENT_TYPE = FeedContentType.FEED_CONTENT_TYPE_DEFAULT;

  public static final FeedContentFilterType DEFAULT_FILTER_TYPE = FeedContentFilterType.FEED_CONTENT_FILTER_TYPE_DEFAULT;

  public static final String DEFAULT_LONG_TITLE = "";

  public static final String DEFAULT_LONG_CONTENT = "";

  /**
   * The tag numbers 1 to 6 identify fields on the wire; changing one makes already-encoded bytes
   * decode into the wrong field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
  )
  public final Title title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.FeedContent$FeedContentType#ADAPTER"
  )
  public final FeedContentType content_type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.FeedContent$FeedContentFilterType#ADAPTER"
  )
  public final FeedContentFilterType filter_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String long_title;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String long_content;

  public FeedContent(Title title, FeedContentType content_type, Any data,
      FeedContentFilterType filter_type, String long_title, String long_content) {
    // Fills in empty unknown fields, as for a message built in code rather than decoded.
    this(title, content_type, data, filter_type, long_title, long_content, ByteString.EMPTY);
  }

  public FeedContent(Title title, FeedContentType content_type, Any data,
      FeedContentFilterType filter_type, String long_title, String long_content,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; unknownFields() returns them
    // for equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.content_type = content_type;
    this.data = data;
    this.filter_type = filter_type;
    this.long_title = long_title;
    this.long_content = long_content;
  }

  @Override
  public Builder newBuilder() {
    // Fields are copied by reference along with the unknown fields, so building without changes
    // gives a message equal to this one.
    Builder builder = new Builder();
    builder.title = title;
    builder.content_type = content_type;
    builder.data = data;
    builder.filter_type = filter_type;
    builder.long_title = long_title;
    builder.long_content = long_content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof FeedContent)) {
      return false;
    }
    FeedContent o = (FeedContent) other;
    // Unknown fields count too: two messages with identical known fields but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(data, o.data)
        && Internal.equals(filter_type, o.filter_type)
        && Internal.equals(long_title, o.long_title)
        && Internal.equals(long_content, o.long_content);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. Because
    // all fields are final, the cache cannot go stale. A message whose hash really is 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      // Seeds with the unknown-field hash, then folds in each field as result*37+h. For example,
      // if unknownFields() hashes to 1 and every field is null, the result is 37^6 = 2565726409,
      // which wraps to -1729240887 in int arithmetic.
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (filter_type != null ? filter_type.hashCode() : 0);
      result = result * 37 + (long_title != null ? long_title.hashCode() : 0);
      result = result * 37 + (long_content != null ? long_content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every non-null field is appended with a leading ", ".
    if (title != null) builder.append(", title=").append(title);
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (data != null) builder.append(", data=").append(data);
    if (filter_type != null) builder.append(", filter_type=").append(filter_type);
    if (long_title != null) builder.append(", long_title=").append(long_title);
    if (long_content != null) builder.append(", long_content=").append(long_content);
    // The first two characters, the stray ", ", are swapped for the prefix. With only title set,
    // this yields "FeedContent{title=...}". With every field null, the builder is empty, replace
    // clamps its end to length 0, and the result is "FeedContent{}".
    return builder.replace(0, 2, "FeedContent{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message: fields may be assigned directly or through the chained
   * setters, and build() copies the current values into a new immutable message.
   */
  public static final class Builder extends Message.Builder<FeedContent, Builder> {
    public Title title;

    public FeedContentType content_type;

    public Any data;

    public FeedContentFilterType filter_type;

    public String long_title;

    public String long_content;

    public Builder() {
    }

    public Builder title(Title title) {
      this.title = title;
      return this;
    }

    public Builder content_type(FeedContentType content_type) {
      this.content_type = content_type;
      return this;
    }

    public Builder data(Any data) {
      this.data = data;
      return this;
    }

    public Builder filter_type(FeedContentFilterType filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    public Builder long_title(String long_title) {
      this.long_title = long_title;
      return this;
    }

    public Builder long_content(String long_content) {
      this.long_content = long_content;
      return this;
    }

    @Override
    public FeedContent build() {
      // No field is required, so null values pass straight through to the message.
      return new FeedContent(title, content_type, data, filter_type, long_title, long_content, super.buildUnknownFields());
    }
  }

  /**
   * Each constant carries the number written on the wire; fromValue and getValue must agree with
   * the constructor arguments.
   */
  public enum FeedContentType implements WireEnum {
    FEED_CONTENT_TYPE_DEFAULT(0),

    FEED_CONTENT_TYPE_IMAGE(1),

    FEED_CONTENT_TYPE_VIDEO(2),

    FEED_CONTENT_TYPE_IMAGE_TEXT(3),

    FEED_CONTENT_TYPE_VOTE_PK(4),

    FEED_CONTENT_TYPE_VOICE(5),

    FEED_CONTENT_TYPE_FPV(6),

    FEED_CONTENT_TYPE_VOTE_OPERATION(7),

    FEED_CONTENT_TYPE_PRAISE(8),

    FEED_CONTENT_TYPE_PUBLISH_TIME(9),

    FEED_CONTENT_TYPE_MATCH_STICK_TEXT(10),

    FEED_CONTENT_TYPE_DOKI_CIRCLE_INFO(11),

    FEED_CONTENT_TYPE_QUOTE_FEED(12),

    FEED_CONTENT_TYPE_FORWARD_VIDEO(13),

    FEED_CONTENT_TYPE_FORWARD_OMIT(14),

    FEED_CONTENT_TYPE_IP_DOKI_INFO(15),

    FEED_CONTENT_TYPE_FORWARD_FEED(16),

    FEED_CONTENT_TYPE_ACCOUNT_SHARE(17),

    FEED_CONTENT_TYPE_VIDEO_SHARE(18),

    FEED_CONTENT_TYPE_IP_SOURCE_TYPE(19),

    FEED_CONTENT_TYPE_URL_LINK(20),

    FEED_CONTENT_TYPE_TRAVEL_TOPIC(21),

    FEED_CONTENT_TYPE_CIRCLE_SOURCES_INFO(22),

    FEED_CONTENT_TYPE_LIVE_VOICE(23);

    /**
     * The enum adapter writes getValue() as a varint. When decoding a number that has no constant,
     * it throws EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<FeedContentType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedContentType.class);

    private final int value;

    private FeedContentType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedContentType fromValue(int value) {
      // Numbers outside 0 to 23 give null, for example 24.
      switch (value) {
        case 0: return FEED_CONTENT_TYPE_DEFAULT;
        case 1: return FEED_CONTENT_TYPE_IMAGE;
        case 2: return FEED_CONTENT_TYPE_VIDEO;
        case 3: return FEED_CONTENT_TYPE_IMAGE_TEXT;
        case 4: return FEED_CONTENT_TYPE_VOTE_PK;
        case 5: return FEED_CONTENT_TYPE_VOICE;
        case 6: return FEED_CONTENT_TYPE_FPV;
        case 7: return FEED_CONTENT_TYPE_VOTE_OPERATION;
        case 8: return FEED_CONTENT_TYPE_PRAISE;
        case 9: return FEED_CONTENT_TYPE_PUBLISH_TIME;
        case 10: return FEED_CONTENT_TYPE_MATCH_STICK_TEXT;
        case 11: return FEED_CONTENT_TYPE_DOKI_CIRCLE_INFO;
        case 12: return FEED_CONTENT_TYPE_QUOTE_FEED;
        case 13: return FEED_CONTENT_TYPE_FORWARD_VIDEO;
        case 14: return FEED_CONTENT_TYPE_FORWARD_OMIT;
        case 15: return FEED_CONTENT_TYPE_IP_DOKI_INFO;
        case 16: return FEED_CONTENT_TYPE_FORWARD_FEED;
        case 17: return FEED_CONTENT_TYPE_ACCOUNT_SHARE;
        case 18: return FEED_CONTENT_TYPE_VIDEO_SHARE;
        case 19: return FEED_CONTENT_TYPE_IP_SOURCE_TYPE;
        case 20: return FEED_CONTENT_TYPE_URL_LINK;
        case 21: return FEED_CONTENT_TYPE_TRAVEL_TOPIC;
        case 22: return FEED_CONTENT_TYPE_CIRCLE_SOURCES_INFO;
        case 23: return FEED_CONTENT_TYPE_LIVE_VOICE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Wire numbers 0 to 2; like the content type, an unrecognised number is kept as an unknown field
   * when decoding.
   */
  public enum FeedContentFilterType implements WireEnum {
    FEED_CONTENT_FILTER_TYPE_DEFAULT(0),

    FEED_CONTENT_FILTER_TYPE_FILTER(1),

    FEED_CONTENT_FILTER_TYPE_NOT_FILTER(2);

    public static final ProtoAdapter<FeedContentFilterType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedContentFilterType.class);

    private final int value;

    private FeedContentFilterType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FeedContentFilterType fromValue(int value) {
      // Any number other than 0, 1 or 2 gives null.
      switch (value) {
        case 0: return FEED_CONTENT_FILTER_TYPE_DEFAULT;
        case 1: return FEED_CONTENT_FILTER_TYPE_FILTER;
        case 2: return FEED_CONTENT_FILTER_TYPE_NOT_FILTER;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class ProtoAdapter_FeedContent extends ProtoAdapter<FeedContent> {
    public ProtoAdapter_FeedContent() {
      // LENGTH_DELIMITED because, when nested in another message, the whole message is written as
      // a length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, FeedContent.class);
    }

    @Override
    public int encodedSize(FeedContent value) {
      // Must count exactly the bytes encode writes, with the same null checks and tags, otherwise
      // a length prefix written around this message would not match its body.
      return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + (value.content_type != null ? FeedContentType.ADAPTER.encodedSizeWithTag(2, value.content_type) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + (value.filter_type != null ? FeedContentFilterType.ADAPTER.encodedSizeWithTag(4, value.filter_type) : 0)
          + (value.long_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.long_title) : 0)
          + (value.long_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.long_content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedContent value) throws IOException {
      // Fields are written in ascending tag order, and the unknown bytes are appended last,
      // unchanged.
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
      if (value.content_type != null) FeedContentType.ADAPTER.encodeWithTag(writer, 2, value.content_type);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
      if (value.filter_type != null) FeedContentFilterType.ADAPTER.encodeWithTag(writer, 4, value.filter_type);
      if (value.long_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.long_title);
      if (value.long_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.long_content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedContent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which finishes reading this
      // message's bytes; nextTag returns -1 once its fields are exhausted.
      long token = reader.beginMessage();
      // If a tag appears more than once, the later value replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(Title.ADAPTER.decode(reader)); break;
          case 2: {
            // An unrecognised enum number, for example content type 24, leaves content_type unset
            // (or at an earlier value) and is stored as a varint unknown field under tag 2, so
            // re-encoding still emits it.
            try {
              builder.content_type(FeedContentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.data(Any.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              // Same handling as tag 2: a filter-type number other than 0 to 2 goes to the unknown
              // fields under tag 4.
              builder.filter_type(FeedContentFilterType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.long_title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.long_content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw according to their wire encoding and kept, so they survive
            // a round trip through this class.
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
    public FeedContent redact(FeedContent value) {
      // Redaction works on a copy: the nested title and payload are redacted by their own
      // adapters, while enums and strings are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      // Unknown fields are dropped because their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
