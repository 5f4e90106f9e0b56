/*
 * Holds five optional settings for a praise interaction, one guide-style enum and four strings, as
 * an immutable Wire protobuf message, and converts it to and from protobuf bytes. Values are set
 * on the nested Builder and frozen by build(). newBuilder() goes the other way, so to change a
 * message you copy it, set values and rebuild. ProtoAdapter_PraiseInteractionInfo, reached through
 * ADAPTER, does the sizing, writing and reading, and its decode fills a Builder field by field.
 * Unrecognised tags, and guide-style numbers with no enum constant, are kept as unknown fields and
 * written back after the known ones, so they survive a decode–encode round trip.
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

public final class PraiseInteractionInfo extends Message<PraiseInteractionInfo, PraiseInteractionInfo.Builder> {
  /**
   * Shared by every instance. The Message superclass receives it in the constructor, and it is the
   * entry point for encoding and decoding this type.
   */
  public static final ProtoAdapter<PraiseInteractionInfo> ADAPTER = new ProtoAdapter_PraiseInteractionInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied in this class: a field that was never set, or is
   * absent on the wire, stays null rather than taking these values.
   */
  public static final PraiseGuideStyle DEFAULT_PRAISE_GUIDE_STYLE = PraiseGuideStyle.PRAISE_GUIDE_STYLE_UNSPECIFIED;

  public static final String DEFAULT_GUIDE_ANIMATE_URL = "";

  public static final String DEFAULT_GUIDE_BUBBLE_TIPS_TEXT = "";

  public static final String DEFAULT_PRAISE_COMPLETE_URL = "";

  public static final String DEFAULT_PRAISE_COMPLETE_TIPS_TEXT = "";

  /**
   * Tags 1 to 5 are each field's identity on the wire. encode, encodedSize and decode repeat the
   * same numbers literally, so changing a tag means changing it in all three and in this
   * annotation.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PraiseInteractionInfo$PraiseGuideStyle#ADAPTER"
  )
  public final PraiseGuideStyle praise_guide_style;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guide_animate_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guide_bubble_tips_text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String praise_complete_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String praise_complete_tips_text;

  public PraiseInteractionInfo(PraiseGuideStyle praise_guide_style, String guide_animate_url,
      String guide_bubble_tips_text, String praise_complete_url,
      String praise_complete_tips_text) {
    this(praise_guide_style, guide_animate_url, guide_bubble_tips_text, praise_complete_url, praise_complete_tips_text, ByteString.EMPTY);
  }

  /**
   * Every instance is built here. unknownFields holds the raw bytes of fields this class does not
   * model, and the shorter constructor passes ByteString.EMPTY.
   */
  public PraiseInteractionInfo(PraiseGuideStyle praise_guide_style, String guide_animate_url,
      String guide_bubble_tips_text, String praise_complete_url,
      String praise_complete_tips_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.praise_guide_style = praise_guide_style;
    this.guide_animate_url = guide_animate_url;
    this.guide_bubble_tips_text = guide_bubble_tips_text;
    this.praise_complete_url = praise_complete_url;
    this.praise_complete_tips_text = praise_complete_tips_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.praise_guide_style = praise_guide_style;
    builder.guide_animate_url = guide_animate_url;
    builder.guide_bubble_tips_text = guide_bubble_tips_text;
    builder.praise_complete_url = praise_complete_url;
    builder.praise_complete_tips_text = praise_complete_tips_text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseInteractionInfo)) return false;
    PraiseInteractionInfo o = (PraiseInteractionInfo) other;
    // Unknown fields take part in equality, so two messages with the same five values but
    // different unrecognised tags compare unequal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(praise_guide_style, o.praise_guide_style)
        && Internal.equals(guide_animate_url, o.guide_animate_url)
        && Internal.equals(guide_bubble_tips_text, o.guide_bubble_tips_text)
        && Internal.equals(praise_complete_url, o.praise_complete_url)
        && Internal.equals(praise_complete_tips_text, o.praise_complete_tips_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, with zero meaning not yet
    // computed. A message whose hash really comes out as 0 therefore recomputes it on every call.
    // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so the
    // field order here fixes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (praise_guide_style != null ? praise_guide_style.hashCode() : 0);
      result = result * 37 + (guide_animate_url != null ? guide_animate_url.hashCode() : 0);
      result = result * 37 + (guide_bubble_tips_text != null ? guide_bubble_tips_text.hashCode() : 0);
      result = result * 37 + (praise_complete_url != null ? praise_complete_url.hashCode() : 0);
      result = result * 37 + (praise_complete_tips_text != null ? praise_complete_tips_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (praise_guide_style != null) builder.append(", praise_guide_style=").append(praise_guide_style);
    if (guide_animate_url != null) builder.append(", guide_animate_url=").append(guide_animate_url);
    if (guide_bubble_tips_text != null) builder.append(", guide_bubble_tips_text=").append(guide_bubble_tips_text);
    if (praise_complete_url != null) builder.append(", praise_complete_url=").append(praise_complete_url);
    if (praise_complete_tips_text != null) builder.append(", praise_complete_tips_text=").append(praise_complete_tips_text);
    // Each non-null field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the class name. With all fields null the builder is empty, replace clamps its
    // end to length 0, and the result is "PraiseInteractionInfo{}".
    return builder.replace(0, 2, "PraiseInteractionInfo{").append('}').toString();
  }

  /**
   * Guide-style numbers 0 to 2 as sent on the wire. fromValue returns null for any other number,
   * which makes the enum adapter throw EnumConstantNotFoundException during decode.
   */
  public enum PraiseGuideStyle implements WireEnum {
    PRAISE_GUIDE_STYLE_UNSPECIFIED(0),

    PRAISE_GUIDE_STYLE_SINGLE_BUBBLE(1),

    PRAISE_GUIDE_STYLE_BUBBLE_ANIMATE(2);

    /**
     * Writes getValue() as a varint under the field's tag.
     */
    public static final ProtoAdapter<PraiseGuideStyle> ADAPTER = ProtoAdapter.newEnumAdapter(PraiseGuideStyle.class);

    private final int value;

    PraiseGuideStyle(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static PraiseGuideStyle fromValue(int value) {
      switch (value) {
        case 0: return PRAISE_GUIDE_STYLE_UNSPECIFIED;
        case 1: return PRAISE_GUIDE_STYLE_SINGLE_BUBBLE;
        case 2: return PRAISE_GUIDE_STYLE_BUBBLE_ANIMATE;
        default: return null;
      }
    }
  }

  /**
   * Mutable staging area. The public fields and chained setters may be set in any order and more
   * than once, and the last value wins. build() does no validation, so any unset field becomes
   * null in the message.
   */
  public static final class Builder extends Message.Builder<PraiseInteractionInfo, Builder> {
    public PraiseGuideStyle praise_guide_style;

    public String guide_animate_url;

    public String guide_bubble_tips_text;

    public String praise_complete_url;

    public String praise_complete_tips_text;

    public Builder() {
    }

    public Builder praise_guide_style(PraiseGuideStyle praise_guide_style) {
      this.praise_guide_style = praise_guide_style;
      return this;
    }

    public Builder guide_animate_url(String guide_animate_url) {
      this.guide_animate_url = guide_animate_url;
      return this;
    }

    public Builder guide_bubble_tips_text(String guide_bubble_tips_text) {
      this.guide_bubble_tips_text = guide_bubble_tips_text;
      return this;
    }

    public Builder praise_complete_url(String praise_complete_url) {
      this.praise_complete_url = praise_complete_url;
      return this;
    }

    public Builder praise_complete_tips_text(String praise_complete_tips_text) {
      this.praise_complete_tips_text = praise_complete_tips_text;
      return this;
    }

    @Override
    public PraiseInteractionInfo build() {
      // buildUnknownFields() collects whatever was stored through addUnknownField or
      // addUnknownFields, including bytes copied by newBuilder and unmatched tags from decode.
      return new PraiseInteractionInfo(praise_guide_style, guide_animate_url, guide_bubble_tips_text, praise_complete_url, praise_complete_tips_text, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PraiseInteractionInfo extends ProtoAdapter<PraiseInteractionInfo> {
    public ProtoAdapter_PraiseInteractionInfo() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PraiseInteractionInfo.class);
    }

    @Override
    public int encodedSize(PraiseInteractionInfo value) {
      // Must match exactly the bytes encode writes: the same null checks and tags, plus the raw
      // unknown bytes. Only null is skipped, so an empty string still costs a key byte and a
      // zero-length byte. For example, guide_animate_url = "" adds 2 bytes.
      int size = value.unknownFields().size();
      if (value.praise_guide_style != null) size += PraiseGuideStyle.ADAPTER.encodedSizeWithTag(1, value.praise_guide_style);
      if (value.guide_animate_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.guide_animate_url);
      if (value.guide_bubble_tips_text != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.guide_bubble_tips_text);
      if (value.praise_complete_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.praise_complete_url);
      if (value.praise_complete_tips_text != null) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.praise_complete_tips_text);
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PraiseInteractionInfo value) throws IOException {
      // Known fields are written in tag order and the saved unknown bytes follow as they are, so
      // in the output unknown fields always come after known ones, wherever they first appeared.
      if (value.praise_guide_style != null) PraiseGuideStyle.ADAPTER.encodeWithTag(writer, 1, value.praise_guide_style);
      if (value.guide_animate_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.guide_animate_url);
      if (value.guide_bubble_tips_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guide_bubble_tips_text);
      if (value.praise_complete_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.praise_complete_url);
      if (value.praise_complete_tips_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.praise_complete_tips_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseInteractionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's fields. nextTag returns -1 at the end
      // of this message's bytes rather than the end of the whole stream, so nested decoding stops
      // in the right place.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.praise_guide_style(PraiseGuideStyle.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A guide-style number with no constant, such as 3, throws and is kept instead as an
              // unknown varint under tag 1. praise_guide_style then keeps whatever it held before,
              // which is null if tag 1 had not been seen.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value through the setter, so the last occurrence
          // wins.
          case 2: builder.guide_animate_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.guide_bubble_tips_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.praise_complete_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.praise_complete_tips_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read as a raw value according to its wire type and stored, so
            // re-encoding writes it back.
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
    public PraiseInteractionInfo redact(PraiseInteractionInfo value) {
      // Keeps all five known fields and drops only the unknown bytes, since no field here is
      // marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
