/*
 * Wraps a single optional 32-bit integer at tag 1 as an immutable protobuf message, with a builder
 * for making changed copies and an adapter that sizes, writes and reads its bytes. encodedSize and
 * encode must agree: both skip a null isOpen and both append the unknown-field bytes last, so the
 * reported size matches the bytes written. Decode fills a builder and then calls build, carrying
 * any unrecognised tags through as unknown fields.
 */
package trpc.danmu.danmu_switch_comm;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Dm2FeedInfo extends Message<Dm2FeedInfo, Dm2FeedInfo.Dm2FeedInfoBuilder> {
  public static final ProtoAdapter<Dm2FeedInfo> ADAPTER = new ProtoAdapter_Dm2FeedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * build never substitutes this constant for a null isOpen; a null field stays null and is left
   * out of the encoded bytes.
   */
  public static final Integer DEFAULT_ISOPEN = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isOpen;

  public Dm2FeedInfo(Integer isOpen) {
    this(isOpen, ByteString.EMPTY);
  }

  public Dm2FeedInfo(Integer isOpen, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isOpen = isOpen;
  }

  @Override
  public Dm2FeedInfoBuilder newBuilder() {
    Dm2FeedInfoBuilder builder = new Dm2FeedInfoBuilder();
    builder.isOpen = isOpen;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Dm2FeedInfo)) return false;
    Dm2FeedInfo o = (Dm2FeedInfo) other;
    // Unknown fields count toward equality, so two messages with the same isOpen but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(isOpen, o.isOpen);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (isOpen != null ? isOpen.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (isOpen != null) builder.append(", isOpen=").append(isOpen);
    // With isOpen null nothing is appended before the replace, so the output is just
    // Dm2FeedInfo{}.
    return builder.replace(0, 2, "Dm2FeedInfo{").append('}').toString();
  }

  public static final class Dm2FeedInfoBuilder extends Message.Builder<Dm2FeedInfo, Dm2FeedInfoBuilder> {
    public Integer isOpen;

    public Dm2FeedInfoBuilder setIsOpen(Integer isOpen) {
      this.isOpen = isOpen;
      return this;
    }

    @Override
    public Dm2FeedInfo build() {
      return new Dm2FeedInfo(isOpen, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Dm2FeedInfo extends ProtoAdapter<Dm2FeedInfo> {
    public ProtoAdapter_Dm2FeedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, Dm2FeedInfo.class);
    }

    @Override
    public int encodedSize(Dm2FeedInfo value) {
      // A tag up to 15 takes one key byte, so isOpen = 1 costs 1 + 1 = 2 bytes, while a negative
      // value is sign-extended to a 10-byte varint, giving 11.
      return (value.isOpen != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.isOpen) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Dm2FeedInfo value) throws IOException {
      if (value.isOpen != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.isOpen);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Dm2FeedInfo decode(ProtoReader reader) throws IOException {
      Dm2FeedInfoBuilder builder = new Dm2FeedInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each setIsOpen overwrites the previous value, so the
          // final occurrence wins.
          case 1: builder.setIsOpen(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The unknown field keeps its tag and wire type so encode can write it back after
            // isOpen.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Dm2FeedInfo redact(Dm2FeedInfo value) {
      Dm2FeedInfoBuilder builder = value.newBuilder();
      // Redaction keeps isOpen, which has no redaction mark, and removes only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
