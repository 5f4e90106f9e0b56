/*
 * Carries a title, a graded flag, a repeated list of MyGradeSubInfo entries and a String-to-String
 * map as an immutable protobuf message, plus any unrecognised wire bytes. The nested Builder
 * gathers values, and the adapter decodes tag by tag into a Builder and encodes field by field.
 * newBuilder copies an instance back into a Builder. The constructor stores immutable copies of
 * the list and map, so both are non-null in every instance and are used elsewhere without null
 * checks.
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
import java.util.Map;

import okio.ByteString;

public final class MyGradeInfo extends Message<MyGradeInfo, MyGradeInfo.Builder> {
  public static final ProtoAdapter<MyGradeInfo> ADAPTER = new ProtoAdapter_MyGradeInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Reference defaults only; an unset title or is_graded stays null and is skipped when encoding.
   */
  public static final String DEFAULT_TITLE = "";

  public static final Boolean DEFAULT_IS_GRADED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_graded;

  /**
   * Order is kept as decoded; each element is its own tag-3 record, because message elements
   * cannot be packed.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.MyGradeSubInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MyGradeSubInfo> my_grade_sub_list;

  /**
   * Both keys and values are strings; each entry is a separate tag-4 record on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> publish_param;

  public MyGradeInfo(String title, Boolean is_graded, List<MyGradeSubInfo> my_grade_sub_list, Map<String, String> publish_param) {
    this(title, is_graded, my_grade_sub_list, publish_param, ByteString.EMPTY);
  }

  /**
   * immutableCopyOf throws on a null list or map, so callers must pass empty collections rather
   * than null.
   */
  public MyGradeInfo(String title, Boolean is_graded, List<MyGradeSubInfo> my_grade_sub_list, Map<String, String> publish_param, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.is_graded = is_graded;
    this.my_grade_sub_list = Internal.immutableCopyOf("my_grade_sub_list", my_grade_sub_list);
    this.publish_param = Internal.immutableCopyOf("publish_param", publish_param);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.is_graded = is_graded;
    // Mutable copies, so changes through the builder cannot alter this instance.
    builder.my_grade_sub_list = Internal.copyOf("my_grade_sub_list", my_grade_sub_list);
    builder.publish_param = Internal.copyOf("publish_param", publish_param);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyGradeInfo)) return false;
    MyGradeInfo o = (MyGradeInfo) other;
    // Collections compare with equals directly since they are never null; the two nullable fields
    // use Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(is_graded, o.is_graded)
        && my_grade_sub_list.equals(o.my_grade_sub_list)
        && publish_param.equals(o.publish_param);
  }

  @Override
  public int hashCode() {
    // With unknown-field hash h, both scalars null, an empty list (hash 1) and an empty map (hash
    // 0), the steps give h*37, h*1369, h*50653+1 and finally h*1874161+37, wrapping on int
    // overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (is_graded != null ? is_graded.hashCode() : 0);
      result = result * 37 + my_grade_sub_list.hashCode();
      result = result * 37 + publish_param.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (is_graded != null) builder.append(", is_graded=").append(is_graded);
    if (!my_grade_sub_list.isEmpty()) builder.append(", my_grade_sub_list=").append(my_grade_sub_list);
    if (!publish_param.isEmpty()) builder.append(", publish_param=").append(publish_param);
    // Example: title "A" alone builds ", title=A", which becomes MyGradeInfo{title=A}.
    return builder.replace(0, 2, "MyGradeInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MyGradeInfo, Builder> {
    public String title;

    public Boolean is_graded;

    public List<MyGradeSubInfo> my_grade_sub_list;

    public Map<String, String> publish_param;

    /**
     * Empty mutable collections let decode append into them and keep build() from passing null.
     */
    public Builder() {
      my_grade_sub_list = Internal.newMutableList();
      publish_param = Internal.newMutableMap();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder is_graded(Boolean is_graded) {
      this.is_graded = is_graded;
      return this;
    }

    public Builder my_grade_sub_list(List<MyGradeSubInfo> my_grade_sub_list) {
      // Throws if any element is null; the list is kept by reference until build() copies it.
      Internal.checkElementsNotNull(my_grade_sub_list);
      this.my_grade_sub_list = my_grade_sub_list;
      return this;
    }

    public Builder publish_param(Map<String, String> publish_param) {
      // Throws on a null key or value; the map is likewise kept by reference until build().
      Internal.checkElementsNotNull(publish_param);
      this.publish_param = publish_param;
      return this;
    }

    @Override
    public MyGradeInfo build() {
      return new MyGradeInfo(title, is_graded, my_grade_sub_list, publish_param, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MyGradeInfo extends ProtoAdapter<MyGradeInfo> {
    /**
     * Created once per adapter and reused for every encode and decode of tag 4.
     */
    private final ProtoAdapter<Map<String, String>> publish_param = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_MyGradeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MyGradeInfo.class);
    }

    @Override
    public int encodedSize(MyGradeInfo value) {
      // Must match encode byte for byte; an empty list or map contributes 0 because no records are
      // written for them.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.is_graded != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_graded) : 0)
          + MyGradeSubInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.my_grade_sub_list)
          + publish_param.encodedSizeWithTag(4, value.publish_param)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyGradeInfo value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.is_graded != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_graded);
      MyGradeSubInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.my_grade_sub_list);
      publish_param.encodeWithTag(writer, 4, value.publish_param);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyGradeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.is_graded(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-3 record is one element, appended in wire order.
          case 3: builder.my_grade_sub_list.add(MyGradeSubInfo.ADAPTER.decode(reader)); break;
          // Each tag-4 record decodes to one entry; a repeated key keeps its later value.
          case 4: builder.publish_param.putAll(publish_param.decode(reader)); break;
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
    public MyGradeInfo redact(MyGradeInfo value) {
      // Only list elements are redacted, replaced in the builder's own copy; title, is_graded and
      // publish_param pass through unchanged while unknown fields are cleared.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.my_grade_sub_list, MyGradeSubInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
