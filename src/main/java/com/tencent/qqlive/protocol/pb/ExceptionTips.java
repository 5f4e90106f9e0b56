/*
 * Holds the content of a default-state tip as an immutable protobuf message: a resource URL and
 * type, two text lines with their colours and highlighted suffixes, an optional nested RichButton,
 * a cell height and two flags. Values are set on the Builder, frozen by build(), and turned into
 * bytes and back by ProtoAdapter_ExceptionTips, whose encodedSize, encode and decode must agree on
 * the same tag numbers 1 to 14. A field left null is simply absent on the wire. Tags this class
 * does not know are kept as unknown fields, so a decode followed by an encode carries them
 * through.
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

/**
 * 缺省态提示
 */
public final class ExceptionTips extends Message<ExceptionTips, ExceptionTips.Builder> {
  /**
   * Single adapter instance shared by every ExceptionTips; the constructor hands it to Message,
   * and it is the entry point for encoding, decoding and redacting this type.
   */
  public static final ProtoAdapter<ExceptionTips> ADAPTER = new ProtoAdapter_ExceptionTips();

  private static final long serialVersionUID = 0L;

  /**
   * Per-field defaults; build and decode leave an absent field null rather than filling in these
   * values, so a reader that needs a concrete value has to substitute one itself.
   */
  public static final String DEFAULT_RESOURCE_URL = "";

  public static final Integer DEFAULT_RESOURCE_TYPE = 0;

  public static final String DEFAULT_FIRST_LINE = "";

  public static final String DEFAULT_SECOND_LINE = "";

  public static final String DEFAULT_FIRST_LINE_COLOR = "";

  public static final String DEFAULT_SECOND_LINE_COLOR = "";

  public static final Integer DEFAULT_CELL_HEIGHT = 0;

  public static final Boolean DEFAULT_IS_LOADING = false;

  public static final Boolean DEFAULT_CLICKABLE = false;

  public static final String DEFAULT_FIRST_LINE_SUFFIX_HIGHLIGHT = "";

  public static final String DEFAULT_SECOND_LINE_SUFFIX_HIGHLIGHT = "";

  public static final String DEFAULT_FIRST_LINE_SUFFIX_HIGHLIGHT_COLOR = "";

  public static final String DEFAULT_SECOND_LINE_SUFFIX_HIGHLIGHT_COLOR = "";

  /**
   * 资源url
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_url;

  /**
   * 资源类型
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer resource_type;

  /**
   * 第一行文字
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line;

  /**
   * 第二行文字
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line;

  /**
   * button信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.RichButton#ADAPTER"
  )
  public final RichButton button;

  /**
   * 第一行色值
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line_color;

  /**
   * 第二行色值
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line_color;

  /**
   * 控件高度
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cell_height;

  /**
   * 是否loading
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_loading;

  /**
   * 是否可点击
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean clickable;

  /**
   * 第一行后缀强调文字
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line_suffix_highlight;

  /**
   * 第二行后缀强调文字
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line_suffix_highlight;

  /**
   * 第一行后缀强调文字颜色
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line_suffix_highlight_color;

  /**
   * 第二行后缀强调文字颜色
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line_suffix_highlight_color;

  /**
   * Convenience constructor for messages built in code: it delegates with ByteString.EMPTY, so the
   * result carries no unknown fields.
   */
  public ExceptionTips(String resource_url, Integer resource_type, String first_line,
      String second_line, RichButton button, String first_line_color, String second_line_color,
      Integer cell_height, Boolean is_loading, Boolean clickable,
      String first_line_suffix_highlight, String second_line_suffix_highlight,
      String first_line_suffix_highlight_color, String second_line_suffix_highlight_color) {
    this(resource_url, resource_type, first_line, second_line, button, first_line_color, second_line_color, cell_height, is_loading, clickable, first_line_suffix_highlight, second_line_suffix_highlight, first_line_suffix_highlight_color, second_line_suffix_highlight_color, ByteString.EMPTY);
  }

  public ExceptionTips(String resource_url, Integer resource_type, String first_line,
      String second_line, RichButton button, String first_line_color, String second_line_color,
      Integer cell_height, Boolean is_loading, Boolean clickable,
      String first_line_suffix_highlight, String second_line_suffix_highlight,
      String first_line_suffix_highlight_color, String second_line_suffix_highlight_color,
      ByteString unknownFields) {
    // Passes the adapter and the raw unknown-field bytes to Message, which keeps them for
    // unknownFields(), so encode can write them back after the known fields.
    super(ADAPTER, unknownFields);
    this.resource_url = resource_url;
    this.resource_type = resource_type;
    this.first_line = first_line;
    this.second_line = second_line;
    this.button = button;
    this.first_line_color = first_line_color;
    this.second_line_color = second_line_color;
    this.cell_height = cell_height;
    this.is_loading = is_loading;
    this.clickable = clickable;
    this.first_line_suffix_highlight = first_line_suffix_highlight;
    this.second_line_suffix_highlight = second_line_suffix_highlight;
    this.first_line_suffix_highlight_color = first_line_suffix_highlight_color;
    this.second_line_suffix_highlight_color = second_line_suffix_highlight_color;
  }

  /**
   * Returns a mutable copy for editing: every field and the unknown fields are copied into a fresh
   * Builder, and this instance stays unchanged. The nested button is the same object reference,
   * not a deep copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resource_url = resource_url;
    builder.resource_type = resource_type;
    builder.first_line = first_line;
    builder.second_line = second_line;
    builder.button = button;
    builder.first_line_color = first_line_color;
    builder.second_line_color = second_line_color;
    builder.cell_height = cell_height;
    builder.is_loading = is_loading;
    builder.clickable = clickable;
    builder.first_line_suffix_highlight = first_line_suffix_highlight;
    builder.second_line_suffix_highlight = second_line_suffix_highlight;
    builder.first_line_suffix_highlight_color = first_line_suffix_highlight_color;
    builder.second_line_suffix_highlight_color = second_line_suffix_highlight_color;
    // Without this step, a message edited through its builder would drop any tags it had decoded
    // but does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Fast path for identity; the instanceof check also rejects null and other message types.
    if (other == this) return true;
    if (!(other instanceof ExceptionTips)) return false;
    ExceptionTips o = (ExceptionTips) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unknown bytes are not equal; each known field is then compared pairwise in tag order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_url, o.resource_url)
        && Internal.equals(resource_type, o.resource_type)
        && Internal.equals(first_line, o.first_line)
        && Internal.equals(second_line, o.second_line)
        && Internal.equals(button, o.button)
        && Internal.equals(first_line_color, o.first_line_color)
        && Internal.equals(second_line_color, o.second_line_color)
        && Internal.equals(cell_height, o.cell_height)
        && Internal.equals(is_loading, o.is_loading)
        && Internal.equals(clickable, o.clickable)
        && Internal.equals(first_line_suffix_highlight, o.first_line_suffix_highlight)
        && Internal.equals(second_line_suffix_highlight, o.second_line_suffix_highlight)
        && Internal.equals(first_line_suffix_highlight_color, o.first_line_suffix_highlight_color)
        && Internal.equals(second_line_suffix_highlight_color, o.second_line_suffix_highlight_color);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really works out to 0 is recomputed on each call, which gives the same
    // answer.
    int result = hashCode;
    if (result == 0) {
      // Starts from the unknown-field hash, then folds in each field with the multiplier 37 and
      // uses 0 for a null field. For example, with only resource_type = 3 set and an empty unknown
      // hash h, the result is h*37^14 + 3*37^12.
      result = unknownFields().hashCode();
      result = result * 37 + (resource_url != null ? resource_url.hashCode() : 0);
      result = result * 37 + (resource_type != null ? resource_type.hashCode() : 0);
      result = result * 37 + (first_line != null ? first_line.hashCode() : 0);
      result = result * 37 + (second_line != null ? second_line.hashCode() : 0);
      result = result * 37 + (button != null ? button.hashCode() : 0);
      result = result * 37 + (first_line_color != null ? first_line_color.hashCode() : 0);
      result = result * 37 + (second_line_color != null ? second_line_color.hashCode() : 0);
      result = result * 37 + (cell_height != null ? cell_height.hashCode() : 0);
      result = result * 37 + (is_loading != null ? is_loading.hashCode() : 0);
      result = result * 37 + (clickable != null ? clickable.hashCode() : 0);
      result = result * 37 + (first_line_suffix_highlight != null ? first_line_suffix_highlight.hashCode() : 0);
      result = result * 37 + (second_line_suffix_highlight != null ? second_line_suffix_highlight.hashCode() : 0);
      result = result * 37 + (first_line_suffix_highlight_color != null ? first_line_suffix_highlight_color.hashCode() : 0);
      result = result * 37 + (second_line_suffix_highlight_color != null ? second_line_suffix_highlight_color.hashCode() : 0);
      // Safe to cache because every field is final, so the value cannot change after construction.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field appends ", name=value", so null fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (resource_url != null) builder.append(", resource_url=").append(resource_url);
    if (resource_type != null) builder.append(", resource_type=").append(resource_type);
    if (first_line != null) builder.append(", first_line=").append(first_line);
    if (second_line != null) builder.append(", second_line=").append(second_line);
    if (button != null) builder.append(", button=").append(button);
    if (first_line_color != null) builder.append(", first_line_color=").append(first_line_color);
    if (second_line_color != null) builder.append(", second_line_color=").append(second_line_color);
    if (cell_height != null) builder.append(", cell_height=").append(cell_height);
    if (is_loading != null) builder.append(", is_loading=").append(is_loading);
    if (clickable != null) builder.append(", clickable=").append(clickable);
    if (first_line_suffix_highlight != null) builder.append(", first_line_suffix_highlight=").append(first_line_suffix_highlight);
    if (second_line_suffix_highlight != null) builder.append(", second_line_suffix_highlight=").append(second_line_suffix_highlight);
    if (first_line_suffix_highlight_color != null) builder.append(", first_line_suffix_highlight_color=").append(first_line_suffix_highlight_color);
    if (second_line_suffix_highlight_color != null) builder.append(", second_line_suffix_highlight_color=").append(second_line_suffix_highlight_color);
    // Replaces the leading ", " of the first appended field with the type name. For example, ",
    // resource_type=3" becomes "ExceptionTips{resource_type=3}". When every field is null, the
    // buffer is empty, replace clamps its end to length 0, and the result is "ExceptionTips{}".
    return builder.replace(0, 2, "ExceptionTips{").append('}').toString();
  }

  /**
   * Mutable staging area: the fields are public and each setter returns this for chaining. Nothing
   * is validated, and any field not set stays null in the built message.
   */
  public static final class Builder extends Message.Builder<ExceptionTips, Builder> {
    public String resource_url;

    public Integer resource_type;

    public String first_line;

    public String second_line;

    public RichButton button;

    public String first_line_color;

    public String second_line_color;

    public Integer cell_height;

    public Boolean is_loading;

    public Boolean clickable;

    public String first_line_suffix_highlight;

    public String second_line_suffix_highlight;

    public String first_line_suffix_highlight_color;

    public String second_line_suffix_highlight_color;

    /**
     * An empty builder has all fields null and no unknown fields, which is the starting state
     * decode relies on.
     */
    public Builder() {
    }

    /**
     * 资源url
     */
    public Builder resource_url(String resource_url) {
      this.resource_url = resource_url;
      return this;
    }

    /**
     * 资源类型
     */
    public Builder resource_type(Integer resource_type) {
      this.resource_type = resource_type;
      return this;
    }

    /**
     * 第一行文字
     */
    public Builder first_line(String first_line) {
      this.first_line = first_line;
      return this;
    }

    /**
     * 第二行文字
     */
    public Builder second_line(String second_line) {
      this.second_line = second_line;
      return this;
    }

    /**
     * button信息
     */
    public Builder button(RichButton button) {
      // Stores the reference as given; the built message shares this RichButton object.
      this.button = button;
      return this;
    }

    /**
     * 第一行色值
     */
    public Builder first_line_color(String first_line_color) {
      this.first_line_color = first_line_color;
      return this;
    }

    /**
     * 第二行色值
     */
    public Builder second_line_color(String second_line_color) {
      this.second_line_color = second_line_color;
      return this;
    }

    /**
     * 控件高度
     */
    public Builder cell_height(Integer cell_height) {
      this.cell_height = cell_height;
      return this;
    }

    /**
     * 是否loading
     */
    public Builder is_loading(Boolean is_loading) {
      this.is_loading = is_loading;
      return this;
    }

    /**
     * 是否可点击
     */
    public Builder clickable(Boolean clickable) {
      this.clickable = clickable;
      return this;
    }

    /**
     * 第一行后缀强调文字
     */
    public Builder first_line_suffix_highlight(String first_line_suffix_highlight) {
      this.first_line_suffix_highlight = first_line_suffix_highlight;
      return this;
    }

    /**
     * 第二行后缀强调文字
     */
    public Builder second_line_suffix_highlight(String second_line_suffix_highlight) {
      this.second_line_suffix_highlight = second_line_suffix_highlight;
      return this;
    }

    /**
     * 第一行后缀强调文字颜色
     */
    public Builder first_line_suffix_highlight_color(String first_line_suffix_highlight_color) {
      this.first_line_suffix_highlight_color = first_line_suffix_highlight_color;
      return this;
    }

    /**
     * 第二行后缀强调文字颜色
     */
    public Builder second_line_suffix_highlight_color(String second_line_suffix_highlight_color) {
      this.second_line_suffix_highlight_color = second_line_suffix_highlight_color;
      return this;
    }

    @Override
    public ExceptionTips build() {
      // Creates a new immutable message from the current field values plus the unknown fields
      // collected through addUnknownField; the builder can be changed and built again afterwards.
      return new ExceptionTips(resource_url, resource_type, first_line, second_line, button, first_line_color, second_line_color, cell_height, is_loading, clickable, first_line_suffix_highlight, second_line_suffix_highlight, first_line_suffix_highlight_color, second_line_suffix_highlight_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ExceptionTips extends ProtoAdapter<ExceptionTips> {
    public ProtoAdapter_ExceptionTips() {
      // LENGTH_DELIMITED means that, when this message is nested in another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, ExceptionTips.class);
    }

    @Override
    public int encodedSize(ExceptionTips value) {
      // Must equal the number of bytes encode writes, because a length-delimited parent writes
      // this size as the prefix before the body. Each present field costs its tag plus its
      // payload. For example, resource_type = 3 costs one tag byte and one varint byte, 2 in
      // total, while a negative INT32 takes a 10-byte varint. Unknown fields add their raw byte
      // length.
      return (value.resource_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_url) : 0)
          + (value.resource_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.resource_type) : 0)
          + (value.first_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.first_line) : 0)
          + (value.second_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.second_line) : 0)
          + (value.button != null ? RichButton.ADAPTER.encodedSizeWithTag(5, value.button) : 0)
          + (value.first_line_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.first_line_color) : 0)
          + (value.second_line_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.second_line_color) : 0)
          + (value.cell_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.cell_height) : 0)
          + (value.is_loading != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_loading) : 0)
          + (value.clickable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.clickable) : 0)
          + (value.first_line_suffix_highlight != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.first_line_suffix_highlight) : 0)
          + (value.second_line_suffix_highlight != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.second_line_suffix_highlight) : 0)
          + (value.first_line_suffix_highlight_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.first_line_suffix_highlight_color) : 0)
          + (value.second_line_suffix_highlight_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.second_line_suffix_highlight_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExceptionTips value) throws IOException {
      // Fields are written in ascending tag order, and a null field writes nothing, so an unset
      // field and one that was never sent look the same to a reader.
      if (value.resource_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_url);
      if (value.resource_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resource_type);
      if (value.first_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.first_line);
      if (value.second_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.second_line);
      // The nested button is written through its own adapter under tag 5, prefixed with its
      // encoded size.
      if (value.button != null) RichButton.ADAPTER.encodeWithTag(writer, 5, value.button);
      if (value.first_line_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.first_line_color);
      if (value.second_line_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.second_line_color);
      if (value.cell_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cell_height);
      if (value.is_loading != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_loading);
      if (value.clickable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.clickable);
      if (value.first_line_suffix_highlight != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.first_line_suffix_highlight);
      if (value.second_line_suffix_highlight != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.second_line_suffix_highlight);
      if (value.first_line_suffix_highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.first_line_suffix_highlight_color);
      if (value.second_line_suffix_highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.second_line_suffix_highlight_color);
      // Unknown fields are appended as the raw bytes they were read as, after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExceptionTips decode(ProtoReader reader) throws IOException {
      // Decoded values are gathered on a builder, so the message is created only once the whole
      // input has been read.
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token; it limits nextTag to this
      // message's bytes when the message is nested.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a tag appears more than once, the setter overwrites the earlier value, so the
          // last occurrence wins.
          case 1: builder.resource_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.resource_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.first_line(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.second_line(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag 5 likewise replaces the earlier button instead of merging the two.
          case 5: builder.button(RichButton.ADAPTER.decode(reader)); break;
          case 6: builder.first_line_color(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.second_line_color(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.cell_height(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.is_loading(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.clickable(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.first_line_suffix_highlight(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.second_line_suffix_highlight(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.first_line_suffix_highlight_color(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.second_line_suffix_highlight_color(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored with
          // its tag number. It therefore is not lost, and encode writes it out again.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields that never appeared in the input remain null in the result.
      return builder.build();
    }

    @Override
    public ExceptionTips redact(ExceptionTips value) {
      // Redaction works on a copy, so the input message is untouched.
      Builder builder = value.newBuilder();
      // Only the nested button is passed to its own redact; none of this message's own fields are
      // marked for removal, so they are kept as they are.
      if (builder.button != null) builder.button = RichButton.ADAPTER.redact(builder.button);
      // Unknown fields are dropped, because their content cannot be inspected for what to redact.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
