/*
 * Holds a protobuf message describing a package list: header text with optional left and right
 * icons and their operations, a background colour, the packages themselves, a default selection,
 * hint and pay area, reporting key/value pairs and a bottom pay button. Instances are immutable
 * and are built either directly or through Builder. ProtoAdapter_VCPackageList writes fields in
 * tag order 1 to 12, with unknown fields last, and reads them back into a fresh Builder. Unknown
 * tags found while decoding are kept and written out again on encode. Both encodedSize and encode
 * must test each field the same way so the computed size matches the bytes written.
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

public final class VCPackageList extends Message<VCPackageList, VCPackageList.Builder> {
  /**
   * One adapter instance for the whole type; it is passed to the superclass by the constructor and
   * drives encoding, decoding and redaction.
   */
  public static final ProtoAdapter<VCPackageList> ADAPTER = new ProtoAdapter_VCPackageList();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string default for tag 8, but the constructor stores whatever it is given, so an absent
   * field stays null rather than taking this value.
   */
  public static final String DEFAULT_DEFAULT_SELECT_PACKAGE = "";

  public static final String DEFAULT_DESC_LEFT_ICON = "";

  public static final String DEFAULT_DESC_RIGHT_ICON = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText desc;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc_left_icon;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation desc_left_icon_operation;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc_right_icon;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation desc_right_icon_operation;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorInfo#ADAPTER"
  )
  public final VCColorInfo desc_bg_color;

  /**
   * Unlike the optional fields, this list and report_dict are dereferenced without null checks in
   * equals, hashCode and toString, so the constructor must always leave them non-null.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.VCPackageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VCPackageInfo> package_list;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String default_select_package;

  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.VCPackageHintMsg#ADAPTER"
  )
  public final VCPackageHintMsg default_hint_msg;

  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.VCPayBtnAreaData#ADAPTER"
  )
  public final VCPayBtnAreaData default_pay_area;

  /**
   * 汇报参数
   */
  @WireField(
      tag = 11,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 12,
      adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
  )
  public final GradientButton bottom_pay_btn;

  public VCPackageList(VCColorText desc, String desc_left_icon, Operation desc_left_icon_operation,
      String desc_right_icon, Operation desc_right_icon_operation, VCColorInfo desc_bg_color,
      List<VCPackageInfo> package_list, String default_select_package,
      VCPackageHintMsg default_hint_msg, VCPayBtnAreaData default_pay_area,
      Map<String, String> report_dict, GradientButton bottom_pay_btn) {
    // Convenience form for messages with no unknown fields; it delegates with an empty byte
    // string.
    this(desc, desc_left_icon, desc_left_icon_operation, desc_right_icon, desc_right_icon_operation, desc_bg_color, package_list, default_select_package, default_hint_msg, default_pay_area, report_dict, bottom_pay_btn, ByteString.EMPTY);
  }

  public VCPackageList(VCColorText desc, String desc_left_icon, Operation desc_left_icon_operation,
      String desc_right_icon, Operation desc_right_icon_operation, VCColorInfo desc_bg_color,
      List<VCPackageInfo> package_list, String default_select_package,
      VCPackageHintMsg default_hint_msg, VCPayBtnAreaData default_pay_area,
      Map<String, String> report_dict, GradientButton bottom_pay_btn, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.desc = desc;
    this.desc_left_icon = desc_left_icon;
    this.desc_left_icon_operation = desc_left_icon_operation;
    this.desc_right_icon = desc_right_icon;
    this.desc_right_icon_operation = desc_right_icon_operation;
    this.desc_bg_color = desc_bg_color;
    // Wire's immutable copy detaches the message from the caller's list, so later changes to a
    // builder's list after build() do not reach this message.
    this.package_list = Internal.immutableCopyOf("package_list", package_list);
    this.default_select_package = default_select_package;
    this.default_hint_msg = default_hint_msg;
    this.default_pay_area = default_pay_area;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.bottom_pay_btn = bottom_pay_btn;
  }

  @Override
  public Builder newBuilder() {
    // The builder's collections are made mutable copies so that edits through the builder leave
    // this message unchanged.
    Builder builder = new Builder();
    builder.desc = desc;
    builder.desc_left_icon = desc_left_icon;
    builder.desc_left_icon_operation = desc_left_icon_operation;
    builder.desc_right_icon = desc_right_icon;
    builder.desc_right_icon_operation = desc_right_icon_operation;
    builder.desc_bg_color = desc_bg_color;
    builder.package_list = Internal.copyOf("package_list", package_list);
    builder.default_select_package = default_select_package;
    builder.default_hint_msg = default_hint_msg;
    builder.default_pay_area = default_pay_area;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.bottom_pay_btn = bottom_pay_btn;
    // Carries unrecognised tags over, so a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPackageList)) return false;
    VCPackageList o = (VCPackageList) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(desc, o.desc)
        && Internal.equals(desc_left_icon, o.desc_left_icon)
        && Internal.equals(desc_left_icon_operation, o.desc_left_icon_operation)
        && Internal.equals(desc_right_icon, o.desc_right_icon)
        && Internal.equals(desc_right_icon_operation, o.desc_right_icon_operation)
        && Internal.equals(desc_bg_color, o.desc_bg_color)
        && package_list.equals(o.package_list)
        && Internal.equals(default_select_package, o.default_select_package)
        && Internal.equals(default_hint_msg, o.default_hint_msg)
        && Internal.equals(default_pay_area, o.default_pay_area)
        && report_dict.equals(o.report_dict)
        && Internal.equals(bottom_pay_btn, o.bottom_pay_btn);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
    // message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 plus the field's hash, with a null field adding 0; for example,
      // with an unknown-fields hash of 1 and desc null, result becomes 37 here.
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (desc_left_icon != null ? desc_left_icon.hashCode() : 0);
      result = result * 37 + (desc_left_icon_operation != null ? desc_left_icon_operation.hashCode() : 0);
      result = result * 37 + (desc_right_icon != null ? desc_right_icon.hashCode() : 0);
      result = result * 37 + (desc_right_icon_operation != null ? desc_right_icon_operation.hashCode() : 0);
      result = result * 37 + (desc_bg_color != null ? desc_bg_color.hashCode() : 0);
      // The list and map always contribute their own hash, because they are never null, and an
      // empty one still hashes consistently.
      result = result * 37 + package_list.hashCode();
      result = result * 37 + (default_select_package != null ? default_select_package.hashCode() : 0);
      result = result * 37 + (default_hint_msg != null ? default_hint_msg.hashCode() : 0);
      result = result * 37 + (default_pay_area != null ? default_pay_area.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      result = result * 37 + (bottom_pay_btn != null ? bottom_pay_btn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", "; null fields and empty collections are
    // skipped entirely.
    if (desc != null) builder.append(", desc=").append(desc);
    if (desc_left_icon != null) builder.append(", desc_left_icon=").append(desc_left_icon);
    if (desc_left_icon_operation != null) builder.append(", desc_left_icon_operation=").append(desc_left_icon_operation);
    if (desc_right_icon != null) builder.append(", desc_right_icon=").append(desc_right_icon);
    if (desc_right_icon_operation != null) builder.append(", desc_right_icon_operation=").append(desc_right_icon_operation);
    if (desc_bg_color != null) builder.append(", desc_bg_color=").append(desc_bg_color);
    if (!package_list.isEmpty()) builder.append(", package_list=").append(package_list);
    if (default_select_package != null) builder.append(", default_select_package=").append(default_select_package);
    if (default_hint_msg != null) builder.append(", default_hint_msg=").append(default_hint_msg);
    if (default_pay_area != null) builder.append(", default_pay_area=").append(default_pay_area);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (bottom_pay_btn != null) builder.append(", bottom_pay_btn=").append(bottom_pay_btn);
    // Replaces the first ", " with the class prefix; for example ", desc_left_icon=a" becomes
    // "VCPackageList{desc_left_icon=a}". If nothing was appended, replace clamps the end to length
    // 0 and the result is "VCPackageList{}".
    return builder.replace(0, 2, "VCPackageList{").append('}').toString();
  }

  /**
   * Fields are public and may be assigned directly, which bypasses the null-element checks done by
   * the collection setters.
   */
  public static final class Builder extends Message.Builder<VCPackageList, Builder> {
    public VCColorText desc;

    public String desc_left_icon;

    public Operation desc_left_icon_operation;

    public String desc_right_icon;

    public Operation desc_right_icon_operation;

    public VCColorInfo desc_bg_color;

    public List<VCPackageInfo> package_list;

    public String default_select_package;

    public VCPackageHintMsg default_hint_msg;

    public VCPayBtnAreaData default_pay_area;

    public Map<String, String> report_dict;

    public GradientButton bottom_pay_btn;

    public Builder() {
      // Starts with empty mutable collections so decode can add list elements and merge map
      // entries straight into them without calling the setters.
      package_list = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    public Builder desc(VCColorText desc) {
      this.desc = desc;
      return this;
    }

    public Builder desc_left_icon(String desc_left_icon) {
      this.desc_left_icon = desc_left_icon;
      return this;
    }

    public Builder desc_left_icon_operation(Operation desc_left_icon_operation) {
      this.desc_left_icon_operation = desc_left_icon_operation;
      return this;
    }

    public Builder desc_right_icon(String desc_right_icon) {
      this.desc_right_icon = desc_right_icon;
      return this;
    }

    public Builder desc_right_icon_operation(Operation desc_right_icon_operation) {
      this.desc_right_icon_operation = desc_right_icon_operation;
      return this;
    }

    public Builder desc_bg_color(VCColorInfo desc_bg_color) {
      this.desc_bg_color = desc_bg_color;
      return this;
    }

    /**
     * Rejects a list containing null elements, then keeps the caller's list itself; the copy is
     * made only when build() runs the constructor.
     */
    public Builder package_list(List<VCPackageInfo> package_list) {
      Internal.checkElementsNotNull(package_list);
      this.package_list = package_list;
      return this;
    }

    public Builder default_select_package(String default_select_package) {
      this.default_select_package = default_select_package;
      return this;
    }

    public Builder default_hint_msg(VCPackageHintMsg default_hint_msg) {
      this.default_hint_msg = default_hint_msg;
      return this;
    }

    public Builder default_pay_area(VCPayBtnAreaData default_pay_area) {
      this.default_pay_area = default_pay_area;
      return this;
    }

    /**
     * 汇报参数
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Applies the same null-element check to the map, then stores the caller's map by reference.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder bottom_pay_btn(GradientButton bottom_pay_btn) {
      this.bottom_pay_btn = bottom_pay_btn;
      return this;
    }

    @Override
    public VCPackageList build() {
      // Passes the accumulated unknown fields along with every known field, so nothing read during
      // decoding is lost on re-encode.
      return new VCPackageList(desc, desc_left_icon, desc_left_icon_operation, desc_right_icon, desc_right_icon_operation, desc_bg_color, package_list, default_select_package, default_hint_msg, default_pay_area, report_dict, bottom_pay_btn, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VCPackageList extends ProtoAdapter<VCPackageList> {
    /**
     * Map adapter shared for every encode and decode by this adapter; on the wire each map entry
     * is its own tag-11 record.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VCPackageList() {
      // Length-delimited encoding means this message is written as a length-prefixed blob when
      // nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, VCPackageList.class);
    }

    @Override
    public int encodedSize(VCPackageList value) {
      // Must mirror encode exactly: the same null tests, the same tags and the same unknown-field
      // bytes. A field added to one method but not the other makes the size disagree with the
      // bytes actually written.
      return (value.desc != null ? VCColorText.ADAPTER.encodedSizeWithTag(1, value.desc) : 0)
          + (value.desc_left_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc_left_icon) : 0)
          + (value.desc_left_icon_operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.desc_left_icon_operation) : 0)
          + (value.desc_right_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.desc_right_icon) : 0)
          + (value.desc_right_icon_operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.desc_right_icon_operation) : 0)
          + (value.desc_bg_color != null ? VCColorInfo.ADAPTER.encodedSizeWithTag(6, value.desc_bg_color) : 0)
          + VCPackageInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.package_list)
          + (value.default_select_package != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.default_select_package) : 0)
          + (value.default_hint_msg != null ? VCPackageHintMsg.ADAPTER.encodedSizeWithTag(9, value.default_hint_msg) : 0)
          + (value.default_pay_area != null ? VCPayBtnAreaData.ADAPTER.encodedSizeWithTag(10, value.default_pay_area) : 0)
          + report_dict.encodedSizeWithTag(11, value.report_dict)
          + (value.bottom_pay_btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(12, value.bottom_pay_btn) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPackageList value) throws IOException {
      if (value.desc != null) VCColorText.ADAPTER.encodeWithTag(writer, 1, value.desc);
      if (value.desc_left_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc_left_icon);
      if (value.desc_left_icon_operation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.desc_left_icon_operation);
      if (value.desc_right_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.desc_right_icon);
      if (value.desc_right_icon_operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.desc_right_icon_operation);
      if (value.desc_bg_color != null) VCColorInfo.ADAPTER.encodeWithTag(writer, 6, value.desc_bg_color);
      // Called without a null check because the list is never null; each element is written as its
      // own tag-7 record, so an empty list writes nothing.
      VCPackageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.package_list);
      if (value.default_select_package != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.default_select_package);
      if (value.default_hint_msg != null) VCPackageHintMsg.ADAPTER.encodeWithTag(writer, 9, value.default_hint_msg);
      if (value.default_pay_area != null) VCPayBtnAreaData.ADAPTER.encodeWithTag(writer, 10, value.default_pay_area);
      // Writes one tag-11 record per entry; an empty map writes nothing.
      report_dict.encodeWithTag(writer, 11, value.report_dict);
      if (value.bottom_pay_btn != null) GradientButton.ADAPTER.encodeWithTag(writer, 12, value.bottom_pay_btn);
      // Unknown fields are appended after all known tags, so they survive a decode/encode round
      // trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPackageList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which bounds
      // reading to this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. For single-valued fields, a tag
      // that appears twice keeps the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.desc(VCColorText.ADAPTER.decode(reader)); break;
          case 2: builder.desc_left_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.desc_left_icon_operation(Operation.ADAPTER.decode(reader)); break;
          case 4: builder.desc_right_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.desc_right_icon_operation(Operation.ADAPTER.decode(reader)); break;
          case 6: builder.desc_bg_color(VCColorInfo.ADAPTER.decode(reader)); break;
          // Each tag-7 record appends one element, so packages keep their wire order.
          case 7: builder.package_list.add(VCPackageInfo.ADAPTER.decode(reader)); break;
          case 8: builder.default_select_package(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.default_hint_msg(VCPackageHintMsg.ADAPTER.decode(reader)); break;
          case 10: builder.default_pay_area(VCPayBtnAreaData.ADAPTER.decode(reader)); break;
          // Each tag-11 record decodes to a one-entry map that is merged in; if a key appears
          // twice, the later entry overwrites the earlier one.
          case 11: builder.report_dict.putAll(report_dict.decode(reader)); break;
          case 12: builder.bottom_pay_btn(GradientButton.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read using their declared wire encoding and kept in the
            // builder rather than dropped, so the reader stays aligned on the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Building runs the constructor, which copies the builder's list and map into immutable
      // collections.
      return builder.build();
    }

    @Override
    public VCPackageList redact(VCPackageList value) {
      // Starts from a builder whose collections are mutable copies, so redacting never alters the
      // original message.
      Builder builder = value.newBuilder();
      // Only nested message fields are passed to their own adapters' redact; the plain string
      // fields and report_dict are left exactly as they were.
      if (builder.desc != null) builder.desc = VCColorText.ADAPTER.redact(builder.desc);
      if (builder.desc_left_icon_operation != null) builder.desc_left_icon_operation = Operation.ADAPTER.redact(builder.desc_left_icon_operation);
      if (builder.desc_right_icon_operation != null) builder.desc_right_icon_operation = Operation.ADAPTER.redact(builder.desc_right_icon_operation);
      if (builder.desc_bg_color != null) builder.desc_bg_color = VCColorInfo.ADAPTER.redact(builder.desc_bg_color);
      // Redacts each package in place inside the builder's copied list.
      Internal.redactElements(builder.package_list, VCPackageInfo.ADAPTER);
      if (builder.default_hint_msg != null) builder.default_hint_msg = VCPackageHintMsg.ADAPTER.redact(builder.default_hint_msg);
      if (builder.default_pay_area != null) builder.default_pay_area = VCPayBtnAreaData.ADAPTER.redact(builder.default_pay_area);
      if (builder.bottom_pay_btn != null) builder.bottom_pay_btn = GradientButton.ADAPTER.redact(builder.bottom_pay_btn);
      // Unknown fields are dropped entirely, since their contents cannot be redacted field by
      // field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
