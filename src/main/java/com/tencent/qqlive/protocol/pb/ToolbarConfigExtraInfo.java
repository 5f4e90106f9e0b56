/*
 * Holds an immutable protobuf message with two optional booleans, tags 1 and 2, and converts it to
 * and from wire bytes through the Wire runtime. A Builder collects the values and build() makes
 * the message. The nested adapter, shared through ADAPTER, sizes, writes and reads the fields by
 * tag. A null field means absent and is skipped when encoding. Tags other than 1 and 2 are kept as
 * unknown bytes and written back after the known fields.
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

public final class ToolbarConfigExtraInfo extends Message<ToolbarConfigExtraInfo, ToolbarConfigExtraInfo.Builder> {
  public static final ProtoAdapter<ToolbarConfigExtraInfo> ADAPTER = new ProtoAdapter_ToolbarConfigExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied in this class. An absent field stays null, so DEFAULT_IS_SUSPEND_BOTTOM and null
   * are different states, including in equals.
   */
  public static final Boolean DEFAULT_IS_SUSPEND_BOTTOM = false;

  public static final Boolean DEFAULT_IS_REFRESH_WITH_VID = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_suspend_bottom;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_refresh_with_vid;

  /**
   * Carries no unknown fields, for messages made in code.
   */
  public ToolbarConfigExtraInfo(Boolean is_suspend_bottom, Boolean is_refresh_with_vid) {
    this(is_suspend_bottom, is_refresh_with_vid, ByteString.EMPTY);
  }

  public ToolbarConfigExtraInfo(Boolean is_suspend_bottom, Boolean is_refresh_with_vid,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_suspend_bottom = is_suspend_bottom;
    this.is_refresh_with_vid = is_refresh_with_vid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_suspend_bottom = is_suspend_bottom;
    builder.is_refresh_with_vid = is_refresh_with_vid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ToolbarConfigExtraInfo)) return false;
    ToolbarConfigExtraInfo o = (ToolbarConfigExtraInfo) other;
    // Retained unknown bytes count toward equality, so a decoded message with extra tags differs
    // from one built with the same two booleans.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_suspend_bottom, o.is_suspend_bottom)
        && Internal.equals(is_refresh_with_vid, o.is_refresh_with_vid);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. With unknown-field
    // hash u and boolean hashes a and b, the result is (u*37+a)*37+b, and a null boolean
    // contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_suspend_bottom != null ? is_suspend_bottom.hashCode() : 0);
      result = result * 37 + (is_refresh_with_vid != null ? is_refresh_with_vid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds ", name=value", and the first two characters are replaced by the
    // prefix. For example, only is_refresh_with_vid true gives
    // ToolbarConfigExtraInfo{is_refresh_with_vid=true}; with both fields null the result is
    // ToolbarConfigExtraInfo{}.
    StringBuilder builder = new StringBuilder();
    if (is_suspend_bottom != null) builder.append(", is_suspend_bottom=").append(is_suspend_bottom);
    if (is_refresh_with_vid != null) builder.append(", is_refresh_with_vid=").append(is_refresh_with_vid);
    return builder.replace(0, 2, "ToolbarConfigExtraInfo{").append('}').toString();
  }

  /**
   * Mutable and unsynchronised, with public fields. Each build() constructs a new message from
   * their current values.
   */
  public static final class Builder extends Message.Builder<ToolbarConfigExtraInfo, Builder> {
    public Boolean is_suspend_bottom;

    public Boolean is_refresh_with_vid;

    public Builder() {
    }

    public Builder is_suspend_bottom(Boolean is_suspend_bottom) {
      this.is_suspend_bottom = is_suspend_bottom;
      return this;
    }

    public Builder is_refresh_with_vid(Boolean is_refresh_with_vid) {
      this.is_refresh_with_vid = is_refresh_with_vid;
      return this;
    }

    @Override
    public ToolbarConfigExtraInfo build() {
      return new ToolbarConfigExtraInfo(is_suspend_bottom, is_refresh_with_vid, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ToolbarConfigExtraInfo extends ProtoAdapter<ToolbarConfigExtraInfo> {
    public ProtoAdapter_ToolbarConfigExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ToolbarConfigExtraInfo.class);
    }

    @Override
    public int encodedSize(ToolbarConfigExtraInfo value) {
      // Has to agree with encode: the same null checks and tags, plus the raw size of the unknown
      // bytes.
      return (value.is_suspend_bottom != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_suspend_bottom) : 0)
          + (value.is_refresh_with_vid != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_refresh_with_vid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ToolbarConfigExtraInfo value) throws IOException {
      if (value.is_suspend_bottom != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_suspend_bottom);
      }
      if (value.is_refresh_with_vid != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_refresh_with_vid);
      }
      // Unknown bytes are written last and unchanged, after tags 1 and 2.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ToolbarConfigExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Reads tags until nextTag returns -1, and a repeated tag 1 or 2 overwrites the earlier
      // value. The token from beginMessage must be passed back to endMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_suspend_bottom(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.is_refresh_with_vid(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw according to their wire encoding and kept for
            // re-encoding.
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
    public ToolbarConfigExtraInfo redact(ToolbarConfigExtraInfo value) {
      // Keeps both booleans and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
