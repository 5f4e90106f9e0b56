/*
 * Holds one detail-flow page's data keys as an immutable Wire protobuf message: its page type,
 * main data key, comment data key and page id. The Builder collects fields, and build() hands them
 * to the constructor along with any collected unknown fields; newBuilder() copies a message back
 * into a Builder. The nested adapter writes each non-null field under tags 1 to 4 and then appends
 * the unknown-field bytes. It reads the same layout back through a Builder, so fields it does not
 * recognize survive a decode-then-encode round trip.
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

/**
 * 详情流 数据key信息
 */
public final class DetailFlowDataKeyInfo extends Message<DetailFlowDataKeyInfo, DetailFlowDataKeyInfo.Builder> {
  /**
   * Shared codec for this type; every constructor call passes it to the Message superclass.
   */
  public static final ProtoAdapter<DetailFlowDataKeyInfo> ADAPTER = new ProtoAdapter_DetailFlowDataKeyInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_FLOW_DATA_KEY = "";

  public static final String DEFAULT_COMMENT_DATA_KEY = "";

  public static final String DEFAULT_PAGE_ID = "";

  /**
   * Like the string defaults above, this value is never filled in by the constructor or Builder,
   * so an unset field stays null rather than taking this default.
   */
  public static final DetailFlowPageType DEFAULT_PAGE_TYPE = DetailFlowPageType.DETAIL_FLOW_PAGE_TYPE_UNSPECIFIED;

  /**
   * 页面类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailFlowPageType#ADAPTER"
  )
  public final DetailFlowPageType page_type;

  /**
   * 该页面对应的主数据key
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String flow_data_key;

  /**
   * 该页面对应的评论数据key
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_data_key;

  /**
   * 页面的id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_id;

  public DetailFlowDataKeyInfo(DetailFlowPageType page_type, String flow_data_key,
      String comment_data_key, String page_id) {
    // Passes ByteString.EMPTY, so a message built this way carries no unknown fields.
    this(page_type, flow_data_key, comment_data_key, page_id, ByteString.EMPTY);
  }

  public DetailFlowDataKeyInfo(DetailFlowPageType page_type, String flow_data_key,
      String comment_data_key, String page_id, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; the four fields are stored
    // exactly as given, nulls included.
    super(ADAPTER, unknownFields);
    this.page_type = page_type;
    this.flow_data_key = flow_data_key;
    this.comment_data_key = comment_data_key;
    this.page_id = page_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_type = page_type;
    builder.flow_data_key = flow_data_key;
    builder.comment_data_key = comment_data_key;
    builder.page_id = page_id;
    // Unknown fields are carried over, so calling build() on an unchanged copy gives a message
    // equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailFlowDataKeyInfo)) return false;
    DetailFlowDataKeyInfo o = (DetailFlowDataKeyInfo) other;
    // Unknown fields take part in equality, so two messages with the same four fields but
    // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_type, o.page_type)
        && Internal.equals(flow_data_key, o.flow_data_key)
        && Internal.equals(comment_data_key, o.comment_data_key)
        && Internal.equals(page_id, o.page_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
    // that really is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running result by 37 and adds the field's hash, or 0 for null, in
      // declaration order.
      result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
      result = result * 37 + (flow_data_key != null ? flow_data_key.hashCode() : 0);
      result = result * 37 + (comment_data_key != null ? comment_data_key.hashCode() : 0);
      result = result * 37 + (page_id != null ? page_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_type != null) builder.append(", page_type=").append(page_type);
    if (flow_data_key != null) builder.append(", flow_data_key=").append(flow_data_key);
    if (comment_data_key != null) builder.append(", comment_data_key=").append(comment_data_key);
    if (page_id != null) builder.append(", page_id=").append(page_id);
    // Every appended part starts with ", ", and replace swaps those first two characters for the
    // class prefix. For example, with only page_id "p" set, this gives
    // DetailFlowDataKeyInfo{page_id=p}; with all fields null, the empty builder becomes
    // DetailFlowDataKeyInfo{}.
    return builder.replace(0, 2, "DetailFlowDataKeyInfo{").append('}').toString();
  }

  /**
   * Mutable collector whose setters return this for chaining; any field left unset reaches the
   * message as null.
   */
  public static final class Builder extends Message.Builder<DetailFlowDataKeyInfo, Builder> {
    public DetailFlowPageType page_type;

    public String flow_data_key;

    public String comment_data_key;

    public String page_id;

    public Builder() {
    }

    /**
     * 页面类型
     */
    public Builder page_type(DetailFlowPageType page_type) {
      this.page_type = page_type;
      return this;
    }

    /**
     * 该页面对应的主数据key
     */
    public Builder flow_data_key(String flow_data_key) {
      this.flow_data_key = flow_data_key;
      return this;
    }

    /**
     * 该页面对应的评论数据key
     */
    public Builder comment_data_key(String comment_data_key) {
      this.comment_data_key = comment_data_key;
      return this;
    }

    /**
     * 页面的id
     */
    public Builder page_id(String page_id) {
      this.page_id = page_id;
      return this;
    }

    @Override
    public DetailFlowDataKeyInfo build() {
      // buildUnknownFields() supplies whatever addUnknownField or addUnknownFields collected, for
      // example during decode.
      return new DetailFlowDataKeyInfo(page_type, flow_data_key, comment_data_key, page_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DetailFlowDataKeyInfo extends ProtoAdapter<DetailFlowDataKeyInfo> {
    public ProtoAdapter_DetailFlowDataKeyInfo() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another.
      super(FieldEncoding.LENGTH_DELIMITED, DetailFlowDataKeyInfo.class);
    }

    @Override
    public int encodedSize(DetailFlowDataKeyInfo value) {
      // Must agree byte for byte with encode: a null field adds nothing, and unknown fields add
      // their raw byte count.
      return (value.page_type != null ? DetailFlowPageType.ADAPTER.encodedSizeWithTag(1, value.page_type) : 0)
          + (value.flow_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.flow_data_key) : 0)
          + (value.comment_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.comment_data_key) : 0)
          + (value.page_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.page_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailFlowDataKeyInfo value) throws IOException {
      if (value.page_type != null) DetailFlowPageType.ADAPTER.encodeWithTag(writer, 1, value.page_type);
      if (value.flow_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.flow_data_key);
      if (value.comment_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.comment_data_key);
      if (value.page_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.page_id);
      // Unknown fields are appended after the known ones in their original encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailFlowDataKeyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 once this message's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no DetailFlowPageType constant throws here; it is kept as an unknown
            // varint under tag 1 so that re-encoding writes it back, while page_type stays null.
            try {
              builder.page_type(DetailFlowPageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag overwrites the earlier value, so the last one read wins.
          case 2: builder.flow_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.comment_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.page_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and preserved as
            // unknown fields.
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
    public DetailFlowDataKeyInfo redact(DetailFlowDataKeyInfo value) {
      // Only unknown fields are dropped; all four declared fields are copied as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
