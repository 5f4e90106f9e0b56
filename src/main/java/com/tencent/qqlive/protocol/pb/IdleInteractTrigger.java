/*
 * Holds one optional visibility enum as an immutable protobuf message. A Builder assembles it, and
 * the nested ProtoAdapter converts it to and from the wire format. Decoding feeds each tag into a
 * Builder and then builds the message. Encoding writes tag 1 when visibility is set and then
 * copies any unknown fields verbatim, so data from other schema versions survives a round trip.
 * equals and hashCode cover both the field and the unknown fields.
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

import okio.ByteString;

public final class IdleInteractTrigger extends Message<IdleInteractTrigger, IdleInteractTrigger.Builder> {
  public static final ProtoAdapter<IdleInteractTrigger> ADAPTER = new ProtoAdapter_IdleInteractTrigger();

  private static final long serialVersionUID = 0L;

  /**
   * build does not substitute this default. A Builder with no visibility yields a null field, and
   * encode then omits that field entirely.
   */
  public static final InteractTriggerVisibility DEFAULT_VISIBILITY = InteractTriggerVisibility.INTERACT_TRIGGER_VISIBILITY_NONE;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.InteractTriggerVisibility#ADAPTER"
  )
  public final InteractTriggerVisibility visibility;

  public IdleInteractTrigger(InteractTriggerVisibility visibility) {
    this(visibility, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here. The unknown bytes go to the base class so encode can write
   * them back unchanged.
   */
  public IdleInteractTrigger(InteractTriggerVisibility visibility, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.visibility = visibility;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.visibility = visibility;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IdleInteractTrigger)) return false;
    IdleInteractTrigger o = (IdleInteractTrigger) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(visibility, o.visibility);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 recomputes it on every call and gets the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (visibility != null ? visibility.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (visibility != null) builder.append(", visibility=").append(visibility);
    // Each present field adds a leading ", ", and replace swaps those first two characters for the
    // class prefix. With a null visibility the builder is empty, replace simply inserts, and the
    // result is "IdleInteractTrigger{}".
    return builder.replace(0, 2, "IdleInteractTrigger{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IdleInteractTrigger, Builder> {
    public InteractTriggerVisibility visibility;

    public Builder visibility(InteractTriggerVisibility visibility) {
      this.visibility = visibility;
      return this;
    }

    @Override
    public IdleInteractTrigger build() {
      return new IdleInteractTrigger(visibility, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_IdleInteractTrigger extends ProtoAdapter<IdleInteractTrigger> {
    public ProtoAdapter_IdleInteractTrigger() {
      super(FieldEncoding.LENGTH_DELIMITED, IdleInteractTrigger.class);
    }

    @Override
    public int encodedSize(IdleInteractTrigger value) {
      // Must agree with encode byte for byte: a null field costs 0 bytes, and unknown fields count
      // at their raw size.
      return (value.visibility != null ? InteractTriggerVisibility.ADAPTER.encodedSizeWithTag(1, value.visibility) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IdleInteractTrigger value) throws IOException {
      if (value.visibility != null) InteractTriggerVisibility.ADAPTER.encodeWithTag(writer, 1, value.visibility);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IdleInteractTrigger decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and endMessage are used up, which
      // ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no matching InteractTriggerVisibility constant makes the adapter
            // throw. The number is then kept as an unknown varint under tag 1, so visibility stays
            // null but re-encoding still writes the value.
            try {
              builder.visibility(InteractTriggerVisibility.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read according to their wire encoding and stored as unknown
            // fields rather than dropped.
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
    public IdleInteractTrigger redact(IdleInteractTrigger value) {
      // Redaction here only strips unknown fields; visibility is copied as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
