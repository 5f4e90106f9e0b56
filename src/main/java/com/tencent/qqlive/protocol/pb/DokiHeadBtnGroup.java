/*
 * An immutable protobuf message that holds up to six optional DokiHeadActionBtn sub-messages under
 * tags 1 to 6, built on the Square Wire runtime. Instances come either from the Builder or from
 * ADAPTER.decode, which fills a Builder tag by tag and then calls build(). Tags the decoder does
 * not recognise are kept as raw unknown-field bytes, which encode writes back out unchanged.
 * equals and hashCode cover those bytes as well as the six fields.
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

public final class DokiHeadBtnGroup extends Message<DokiHeadBtnGroup, DokiHeadBtnGroup.Builder> {
  /**
   * Each instance passes this adapter to the Message constructor, and all sizing, encoding,
   * decoding and redaction of this type go through it.
   */
  public static final ProtoAdapter<DokiHeadBtnGroup> ADAPTER = new ProtoAdapter_DokiHeadBtnGroup();

  private static final long serialVersionUID = 0L;

  /**
   * The tag number, not the field name, identifies the value on the wire, so changing a tag breaks
   * reading of data that is already encoded. A null field means absent, and absent fields are not
   * written.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn rank_btn;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn fans_btn;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn present_btn;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn task_btn;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn desc_btn;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.DokiHeadActionBtn#ADAPTER"
  )
  public final DokiHeadActionBtn fans_level_btn;

  public DokiHeadBtnGroup(DokiHeadActionBtn rank_btn, DokiHeadActionBtn fans_btn, DokiHeadActionBtn present_btn, DokiHeadActionBtn task_btn, DokiHeadActionBtn desc_btn, DokiHeadActionBtn fans_level_btn) {
    // Same as the full constructor, with no unknown fields (ByteString.EMPTY).
    this(rank_btn, fans_btn, present_btn, task_btn, desc_btn, fans_level_btn, ByteString.EMPTY);
  }

  public DokiHeadBtnGroup(DokiHeadActionBtn rank_btn, DokiHeadActionBtn fans_btn, DokiHeadActionBtn present_btn, DokiHeadActionBtn task_btn, DokiHeadActionBtn desc_btn, DokiHeadActionBtn fans_level_btn, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rank_btn = rank_btn;
    this.fans_btn = fans_btn;
    this.present_btn = present_btn;
    this.task_btn = task_btn;
    this.desc_btn = desc_btn;
    this.fans_level_btn = fans_level_btn;
  }

  /**
   * Copies every field reference and the unknown bytes, so calling newBuilder().build() gives an
   * equal message. redact depends on this copy before it changes anything.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rank_btn = rank_btn;
    builder.fans_btn = fans_btn;
    builder.present_btn = present_btn;
    builder.task_btn = task_btn;
    builder.desc_btn = desc_btn;
    builder.fans_level_btn = fans_level_btn;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiHeadBtnGroup)) return false;
    DokiHeadBtnGroup o = (DokiHeadBtnGroup) other;
    // Unknown fields take part in equality, so two messages with the same six buttons but
    // different unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank_btn, o.rank_btn)
        && Internal.equals(fans_btn, o.fans_btn)
        && Internal.equals(present_btn, o.present_btn)
        && Internal.equals(task_btn, o.task_btn)
        && Internal.equals(desc_btn, o.desc_btn)
        && Internal.equals(fans_level_btn, o.fans_level_btn);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really works out to 0 is therefore recomputed on every call. With unknown-field hash u
    // and only rank_btn set (hash r), the result is (u*37+r)*37^5, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rank_btn != null ? rank_btn.hashCode() : 0);
      result = result * 37 + (fans_btn != null ? fans_btn.hashCode() : 0);
      result = result * 37 + (present_btn != null ? present_btn.hashCode() : 0);
      result = result * 37 + (task_btn != null ? task_btn.hashCode() : 0);
      result = result * 37 + (desc_btn != null ? desc_btn.hashCode() : 0);
      result = result * 37 + (fans_level_btn != null ? fans_level_btn.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is added with a leading ", ". replace(0, 2, ...) then swaps the first
    // separator for the type name. With every field null the builder is empty, and the replace
    // still gives "DokiHeadBtnGroup{}".
    StringBuilder builder = new StringBuilder();
    if (rank_btn != null) builder.append(", rank_btn=").append(rank_btn);
    if (fans_btn != null) builder.append(", fans_btn=").append(fans_btn);
    if (present_btn != null) builder.append(", present_btn=").append(present_btn);
    if (task_btn != null) builder.append(", task_btn=").append(task_btn);
    if (desc_btn != null) builder.append(", desc_btn=").append(desc_btn);
    if (fans_level_btn != null) builder.append(", fans_level_btn=").append(fans_level_btn);
    return builder.replace(0, 2, "DokiHeadBtnGroup{").append('}').toString();
  }

  /**
   * A mutable and unsynchronised collector. The fields are public so that redact can assign them
   * directly, and each setter returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<DokiHeadBtnGroup, Builder> {
    public DokiHeadActionBtn rank_btn;

    public DokiHeadActionBtn fans_btn;

    public DokiHeadActionBtn present_btn;

    public DokiHeadActionBtn task_btn;

    public DokiHeadActionBtn desc_btn;

    public DokiHeadActionBtn fans_level_btn;

    public Builder() {
    }

    public Builder rank_btn(DokiHeadActionBtn rank_btn) {
      this.rank_btn = rank_btn;
      return this;
    }

    public Builder fans_btn(DokiHeadActionBtn fans_btn) {
      this.fans_btn = fans_btn;
      return this;
    }

    public Builder present_btn(DokiHeadActionBtn present_btn) {
      this.present_btn = present_btn;
      return this;
    }

    public Builder task_btn(DokiHeadActionBtn task_btn) {
      this.task_btn = task_btn;
      return this;
    }

    public Builder desc_btn(DokiHeadActionBtn desc_btn) {
      this.desc_btn = desc_btn;
      return this;
    }

    public Builder fans_level_btn(DokiHeadActionBtn fans_level_btn) {
      this.fans_level_btn = fans_level_btn;
      return this;
    }

    @Override
    public DokiHeadBtnGroup build() {
      // buildUnknownFields gathers whatever addUnknownField or addUnknownFields stored, so a
      // decoded message keeps its unrecognised tags.
      return new DokiHeadBtnGroup(rank_btn, fans_btn, present_btn, task_btn, desc_btn, fans_level_btn, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DokiHeadBtnGroup extends ProtoAdapter<DokiHeadBtnGroup> {
    public ProtoAdapter_DokiHeadBtnGroup() {
      // LENGTH_DELIMITED means that when this message sits inside another one, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DokiHeadBtnGroup.class);
    }

    @Override
    public int encodedSize(DokiHeadBtnGroup value) {
      // Must agree byte for byte with encode, using the same null checks and tags plus the raw
      // unknown bytes. The size of a nested message is written as its length prefix, so a field
      // added to encode but not counted here would corrupt the output.
      return (value.rank_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(1, value.rank_btn) : 0)
          + (value.fans_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(2, value.fans_btn) : 0)
          + (value.present_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(3, value.present_btn) : 0)
          + (value.task_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(4, value.task_btn) : 0)
          + (value.desc_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(5, value.desc_btn) : 0)
          + (value.fans_level_btn != null ? DokiHeadActionBtn.ADAPTER.encodedSizeWithTag(6, value.fans_level_btn) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiHeadBtnGroup value) throws IOException {
      // Known fields are written in tag order. The unknown bytes are appended afterwards exactly
      // as they were captured.
      if (value.rank_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 1, value.rank_btn);
      if (value.fans_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 2, value.fans_btn);
      if (value.present_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 3, value.present_btn);
      if (value.task_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 4, value.task_btn);
      if (value.desc_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 5, value.desc_btn);
      if (value.fans_level_btn != null) DokiHeadActionBtn.ADAPTER.encodeWithTag(writer, 6, value.fans_level_btn);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiHeadBtnGroup decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes, and the same token must be
      // handed back. nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter replaces the earlier value, so the last
          // occurrence wins.
          case 1: builder.rank_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          case 2: builder.fans_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          case 3: builder.present_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          case 4: builder.task_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          case 5: builder.desc_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          case 6: builder.fans_level_btn(DokiHeadActionBtn.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked first so that the matching raw
            // adapter consumes exactly that field's bytes. The value is kept for re-encoding
            // instead of being skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiHeadBtnGroup redact(DokiHeadBtnGroup value) {
      // Works on a copy, so the original message is left unchanged. Each present button is
      // replaced by its own adapter's redacted form. Unknown fields are dropped because their
      // contents cannot be inspected.
      Builder builder = value.newBuilder();
      if (builder.rank_btn != null) builder.rank_btn = DokiHeadActionBtn.ADAPTER.redact(builder.rank_btn);
      if (builder.fans_btn != null) builder.fans_btn = DokiHeadActionBtn.ADAPTER.redact(builder.fans_btn);
      if (builder.present_btn != null) builder.present_btn = DokiHeadActionBtn.ADAPTER.redact(builder.present_btn);
      if (builder.task_btn != null) builder.task_btn = DokiHeadActionBtn.ADAPTER.redact(builder.task_btn);
      if (builder.desc_btn != null) builder.desc_btn = DokiHeadActionBtn.ADAPTER.redact(builder.desc_btn);
      if (builder.fans_level_btn != null) builder.fans_level_btn = DokiHeadActionBtn.ADAPTER.redact(builder.fans_level_btn);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
