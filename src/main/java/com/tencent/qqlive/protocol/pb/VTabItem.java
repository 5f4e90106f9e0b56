/*
 * Holds three repeated lists of item messages under tags 1, 2 and 3 as an immutable Wire protobuf
 * message, and converts it to and from the wire format. Instances come from the constructors, from
 * Builder.build, or from ProtoAdapter_VTabItem.decode, which fills a Builder tag by tag and then
 * builds it; newBuilder goes the other way when a message needs editing. The field numbers must
 * agree across the WireField annotations, encodedSize, encode and decode. Tags the decoder does
 * not know are kept as unknown fields and written back after the known ones.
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

public final class VTabItem extends Message<VTabItem, VTabItem.Builder> {
  /**
   * Every constructor passes this single adapter to the superclass, so all encoding and decoding
   * of a VTabItem goes through ProtoAdapter_VTabItem.
   */
  public static final ProtoAdapter<VTabItem> ADAPTER = new ProtoAdapter_VTabItem();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VGirlItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VGirlItem> v_gril_items;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VFloatButtonItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VFloatButtonItem> v_float_button_items;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.VFloatWindowItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<VFloatWindowItem> v_float_window_items;

  public VTabItem(List<VGirlItem> v_gril_items, List<VFloatButtonItem> v_float_button_items,
      List<VFloatWindowItem> v_float_window_items) {
    // Used when there are no unknown fields; a message made this way encodes only its three lists.
    this(v_gril_items, v_float_button_items, v_float_window_items, ByteString.EMPTY);
  }

  public VTabItem(List<VGirlItem> v_gril_items, List<VFloatButtonItem> v_float_button_items,
      List<VFloatWindowItem> v_float_window_items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps immutable copies, so later changes to the caller's or a Builder's lists do not reach
    // this message, and the public final lists cannot be modified.
    this.v_gril_items = Internal.immutableCopyOf("v_gril_items", v_gril_items);
    this.v_float_button_items = Internal.immutableCopyOf("v_float_button_items", v_float_button_items);
    this.v_float_window_items = Internal.immutableCopyOf("v_float_window_items", v_float_window_items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder mutable copies, so edits made through it leave this message unchanged;
    // redact relies on this.
    builder.v_gril_items = Internal.copyOf("v_gril_items", v_gril_items);
    builder.v_float_button_items = Internal.copyOf("v_float_button_items", v_float_button_items);
    builder.v_float_window_items = Internal.copyOf("v_float_window_items", v_float_window_items);
    // Carries the unknown fields across, so a rebuilt message still holds them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VTabItem)) return false;
    VTabItem o = (VTabItem) other;
    // Unknown fields count toward equality, so two messages with equal lists but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && v_gril_items.equals(o.v_gril_items)
        && v_float_button_items.equals(o.v_float_button_items)
        && v_float_window_items.equals(o.v_float_window_items);
  }

  @Override
  public int hashCode() {
    // The cached hashCode value is 0 until the hash is first computed here.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + v_gril_items.hashCode();
      result = result * 37 + v_float_button_items.hashCode();
      result = result * 37 + v_float_window_items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists are left out, and each present list starts with ", ", which the replace below
    // turns into the class prefix.
    if (!v_gril_items.isEmpty()) builder.append(", v_gril_items=").append(v_gril_items);
    if (!v_float_button_items.isEmpty()) builder.append(", v_float_button_items=").append(v_float_button_items);
    if (!v_float_window_items.isEmpty()) builder.append(", v_float_window_items=").append(v_float_window_items);
    // Replacing the first two characters drops the leading ", "; when all lists are empty the
    // buffer is empty and the result is just VTabItem{}.
    return builder.replace(0, 2, "VTabItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VTabItem, Builder> {
    public List<VGirlItem> v_gril_items;

    public List<VFloatButtonItem> v_float_button_items;

    public List<VFloatWindowItem> v_float_window_items;

    public Builder() {
      v_gril_items = Internal.newMutableList();
      v_float_button_items = Internal.newMutableList();
      v_float_window_items = Internal.newMutableList();
    }

    public Builder v_gril_items(List<VGirlItem> v_gril_items) {
      // Checks the elements, then keeps the list by reference, so changes the caller makes to it
      // afterwards still show up in the next build, which takes its own copy.
      Internal.checkElementsNotNull(v_gril_items);
      this.v_gril_items = v_gril_items;
      return this;
    }

    public Builder v_float_button_items(List<VFloatButtonItem> v_float_button_items) {
      Internal.checkElementsNotNull(v_float_button_items);
      this.v_float_button_items = v_float_button_items;
      return this;
    }

    public Builder v_float_window_items(List<VFloatWindowItem> v_float_window_items) {
      Internal.checkElementsNotNull(v_float_window_items);
      this.v_float_window_items = v_float_window_items;
      return this;
    }

    @Override
    public VTabItem build() {
      // buildUnknownFields turns the unknown fields added during decode or by newBuilder into the
      // bytes the message keeps.
      return new VTabItem(v_gril_items, v_float_button_items, v_float_window_items, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VTabItem extends ProtoAdapter<VTabItem> {
    public ProtoAdapter_VTabItem() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VTabItem.class);
    }

    @Override
    public int encodedSize(VTabItem value) {
      // Must total exactly the bytes that encode writes; empty lists add nothing, and unknown
      // fields add their raw byte length.
      return VGirlItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.v_gril_items)
          + VFloatButtonItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.v_float_button_items)
          + VFloatWindowItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.v_float_window_items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VTabItem value) throws IOException {
      // Each element becomes its own tag 1, 2 or 3 record, in list order, with tag 1 first, then
      // 2, then 3, then the unknown fields.
      VGirlItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.v_gril_items);
      VFloatButtonItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.v_float_button_items);
      VFloatWindowItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.v_float_window_items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VTabItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage, which closes this message's
      // bounds so reading resumes after it.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated field arrives as one record per element, so each occurrence appends; two
          // tag 1 records decode to a v_gril_items list of size 2, in arrival order.
          case 1: builder.v_gril_items.add(VGirlItem.ADAPTER.decode(reader)); break;
          case 2: builder.v_float_button_items.add(VFloatButtonItem.ADAPTER.decode(reader)); break;
          case 3: builder.v_float_window_items.add(VFloatWindowItem.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag, for example a tag 4 record, is read with the raw adapter for its
            // wire encoding and kept, so encode writes it back out.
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
    public VTabItem redact(VTabItem value) {
      Builder builder = value.newBuilder();
      // Works on the builder's copies, replacing each element with its adapter's redacted form
      // without touching the input message.
      Internal.redactElements(builder.v_gril_items, VGirlItem.ADAPTER);
      Internal.redactElements(builder.v_float_button_items, VFloatButtonItem.ADAPTER);
      Internal.redactElements(builder.v_float_window_items, VFloatWindowItem.ADAPTER);
      // Unknown fields are dropped, so the redacted message encodes only the three lists.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
