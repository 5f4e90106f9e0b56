/*
 * Pairs an optional integer action with an optional extension string as a protobuf message.
 * Immutable instances are created through ActionRelationBuilder or decoded by
 * ActionRelationAdapter. The adapter also writes them back, field by field, in tag order. Fields
 * not set stay null and are left off the wire, and tags this class does not know are kept as
 * unknown fields and written again after the known ones.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ActionRelation extends Message<ActionRelation, ActionRelation.ActionRelationBuilder> {
  public static final ProtoAdapter<ActionRelation> ADAPTER = new ActionRelationAdapter();

  /**
   * decode and build leave action null when tag 1 is missing; this value is not substituted.
   */
  public static final Integer DEFAULT_ACTION = 0;

  public static final String DEFAULT_EXT = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  public ActionRelation(Integer action, String ext) {
    this(action, ext, ByteString.EMPTY);
  }

  public ActionRelation(Integer action, String ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is a valid value here and means the field is absent.
    this.action = action;
    this.ext = ext;
  }

  @Override
  public ActionRelationBuilder newBuilder() {
    ActionRelationBuilder builder = new ActionRelationBuilder();
    // Copies the current values and unknown fields, so a builder can change a copy without
    // touching this instance.
    builder.action = action;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionRelation)) return false;
    ActionRelation o = (ActionRelation) other;
    // Unknown fields take part, so messages that differ only in preserved unknown bytes compare
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action, o.action)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field; a result of 0 is indistinguishable
    // from "not cached" and is recomputed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action != null) builder.append(", action=").append(action);
    if (ext != null) builder.append(", ext=").append(ext);
    // For action 2 and ext "x" the text is "ActionRelation{action=2, ext=x}"; the first ", " is
    // replaced by the prefix.
    return builder.replace(0, 2, "ActionRelation{").append('}').toString();
  }

  public static final class ActionRelationBuilder extends Message.Builder<ActionRelation, ActionRelationBuilder> {
    public Integer action;

    public String ext;

    public ActionRelationBuilder() {
    }

    public ActionRelationBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public ActionRelationBuilder setExt(String ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public ActionRelation build() {
      // Unset builder fields become null fields in the message.
      return new ActionRelation(action, ext, super.buildUnknownFields());
    }
  }

  public static final class ActionRelationAdapter extends ProtoAdapter<ActionRelation> {
    public ActionRelationAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ActionRelation.class);
    }

    @Override
    public ActionRelation decode(ProtoReader reader) throws IOException {
      ActionRelationBuilder builder = new ActionRelationBuilder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read is kept.
          case 1: builder.setAction(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setExt(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ActionRelation value) throws IOException {
      // A null action writes nothing; 0 is still written because only null is tested.
      if (value.action != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.action);
      }
      if (value.ext != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ext);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ActionRelation value) {
      // Follows the same null checks as encode so the size always agrees with the written bytes.
      return (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.action) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ActionRelation redact(ActionRelation value) {
      // Drops only the unknown fields; action and ext are kept as they are.
      ActionRelationBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
