/*
 * Carries six optional string fields under tags 1 to 6 as an immutable Wire protobuf message, and
 * converts it to and from the wire format. Messages are made by the constructors or by a Builder,
 * whose build passes its fields and collected unknown fields to the full constructor.
 * ProtoAdapter_VerifyDokiProfileRequest.decode fills a Builder from the reader and builds it. Any
 * field may be null, meaning absent: encodedSize and encode skip null fields with the same checks,
 * while equals, hashCode and toString handle null. Unknown tags survive decoding and are written
 * after the known fields.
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

import okio.ByteString;

public final class VerifyDokiProfileRequest extends Message<VerifyDokiProfileRequest, VerifyDokiProfileRequest.Builder> {
  /**
   * These three strings name a method, a service and a package; nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "verifyDokiProfile";

  public static final String PB_SERVICE_NAME = "VerifyDokiProfileService";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final ProtoAdapter<VerifyDokiProfileRequest> ADAPTER = new ProtoAdapter_VerifyDokiProfileRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor, builder or decoder: a field that was never set stays null
   * rather than taking this value.
   */
  public static final String DEFAULT_DOKI_NAME = "";

  public static final String DEFAULT_AVATAR_URL = "";

  public static final String DEFAULT_HEAD_BG_URL = "";

  public static final String DEFAULT_CATEGORY_ID = "";

  public static final String DEFAULT_INTRODUCTION = "";

  public static final String DEFAULT_DOKI_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String doki_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_bg_url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String category_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String introduction;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String doki_id;

  public VerifyDokiProfileRequest(String doki_name, String avatar_url, String head_bg_url,
      String category_id, String introduction, String doki_id) {
    this(doki_name, avatar_url, head_bg_url, category_id, introduction, doki_id, ByteString.EMPTY);
  }

  public VerifyDokiProfileRequest(String doki_name, String avatar_url, String head_bg_url,
      String category_id, String introduction, String doki_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fields are stored as given, with no checks, so any of them may be null.
    this.doki_name = doki_name;
    this.avatar_url = avatar_url;
    this.head_bg_url = head_bg_url;
    this.category_id = category_id;
    this.introduction = introduction;
    this.doki_id = doki_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Strings are immutable, so sharing the references with the builder is enough to keep edits
    // through it independent of this message.
    builder.doki_name = doki_name;
    builder.avatar_url = avatar_url;
    builder.head_bg_url = head_bg_url;
    builder.category_id = category_id;
    builder.introduction = introduction;
    builder.doki_id = doki_id;
    // Copies the unknown fields, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VerifyDokiProfileRequest)) return false;
    VerifyDokiProfileRequest o = (VerifyDokiProfileRequest) other;
    // Internal.equals compares nullable values, so two messages with the same fields null are
    // equal; their unknown fields must also match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(doki_name, o.doki_name)
        && Internal.equals(avatar_url, o.avatar_url)
        && Internal.equals(head_bg_url, o.head_bg_url)
        && Internal.equals(category_id, o.category_id)
        && Internal.equals(introduction, o.introduction)
        && Internal.equals(doki_id, o.doki_id);
  }

  @Override
  public int hashCode() {
    // The cached value is 0 until first computed; a null field adds 0 after the multiply by 37, so
    // with all six fields null the result is the unknown-fields hash times 37 six times, wrapping
    // on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (doki_name != null ? doki_name.hashCode() : 0);
      result = result * 37 + (avatar_url != null ? avatar_url.hashCode() : 0);
      result = result * 37 + (head_bg_url != null ? head_bg_url.hashCode() : 0);
      result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
      result = result * 37 + (introduction != null ? introduction.hashCode() : 0);
      result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped; with only doki_name set to x, the result after the replace strips
    // the leading ", " is VerifyDokiProfileRequest{doki_name=x}.
    if (doki_name != null) builder.append(", doki_name=").append(doki_name);
    if (avatar_url != null) builder.append(", avatar_url=").append(avatar_url);
    if (head_bg_url != null) builder.append(", head_bg_url=").append(head_bg_url);
    if (category_id != null) builder.append(", category_id=").append(category_id);
    if (introduction != null) builder.append(", introduction=").append(introduction);
    if (doki_id != null) builder.append(", doki_id=").append(doki_id);
    return builder.replace(0, 2, "VerifyDokiProfileRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VerifyDokiProfileRequest, Builder> {
    public String doki_name;

    public String avatar_url;

    public String head_bg_url;

    public String category_id;

    public String introduction;

    public String doki_id;

    /**
     * Every field starts null, so a field that is never set is absent from the built message.
     */
    public Builder() {
    }

    public Builder doki_name(String doki_name) {
      // Each setter stores the value as given, including null, and returns this so calls can be
      // chained.
      this.doki_name = doki_name;
      return this;
    }

    public Builder avatar_url(String avatar_url) {
      this.avatar_url = avatar_url;
      return this;
    }

    public Builder head_bg_url(String head_bg_url) {
      this.head_bg_url = head_bg_url;
      return this;
    }

    public Builder category_id(String category_id) {
      this.category_id = category_id;
      return this;
    }

    public Builder introduction(String introduction) {
      this.introduction = introduction;
      return this;
    }

    public Builder doki_id(String doki_id) {
      this.doki_id = doki_id;
      return this;
    }

    @Override
    public VerifyDokiProfileRequest build() {
      // Passes the collected unknown fields, so data decoded from unknown tags stays in the
      // message.
      return new VerifyDokiProfileRequest(doki_name, avatar_url, head_bg_url, category_id, introduction, doki_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VerifyDokiProfileRequest extends ProtoAdapter<VerifyDokiProfileRequest> {
    public ProtoAdapter_VerifyDokiProfileRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VerifyDokiProfileRequest.class);
    }

    @Override
    public int encodedSize(VerifyDokiProfileRequest value) {
      // Each term must match the corresponding write in encode: a null field counts 0 bytes here
      // and is not written there.
      return (value.doki_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doki_name) : 0)
          + (value.avatar_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar_url) : 0)
          + (value.head_bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_bg_url) : 0)
          + (value.category_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.category_id) : 0)
          + (value.introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.introduction) : 0)
          + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.doki_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VerifyDokiProfileRequest value) throws IOException {
      // Writes fields in tag order 1 to 6, then the raw unknown-field bytes.
      if (value.doki_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.doki_name);
      if (value.avatar_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_url);
      if (value.head_bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_bg_url);
      if (value.category_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category_id);
      if (value.introduction != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.introduction);
      if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.doki_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VerifyDokiProfileRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage, which closes this message's bounds
      // in the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence overwrites the builder field, so if tag 1 appears twice, first a and
          // then b, doki_name ends up as b.
          case 1: builder.doki_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.avatar_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.head_bg_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.category_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.introduction(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag, such as 7, is decoded by the raw adapter for its wire encoding
            // and kept as an unknown field.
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
    public VerifyDokiProfileRequest redact(VerifyDokiProfileRequest value) {
      // No field here is marked for redaction, so all six strings are kept and only the unknown
      // fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
