/*
 * Defines a Wire protobuf message for one game: an int32 id (tag 1), five optional strings (tags 2
 * to 6) and a string-to-string map (tag 7). InfoAdapter turns bytes into a Builder and then into
 * the immutable value, and it writes the fields back in tag order. Unset fields stay null, or the
 * map stays empty, and are left out of the encoding. Unrecognised tags travel with the message
 * until redact drops them.
 */
package trpc.video_app_lite.video_h5game_entry;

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
 * 单个游戏信息
 */
public final class H5GameInfo extends Message<H5GameInfo, H5GameInfo.Builder> {
  public static final ProtoAdapter<H5GameInfo> ADAPTER = new InfoAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_GAME_ID = 0;

  public static final String DEFAULT_GAME_NAME = "";

  public static final String DEFAULT_GAME_INTRO = "";

  public static final String DEFAULT_GAME_ICON = "";

  public static final String DEFAULT_GAME_RECOMMEND_REASON = "";

  public static final String DEFAULT_START_URL = "";

  /**
   * 游戏ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer game_id;

  /**
   * 游戏名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_name;

  /**
   * 游戏描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_intro;

  /**
   * 封面
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_icon;

  /**
   * 推荐理由
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_recommend_reason;

  /**
   * 启动链接
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_url;

  /**
   * 上报参数
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public H5GameInfo(Integer game_id, String game_name, String game_intro, String game_icon,
      String game_recommend_reason, String start_url, Map<String, String> report_dict) {
    // Starts with no unknown fields, which suits values built in code rather than decoded.
    this(game_id, game_name, game_intro, game_icon, game_recommend_reason, start_url, report_dict, ByteString.EMPTY);
  }

  public H5GameInfo(Integer game_id, String game_name, String game_intro, String game_icon,
      String game_recommend_reason, String start_url, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game_id = game_id;
    this.game_name = game_name;
    this.game_intro = game_intro;
    this.game_icon = game_icon;
    this.game_recommend_reason = game_recommend_reason;
    this.start_url = start_url;
    // Stores an unmodifiable copy of the map, so the Builder's map, which is still public and
    // mutable, cannot change this message or its cached hash.
    this.report_dict = Internal.immutableCopyOf(
        "report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.game_id = game_id;
    builder.game_name = game_name;
    builder.game_intro = game_intro;
    builder.game_icon = game_icon;
    builder.game_recommend_reason = game_recommend_reason;
    builder.start_url = start_url;
    // Gives the Builder its own mutable map, so put and remove there do not reach this message.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof H5GameInfo)) {
      return false;
    }
    H5GameInfo o = (H5GameInfo) other;
    // Compares null fields through Internal.equals, and it also compares the unknown bytes, so a
    // round-tripped message equals the original only if no unrecognised tags were added or lost.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(game_name, o.game_name)
        && Internal.equals(game_intro, o.game_intro)
        && Internal.equals(game_icon, o.game_icon)
        && Internal.equals(game_recommend_reason, o.game_recommend_reason)
        && Internal.equals(start_url, o.start_url)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // Folds each field in with a multiplier of 37, starting from the unknown-field hash. A null
    // field adds 0, so a null field and a field whose hash is 0 hash the same. The result is
    // cached, and 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + (game_name != null ? game_name.hashCode() : 0);
      result = result * 37 + (game_intro != null ? game_intro.hashCode() : 0);
      result = result * 37 + (game_icon != null ? game_icon.hashCode() : 0);
      result = result * 37 + (game_recommend_reason != null ? game_recommend_reason.hashCode() : 0);
      result = result * 37 + (start_url != null ? start_url.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (game_id != null) {
      builder.append(", game_id=").append(game_id);
    }
    if (game_name != null) {
      builder.append(", game_name=").append(game_name);
    }
    if (game_intro != null) {
      builder.append(", game_intro=").append(game_intro);
    }
    if (game_icon != null) {
      builder.append(", game_icon=").append(game_icon);
    }
    if (game_recommend_reason != null) {
      builder.append(", game_recommend_reason=").append(game_recommend_reason);
    }
    if (start_url != null) {
      builder.append(", start_url=").append(start_url);
    }
    if (!report_dict.isEmpty()) {
      builder.append(", report_dict=").append(report_dict);
    }
    // Replaces the leading ", " of the first part with the prefix. Only game_id 7 set gives
    // "H5GameInfo{game_id=7}", and an empty map is left out.
    return builder.replace(0, 2, "H5GameInfo{").append('}').toString();
  }

  private static final class InfoAdapter extends ProtoAdapter<H5GameInfo> {
    /**
     * Map codec built once per adapter and reused by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> reportDictAdapter;

    InfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, H5GameInfo.class);
      reportDictAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(H5GameInfo value) {
      // Has to add up to exactly the bytes encode writes, since a parent message uses it as this
      // message's length prefix. For example, game_id 5 costs 2 bytes (1 tag byte and 1 varint
      // byte), and game_name "abc" costs 5 (tag, length and 3 bytes).
      return (value.game_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.game_id) : 0)
          + (value.game_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.game_name) : 0)
          + (value.game_intro != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_intro) : 0)
          + (value.game_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.game_icon) : 0)
          + (value.game_recommend_reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.game_recommend_reason) : 0)
          + (value.start_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.start_url) : 0)
          + reportDictAdapter.encodedSizeWithTag(7, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, H5GameInfo value) throws IOException {
      if (value.game_id != null) {
        // INT32 is a varint, so under protobuf rules a negative id takes 10 bytes plus the tag.
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.game_id);
      }
      if (value.game_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.game_name);
      }
      if (value.game_intro != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_intro);
      }
      if (value.game_icon != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.game_icon);
      }
      if (value.game_recommend_reason != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.game_recommend_reason);
      }
      if (value.start_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.start_url);
      }
      // Writes each map entry as its own tag-7 key/value record, so an empty map adds no bytes.
      reportDictAdapter.encodeWithTag(writer, 7, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public H5GameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1:
            builder.setGameId(ProtoAdapter.INT32.decode(reader));
            break;
          case 2:
            builder.setGameName(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.setGameIntro(ProtoAdapter.STRING.decode(reader));
            break;
          case 4:
            builder.setGameIcon(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            builder.setGameRecommendReason(ProtoAdapter.STRING.decode(reader));
            break;
          case 6:
            builder.setStartUrl(ProtoAdapter.STRING.decode(reader));
            break;
          case 7:
            // Each tag-7 record decodes to a map with a single entry, and putAll merges it in, so
            // a key seen twice keeps the later value.
            builder.report_dict.putAll(reportDictAdapter.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Keeps any tag other than 1 to 7 as raw bytes in the encoding found on the wire,
            // ready to be written back by encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      // Must match the token from beginMessage, or the reader's limit for the enclosing message is
      // not restored.
      reader.endMessage(token);
      return builder.buildInfo();
    }

    @Override
    public H5GameInfo redact(H5GameInfo value) {
      // Only the unknown fields are removed: no field is marked redacted, so the id, the strings
      // and report_dict all stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildInfo();
    }
  }

  public static final class Builder extends Message.Builder<H5GameInfo, Builder> {
    public Integer game_id;

    public String game_name;

    public String game_intro;

    public String game_icon;

    public String game_recommend_reason;

    public String start_url;

    public Map<String, String> report_dict;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it straight away.
      report_dict = Internal.newMutableMap();
    }

    public Builder setGameId(Integer game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder setGameName(String game_name) {
      this.game_name = game_name;
      return this;
    }

    public Builder setGameIntro(String game_intro) {
      this.game_intro = game_intro;
      return this;
    }

    public Builder setGameIcon(String game_icon) {
      this.game_icon = game_icon;
      return this;
    }

    public Builder setGameRecommendReason(String game_recommend_reason) {
      this.game_recommend_reason = game_recommend_reason;
      return this;
    }

    public Builder setStartUrl(String start_url) {
      this.start_url = start_url;
      return this;
    }

    public H5GameInfo buildInfo() {
      // Hands over the Builder's map, which the constructor copies, so reusing the Builder
      // afterwards does not change the message it built.
      return new H5GameInfo(game_id, game_name, game_intro, game_icon, game_recommend_reason, start_url, report_dict, buildUnknownFields());
    }

    @Override
    public H5GameInfo build() {
      return buildInfo();
    }
  }
}
