/*
 * Describes one mark label as an immutable Wire protocol-buffer message: a MarkLabelType kind, an
 * integer position, a main text, and two image URLs, one of them for the selected state. The
 * nested adapter writes present fields under tags 1 to 5, followed by any preserved unknown bytes.
 * Decode reads the fields back through a Builder in whatever order they arrive. The kind travels
 * as its enum number. A number that MarkLabelType does not list is kept as an unknown field rather
 * than lost, so it survives decode and re-encode. MarkLabelList carries these messages in its
 * repeated field.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MarkLabel extends Message<MarkLabel, MarkLabel.Builder> {
  public static final ProtoAdapter<MarkLabel> ADAPTER = new ProtoAdapter_MarkLabel();

  private static final long serialVersionUID = 0L;

  /**
   * The default kind is the constant numbered 0, but decode does not fill it in; like every
   * DEFAULT_ constant here, an absent field stays null.
   */
  public static final MarkLabelType DEFAULT_MARK_LABEL_TYPE = MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT;

  public static final Integer DEFAULT_POSITION = 0;

  public static final String DEFAULT_PRIME_TEXT = "";

  public static final String DEFAULT_MARK_IMAGE_URL = "";

  public static final String DEFAULT_MARK_IMAGE_SELECTED_URL = "";

  /**
   * Encoded through MarkLabelType.ADAPTER, which writes the constant's getValue number as a
   * varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.videolite.android.datamodel.MarkLabelType#ADAPTER"
  )
  public final MarkLabelType mark_label_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String prime_text;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mark_image_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mark_image_selected_url;

  public MarkLabel(MarkLabelType mark_label_type, Integer position, String prime_text, String mark_image_url, String mark_image_selected_url) {
    this(mark_label_type, position, prime_text, mark_image_url, mark_image_selected_url, ByteString.EMPTY);
  }

  /**
   * Every field may be null, which means absent; encode then writes nothing for it.
   */
  public MarkLabel(MarkLabelType mark_label_type, Integer position, String prime_text, String mark_image_url, String mark_image_selected_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mark_label_type = mark_label_type;
    this.position = position;
    this.prime_text = prime_text;
    this.mark_image_url = mark_image_url;
    this.mark_image_selected_url = mark_image_selected_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mark_label_type = mark_label_type;
    builder.position = position;
    builder.prime_text = prime_text;
    builder.mark_image_url = mark_image_url;
    builder.mark_image_selected_url = mark_image_selected_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkLabel)) return false;
    MarkLabel o = (MarkLabel) other;
    // Unknown fields are compared too, so two labels whose kind numbers were both unrecognised are
    // equal only if those raw numbers match byte for byte.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mark_label_type, o.mark_label_type)
        && Internal.equals(position, o.position)
        && Internal.equals(prime_text, o.prime_text)
        && Internal.equals(mark_image_url, o.mark_image_url)
        && Internal.equals(mark_image_selected_url, o.mark_image_selected_url);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not yet computed; each field contributes its hash,
    // or 0 when null, after the running total is multiplied by 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.mark_label_type != null ? this.mark_label_type.hashCode() : 0);
      result = result * 37 + (this.position != null ? this.position.hashCode() : 0);
      result = result * 37 + (this.prime_text != null ? this.prime_text.hashCode() : 0);
      result = result * 37 + (this.mark_image_url != null ? this.mark_image_url.hashCode() : 0);
      result = result * 37 + (this.mark_image_selected_url != null ? this.mark_image_selected_url.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mark_label_type != null) builder.append(", mark_label_type=").append(mark_label_type);
    if (position != null) builder.append(", position=").append(position);
    if (prime_text != null) builder.append(", prime_text=").append(prime_text);
    if (mark_image_url != null) builder.append(", mark_image_url=").append(mark_image_url);
    if (mark_image_selected_url != null) builder.append(", mark_image_selected_url=").append(mark_image_selected_url);
    // With mark_label_type MARK_LABEL_TYPE_IMAGE and position 2, the result is
    // "MarkLabel{mark_label_type=MARK_LABEL_TYPE_IMAGE, position=2}"; with nothing set it is
    // "MarkLabel{}".
    return builder.replace(0, 2, "MarkLabel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MarkLabel, Builder> {
    public MarkLabelType mark_label_type;

    public Integer position;

    public String prime_text;

    public String mark_image_url;

    public String mark_image_selected_url;

    public Builder() {
    }

    /**
     * Each setter stores its value without checks and returns the builder for chaining; passing
     * null clears the field.
     */
    public Builder mark_label_type(MarkLabelType mark_label_type) {
      this.mark_label_type = mark_label_type;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder prime_text(String prime_text) {
      this.prime_text = prime_text;
      return this;
    }

    public Builder mark_image_url(String mark_image_url) {
      this.mark_image_url = mark_image_url;
      return this;
    }

    public Builder mark_image_selected_url(String mark_image_selected_url) {
      this.mark_image_selected_url = mark_image_selected_url;
      return this;
    }

    @Override
    public MarkLabel build() {
      // Unknown fields gathered by decode or newBuilder become part of the built message.
      return new MarkLabel(mark_label_type, position, prime_text, mark_image_url, mark_image_selected_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MarkLabel extends ProtoAdapter<MarkLabel> {
    ProtoAdapter_MarkLabel() {
      // LENGTH_DELIMITED makes each label nested in MarkLabelList a length prefix followed by
      // these fields.
      super(FieldEncoding.LENGTH_DELIMITED, MarkLabel.class);
    }

    @Override
    public int encodedSize(MarkLabel value) {
      // This must match exactly the bytes encode writes, because Wire uses it as the length prefix
      // when a label is nested.
      return (value.mark_label_type != null ? MarkLabelType.ADAPTER.encodedSizeWithTag(1, value.mark_label_type) : 0)
          + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
          + (value.prime_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.prime_text) : 0)
          + (value.mark_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mark_image_url) : 0)
          + (value.mark_image_selected_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mark_image_selected_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkLabel value) throws IOException {
      // Fields are written in tag order, and each null field is skipped.
      if (value.mark_label_type != null) MarkLabelType.ADAPTER.encodeWithTag(writer, 1, value.mark_label_type);
      if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
      if (value.prime_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.prime_text);
      if (value.mark_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mark_image_url);
      if (value.mark_image_selected_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mark_image_selected_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from beginMessage must go back to endMessage after the loop so the reader stops
      // at this message's end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // MarkLabelType.ADAPTER throws EnumConstantNotFoundException when the varint has no
            // matching constant. The catch keeps the number as an unknown VARINT field under tag 1
            // instead of failing the whole decode. For example, a wire value of 9 leaves
            // mark_label_type null and stores 9, which encode then writes back after the known
            // fields.
            try {
              builder.mark_label_type(MarkLabelType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value through the setter, so the last one read
          // wins.
          case 2: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.prime_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mark_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.mark_image_selected_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read raw for its wire type and kept for re-encoding.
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
    public MarkLabel redact(MarkLabel value) {
      // Clearing unknown fields also drops any unrecognised kind number that decode kept under tag
      // 1.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
