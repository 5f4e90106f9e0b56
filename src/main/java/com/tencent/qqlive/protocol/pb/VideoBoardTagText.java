/*
 * An immutable Wire protobuf message that holds one tag: its content type, an image-and-text
 * description, a recommended item, extra data and a UI style. It also keeps any fields it did not
 * recognise as raw bytes. Instances come from the constructors or from Builder, and newBuilder
 * copies a message back into a Builder so it can be changed. The nested adapter writes each
 * non-null field under tag numbers 1 to 5 and then appends the unknown bytes. Its decode reads
 * tags into a Builder, keeping unrecognised tags and enum numbers as unknown fields so they
 * survive re-encoding, and redact cleans the nested messages.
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
 * Tag的整体描述
 */
public final class VideoBoardTagText extends Message<VideoBoardTagText, VideoBoardTagText.Builder> {
  /**
   * Shared codec for this message; the constructor hands it to Message, and the WireField
   * annotations of other messages point at it by the name ADAPTER.
   */
  public static final ProtoAdapter<VideoBoardTagText> ADAPTER = new ProtoAdapter_VideoBoardTagText();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and Builder never apply these defaults, so a field that was absent on the
   * wire stays null; readers substitute these values themselves.
   */
  public static final VideoBoardTagTextType DEFAULT_CONTENT_TYPE = VideoBoardTagTextType.VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT;

  public static final VideoBoardTagUIType DEFAULT_UI_TYPE = VideoBoardTagUIType.VIDEO_BOARD_TAG_UI_TYPE_CP;

  /**
   * Tag的类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagTextType#ADAPTER"
  )
  public final VideoBoardTagTextType content_type;

  /**
   * 图片和文字的描述
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText image_tag_text;

  /**
   * 推荐的内容，可能为空
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.RecommendItem#ADAPTER"
  )
  public final RecommendItem recommend_item;

  /**
   * 需要扩展的Data
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * 区分UI样式
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagUIType#ADAPTER"
  )
  public final VideoBoardTagUIType ui_type;

  /**
   * Same as the full constructor with no unknown fields, so re-encoding writes only the five known
   * fields.
   */
  public VideoBoardTagText(VideoBoardTagTextType content_type, ImageTagText image_tag_text,
      RecommendItem recommend_item, ExtraData extra_data, VideoBoardTagUIType ui_type) {
    this(content_type, image_tag_text, recommend_item, extra_data, ui_type, ByteString.EMPTY);
  }

  public VideoBoardTagText(VideoBoardTagTextType content_type, ImageTagText image_tag_text,
      RecommendItem recommend_item, ExtraData extra_data, VideoBoardTagUIType ui_type,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown bytes; encoding and equality both read them back
    // through unknownFields().
    super(ADAPTER, unknownFields);
    this.content_type = content_type;
    this.image_tag_text = image_tag_text;
    this.recommend_item = recommend_item;
    this.extra_data = extra_data;
    this.ui_type = ui_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies all five fields and the unknown bytes, so build() on an unchanged builder yields a
    // message equal to this one.
    Builder builder = new Builder();
    builder.content_type = content_type;
    builder.image_tag_text = image_tag_text;
    builder.recommend_item = recommend_item;
    builder.extra_data = extra_data;
    builder.ui_type = ui_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoBoardTagText)) return false;
    VideoBoardTagText o = (VideoBoardTagText) other;
    // Unknown bytes take part in equality, so two messages with identical known fields still
    // differ if one carried an unrecognised tag; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content_type, o.content_type)
        && Internal.equals(image_tag_text, o.image_tag_text)
        && Internal.equals(recommend_item, o.recommend_item)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(ui_type, o.ui_type);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counted as 0; for
      // example, an unknown-bytes hash of 1 and a content_type hash of 2 with the rest null gives
      // 39 * 37^4 = 73092279, and larger values wrap in int arithmetic.
      result = result * 37 + (content_type != null ? content_type.hashCode() : 0);
      result = result * 37 + (image_tag_text != null ? image_tag_text.hashCode() : 0);
      result = result * 37 + (recommend_item != null ? recommend_item.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (ui_type != null ? ui_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading ", " so that a single replace can turn the
    // first separator into the class name.
    if (content_type != null) builder.append(", content_type=").append(content_type);
    if (image_tag_text != null) builder.append(", image_tag_text=").append(image_tag_text);
    if (recommend_item != null) builder.append(", recommend_item=").append(recommend_item);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (ui_type != null) builder.append(", ui_type=").append(ui_type);
    // Replacing the first two characters gives "VideoBoardTagText{content_type=X}" when only
    // content_type is set; with every field null the buffer is empty and the result is
    // "VideoBoardTagText{}".
    return builder.replace(0, 2, "VideoBoardTagText{").append('}').toString();
  }

  /**
   * Mutable and without checks; build() accepts any mix of null fields, and unknown fields added
   * through Message.Builder are carried into the message.
   */
  public static final class Builder extends Message.Builder<VideoBoardTagText, Builder> {
    public VideoBoardTagTextType content_type;

    public ImageTagText image_tag_text;

    public RecommendItem recommend_item;

    public ExtraData extra_data;

    public VideoBoardTagUIType ui_type;

    public Builder() {
    }

    /**
     * Tag的类型
     */
    public Builder content_type(VideoBoardTagTextType content_type) {
      this.content_type = content_type;
      return this;
    }

    /**
     * 图片和文字的描述
     */
    public Builder image_tag_text(ImageTagText image_tag_text) {
      this.image_tag_text = image_tag_text;
      return this;
    }

    /**
     * 推荐的内容，可能为空
     */
    public Builder recommend_item(RecommendItem recommend_item) {
      this.recommend_item = recommend_item;
      return this;
    }

    /**
     * 需要扩展的Data
     */
    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 区分UI样式
     */
    public Builder ui_type(VideoBoardTagUIType ui_type) {
      this.ui_type = ui_type;
      return this;
    }

    @Override
    public VideoBoardTagText build() {
      // buildUnknownFields gathers what addUnknownField collected during decode, or what
      // newBuilder copied in.
      return new VideoBoardTagText(content_type, image_tag_text, recommend_item, extra_data, ui_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoBoardTagText extends ProtoAdapter<VideoBoardTagText> {
    public ProtoAdapter_VideoBoardTagText() {
      // LENGTH_DELIMITED because this message is nested inside others as a length-prefixed run of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VideoBoardTagText.class);
    }

    @Override
    public int encodedSize(VideoBoardTagText value) {
      // This must equal exactly what encode writes, because a parent message writes this number as
      // the length prefix; null fields add 0 and the unknown bytes add their raw size.
      return (value.content_type != null ? VideoBoardTagTextType.ADAPTER.encodedSizeWithTag(1, value.content_type) : 0)
          + (value.image_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(2, value.image_tag_text) : 0)
          + (value.recommend_item != null ? RecommendItem.ADAPTER.encodedSizeWithTag(3, value.recommend_item) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + (value.ui_type != null ? VideoBoardTagUIType.ADAPTER.encodedSizeWithTag(5, value.ui_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoBoardTagText value) throws IOException {
      // Fields go out in tag order 1 to 5 and the unknown bytes come last, so unknown fields end
      // up after the known ones whatever their original position.
      if (value.content_type != null) VideoBoardTagTextType.ADAPTER.encodeWithTag(writer, 1, value.content_type);
      if (value.image_tag_text != null) ImageTagText.ADAPTER.encodeWithTag(writer, 2, value.image_tag_text);
      if (value.recommend_item != null) RecommendItem.ADAPTER.encodeWithTag(writer, 3, value.recommend_item);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      if (value.ui_type != null) VideoBoardTagUIType.ADAPTER.encodeWithTag(writer, 5, value.ui_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoBoardTagText decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage; it limits reading to this
      // message's own bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a tag that repeats simply
      // overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.content_type(VideoBoardTagTextType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number missing from VideoBoardTagTextType, for example 25, leaves content_type
              // unchanged and is kept as an unknown varint under tag 1, so encoding the message
              // again writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // A nested message that appears twice is replaced, not merged; only the last copy is
            // kept.
            builder.image_tag_text(ImageTagText.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.recommend_item(RecommendItem.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.extra_data(ExtraData.ADAPTER.decode(reader));
            break;
          }
          case 5: {
            try {
              builder.ui_type(VideoBoardTagUIType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same treatment as tag 1: an unrecognised ui_type number is kept as an unknown
              // varint under tag 5.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For a tag this message does not define, the wire type decides which raw adapter
            // reads the value, so the bytes are consumed and stored without being interpreted.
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
    public VideoBoardTagText redact(VideoBoardTagText value) {
      // Only the three nested messages are passed to their own adapters' redact; the two enum
      // fields are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.image_tag_text != null) builder.image_tag_text = ImageTagText.ADAPTER.redact(builder.image_tag_text);
      if (builder.recommend_item != null) builder.recommend_item = RecommendItem.ADAPTER.redact(builder.recommend_item);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      // Unknown fields are dropped because their content cannot be inspected, so a redacted copy
      // does not re-encode those bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
