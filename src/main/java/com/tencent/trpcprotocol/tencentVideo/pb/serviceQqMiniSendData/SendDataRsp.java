/*
 * Holds an immutable response made of an error message, an opaque byte payload and a sig, and
 * converts it to and from protobuf bytes. Builder assembles instances, and newBuilder copies one
 * back for editing. The nested adapter writes tags 1, 2 and 3 for the non-null fields in that
 * order, then any retained unknown bytes. Decode accepts the tags in any order and keeps tags it
 * does not know as unknown fields. response_data is passed through unparsed.
 */
package com.tencent.trpcprotocol.tencentVideo.pb.serviceQqMiniSendData;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SendDataRsp extends Message<SendDataRsp, SendDataRsp.Builder> {
  public static final ProtoAdapter<SendDataRsp> ADAPTER = new ProtoAdapter_SendDataRsp();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only declared. An unset field stays null through Builder, the constructors
   * and decode, and it is omitted when encoding.
   */
  public static final ByteString DEFAULT_RESPONSE_DATA = ByteString.EMPTY;

  public static final String DEFAULT_ERR_MESSAGE = "";

  public static final String DEFAULT_SIG = "";

  /**
   * Convenience constructor that keeps no unknown fields.
   */
  public SendDataRsp(String err_message, ByteString response_data, String sig) {
    this(err_message, response_data, sig, ByteString.EMPTY);
  }

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_message;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString response_data;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sig;

  public SendDataRsp(String err_message, ByteString response_data, String sig, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_message = err_message;
    this.response_data = response_data;
    this.sig = sig;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_message = err_message;
    builder.response_data = response_data;
    builder.sig = sig;
    // Copying the unknown fields keeps a rebuilt message byte-for-byte the same when encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendDataRsp)) return false;
    SendDataRsp o = (SendDataRsp) other;
    // Retained unknown bytes count toward equality, together with all three fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_message, o.err_message)
        && Internal.equals(response_data, o.response_data)
        && Internal.equals(sig, o.sig);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash starts from the unknown fields and then folds in err_message, response_data and sig
    // in that order, multiplying the running value by 37 each time. A null field adds 0. The
    // result is cached, and a computed 0 is recomputed on later calls.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_message != null ? err_message.hashCode() : 0);
      result = result * 37 + (response_data != null ? response_data.hashCode() : 0);
      result = result * 37 + (sig != null ? sig.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_message != null) builder.append(", err_message=").append(err_message);
    if (response_data != null) builder.append(", response_data=").append(response_data);
    if (sig != null) builder.append(", sig=").append(sig);
    // Only non-null fields appear. For example, with only sig "x" set the buffer ", sig=x" becomes
    // "SendDataRsp{sig=x}", and with nothing set the result is "SendDataRsp{}".
    return builder.replace(0, 2, "SendDataRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendDataRsp, Builder> {
    public String err_message;

    public ByteString response_data;

    public String sig;

    public Builder() {
    }

    public Builder err_message(String err_message) {
      this.err_message = err_message;
      return this;
    }

    public Builder response_data(ByteString response_data) {
      this.response_data = response_data;
      return this;
    }

    public Builder sig(String sig) {
      this.sig = sig;
      return this;
    }

    @Override
    public SendDataRsp build() {
      return new SendDataRsp(err_message, response_data, sig, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendDataRsp extends ProtoAdapter<SendDataRsp> {
    public ProtoAdapter_SendDataRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SendDataRsp.class);
    }

    @Override
    public int encodedSize(SendDataRsp value) {
      // This must match what encode writes. For example, a 300-byte response_data costs 1 tag
      // byte, 2 bytes for the varint length and 300 content bytes, which is 303.
      return (value.err_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.err_message) : 0)
          + (value.response_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.response_data) : 0)
          + (value.sig != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sig) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendDataRsp value) throws IOException {
      // Output is always in tag order 1, 2, 3, then the unknown bytes, regardless of the order in
      // which they were decoded.
      if (value.err_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.err_message);
      if (value.response_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.response_data);
      if (value.sig != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sig);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendDataRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. A repeated tag keeps its last value, because the builder
      // setters overwrite.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_message(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.response_data(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.sig(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags beyond 3 are read raw by wire type and stored, so re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage, so the reader resumes after this message's
      // bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SendDataRsp redact(SendDataRsp value) {
      // Nothing is marked for redaction, so this only strips the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
