/*
 * Represents one immutable protobuf message with seven optional fields: four strings and three
 * nested UserOperationInfo messages. Callers fill a Builder and call build();
 * ProtoAdapter_DokiHeaderVideoHistory does the reverse when reading, feeding each decoded field
 * into a fresh Builder before building. When writing, the adapter emits each non-null field under
 * its tag. Tags it does not recognise are kept as raw unknown-field bytes and written back after
 * the known fields, so data from newer senders survives a decode and re-encode. A null field means
 * absent, and every method here skips nulls rather than writing a default.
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

public final class DokiHeaderVideoHistory extends Message<DokiHeaderVideoHistory, DokiHeaderVideoHistory.Builder> {
  /**
   * The single adapter instance is handed to the Message superclass by the constructor, and other
   * messages reference it by the "#ADAPTER" name in their WireField annotations.
   */
  public static final ProtoAdapter<DokiHeaderVideoHistory> ADAPTER = new ProtoAdapter_DokiHeaderVideoHistory();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TIP_TITLE = "";

  public static final String DEFAULT_TIP_CONTENT = "";

  public static final String DEFAULT_MEDAL_URL = "";

  /**
   * Tag 1; like every field here, null means the field was not present on the wire and it is then
   * neither sized nor encoded.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 浮层的提示标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip_title;

  /**
   * 浮层的提示内容
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tip_content;

  /**
   * 视频观看的天数
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.UserOperationInfo#ADAPTER"
  )
  public final UserOperationInfo video_day;

  /**
   * 观看视频的数量
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.UserOperationInfo#ADAPTER"
  )
  public final UserOperationInfo video_count;

  /**
   * 观看视频的时间
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.UserOperationInfo#ADAPTER"
  )
  public final UserOperationInfo video_hour;

  /**
   * 观看数字勋章的url
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String medal_url;

  /**
   * Shorthand for a message with no preserved unknown fields.
   */
  public DokiHeaderVideoHistory(String title, String tip_title, String tip_content,
      UserOperationInfo video_day, UserOperationInfo video_count, UserOperationInfo video_hour,
      String medal_url) {
    this(title, tip_title, tip_content, video_day, video_count, video_hour, medal_url, ByteString.EMPTY);
  }

  public DokiHeaderVideoHistory(String title, String tip_title, String tip_content,
      UserOperationInfo video_day, UserOperationInfo video_count, UserOperationInfo video_hour,
      String medal_url, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; the fields below are stored as
    // passed, so nested UserOperationInfo objects are shared, not copied.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.tip_title = tip_title;
    this.tip_content = tip_content;
    this.video_day = video_day;
    this.video_count = video_count;
    this.video_hour = video_hour;
    this.medal_url = medal_url;
  }

  @Override
  public Builder newBuilder() {
    // Every field plus the unknown bytes is carried over, so building an unchanged builder yields
    // a message equal to this one.
    Builder builder = new Builder();
    builder.title = title;
    builder.tip_title = tip_title;
    builder.tip_content = tip_content;
    builder.video_day = video_day;
    builder.video_count = video_count;
    builder.video_hour = video_hour;
    builder.medal_url = medal_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiHeaderVideoHistory)) return false;
    DokiHeaderVideoHistory o = (DokiHeaderVideoHistory) other;
    // Unknown fields take part in equality, so two messages with identical known fields still
    // differ if they preserved different unrecognised tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(tip_title, o.tip_title)
        && Internal.equals(tip_content, o.tip_content)
        && Internal.equals(video_day, o.video_day)
        && Internal.equals(video_count, o.video_count)
        && Internal.equals(video_hour, o.video_hour)
        && Internal.equals(medal_url, o.medal_url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37, and a null field adds 0.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (tip_title != null ? tip_title.hashCode() : 0);
      result = result * 37 + (tip_content != null ? tip_content.hashCode() : 0);
      result = result * 37 + (video_day != null ? video_day.hashCode() : 0);
      result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
      result = result * 37 + (video_hour != null ? video_hour.hashCode() : 0);
      result = result * 37 + (medal_url != null ? medal_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " so the first separator can be swapped for the class
    // name below.
    if (title != null) builder.append(", title=").append(title);
    if (tip_title != null) builder.append(", tip_title=").append(tip_title);
    if (tip_content != null) builder.append(", tip_content=").append(tip_content);
    if (video_day != null) builder.append(", video_day=").append(video_day);
    if (video_count != null) builder.append(", video_count=").append(video_count);
    if (video_hour != null) builder.append(", video_hour=").append(video_hour);
    if (medal_url != null) builder.append(", medal_url=").append(medal_url);
    // With only title "A" set, the buffer ", title=A" becomes "DokiHeaderVideoHistory{title=A}";
    // with every field null, replace clamps to the empty buffer and the result is
    // "DokiHeaderVideoHistory{}".
    return builder.replace(0, 2, "DokiHeaderVideoHistory{").append('}').toString();
  }

  /**
   * A mutable counterpart with public fields; no field is required, so build() accepts any
   * combination of nulls.
   */
  public static final class Builder extends Message.Builder<DokiHeaderVideoHistory, Builder> {
    public String title;

    public String tip_title;

    public String tip_content;

    public UserOperationInfo video_day;

    public UserOperationInfo video_count;

    public UserOperationInfo video_hour;

    public String medal_url;

    public Builder() {
    }

    /**
     * Each setter overwrites the current value and returns this for chaining, so during decode a
     * repeated tag keeps only its last occurrence.
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 浮层的提示标题
     */
    public Builder tip_title(String tip_title) {
      this.tip_title = tip_title;
      return this;
    }

    /**
     * 浮层的提示内容
     */
    public Builder tip_content(String tip_content) {
      this.tip_content = tip_content;
      return this;
    }

    /**
     * 视频观看的天数
     */
    public Builder video_day(UserOperationInfo video_day) {
      this.video_day = video_day;
      return this;
    }

    /**
     * 观看视频的数量
     */
    public Builder video_count(UserOperationInfo video_count) {
      this.video_count = video_count;
      return this;
    }

    /**
     * 观看视频的时间
     */
    public Builder video_hour(UserOperationInfo video_hour) {
      this.video_hour = video_hour;
      return this;
    }

    /**
     * 观看数字勋章的url
     */
    public Builder medal_url(String medal_url) {
      this.medal_url = medal_url;
      return this;
    }

    @Override
    public DokiHeaderVideoHistory build() {
      // buildUnknownFields() supplies the raw bytes collected by addUnknownField during decode, or
      // whatever was copied in by newBuilder.
      return new DokiHeaderVideoHistory(title, tip_title, tip_content, video_day, video_count, video_hour, medal_url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiHeaderVideoHistory extends ProtoAdapter<DokiHeaderVideoHistory> {
    public ProtoAdapter_DokiHeaderVideoHistory() {
      // Length-delimited because, when embedded in another message, the whole message is written
      // as a byte run prefixed by its length.
      super(FieldEncoding.LENGTH_DELIMITED, DokiHeaderVideoHistory.class);
    }

    @Override
    public int encodedSize(DokiHeaderVideoHistory value) {
      // This total must match exactly what encode writes: each non-null field's tagged size, plus
      // the unknown bytes that encode appends verbatim.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.tip_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tip_title) : 0)
          + (value.tip_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tip_content) : 0)
          + (value.video_day != null ? UserOperationInfo.ADAPTER.encodedSizeWithTag(4, value.video_day) : 0)
          + (value.video_count != null ? UserOperationInfo.ADAPTER.encodedSizeWithTag(5, value.video_count) : 0)
          + (value.video_hour != null ? UserOperationInfo.ADAPTER.encodedSizeWithTag(6, value.video_hour) : 0)
          + (value.medal_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.medal_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiHeaderVideoHistory value) throws IOException {
      // Fields are written in tag order, and nulls are skipped entirely rather than written as
      // empty strings.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.tip_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tip_title);
      if (value.tip_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tip_content);
      if (value.video_day != null) UserOperationInfo.ADAPTER.encodeWithTag(writer, 4, value.video_day);
      if (value.video_count != null) UserOperationInfo.ADAPTER.encodeWithTag(writer, 5, value.video_count);
      if (value.video_hour != null) UserOperationInfo.ADAPTER.encodeWithTag(writer, 6, value.video_hour);
      if (value.medal_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.medal_url);
      // Unknown fields go last and unchanged, so tags this code does not know are passed through
      // on re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiHeaderVideoHistory decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which closes this message's
      // bounds when it is nested inside another.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.tip_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tip_content(ProtoAdapter.STRING.decode(reader)); break;
          // A later occurrence of tag 4, 5 or 6 replaces the earlier nested message rather than
          // merging with it.
          case 4: builder.video_day(UserOperationInfo.ADAPTER.decode(reader)); break;
          case 5: builder.video_count(UserOperationInfo.ADAPTER.decode(reader)); break;
          case 6: builder.video_hour(UserOperationInfo.ADAPTER.decode(reader)); break;
          case 7: builder.medal_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is read first so that the matching raw
            // adapter consumes exactly that field's bytes and keeps them for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiHeaderVideoHistory redact(DokiHeaderVideoHistory value) {
      // Redaction starts from a full copy, so fields not touched below keep their values.
      Builder builder = value.newBuilder();
      // Each nested message is passed through its own adapter's redact so its rules apply
      // recursively.
      if (builder.video_day != null) builder.video_day = UserOperationInfo.ADAPTER.redact(builder.video_day);
      if (builder.video_count != null) builder.video_count = UserOperationInfo.ADAPTER.redact(builder.video_count);
      if (builder.video_hour != null) builder.video_hour = UserOperationInfo.ADAPTER.redact(builder.video_hour);
      // Unknown fields are dropped because their contents cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
