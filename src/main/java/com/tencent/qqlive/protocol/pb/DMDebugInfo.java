/*
 * Carries six optional strings, info and info1 to info5, as an immutable protobuf message handled
 * by the Wire library. Decoding fills a Builder tag by tag and builds the result. Encoding writes
 * the non-null strings in tag order, followed by the unknown bytes kept from decoding. equals,
 * hashCode and toString all cover the six strings and those unknown bytes, and redact only removes
 * the unknown bytes.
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
 * 开发人员默认展示的信息
 */
public final class DMDebugInfo extends Message<DMDebugInfo, DMDebugInfo.Builder> {
  /**
   * Shared adapter passed to the Message base by the constructor; every encode, decode and redact
   * call for this type goes through it.
   */
  public static final ProtoAdapter<DMDebugInfo> ADAPTER = new ProtoAdapter_DMDebugInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INFO = "";

  public static final String DEFAULT_INFO1 = "";

  public static final String DEFAULT_INFO2 = "";

  public static final String DEFAULT_INFO3 = "";

  public static final String DEFAULT_INFO4 = "";

  public static final String DEFAULT_INFO5 = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info1;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info2;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info3;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info4;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info5;

  /**
   * Delegates with ByteString.EMPTY, so a message made this way carries no unknown fields.
   */
  public DMDebugInfo(String info, String info1, String info2, String info3, String info4, String info5) {
    this(info, info1, info2, info3, info4, info5, ByteString.EMPTY);
  }

  public DMDebugInfo(String info, String info1, String info2, String info3, String info4, String info5, ByteString unknownFields) {
    // Stores the adapter and the raw unknown bytes, which encode later appends unchanged.
    super(ADAPTER, unknownFields);
    this.info = info;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
  }

  /**
   * Returns a Builder holding every string and the unknown bytes, so build() on it gives an equal
   * message; redact starts from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.info = info;
    builder.info1 = info1;
    builder.info2 = info2;
    builder.info3 = info3;
    builder.info4 = info4;
    builder.info5 = info5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMDebugInfo)) return false;
    DMDebugInfo o = (DMDebugInfo) other;
    // Compares the unknown bytes and then each string with null-safe equality, so a missing string
    // equals only another missing one.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info)
        && Internal.equals(info1, o.info1)
        && Internal.equals(info2, o.info2)
        && Internal.equals(info3, o.info3)
        && Internal.equals(info4, o.info4)
        && Internal.equals(info5, o.info5);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed; each string adds its hash, or 0 when null,
    // after the running total is multiplied by 37, so with only info5 set the result is the
    // unknown-field hash times 37^6 plus info5's hash, wrapping on overflow.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (info1 != null ? info1.hashCode() : 0);
      result = result * 37 + (info2 != null ? info2.hashCode() : 0);
      result = result * 37 + (info3 != null ? info3.hashCode() : 0);
      result = result * 37 + (info4 != null ? info4.hashCode() : 0);
      result = result * 37 + (info5 != null ? info5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    if (info1 != null) builder.append(", info1=").append(info1);
    if (info2 != null) builder.append(", info2=").append(info2);
    if (info3 != null) builder.append(", info3=").append(info3);
    if (info4 != null) builder.append(", info4=").append(info4);
    if (info5 != null) builder.append(", info5=").append(info5);
    // Drops the leading ", " of the first present field, so info1 = "x" alone prints as
    // "DMDebugInfo{info1=x}" and a message with no fields prints as "DMDebugInfo{}".
    return builder.replace(0, 2, "DMDebugInfo{").append('}').toString();
  }

  /**
   * Mutable builder filled by decode and newBuilder; a field left null means its tag is omitted
   * when encoded.
   */
  public static final class Builder extends Message.Builder<DMDebugInfo, Builder> {
    public String info;

    public String info1;

    public String info2;

    public String info3;

    public String info4;

    public String info5;

    public Builder() {
    }

    public Builder info(String info) {
      this.info = info;
      return this;
    }

    public Builder info1(String info1) {
      this.info1 = info1;
      return this;
    }

    public Builder info2(String info2) {
      this.info2 = info2;
      return this;
    }

    public Builder info3(String info3) {
      this.info3 = info3;
      return this;
    }

    public Builder info4(String info4) {
      this.info4 = info4;
      return this;
    }

    public Builder info5(String info5) {
      this.info5 = info5;
      return this;
    }

    @Override
    public DMDebugInfo build() {
      // Passes along the unknown fields gathered by addUnknownField during decode or copied in by
      // newBuilder.
      return new DMDebugInfo(info, info1, info2, info3, info4, info5, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMDebugInfo extends ProtoAdapter<DMDebugInfo> {
    public ProtoAdapter_DMDebugInfo() {
      // Declares the message as length-delimited, so when nested it is written as a tag, a byte
      // length taken from encodedSize, and the body.
      super(FieldEncoding.LENGTH_DELIMITED, DMDebugInfo.class);
    }

    /**
     * The sum must match what encode writes, because the writer uses it for the length prefix;
     * info = "hi" alone costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
     */
    @Override
    public int encodedSize(DMDebugInfo value) {
      return (value.info != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.info) : 0)
          + (value.info1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.info1) : 0)
          + (value.info2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.info2) : 0)
          + (value.info3 != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.info3) : 0)
          + (value.info4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.info4) : 0)
          + (value.info5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.info5) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMDebugInfo value) throws IOException {
      // Skipping null strings here mirrors the null checks in encodedSize, so the length prefix
      // agrees with the bytes written.
      if (value.info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.info);
      if (value.info1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.info1);
      if (value.info2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.info2);
      if (value.info3 != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.info3);
      if (value.info4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.info4);
      if (value.info5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.info5);
      // Unknown bytes are written last, exactly as received, which keeps fields this class does
      // not know intact through a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMDebugInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks where this message ends, and endMessage with the same token must follow
      // the loop.
      long token = reader.beginMessage();
      // The loop stops when nextTag gives -1; a repeated tag replaces the earlier string, so the
      // last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.info(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.info1(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.info2(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.info3(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.info4(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.info5(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is decoded raw by its wire encoding and stored on the builder, so it
            // is not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field here holds a nested message, so redaction keeps all six strings and only clears the
     * unknown fields.
     */
    @Override
    public DMDebugInfo redact(DMDebugInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
