/*
 * Holds one label as an immutable protobuf message built on the Wire runtime, with six optional
 * string fields under tags 1 to 6. Instances come from the constructors or from the mutable
 * Builder, whose build() hands its fields and any collected unknown fields to the full
 * constructor. The nested ProtoAdapter_LabelInfo decodes bytes into a Builder tag by tag. It
 * encodes each non-null field followed by the saved unknown bytes, and its encodedSize has to add
 * up to exactly what encode writes. A null field means the field is absent, and it is skipped in
 * encoding, hashing and toString.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LabelInfo extends Message<LabelInfo, LabelInfo.Builder> {
  /**
   * Shared codec for this type. It is passed to the Message base so the message can serialize
   * itself, and SearchLabelRsp uses it for every element of its label list.
   */
  public static final ProtoAdapter<LabelInfo> ADAPTER = new ProtoAdapter_LabelInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply these defaults, so an absent field stays null; callers
   * that want a default must substitute it themselves.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_FIRST_CATE_ID = "";

  public static final String DEFAULT_SECOND_CATE_ID = "";

  public static final String DEFAULT_FIRST_CATE_NAME = "";

  public static final String DEFAULT_SECOND_CATE_NAME = "";

  /**
   * Each tag number here must match its case in decode and its tag in encode and encodedSize;
   * changing one without the others breaks round-tripping.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_cate_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_cate_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_cate_name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_cate_name;

  public LabelInfo(String id, String name, String first_cate_id, String second_cate_id,
      String first_cate_name, String second_cate_name) {
    this(id, name, first_cate_id, second_cate_id, first_cate_name, second_cate_name, ByteString.EMPTY);
  }

  public LabelInfo(String id, String name, String first_cate_id, String second_cate_id,
      String first_cate_name, String second_cate_name, ByteString unknownFields) {
    // The adapter and unknown-field bytes go to Wire's Message base, which returns them from
    // unknownFields() and writes them when serializing.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
    this.first_cate_id = first_cate_id;
    this.second_cate_id = second_cate_id;
    this.first_cate_name = first_cate_name;
    this.second_cate_name = second_cate_name;
  }

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder, so calling build() on it
   * unchanged yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.name = name;
    builder.firstCateId = first_cate_id;
    builder.secondCateId = second_cate_id;
    builder.firstCateName = first_cate_name;
    builder.secondCateName = second_cate_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality includes the unknown-field bytes, so two labels with the same known fields but
   * different unrecognized data are not equal; Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LabelInfo)) return false;
    LabelInfo o = (LabelInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name)
        && Internal.equals(first_cate_id, o.first_cate_id)
        && Internal.equals(second_cate_id, o.second_cate_id)
        && Internal.equals(first_cate_name, o.first_cate_name)
        && Internal.equals(second_cate_name, o.second_cate_name);
  }

  @Override
  public int hashCode() {
    // Uses the inherited hashCode cache, where 0 means not computed yet; a result that is itself 0
    // is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
      // field order affects the value; keep it in step with equals.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (first_cate_id != null ? first_cate_id.hashCode() : 0);
      result = result * 37 + (second_cate_id != null ? second_cate_id.hashCode() : 0);
      result = result * 37 + (first_cate_name != null ? first_cate_name.hashCode() : 0);
      result = result * 37 + (second_cate_name != null ? second_cate_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    if (first_cate_id != null) builder.append(", first_cate_id=").append(first_cate_id);
    if (second_cate_id != null) builder.append(", second_cate_id=").append(second_cate_id);
    if (first_cate_name != null) builder.append(", first_cate_name=").append(first_cate_name);
    if (second_cate_name != null) builder.append(", second_cate_name=").append(second_cate_name);
    // Every appended part starts with ", ", so replacing the first two characters puts the type
    // prefix in its place. For example, id "7" and name "x" give ", id=7, name=x", which becomes
    // "LabelInfo{id=7, name=x}". With all fields null, the replace on an empty buffer still yields
    // "LabelInfo{}".
    return builder.replace(0, 2, "LabelInfo{").append('}').toString();
  }

  /**
   * Mutable accumulator whose camelCase fields mirror the message fields; each setter returns the
   * builder so calls can be chained.
   */
  public static final class Builder extends Message.Builder<LabelInfo, Builder> {
    public String id;

    public String name;

    public String firstCateId;

    public String secondCateId;

    public String firstCateName;

    public String secondCateName;

    public Builder() {
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setFirstCateId(String firstCateId) {
      this.firstCateId = firstCateId;
      return this;
    }

    public Builder setSecondCateId(String secondCateId) {
      this.secondCateId = secondCateId;
      return this;
    }

    public Builder setFirstCateName(String firstCateName) {
      this.firstCateName = firstCateName;
      return this;
    }

    public Builder setSecondCateName(String secondCateName) {
      this.secondCateName = secondCateName;
      return this;
    }

    @Override
    public LabelInfo build() {
      return new LabelInfo(id, name, firstCateId, secondCateId, firstCateName, secondCateName, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LabelInfo extends ProtoAdapter<LabelInfo> {
    public ProtoAdapter_LabelInfo() {
      // LENGTH_DELIMITED tells Wire to write a LabelInfo nested in another message as a
      // length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LabelInfo.class);
    }

    /**
     * Each present string costs a key byte, a length prefix and its UTF-8 bytes, so tag 1 holding
     * "abc" is 1 + 1 + 3 = 5 bytes; unknown fields add their raw byte count.
     */
    @Override
    public int encodedSize(LabelInfo value) {
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.first_cate_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.first_cate_id) : 0)
          + (value.second_cate_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.second_cate_id) : 0)
          + (value.first_cate_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.first_cate_name) : 0)
          + (value.second_cate_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.second_cate_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LabelInfo value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.first_cate_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.first_cate_id);
      if (value.second_cate_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.second_cate_id);
      if (value.first_cate_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.first_cate_name);
      if (value.second_cate_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.second_cate_name);
      // Unknown fields are appended after the known ones in their saved raw form, so data this
      // schema does not know survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LabelInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, so nextTag returns -1 at its end
      // instead of reading into an enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setFirstCateId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setSecondCateId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setFirstCateName(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setSecondCateName(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is read with the raw adapter for its wire type and kept on the
          // builder, so it shows up in unknownFields() and in re-encoded output.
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

    /**
     * No field is marked as redacted, so redaction only drops the unknown fields and keeps all six
     * strings.
     */
    @Override
    public LabelInfo redact(LabelInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
