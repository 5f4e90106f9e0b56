/*
 * Holds the optional action bar colours, background alpha and short title colour as an immutable
 * protobuf message built on the Wire runtime. Decoding reads tags 1 to 5 into a mutable Builder,
 * keeps any other tag as an unknown field, and calls build() to produce the final message.
 * newBuilder() copies a message back into a Builder so that changed copies can be made. Encoding
 * writes each non-null field in tag order and then the saved unknown bytes, so fields this class
 * does not know about are still sent on.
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
 * Optional colour strings and background alpha for the action bar. They are stored as given with
 * no format check, and unset ones stay null.
 */
public final class AdThemeUIConfig extends Message<AdThemeUIConfig, AdThemeUIConfig.Builder> {
  /**
   * Created when the class loads and passed to every instance through the superclass constructor,
   * so Message can encode and serialize using this adapter.
   */
  public static final ProtoAdapter<AdThemeUIConfig> ADAPTER = new ProtoAdapter_AdThemeUIConfig();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTION_BAR_TITLE_COLOR = "";

  public static final String DEFAULT_ACTION_BAR_SUBTITLE_COLOR = "";

  public static final String DEFAULT_ACTION_BAR_BACKGROUND_COLOR = "";

  /**
   * Each tag number is the field's identity on the wire. Changing a tag makes already encoded data
   * decode into the wrong field or into the unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_bar_title_color;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_bar_subTitle_color;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_bar_background_color;

  /**
   * Boxed so that null can mean absent. No range check is done, so any float that is decoded or
   * set is kept as it is.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float action_bar_background_alpha;

  /**
   * Only the six-argument constructor and the Builder can set this field. The shorter constructors
   * leave it null.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_bar_short_title_color;

  /**
   * Sets no unknown fields and leaves alpha and short title colour null.
   */
  public AdThemeUIConfig(String action_bar_title_color, String action_bar_subTitle_color, String action_bar_background_color) {
    this(action_bar_title_color, action_bar_subTitle_color, action_bar_background_color, ByteString.EMPTY);
  }

  public AdThemeUIConfig(String action_bar_title_color, String action_bar_subTitle_color, String action_bar_background_color, ByteString unknownFields) {
    // Passes null for the two fields added at tags 4 and 5.
    this(action_bar_title_color, action_bar_subTitle_color, action_bar_background_color, null, null, unknownFields);
  }

  public AdThemeUIConfig(String action_bar_title_color, String action_bar_subTitle_color, String action_bar_background_color, Float action_bar_background_alpha, String action_bar_short_title_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action_bar_title_color = action_bar_title_color;
    this.action_bar_subTitle_color = action_bar_subTitle_color;
    this.action_bar_background_color = action_bar_background_color;
    this.action_bar_background_alpha = action_bar_background_alpha;
    this.action_bar_short_title_color = action_bar_short_title_color;
  }

  /**
   * Copies all five fields and the unknown fields, so newBuilder().build() gives a message equal
   * to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action_bar_title_color = action_bar_title_color;
    builder.action_bar_subTitle_color = action_bar_subTitle_color;
    builder.action_bar_background_color = action_bar_background_color;
    builder.action_bar_background_alpha = action_bar_background_alpha;
    builder.action_bar_short_title_color = action_bar_short_title_color;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdThemeUIConfig)) return false;
    AdThemeUIConfig o = (AdThemeUIConfig) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action_bar_title_color, o.action_bar_title_color)
        && Internal.equals(action_bar_subTitle_color, o.action_bar_subTitle_color)
        && Internal.equals(action_bar_background_color, o.action_bar_background_color)
        && Internal.equals(action_bar_background_alpha, o.action_bar_background_alpha)
        && Internal.equals(action_bar_short_title_color, o.action_bar_short_title_color);
  }

  @Override
  public int hashCode() {
    // The superclass field hashCode caches the result, and 0 means it has not been computed yet. A
    // result that really is 0 is simply computed again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 when the field is null, so the
      // order of the fields changes the result.
      result = result * 37 + (action_bar_title_color != null ? action_bar_title_color.hashCode() : 0);
      result = result * 37 + (action_bar_subTitle_color != null ? action_bar_subTitle_color.hashCode() : 0);
      result = result * 37 + (action_bar_background_color != null ? action_bar_background_color.hashCode() : 0);
      result = result * 37 + (action_bar_background_alpha != null ? action_bar_background_alpha.hashCode() : 0);
      result = result * 37 + (action_bar_short_title_color != null ? action_bar_short_title_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is added with a leading ", ", and null fields are left out completely.
    StringBuilder builder = new StringBuilder();
    if (action_bar_title_color != null) builder.append(", action_bar_title_color=").append(action_bar_title_color);
    if (action_bar_subTitle_color != null) builder.append(", action_bar_subTitle_color=").append(action_bar_subTitle_color);
    if (action_bar_background_color != null) builder.append(", action_bar_background_color=").append(action_bar_background_color);
    if (action_bar_background_alpha != null) builder.append(", action_bar_background_alpha=").append(action_bar_background_alpha);
    if (action_bar_short_title_color != null) builder.append(", action_bar_short_title_color=").append(action_bar_short_title_color);
    // Replaces the first ", " with the class prefix. With only alpha set to 0.5, the text is
    // "AdThemeUIConfig{action_bar_background_alpha=0.5}". With every field null, the buffer is
    // empty, the replace range shrinks to the empty length, and the text is "AdThemeUIConfig{}".
    return builder.replace(0, 2, "AdThemeUIConfig{").append('}').toString();
  }

  /**
   * A mutable holder whose public fields can be set directly or through the chained setters. No
   * value is checked.
   */
  public static final class Builder extends Message.Builder<AdThemeUIConfig, Builder> {
    public String action_bar_title_color;

    public String action_bar_subTitle_color;

    public String action_bar_background_color;

    public Float action_bar_background_alpha;

    public String action_bar_short_title_color;

    public Builder() {
    }

    public Builder action_bar_title_color(String action_bar_title_color) {
      this.action_bar_title_color = action_bar_title_color;
      return this;
    }

    public Builder action_bar_subTitle_color(String action_bar_subTitle_color) {
      this.action_bar_subTitle_color = action_bar_subTitle_color;
      return this;
    }

    public Builder action_bar_background_color(String action_bar_background_color) {
      this.action_bar_background_color = action_bar_background_color;
      return this;
    }

    public Builder action_bar_background_alpha(Float action_bar_background_alpha) {
      this.action_bar_background_alpha = action_bar_background_alpha;
      return this;
    }

    public Builder action_bar_short_title_color(String action_bar_short_title_color) {
      this.action_bar_short_title_color = action_bar_short_title_color;
      return this;
    }

    /**
     * Unknown fields added during decoding come in through buildUnknownFields().
     */
    @Override
    public AdThemeUIConfig build() {
      return new AdThemeUIConfig(action_bar_title_color, action_bar_subTitle_color, action_bar_background_color, action_bar_background_alpha, action_bar_short_title_color, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdThemeUIConfig extends ProtoAdapter<AdThemeUIConfig> {
    public ProtoAdapter_AdThemeUIConfig() {
      // LENGTH_DELIMITED because an embedded message is written as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, AdThemeUIConfig.class);
    }

    @Override
    public int encodedSize(AdThemeUIConfig value) {
      // Must agree byte for byte with encode, so it uses the same null checks and adds the raw
      // size of the unknown fields.
      int size = 0;
      size += value.action_bar_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.action_bar_title_color) : 0;
      size += value.action_bar_subTitle_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.action_bar_subTitle_color) : 0;
      size += value.action_bar_background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_bar_background_color) : 0;
      size += value.action_bar_background_alpha != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.action_bar_background_alpha) : 0;
      size += value.action_bar_short_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_bar_short_title_color) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, AdThemeUIConfig value) throws IOException {
      // A null field is skipped, so it is absent on the wire rather than written as a default
      // value.
      if (value.action_bar_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.action_bar_title_color);
      if (value.action_bar_subTitle_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.action_bar_subTitle_color);
      if (value.action_bar_background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_bar_background_color);
      if (value.action_bar_background_alpha != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.action_bar_background_alpha);
      if (value.action_bar_short_title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_bar_short_title_color);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdThemeUIConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token links this message's bounds to endMessage, which lets nested messages decode
      // inside their parent's length.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes for this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter keeps the last value decoded.
          case 1: builder.action_bar_title_color(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.action_bar_subTitle_color(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action_bar_background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.action_bar_background_alpha(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.action_bar_short_title_color(ProtoAdapter.STRING.decode(reader)); break;
          // An unknown tag is read by its wire encoding and stored so that re-encoding writes it
          // out again unchanged.
          default: {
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
    public AdThemeUIConfig redact(AdThemeUIConfig value) {
      // Redaction here only strips unknown fields. No field is marked redacted, so all of them
      // are kept.
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped. The five known fields go into the new message as they
      // were.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
