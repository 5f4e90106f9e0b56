/*
 * Defines an immutable message that carries a single optional string, program_id, at tag 1, along
 * with its builder and its Wire adapter. The adapter decodes through a Builder and preserves
 * unknown tags as raw bytes, which encode then appends after the known field. A null program_id is
 * treated as absent: nothing is written for it, and equals and hashCode compare it as null.
 */
package com.tencent.trpcprotocol.live_main_logic.live_notice.live_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubLivePreRequest extends Message<SubLivePreRequest, SubLivePreRequest.Builder> {
  /**
   * Adapter instance that is handed to the superclass by every constructor call.
   */
  public static final ProtoAdapter<SubLivePreRequest> ADAPTER = new ProtoAdapter_SubLivePreRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  public SubLivePreRequest(String program_id) {
    this(program_id, ByteString.EMPTY);
  }

  /**
   * Target of the short constructor, Builder.build and decode; unknownFields is raw encoded data
   * for undeclared tags.
   */
  public SubLivePreRequest(String program_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    // Keeps unrecognised bytes, so newBuilder().build() yields a message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubLivePreRequest)) return false;
    SubLivePreRequest o = (SubLivePreRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id);
  }

  @Override
  public int hashCode() {
    // Lazily computed and stored in the inherited field; a computed value of 0 looks uncached and
    // is recalculated on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (program_id != null) builder.append(", program_id=").append(program_id);
    // Overwrites the first two characters (", ") with the prefix. An empty buffer from a null
    // field produces SubLivePreRequest{}.
    return builder.replace(0, 2, "SubLivePreRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubLivePreRequest, Builder> {
    public String program_id;

    public Builder() {
    }

    public Builder setProgramId(String program_id) {
      this.program_id = program_id;
      return this;
    }

    @Override
    public SubLivePreRequest build() {
      return new SubLivePreRequest(program_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubLivePreRequest extends ProtoAdapter<SubLivePreRequest> {
    public ProtoAdapter_SubLivePreRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubLivePreRequest.class);
    }

    @Override
    public int encodedSize(SubLivePreRequest value) {
      // Skips the field when it is null. Otherwise, for example, a 10-character ASCII id costs 1 +
      // 1 + 10 = 12 bytes, plus the unknown bytes.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubLivePreRequest value) throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubLivePreRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1; if tag 1 appears twice, the later string replaces
      // the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.program_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any other tag is read generically by its wire type and stored, so re-encoding can
            // reproduce it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage to finish the length-delimited message before build() runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubLivePreRequest redact(SubLivePreRequest value) {
      // Redaction here only discards unknown fields; program_id passes through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
