/*
 * Defines a protobuf message with one optional string field, url, at tag 1. It also defines a Wire
 * adapter that encodes, decodes, sizes and redacts the message, and a builder that produces
 * instances. Decoding runs through the adapter's readFrom, which fills a builder and calls
 * buildAction. Encoding writes url and then any unknown fields kept from decoding, so bytes this
 * class does not understand survive a decode and re-encode. Instances are read-only: changes go
 * through newBuilder and a fresh build.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Action extends Message<Action, Action.ActionBuilder> {
  /**
   * One shared adapter for every instance, and the constructor hands it to the superclass. It is
   * declared first, so it exists before any other static state is set up.
   */
  public static final ProtoAdapter<Action> ADAPTER = new ActionAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  /**
   * Null means absent: sizeOf, writeTo and toString all skip a null url, so nothing is written for
   * tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  public Action(String url) {
    this(url, ByteString.EMPTY);
  }

  public Action(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  /**
   * Copies url and the retained unknown fields into a new builder, so a changed copy can be built
   * while this instance stays as it is.
   */
  public com.tencent.videolite.android.datamodel.Action.ActionBuilder newBuilder() {
    com.tencent.videolite.android.datamodel.Action.ActionBuilder builder = new com.tencent.videolite.android.datamodel.Action.ActionBuilder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public boolean equals(Object other) {
    if(other == this) {
      return true;
    } else if(!(other instanceof com.tencent.videolite.android.datamodel.Action)) {
      return false;
    } else {
      com.tencent.videolite.android.datamodel.Action o = (com.tencent.videolite.android.datamodel.Action)other;
      // Unknown fields are compared first, so two Actions with the same url but different retained
      // unknown bytes are not equal.
      return !this.unknownFields().equals(o.unknownFields())?false:com.squareup.wire.internal.Internal.equals(this.url, o.url);
    }
  }

  public int hashCode() {
    // The hash is cached in the superclass field, and zero means not yet computed, so a hash that
    // really works out to zero is recomputed on each call. With unknown-field hash h and url hash
    // u, the result is 37*h + u.
    int result = this.hashCode;
    if(result == 0) {
      result = this.unknownFields().hashCode();
      result = result * 37 + (this.url != null?this.url.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    if(this.url != null) {
      builder.append(", url=");
      builder.append(this.url);
    }

    // Each field adds a leading ", ", and replacing the first two characters turns that into the
    // prefix. With url "x", ", url=x" becomes "Action{url=x}". With url null, the empty buffer
    // gives "Action{}".
    return builder.replace(0, 2, "Action{").append('}').toString();
  }

  private static final class ActionAdapter extends ProtoAdapter<Action> {
    ActionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, com.tencent.videolite.android.datamodel.Action.class);
    }

    @Override
    public com.tencent.videolite.android.datamodel.Action decode(ProtoReader reader) throws IOException {
      return readFrom(reader);
    }

    @Override
    public void encode(ProtoWriter writer, com.tencent.videolite.android.datamodel.Action value) throws IOException {
      writeTo(writer, value);
    }

    @Override
    public int encodedSize(com.tencent.videolite.android.datamodel.Action value) {
      return sizeOf(value);
    }

    @Override
    public com.tencent.videolite.android.datamodel.Action redact(com.tencent.videolite.android.datamodel.Action value) {
      return redactCopy(value);
    }

    public int sizeOf(com.tencent.videolite.android.datamodel.Action value) {
      // Tag 1 with a length-delimited wire type needs a one-byte key. So url "abc" costs 1 + 1 + 3
      // = 5 bytes, plus the raw unknown bytes.
      return (value.url != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.url):0) + value.unknownFields().size();
    }

    public void writeTo(ProtoWriter writer, com.tencent.videolite.android.datamodel.Action value) throws IOException {
      if(value.url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      }

      // Unknown fields go after the known ones, and sizeOf counts them the same way.
      writer.writeBytes(value.unknownFields());
    }

    public com.tencent.videolite.android.datamodel.Action readFrom(ProtoReader reader) throws IOException {
      com.tencent.videolite.android.datamodel.Action.ActionBuilder builder = new com.tencent.videolite.android.datamodel.Action.ActionBuilder();
      // beginMessage and endMessage bracket this message, and the token must be passed back so the
      // reader knows where this message ends.
      long token = reader.beginMessage();

      while(true) {
        while(true) {
          int tag = reader.nextTag();
          // nextTag returns -1 once this message's bytes are used up, which is the only way out of
          // the loop.
          if(tag == -1) {
            reader.endMessage(token);
            return builder.buildAction();
          }

          switch(tag) {
          case 1:
            // A second tag 1 overwrites the first, so the last url in the input wins.
            builder.setUrl(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // fields this message does not know are kept as unknown fields
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    public com.tencent.videolite.android.datamodel.Action redactCopy(com.tencent.videolite.android.datamodel.Action value) {
      com.tencent.videolite.android.datamodel.Action.ActionBuilder builder = value.newBuilder();
      // Action has no redacted fields, so redacting only drops the unknown fields and keeps url.
      builder.clearUnknownFields();
      return builder.buildAction();
    }
  }

  public static final class ActionBuilder extends Message.Builder<Action, ActionBuilder> {
    public String url;

    public ActionBuilder() {
    }

    /**
     * Returns the builder for chaining. Null is accepted and means no url.
     */
    public com.tencent.videolite.android.datamodel.Action.ActionBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    public com.tencent.videolite.android.datamodel.Action buildAction() {
      // buildUnknownFields packs everything collected by addUnknownField or addUnknownFields into
      // the bytes the message keeps.
      return new com.tencent.videolite.android.datamodel.Action(this.url, super.buildUnknownFields());
    }

    public Action build() {
      return this.buildAction();
    }
  }
}
