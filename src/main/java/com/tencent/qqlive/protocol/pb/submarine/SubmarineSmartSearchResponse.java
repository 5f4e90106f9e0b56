/*
 * Wire protobuf message whose single field is a repeated string list at tag 1, alongside preserved
 * unknown fields. decode appends each tag-1 string to the builder's mutable list in arrival order.
 * build() passes that list to the constructor, which stores an immutable copy. newBuilder copies
 * it back into a mutable list, so a builder can be edited without touching the source message.
 * encode writes every string with its own tag, then the unknown bytes.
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
import java.util.List;

import okio.ByteString;

public final class SubmarineSmartSearchResponse extends Message<SubmarineSmartSearchResponse, SubmarineSmartSearchResponse.Builder> {
  public static final ProtoAdapter<SubmarineSmartSearchResponse> ADAPTER = new ProtoAdapter_SubmarineSmartSearchResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> smart_result_html_string;

  public SubmarineSmartSearchResponse(List<String> smart_result_html_string) {
    this(smart_result_html_string, ByteString.EMPTY);
  }

  public SubmarineSmartSearchResponse(List<String> smart_result_html_string, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is read-only and detached from the argument, and it is never null, so the
    // other methods use it without null checks.
    this.smart_result_html_string = Internal.immutableCopyOf("smart_result_html_string", smart_result_html_string);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder's list be changed, which the message's read-only list would
    // refuse.
    builder.smart_result_html_string = Internal.copyOf("smart_result_html_string", smart_result_html_string);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineSmartSearchResponse)) return false;
    SubmarineSmartSearchResponse o = (SubmarineSmartSearchResponse) other;
    return unknownFields().equals(o.unknownFields())
        && smart_result_html_string.equals(o.smart_result_html_string);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Element order matters: List.hashCode differs for ["a","b"] and ["b","a"], which matches
      // equals comparing the lists in order.
      result = result * 37 + this.smart_result_html_string.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are skipped, so a message with no strings prints as
    // "SubmarineSmartSearchResponse{}".
    if (!smart_result_html_string.isEmpty()) builder.append(", smart_result_html_string=").append(smart_result_html_string);
    return builder.replace(0, 2, "SubmarineSmartSearchResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineSmartSearchResponse, Builder> {
    public List<String> smart_result_html_string;

    public Builder() {
      smart_result_html_string = Internal.newMutableList();
    }

    /**
     * Stores the given list itself, not a copy, after rejecting null elements; the copy happens in
     * build().
     */
    public Builder smart_result_html_string(List<String> smart_result_html_string) {
      Internal.checkElementsNotNull(smart_result_html_string);
      this.smart_result_html_string = smart_result_html_string;
      return this;
    }

    @Override
    public SubmarineSmartSearchResponse build() {
      // The list is frozen here, while the builder's own list stays mutable.
      return new SubmarineSmartSearchResponse(smart_result_html_string, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineSmartSearchResponse extends ProtoAdapter<SubmarineSmartSearchResponse> {
    ProtoAdapter_SubmarineSmartSearchResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineSmartSearchResponse.class);
    }

    @Override
    public int encodedSize(SubmarineSmartSearchResponse value) {
      // Strings are length-delimited, so the repeated adapter sizes each element as tag plus
      // length prefix plus bytes; an empty list sizes to 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.smart_result_html_string)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineSmartSearchResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.smart_result_html_string);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineSmartSearchResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry adds one string to the list created in the Builder constructor.
          case 1: builder.smart_result_html_string.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public SubmarineSmartSearchResponse redact(SubmarineSmartSearchResponse value) {
      Builder builder = value.newBuilder();
      // The strings are kept; redaction only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
