/*
 * Holds one operation on a unit as an immutable Wire protobuf message with an optional type enum
 * (tag 1) and a string-to-bytes ext map (tag 2). The Builder gathers values, and build() turns
 * them into a message. newBuilder() goes the other way, copying the map and unknown fields back
 * into a builder. ProtoAdapter_DmUnitOp writes and reads the wire form and keeps any tag it does
 * not know as an unknown field, so a decode followed by an encode preserves it.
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

public final class DmUnitOp extends Message<DmUnitOp, DmUnitOp.Builder> {
  public static final ProtoAdapter<DmUnitOp> ADAPTER = new ProtoAdapter_DmUnitOp();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_TYPE is not applied by the constructor or the builder. A message without a type holds
   * null here, and encode then omits tag 1.
   */
  public static final DmUnitOpType DEFAULT_TYPE = DmUnitOpType.UNKNOWN_OP;

  /**
   * 操作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DmUnitOpType#ADAPTER"
  )
  public final DmUnitOpType type;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final Map<String, ByteString> ext;

  public DmUnitOp(DmUnitOpType type, Map<String, ByteString> ext) {
    this(type, ext, ByteString.EMPTY);
  }

  public DmUnitOp(DmUnitOpType type, Map<String, ByteString> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // The map is copied into an immutable one, so later changes to the caller's or builder's map
    // do not reach this message. encode, equals and hashCode then use ext without null checks.
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    // A mutable copy lets the new builder change entries without touching this message.
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DmUnitOp)) return false;
    DmUnitOp o = (DmUnitOp) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(type, o.type)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // result that happens to be 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    // Each part starts with ", ", so the first two characters are replaced by the prefix. For
    // example, with only type set, ", type=X" becomes "DmUnitOp{type=X}"; with nothing set, the
    // result is "DmUnitOp{}".
    return builder.replace(0, 2, "DmUnitOp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DmUnitOp, Builder> {
    public DmUnitOpType type;

    public Map<String, ByteString> ext;

    public Builder() {
      ext = Internal.newMutableMap();
    }

    /**
     * 操作类型
     */
    public Builder type(DmUnitOpType type) {
      this.type = type;
      return this;
    }

    /**
     * 扩展信息
     */
    public Builder ext(Map<String, ByteString> ext) {
      // Rejects null keys or values, then stores the given map itself rather than a copy.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    @Override
    public DmUnitOp build() {
      return new DmUnitOp(type, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DmUnitOp extends ProtoAdapter<DmUnitOp> {
    private final ProtoAdapter<Map<String, ByteString>> ext = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.BYTES);

    public ProtoAdapter_DmUnitOp() {
      super(FieldEncoding.LENGTH_DELIMITED, DmUnitOp.class);
    }

    @Override
    public int encodedSize(DmUnitOp value) {
      // This must add up to exactly what encode writes, because Wire uses the size as the length
      // prefix when this message is nested in another.
      return (value.type != null ? DmUnitOpType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + ext.encodedSizeWithTag(2, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DmUnitOp value) throws IOException {
      if (value.type != null) DmUnitOpType.ADAPTER.encodeWithTag(writer, 1, value.type);
      ext.encodeWithTag(writer, 2, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DmUnitOp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number missing from DmUnitOpType throws. The catch keeps the raw number as
              // an unknown varint field under tag 1 so encode writes it back, and type keeps
              // whatever value it held before.
              builder.type(DmUnitOpType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-2 record adds map entries that putAll merges in, so a key seen twice keeps
          // the last value read.
          case 2: builder.ext.putAll(ext.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read raw according to its wire type and stored so it can be
            // re-encoded unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DmUnitOp redact(DmUnitOp value) {
      // Keeps type and ext and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
