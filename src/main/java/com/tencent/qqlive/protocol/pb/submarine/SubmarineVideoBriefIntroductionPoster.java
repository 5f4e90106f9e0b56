/*
 * Holds five optional strings and one optional float, tags 1 to 6, as an immutable Wire message.
 * Values enter through a constructor or the Builder. ADAPTER measures, writes, reads and redacts
 * instances, and its decode fills a fresh Builder field by field before calling build(). A null
 * field means absent and is skipped on the wire. Tags the decoder does not recognise are kept as
 * raw bytes in unknownFields and written back out by encode.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineVideoBriefIntroductionPoster extends Message<SubmarineVideoBriefIntroductionPoster, SubmarineVideoBriefIntroductionPoster.Builder> {
  public static final ProtoAdapter<SubmarineVideoBriefIntroductionPoster> ADAPTER = new ProtoAdapter_SubmarineVideoBriefIntroductionPoster();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMG_URL = "";

  public static final String DEFAULT_TITLE = "";

  /**
   * The field is boxed so it can be null. Decoding a message without tag 3 leaves rating null
   * rather than 0.0f, and no shown method applies these DEFAULT_ constants.
   */
  public static final Float DEFAULT_RATING = 0.0f;

  public static final String DEFAULT_FIRST_LABEL_INFO = "";

  public static final String DEFAULT_SUB_LABEL_INFO = "";

  public static final String DEFAULT_THIRD_LABEL_INFO = "";

  /**
   * 图片地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String img_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 评分
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float rating;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_label_info;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_label_info;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String third_label_info;

  public SubmarineVideoBriefIntroductionPoster(String img_url, String title, Float rating, String first_label_info, String sub_label_info, String third_label_info) {
    this(img_url, title, rating, first_label_info, sub_label_info, third_label_info, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, null included. unknownFields holds the raw bytes of unrecognised
   * tags, and the shorter constructor passes ByteString.EMPTY.
   */
  public SubmarineVideoBriefIntroductionPoster(String img_url, String title, Float rating, String first_label_info, String sub_label_info, String third_label_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.img_url = img_url;
    this.title = title;
    this.rating = rating;
    this.first_label_info = first_label_info;
    this.sub_label_info = sub_label_info;
    this.third_label_info = third_label_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.img_url = img_url;
    builder.title = title;
    builder.rating = rating;
    builder.first_label_info = first_label_info;
    builder.sub_label_info = sub_label_info;
    builder.third_label_info = third_label_info;
    // Carrying unknown fields into the builder lets build() reattach them, so newBuilder().build()
    // keeps bytes this class cannot interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoBriefIntroductionPoster)) return false;
    SubmarineVideoBriefIntroductionPoster o = (SubmarineVideoBriefIntroductionPoster) other;
    // Unknown fields are compared first, then each field through Internal.equals, which treats two
    // nulls as equal. rating compares as a Float object, so 0.0f and -0.0f differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(img_url, o.img_url)
        && Internal.equals(title, o.title)
        && Internal.equals(rating, o.rating)
        && Internal.equals(first_label_info, o.first_label_info)
        && Internal.equals(sub_label_info, o.sub_label_info)
        && Internal.equals(third_label_info, o.third_label_info);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache inherited from Message, and zero means not yet computed. Each step
    // multiplies by 37 and adds the next field's hash, with null counting as 0. A computed hash of
    // zero is never cached and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (rating != null ? rating.hashCode() : 0);
      result = result * 37 + (first_label_info != null ? first_label_info.hashCode() : 0);
      result = result * 37 + (sub_label_info != null ? sub_label_info.hashCode() : 0);
      result = result * 37 + (third_label_info != null ? third_label_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (img_url != null) builder.append(", img_url=").append(img_url);
    if (title != null) builder.append(", title=").append(title);
    if (rating != null) builder.append(", rating=").append(rating);
    if (first_label_info != null) builder.append(", first_label_info=").append(first_label_info);
    if (sub_label_info != null) builder.append(", sub_label_info=").append(sub_label_info);
    if (third_label_info != null) builder.append(", third_label_info=").append(third_label_info);
    // Each present field appends ", name=value", and replace(0, 2, ...) overwrites the first
    // separator with the class prefix. So title "A" alone yields
    // SubmarineVideoBriefIntroductionPoster{title=A}.
    return builder.replace(0, 2, "SubmarineVideoBriefIntroductionPoster{").append('}').toString();
  }

  /**
   * The builder is a mutable staging area. Its setters return this for chaining and may be called
   * in any order before build().
   */
  public static final class Builder extends Message.Builder<SubmarineVideoBriefIntroductionPoster, Builder> {
    public String img_url;

    public String title;

    public Float rating;

    public String first_label_info;

    public String sub_label_info;

    public String third_label_info;

    public Builder() {
    }

    /**
     * 图片地址
     */
    public Builder img_url(String img_url) {
      this.img_url = img_url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 评分
     */
    public Builder rating(Float rating) {
      this.rating = rating;
      return this;
    }

    public Builder first_label_info(String first_label_info) {
      this.first_label_info = first_label_info;
      return this;
    }

    public Builder sub_label_info(String sub_label_info) {
      this.sub_label_info = sub_label_info;
      return this;
    }

    public Builder third_label_info(String third_label_info) {
      this.third_label_info = third_label_info;
      return this;
    }

    @Override
    public SubmarineVideoBriefIntroductionPoster build() {
      // buildUnknownFields() collects the bytes added through addUnknownField or addUnknownFields,
      // during decode or from newBuilder.
      return new SubmarineVideoBriefIntroductionPoster(img_url, title, rating, first_label_info, sub_label_info, third_label_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineVideoBriefIntroductionPoster extends ProtoAdapter<SubmarineVideoBriefIntroductionPoster> {
    public ProtoAdapter_SubmarineVideoBriefIntroductionPoster() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoBriefIntroductionPoster.class);
    }

    @Override
    public int encodedSize(SubmarineVideoBriefIntroductionPoster value) {
      // This must track encode exactly, since the length prefix written for a nested message comes
      // from here. Each string costs one key byte, a varint length and its UTF-8 bytes, so title
      // "abc" adds 1 + 1 + 3 = 5. rating is a fixed 32-bit value, so it adds 1 + 4 = 5.
      return (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.img_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.rating != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.rating) : 0)
          + (value.first_label_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.first_label_info) : 0)
          + (value.sub_label_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_label_info) : 0)
          + (value.third_label_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.third_label_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoBriefIntroductionPoster value) throws IOException {
      // Fields go out in tag order, with the unknown bytes last. A null field writes nothing,
      // whereas an empty string still writes its tag and a zero length.
      if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.img_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.rating != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.rating);
      if (value.first_label_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.first_label_info);
      if (value.sub_label_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_label_info);
      if (value.third_label_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.third_label_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoBriefIntroductionPoster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 once the bytes opened by beginMessage are used up. A repeated tag
      // overwrites the earlier value through the setter, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rating(ProtoAdapter.FLOAT.decode(reader)); break;
          case 4: builder.first_label_info(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.sub_label_info(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.third_label_info(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and stored verbatim, so unknown fields
            // pass through decode and encode unchanged.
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
    public SubmarineVideoBriefIntroductionPoster redact(SubmarineVideoBriefIntroductionPoster value) {
      // No field here is marked redacted, so redaction keeps all six values and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
