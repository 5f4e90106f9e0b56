/*
 * Carries the data for the top header of a creator's page as an immutable Wire protobuf message: a
 * background image URL, a header type, an Any payload, an int-keyed map of Operation entries, user
 * and image status enums and a header image description. Values are gathered in the Builder and
 * frozen by build(). ADAPTER turns instances into and out of bytes by field tags 1 to 7.
 * Unrecognised tags and enum numbers are kept as unknown fields, so re-encoding a decoded message
 * writes them back out. The hash is computed once and cached in the inherited hashCode field.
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
 * 个人创作者主页的顶部背景view数据
 */
public final class CreatorHeadInfo extends Message<CreatorHeadInfo, CreatorHeadInfo.Builder> {
  public static final ProtoAdapter<CreatorHeadInfo> ADAPTER = new ProtoAdapter_CreatorHeadInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants below are not read by the constructor, Builder or adapter in this file.
   * A field missing from the input stays null rather than taking these values.
   */
  public static final String DEFAULT_BACKGROUND_IMG_URL = "";

  public static final HeaderDataType DEFAULT_HEAD_TYPE = HeaderDataType.HEADER_DATA_TYPE_UNSPECIFIED;

  public static final HeaderPageUserStatus DEFAULT_USER_STATUS = HeaderPageUserStatus.HEADER_PAGE_USER_STATUS_UNSPECIFIED;

  public static final HeaderPageImageStatus DEFAULT_IMAGE_STATUS = HeaderPageImageStatus.HEADER_PAGE_IMAGE_STATUS_UNSPECIFIED;

  public static final String DEFAULT_HEAD_IMAGE_DESC = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_img_url;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.HeaderDataType#ADAPTER"
  )
  public final HeaderDataType head_type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  /**
   * On the wire the map is sent as repeated tag-4 entries, each holding an int32 key and an
   * Operation value.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.HeaderPageUserStatus#ADAPTER"
  )
  public final HeaderPageUserStatus user_status;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.HeaderPageImageStatus#ADAPTER"
  )
  public final HeaderPageImageStatus image_status;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_image_desc;

  public CreatorHeadInfo(String background_img_url, HeaderDataType head_type, Any data,
      Map<Integer, Operation> operation_map, HeaderPageUserStatus user_status,
      HeaderPageImageStatus image_status, String head_image_desc) {
    // Messages built through this constructor start with no unknown fields.
    this(background_img_url, head_type, data, operation_map, user_status, image_status, head_image_desc, ByteString.EMPTY);
  }

  public CreatorHeadInfo(String background_img_url, HeaderDataType head_type, Any data,
      Map<Integer, Operation> operation_map, HeaderPageUserStatus user_status,
      HeaderPageImageStatus image_status, String head_image_desc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.background_img_url = background_img_url;
    this.head_type = head_type;
    this.data = data;
    // The map is stored as an unmodifiable copy, so later edits to the builder's map do not reach
    // this message. Because of this step operation_map is never null afterwards, and equals,
    // hashCode, toString and the adapter use it without null checks.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.user_status = user_status;
    this.image_status = image_status;
    this.head_image_desc = head_image_desc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.background_img_url = background_img_url;
    builder.head_type = head_type;
    builder.data = data;
    // The builder gets a mutable copy, so changing its map leaves this message untouched.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.user_status = user_status;
    builder.image_status = image_status;
    builder.head_image_desc = head_image_desc;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorHeadInfo)) return false;
    CreatorHeadInfo o = (CreatorHeadInfo) other;
    // Unknown fields take part in equality, so two messages whose named fields match are still
    // unequal if they carried different unrecognised data.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(background_img_url, o.background_img_url)
        && Internal.equals(head_type, o.head_type)
        && Internal.equals(data, o.data)
        && operation_map.equals(o.operation_map)
        && Internal.equals(user_status, o.user_status)
        && Internal.equals(image_status, o.image_status)
        && Internal.equals(head_image_desc, o.head_image_desc);
  }

  @Override
  public int hashCode() {
    // A value of 0 means the hash is not computed yet. If the real hash happens to be 0, it is
    // recomputed on each call, which gives the same answer each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for a null field. For
      // example, unknown-fields hash 1, a null URL and a head_type hash of 5 give (1*37+0)*37+5 =
      // 1374 before the later fields are added.
      result = result * 37 + (background_img_url != null ? background_img_url.hashCode() : 0);
      result = result * 37 + (head_type != null ? head_type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + (user_status != null ? user_status.hashCode() : 0);
      result = result * 37 + (image_status != null ? image_status.hashCode() : 0);
      result = result * 37 + (head_image_desc != null ? head_image_desc.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (background_img_url != null) builder.append(", background_img_url=").append(background_img_url);
    if (head_type != null) builder.append(", head_type=").append(head_type);
    if (data != null) builder.append(", data=").append(data);
    // An empty map is left out, just as null fields are.
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (user_status != null) builder.append(", user_status=").append(user_status);
    if (image_status != null) builder.append(", image_status=").append(image_status);
    if (head_image_desc != null) builder.append(", head_image_desc=").append(head_image_desc);
    // Each part begins with ", ", and replace swaps the first two characters for the class prefix.
    // With no fields set the buffer is empty, the replace range is clamped to it, and the result
    // is "CreatorHeadInfo{}".
    return builder.replace(0, 2, "CreatorHeadInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorHeadInfo, Builder> {
    public String background_img_url;

    public HeaderDataType head_type;

    public Any data;

    public Map<Integer, Operation> operation_map;

    public HeaderPageUserStatus user_status;

    public HeaderPageImageStatus image_status;

    public String head_image_desc;

    public Builder() {
      // The map starts out empty and mutable, so decode can putAll into it directly and build()
      // never passes a null map.
      operation_map = Internal.newMutableMap();
    }

    public Builder background_img_url(String background_img_url) {
      this.background_img_url = background_img_url;
      return this;
    }

    public Builder head_type(HeaderDataType head_type) {
      this.head_type = head_type;
      return this;
    }

    public Builder data(Any data) {
      this.data = data;
      return this;
    }

    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Rejects a map with null keys or values. The caller's map itself is kept here, and it is
      // copied only when build() runs.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    public Builder user_status(HeaderPageUserStatus user_status) {
      this.user_status = user_status;
      return this;
    }

    public Builder image_status(HeaderPageImageStatus image_status) {
      this.image_status = image_status;
      return this;
    }

    public Builder head_image_desc(String head_image_desc) {
      this.head_image_desc = head_image_desc;
      return this;
    }

    @Override
    public CreatorHeadInfo build() {
      return new CreatorHeadInfo(background_img_url, head_type, data, operation_map, user_status, image_status, head_image_desc, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorHeadInfo extends ProtoAdapter<CreatorHeadInfo> {
    /**
     * This adapter wraps each map entry as a nested key/value record under tag 4. One instance is
     * shared by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    public ProtoAdapter_CreatorHeadInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorHeadInfo.class);
    }

    @Override
    public int encodedSize(CreatorHeadInfo value) {
      // Adds up the tagged size of each non-null field plus the raw unknown bytes. This total has
      // to match exactly what encode writes, because it becomes the length prefix when the message
      // is nested.
      return (value.background_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_img_url) : 0)
          + (value.head_type != null ? HeaderDataType.ADAPTER.encodedSizeWithTag(2, value.head_type) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + operation_map.encodedSizeWithTag(4, value.operation_map)
          + (value.user_status != null ? HeaderPageUserStatus.ADAPTER.encodedSizeWithTag(5, value.user_status) : 0)
          + (value.image_status != null ? HeaderPageImageStatus.ADAPTER.encodedSizeWithTag(6, value.image_status) : 0)
          + (value.head_image_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.head_image_desc) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorHeadInfo value) throws IOException {
      if (value.background_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_img_url);
      if (value.head_type != null) HeaderDataType.ADAPTER.encodeWithTag(writer, 2, value.head_type);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
      // The map adapter writes one tag-4 record per entry, and nothing at all for an empty map.
      operation_map.encodeWithTag(writer, 4, value.operation_map);
      if (value.user_status != null) HeaderPageUserStatus.ADAPTER.encodeWithTag(writer, 5, value.user_status);
      if (value.image_status != null) HeaderPageImageStatus.ADAPTER.encodeWithTag(writer, 6, value.image_status);
      if (value.head_image_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.head_image_desc);
      // Unknown fields are written last as raw bytes, after all the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorHeadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end. endMessage must get the same token once
      // the loop has read every tag.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins.
          case 1: builder.background_img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            try {
              // An enum number that HeaderDataType does not know throws here. The catch stores it
              // as a varint unknown field under tag 2, so head_type stays null but the number is
              // written back on re-encode. For example, wire value 99 leaves head_type null and
              // adds (2, VARINT, 99) to the unknown fields.
              builder.head_type(HeaderDataType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 3 replaces the earlier Any; the two are not merged.
          case 3: builder.data(Any.ADAPTER.decode(reader)); break;
          // Each entry arrives as its own tag-4 record and is merged in. If a key appears twice,
          // the later entry overwrites the earlier one.
          case 4: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 5: {
            try {
              // Handles unknown status numbers the same way as tag 2, keeping them under tag 5.
              builder.user_status(HeaderPageUserStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              // Handles unknown image status numbers the same way, keeping them under tag 6.
              builder.image_status(HeaderPageImageStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.head_image_desc(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept with
            // that encoding, so it can be written back unchanged.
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
    public CreatorHeadInfo redact(CreatorHeadInfo value) {
      Builder builder = value.newBuilder();
      // Only nested messages are redacted, through their own adapters. The strings and enums are
      // copied through as they are.
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      // The values are redacted in place inside the builder's map, which newBuilder already
      // copied, so the original message is not changed.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      // Unknown fields are dropped because their contents cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
