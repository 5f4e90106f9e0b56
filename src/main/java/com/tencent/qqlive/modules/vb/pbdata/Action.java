/*
 * Wire protobuf message holding one optional string, url, at tag 1, plus any unrecognised fields
 * kept as raw bytes. Instances are immutable. ActionAdapter turns them into bytes and back, and
 * ActionBuilder is used both by decode and by newBuilder to make altered copies.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Action extends Message<Action, Action.ActionBuilder> {

  public static final ProtoAdapter<Action> ADAPTER = new ActionAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  /**
   * Action
   */
  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public Action(String url) {
    // Convenience constructor for a message with no unknown fields.
    this(url, ByteString.EMPTY);
  }

  public Action(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  @Override
  public ActionBuilder newBuilder() {
    ActionBuilder builder = new ActionBuilder();
    builder.url = url;
    // Unknown fields are copied too, so a message rebuilt from this builder round-trips them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Action)) return false;
    Action o = (Action) other;
    return unknownFields().equals(o.unknownFields())
      && com.squareup.wire.internal.Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    // The leading ", " of the first field is replaced by the class name. For url "a", ", url=a"
    // becomes "Action{url=a}". With a null url the builder is empty and the result is "Action{}".
    return builder.replace(0, 2, "Action{").append('}').toString();
  }

  private static final class ActionAdapter extends ProtoAdapter<Action> {
    ActionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Action.class);
    }

    @Override
    public int encodedSize(Action value) {
      // A null url is left off the wire and adds 0 bytes. Unknown fields add their raw byte
      // length.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
        + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Action value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      // Unknown fields are written after the known field, so data from fields this schema lacks
      // survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Action decode(ProtoReader reader) throws IOException {
      ActionBuilder builder = new ActionBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Any tag other than 1 is read with its own
      // wire encoding and kept as an unknown field instead of causing an error.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildAction();
    }

    @Override
    public Action redact(Action value) {
      ActionBuilder builder = value.newBuilder();
      // Redaction only drops unknown fields. url is kept because no field is marked redacted.
      builder.clearUnknownFields();
      return builder.buildAction();
    }
  }

  public static final class ActionBuilder extends Message.Builder<Action, ActionBuilder> {
    public String url;

    public ActionBuilder() {
    }

    public ActionBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Action buildAction() {
      // Unknown fields collected by addUnknownField during decode, or copied by newBuilder, are
      // packed into the new message here.
      return new Action(url, super.buildUnknownFields());
    }

    @Override
    public Action build() {
      return buildAction();
    }
  }
}
