/*
 * Carries the reply to an add-to-library call: a sticker id, an integer status code and an error
 * message, each optional, plus any unrecognised fields. AddStickerToLibraryResponseBuilder gathers
 * the values, and build freezes them into the immutable message.
 * AddStickerToLibraryResponseAdapter turns the message into tagged protobuf fields and back,
 * routing decoded values through the builder setters. The three fields are independent on the
 * wire, and nothing here ties code to err_msg or checks either one.
 */
package com.tencent.trpcprotocol.sticker.dokiSticker.dokiSticker;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AddStickerToLibraryResponse extends Message<AddStickerToLibraryResponse, AddStickerToLibraryResponse.AddStickerToLibraryResponseBuilder> {
  public static final ProtoAdapter<AddStickerToLibraryResponse> ADAPTER = new AddStickerToLibraryResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode in this class do not read the DEFAULT_ constants, so a field absent from the
   * wire stays null rather than becoming "" or 0.
   */
  public static final String DEFAULT_STICKER_ID = "";

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sticker_id;

  /**
   * Field 2 uses plain INT32 encoding, so a negative code takes a ten-byte varint on the wire. A
   * code of 0 is still written whenever it is non-null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public AddStickerToLibraryResponse(String sticker_id, Integer code, String err_msg) {
    this(sticker_id, code, err_msg, ByteString.EMPTY);
  }

  public AddStickerToLibraryResponse(String sticker_id, Integer code, String err_msg,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sticker_id = sticker_id;
    this.code = code;
    this.err_msg = err_msg;
  }

  @Override
  public AddStickerToLibraryResponseBuilder newBuilder() {
    // The new builder starts from this message's values and unknown bytes. Changing the builder
    // never alters this message, whose fields are final.
    AddStickerToLibraryResponseBuilder builder = new AddStickerToLibraryResponseBuilder();
    builder.sticker_id = sticker_id;
    builder.code = code;
    builder.err_msg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AddStickerToLibraryResponse)) return false;
    AddStickerToLibraryResponse o = (AddStickerToLibraryResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sticker_id, o.sticker_id)
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sticker_id != null ? sticker_id.hashCode() : 0);
      // Each field is folded in with multiplier 37 in a fixed order, so swapping the sticker_id
      // and err_msg values can change the hash.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sticker_id != null) builder.append(", sticker_id=").append(sticker_id);
    if (code != null) builder.append(", code=").append(code);
    // With only code set to 5, this yields AddStickerToLibraryResponse{code=5}.
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    return builder.replace(0, 2, "AddStickerToLibraryResponse{").append('}').toString();
  }

  public static final class AddStickerToLibraryResponseBuilder extends Message.Builder<AddStickerToLibraryResponse, AddStickerToLibraryResponseBuilder> {
    public String sticker_id;

    public Integer code;

    public String err_msg;

    public AddStickerToLibraryResponseBuilder() {
    }

    public AddStickerToLibraryResponseBuilder setStickerId(String sticker_id) {
      this.sticker_id = sticker_id;
      return this;
    }

    public AddStickerToLibraryResponseBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public AddStickerToLibraryResponseBuilder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public AddStickerToLibraryResponse build() {
      // buildUnknownFields hands over the bytes gathered by addUnknownField or addUnknownFields.
      // This is how unknown data from decode or newBuilder reaches the built message.
      return new AddStickerToLibraryResponse(sticker_id, code, err_msg, super.buildUnknownFields());
    }
  }

  public static final class AddStickerToLibraryResponseAdapter extends ProtoAdapter<AddStickerToLibraryResponse> {
    public AddStickerToLibraryResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AddStickerToLibraryResponse.class);
    }

    @Override
    public int encodedSize(AddStickerToLibraryResponse value) {
      // Example: sticker_id "abc" costs 5 bytes (one key byte, one length byte, three characters),
      // and code 0 costs 2 (a key byte plus a one-byte varint). That gives 7 when there are no
      // unknown bytes.
      return (value.sticker_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sticker_id) : 0)
          + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddStickerToLibraryResponse value) throws IOException {
      if (value.sticker_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sticker_id);
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddStickerToLibraryResponse decode(ProtoReader reader) throws IOException {
      AddStickerToLibraryResponseBuilder builder = new AddStickerToLibraryResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag is decoded with the adapter named in its @WireField annotation and
          // stored through the builder, so a field missing from the input stays null.
          case 1: builder.setStickerId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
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
    public AddStickerToLibraryResponse redact(AddStickerToLibraryResponse value) {
      // This redaction keeps sticker_id, code and err_msg unchanged and only drops the unknown
      // bytes from the copy.
      AddStickerToLibraryResponseBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
