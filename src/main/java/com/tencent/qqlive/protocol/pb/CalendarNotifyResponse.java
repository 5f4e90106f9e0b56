/*
 * Defines an immutable Wire protobuf message that reports the outcome of a calendar operation: a
 * result code, an error text and a list of calendar id strings. The Builder collects values, and
 * build() freezes the id list into an immutable copy. The nested adapter encodes non-null fields
 * by tag, followed by any unknown fields. Decoding fills a Builder tag by tag, so fields it does
 * not know, including result codes without a constant, are kept and written back on re-encode.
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
import java.util.List;

import okio.ByteString;

public final class CalendarNotifyResponse extends Message<CalendarNotifyResponse, CalendarNotifyResponse.Builder> {
  public static final ProtoAdapter<CalendarNotifyResponse> ADAPTER = new ProtoAdapter_CalendarNotifyResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults are not applied by the constructor: an unset code or err_msg stays null and is
   * omitted when encoding.
   */
  public static final CalendarResponseCode DEFAULT_CODE = CalendarResponseCode.CALENDAR_RESPONSE_CODE_UNSPECIFIED;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * result code
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CalendarResponseCode#ADAPTER",
      tag = 1
  )
  public final CalendarResponseCode code;

  /**
   * error description
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String err_msg;

  /**
   * Repeated string under tag 3; never null after construction, and empty when the response lists
   * no ids.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 3
  )
  public final List<String> calendar_id_list;

  public CalendarNotifyResponse(CalendarResponseCode code, String err_msg, List<String> calendar_id_list) {
    this(code, err_msg, calendar_id_list, ByteString.EMPTY);
  }

  public CalendarNotifyResponse(CalendarResponseCode code, String err_msg, List<String> calendar_id_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.err_msg = err_msg;
    // The immutable copy detaches the message from the caller's list; a null list is rejected with
    // a NullPointerException.
    this.calendar_id_list = Internal.immutableCopyOf("calendar_id_list", calendar_id_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.err_msg = err_msg;
    // Mutable copy for the builder, so edits there do not reach this message.
    builder.calendar_id_list = Internal.copyOf("calendar_id_list", calendar_id_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarNotifyResponse)) return false;
    CalendarNotifyResponse o = (CalendarNotifyResponse) other;
    // Unknown fields count toward equality as well as the three declared fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && calendar_id_list.equals(o.calendar_id_list);
  }

  @Override
  public int hashCode() {
    // Cached in the base Message's hashCode field, with 0 meaning not computed; each field folds
    // in as result*37 plus its hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + calendar_id_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (!calendar_id_list.isEmpty()) builder.append(", calendar_id_list=").append(calendar_id_list);
    // Example: code ALL_SUCCESS with an empty list gives
    // "CalendarNotifyResponse{code=CALENDAR_RESPONSE_CODE_ALL_SUCCESS}", because the empty list is
    // left out.
    return builder.replace(0, 2, "CalendarNotifyResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CalendarNotifyResponse, Builder> {
    public CalendarResponseCode code;

    public String err_msg;

    public List<String> calendar_id_list;

    public Builder() {
      // The empty mutable list lets decode() append each tag 3 string as it arrives.
      calendar_id_list = Internal.newMutableList();
    }

    /**
     * result code
     */
    public Builder code(CalendarResponseCode code) {
      this.code = code;
      return this;
    }

    /**
     * error description
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder calendar_id_list(List<String> calendar_id_list) {
      // Throws for a null list or any null element; the list is kept by reference until build()
      // copies it.
      Internal.checkElementsNotNull(calendar_id_list);
      this.calendar_id_list = calendar_id_list;
      return this;
    }

    @Override
    public CalendarNotifyResponse build() {
      return new CalendarNotifyResponse(code, err_msg, calendar_id_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CalendarNotifyResponse extends ProtoAdapter<CalendarNotifyResponse> {
    public ProtoAdapter_CalendarNotifyResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarNotifyResponse.class);
    }

    @Override
    public int encodedSize(CalendarNotifyResponse value) {
      // Has to match encode() exactly; each id adds its own tag and length-prefixed bytes, and an
      // empty list adds 0.
      return (value.code != null ? CalendarResponseCode.ADAPTER.encodedSizeWithTag(1, value.code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.calendar_id_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarNotifyResponse value) throws IOException {
      if (value.code != null) CalendarResponseCode.ADAPTER.encodeWithTag(writer, 1, value.code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.calendar_id_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarNotifyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scopes reading to this message so that nextTag() reports -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.code(CalendarResponseCode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A numeric code outside 0 to 4, which fromValue maps to null, is saved as a varint
              // unknown field rather than aborting the decode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          // Each occurrence of tag 3 appends one id, which keeps the ids in wire order.
          case 3: builder.calendar_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded raw by their wire type and stored as unknown fields.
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
    public CalendarNotifyResponse redact(CalendarNotifyResponse value) {
      // Redaction here only clears unknown fields; code, err_msg and the ids are copied through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
