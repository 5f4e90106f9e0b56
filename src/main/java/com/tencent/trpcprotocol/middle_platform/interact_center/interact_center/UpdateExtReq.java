/*
 * Holds one immutable protobuf request with a nested basic parameter, a source ID, a repeated list
 * of target IDs, an integer action and an ext string, and converts it to and from the wire format
 * through the Wire library. The builder collects field values and build() turns them into a
 * message, while newBuilder() turns a message back into a builder so it can be copied with
 * changes. The nested adapter's decode fills a builder tag by tag. Its encode writes the present
 * fields in tag order, followed by any unknown fields kept from decoding, and encodedSize has to
 * add up to exactly the bytes encode writes.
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
import java.util.List;

import okio.ByteString;

public final class UpdateExtReq extends Message<UpdateExtReq, UpdateExtReq.UpdateExtReqBuilder> {
  /**
   * Nothing in this class applies this default, so an unset or absent ext stays null on the
   * message, and a reader has to substitute the default itself.
   */
  public static final String DEFAULT_EXT = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateExtReq> ADAPTER = new UpdateExtReqAdapter();

  /**
   * Like DEFAULT_EXT, this value is never substituted by the constructor, encode or decode, so an
   * absent action reads as null.
   */
  public static final Integer DEFAULT_ACTION = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.BasicParameter#ADAPTER"
  )
  public final BasicParameter basic;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER"
  )
  public final IDInfo source;

  /**
   * Repeated field: each target goes on the wire as its own tag-3 record, and decode appends one
   * element per record, so list order is kept.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.IDInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<IDInfo> targets;

  /**
   * 操作类型
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer action;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  public UpdateExtReq(BasicParameter basic, IDInfo source, List<IDInfo> targets, Integer action,
      String ext) {
    this(basic, source, targets, action, ext, ByteString.EMPTY);
  }

  /**
   * Main constructor; the five-argument form passes ByteString.EMPTY for unknown fields. Only
   * targets goes through Internal.immutableCopyOf, and equals, hashCode, toString and the adapter
   * then use targets with no null check.
   */
  public UpdateExtReq(BasicParameter basic, IDInfo source, List<IDInfo> targets, Integer action,
      String ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.basic = basic;
    this.source = source;
    this.targets = Internal.immutableCopyOf("targets", targets);
    this.action = action;
    this.ext = ext;
  }

  @Override
  public UpdateExtReqBuilder newBuilder() {
    UpdateExtReqBuilder builder = new UpdateExtReqBuilder();
    builder.basic = basic;
    builder.source = source;
    builder.targets = Internal.copyOf("targets", targets);
    builder.action = action;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateExtReq)) return false;
    UpdateExtReq o = (UpdateExtReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(basic, o.basic)
        && Internal.equals(source, o.source)
        && targets.equals(o.targets)
        && Internal.equals(action, o.action)
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (basic != null ? basic.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + targets.hashCode();
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (basic != null) builder.append(", basic=").append(basic);
    if (source != null) builder.append(", source=").append(source);
    if (!targets.isEmpty()) builder.append(", targets=").append(targets);
    if (action != null) builder.append(", action=").append(action);
    if (ext != null) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "UpdateExtReq{").append('}').toString();
  }

  /**
   * The setters return the builder for chaining. There is no setter for targets, so callers add to
   * the public list or assign it directly.
   */
  public static final class UpdateExtReqBuilder extends Message.Builder<UpdateExtReq, UpdateExtReqBuilder> {
    public BasicParameter basic;

    public IDInfo source;

    public List<IDInfo> targets;

    public Integer action;

    public String ext;

    public UpdateExtReqBuilder() {
      // Starts with an empty mutable list so that decode can append targets without a null check.
      targets = Internal.newMutableList();
    }

    public UpdateExtReqBuilder setBasic(BasicParameter basic) {
      this.basic = basic;
      return this;
    }

    public UpdateExtReqBuilder setSource(IDInfo source) {
      this.source = source;
      return this;
    }

    public UpdateExtReqBuilder setAction(Integer action) {
      this.action = action;
      return this;
    }

    public UpdateExtReqBuilder setExt(String ext) {
      this.ext = ext;
      return this;
    }

    @Override
    public UpdateExtReq build() {
      return new UpdateExtReq(basic, source, targets, action, ext, super.buildUnknownFields());
    }
  }

  public static final class UpdateExtReqAdapter extends ProtoAdapter<UpdateExtReq> {
    public UpdateExtReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateExtReq.class);
    }

    @Override
    public int encodedSize(UpdateExtReq value) {
      return (value.basic != null ? BasicParameter.ADAPTER.encodedSizeWithTag(1, value.basic) : 0)
          + (value.source != null ? IDInfo.ADAPTER.encodedSizeWithTag(2, value.source) : 0)
          + IDInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.targets)
          + (value.action != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.action) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateExtReq value) throws IOException {
      if (value.basic != null) {
        BasicParameter.ADAPTER.encodeWithTag(writer, 1, value.basic);
      }
      if (value.source != null) {
        IDInfo.ADAPTER.encodeWithTag(writer, 2, value.source);
      }
      IDInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.targets);
      if (value.action != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.action);
      }
      if (value.ext != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ext);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateExtReq decode(ProtoReader reader) throws IOException {
      UpdateExtReqBuilder builder = new UpdateExtReqBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A singular tag seen twice
      // overwrites the earlier value, while each tag 3 adds one more target.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setBasic(BasicParameter.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.setSource(IDInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            builder.targets.add(IDInfo.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.setAction(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 5: {
            builder.setExt(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored in
            // the builder, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token; this has to happen before the
      // builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateExtReq redact(UpdateExtReq value) {
      UpdateExtReqBuilder builder = value.newBuilder();
      if (builder.basic != null) builder.basic = BasicParameter.ADAPTER.redact(builder.basic);
      if (builder.source != null) builder.source = IDInfo.ADAPTER.redact(builder.source);
      Internal.redactElements(builder.targets, IDInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
