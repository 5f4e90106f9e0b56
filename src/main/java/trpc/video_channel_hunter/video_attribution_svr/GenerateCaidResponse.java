/*
 * Represents the reply message with an int32 code, a string msg and a nested CaidInfo, each
 * optional and null when absent, plus pass-through unknown fields. The nested adapter converts it
 * to and from protobuf wire bytes and delegates caidInfo to CaidInfo.ADAPTER. Builder gathers
 * field values during decode or manual assembly, and build freezes them together with the
 * collected unknown bytes into an immutable instance.
 */
package trpc.video_channel_hunter.video_attribution_svr;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GenerateCaidResponse extends Message<GenerateCaidResponse, GenerateCaidResponse.Builder> {
  public static final ProtoAdapter<GenerateCaidResponse> ADAPTER = new ProtoAdapter_GenerateCaidResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  /**
   * Boxed so that absence (null) differs from zero. A null code is skipped by encode and toString,
   * while an explicit 0 is still written, as a tag byte plus one zero byte, two bytes in all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  @WireField(
      tag = 3,
      adapter = "trpc.video_channel_hunter.video_attribution_svr.CaidInfo#ADAPTER"
  )
  public final CaidInfo caidInfo;

  public GenerateCaidResponse(Integer code, String msg, CaidInfo caidInfo) {
    this(code, msg, caidInfo, ByteString.EMPTY);
  }

  /**
   * Used by build and by the shorter constructor. Fields are stored as given, with no defaults
   * substituted for nulls.
   */
  public GenerateCaidResponse(Integer code, String msg, CaidInfo caidInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
    this.caidInfo = caidInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.caidInfo = caidInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenerateCaidResponse)) return false;
    GenerateCaidResponse o = (GenerateCaidResponse) other;
    // Internal.equals treats two nulls as equal, so an absent field matches only another absent
    // field, never a 0 or an empty string.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg)
        && Internal.equals(caidInfo, o.caidInfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The mixing order is unknownFields, code, msg, caidInfo, each step multiplying by 37 with
      // null adding 0. Reordering these lines changes every hash.
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (caidInfo != null ? caidInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    if (caidInfo != null) builder.append(", caidInfo=").append(caidInfo);
    // For example, code 0, msg "ok" and caidInfo null build ", code=0, msg=ok", which becomes
    // GenerateCaidResponse{code=0, msg=ok}. The msg text is printed without quotes.
    return builder.replace(0, 2, "GenerateCaidResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenerateCaidResponse, Builder> {
    public Integer code;

    public String msg;

    public CaidInfo caidInfo;

    @Override
    public GenerateCaidResponse build() {
      return new GenerateCaidResponse(code, msg, caidInfo, super.buildUnknownFields());
    }

    public Builder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public Builder setMsg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder setCaidInfo(CaidInfo caidInfo) {
      this.caidInfo = caidInfo;
      return this;
    }
  }

  public static final class ProtoAdapter_GenerateCaidResponse extends ProtoAdapter<GenerateCaidResponse> {
    public ProtoAdapter_GenerateCaidResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GenerateCaidResponse.class);
    }

    @Override
    public int encodedSize(GenerateCaidResponse value) {
      // Worked size: code 0 gives 2 bytes, and msg "ok" gives tag 1 plus length 1 plus 2 bytes,
      // that is 4. A null caidInfo gives 0, so the total is 6 plus the unknown bytes. A negative
      // code takes a 10-byte varint, 11 bytes with its tag.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + (value.caidInfo != null ? CaidInfo.ADAPTER.encodedSizeWithTag(3, value.caidInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GenerateCaidResponse value) throws IOException {
      // Known fields are written in ascending tag order and unknown bytes come last, so
      // re-encoding a decoded message can place unknown fields after known ones whatever their
      // order in the input.
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      if (value.caidInfo != null) CaidInfo.ADAPTER.encodeWithTag(writer, 3, value.caidInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GenerateCaidResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tags absent from the input leave the builder field null. A tag that appears twice
          // keeps its last value.
          case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setCaidInfo(CaidInfo.ADAPTER.decode(reader)); break;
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
    public GenerateCaidResponse redact(GenerateCaidResponse value) {
      Builder builder = value.newBuilder();
      // Only caidInfo is redacted recursively; code and msg pass through unchanged, while unknown
      // fields are dropped.
      if (builder.caidInfo != null) builder.caidInfo = CaidInfo.ADAPTER.redact(builder.caidInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
