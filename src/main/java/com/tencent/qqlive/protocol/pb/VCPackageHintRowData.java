/*
 * Holds one immutable protobuf message describing a row of paired hints: a left and a right side,
 * each with colored text, an icon string and an operation, plus a string-to-string map of report
 * parameters. Instances come from the Builder or from bytes decoded by the nested adapter, which
 * reads and writes the fields under tags 1 to 7. Tags the adapter does not know are kept as
 * unknown fields, carried through newBuilder and build, and written back after the known fields.
 * equals and hashCode include those unknown fields; toString leaves them out.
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
import java.util.Map;

import okio.ByteString;

/**
 * Absent fields stay null rather than taking defaults, which is why encode, toString and hashCode
 * check each one for null; report_dict alone is read without a null check.
 */
public final class VCPackageHintRowData extends Message<VCPackageHintRowData, VCPackageHintRowData.Builder> {
  /**
   * Single shared adapter handed to every instance through super(ADAPTER, ...) in the constructor,
   * so encoding and decoding of any instance go through ProtoAdapter_VCPackageHintRowData.
   */
  public static final ProtoAdapter<VCPackageHintRowData> ADAPTER = new ProtoAdapter_VCPackageHintRowData();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_LEFT_HINT_ICON = "";

  public static final String DEFAULT_RIGHT_HINT_ICON = "";

  /**
   * 左文案
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText left_hint;

  /**
   * 左icon
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_hint_icon;

  /**
   * 左operation
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation left_hint_operation;

  /**
   * 右文案
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.VCColorText#ADAPTER"
  )
  public final VCColorText right_hint;

  /**
   * 右icon
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_hint_icon;

  /**
   * 右operation
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation right_hint_operation;

  /**
   * 透传report参数
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public VCPackageHintRowData(VCColorText left_hint, String left_hint_icon, Operation left_hint_operation, VCColorText right_hint, String right_hint_icon, Operation right_hint_operation, Map<String, String> report_dict) {
    // For callers with no unknown fields; passing ByteString.EMPTY means the message carries none.
    this(left_hint, left_hint_icon, left_hint_operation, right_hint, right_hint_icon, right_hint_operation, report_dict, ByteString.EMPTY);
  }

  public VCPackageHintRowData(VCColorText left_hint, String left_hint_icon, Operation left_hint_operation, VCColorText right_hint, String right_hint_icon, Operation right_hint_operation, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.left_hint = left_hint;
    this.left_hint_icon = left_hint_icon;
    this.left_hint_operation = left_hint_operation;
    this.right_hint = right_hint;
    this.right_hint_icon = right_hint_icon;
    this.right_hint_operation = right_hint_operation;
    // report_dict is stored as an immutable copy, so later changes to the caller's or a builder's
    // map cannot alter this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.left_hint = left_hint;
    builder.left_hint_icon = left_hint_icon;
    builder.left_hint_operation = left_hint_operation;
    builder.right_hint = right_hint;
    builder.right_hint_icon = right_hint_icon;
    builder.right_hint_operation = right_hint_operation;
    // The message's own map is immutable, so the builder gets a mutable copy it can add to; edits
    // made through the builder then leave this message untouched.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Unknown fields are carried over so a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPackageHintRowData)) return false;
    VCPackageHintRowData o = (VCPackageHintRowData) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised tags are not equal; Internal.equals covers the nullable fields, while
    // report_dict is compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(left_hint, o.left_hint)
        && Internal.equals(left_hint_icon, o.left_hint_icon)
        && Internal.equals(left_hint_operation, o.left_hint_operation)
        && Internal.equals(right_hint, o.right_hint)
        && Internal.equals(right_hint_icon, o.right_hint_icon)
        && Internal.equals(right_hint_operation, o.right_hint_operation)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose hash really is 0 is recomputed on each call and gets the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for a
      // null field; e.g. a running value of 5 followed by a null left_hint gives 5 * 37 + 0 = 185.
      result = result * 37 + (left_hint != null ? left_hint.hashCode() : 0);
      result = result * 37 + (left_hint_icon != null ? left_hint_icon.hashCode() : 0);
      result = result * 37 + (left_hint_operation != null ? left_hint_operation.hashCode() : 0);
      result = result * 37 + (right_hint != null ? right_hint.hashCode() : 0);
      result = result * 37 + (right_hint_icon != null ? right_hint_icon.hashCode() : 0);
      result = result * 37 + (right_hint_operation != null ? right_hint_operation.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (left_hint != null) builder.append(", left_hint=").append(left_hint);
    if (left_hint_icon != null) builder.append(", left_hint_icon=").append(left_hint_icon);
    if (left_hint_operation != null) builder.append(", left_hint_operation=").append(left_hint_operation);
    if (right_hint != null) builder.append(", right_hint=").append(right_hint);
    if (right_hint_icon != null) builder.append(", right_hint_icon=").append(right_hint_icon);
    if (right_hint_operation != null) builder.append(", right_hint_operation=").append(right_hint_operation);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Each present field was appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of those for the class name and brace. With no fields present and an empty map the builder
    // is empty, the replace only inserts the prefix, and the result is "VCPackageHintRowData{}".
    return builder.replace(0, 2, "VCPackageHintRowData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VCPackageHintRowData, Builder> {
    public VCColorText left_hint;

    public String left_hint_icon;

    public Operation left_hint_operation;

    public VCColorText right_hint;

    public String right_hint_icon;

    public Operation right_hint_operation;

    public Map<String, String> report_dict;

    public Builder() {
      // Starting with an empty mutable map lets decode merge entries with putAll and lets callers
      // put entries without first calling report_dict(...).
      report_dict = Internal.newMutableMap();
    }

    /**
     * 左文案
     */
    public Builder left_hint(VCColorText left_hint) {
      this.left_hint = left_hint;
      return this;
    }

    /**
     * 左icon
     */
    public Builder left_hint_icon(String left_hint_icon) {
      this.left_hint_icon = left_hint_icon;
      return this;
    }

    /**
     * 左operation
     */
    public Builder left_hint_operation(Operation left_hint_operation) {
      this.left_hint_operation = left_hint_operation;
      return this;
    }

    /**
     * 透传report参数
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Null keys or values are rejected here, before they can reach a message; the map itself is
      // kept by reference until build hands it to the constructor, which copies it.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    /**
     * 右文案
     */
    public Builder right_hint(VCColorText right_hint) {
      this.right_hint = right_hint;
      return this;
    }

    /**
     * 右icon
     */
    public Builder right_hint_icon(String right_hint_icon) {
      this.right_hint_icon = right_hint_icon;
      return this;
    }

    /**
     * 右operation
     */
    public Builder right_hint_operation(Operation right_hint_operation) {
      this.right_hint_operation = right_hint_operation;
      return this;
    }

    @Override
    public VCPackageHintRowData build() {
      // buildUnknownFields gathers the unknown fields added during decode or copied by newBuilder,
      // so they survive into the new message.
      return new VCPackageHintRowData(left_hint, left_hint_icon, left_hint_operation, right_hint, right_hint_icon, right_hint_operation, report_dict, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VCPackageHintRowData extends ProtoAdapter<VCPackageHintRowData> {
    private final ProtoAdapter<Map<String, String>> report_dict;

    public ProtoAdapter_VCPackageHintRowData() {
      super(FieldEncoding.LENGTH_DELIMITED, VCPackageHintRowData.class);
      // Made once per adapter instance and reused for sizing, encoding and decoding tag 7.
      this.report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(VCPackageHintRowData value) {
      // Must agree byte for byte with encode: each null field adds nothing, just as encode writes
      // nothing for it, and the unknown fields add their raw size. A field added to encode needs a
      // matching term here.
      return (value.left_hint != null ? VCColorText.ADAPTER.encodedSizeWithTag(1, value.left_hint) : 0)
          + (value.left_hint_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_hint_icon) : 0)
          + (value.left_hint_operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.left_hint_operation) : 0)
          + (value.right_hint != null ? VCColorText.ADAPTER.encodedSizeWithTag(4, value.right_hint) : 0)
          + (value.right_hint_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.right_hint_icon) : 0)
          + (value.right_hint_operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.right_hint_operation) : 0)
          + this.report_dict.encodedSizeWithTag(7, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPackageHintRowData value) throws IOException {
      if (value.left_hint != null) {
        VCColorText.ADAPTER.encodeWithTag(writer, 1, value.left_hint);
      }
      if (value.left_hint_icon != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_hint_icon);
      }
      if (value.left_hint_operation != null) {
        Operation.ADAPTER.encodeWithTag(writer, 3, value.left_hint_operation);
      }
      if (value.right_hint != null) {
        VCColorText.ADAPTER.encodeWithTag(writer, 4, value.right_hint);
      }
      if (value.right_hint_icon != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.right_hint_icon);
      }
      if (value.right_hint_operation != null) {
        Operation.ADAPTER.encodeWithTag(writer, 6, value.right_hint_operation);
      }
      // The map adapter writes each entry as its own tag-7 record, so an empty map writes nothing;
      // unknown fields then follow as raw bytes after all known fields.
      this.report_dict.encodeWithTag(writer, 7, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPackageHintRowData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so the reader knows where this message's
      // bytes end; nextTag returns -1 once they are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one through the
          // builder setter.
          case 1: builder.left_hint(VCColorText.ADAPTER.decode(reader)); break;
          case 2: builder.left_hint_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.left_hint_operation(Operation.ADAPTER.decode(reader)); break;
          case 4: builder.right_hint(VCColorText.ADAPTER.decode(reader)); break;
          case 5: builder.right_hint_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.right_hint_operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-7 record decodes to a map with one entry, and putAll merges it into the
          // builder map, so a repeated key keeps the last value read.
          case 7: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire encoding and stored as unknown
            // fields instead of being dropped, so re-encoding keeps them.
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
    public VCPackageHintRowData redact(VCPackageHintRowData value) {
      // newBuilder copies every field; nested messages are then redacted through their own
      // adapters, while the icon strings and report_dict pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.left_hint != null) builder.left_hint = VCColorText.ADAPTER.redact(builder.left_hint);
      if (builder.left_hint_operation != null) builder.left_hint_operation = Operation.ADAPTER.redact(builder.left_hint_operation);
      if (builder.right_hint != null) builder.right_hint = VCColorText.ADAPTER.redact(builder.right_hint);
      if (builder.right_hint_operation != null) builder.right_hint_operation = Operation.ADAPTER.redact(builder.right_hint_operation);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
