/*
 * Wire protobuf message carrying ten optional string fields (tags 1 to 10) and a string-to-string
 * map (tag 11), together with its Builder and binary adapter. Values are gathered in a Builder,
 * and build() passes them to the full constructor, which stores the map through
 * Internal.immutableCopyOf. newBuilder() goes the other way, handing back a mutable map copy. The
 * adapter writes each non-null string under its tag, then the map entries, then any unknown
 * fields. Decoding refills a Builder, keeps unrecognised tags as unknown fields, and redact() only
 * drops those unknown fields.
 */
package com.tencent.trpcprotocol.iwan.chosen_page_service.chosen_page_service;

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
 * Immutable once built: a null string field means the field is absent and is neither encoded nor
 * printed.
 */
public final class GameSlipInfo extends Message<GameSlipInfo, GameSlipInfo.Builder> {
  /**
   * Single shared adapter, passed to the superclass by every constructor so Message-level
   * serialisation goes through ProtoAdapter_GameSlipInfo.
   */
  public static final ProtoAdapter<GameSlipInfo> ADAPTER = new ProtoAdapter_GameSlipInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors, builder or decoder here, so an
   * unset field stays null rather than becoming this empty string.
   */
  public static final String DEFAULT_DATA_SOURCE = "";

  public static final String DEFAULT_TASK_TYPE = "";

  public static final String DEFAULT_GAME_ID = "";

  public static final String DEFAULT_MAIN_TITLE = "";

  public static final String DEFAULT_MINI_ICON = "";

  public static final String DEFAULT_JUMP_URL = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_THEME_COLOR = "";

  public static final String DEFAULT_BACKGROUND_IMAGE = "";

  public static final String DEFAULT_TASK_ID = "";

  /**
   * Tag 1; as with every string field, it is written only when non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_source;

  /**
   * 任务类型
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_type;

  /**
   * 游戏ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_id;

  /**
   * 主标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String main_title;

  /**
   * Tag 5, the same null-means-absent rule as the other strings.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mini_icon;

  /**
   * 跳转链接
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jump_url;

  /**
   * 副标题
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * 主题色
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String theme_color;

  /**
   * 背景图片
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_image;

  /**
   * 任务id
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_id;

  /**
   * Tag 11. equals, hashCode and toString call methods on it with no null check, so it is expected
   * to be non-null once constructed.
   */
  @WireField(
      tag = 11,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Builds a message with no unknown fields by delegating with ByteString.EMPTY.
   */
  public GameSlipInfo(String data_source, String task_type, String game_id, String main_title,
      String mini_icon, String jump_url, String sub_title, String theme_color,
      String background_image, String task_id, Map<String, String> report_dict) {
    this(data_source, task_type, game_id, main_title, mini_icon, jump_url, sub_title, theme_color, background_image, task_id, report_dict, ByteString.EMPTY);
  }

  public GameSlipInfo(String data_source, String task_type, String game_id, String main_title,
      String mini_icon, String jump_url, String sub_title, String theme_color,
      String background_image, String task_id, Map<String, String> report_dict,
      ByteString unknownFields) {
    // Must run first: the superclass keeps the adapter and the unknown-field bytes that
    // unknownFields() and encode() later read.
    super(ADAPTER, unknownFields);
    this.data_source = data_source;
    this.task_type = task_type;
    this.game_id = game_id;
    this.main_title = main_title;
    this.mini_icon = mini_icon;
    this.jump_url = jump_url;
    this.sub_title = sub_title;
    this.theme_color = theme_color;
    this.background_image = background_image;
    this.task_id = task_id;
    // Stored through Internal.immutableCopyOf under the name report_dict, so holders of this
    // message cannot modify the map.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  /**
   * Strings are shared because they are immutable, but the map is copied with Internal.copyOf so
   * builder edits don't reach this message. Unknown fields are carried over so a rebuild
   * round-trips them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.data_source = data_source;
    builder.task_type = task_type;
    builder.game_id = game_id;
    builder.main_title = main_title;
    builder.mini_icon = mini_icon;
    builder.jump_url = jump_url;
    builder.sub_title = sub_title;
    builder.theme_color = theme_color;
    builder.background_image = background_image;
    builder.task_id = task_id;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut; otherwise unknown bytes and then each field are compared, with
    // Internal.equals treating two nulls as equal.
    if (other == this) return true;
    if (!(other instanceof GameSlipInfo)) return false;
    GameSlipInfo o = (GameSlipInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(data_source, o.data_source)
        && Internal.equals(task_type, o.task_type)
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(main_title, o.main_title)
        && Internal.equals(mini_icon, o.mini_icon)
        && Internal.equals(jump_url, o.jump_url)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(theme_color, o.theme_color)
        && Internal.equals(background_image, o.background_image)
        && Internal.equals(task_id, o.task_id)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed. A message whose real
    // hash is 0 is recomputed on each call but yields the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result*37 plus the field hash, with null adding 0. For example, a running
      // value of 5 followed by a null field gives 185.
      result = result * 37 + (data_source != null ? data_source.hashCode() : 0);
      result = result * 37 + (task_type != null ? task_type.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + (main_title != null ? main_title.hashCode() : 0);
      result = result * 37 + (mini_icon != null ? mini_icon.hashCode() : 0);
      result = result * 37 + (jump_url != null ? jump_url.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (theme_color != null ? theme_color.hashCode() : 0);
      result = result * 37 + (background_image != null ? background_image.hashCode() : 0);
      result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", " and the first two characters are
    // replaced at the end.
    StringBuilder builder = new StringBuilder();
    if (data_source != null) builder.append(", data_source=").append(data_source);
    if (task_type != null) builder.append(", task_type=").append(task_type);
    if (game_id != null) builder.append(", game_id=").append(game_id);
    if (main_title != null) builder.append(", main_title=").append(main_title);
    if (mini_icon != null) builder.append(", mini_icon=").append(mini_icon);
    if (jump_url != null) builder.append(", jump_url=").append(jump_url);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (theme_color != null) builder.append(", theme_color=").append(theme_color);
    if (background_image != null) builder.append(", background_image=").append(background_image);
    if (task_id != null) builder.append(", task_id=").append(task_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Swaps the first ", " for the class prefix. For example, ", game_id=g1" becomes
    // "GameSlipInfo{game_id=g1}". With nothing set, the buffer is empty; StringBuilder.replace
    // clamps the end to the length, giving "GameSlipInfo{}".
    return builder.replace(0, 2, "GameSlipInfo{").append('}').toString();
  }

  /**
   * Mutable collector whose public fields can be set directly or through the chained setters, and
   * which the decoder fills tag by tag.
   */
  public static final class Builder extends Message.Builder<GameSlipInfo, Builder> {
    public String data_source;

    public String task_type;

    public String game_id;

    public String main_title;

    public String mini_icon;

    public String jump_url;

    public String sub_title;

    public String theme_color;

    public String background_image;

    public String task_id;

    public Map<String, String> report_dict;

    public Builder() {
      // Starts with an empty mutable map so decode() can putAll entries into it without a null
      // check.
      report_dict = Internal.newMutableMap();
    }

    /**
     * The string setters store the value as is, and passing null clears the field.
     */
    public Builder data_source(String data_source) {
      this.data_source = data_source;
      return this;
    }

    /**
     * 任务类型
     */
    public Builder task_type(String task_type) {
      this.task_type = task_type;
      return this;
    }

    /**
     * 游戏ID
     */
    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    /**
     * 主标题
     */
    public Builder main_title(String main_title) {
      this.main_title = main_title;
      return this;
    }

    public Builder mini_icon(String mini_icon) {
      this.mini_icon = mini_icon;
      return this;
    }

    /**
     * 跳转链接
     */
    public Builder jump_url(String jump_url) {
      this.jump_url = jump_url;
      return this;
    }

    /**
     * 副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * 主题色
     */
    public Builder theme_color(String theme_color) {
      this.theme_color = theme_color;
      return this;
    }

    /**
     * 背景图片
     */
    public Builder background_image(String background_image) {
      this.background_image = background_image;
      return this;
    }

    /**
     * 任务id
     */
    public Builder task_id(String task_id) {
      this.task_id = task_id;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // Rejects null keys or values, then keeps the caller's map itself rather than a copy. Later
      // changes to that map before build(), including decode's putAll, land in the caller's
      // object.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public GameSlipInfo build() {
      // Unknown fields gathered through addUnknownField are passed along; build() performs no
      // further checks.
      return new GameSlipInfo(data_source, task_type, game_id, main_title, mini_icon, jump_url, sub_title, theme_color, background_image, task_id, report_dict, super.buildUnknownFields());
    }
  }

  /**
   * Converts GameSlipInfo to and from the protobuf wire format, and its size and write logic must
   * agree field for field.
   */
  public static final class ProtoAdapter_GameSlipInfo extends ProtoAdapter<GameSlipInfo> {
    private final ProtoAdapter<Map<String, String>> report_dict;

    public ProtoAdapter_GameSlipInfo() {
      // LENGTH_DELIMITED because the message is framed by its byte length when nested.
      super(FieldEncoding.LENGTH_DELIMITED, GameSlipInfo.class);
      // Encodes each map entry as its own tag-11 record holding a string key and a string value.
      report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(GameSlipInfo value) {
      // Mirrors encode() exactly, with the same null checks and the unknown-field size. A mismatch
      // would corrupt the length prefix written for nested messages.
      return (value.data_source != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_source) : 0)
          + (value.task_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_type) : 0)
          + (value.game_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.game_id) : 0)
          + (value.main_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.main_title) : 0)
          + (value.mini_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mini_icon) : 0)
          + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.jump_url) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_title) : 0)
          + (value.theme_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.theme_color) : 0)
          + (value.background_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.background_image) : 0)
          + (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.task_id) : 0)
          + report_dict.encodedSizeWithTag(11, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameSlipInfo value) throws IOException {
      if (value.data_source != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_source);
      if (value.task_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_type);
      if (value.game_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.game_id);
      if (value.main_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.main_title);
      if (value.mini_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mini_icon);
      if (value.jump_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.jump_url);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_title);
      if (value.theme_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.theme_color);
      if (value.background_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.background_image);
      if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.task_id);
      // Writes one record per entry, and an empty map writes nothing.
      report_dict.encodeWithTag(writer, 11, value.report_dict);
      // Unknown fields are written last as raw bytes, exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameSlipInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage token is handed back to endMessage so the reader knows where this
      // message's bytes stop.
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a string tag repeats in the input, the later setter call overwrites the earlier
          // one, so the last value wins.
          case 1: builder.data_source(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.task_type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.game_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.main_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.mini_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.jump_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.theme_color(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.background_image(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry arrives as a separate tag-11 record and is merged in; a key repeated in
          // a later record replaces the earlier value.
          case 11: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Unrecognised tags are read with their own wire encoding and kept, so re-encoding the
            // message preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GameSlipInfo redact(GameSlipInfo value) {
      // No field here is marked for redaction, so the result differs from the input only by its
      // cleared unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
