/*
 * Holds one home-page category entry: a 64-bit id at tag 1, a title at tag 2, an Action message at
 * tag 3 and a badge URL string at tag 4, all optional. Builder fills the fields one by one, build
 * freezes them into the immutable message, and newBuilder copies them back. The adapter sizes and
 * writes only non-null fields in tag order. Decode fills a Builder tag by tag and keeps anything
 * else as unknown fields, and redact passes the nested Action through its own adapter.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Action;

import java.io.IOException;

import okio.ByteString;

public final class HomeCategoryData extends Message<HomeCategoryData, HomeCategoryData.Builder> {
  public static final ProtoAdapter<HomeCategoryData> ADAPTER = new ProtoAdapter_HomeCategoryData();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply the three DEFAULT_ values. A field absent from the
   * wire stays null, so readers must substitute these defaults themselves.
   */
  public static final Long DEFAULT_CATEGORY_ID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_BADGEURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long category_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
  )
  public final Action action;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String badgeUrl;

  public HomeCategoryData(Long category_id, String title, Action action, String badgeUrl) {
    this(category_id, title, action, badgeUrl, ByteString.EMPTY);
  }

  public HomeCategoryData(Long category_id, String title, Action action, String badgeUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.category_id = category_id;
    this.title = title;
    this.action = action;
    this.badgeUrl = badgeUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // All four fields, plus the unknown-field bytes, are copied by reference into the builder, so
    // calling build on an untouched builder returns an equal message.
    builder.category_id = category_id;
    builder.title = title;
    builder.action = action;
    builder.badgeUrl = badgeUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeCategoryData)) return false;
    HomeCategoryData o = (HomeCategoryData) other;
    // Unknown fields take part in equality, so two entries with the same four fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(category_id, o.category_id)
        && Internal.equals(title, o.title)
        && Internal.equals(action, o.action)
        && Internal.equals(badgeUrl, o.badgeUrl);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37, with null counting as 0. For an entry with
      // only category_id 5, the result is (u*37 + 5)*37*37*37, where u is the unknown-fields hash.
      result = result * 37 + (this.category_id != null ? this.category_id.hashCode() : 0);
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
      result = result * 37 + (this.badgeUrl != null ? this.badgeUrl.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (category_id != null) builder.append(", category_id=").append(category_id);
    if (title != null) builder.append(", title=").append(title);
    if (action != null) builder.append(", action=").append(action);
    if (badgeUrl != null) builder.append(", badgeUrl=").append(badgeUrl);
    // Absent fields are skipped, so a message with only title "News" prints
    // HomeCategoryData{title=News}.
    return builder.replace(0, 2, "HomeCategoryData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeCategoryData, Builder> {
    public Long category_id;

    public String title;

    public Action action;

    public String badgeUrl;

    public Builder() {
    }

    public Builder category_id(Long category_id) {
      this.category_id = category_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    public Builder badgeUrl(String badgeUrl) {
      this.badgeUrl = badgeUrl;
      return this;
    }

    @Override
    public HomeCategoryData build() {
      return new HomeCategoryData(category_id, title, action, badgeUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeCategoryData extends ProtoAdapter<HomeCategoryData> {
    ProtoAdapter_HomeCategoryData() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeCategoryData.class);
    }

    @Override
    public int encodedSize(HomeCategoryData value) {
      // Each term must mirror a line in encode. category_id 5 costs 2 bytes (key plus one varint
      // byte), while a negative id costs 11 because INT64 writes negatives as a 10-byte varint.
      // title "ab" costs 1 + 1 + 2 = 4.
      return (value.category_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.category_id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(3, value.action) : 0)
          + (value.badgeUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.badgeUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeCategoryData value) throws IOException {
      if (value.category_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.category_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 3, value.action);
      if (value.badgeUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.badgeUrl);
      // Unknown fields are appended after all the known fields, whatever order they arrived in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeCategoryData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.category_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          // Action.ADAPTER.decode reads just the nested message's bytes, and a repeated tag 3
          // replaces the earlier Action.
          case 3: builder.action(Action.ADAPTER.decode(reader)); break;
          case 4: builder.badgeUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public HomeCategoryData redact(HomeCategoryData value) {
      Builder builder = value.newBuilder();
      // Only the nested Action is redacted further. The id, title and badge URL are kept, and
      // unknown fields are cleared on the next line.
      if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
