/*
 * An immutable protobuf message for a selection dialog: an optional title at tag 1, a repeated
 * list of VCPackageSequenceInfo entries at tag 2, and an optional selected data key at tag 3, plus
 * unrecognized fields kept as raw bytes. The Builder starts with an empty mutable list, and decode
 * appends each tag-2 entry to it in wire order before build() passes it through
 * Internal.immutableCopyOf. newBuilder() hands the list back through Internal.copyOf for edits.
 * equals, hashCode, toString and encode use info_list with no null check, so they rely on it being
 * present. Redaction runs each entry through the entry's own adapter.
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

public final class VCPackageSequenceInfoDialog extends Message<VCPackageSequenceInfoDialog, VCPackageSequenceInfoDialog.Builder> {
  public static final ProtoAdapter<VCPackageSequenceInfoDialog> ADAPTER = new ProtoAdapter_VCPackageSequenceInfoDialog();

  private static final long serialVersionUID = 0L;

  /**
   * Neither DEFAULT_ constant is applied by the constructors or by decode, so a missing title or
   * key stays null.
   */
  public static final String DEFAULT_DIALOG_TITLE = "";

  public static final String DEFAULT_SELECT_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dialog_title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VCPackageSequenceInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VCPackageSequenceInfo> info_list;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String select_data_key;

  public VCPackageSequenceInfoDialog(String dialog_title, List<VCPackageSequenceInfo> info_list,
      String select_data_key) {
    this(dialog_title, info_list, select_data_key, ByteString.EMPTY);
  }

  public VCPackageSequenceInfoDialog(String dialog_title, List<VCPackageSequenceInfo> info_list,
      String select_data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dialog_title = dialog_title;
    // The list is stored under the name "info_list" through Internal.immutableCopyOf. Unlike the
    // two strings, it is read later without a null check.
    this.info_list = Internal.immutableCopyOf("info_list", info_list);
    this.select_data_key = select_data_key;
  }

  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dialog_title = dialog_title;
    // The builder receives the list through Internal.copyOf. It is a separate value from the
    // message's own immutable field.
    builder.info_list = Internal.copyOf("info_list", info_list);
    builder.select_data_key = select_data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VCPackageSequenceInfoDialog)) return false;
    VCPackageSequenceInfoDialog o = (VCPackageSequenceInfoDialog) other;
    // List equality is element by element in order, so the same entries in a different order make
    // two dialogs unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dialog_title, o.dialog_title)
        && info_list.equals(o.info_list)
        && Internal.equals(select_data_key, o.select_data_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (dialog_title != null ? dialog_title.hashCode() : 0);
      // Unlike the strings, the list is hashed directly with no null guard. An empty list still
      // contributes its own hash.
      result = result * 37 + info_list.hashCode();
      result = result * 37 + (select_data_key != null ? select_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dialog_title != null) builder.append(", dialog_title=").append(dialog_title);
    // The list appears in the output only when it has entries, whereas each string appears
    // whenever it is non-null.
    if (!info_list.isEmpty()) builder.append(", info_list=").append(info_list);
    if (select_data_key != null) builder.append(", select_data_key=").append(select_data_key);
    return builder.replace(0, 2, "VCPackageSequenceInfoDialog{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VCPackageSequenceInfoDialog, Builder> {
    public String dialog_title;

    public List<VCPackageSequenceInfo> info_list;

    public String select_data_key;

    public Builder() {
      // Starting with an empty mutable list lets decode call add on it directly for each tag-2
      // record.
      info_list = Internal.newMutableList();
    }

    public Builder dialog_title(String dialog_title) {
      this.dialog_title = dialog_title;
      return this;
    }

    public Builder info_list(List<VCPackageSequenceInfo> info_list) {
      // After the element check, the builder keeps the caller's list object itself, not a copy.
      // Changes the caller makes to that list before build() are therefore included.
      Internal.checkElementsNotNull(info_list);
      this.info_list = info_list;
      return this;
    }

    public Builder select_data_key(String select_data_key) {
      this.select_data_key = select_data_key;
      return this;
    }

    @Override
    public VCPackageSequenceInfoDialog build() {
      return new VCPackageSequenceInfoDialog(dialog_title, info_list, select_data_key, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VCPackageSequenceInfoDialog extends ProtoAdapter<VCPackageSequenceInfoDialog> {
    public ProtoAdapter_VCPackageSequenceInfoDialog() {
      super(FieldEncoding.LENGTH_DELIMITED, VCPackageSequenceInfoDialog.class);
    }

    @Override
    public int encodedSize(VCPackageSequenceInfoDialog value) {
      // The repeated adapter sums one keyed, length-prefixed record per entry, and an empty list
      // adds 0. For example, two entries each with only text "abc" (5 bytes inside) cost 1 + 1 + 5
      // = 7 bytes each, 14 in all.
      return (value.dialog_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.dialog_title) : 0)
          + VCPackageSequenceInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.info_list)
          + (value.select_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.select_data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VCPackageSequenceInfoDialog value) throws IOException {
      if (value.dialog_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dialog_title);
      // Each entry becomes its own tag-2 record in list order, so decode rebuilds the same order.
      VCPackageSequenceInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.info_list);
      if (value.select_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.select_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VCPackageSequenceInfoDialog decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dialog_title(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record appends one entry, while a repeated tag 1 or tag 3 overwrites the
          // earlier string.
          case 2: builder.info_list.add(VCPackageSequenceInfo.ADAPTER.decode(reader)); break;
          case 3: builder.select_data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw by wire type and stored, so they come back out in encode.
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
    public VCPackageSequenceInfoDialog redact(VCPackageSequenceInfoDialog value) {
      Builder builder = value.newBuilder();
      // Each entry in the builder's list is redacted by VCPackageSequenceInfo's adapter, which
      // drops that entry's unknown fields. The title and selected key are left as they are.
      Internal.redactElements(builder.info_list, VCPackageSequenceInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
