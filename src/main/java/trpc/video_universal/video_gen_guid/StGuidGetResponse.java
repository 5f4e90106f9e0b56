/*
 * Holds a reply with an error code, error message, guid string and unix time, and converts it to
 * and from protobuf bytes using the Wire library. Instances are immutable: the Builder collects
 * values, and build() freezes them together with any bytes from unrecognised fields. The nested
 * adapter writes each non-null field under tags 1 to 4 and reads them back through the Builder, so
 * unknown fields survive a decode and re-encode round trip.
 */
package trpc.video_universal.video_gen_guid;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StGuidGetResponse extends Message<StGuidGetResponse, StGuidGetResponse.Builder> {
  /**
   * Single shared adapter passed to the Message base class; encoding, decoding and redaction of
   * every instance go through it.
   */
  public static final ProtoAdapter<StGuidGetResponse> ADAPTER = new ProtoAdapter_StGuidGetResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final String DEFAULT_GUID = "";

  /**
   * Reuses the error-code default, so both defaults are 0.
   */
  public static final Integer DEFAULT_UNIX_TIME = DEFAULT_ERR_CODE;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer unix_time;

  public StGuidGetResponse(Integer err_code, String err_msg, String guid, Integer unix_time) {
    this(err_code, err_msg, guid, unix_time, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields whose tags are not 1 to 4, so they are written
   * back out unchanged on re-encode.
   */
  public StGuidGetResponse(Integer err_code, String err_msg, String guid, Integer unix_time,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.guid = guid;
    this.unix_time = unix_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown-field bytes, so build() on an unchanged builder gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.guid = guid;
    builder.unix_time = unix_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StGuidGetResponse)) return false;
    StGuidGetResponse o = (StGuidGetResponse) other;
    // Unknown fields take part in equality, so two messages with the same four values but
    // different extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(guid, o.guid)
        && Internal.equals(unix_time, o.unix_time);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose hash works out to exactly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, and null adds 0, giving
      // ((((u*37+e)*37+m)*37+g)*37+t).
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (guid != null ? guid.hashCode() : 0);
      result = result * 37 + (unix_time != null ? unix_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is written with a leading ", ", and the first two characters are later
    // replaced by the class name.
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (guid != null) builder.append(", guid=").append(guid);
    if (unix_time != null) builder.append(", unix_time=").append(unix_time);
    // With err_code=5 only, ", err_code=5" becomes "StGuidGetResponse{err_code=5}"; with all
    // fields null the builder is empty, so replace inserts the prefix and the result is
    // "StGuidGetResponse{}".
    return builder.replace(0, 2, "StGuidGetResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StGuidGetResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public String guid;

    public Integer unix_time;

    public Builder setErrCode(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder setGuid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder setUnixTime(Integer unix_time) {
      this.unix_time = unix_time;
      return this;
    }

    @Override
    public StGuidGetResponse build() {
      // Unknown fields gathered through addUnknownField are packed into one ByteString here.
      return new StGuidGetResponse(err_code, err_msg, guid, unix_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StGuidGetResponse extends ProtoAdapter<StGuidGetResponse> {
    public ProtoAdapter_StGuidGetResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, StGuidGetResponse.class);
    }

    @Override
    public int encodedSize(StGuidGetResponse value) {
      // Must add up to exactly the bytes that encode writes: null fields cost 0, and unknown bytes
      // are counted as they are.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.guid) : 0)
          + (value.unix_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.unix_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StGuidGetResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.guid);
      if (value.unix_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.unix_time);
      // Unknown-field bytes go after the known fields, matching the size counted in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StGuidGetResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the current message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag occurs more than once, the later value overwrites the earlier one in the
          // builder.
          case 1:  builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2:  builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 3:  builder.setGuid(ProtoAdapter.STRING.decode(reader)); break;
          case 4:  builder.setUnixTime(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept, so
            // they are not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token; both calls must be paired.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StGuidGetResponse redact(StGuidGetResponse value) {
      // No field here is marked for redaction, so only the unknown fields are dropped and the four
      // values are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
