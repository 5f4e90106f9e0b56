/*
 * Immutable protobuf message with seven optional fields (strings, an enum and a 64-bit integer).
 * It is made through its Builder and turned into bytes and back by the nested adapter exposed as
 * ADAPTER. A null field means the field is absent: it is left out of the encoding, the size,
 * toString and the hash. A field missing from the input decodes to null, not to its DEFAULT_
 * constant, which no code here applies. Fields whose tag the adapter does not know are kept as raw
 * bytes in unknownFields, written after the known fields and counted in equals and hashCode, so a
 * decode and re-encode keeps them.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CurLoginToken extends Message<CurLoginToken, CurLoginToken.Builder> {
  /**
   * Created at class initialisation and passed to the Message base by every constructor; all
   * encoding and decoding of this type goes through it.
   */
  public static final ProtoAdapter<CurLoginToken> ADAPTER = new ProtoAdapter_CurLoginToken();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOKEN_APPID = "";

  public static final TokenKeyType DEFAULT_TOKEN_KEY_TYPE = TokenKeyType.TOKEN_KEY_TYPE_QQ_CODE;

  public static final String DEFAULT_TOKENID = "";

  public static final Long DEFAULT_TOKEN_UIN = 0L;

  public static final String DEFAULT_TOKEN_CODE = "";

  public static final String DEFAULT_TOKEN_VALUE = "";

  public static final String DEFAULT_REFRESH_VALUE = "";

  /**
   * A string goes out as a key byte, a length varint and the UTF-8 bytes. With value "ab", tag 1
   * costs 4 bytes: key 0x0A, length 2 and two data bytes. An empty string still costs two bytes,
   * because only null is skipped.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_appid;

  /**
   * Written as its varint number. A number that this build's TokenKeyType does not know is kept in
   * unknownFields by decode, and this field is left null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.spp_rpc.bazel.TokenKeyType#ADAPTER"
  )
  public final TokenKeyType token_key_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tokenid;

  /**
   * Encoded as a varint of all 64 bits, so a negative value takes ten bytes. For example, value 5
   * under tag 4 costs two bytes: key 0x20 plus 0x05.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long token_uin;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token_value;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String refresh_value;

  public CurLoginToken(String token_appid, TokenKeyType token_key_type, String tokenid, Long token_uin, String token_code, String token_value, String refresh_value) {
    this(token_appid, token_key_type, tokenid, token_uin, token_code, token_value, refresh_value, ByteString.EMPTY);
  }

  /**
   * Stores the fields as given, with no null or range checks. The shorter constructor calls this
   * one with no unknown fields.
   */
  public CurLoginToken(String token_appid, TokenKeyType token_key_type, String tokenid, Long token_uin, String token_code, String token_value, String refresh_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token_appid = token_appid;
    this.token_key_type = token_key_type;
    this.tokenid = tokenid;
    this.token_uin = token_uin;
    this.token_code = token_code;
    this.token_value = token_value;
    this.refresh_value = refresh_value;
  }

  /**
   * Copies every field and the unknown bytes into a fresh builder. Changing the builder and
   * calling build gives a new message and leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.token_appid = token_appid;
    builder.token_key_type = token_key_type;
    builder.tokenid = tokenid;
    builder.token_uin = token_uin;
    builder.token_code = token_code;
    builder.token_value = token_value;
    builder.refresh_value = refresh_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown bytes first, then each field with a null-safe check. Two messages that
   * differ only in fields this adapter does not know are therefore unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CurLoginToken)) return false;
    CurLoginToken o = (CurLoginToken) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token_appid, o.token_appid)
        && Internal.equals(token_key_type, o.token_key_type)
        && Internal.equals(tokenid, o.tokenid)
        && Internal.equals(token_uin, o.token_uin)
        && Internal.equals(token_code, o.token_code)
        && Internal.equals(token_value, o.token_value)
        && Internal.equals(refresh_value, o.refresh_value);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning not yet computed. A message whose
    // hash really is 0 recomputes it on every call, and gets the same value each time because all
    // fields are final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.token_appid != null ? this.token_appid.hashCode() : 0);
      result = result * 37 + (this.token_key_type != null ? this.token_key_type.hashCode() : 0);
      result = result * 37 + (this.tokenid != null ? this.tokenid.hashCode() : 0);
      result = result * 37 + (this.token_uin != null ? this.token_uin.hashCode() : 0);
      result = result * 37 + (this.token_code != null ? this.token_code.hashCode() : 0);
      result = result * 37 + (this.token_value != null ? this.token_value.hashCode() : 0);
      result = result * 37 + (this.refresh_value != null ? this.refresh_value.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading comma and space. Then replace swaps the first
    // two characters for the type name and a brace. So a message with only token_uin=7 gives
    // "CurLoginToken{token_uin=7}", and one with no fields gives "CurLoginToken{}".
    StringBuilder builder = new StringBuilder();
    if (token_appid != null) builder.append(", token_appid=").append(token_appid);
    if (token_key_type != null) builder.append(", token_key_type=").append(token_key_type);
    if (tokenid != null) builder.append(", tokenid=").append(tokenid);
    if (token_uin != null) builder.append(", token_uin=").append(token_uin);
    if (token_code != null) builder.append(", token_code=").append(token_code);
    if (token_value != null) builder.append(", token_value=").append(token_value);
    if (refresh_value != null) builder.append(", refresh_value=").append(refresh_value);
    return builder.replace(0, 2, "CurLoginToken{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters. The setters accept null, which marks a
   * field absent. Unknown fields collected by decode are folded into the message by build.
   */
  public static final class Builder extends Message.Builder<CurLoginToken, Builder> {
    public String token_appid;

    public TokenKeyType token_key_type;

    public String tokenid;

    public Long token_uin;

    public String token_code;

    public String token_value;

    public String refresh_value;

    public Builder() {
    }

    public Builder token_appid(String token_appid) {
      this.token_appid = token_appid;
      return this;
    }

    public Builder token_key_type(TokenKeyType token_key_type) {
      this.token_key_type = token_key_type;
      return this;
    }

    public Builder tokenid(String tokenid) {
      this.tokenid = tokenid;
      return this;
    }

    public Builder token_uin(Long token_uin) {
      this.token_uin = token_uin;
      return this;
    }

    public Builder token_code(String token_code) {
      this.token_code = token_code;
      return this;
    }

    public Builder token_value(String token_value) {
      this.token_value = token_value;
      return this;
    }

    public Builder refresh_value(String refresh_value) {
      this.refresh_value = refresh_value;
      return this;
    }

    /**
     * May be called more than once; each call makes a new message from the current field values
     * and collected unknown fields.
     */
    @Override
    public CurLoginToken build() {
      return new CurLoginToken(token_appid, token_key_type, tokenid, token_uin, token_code, token_value, refresh_value, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited adapter. encodedSize, encode and decode each list the same seven tags, so a
   * field added to the message has to be added to all three, and to equals, hashCode, toString and
   * the builder.
   */
  private static final class ProtoAdapter_CurLoginToken extends ProtoAdapter<CurLoginToken> {
    ProtoAdapter_CurLoginToken() {
      super(FieldEncoding.LENGTH_DELIMITED, CurLoginToken.class);
    }

    /**
     * Sums the tag-plus-value sizes of the present fields and the raw unknown bytes. The total
     * must match exactly what encode writes, because an enclosing message uses it as this
     * message's length prefix.
     */
    @Override
    public int encodedSize(CurLoginToken value) {
      return (value.token_appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token_appid) : 0)
          + (value.token_key_type != null ? TokenKeyType.ADAPTER.encodedSizeWithTag(2, value.token_key_type) : 0)
          + (value.tokenid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.tokenid) : 0)
          + (value.token_uin != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.token_uin) : 0)
          + (value.token_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.token_code) : 0)
          + (value.token_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.token_value) : 0)
          + (value.refresh_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.refresh_value) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order, then the unknown bytes as they were read, so re-encoding a
     * decoded message keeps fields this code does not know.
     */
    @Override
    public void encode(ProtoWriter writer, CurLoginToken value) throws IOException {
      if (value.token_appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token_appid);
      if (value.token_key_type != null) TokenKeyType.ADAPTER.encodeWithTag(writer, 2, value.token_key_type);
      if (value.tokenid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.tokenid);
      if (value.token_uin != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.token_uin);
      if (value.token_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.token_code);
      if (value.token_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.token_value);
      if (value.refresh_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.refresh_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CurLoginToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's fields. nextTag returns -1 at its end,
      // so a nested token stops at its own length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice overwrites the earlier value through the setter, so the last
          // occurrence wins.
          case 1: builder.token_appid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.token_key_type(TokenKeyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is recorded as an unknown varint under tag 2,
              // which encode writes back out; token_key_type stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.tokenid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.token_uin(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.token_code(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.token_value(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.refresh_value(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored, so unknown
          // fields are preserved for re-encoding.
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

    /**
     * Only the unknown fields are dropped. Every declared field, including the token strings, is
     * carried over as is, because none is marked for redaction.
     */
    @Override
    public CurLoginToken redact(CurLoginToken value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
