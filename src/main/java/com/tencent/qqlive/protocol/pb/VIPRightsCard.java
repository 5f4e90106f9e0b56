/*
 * Defines an immutable protobuf message holding three optional strings, two nested messages and
 * one string-to-string map, together with its Wire builder and adapter. Decoding in
 * ProtoAdapter_VIPRightsCard reads tags into a Builder and calls build, which passes the fields
 * and any unknown bytes to the full constructor. encode and encodedSize walk the same fields in
 * tag order and must agree byte for byte. Changes go through newBuilder, which copies the state
 * out, followed by build.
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

public final class VIPRightsCard extends Message<VIPRightsCard, VIPRightsCard.Builder> {
  /**
   * Created when the class loads and handed by each constructor to Message, which uses it to
   * encode the instance.
   */
  public static final ProtoAdapter<VIPRightsCard> ADAPTER = new ProtoAdapter_VIPRightsCard();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_RIGHTS_ICON = "";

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
  public final String rights_icon;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
  )
  public final GradientButton btn;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * This is a map field, so every entry travels as a separate tag-6 record, which decode merges
   * one by one.
   */
  @WireField(
      tag = 6,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dic;

  public VIPRightsCard(String title, String sub_title, String rights_icon, GradientButton btn,
      Operation operation, Map<String, String> report_dic) {
    // Used when building in code; it supplies an empty ByteString as the unknown-field data.
    this(title, sub_title, rights_icon, btn, operation, report_dic, ByteString.EMPTY);
  }

  public VIPRightsCard(String title, String sub_title, String rights_icon, GradientButton btn,
      Operation operation, Map<String, String> report_dic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.rights_icon = rights_icon;
    this.btn = btn;
    this.operation = operation;
    // Stored as an immutable copy so that neither the caller nor a builder can change it
    // afterwards. equals, hashCode and toString call it without null checks.
    this.report_dic = Internal.immutableCopyOf("report_dic", report_dic);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.rights_icon = rights_icon;
    builder.btn = btn;
    builder.operation = operation;
    // A mutable copy, so edits through the builder leave this instance's map unchanged.
    builder.report_dic = Internal.copyOf("report_dic", report_dic);
    // Keeping the unknown bytes means a rebuilt copy re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPRightsCard)) return false;
    VIPRightsCard o = (VIPRightsCard) other;
    // Unknown bytes count toward equality, so matching known fields alone are not enough.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(rights_icon, o.rights_icon)
        && Internal.equals(btn, o.btn)
        && Internal.equals(operation, o.operation)
        && report_dic.equals(o.report_dic);
  }

  @Override
  public int hashCode() {
    // Reuses the hashCode field cached in Message, where 0 signals not yet computed, so a result
    // of exactly 0 is recomputed on each call. Fields fold in with multiplier 37 in declaration
    // order, and a null contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (rights_icon != null ? rights_icon.hashCode() : 0);
      result = result * 37 + (btn != null ? btn.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dic.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (rights_icon != null) builder.append(", rights_icon=").append(rights_icon);
    if (btn != null) builder.append(", btn=").append(btn);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!report_dic.isEmpty()) builder.append(", report_dic=").append(report_dic);
    // Replaces the leading ", " of the first appended field with the type name. sub_title "B"
    // alone gives VIPRightsCard{sub_title=B}, and no fields at all give VIPRightsCard{}.
    return builder.replace(0, 2, "VIPRightsCard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VIPRightsCard, Builder> {
    public String title;

    public String sub_title;

    public String rights_icon;

    public GradientButton btn;

    public Operation operation;

    public Map<String, String> report_dic;

    public Builder() {
      // Starts empty, not null, so that decode can merge entries straight into it.
      report_dic = Internal.newMutableMap();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public Builder rights_icon(String rights_icon) {
      this.rights_icon = rights_icon;
      return this;
    }

    public Builder btn(GradientButton btn) {
      this.btn = btn;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder report_dic(Map<String, String> report_dic) {
      // Null keys or values are refused here; the map is kept by reference until build copies it.
      Internal.checkElementsNotNull(report_dic);
      this.report_dic = report_dic;
      return this;
    }

    @Override
    public VIPRightsCard build() {
      // Unknown fields gathered by the builder go to the constructor along with the known ones.
      return new VIPRightsCard(title, sub_title, rights_icon, btn, operation, report_dic, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VIPRightsCard extends ProtoAdapter<VIPRightsCard> {
    private final ProtoAdapter<Map<String, String>> report_dic = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VIPRightsCard() {
      // Length-delimited because this message is nested inside others as a size-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, VIPRightsCard.class);
    }

    @Override
    public int encodedSize(VIPRightsCard value) {
      // The sum must match the bytes encode writes. Null fields cost nothing, the map adds its
      // entries under tag 6, and unknown bytes count at their raw size.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.rights_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rights_icon) : 0)
          + (value.btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(4, value.btn) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0)
          + this.report_dic.encodedSizeWithTag(6, value.report_dic)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPRightsCard value) throws IOException {
      // Tags 1 to 6 are written in order, with the unknown bytes last; null fields write nothing
      // and decode back as null.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.rights_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rights_icon);
      if (value.btn != null) GradientButton.ADAPTER.encodeWithTag(writer, 4, value.btn);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
      this.report_dic.encodeWithTag(writer, 6, value.report_dic);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPRightsCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties beginMessage to endMessage for this message, and nextTag returns -1 once
      // its bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rights_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.btn(GradientButton.ADAPTER.decode(reader)); break;
          case 5: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-6 record is a one-entry map merged into the builder; if a key repeats, the
          // later entry wins.
          case 6: builder.report_dic.putAll(this.report_dic.decode(reader)); break;
          default: {
            // Tags this class does not model are read raw by wire type and kept for re-encoding.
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
    public VIPRightsCard redact(VIPRightsCard value) {
      // Redacts a copy. btn and operation go through their own adapters, the strings and the map
      // stay as they are, and unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.btn != null) builder.btn = GradientButton.ADAPTER.redact(builder.btn);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
