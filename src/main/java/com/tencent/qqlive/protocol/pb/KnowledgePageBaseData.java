/*
 * Immutable Wire protobuf message with six optional strings at tags 1 to 6 and a repeated list of
 * KnowledgeContent messages at tag 7. ADAPTER.decode fills a Builder tag by tag and then calls
 * build. encodedSize and encode walk the same fields in tag order, skip null strings, and finish
 * with the unknown bytes kept from decoding, so those bytes survive a round trip. newBuilder turns
 * an instance back into a mutable Builder, and redact also works through it.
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

public final class KnowledgePageBaseData extends Message<KnowledgePageBaseData, KnowledgePageBaseData.Builder> {
  public static final ProtoAdapter<KnowledgePageBaseData> ADAPTER = new ProtoAdapter_KnowledgePageBaseData();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor, builder and decoder never put these defaults in, so a string missing from the
   * wire stays null rather than empty.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_PACKAGE_HINT = "";

  public static final String DEFAULT_CLASS_NUM = "";

  public static final String DEFAULT_TOTAL_VIEWER_NUM = "";

  public static final String DEFAULT_BACKGROUND_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String package_hint;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String class_num;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String total_viewer_num;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_url;

  /**
   * Never null after construction, because the constructor stores a copy of the list. An absent
   * tag gives an empty list, and each tag-7 entry on the wire adds one element.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.KnowledgeContent#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<KnowledgeContent> contentList;

  public KnowledgePageBaseData(String title, String sub_title, String package_hint, String class_num,
      String total_viewer_num, String background_url, List<KnowledgeContent> contentList) {
    this(title, sub_title, package_hint, class_num, total_viewer_num, background_url, contentList, ByteString.EMPTY);
  }

  public KnowledgePageBaseData(String title, String sub_title, String package_hint, String class_num,
      String total_viewer_num, String background_url, List<KnowledgeContent> contentList,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.package_hint = package_hint;
    this.class_num = class_num;
    this.total_viewer_num = total_viewer_num;
    this.background_url = background_url;
    // Stores an immutable copy through Wire's Internal helper, so later changes to the caller's
    // list, including a Builder's list, do not reach this message.
    this.contentList = Internal.immutableCopyOf("contentList", contentList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.package_hint = package_hint;
    builder.class_num = class_num;
    builder.total_viewer_num = total_viewer_num;
    builder.background_url = background_url;
    // The builder gets a mutable copy because the stored list is immutable and builder users may
    // add to it directly.
    builder.contentList = Internal.copyOf("contentList", contentList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KnowledgePageBaseData)) return false;
    KnowledgePageBaseData o = (KnowledgePageBaseData) other;
    // Unknown fields count toward equality, so equal known values with different kept unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(package_hint, o.package_hint)
        && Internal.equals(class_num, o.class_num)
        && Internal.equals(total_viewer_num, o.total_viewer_num)
        && Internal.equals(background_url, o.background_url)
        && contentList.equals(o.contentList);
  }

  @Override
  public int hashCode() {
    // Wire's Message caches the hash in hashCode, and 0 means not yet computed; a message whose
    // real hash is 0 is recomputed on each call and gets the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37, and null counts as 0. For example, an
      // unknown-fields hash of 0 and a title hashing to 5 give 0*37+5=5, then 5*37=185 after a
      // null sub_title.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (package_hint != null ? package_hint.hashCode() : 0);
      result = result * 37 + (class_num != null ? class_num.hashCode() : 0);
      result = result * 37 + (total_viewer_num != null ? total_viewer_num.hashCode() : 0);
      result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
      result = result * 37 + contentList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (package_hint != null) builder.append(", package_hint=").append(package_hint);
    if (class_num != null) builder.append(", class_num=").append(class_num);
    if (total_viewer_num != null) builder.append(", total_viewer_num=").append(total_viewer_num);
    if (background_url != null) builder.append(", background_url=").append(background_url);
    if (!contentList.isEmpty()) builder.append(", contentList=").append(contentList);
    // Each part begins with ", ", and replace(0, 2, ...) swaps the first one for the class name.
    // With title "a" only, ", title=a" becomes "KnowledgePageBaseData{title=a}". With nothing set,
    // replace clamps its end to length 0 and the result is "KnowledgePageBaseData{}".
    return builder.replace(0, 2, "KnowledgePageBaseData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<KnowledgePageBaseData, Builder> {
    public String title;

    public String sub_title;

    public String package_hint;

    public String class_num;

    public String total_viewer_num;

    public String background_url;

    public List<KnowledgeContent> contentList;

    public Builder() {
      // Starts with an empty mutable list, so decode can append tag-7 entries without a null
      // check.
      contentList = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public Builder package_hint(String package_hint) {
      this.package_hint = package_hint;
      return this;
    }

    public Builder class_num(String class_num) {
      this.class_num = class_num;
      return this;
    }

    public Builder total_viewer_num(String total_viewer_num) {
      this.total_viewer_num = total_viewer_num;
      return this;
    }

    public Builder background_url(String background_url) {
      this.background_url = background_url;
      return this;
    }

    public Builder contentList(List<KnowledgeContent> contentList) {
      // Wire's check throws on a null list or a null element. The list is then held by reference
      // until build copies it.
      Internal.checkElementsNotNull(contentList);
      this.contentList = contentList;
      return this;
    }

    @Override
    public KnowledgePageBaseData build() {
      // buildUnknownFields joins the unknown fields added during decode or newBuilder into the one
      // ByteString the message keeps.
      return new KnowledgePageBaseData(title, sub_title, package_hint, class_num, total_viewer_num, background_url, contentList, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_KnowledgePageBaseData extends ProtoAdapter<KnowledgePageBaseData> {
    public ProtoAdapter_KnowledgePageBaseData() {
      super(FieldEncoding.LENGTH_DELIMITED, KnowledgePageBaseData.class);
    }

    @Override
    public int encodedSize(KnowledgePageBaseData value) {
      // Must stay in step with encode: each field encode writes is counted with its tag and length
      // prefix, and null strings add 0. Unknown bytes count at their raw size because encode
      // writes them unchanged.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.package_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.package_hint) : 0)
          + (value.class_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.class_num) : 0)
          + (value.total_viewer_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.total_viewer_num) : 0)
          + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.background_url) : 0)
          + KnowledgeContent.ADAPTER.asRepeated().encodedSizeWithTag(7, value.contentList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KnowledgePageBaseData value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.package_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.package_hint);
      if (value.class_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.class_num);
      if (value.total_viewer_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.total_viewer_num);
      if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.background_url);
      // Writes one length-prefixed tag-7 entry per element; an empty list writes nothing.
      KnowledgeContent.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.contentList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KnowledgePageBaseData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. If a string tag
      // repeats, the later value wins because its setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.package_hint(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.class_num(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.total_viewer_num(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.contentList.add(KnowledgeContent.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept on the
            // builder, so encode can write them back.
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
    public KnowledgePageBaseData redact(KnowledgePageBaseData value) {
      Builder builder = value.newBuilder();
      // Each list element is redacted by KnowledgeContent's adapter and the unknown fields are
      // dropped. The six strings carry no redaction marker and are copied unchanged.
      Internal.redactElements(builder.contentList, KnowledgeContent.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
