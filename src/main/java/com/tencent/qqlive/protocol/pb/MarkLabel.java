/*
 * Immutable protobuf message holding a label type, a position, three strings and an ExtraData,
 * together with its Builder and its binary ADAPTER. Callers fill a Builder and call build().
 * ADAPTER's encode writes each non-null field under its tag, and decode reads tags back into a
 * fresh Builder. Any field may be null, and null fields are skipped when sizing and encoding. Tags
 * not declared here are kept as unknown bytes, so a decode followed by an encode preserves them.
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

public final class MarkLabel extends Message<MarkLabel, MarkLabel.Builder> {
  public static final ProtoAdapter<MarkLabel> ADAPTER = new ProtoAdapter_MarkLabel();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode applies these defaults: a field that was never set, or is absent
   * from the input, stays null.
   */
  public static final MarkLabelType DEFAULT_MARK_LABEL_TYPE = MarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT;

  public static final Integer DEFAULT_POSITION = 0;

  public static final String DEFAULT_PRIME_TEXT = "";

  public static final String DEFAULT_MARK_IMAGE_URL = "";

  public static final String DEFAULT_MARK_IMAGE_SELECTED_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.MarkLabelType#ADAPTER"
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

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public MarkLabel(MarkLabelType mark_label_type, Integer position, String prime_text,
      String mark_image_url, String mark_image_selected_url, ExtraData extra_data) {
    this(mark_label_type, position, prime_text, mark_image_url, mark_image_selected_url, extra_data, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are kept with the message so that encode can write them back
   * unchanged.
   */
  public MarkLabel(MarkLabelType mark_label_type, Integer position, String prime_text,
      String mark_image_url, String mark_image_selected_url, ExtraData extra_data,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mark_label_type = mark_label_type;
    this.position = position;
    this.prime_text = prime_text;
    this.mark_image_url = mark_image_url;
    this.mark_image_selected_url = mark_image_selected_url;
    this.extra_data = extra_data;
  }

  /**
   * Copies every field and the unknown bytes into a new Builder, so editing that builder and
   * calling build() yields a separate message and leaves this one untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mark_label_type = mark_label_type;
    builder.position = position;
    builder.prime_text = prime_text;
    builder.mark_image_url = mark_image_url;
    builder.mark_image_selected_url = mark_image_selected_url;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes take part in equality, so two messages with identical known fields but different
   * extra tags in their input compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkLabel)) return false;
    MarkLabel o = (MarkLabel) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mark_label_type, o.mark_label_type)
        && Internal.equals(position, o.position)
        && Internal.equals(prime_text, o.prime_text)
        && Internal.equals(mark_image_url, o.mark_image_url)
        && Internal.equals(mark_image_selected_url, o.mark_image_selected_url)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache and starts at 0. A computed hash that happens to be 0 is
    // never stored, so it is recomputed on every call. Each step multiplies by 37 and adds the
    // field's hash, with a null field adding 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mark_label_type != null ? mark_label_type.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (prime_text != null ? prime_text.hashCode() : 0);
      result = result * 37 + (mark_image_url != null ? mark_image_url.hashCode() : 0);
      result = result * 37 + (mark_image_selected_url != null ? mark_image_selected_url.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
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
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Every present field appends a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the prefix. With only position=3 set, this gives "MarkLabel{position=3}"; with every field
    // null, the empty buffer becomes "MarkLabel{}".
    return builder.replace(0, 2, "MarkLabel{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters. build() does no validation, so any
   * field may be left null.
   */
  public static final class Builder extends Message.Builder<MarkLabel, Builder> {
    public MarkLabelType mark_label_type;

    public Integer position;

    public String prime_text;

    public String mark_image_url;

    public String mark_image_selected_url;

    public ExtraData extra_data;

    public Builder() {
    }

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

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public MarkLabel build() {
      // buildUnknownFields() returns the bytes collected by addUnknownField(s), which is how
      // decode's unrecognized tags and out-of-range enum values reach the message.
      return new MarkLabel(mark_label_type, position, prime_text, mark_image_url, mark_image_selected_url, extra_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MarkLabel extends ProtoAdapter<MarkLabel> {
    public ProtoAdapter_MarkLabel() {
      // LENGTH_DELIMITED because, when nested inside another message, this one is written with a
      // length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, MarkLabel.class);
    }

    @Override
    public int encodedSize(MarkLabel value) {
      // Must count exactly what encode writes, using the same null checks and tags, because this
      // size becomes the length prefix when the message is nested; a mismatch corrupts the
      // enclosing output.
      return (value.mark_label_type != null ? MarkLabelType.ADAPTER.encodedSizeWithTag(1, value.mark_label_type) : 0)
          + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
          + (value.prime_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.prime_text) : 0)
          + (value.mark_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.mark_image_url) : 0)
          + (value.mark_image_selected_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.mark_image_selected_url) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkLabel value) throws IOException {
      if (value.mark_label_type != null) {
        MarkLabelType.ADAPTER.encodeWithTag(writer, 1, value.mark_label_type);
      }
      if (value.position != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
      }
      if (value.prime_text != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.prime_text);
      }
      if (value.mark_image_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.mark_image_url);
      }
      if (value.mark_image_selected_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mark_image_selected_url);
      }
      if (value.extra_data != null) {
        ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      }
      // Unknown bytes follow the known fields, so a re-encoded message can order its tags
      // differently from its input while still keeping all of them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage/endMessage pair brackets the loop, and nextTag returns -1 once this
      // message's bytes are used up. If a tag appears twice, the later value replaces the earlier
      // one in the builder.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.mark_label_type(MarkLabelType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no MarkLabelType constant does not abort decoding. It is kept as an
              // unknown varint under tag 1, so mark_label_type stays null but the value survives
              // re-encoding.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.prime_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.mark_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.mark_image_selected_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // An undeclared tag is read raw according to its wire encoding and kept rather than
            // dropped.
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
      Builder builder = value.newBuilder();
      // extra_data is the only nested message, so it is the only field redacted recursively; the
      // other fields are copied as they are, and unknown fields are removed.
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
