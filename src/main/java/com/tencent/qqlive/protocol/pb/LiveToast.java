/*
 * Defines an immutable Wire protocol-buffer message for a toast with six optional fields, a nested
 * enum for its screen position, a mutable Builder, and the adapter that serializes it. Decoding
 * reads tagged fields into a Builder and then calls build. Encoding writes each non-null field
 * with its tag, followed by any retained unknown bytes, and encodedSize must add up the same
 * pieces. newBuilder copies a message back into a Builder, and redact uses that copy. Equality and
 * hashing cover all six fields together with the unknown bytes.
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

/**
 *  toast
 */
public final class LiveToast extends Message<LiveToast, LiveToast.Builder> {
  /**
   * This is the adapter passed to the superclass constructor, and it is the one other messages use
   * to embed a toast.
   */
  public static final ProtoAdapter<LiveToast> ADAPTER = new ProtoAdapter_LiveToast();

  private static final long serialVersionUID = 0L;

  /**
   * The default constants are exposed, but nothing here applies them, so an unset field stays null
   * rather than taking these values.
   */
  public static final String DEFAULT_TITLE = "";

  public static final Long DEFAULT_DISPLAY_TIME = 0L;

  public static final LiveTipsType DEFAULT_TYPE = LiveTipsType.LIVE_TIPS_TYPE_UNSPECIFIED;

  public static final String DEFAULT_RESOURCE_URL = "";

  public static final LiveToastPositionType DEFAULT_POSITION_TYPE = LiveToastPositionType.LIVE_TOAST_TYPE_UNSPECIFIED;

  /**
   * 标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 显示时长
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long display_time;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.LiveTipsType#ADAPTER"
  )
  public final LiveTipsType type;

  /**
   * 资源url
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_url;

  /**
   * Field 5 is decoded with the nested enum's adapter, and a number outside 0–3 is kept as an
   * unknown field instead of being set here.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.LiveToast$LiveToastPositionType#ADAPTER"
  )
  public final LiveToastPositionType position_type;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.LiveReportInfo#ADAPTER"
  )
  public final LiveReportInfo report_info;

  public LiveToast(String title, Long display_time, LiveTipsType type, String resource_url,
      LiveToastPositionType position_type, LiveReportInfo report_info) {
    // This constructor supplies empty unknown fields, so such an instance encodes only its known
    // fields.
    this(title, display_time, type, resource_url, position_type, report_info, ByteString.EMPTY);
  }

  public LiveToast(String title, Long display_time, LiveTipsType type, String resource_url,
      LiveToastPositionType position_type, LiveReportInfo report_info, ByteString unknownFields) {
    // Passing ADAPTER ties the base Message's serialization to ProtoAdapter_LiveToast.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.display_time = display_time;
    this.type = type;
    this.resource_url = resource_url;
    this.position_type = position_type;
    this.report_info = report_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.display_time = display_time;
    builder.type = type;
    builder.resource_url = resource_url;
    builder.position_type = position_type;
    builder.report_info = report_info;
    // Carrying the unknown fields over lets a rebuilt message still re-encode tags this class does
    // not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveToast)) return false;
    LiveToast o = (LiveToast) other;
    // Unknown fields take part in equality, so two toasts with the same six values but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(display_time, o.display_time)
        && Internal.equals(type, o.type)
        && Internal.equals(resource_url, o.resource_url)
        && Internal.equals(position_type, o.position_type)
        && Internal.equals(report_info, o.report_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and zero means not yet computed. A
    // message whose real hash is zero is recomputed on each call but gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, with a null field
      // counting as 0. The field order therefore changes the result.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (display_time != null ? display_time.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (resource_url != null ? resource_url.hashCode() : 0);
      result = result * 37 + (position_type != null ? position_type.hashCode() : 0);
      result = result * 37 + (report_info != null ? report_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (display_time != null) builder.append(", display_time=").append(display_time);
    if (type != null) builder.append(", type=").append(type);
    if (resource_url != null) builder.append(", resource_url=").append(resource_url);
    if (position_type != null) builder.append(", position_type=").append(position_type);
    if (report_info != null) builder.append(", report_info=").append(report_info);
    // Each present field was appended as ", name=value", and replacing the first two characters
    // swaps the leading ", " for "LiveToast{". For example, title "Hi" and display_time 3 give
    // "LiveToast{title=Hi, display_time=3}", and with no fields set the result is "LiveToast{}".
    return builder.replace(0, 2, "LiveToast{").append('}').toString();
  }

  /**
   * This enum gives the position of a toast on screen, and its numbers 0–3 are what field 5
   * carries on the wire.
   */
  public enum LiveToastPositionType implements WireEnum {
    LIVE_TOAST_TYPE_UNSPECIFIED(0),

    LIVE_TOAST_TYPE_TOP(1),

    LIVE_TOAST_TYPE_CENTER(2),

    LIVE_TOAST_TYPE_BOTTOM(3);

    /**
     * The adapter throws EnumConstantNotFoundException when it reads a number with no constant,
     * and decode catches that exception.
     */
    public static final ProtoAdapter<LiveToastPositionType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveToastPositionType.class);

    private final int value;

    LiveToastPositionType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * fromValue maps a wire number back to its constant and returns null for any number other than
     * 0–3.
     */
    public static LiveToastPositionType fromValue(int value) {
      switch (value) {
        case 0: return LIVE_TOAST_TYPE_UNSPECIFIED;
        case 1: return LIVE_TOAST_TYPE_TOP;
        case 2: return LIVE_TOAST_TYPE_CENTER;
        case 3: return LIVE_TOAST_TYPE_BOTTOM;
        default: return null;
      }
    }
  }

  /**
   * The Builder is a mutable, unchecked holder whose fields can be set directly or through the
   * chaining setters. build does no validation, so any field may be null.
   */
  public static final class Builder extends Message.Builder<LiveToast, Builder> {
    public String title;

    public Long display_time;

    public LiveTipsType type;

    public String resource_url;

    public LiveToastPositionType position_type;

    public LiveReportInfo report_info;

    public Builder() {
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 显示时长
     */
    public Builder display_time(Long display_time) {
      this.display_time = display_time;
      return this;
    }

    public Builder type(LiveTipsType type) {
      this.type = type;
      return this;
    }

    /**
     * 资源url
     */
    public Builder resource_url(String resource_url) {
      this.resource_url = resource_url;
      return this;
    }

    public Builder position_type(LiveToastPositionType position_type) {
      this.position_type = position_type;
      return this;
    }

    public Builder report_info(LiveReportInfo report_info) {
      this.report_info = report_info;
      return this;
    }

    @Override
    public LiveToast build() {
      // buildUnknownFields gathers the fields added through addUnknownField during decoding or
      // copied in by newBuilder.
      return new LiveToast(title, display_time, type, resource_url, position_type, report_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveToast extends ProtoAdapter<LiveToast> {
    public ProtoAdapter_LiveToast() {
      // The encoding is LENGTH_DELIMITED because an embedded LiveToast is written as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LiveToast.class);
    }

    @Override
    public int encodedSize(LiveToast value) {
      // The size must count exactly what encode writes, which is each non-null field with its tag
      // plus the raw unknown bytes. Otherwise the length prefix written by an enclosing message
      // would not match its contents.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.display_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.display_time) : 0)
          + (value.type != null ? LiveTipsType.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
          + (value.resource_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.resource_url) : 0)
          + (value.position_type != null ? LiveToastPositionType.ADAPTER.encodedSizeWithTag(5, value.position_type) : 0)
          + (value.report_info != null ? LiveReportInfo.ADAPTER.encodedSizeWithTag(6, value.report_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveToast value) throws IOException {
      // Fields are written in tag order 1 through 6, null fields are skipped entirely, and the
      // retained unknown bytes come last.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.display_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.display_time);
      if (value.type != null) LiveTipsType.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (value.resource_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.resource_url);
      if (value.position_type != null) LiveToastPositionType.ADAPTER.encodeWithTag(writer, 5, value.position_type);
      if (value.report_info != null) LiveReportInfo.ADAPTER.encodeWithTag(writer, 6, value.report_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveToast decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at its end
      // instead of reading on into the parent.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.display_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: {
            try {
              builder.type(LiveTipsType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no LiveTipsType constant is stored as a varint unknown field under
              // tag 3, so it survives re-encoding instead of being lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.resource_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.position_type(LiveToastPositionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.report_info(LiveReportInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags outside 1–6 are read in their own wire encoding and stored raw, and encode
            // later writes them back unchanged.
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
    public LiveToast redact(LiveToast value) {
      // Redaction starts from a full copy of the message. Only report_info gets its own redaction,
      // the other fields are kept as they are, and every unknown field is dropped.
      Builder builder = value.newBuilder();
      if (builder.report_info != null) builder.report_info = LiveReportInfo.ADAPTER.redact(builder.report_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
