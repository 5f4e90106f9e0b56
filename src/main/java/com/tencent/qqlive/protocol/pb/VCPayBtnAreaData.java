/*
 * Holds a pay button area as an immutable Wire protobuf message with three fields: repeated
 * gradient buttons (tag 1), repeated agreement text rows (tag 2) and a string-to-string report map
 * (tag 3). Callers fill the nested Builder, and its build() hands the collections to the
 * constructor, which keeps immutable copies. The nested adapter decodes wire bytes into a Builder.
 * It encodes the fields back in tag order, followed by any unknown fields kept from decoding, so
 * data from newer schemas survives a decode and encode round trip.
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

public final class VCPayBtnAreaData extends Message<VCPayBtnAreaData, VCPayBtnAreaData.Builder> {
  public static final ProtoAdapter<VCPayBtnAreaData> ADAPTER = new ProtoAdapter_VCPayBtnAreaData();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GradientButton> btn_list;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VCMixColorRowText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VCMixColorRowText> agreement_text;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  public VCPayBtnAreaData(List<GradientButton> btn_list, List<VCMixColorRowText> agreement_text,
      Map<String, String> report_dict) {
    this(btn_list, agreement_text, report_dict, ByteString.EMPTY);
  }

  public VCPayBtnAreaData(List<GradientButton> btn_list, List<VCMixColorRowText> agreement_text,
      Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // immutableCopyOf throws on a null collection and names the field. It also copies the
    // collection, so later edits to the Builder's collection do not reach this message.
    this.btn_list = Internal.immutableCopyOf("btn_list", btn_list);
    this.agreement_text = Internal.immutableCopyOf("agreement_text", agreement_text);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.btn_list = Internal.copyOf("btn_list", btn_list);
    builder.agreement_text = Internal.copyOf("agreement_text", agreement_text);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPayBtnAreaData)) return false;
    VCPayBtnAreaData o = (VCPayBtnAreaData) other;
    // Preserved unknown bytes count here, so two messages with equal known fields can still be
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && btn_list.equals(o.btn_list)
        && agreement_text.equals(o.agreement_text)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The cached value from Message stays 0 until it is computed, so a hash that really works out
    // to 0 is recomputed on every call. Fields fold in with int wraparound; for example, part
    // hashes 1, 2, 3 and 4 give 1*37+2=39, then 39*37+3=1446, then 1446*37+4=53506.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + btn_list.hashCode();
      result = result * 37 + agreement_text.hashCode();
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!btn_list.isEmpty()) builder.append(", btn_list=").append(btn_list);
    if (!agreement_text.isEmpty()) builder.append(", agreement_text=").append(agreement_text);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // Replaces the leading ", " with the class name. When every field is empty the builder is
    // empty, replace clamps its end, and the result is VCPayBtnAreaData{}.
    return builder.replace(0, 2, "VCPayBtnAreaData{").append('}').toString();
  }

  public static final class ProtoAdapter_VCPayBtnAreaData extends ProtoAdapter<VCPayBtnAreaData> {
    /**
     * Writes each map entry as its own tag-3 record holding a string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VCPayBtnAreaData() {
      super(FieldEncoding.LENGTH_DELIMITED, VCPayBtnAreaData.class);
    }

    @Override
    public int encodedSize(VCPayBtnAreaData value) {
      // Must equal the byte count that encode() writes; an empty list or map adds 0.
      return GradientButton.ADAPTER.asRepeated().encodedSizeWithTag(1, value.btn_list)
          + VCMixColorRowText.ADAPTER.asRepeated().encodedSizeWithTag(2, value.agreement_text)
          + report_dict.encodedSizeWithTag(3, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPayBtnAreaData value) throws IOException {
      GradientButton.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.btn_list);
      VCMixColorRowText.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.agreement_text);
      report_dict.encodeWithTag(writer, 3, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPayBtnAreaData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be passed back to endMessage so the reader returns to the enclosing
      // message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 or tag-2 occurrence appends one element, so elements keep their wire order.
          case 1: builder.btn_list.add(GradientButton.ADAPTER.decode(reader)); break;
          case 2: builder.agreement_text.add(VCMixColorRowText.ADAPTER.decode(reader)); break;
          // Each entry record is merged in; a key seen twice keeps the later value.
          case 3: builder.report_dict.putAll(report_dict.decode(reader)); break;
          // Unrecognised tags are read by the raw adapter for their wire type and kept on the
          // builder, so encode writes them back out.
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
    public VCPayBtnAreaData redact(VCPayBtnAreaData value) {
      // Redacts each list element through its own adapter and drops unknown fields; report_dict is
      // carried over as is.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.btn_list, GradientButton.ADAPTER);
      Internal.redactElements(builder.agreement_text, VCMixColorRowText.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<VCPayBtnAreaData, Builder> {
    public List<GradientButton> btn_list;

    public List<VCMixColorRowText> agreement_text;

    public Map<String, String> report_dict;

    /**
     * Collections start empty rather than null, so decode can append to them directly.
     */
    public Builder() {
      btn_list = Internal.newMutableList();
      agreement_text = Internal.newMutableList();
      report_dict = Internal.newMutableMap();
    }

    /**
     * Rejects null elements but keeps the caller's list by reference; the copy happens in build().
     */
    public Builder btn_list(List<GradientButton> btn_list) {
      Internal.checkElementsNotNull(btn_list);
      this.btn_list = btn_list;
      return this;
    }

    public Builder agreement_text(List<VCMixColorRowText> agreement_text) {
      Internal.checkElementsNotNull(agreement_text);
      this.agreement_text = agreement_text;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public VCPayBtnAreaData build() {
      return new VCPayBtnAreaData(btn_list, agreement_text, report_dict, super.buildUnknownFields());
    }
  }
}
