/*
 * Immutable protobuf message on the Wire runtime holding a name, a selected flag and an ordered
 * list of MyGradeSubOption entries. Instances come from the Builder or from ADAPTER.decode, which
 * fills a Builder as tags arrive and then calls build. newBuilder goes the other way, so a message
 * can be edited into a new one. ADAPTER writes the known fields in tag order 1, 2, 3, then any
 * unknown-field bytes kept from decoding, and its encodedSize has to agree byte for byte with
 * encode.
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

/**
 * 评分信息
 */
final public class MyGradeSubInfo extends Message<MyGradeSubInfo, MyGradeSubInfo.Builder> {
  public static final ProtoAdapter<MyGradeSubInfo> ADAPTER = new ProtoAdapter_MyGradeSubInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  /**
   * The builder never applies this default: an unset selected stays null and is left out of
   * encoding.
   */
  public static final Boolean DEFAULT_SELECTED = false;

  /**
   * 评分名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 是否选中
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected;

  /**
   * 选项列表
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.MyGradeSubOption#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MyGradeSubOption> option_list;

  public MyGradeSubInfo(String name, Boolean selected, List<MyGradeSubOption> option_list) {
    this(name, selected, option_list, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here, and option_list is stored as an immutable copy, so later
   * changes to the caller's or the builder's list do not reach the message.
   */
  public MyGradeSubInfo(String name, Boolean selected, List<MyGradeSubOption> option_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.selected = selected;
    this.option_list = Internal.immutableCopyOf("option_list", option_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.selected = selected;
    // The builder gets a mutable copy, so adding to builder.option_list never touches this
    // message's immutable list.
    builder.option_list = Internal.copyOf("option_list", option_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MyGradeSubInfo)) return false;
    MyGradeSubInfo o = (MyGradeSubInfo) other;
    // Unknown fields count toward equality, so two messages with the same name, selected and
    // options but different retained unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(selected, o.selected)
        && option_list.equals(o.option_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (selected != null ? selected.hashCode() : 0);
      result = result * 37 + option_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (selected != null) builder.append(", selected=").append(selected);
    if (!option_list.isEmpty()) builder.append(", option_list=").append(option_list);
    // Each present field adds a leading ", " that the replace turns into the class prefix. A name
    // "a" alone gives "MyGradeSubInfo{name=a}", and no fields at all gives "MyGradeSubInfo{}"
    // because replace clamps its end to the empty length.
    return builder.replace(0, 2, "MyGradeSubInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MyGradeSubInfo, Builder> {
    public String name;

    public Boolean selected;

    public List<MyGradeSubOption> option_list;

    public Builder() {
      option_list = Internal.newMutableList();
    }

    /**
     * 评分名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 是否选中
     */
    public Builder selected(Boolean selected) {
      this.selected = selected;
      return this;
    }

    /**
     * 选项列表
     */
    public Builder option_list(List<MyGradeSubOption> option_list) {
      // Null elements are rejected here, but the list itself is kept by reference, so the caller's
      // later edits show up until build copies it.
      Internal.checkElementsNotNull(option_list);
      this.option_list = option_list;
      return this;
    }

    @Override
    public MyGradeSubInfo build() {
      return new MyGradeSubInfo(name, selected, option_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MyGradeSubInfo extends ProtoAdapter<MyGradeSubInfo> {
    public ProtoAdapter_MyGradeSubInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MyGradeSubInfo.class);
    }

    @Override
    public int encodedSize(MyGradeSubInfo value) {
      // Null fields cost nothing, as in encode. For example, name "ab" takes one tag byte, one
      // length byte and two data bytes, 4 in all, and selected true takes 2.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.selected != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.selected) : 0)
          + MyGradeSubOption.ADAPTER.asRepeated().encodedSizeWithTag(3, value.option_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MyGradeSubInfo value) throws IOException {
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.selected != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.selected);
      // Each option is written as its own tag-3 record, in list order, and an empty list writes
      // nothing.
      MyGradeSubOption.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.option_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MyGradeSubInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.selected(ProtoAdapter.BOOL.decode(reader)); break;
          // Tag-3 records are appended in the order they arrive, while a repeated tag 1 or 2
          // overwrites the earlier value.
          case 3: builder.option_list.add(MyGradeSubOption.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this message does not know are read raw by their wire type and kept, so encode
            // writes them back after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MyGradeSubInfo redact(MyGradeSubInfo value) {
      Builder builder = value.newBuilder();
      // Redaction runs each option through MyGradeSubOption.ADAPTER and drops unknown fields,
      // while name and selected are kept.
      Internal.redactElements(builder.option_list, MyGradeSubOption.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
