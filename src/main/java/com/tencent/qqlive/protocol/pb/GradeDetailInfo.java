/*
 * Holds one immutable protobuf message, built on the Wire runtime, with an index, four optional
 * strings and a repeated list of GradeOptionInfo entries. Instances come either from the
 * constructors or from the nested Builder, whose build() passes every field plus the collected
 * unknown-field bytes to the full constructor. The nested adapter turns messages into wire bytes
 * and back: decode fills a fresh Builder tag by tag, and encode writes tags 1 to 6 and then the
 * raw unknown bytes. Null scalar fields mean absent and are skipped when sizing, encoding and
 * printing.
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

public final class GradeDetailInfo extends Message<GradeDetailInfo, GradeDetailInfo.Builder> {
  /**
   * Shared adapter instance handed to the Message superclass by every constructor, so
   * serialization of any GradeDetailInfo goes through ProtoAdapter_GradeDetailInfo below.
   */
  public static final ProtoAdapter<GradeDetailInfo> ADAPTER = new ProtoAdapter_GradeDetailInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_INDEX = 0;

  public static final String DEFAULT_GRADE_KEY = "";

  public static final String DEFAULT_GRADE_VALUE = "";

  public static final String DEFAULT_GRADE_ITEM_ID = "";

  public static final String DEFAULT_GRADE_OPTION_ID = "";

  /**
   * 索引
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
  public final Integer index;

  /**
   * 档位名称
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
  public final String grade_key;

  /**
   * 档位值
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
  public final String grade_value;

  /**
   * 档位ID
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
  public final String grade_item_id;

  /**
   * 选项ID
   */
  @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
  public final String grade_option_id;

  /**
   * 评分档位
   */
  @WireField(adapter = "com.tencent.qqlive.protocol.pb.GradeOptionInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
  public final List<GradeOptionInfo> option_list;

  public GradeDetailInfo(Integer index, String grade_key, String grade_value, String grade_item_id, String grade_option_id, List<GradeOptionInfo> option_list) {
    // Convenience form with no unknown fields; decoded messages reach the seven-argument
    // constructor through Builder.build instead, so unrecognized tags are kept.
    this(index, grade_key, grade_value, grade_item_id, grade_option_id, option_list, ByteString.EMPTY);
  }

  public GradeDetailInfo(Integer index, String grade_key, String grade_value, String grade_item_id, String grade_option_id, List<GradeOptionInfo> option_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.index = index;
    this.grade_key = grade_key;
    this.grade_value = grade_value;
    this.grade_item_id = grade_item_id;
    this.grade_option_id = grade_option_id;
    // option_list goes through Internal.immutableCopyOf instead of being stored as given, so the
    // message does not keep the caller's or a builder's mutable list.
    this.option_list = Internal.immutableCopyOf("option_list", option_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.index = index;
    builder.grade_key = grade_key;
    builder.grade_value = grade_value;
    builder.grade_item_id = grade_item_id;
    builder.grade_option_id = grade_option_id;
    // The builder gets its own mutable list from Internal.copyOf, so adding to builder.option_list
    // does not alter this message.
    builder.option_list = Internal.copyOf("option_list", option_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GradeDetailInfo)) return false;
    GradeDetailInfo o = (GradeDetailInfo) other;
    // Unknown-field bytes take part in equality, so two messages with identical known fields but
    // different unrecognized tags are unequal. option_list is compared with List.equals, so
    // element order matters.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(index, o.index)
        && Internal.equals(grade_key, o.grade_key)
        && Internal.equals(grade_value, o.grade_value)
        && Internal.equals(grade_item_id, o.grade_item_id)
        && Internal.equals(grade_option_id, o.grade_option_id)
        && option_list.equals(o.option_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, and zero marks it as unset, so a
    // message whose combined hash is exactly zero recomputes it on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (index != null ? index.hashCode() : 0);
      result = result * 37 + (grade_key != null ? grade_key.hashCode() : 0);
      result = result * 37 + (grade_value != null ? grade_value.hashCode() : 0);
      result = result * 37 + (grade_item_id != null ? grade_item_id.hashCode() : 0);
      result = result * 37 + (grade_option_id != null ? grade_option_id.hashCode() : 0);
      result = result * 37 + option_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (index != null) builder.append(", index=").append(index);
    if (grade_key != null) builder.append(", grade_key=").append(grade_key);
    if (grade_value != null) builder.append(", grade_value=").append(grade_value);
    if (grade_item_id != null) builder.append(", grade_item_id=").append(grade_item_id);
    if (grade_option_id != null) builder.append(", grade_option_id=").append(grade_option_id);
    if (!option_list.isEmpty()) builder.append(", option_list=").append(option_list);
    // Each present field is appended with a leading comma and space, and replacing the first two
    // characters swaps that prefix for the class name. With index=2 and grade_key=a the buffer is
    // ', index=2, grade_key=a' and the result is 'GradeDetailInfo{index=2, grade_key=a}'; with
    // nothing set it is 'GradeDetailInfo{}'.
    return builder.replace(0, 2, "GradeDetailInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GradeDetailInfo, Builder> {
    public Integer index;

    public String grade_key;

    public String grade_value;

    public String grade_item_id;

    public String grade_option_id;

    public List<GradeOptionInfo> option_list;

    public Builder() {
      // Starts with an empty mutable list so decode can append to option_list directly.
      option_list = Internal.newMutableList();
    }

    /**
     * 索引
     */
    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    /**
     * 档位名称
     */
    public Builder grade_key(String grade_key) {
      this.grade_key = grade_key;
      return this;
    }

    /**
     * 档位值
     */
    public Builder grade_value(String grade_value) {
      this.grade_value = grade_value;
      return this;
    }

    /**
     * 档位ID
     */
    public Builder grade_item_id(String grade_item_id) {
      this.grade_item_id = grade_item_id;
      return this;
    }

    /**
     * 选项ID
     */
    public Builder grade_option_id(String grade_option_id) {
      this.grade_option_id = grade_option_id;
      return this;
    }

    /**
     * 评分档位
     */
    public Builder option_list(List<GradeOptionInfo> option_list) {
      // Rejects lists containing null elements. The list itself is kept by reference, so later
      // changes to the caller's list show up in this builder until build() is called.
      Internal.checkElementsNotNull(option_list);
      this.option_list = option_list;
      return this;
    }

    @Override
    public GradeDetailInfo build() {
      // buildUnknownFields supplies the bytes gathered through addUnknownField, so tags decoded
      // but not recognized are carried into the message.
      return new GradeDetailInfo(index, grade_key, grade_value, grade_item_id, grade_option_id, option_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GradeDetailInfo extends ProtoAdapter<GradeDetailInfo> {
    public ProtoAdapter_GradeDetailInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GradeDetailInfo.class);
    }

    @Override
    public int encodedSize(GradeDetailInfo value) {
      // Size is the sum of each present field's key plus payload. For example, index=5 costs 2
      // bytes (one key byte, one varint byte) and grade_key="ab" costs 4 (key, length byte, two
      // bytes). A negative index costs 11, because int32 negatives are written as ten-byte
      // varints.
      return (value.index != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.index) : 0)
          + (value.grade_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.grade_key) : 0)
          + (value.grade_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.grade_value) : 0)
          + (value.grade_item_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.grade_item_id) : 0)
          + (value.grade_option_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.grade_option_id) : 0)
          + GradeOptionInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.option_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GradeDetailInfo value) throws IOException {
      if (value.index != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.index);
      if (value.grade_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.grade_key);
      if (value.grade_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.grade_value);
      if (value.grade_item_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.grade_item_id);
      if (value.grade_option_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.grade_option_id);
      // The repeated adapter writes each element under its own tag 6, and an empty list writes
      // nothing. Unknown bytes go last so a decode-then-encode round trip keeps fields this class
      // does not know.
      GradeOptionInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.option_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GradeDetailInfo redact(GradeDetailInfo value) {
      Builder builder = value.newBuilder();
      // newBuilder already gave the builder its own list, so redacting its elements leaves the
      // input message untouched. The scalar fields are kept; only the unknown fields are dropped.
      Internal.redactElements(builder.option_list, GradeOptionInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public GradeDetailInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. beginMessage and endMessage bracket
      // the loop so the reader knows where a nested message stops.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value through the setter, while tag 6
          // appends each occurrence to option_list.
          case 1: builder.index(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.grade_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.grade_value(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.grade_item_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.grade_option_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.option_list.add(GradeOptionInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and kept on
            // the builder rather than skipped, so build() attaches them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}
