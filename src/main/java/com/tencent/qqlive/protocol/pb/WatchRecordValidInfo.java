/*
 * Wire protocol-buffer message holding a record status enum under tag 1 and a description string
 * under tag 2, plus the raw bytes of any fields it does not recognise. Instances are immutable:
 * newBuilder copies the fields and unknown bytes into a Builder, and build creates a new message
 * from them. The nested adapter turns messages into bytes and back, and ADAPTER is passed to the
 * superclass so Message's own serialization goes through it. Unknown fields survive a decode and
 * re-encode, and they count in equals and hashCode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WatchRecordValidInfo extends Message<WatchRecordValidInfo, WatchRecordValidInfo.Builder> {
  public static final ProtoAdapter<WatchRecordValidInfo> ADAPTER = new ProtoAdapter_WatchRecordValidInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor builder applies these defaults, so a field absent from the input
   * decodes to null rather than to these values.
   */
  public static final RecordStatus DEFAULT_STATUS = RecordStatus.RECORD_STATUS_DEFAULT;

  public static final String DEFAULT_STATUS_DESCRIPTION = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WatchRecordValidInfo$RecordStatus#ADAPTER"
  )
  public final RecordStatus status;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String status_description;

  public WatchRecordValidInfo(RecordStatus status, String status_description) {
    this(status, status_description, ByteString.EMPTY);
  }

  public WatchRecordValidInfo(RecordStatus status, String status_description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.status_description = status_description;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.status_description = status_description;
    // Carries the unknown bytes over so that a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchRecordValidInfo)) return false;
    WatchRecordValidInfo o = (WatchRecordValidInfo) other;
    // Unknown fields take part, so two messages with equal status and description but different
    // unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status)
        && Internal.equals(status_description, o.status_description);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that works out to exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (status_description != null ? status_description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (status != null) builder.append(", status=").append(status);
    if (status_description != null) builder.append(", status_description=").append(status_description);
    // Each present field is appended with a leading ", ", and replace swaps those first two
    // characters for the class name and brace; status CHECK alone gives
    // "WatchRecordValidInfo{status=RECORD_STATUS_CHECK}", and with no fields the empty builder
    // becomes "WatchRecordValidInfo{}" because replace clamps the end index.
    return builder.replace(0, 2, "WatchRecordValidInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WatchRecordValidInfo, Builder> {
    public RecordStatus status;

    public String status_description;

    public Builder() {
    }

    public Builder status(RecordStatus status) {
      this.status = status;
      return this;
    }

    public Builder status_description(String status_description) {
      this.status_description = status_description;
      return this;
    }

    @Override
    public WatchRecordValidInfo build() {
      return new WatchRecordValidInfo(status, status_description, super.buildUnknownFields());
    }
  }

  public static enum RecordStatus implements WireEnum {
    RECORD_STATUS_DEFAULT(0),

    RECORD_STATUS_CHECK(1),

    RECORD_STATUS_DROPDOWN(2),

    RECORD_STATUS_DELETE(3);

    public static final ProtoAdapter<RecordStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RecordStatus.class);

    private final int value;

    private RecordStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number to its constant; any number outside 0 to 3 gives null rather than an
     * exception.
     */
    public static RecordStatus fromValue(int value) {
      switch (value) {
        case 0: return RECORD_STATUS_DEFAULT;
        case 1: return RECORD_STATUS_CHECK;
        case 2: return RECORD_STATUS_DROPDOWN;
        case 3: return RECORD_STATUS_DELETE;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_WatchRecordValidInfo extends ProtoAdapter<WatchRecordValidInfo> {
    public ProtoAdapter_WatchRecordValidInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchRecordValidInfo.class);
    }

    @Override
    public int encodedSize(WatchRecordValidInfo value) {
      // Must agree with encode byte for byte, so both skip null fields. For example, status
      // RECORD_STATUS_CHECK costs a one-byte key plus a one-byte varint, and description "ok"
      // costs a key, a one-byte length and two bytes, for 6 bytes before unknown fields.
      return (value.status != null ? RecordStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + (value.status_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.status_description) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchRecordValidInfo value) throws IOException {
      if (value.status != null) RecordStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.status_description != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status_description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchRecordValidInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message opened by beginMessage is exhausted; endMessage must
      // then receive that same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.status(RecordStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number with no matching constant is kept as an unknown varint under tag 1
              // instead of failing the whole decode, so re-encoding still writes it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.status_description(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read according to their wire encoding and kept as unknown
            // fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WatchRecordValidInfo redact(WatchRecordValidInfo value) {
      // Only unknown fields are removed; status and description are kept, as neither field is
      // treated as redacted here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
