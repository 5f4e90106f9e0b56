/*
 * Holds one immutable protobuf message of ten tagged fields (two enums, three strings, two
 * booleans, an int32-to-string map and two int64 values) and converts it to and from wire bytes
 * through the Wire runtime. Values are gathered in the mutable Builder and frozen by build() into
 * the message. The nested adapter reads and writes them by tag number, and ADAPTER is the single
 * instance the message hands to its superclass. Any scalar field may be null, meaning absent,
 * while the map is never tested for null. Tags the adapter does not recognise are kept as raw
 * unknown bytes and written back on encode, so a decode-encode round trip keeps them.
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

public final class ToolBtnInfo extends Message<ToolBtnInfo, ToolBtnInfo.Builder> {
  /**
   * Created at class initialization, before any message exists. The constructor passes it to
   * Message, so every instance shares this one adapter.
   */
  public static final ProtoAdapter<ToolBtnInfo> ADAPTER = new ProtoAdapter_ToolBtnInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied in this class. An unset or undecoded field stays
   * null rather than taking these values, so callers must choose the default themselves.
   */
  public static final DetailToolBtnType DEFAULT_BTN_TYPE = DetailToolBtnType.DETAIL_TOOL_BTN_TYPE_HOLDER;

  public static final String DEFAULT_ACTIVE_URL = "";

  public static final String DEFAULT_NO_ACTIVE_URL = "";

  public static final String DEFAULT_TEXT = "";

  public static final Boolean DEFAULT_IS_GRAY = false;

  public static final Boolean DEFAULT_SHOW_COUNT = false;

  public static final DetailToolBtnStyleType DEFAULT_BTN_STYLE_TYPE = DetailToolBtnStyleType.DETAIL_TOOL_BTN_STYLE_TYPE_UNSPECIFIED;

  public static final Long DEFAULT_THRESHOLD_VALUE = 0L;

  public static final Long DEFAULT_COUNT = 0L;

  /**
   * Tags 1 to 10 are the wire field numbers that the adapter writes and matches in decode.
   * Changing one breaks compatibility with bytes already encoded under the old number.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailToolBtnType#ADAPTER"
  )
  public final DetailToolBtnType btn_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String active_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String no_active_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_gray;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean show_count;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.DetailToolBtnStyleType#ADAPTER"
  )
  public final DetailToolBtnStyleType btn_style_type;

  /**
   * Unlike the other fields, the map is used without a null check in equals, hashCode, toString
   * and the adapter, so the stored map must be non-null. The Builder starts it as an empty map.
   */
  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<Integer, String> icon_url_dict;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long threshold_value;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long count;

  /**
   * Convenience form with no unknown fields, for a message built in code rather than decoded.
   */
  public ToolBtnInfo(DetailToolBtnType btn_type, String active_url, String no_active_url, String text,
      Boolean is_gray, Boolean show_count, DetailToolBtnStyleType btn_style_type,
      Map<Integer, String> icon_url_dict, Long threshold_value, Long count) {
    this(btn_type, active_url, no_active_url, text, is_gray, show_count, btn_style_type, icon_url_dict, threshold_value, count, ByteString.EMPTY);
  }

  public ToolBtnInfo(DetailToolBtnType btn_type, String active_url, String no_active_url, String text,
      Boolean is_gray, Boolean show_count, DetailToolBtnStyleType btn_style_type,
      Map<Integer, String> icon_url_dict, Long threshold_value, Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.btn_type = btn_type;
    this.active_url = active_url;
    this.no_active_url = no_active_url;
    this.text = text;
    this.is_gray = is_gray;
    this.show_count = show_count;
    this.btn_style_type = btn_style_type;
    // The map goes through Internal.immutableCopyOf, so the message does not share the caller's
    // map. The other fields are stored as given, null included.
    this.icon_url_dict = Internal.immutableCopyOf("icon_url_dict", icon_url_dict);
    this.threshold_value = threshold_value;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.btn_type = btn_type;
    builder.active_url = active_url;
    builder.no_active_url = no_active_url;
    builder.text = text;
    builder.is_gray = is_gray;
    builder.show_count = show_count;
    builder.btn_style_type = btn_style_type;
    builder.icon_url_dict = Internal.copyOf("icon_url_dict", icon_url_dict);
    builder.threshold_value = threshold_value;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ToolBtnInfo)) return false;
    ToolBtnInfo o = (ToolBtnInfo) other;
    // Unknown fields take part in equality, so two messages with equal known fields but different
    // retained unknown bytes are not equal. Null and a DEFAULT_ value also compare unequal, for
    // example text null versus DEFAULT_TEXT.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(btn_type, o.btn_type)
        && Internal.equals(active_url, o.active_url)
        && Internal.equals(no_active_url, o.no_active_url)
        && Internal.equals(text, o.text)
        && Internal.equals(is_gray, o.is_gray)
        && Internal.equals(show_count, o.show_count)
        && Internal.equals(btn_style_type, o.btn_style_type)
        && icon_url_dict.equals(o.icon_url_dict)
        && Internal.equals(threshold_value, o.threshold_value)
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash works out to exactly 0 is recomputed on every call. Each step is
    // result*37 plus the field's hash, or 0 for null; for example, unknown-field hash u and
    // btn_type hash b give u*37+b after the first step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (btn_type != null ? btn_type.hashCode() : 0);
      result = result * 37 + (active_url != null ? active_url.hashCode() : 0);
      result = result * 37 + (no_active_url != null ? no_active_url.hashCode() : 0);
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (is_gray != null ? is_gray.hashCode() : 0);
      result = result * 37 + (show_count != null ? show_count.hashCode() : 0);
      result = result * 37 + (btn_style_type != null ? btn_style_type.hashCode() : 0);
      result = result * 37 + icon_url_dict.hashCode();
      result = result * 37 + (threshold_value != null ? threshold_value.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends a leading ", name=value", and replace(0, 2, ...) then swaps the
    // first separator for the class prefix. For example, setting only text "Play" gives
    // ToolBtnInfo{text=Play}. With nothing set, the empty builder becomes ToolBtnInfo{} because
    // replace clamps the end index to the length.
    StringBuilder builder = new StringBuilder();
    if (btn_type != null) builder.append(", btn_type=").append(btn_type);
    if (active_url != null) builder.append(", active_url=").append(active_url);
    if (no_active_url != null) builder.append(", no_active_url=").append(no_active_url);
    if (text != null) builder.append(", text=").append(text);
    if (is_gray != null) builder.append(", is_gray=").append(is_gray);
    if (show_count != null) builder.append(", show_count=").append(show_count);
    if (btn_style_type != null) builder.append(", btn_style_type=").append(btn_style_type);
    if (!icon_url_dict.isEmpty()) builder.append(", icon_url_dict=").append(icon_url_dict);
    if (threshold_value != null) builder.append(", threshold_value=").append(threshold_value);
    if (count != null) builder.append(", count=").append(count);
    return builder.replace(0, 2, "ToolBtnInfo{").append('}').toString();
  }

  /**
   * Mutable and unsynchronised; its public fields can be set directly or through the chaining
   * setters. Each build() call constructs a new message from the current values.
   */
  public static final class Builder extends Message.Builder<ToolBtnInfo, Builder> {
    public DetailToolBtnType btn_type;

    public String active_url;

    public String no_active_url;

    public String text;

    public Boolean is_gray;

    public Boolean show_count;

    public DetailToolBtnStyleType btn_style_type;

    public Map<Integer, String> icon_url_dict;

    public Long threshold_value;

    public Long count;

    public Builder() {
      // Starts the map empty so that decode can putAll into it and build() never passes the
      // constructor a null map, unless a caller assigns one to the public field.
      icon_url_dict = Internal.newMutableMap();
    }

    public Builder btn_type(DetailToolBtnType btn_type) {
      this.btn_type = btn_type;
      return this;
    }

    public Builder active_url(String active_url) {
      this.active_url = active_url;
      return this;
    }

    public Builder no_active_url(String no_active_url) {
      this.no_active_url = no_active_url;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder is_gray(Boolean is_gray) {
      this.is_gray = is_gray;
      return this;
    }

    public Builder show_count(Boolean show_count) {
      this.show_count = show_count;
      return this;
    }

    public Builder btn_style_type(DetailToolBtnStyleType btn_style_type) {
      this.btn_style_type = btn_style_type;
      return this;
    }

    public Builder icon_url_dict(Map<Integer, String> icon_url_dict) {
      // Rejects null keys or values up front. The map itself is stored by reference, so caller
      // edits made before build() still reach the message.
      Internal.checkElementsNotNull(icon_url_dict);
      this.icon_url_dict = icon_url_dict;
      return this;
    }

    public Builder threshold_value(Long threshold_value) {
      this.threshold_value = threshold_value;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public ToolBtnInfo build() {
      // Unknown fields collected through addUnknownField or addUnknownFields are folded into one
      // ByteString here.
      return new ToolBtnInfo(btn_type, active_url, no_active_url, text, is_gray, show_count, btn_style_type, icon_url_dict, threshold_value, count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ToolBtnInfo extends ProtoAdapter<ToolBtnInfo> {
    /**
     * Map adapter for the tag-8 entries (int32 key, string value), built once per adapter and
     * shared by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<Integer, String>> icon_url_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

    public ProtoAdapter_ToolBtnInfo() {
      // LENGTH_DELIMITED because a message nested inside another is written as a length-prefixed
      // byte run.
      super(FieldEncoding.LENGTH_DELIMITED, ToolBtnInfo.class);
    }

    @Override
    public int encodedSize(ToolBtnInfo value) {
      // Must mirror encode field for field: a null field adds 0 and is not written, and the
      // retained unknown bytes add their raw size. This keeps the length prefix equal to the bytes
      // actually produced.
      return (value.btn_type != null ? DetailToolBtnType.ADAPTER.encodedSizeWithTag(1, value.btn_type) : 0)
          + (value.active_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.active_url) : 0)
          + (value.no_active_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.no_active_url) : 0)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.text) : 0)
          + (value.is_gray != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_gray) : 0)
          + (value.show_count != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.show_count) : 0)
          + (value.btn_style_type != null ? DetailToolBtnStyleType.ADAPTER.encodedSizeWithTag(7, value.btn_style_type) : 0)
          + icon_url_dict.encodedSizeWithTag(8, value.icon_url_dict)
          + (value.threshold_value != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.threshold_value) : 0)
          + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ToolBtnInfo value) throws IOException {
      if (value.btn_type != null) {
        DetailToolBtnType.ADAPTER.encodeWithTag(writer, 1, value.btn_type);
      }
      if (value.active_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.active_url);
      }
      if (value.no_active_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.no_active_url);
      }
      if (value.text != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.text);
      }
      if (value.is_gray != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_gray);
      }
      if (value.show_count != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.show_count);
      }
      if (value.btn_style_type != null) {
        DetailToolBtnStyleType.ADAPTER.encodeWithTag(writer, 7, value.btn_style_type);
      }
      // Called without a null check. Each map entry is written as its own tag-8 entry, so an empty
      // map writes nothing.
      icon_url_dict.encodeWithTag(writer, 8, value.icon_url_dict);
      if (value.threshold_value != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 9, value.threshold_value);
      }
      if (value.count != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 10, value.count);
      }
      // Unknown fields go last, after all known tags, as raw bytes that already carry their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ToolBtnInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at the
      // end. A repeated tag overwrites the earlier scalar value through the setter.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.btn_type(DetailToolBtnType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as a varint unknown field under
              // its own tag instead of failing. It is written back on re-encode, while btn_type
              // stays null or at its earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.active_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.no_active_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_gray(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.show_count(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: {
            try {
              builder.btn_style_type(DetailToolBtnStyleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Map entries arrive one per tag-8 record and are merged, so a later entry with the same
          // key replaces an earlier one.
          case 8: builder.icon_url_dict.putAll(icon_url_dict.decode(reader)); break;
          case 9: builder.threshold_value(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire encoding and kept, so fields this
            // class does not define survive a round trip.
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
    public ToolBtnInfo redact(ToolBtnInfo value) {
      // Copies every known field unchanged and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
