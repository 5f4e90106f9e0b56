/*
 * An immutable protobuf message with seven optional fields, encoded with the Wire library. The
 * fields can be set directly through the constructor, or collected in the mutable Builder and
 * turned into a message by build(). The nested ProtoAdapter writes and reads the fields by tags 1
 * to 7. Any tags or enum numbers it does not recognise are kept as unknown fields, so a decode
 * followed by an encode does not drop them.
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
import java.util.Map;

import okio.ByteString;

/**
 * doki 运营位
 */
public final class DokiOperator extends Message<DokiOperator, DokiOperator.Builder> {
  /**
   * The constructor passes this adapter to Message, and every size, encode and decode of the
   * message goes through it.
   */
  public static final ProtoAdapter<DokiOperator> ADAPTER = new ProtoAdapter_DokiOperator();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OP_NAME = "";

  /**
   * None of the DEFAULT_ constants are used by the constructor, the builder or the decoder shown,
   * so a field that is not set stays null rather than taking this value.
   */
  public static final DokiOperationType DEFAULT_OP_TYPE = DokiOperationType.FEED_MANAGER_OPER_DEFAULT;

  public static final String DEFAULT_CONFIRM_CIPS = "";

  public static final String DEFAULT_DISABLE_TIPS = "";

  public static final String DEFAULT_REPORT_ID = "";

  /**
   * 运营位名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String op_name;

  /**
   * 运营位类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DokiOperationType#ADAPTER"
  )
  public final DokiOperationType op_type;

  /**
   * This is a plain string carried under tag 3, written only when it is non-null.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String confirm_cips;

  /**
   * 对应运营位类型的个性化数据
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * 未开启tip
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String disable_tips;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_id;

  /**
   * 上报额外参数
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * This constructor is for messages built in code that carry no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public DokiOperator(String op_name, DokiOperationType op_type, String confirm_cips,
      ExtraData extra_data, String disable_tips, String report_id,
      Map<String, String> report_dict) {
    this(op_name, op_type, confirm_cips, extra_data, disable_tips, report_id, report_dict, ByteString.EMPTY);
  }

  public DokiOperator(String op_name, DokiOperationType op_type, String confirm_cips,
      ExtraData extra_data, String disable_tips, String report_id,
      Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.op_name = op_name;
    this.op_type = op_type;
    this.confirm_cips = confirm_cips;
    this.extra_data = extra_data;
    this.disable_tips = disable_tips;
    this.report_id = report_id;
    // The caller's map is copied into an immutable map, so later changes to the caller's map, or
    // to a builder's map, do not reach this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.op_name = op_name;
    builder.op_type = op_type;
    builder.confirm_cips = confirm_cips;
    builder.extra_data = extra_data;
    builder.disable_tips = disable_tips;
    builder.report_id = report_id;
    // The message's immutable map is copied into a mutable one, so edits made through the builder
    // leave this message unchanged.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Unknown fields are carried over, so a rebuilt message still re-encodes the bytes it was
    // decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiOperator)) return false;
    DokiOperator o = (DokiOperator) other;
    // Two messages are equal only if their unknown fields also match. This means a message holding
    // an unrecognised enum number differs from one where that field is absent.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(op_name, o.op_name)
        && Internal.equals(op_type, o.op_type)
        && Internal.equals(confirm_cips, o.confirm_cips)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(disable_tips, o.disable_tips)
        && Internal.equals(report_id, o.report_id)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means "not yet computed". A message
    // whose hash really comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (op_name != null ? op_name.hashCode() : 0);
      result = result * 37 + (op_type != null ? op_type.hashCode() : 0);
      result = result * 37 + (confirm_cips != null ? confirm_cips.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (disable_tips != null ? disable_tips.hashCode() : 0);
      result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (op_name != null) builder.append(", op_name=").append(op_name);
    if (op_type != null) builder.append(", op_type=").append(op_type);
    if (confirm_cips != null) builder.append(", confirm_cips=").append(confirm_cips);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (disable_tips != null) builder.append(", disable_tips=").append(disable_tips);
    if (report_id != null) builder.append(", report_id=").append(report_id);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Each present field is written with a leading ", ", and the first two characters are then
    // replaced by "DokiOperator{". With only op_name "a" set, ", op_name=a" becomes
    // "DokiOperator{op_name=a}". With nothing set, the result is "DokiOperator{}".
    return builder.replace(0, 2, "DokiOperator{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DokiOperator, Builder> {
    public String op_name;

    public DokiOperationType op_type;

    public String confirm_cips;

    public ExtraData extra_data;

    public String disable_tips;

    public String report_id;

    public Map<String, String> report_dict;

    public Builder() {
      // The map starts empty and mutable, so decode can add tag 7 entries to it with putAll.
      report_dict = Internal.newMutableMap();
    }

    /**
     * 运营位名
     */
    public Builder op_name(String op_name) {
      this.op_name = op_name;
      return this;
    }

    /**
     * 运营位类型
     */
    public Builder op_type(DokiOperationType op_type) {
      this.op_type = op_type;
      return this;
    }

    public Builder confirm_cips(String confirm_cips) {
      this.confirm_cips = confirm_cips;
      return this;
    }

    /**
     * 对应运营位类型的个性化数据
     */
    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 未开启tip
     */
    public Builder disable_tips(String disable_tips) {
      this.disable_tips = disable_tips;
      return this;
    }

    public Builder report_id(String report_id) {
      this.report_id = report_id;
      return this;
    }

    /**
     * 上报额外参数
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // This rejects a map with a null key or value at once, rather than failing later at build
      // time. The map itself is stored by reference and is only copied when build() runs.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public DokiOperator build() {
      // The unknown fields collected by addUnknownField during decode, or copied in by newBuilder,
      // are attached here.
      return new DokiOperator(op_name, op_type, confirm_cips, extra_data, disable_tips, report_id, report_dict, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiOperator extends ProtoAdapter<DokiOperator> {
    /**
     * The map adapter encodes each key/value pair as its own length-delimited entry under the
     * field's tag.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_DokiOperator() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiOperator.class);
    }

    @Override
    public int encodedSize(DokiOperator value) {
      // This must count exactly the fields that encode writes. So a null field adds 0, and an
      // empty report_dict adds nothing.
      return (value.op_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.op_name) : 0)
          + (value.op_type != null ? DokiOperationType.ADAPTER.encodedSizeWithTag(2, value.op_type) : 0)
          + (value.confirm_cips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.confirm_cips) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + (value.disable_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.disable_tips) : 0)
          + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.report_id) : 0)
          + report_dict.encodedSizeWithTag(7, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiOperator value) throws IOException {
      if (value.op_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.op_name);
      if (value.op_type != null) DokiOperationType.ADAPTER.encodeWithTag(writer, 2, value.op_type);
      if (value.confirm_cips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.confirm_cips);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      if (value.disable_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.disable_tips);
      if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.report_id);
      // The map is encoded unconditionally, but an empty map writes no bytes.
      report_dict.encodeWithTag(writer, 7, value.report_dict);
      // Unknown fields go after the known ones as raw bytes already in wire form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiOperator decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage once nextTag returns -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.op_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              builder.op_type(DokiOperationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number that DokiOperationType does not define is kept as a varint unknown
              // field under tag 2 instead of failing the decode. op_type then stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.confirm_cips(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 5: builder.disable_tips(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.report_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry on the wire arrives as a separate tag 7, so entries are merged with
          // putAll. A key that appears twice keeps the value that came last.
          case 7: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The field is read using its wire encoding alone, so its value can be kept unchanged
            // as an unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiOperator redact(DokiOperator value) {
      Builder builder = value.newBuilder();
      // Only the nested ExtraData is redacted through its own adapter, and the string and enum
      // fields are copied as they are. Unknown fields are dropped because they cannot be
      // inspected.
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
