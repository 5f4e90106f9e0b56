/*
 * Carries an upgrade dialog's content as an immutable Wire protobuf message with five fields: an
 * optional title (tag 1), repeated description rows (tag 2), optional sum and sum description
 * strings (tags 3 and 4) and a string report map (tag 5). The nested Builder collects values,
 * either from callers or from the adapter's decode loop. Its build() passes them to the
 * constructor, which turns the collections into immutable copies. The three string fields may be
 * null, meaning absent. Null strings are skipped by encodedSize, encode and toString, and equals
 * and hashCode check for null.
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

public final class VCUpgradeDialogResponse extends Message<VCUpgradeDialogResponse, VCUpgradeDialogResponse.Builder> {
  public static final ProtoAdapter<VCUpgradeDialogResponse> ADAPTER = new ProtoAdapter_VCUpgradeDialogResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DIALOG_TITLE = "";

  public static final String DEFAULT_SUM = "";

  public static final String DEFAULT_SUM_DESC = "";

  /**
   * Null when tag 1 was not on the wire, and encode() then writes nothing for it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialog_title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VCUpgradeDialogDesRow#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VCUpgradeDialogDesRow> desc;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sum;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sum_desc;

  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public VCUpgradeDialogResponse(String dialog_title, List<VCUpgradeDialogDesRow> desc, String sum,
      String sum_desc, Map<String, String> report_dict) {
    this(dialog_title, desc, sum, sum_desc, report_dict, ByteString.EMPTY);
  }

  public VCUpgradeDialogResponse(String dialog_title, List<VCUpgradeDialogDesRow> desc, String sum,
      String sum_desc, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Strings are stored as given, null included. Only the collections are copied, and
    // immutableCopyOf rejects a null collection.
    this.dialog_title = dialog_title;
    this.desc = Internal.immutableCopyOf("desc", desc);
    this.sum = sum;
    this.sum_desc = sum_desc;
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Strings are immutable and can be shared; the collections get fresh mutable copies so the
    // builder can edit them.
    builder.dialog_title = dialog_title;
    builder.desc = Internal.copyOf("desc", desc);
    builder.sum = sum;
    builder.sum_desc = sum_desc;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCUpgradeDialogResponse)) return false;
    VCUpgradeDialogResponse o = (VCUpgradeDialogResponse) other;
    // Internal.equals treats two nulls as equal and a null against a value as unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dialog_title, o.dialog_title)
        && desc.equals(o.desc)
        && Internal.equals(sum, o.sum)
        && Internal.equals(sum_desc, o.sum_desc)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null string adds 0 at its step, but the running total is still multiplied by 37, so
      // position matters. Swapping the sum and sum_desc values generally changes the hash.
      result = result * 37 + (dialog_title != null ? dialog_title.hashCode() : 0);
      result = result * 37 + desc.hashCode();
      result = result * 37 + (sum != null ? sum.hashCode() : 0);
      result = result * 37 + (sum_desc != null ? sum_desc.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dialog_title != null) builder.append(", dialog_title=").append(dialog_title);
    if (!desc.isEmpty()) builder.append(", desc=").append(desc);
    if (sum != null) builder.append(", sum=").append(sum);
    if (sum_desc != null) builder.append(", sum_desc=").append(sum_desc);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Drops the leading ", " in front of the first appended field; with nothing set the result is
    // VCUpgradeDialogResponse{}.
    return builder.replace(0, 2, "VCUpgradeDialogResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_VCUpgradeDialogResponse extends ProtoAdapter<VCUpgradeDialogResponse> {
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VCUpgradeDialogResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, VCUpgradeDialogResponse.class);
    }

    @Override
    public int encodedSize(VCUpgradeDialogResponse value) {
      // Null strings add nothing, matching encode(), which skips them. The total must equal
      // exactly the bytes encode() writes.
      return (value.dialog_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.dialog_title) : 0)
          + VCUpgradeDialogDesRow.ADAPTER.asRepeated().encodedSizeWithTag(2, value.desc)
          + (value.sum != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sum) : 0)
          + (value.sum_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sum_desc) : 0)
          + report_dict.encodedSizeWithTag(5, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCUpgradeDialogResponse value) throws IOException {
      // Fields go out in tag order with the preserved unknown bytes last, which is the layout
      // decode() reads back.
      if (value.dialog_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dialog_title);
      VCUpgradeDialogDesRow.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.desc);
      if (value.sum != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sum);
      if (value.sum_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sum_desc);
      report_dict.encodeWithTag(writer, 5, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCUpgradeDialogResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Paired with endMessage below so reading stays within this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a singular string a repeated tag overwrites the earlier value, so the last
          // occurrence on the wire wins.
          case 1: builder.dialog_title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.desc.add(VCUpgradeDialogDesRow.ADAPTER.decode(reader)); break;
          case 3: builder.sum(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sum_desc(ProtoAdapter.STRING.decode(reader)); break;
          // Entries are merged; a duplicate key keeps the later value.
          case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
          // Unknown tags are kept on the builder with their wire type, and encode writes them out
          // again.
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
    public VCUpgradeDialogResponse redact(VCUpgradeDialogResponse value) {
      // Only the description rows are redacted, each through its row adapter. The strings and
      // report_dict are kept, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.desc, VCUpgradeDialogDesRow.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<VCUpgradeDialogResponse, Builder> {
    public String dialog_title;

    /**
     * 对话框描述
     */
    public List<VCUpgradeDialogDesRow> desc;

    public String sum;

    public String sum_desc;

    /**
     * 事件上报键值对
     */
    public Map<String, String> report_dict;

    /**
     * The string fields start null (absent), while the collections start empty so decode can
     * append to them.
     */
    public Builder() {
      desc = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    /**
     * Accepts null to clear the field; there is no check.
     */
    public Builder dialog_title(String dialog_title) {
      this.dialog_title = dialog_title;
      return this;
    }

    /**
     * Rejects null elements but stores the caller's list itself; build() makes the copy.
     */
    public Builder desc(List<VCUpgradeDialogDesRow> desc) {
      Internal.checkElementsNotNull(desc);
      this.desc = desc;
      return this;
    }

    public Builder sum(String sum) {
      this.sum = sum;
      return this;
    }

    public Builder sum_desc(String sum_desc) {
      this.sum_desc = sum_desc;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public VCUpgradeDialogResponse build() {
      // Each call makes a new immutable message from the current builder state and the unknown
      // fields gathered so far.
      return new VCUpgradeDialogResponse(dialog_title, desc, sum, sum_desc, report_dict, super.buildUnknownFields());
    }
  }
}
