/*
 * Holds an identifier as an int32 type plus a string value and converts it to and from protobuf
 * bytes through the Wire runtime. Both fields are optional: null means absent, and absent fields
 * are skipped when sizing, encoding and printing. IDInfoBuilder collects the values, decode fills
 * it one tag at a time, and build passes them with any unknown bytes to the full constructor.
 * Redaction keeps both fields and drops only the unknown bytes.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class IDInfo extends Message<IDInfo, IDInfo.IDInfoBuilder> {
  public static final ProtoAdapter<IDInfo> ADAPTER = new IDInfoAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID_TYPE = 0;

  public static final String DEFAULT_ID = "";

  /**
   * 类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id_type;

  /**
   * Tag 2, the identifier text, read and written as a UTF-8 string by the STRING adapter.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  public IDInfo(Integer id_type, String id) {
    this(id_type, id, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build and decode; unknownFields keeps bytes for unrecognized tags so
   * they are written again on encode.
   */
  public IDInfo(Integer id_type, String id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_type = id_type;
    this.id = id;
  }

  @Override
  public IDInfoBuilder newBuilder() {
    IDInfoBuilder builder = new IDInfoBuilder();
    builder.id_type = id_type;
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IDInfo)) return false;
    IDInfo o = (IDInfo) other;
    // Internal.equals treats two nulls as equal, so two IDInfo with both fields unset and no
    // unknown bytes compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id_type, o.id_type)
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // The result is cached in super.hashCode, with 0 meaning not computed, so a hash that is
    // really 0 is recomputed each time.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id_type != null ? id_type.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id_type != null) builder.append(", id_type=").append(id_type);
    if (id != null) builder.append(", id=").append(id);
    // With id_type 1 and id "a" this prints "IDInfo{id_type=1, id=a}"; the id is not quoted, so an
    // id containing ", " reads ambiguously.
    return builder.replace(0, 2, "IDInfo{").append('}').toString();
  }

  public static final class IDInfoBuilder extends Message.Builder<IDInfo, IDInfoBuilder> {
    public Integer id_type;

    public String id;

    /**
     * 类型
     */
    public IDInfoBuilder setIdType(Integer id_type) {
      this.id_type = id_type;
      return this;
    }

    public IDInfoBuilder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public IDInfo build() {
      return new IDInfo(id_type, id, super.buildUnknownFields());
    }
  }

  public static final class IDInfoAdapter extends ProtoAdapter<IDInfo> {
    public IDInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, IDInfo.class);
    }

    @Override
    public int encodedSize(IDInfo value) {
      // id_type 5 costs 2 bytes (one tag byte and one varint byte), while a negative id_type costs
      // 11, since protobuf int32 negatives are sign-extended to a ten-byte varint.
      return (value.id_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id_type) : 0)
          + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IDInfo value) throws IOException {
      if (value.id_type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id_type);
      }
      if (value.id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      }
      // Unknown bytes are written after both known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IDInfo decode(ProtoReader reader) throws IOException {
      IDInfoBuilder builder = new IDInfoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 2 overwrites the earlier value, so the last one read wins.
          case 1: {
            builder.setIdType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.setId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // An unrecognized tag is decoded raw and stored on the builder instead of failing the
            // decode.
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
    public IDInfo redact(IDInfo value) {
      // Both fields are kept as they are, and only the unknown bytes are removed.
      IDInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
