/*
 * Holds an optional int32 coin count, coins at tag 1, as an immutable Wire protobuf message.
 * Construction goes through a Builder or the constructors, and newBuilder copies the field and
 * unknown fields for modification. The adapter translates between message and bytes, writing coins
 * only when non-null and preserving unrecognised tags on decode.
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

public final class SubmarineAccountWallet extends Message<SubmarineAccountWallet, SubmarineAccountWallet.Builder> {
  public static final ProtoAdapter<SubmarineAccountWallet> ADAPTER = new ProtoAdapter_SubmarineAccountWallet();

  private static final long serialVersionUID = 0L;

  /**
   * A wallet decoded without tag 1 has coins null, not this value.
   */
  public static final Integer DEFAULT_COINS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer coins;

  public SubmarineAccountWallet(Integer coins) {
    this(coins, ByteString.EMPTY);
  }

  public SubmarineAccountWallet(Integer coins, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // coins is stored as given, including null or negative numbers; nothing here checks the range.
    this.coins = coins;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.coins = coins;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineAccountWallet)) return false;
    SubmarineAccountWallet o = (SubmarineAccountWallet) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(coins, o.coins);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is computed once and cached in super.hashCode; a computed 0 is recomputed on
      // later calls.
      result = result * 37 + (this.coins != null ? this.coins.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (coins != null) builder.append(", coins=").append(coins);
    return builder.replace(0, 2, "SubmarineAccountWallet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineAccountWallet, Builder> {
    public Integer coins;

    public Builder() {
    }

    public Builder coins(Integer coins) {
      this.coins = coins;
      return this;
    }

    @Override
    public SubmarineAccountWallet build() {
      return new SubmarineAccountWallet(coins, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineAccountWallet extends ProtoAdapter<SubmarineAccountWallet> {
    ProtoAdapter_SubmarineAccountWallet() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineAccountWallet.class);
    }

    @Override
    public int encodedSize(SubmarineAccountWallet value) {
      // Example: coins 300 is the varint 0xAC 0x02, so with the one-byte tag the field takes 3
      // bytes.
      return (value.coins != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.coins) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineAccountWallet value) throws IOException {
      if (value.coins != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.coins);
      // Unknown bytes are written verbatim after coins, exactly the count added in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineAccountWallet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier coins value, so the last one decoded wins.
          case 1: builder.coins(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are stored with their wire encoding, letting encode reproduce them
            // unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must get the token from beginMessage once nextTag reports -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineAccountWallet redact(SubmarineAccountWallet value) {
      Builder builder = value.newBuilder();
      // coins survives redaction; only unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
