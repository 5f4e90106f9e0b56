/*
 * Defines an immutable protobuf message for one bind item, built from an id string, an image, a
 * main title, a repeated list of subtitles, a detail button and two int32 status codes. Instances
 * come from the Builder, or from the nested adapter's decode, which reads tagged fields into a
 * Builder and then builds. encode and encodedSize walk the same fields in tag order and must agree
 * on which fields are skipped. Fields the adapter does not recognise are kept as unknown fields
 * and written back after the known ones, so they survive a decode and re-encode.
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

public final class PublishBindEverythingItem extends Message<PublishBindEverythingItem, PublishBindEverythingItem.Builder> {
  /**
   * Shared codec for this message, also handed to the base Message constructor.
   */
  public static final ProtoAdapter<PublishBindEverythingItem> ADAPTER = new ProtoAdapter_PublishBindEverythingItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_SWITCH_STATUS = 0;

  public static final Integer DEFAULT_ITEM_STATUS = 0;

  /**
   * 唯一标志ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 图片组件
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBindEverythingImageInfo#ADAPTER"
  )
  public final PublishBindEverythingImageInfo image_info;

  /**
   * 主标题
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBindTitle#ADAPTER"
  )
  public final PublishBindTitle title;

  /**
   * 副标题
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.PublishBindTitle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PublishBindTitle> sub_title_list;

  /**
   * 跳转按钮
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
  )
  public final Button detail_button;

  /**
   * Like item_status below, this is kept as a raw int32 rather than an enum type, so any decoded
   * number is stored as is, including codes no enum constant covers.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer switch_status;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer item_status;

  public PublishBindEverythingItem(String id, PublishBindEverythingImageInfo image_info,
      PublishBindTitle title, List<PublishBindTitle> sub_title_list, Button detail_button,
      Integer switch_status, Integer item_status) {
    this(id, image_info, title, sub_title_list, detail_button, switch_status, item_status, ByteString.EMPTY);
  }

  /**
   * Main constructor, used by build() with the builder's collected unknown fields; the subtitle
   * list is copied into an unmodifiable list, so later changes to the builder's list do not reach
   * this message.
   */
  public PublishBindEverythingItem(String id, PublishBindEverythingImageInfo image_info,
      PublishBindTitle title, List<PublishBindTitle> sub_title_list, Button detail_button,
      Integer switch_status, Integer item_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.image_info = image_info;
    this.title = title;
    this.sub_title_list = Internal.immutableCopyOf("sub_title_list", sub_title_list);
    this.detail_button = detail_button;
    this.switch_status = switch_status;
    this.item_status = item_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.image_info = image_info;
    builder.title = title;
    // The subtitle list is copied into a new mutable list, so edits made through the builder leave
    // this message unchanged.
    builder.sub_title_list = Internal.copyOf("sub_title_list", sub_title_list);
    builder.detail_button = detail_button;
    builder.switch_status = switch_status;
    builder.item_status = item_status;
    // Carries unknown fields over so a message rebuilt from this builder still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishBindEverythingItem)) return false;
    PublishBindEverythingItem o = (PublishBindEverythingItem) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unrecognised data are not equal; sub_title_list is compared directly because the
    // constructor always fills it through Internal.immutableCopyOf.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(image_info, o.image_info)
        && Internal.equals(title, o.title)
        && sub_title_list.equals(o.sub_title_list)
        && Internal.equals(detail_button, o.detail_button)
        && Internal.equals(switch_status, o.switch_status)
        && Internal.equals(item_status, o.item_status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; for
      // example, a running value of 5 followed by a null id gives 185.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + sub_title_list.hashCode();
      result = result * 37 + (detail_button != null ? detail_button.hashCode() : 0);
      result = result * 37 + (switch_status != null ? switch_status.hashCode() : 0);
      result = result * 37 + (item_status != null ? item_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (image_info != null) builder.append(", image_info=").append(image_info);
    if (title != null) builder.append(", title=").append(title);
    if (!sub_title_list.isEmpty()) builder.append(", sub_title_list=").append(sub_title_list);
    if (detail_button != null) builder.append(", detail_button=").append(detail_button);
    if (switch_status != null) builder.append(", switch_status=").append(switch_status);
    if (item_status != null) builder.append(", item_status=").append(item_status);
    // Each present field was appended with a leading comma and space, and replace swaps those
    // first two characters for the class name and brace; with no field set the builder is empty,
    // the end index is clamped, and the result is PublishBindEverythingItem{}.
    return builder.replace(0, 2, "PublishBindEverythingItem{").append('}').toString();
  }

  public static final class ProtoAdapter_PublishBindEverythingItem extends ProtoAdapter<PublishBindEverythingItem> {
    public ProtoAdapter_PublishBindEverythingItem() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishBindEverythingItem.class);
    }

    @Override
    public int encodedSize(PublishBindEverythingItem value) {
      // Must count exactly the bytes encode writes, since the writer sizes nested messages from
      // this value; null fields add nothing, and an empty subtitle list adds 0.
      int size = 0;
      size += value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0;
      size += value.image_info != null ? PublishBindEverythingImageInfo.ADAPTER.encodedSizeWithTag(2, value.image_info) : 0;
      size += value.title != null ? PublishBindTitle.ADAPTER.encodedSizeWithTag(3, value.title) : 0;
      size += PublishBindTitle.ADAPTER.asRepeated().encodedSizeWithTag(4, value.sub_title_list);
      size += value.detail_button != null ? Button.ADAPTER.encodedSizeWithTag(5, value.detail_button) : 0;
      size += value.switch_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.switch_status) : 0;
      size += value.item_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.item_status) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, PublishBindEverythingItem value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.image_info != null) PublishBindEverythingImageInfo.ADAPTER.encodeWithTag(writer, 2, value.image_info);
      if (value.title != null) PublishBindTitle.ADAPTER.encodeWithTag(writer, 3, value.title);
      // Each subtitle is written as its own tag-4 field, and an empty list writes nothing.
      PublishBindTitle.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.sub_title_list);
      if (value.detail_button != null) Button.ADAPTER.encodeWithTag(writer, 5, value.detail_button);
      if (value.switch_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.switch_status);
      if (value.item_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.item_status);
      // Unknown fields go last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishBindEverythingItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For singular fields a repeated tag overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_info(PublishBindEverythingImageInfo.ADAPTER.decode(reader)); break;
          case 3: builder.title(PublishBindTitle.ADAPTER.decode(reader)); break;
          // Each tag-4 occurrence appends one subtitle, keeping wire order.
          case 4: builder.sub_title_list.add(PublishBindTitle.ADAPTER.decode(reader)); break;
          case 5: builder.detail_button(Button.ADAPTER.decode(reader)); break;
          case 6: builder.switch_status(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.item_status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type into raw values and stored on the
            // builder so they are re-emitted on encode.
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
    public PublishBindEverythingItem redact(PublishBindEverythingItem value) {
      // Redaction clears none of this message's own fields: id and both status codes are kept, the
      // nested image, title, subtitles and button go through their own adapters' redact, and
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.image_info != null) builder.image_info = PublishBindEverythingImageInfo.ADAPTER.redact(builder.image_info);
      if (builder.title != null) builder.title = PublishBindTitle.ADAPTER.redact(builder.title);
      Internal.redactElements(builder.sub_title_list, PublishBindTitle.ADAPTER);
      if (builder.detail_button != null) builder.detail_button = Button.ADAPTER.redact(builder.detail_button);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector of field values; build can be called more than once, each call making a new
   * message from the current values.
   */
  public static final class Builder extends Message.Builder<PublishBindEverythingItem, Builder> {
    public String id;

    public PublishBindEverythingImageInfo image_info;

    public PublishBindTitle title;

    public List<PublishBindTitle> sub_title_list;

    public Button detail_button;

    public Integer switch_status;

    public Integer item_status;

    public Builder() {
      // Starts with an empty mutable list so decode can append subtitles without a null check.
      sub_title_list = Internal.newMutableList();
    }

    /**
     * 唯一标志ID
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 图片组件
     */
    public Builder image_info(PublishBindEverythingImageInfo image_info) {
      this.image_info = image_info;
      return this;
    }

    /**
     * 主标题
     */
    public Builder title(PublishBindTitle title) {
      this.title = title;
      return this;
    }

    /**
     * 副标题
     */
    public Builder sub_title_list(List<PublishBindTitle> sub_title_list) {
      // Rejects a list containing null elements; the list itself is stored by reference, so the
      // caller's later changes show up in the builder until build copies it.
      Internal.checkElementsNotNull(sub_title_list);
      this.sub_title_list = sub_title_list;
      return this;
    }

    /**
     * 跳转按钮
     */
    public Builder detail_button(Button detail_button) {
      this.detail_button = detail_button;
      return this;
    }

    public Builder switch_status(Integer switch_status) {
      this.switch_status = switch_status;
      return this;
    }

    public Builder item_status(Integer item_status) {
      this.item_status = item_status;
      return this;
    }

    @Override
    public PublishBindEverythingItem build() {
      // super.buildUnknownFields supplies the unknown fields added during decode or carried over
      // by newBuilder.
      return new PublishBindEverythingItem(id, image_info, title, sub_title_list, detail_button, switch_status, item_status, super.buildUnknownFields());
    }
  }
}
