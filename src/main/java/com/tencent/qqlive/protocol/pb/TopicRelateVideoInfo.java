/*
 * Holds one video item linked to a topic as an immutable protobuf message with six fields: three
 * display strings, a nested Operation, a string-to-string report_dict and a subtitle string.
 * Instances come either from Builder or from ProtoAdapter_TopicRelateVideoInfo, whose decode fills
 * a Builder tag by tag and then calls build. encode and encodedSize walk the same fields in the
 * same tag order. Tags the adapter does not recognize are kept as unknown-field bytes and written
 * back by encode, so a decode-then-encode round trip keeps them. Absent fields stay null rather
 * than taking the DEFAULT_ values, while report_dict is expected to be a map, possibly empty.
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
 * 话题-关联影片
 */
public final class TopicRelateVideoInfo extends Message<TopicRelateVideoInfo, TopicRelateVideoInfo.Builder> {
  /**
   * One shared adapter instance; every constructor hands it to the Message base class, which
   * serializes the message through it.
   */
  public static final ProtoAdapter<TopicRelateVideoInfo> ADAPTER = new ProtoAdapter_TopicRelateVideoInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_POSTER_TITLE = "";

  public static final String DEFAULT_POSTER_URL = "";

  public static final String DEFAULT_VIDEO_DURTION_STR = "";

  public static final String DEFAULT_POSTER_SUB_TITLE = "";

  /**
   * 主标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String poster_title;

  /**
   * 海报图
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String poster_url;

  /**
   * 影片时长
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String video_durtion_str;

  /**
   * 行为属性
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      tag = 4
  )
  public final Operation operation;

  /**
   * 上报
   */
  @WireField(
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final Map<String, String> report_dict;

  /**
   * 副标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String poster_sub_title;

  /**
   * For messages with no unknown fields; delegates with ByteString.EMPTY.
   */
  public TopicRelateVideoInfo(String poster_title, String poster_url, String video_durtion_str,
      Operation operation, Map<String, String> report_dict, String poster_sub_title) {
    this(poster_title, poster_url, video_durtion_str, operation, report_dict, poster_sub_title, ByteString.EMPTY);
  }

  public TopicRelateVideoInfo(String poster_title, String poster_url, String video_durtion_str,
      Operation operation, Map<String, String> report_dict, String poster_sub_title,
      ByteString unknownFields) {
    // The base class keeps the unknown-field bytes so the adapter can append them after the known
    // tags.
    super(ADAPTER, unknownFields);
    this.poster_title = poster_title;
    this.poster_url = poster_url;
    this.video_durtion_str = video_durtion_str;
    this.operation = operation;
    // Only report_dict goes through Internal.immutableCopyOf, under its field name; the other
    // fields are stored as given. equals, hashCode and toString below use this map with no null
    // check.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.poster_sub_title = poster_sub_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.poster_title = poster_title;
    builder.poster_url = poster_url;
    builder.video_durtion_str = video_durtion_str;
    builder.operation = operation;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.poster_sub_title = poster_sub_title;
    // Unknown fields are carried over, so a message rebuilt from this builder re-encodes them too.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicRelateVideoInfo)) return false;
    TopicRelateVideoInfo o = (TopicRelateVideoInfo) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unrecognized tags are not equal; nullable fields go through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(poster_title, o.poster_title)
        && Internal.equals(poster_url, o.poster_url)
        && Internal.equals(video_durtion_str, o.video_durtion_str)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict)
        && Internal.equals(poster_sub_title, o.poster_sub_title);
  }

  @Override
  public int hashCode() {
    // hashCode is an inherited cache where 0 means not yet computed; a hash that really comes out
    // as 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      // Each field is folded in tag order with multiplier 37, null counting as 0, and int overflow
      // wraps. Example: unknown-field hash u, only poster_title set with hash t, map hash m gives
      // ((u*37+t)*37^4+m)*37.
      result = unknownFields().hashCode();
      result = result * 37 + (poster_title != null ? poster_title.hashCode() : 0);
      result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
      result = result * 37 + (video_durtion_str != null ? video_durtion_str.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (poster_sub_title != null ? poster_sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a part that starts with ", "; null fields and an empty map are left
    // out.
    if (poster_title != null) builder.append(", poster_title=").append(poster_title);
    if (poster_url != null) builder.append(", poster_url=").append(poster_url);
    if (video_durtion_str != null) builder.append(", video_durtion_str=").append(video_durtion_str);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (poster_sub_title != null) builder.append(", poster_sub_title=").append(poster_sub_title);
    // The first two characters, the leading ", " of the first part, become the class name and
    // brace: only poster_title "A" set gives "TopicRelateVideoInfo{poster_title=A}". With nothing
    // set the builder is empty, the end index is clamped to 0, and the result is
    // "TopicRelateVideoInfo{}".
    return builder.replace(0, 2, "TopicRelateVideoInfo{").append('}').toString();
  }

  /**
   * Mutable holder of field values with no synchronization; decode fills one, and build turns it
   * into an immutable message.
   */
  public static final class Builder extends Message.Builder<TopicRelateVideoInfo, Builder> {
    public String poster_title;

    public String poster_url;

    public String video_durtion_str;

    public Operation operation;

    public Map<String, String> report_dict;

    public String poster_sub_title;

    public Builder() {
      // The map starts empty rather than null so decode can putAll into it directly.
      report_dict = Internal.newMutableMap();
    }

    /**
     * 主标题
     */
    public Builder poster_title(String poster_title) {
      this.poster_title = poster_title;
      return this;
    }

    /**
     * 海报图
     */
    public Builder poster_url(String poster_url) {
      this.poster_url = poster_url;
      return this;
    }

    /**
     * 影片时长
     */
    public Builder video_durtion_str(String video_durtion_str) {
      this.video_durtion_str = video_durtion_str;
      return this;
    }

    /**
     * 行为属性
     */
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    /**
     * 上报
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Entries are checked with Internal.checkElementsNotNull first; the given map replaces the
      // current one instead of being merged into it.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * 副标题
     */
    public Builder poster_sub_title(String poster_sub_title) {
      this.poster_sub_title = poster_sub_title;
      return this;
    }

    @Override
    public TopicRelateVideoInfo build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields
      // into the bytes passed to the message.
      return new TopicRelateVideoInfo(poster_title, poster_url, video_durtion_str, operation, report_dict, poster_sub_title, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode must cover the same fields, tags and null checks; otherwise the size
   * reported for a nested message would not match the bytes actually written.
   */
  public static final class ProtoAdapter_TopicRelateVideoInfo extends ProtoAdapter<TopicRelateVideoInfo> {
    /**
     * Built once per adapter for tag 5; each map entry travels as its own tag-5 record holding a
     * string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    public ProtoAdapter_TopicRelateVideoInfo() {
      // LENGTH_DELIMITED because this message, when nested in another, is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, TopicRelateVideoInfo.class);
    }

    @Override
    public int encodedSize(TopicRelateVideoInfo value) {
      // Sums the tagged sizes of non-null fields plus the raw length of the unknown-field bytes;
      // an empty report_dict adds no entries.
      return (value.poster_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster_title) : 0)
          + (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.poster_url) : 0)
          + (value.video_durtion_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_durtion_str) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + (value.poster_sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.poster_sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicRelateVideoInfo value) throws IOException {
      // Known fields are written in tag order, each skipped only when null, so an empty string is
      // still written.
      if (value.poster_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster_title);
      if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.poster_url);
      if (value.video_durtion_str != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_durtion_str);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      if (value.poster_sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.poster_sub_title);
      // Unknown-field bytes always go after every known tag, whatever position they held in the
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicRelateVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage; it bounds this message so
      // nextTag returns -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag calls the setter again, so the last occurrence wins; a repeated
          // tag 4 likewise replaces the earlier Operation instead of merging with it.
          case 1: builder.poster_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.video_durtion_str(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Map records accumulate through putAll, so several tag-5 records add up, and a key seen
          // again overwrites its earlier value.
          case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 6: builder.poster_sub_title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so encode can
            // write it back.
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
    public TopicRelateVideoInfo redact(TopicRelateVideoInfo value) {
      // Strings and report_dict are kept as they are; only the nested operation is passed to its
      // own adapter's redact, and all unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
