/*
 * A response message with a single repeated field: CountTargetResult entries at tag 2. No field
 * uses tag 1, so decode treats any tag-1 data as unknown bytes, which are kept and written back.
 * The Builder starts with an empty list, so count_results is non-null in built messages. Elements
 * are decoded, encoded and compared in list order, and redact handles each element through its own
 * adapter.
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
import java.util.List;

import okio.ByteString;

public final class CountTargetRsp extends Message<CountTargetRsp, CountTargetRsp.Builder> {
  public static final ProtoAdapter<CountTargetRsp> ADAPTER = new ProtoAdapter_CountTargetRsp();

  private static final long serialVersionUID = 0L;

  /**
   * Each result is its own tag-2, length-delimited record, and the wire order becomes the list
   * order.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.CountTargetResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CountTargetResult> count_results;

  public CountTargetRsp(List<CountTargetResult> count_results) {
    this(count_results, ByteString.EMPTY);
  }

  public CountTargetRsp(List<CountTargetResult> count_results, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count_results = Internal.immutableCopyOf("count_results", count_results);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a list it can modify, because redact rewrites elements in place.
    builder.count_results = Internal.copyOf("count_results", count_results);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CountTargetRsp)) return false;
    CountTargetRsp o = (CountTargetRsp) other;
    return unknownFields().equals(o.unknownFields())
        && count_results.equals(o.count_results);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + count_results.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty response prints as "CountTargetRsp{}".
    if (!count_results.isEmpty()) builder.append(", count_results=").append(count_results);
    return builder.replace(0, 2, "CountTargetRsp{").append('}').toString();
  }

  /**
   * There is no setter: callers fill count_results directly before build().
   */
  public static final class Builder extends Message.Builder<CountTargetRsp, Builder> {
    public List<CountTargetResult> count_results;

    public Builder() {
      count_results = Internal.newMutableList();
    }

    @Override
    public CountTargetRsp build() {
      return new CountTargetRsp(count_results, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CountTargetRsp extends ProtoAdapter<CountTargetRsp> {
    public ProtoAdapter_CountTargetRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, CountTargetRsp.class);
    }

    @Override
    public int encodedSize(CountTargetRsp value) {
      // An empty list adds nothing, so an empty response with no unknown bytes has size 0.
      return CountTargetResult.ADAPTER.asRepeated().encodedSizeWithTag(2, value.count_results)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CountTargetRsp value) throws IOException {
      CountTargetResult.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.count_results);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CountTargetRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appended in the order read, so result positions match the order in which the sender
          // wrote them.
          case 2: builder.count_results.add(CountTargetResult.ADAPTER.decode(reader)); break;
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
    public CountTargetRsp redact(CountTargetRsp value) {
      Builder builder = value.newBuilder();
      // Each result's condition is redacted and its count kept, then the response's own unknown
      // bytes are removed.
      Internal.redactElements(builder.count_results, CountTargetResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
