/*
 * Immutable Wire protobuf message for one option entry, made of an image URL string, a title
 * string and a selected flag, each null when absent. MyGradeSubInfo nests these as its repeated
 * option_list and hands each element to ADAPTER. Instances come from the Builder or from
 * ADAPTER.decode, which sets builder fields as tags arrive and calls build once the message's
 * bytes end.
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
 * 评分选项
 */
final public class MyGradeSubOption extends Message<MyGradeSubOption, MyGradeSubOption.Builder> {
  public static final ProtoAdapter<MyGradeSubOption> ADAPTER = new ProtoAdapter_MyGradeSubOption();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_TITLE = "";

  /**
   * Nothing here applies this default: a message built without selected keeps null, which encode
   * skips, so a reader of the bytes sees the field as absent.
   */
  public static final Boolean DEFAULT_SELECTED = false;

  /**
   * 图片地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 标签
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 是否选中
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected;

  public MyGradeSubOption(String image_url, String title, Boolean selected) {
    this(image_url, title, selected, ByteString.EMPTY);
  }

  /**
   * No field is checked, so any may be null. unknownFields holds bytes of unrecognised tags kept
   * from decoding, or ByteString.EMPTY when there are none.
   */
  public MyGradeSubOption(String image_url, String title, Boolean selected, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.title = title;
    this.selected = selected;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = image_url;
    builder.title = title;
    builder.selected = selected;
    // Unknown bytes are carried into the builder, so a message rebuilt from it still writes them
    // out again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyGradeSubOption)) return false;
    MyGradeSubOption o = (MyGradeSubOption) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(title, o.title)
        && Internal.equals(selected, o.selected);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the cached hash as not yet computed, so a hash that works out to exactly 0 is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (selected != null ? selected.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (title != null) builder.append(", title=").append(title);
    if (selected != null) builder.append(", selected=").append(selected);
    // The leading ", " of the first present field is replaced by the prefix. Title "t" with
    // selected false gives "MyGradeSubOption{title=t, selected=false}".
    return builder.replace(0, 2, "MyGradeSubOption{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MyGradeSubOption, Builder> {
    public String image_url;

    public String title;

    public Boolean selected;

    public Builder() {
    }

    /**
     * 图片地址
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 标签
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 是否选中
     */
    public Builder selected(Boolean selected) {
      this.selected = selected;
      return this;
    }

    @Override
    public MyGradeSubOption build() {
      return new MyGradeSubOption(image_url, title, selected, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MyGradeSubOption extends ProtoAdapter<MyGradeSubOption> {
    public ProtoAdapter_MyGradeSubOption() {
      // When nested, the message is written as a length prefix followed by its body, with the
      // length taken from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, MyGradeSubOption.class);
    }

    @Override
    public int encodedSize(MyGradeSubOption value) {
      // Only null is skipped, so an empty title still costs 2 bytes (tag byte and a zero length).
      // selected true at tag 3 costs a key byte plus one value byte, also 2.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.selected) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyGradeSubOption value) throws IOException {
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.selected);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyGradeSubOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage. nextTag returns -1 at the end of
      // this message's bytes, which stops a nested read at its boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag appears twice, the later value overwrites the earlier one in the builder.
          case 3: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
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
    public MyGradeSubOption redact(MyGradeSubOption value) {
      Builder builder = value.newBuilder();
      // No known field is redacted here: only unknown fields are dropped, so image_url, title and
      // selected pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
