/*
 * Immutable protobuf message with four optional fields: an int32 at tag 1, an embedded
 * GrayPolicyInfo at tag 2, and strings at tags 3 and 4. decode fills a Builder from the wire, and
 * build() produces the message. encode and encodedSize visit the same four fields in tag order,
 * then append the unknown bytes. The embedded message is sized, written, read and redacted through
 * GrayPolicyInfo.ADAPTER, so changes to that type carry into this one.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RconfigItem extends Message<RconfigItem, RconfigItem.Builder> {
  public static final ProtoAdapter<RconfigItem> ADAPTER = new ProtoAdapter_RconfigItem();

  private static final long serialVersionUID = 0L;

  /**
   * None of the defaults is applied here: a field missing from the wire decodes as null, so null,
   * not 0 or an empty string, marks an absent field.
   */
  public static final Integer DEFAULT_CONDITION_ID = 0;

  public static final String DEFAULT_VALUE = "";

  public static final String DEFAULT_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer condition_id;

  /**
   * Held by reference: newBuilder and build pass the same GrayPolicyInfo instance along.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.tab.sdk.pbdata.GrayPolicyInfo#ADAPTER"
  )
  public final GrayPolicyInfo exp_data;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  public RconfigItem(Integer condition_id, GrayPolicyInfo exp_data, String value, String key) {
    this(condition_id, exp_data, value, key, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build and the decoder; the four-argument form delegates here
   * with no unknown fields.
   */
  public RconfigItem(Integer condition_id, GrayPolicyInfo exp_data, String value, String key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.condition_id = condition_id;
    this.exp_data = exp_data;
    this.value = value;
    this.key = key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.condition_id = condition_id;
    builder.exp_data = exp_data;
    builder.value = value;
    builder.key = key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RconfigItem)) return false;
    RconfigItem o = (RconfigItem) other;
    // The embedded message is compared with its own equals, which also counts its unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(condition_id, o.condition_id)
        && Internal.equals(exp_data, o.exp_data)
        && Internal.equals(value, o.value)
        && Internal.equals(key, o.key);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.condition_id != null ? this.condition_id.hashCode() : 0);
      // Folds in the embedded message's hash, which that message caches on itself.
      result = result * 37 + (this.exp_data != null ? this.exp_data.hashCode() : 0);
      result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
      result = result * 37 + (this.key != null ? this.key.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (condition_id != null) builder.append(", condition_id=").append(condition_id);
    // The nested message prints through its own toString, for example
    // exp_data=GrayPolicyInfo{sGrayPolicyId=3}.
    if (exp_data != null) builder.append(", exp_data=").append(exp_data);
    if (value != null) builder.append(", value=").append(value);
    if (key != null) builder.append(", key=").append(key);
    // Drops the first ", " and adds the prefix; with every field null the result is
    // "RconfigItem{}".
    return builder.replace(0, 2, "RconfigItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RconfigItem, Builder> {
    public Integer condition_id;

    public GrayPolicyInfo exp_data;

    public String value;

    public String key;

    public Builder() {
    }

    public Builder condition_id(Integer condition_id) {
      this.condition_id = condition_id;
      return this;
    }

    public Builder exp_data(GrayPolicyInfo exp_data) {
      this.exp_data = exp_data;
      return this;
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public RconfigItem build() {
      return new RconfigItem(condition_id, exp_data, value, key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RconfigItem extends ProtoAdapter<RconfigItem> {
    ProtoAdapter_RconfigItem() {
      super(FieldEncoding.LENGTH_DELIMITED, RconfigItem.class);
    }

    @Override
    public int encodedSize(RconfigItem value) {
      // Must agree with encode field for field, because an enclosing message's length prefix is
      // taken from this sum. The embedded field counts its tag, its length prefix and its bytes,
      // so a 6-byte GrayPolicyInfo adds 1 + 1 + 6 = 8.
      return (value.condition_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.condition_id) : 0)
          + (value.exp_data != null ? GrayPolicyInfo.ADAPTER.encodedSizeWithTag(2, value.exp_data) : 0)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.value) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RconfigItem value) throws IOException {
      if (value.condition_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.condition_id);
      // Fields are written in tag order, and the unknown bytes come after all the known ones.
      if (value.exp_data != null) GrayPolicyInfo.ADAPTER.encodeWithTag(writer, 2, value.exp_data);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.value);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RconfigItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.condition_id(ProtoAdapter.INT32.decode(reader)); break;
          // The nested decode reads its own length prefix and stops at its end, so the loop
          // resumes at the next outer tag. A repeated tag 2 replaces the earlier message rather
          // than merging with it.
          case 2: builder.exp_data(GrayPolicyInfo.ADAPTER.decode(reader)); break;
          case 3: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 to 4 lands here and is kept as an unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RconfigItem redact(RconfigItem value) {
      Builder builder = value.newBuilder();
      // Also redacts the embedded message, so unknown fields are stripped at both levels; key and
      // value pass through unchanged.
      if (builder.exp_data != null) builder.exp_data = GrayPolicyInfo.ADAPTER.redact(builder.exp_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
