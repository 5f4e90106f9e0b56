/*
 * Wire protobuf message pairing a type tag with an opaque byte payload, two nested messages and a
 * string-to-bytes map. Fields are final, and ext is kept as an immutable copy. The Builder
 * collects values and build() hands them, with any unknown fields, to the full constructor.
 * ProtoAdapter_DmUnit sizes, writes, reads and redacts instances. Reading fills a Builder tag by
 * tag and keeps unrecognized tags and unrecognized enum numbers as unknown fields, so writing the
 * message again preserves them.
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
import java.util.Map;

import okio.ByteString;

public final class DmUnit extends Message<DmUnit, DmUnit.Builder> {
  /**
   * Shared adapter that every instance passes to super and that nested parents use to size and
   * write this message.
   */
  public static final ProtoAdapter<DmUnit> ADAPTER = new ProtoAdapter_DmUnit();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor build() applies these defaults, so an unset type or payload stays
   * null and is skipped on encode.
   */
  public static final DmUnitType DEFAULT_TYPE = DmUnitType.UNKNOWN_CONTENT;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /**
   * 不同的类型，对应不同的payload结构
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitType#ADAPTER"
  )
  public final DmUnitType type;

  /**
   * payload是具体的pb，不同的type对应不同的pb
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  /**
   * unit通用配置
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitStyles#ADAPTER"
  )
  public final DmUnitStyles styles;

  /**
   * unit运营配置
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitOp#ADAPTER"
  )
  public final DmUnitOp op;

  /**
   * 特化配置
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final Map<String, ByteString> ext;

  public DmUnit(DmUnitType type, ByteString payload, DmUnitStyles styles, DmUnitOp op,
      Map<String, ByteString> ext) {
    // Delegates with an empty unknown-field set, as for a message built by hand rather than
    // decoded.
    this(type, payload, styles, op, ext, ByteString.EMPTY);
  }

  public DmUnit(DmUnitType type, ByteString payload, DmUnitStyles styles, DmUnitOp op,
      Map<String, ByteString> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.payload = payload;
    this.styles = styles;
    this.op = op;
    // Stores an immutable copy, so later edits to the caller's map or to a Builder's map do not
    // change this message.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.payload = payload;
    builder.styles = styles;
    builder.op = op;
    // The Builder gets its own mutable copy, so editing it cannot alter this message.
    builder.ext = Internal.copyOf("ext", ext);
    // Carries unknown fields across, so a rebuilt message still writes the tags this code did not
    // recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DmUnit)) return false;
    DmUnit o = (DmUnit) other;
    // Unknown fields take part in equality: two messages with equal known fields but different
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(payload, o.payload)
        && Internal.equals(styles, o.styles)
        && Internal.equals(op, o.op)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
    // result that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (styles != null ? styles.hashCode() : 0);
      result = result * 37 + (op != null ? op.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (payload != null) builder.append(", payload=").append(payload);
    if (styles != null) builder.append(", styles=").append(styles);
    if (op != null) builder.append(", op=").append(op);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // Each part starts with ", ", and replace swaps the first two characters for the prefix. For
    // example, with only type set, ", type=X" becomes "DmUnit{type=X}". With nothing set, the
    // empty builder becomes "DmUnit{}".
    return builder.replace(0, 2, "DmUnit{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DmUnit, Builder> {
    public DmUnitType type;

    public ByteString payload;

    public DmUnitStyles styles;

    public DmUnitOp op;

    public Map<String, ByteString> ext;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll entries into it directly.
      ext = Internal.newMutableMap();
    }

    /**
     * 不同的类型，对应不同的payload结构
     */
    public Builder type(DmUnitType type) {
      this.type = type;
      return this;
    }

    /**
     * payload是具体的pb，不同的type对应不同的pb
     */
    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    /**
     * unit通用配置
     */
    public Builder styles(DmUnitStyles styles) {
      this.styles = styles;
      return this;
    }

    /**
     * unit运营配置
     */
    public Builder op(DmUnitOp op) {
      this.op = op;
      return this;
    }

    /**
     * 特化配置
     */
    public Builder ext(Map<String, ByteString> ext) {
      // Rejects null keys or values. The map itself is stored without a copy until build() copies
      // it.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public DmUnit build() {
      // buildUnknownFields gathers whatever addUnknownField or newBuilder put in, so decoded
      // extras reach the message.
      return new DmUnit(type, payload, styles, op, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DmUnit extends ProtoAdapter<DmUnit> {
    /**
     * A map adapter that writes each entry as its own tag-5 record, with a string key and a bytes
     * value.
     */
    private final ProtoAdapter<Map<String, ByteString>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

    public ProtoAdapter_DmUnit() {
      super(FieldEncoding.LENGTH_DELIMITED, DmUnit.class);
    }

    @Override
    public int encodedSize(DmUnit value) {
      // Must match exactly what encode writes, because a parent uses this size as the length
      // prefix. Null fields add 0, and an empty ext map adds 0 as well.
      return (value.type != null ? DmUnitType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.payload != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.payload) : 0)
          + (value.styles != null ? DmUnitStyles.ADAPTER.encodedSizeWithTag(3, value.styles) : 0)
          + (value.op != null ? DmUnitOp.ADAPTER.encodedSizeWithTag(4, value.op) : 0)
          + ext.encodedSizeWithTag(5, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DmUnit value) throws IOException {
      // Known fields are written in tag order from 1 to 5, and the raw unknown bytes go last.
      // Unrecognized tags therefore move after the known ones when a decoded message is
      // re-encoded.
      if (value.type != null) DmUnitType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.payload != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.payload);
      if (value.styles != null) DmUnitStyles.ADAPTER.encodeWithTag(writer, 3, value.styles);
      if (value.op != null) DmUnitOp.ADAPTER.encodeWithTag(writer, 4, value.op);
      ext.encodeWithTag(writer, 5, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DmUnit decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage bounds reading to this message's bytes; nextTag returns -1 at
      // that bound, and endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type(DmUnitType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no constant is kept as a varint unknown field under tag 1, and
              // type stays null. For example, a wire value of 99 decodes without error and is
              // written back as tag 1 = 99.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.payload(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.styles(DmUnitStyles.ADAPTER.decode(reader)); break;
          case 4: builder.op(DmUnitOp.ADAPTER.decode(reader)); break;
          // Each map entry arrives as a separate tag-5 record, so entries are merged. A key seen
          // twice keeps the later value.
          case 5: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            // Unrecognized tags are read according to their wire encoding and kept raw, so encode
            // can write them back unchanged.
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
    public DmUnit redact(DmUnit value) {
      Builder builder = value.newBuilder();
      // Only the nested messages are redacted through their own adapters. Type, payload and ext
      // are kept as they are, and all unknown fields are dropped.
      if (builder.styles != null) builder.styles = DmUnitStyles.ADAPTER.redact(builder.styles);
      if (builder.op != null) builder.op = DmUnitOp.ADAPTER.redact(builder.op);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
