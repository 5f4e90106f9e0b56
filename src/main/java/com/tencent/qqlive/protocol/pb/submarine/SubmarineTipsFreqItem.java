/*
 * A Wire protobuf message pairing an optional string key (tag 1) with an optional signed 32-bit
 * value (tag 2). The immutable instance, its Builder and the ADAPTER work as in the other
 * messages: decode fills a Builder field by field, build() freezes it, and newBuilder copies the
 * fields back for editing. Unknown tags survive a decode and encode round trip, and redact keeps
 * both fields while dropping those unknown bytes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineTipsFreqItem extends Message<SubmarineTipsFreqItem, SubmarineTipsFreqItem.Builder> {
  public static final ProtoAdapter<SubmarineTipsFreqItem> ADAPTER = new ProtoAdapter_SubmarineTipsFreqItem();

  private static final long serialVersionUID = 0L;

  /**
   * Declared default only. The constructors and builder leave key null when it is unset, and a
   * null key is omitted from the wire.
   */
  public static final String DEFAULT_KEY = "";

  /**
   * Also not applied anywhere in this class: an unset value stays null, which equals treats as
   * different from 0.
   */
  public static final Integer DEFAULT_VALUE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  /**
   * Encoded as a signed int32 varint. Small non-negative numbers take one byte, while negative
   * numbers take ten, as protobuf int32 requires.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer value;

  public SubmarineTipsFreqItem(String key, Integer value) {
    this(key, value, ByteString.EMPTY);
  }

  public SubmarineTipsFreqItem(String key, Integer value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Both fields and the unknown bytes are copied, so calling build() straight after newBuilder()
    // yields an instance equal to this one.
    builder.key = key;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineTipsFreqItem)) return false;
    SubmarineTipsFreqItem o = (SubmarineTipsFreqItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key, o.key)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
      // Fields are mixed in tag order. With unknown hash h, key "a" (hash 97) and value 5 (hash
      // 5), the result is (h*37+97)*37+5.
      result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Present fields are listed in tag order, for example "SubmarineTipsFreqItem{key=a, value=5}".
    // If both fields are null, the output is "SubmarineTipsFreqItem{}".
    if (key != null) builder.append(", key=").append(key);
    if (value != null) builder.append(", value=").append(value);
    return builder.replace(0, 2, "SubmarineTipsFreqItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineTipsFreqItem, Builder> {
    public String key;

    public Integer value;

    public Builder() {
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder value(Integer value) {
      this.value = value;
      return this;
    }

    @Override
    public SubmarineTipsFreqItem build() {
      return new SubmarineTipsFreqItem(key, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineTipsFreqItem extends ProtoAdapter<SubmarineTipsFreqItem> {
    ProtoAdapter_SubmarineTipsFreqItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineTipsFreqItem.class);
    }

    @Override
    public int encodedSize(SubmarineTipsFreqItem value) {
      // Each term is zero for a null field. Example: key "ab" costs 1+1+2 = 4, value 5 costs 1 tag
      // byte + 1 varint byte = 2, so the total is 6 with no unknown bytes.
      return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
          + (value.value != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineTipsFreqItem value) throws IOException {
      // Here value is the message passed in, so value.value is its int field. Known fields go out
      // in tag order and unknown bytes come last.
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.value != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineTipsFreqItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier reading, so for each field the last occurrence
          // wins.
          case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.INT32.decode(reader)); break;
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
    public SubmarineTipsFreqItem redact(SubmarineTipsFreqItem value) {
      Builder builder = value.newBuilder();
      // key and value are kept unchanged; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
