/*
 * Defines an immutable protobuf message with eight optional string fields: a comment's id and
 * content, user name, user head, user id, and opera name, head and id, which it builds, compares,
 * prints, encodes and decodes with the Wire runtime. The nested Builder gathers values and build()
 * turns them into a message. ADAPTER does the wire work: decode reads tags into a Builder, while
 * encodedSize and encode walk the same fields in tag order, skipping nulls. Tags the adapter does
 * not know are kept as unknown fields, so a decode and re-encode keeps them, and they take part in
 * equals and hashCode.
 */
package com.tencent.trpcprotocol.live_main_logic.live_chatroom_hotmsg_write.live_chatroom_hotmsg_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TopCommentInfo extends Message<TopCommentInfo, TopCommentInfo.Builder> {
  /**
   * One shared adapter instance. Every constructor hands it to the Message superclass, which uses
   * it to serialize the instance.
   */
  public static final ProtoAdapter<TopCommentInfo> ADAPTER = new ProtoAdapter_TopCommentInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_COMMENT_ID = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_USERNAME = "";

  public static final String DEFAULT_USER_HEAD = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_OPERA_NAME = "";

  public static final String DEFAULT_OPERA_HEAD = "";

  public static final String DEFAULT_OPERA_ID = "";

  /**
   * Each field may be null, and null means absent: encodedSize, encode and toString skip it, and
   * equals treats two nulls as equal.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String username;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_head;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opera_name;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opera_head;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opera_id;

  public TopCommentInfo(String comment_id, String content, String username, String user_head,
      String user_id, String opera_name, String opera_head, String opera_id) {
    // A message built this way carries no unknown fields.
    this(comment_id, content, username, user_head, user_id, opera_name, opera_head, opera_id, ByteString.EMPTY);
  }

  public TopCommentInfo(String comment_id, String content, String username, String user_head,
      String user_id, String opera_name, String opera_head, String opera_id, ByteString unknownFields) {
    // The superclass keeps the unknown-field bytes, which unknownFields() later returns for
    // equals, hashCode, size and encode.
    super(ADAPTER, unknownFields);
    this.comment_id = comment_id;
    this.content = content;
    this.username = username;
    this.user_head = user_head;
    this.user_id = user_id;
    this.opera_name = opera_name;
    this.opera_head = opera_head;
    this.opera_id = opera_id;
  }

  @Override
  public Builder newBuilder() {
    // The Builder gets every field plus the unknown fields, so newBuilder().build() gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.comment_id = comment_id;
    builder.content = content;
    builder.username = username;
    builder.user_head = user_head;
    builder.user_id = user_id;
    builder.opera_name = opera_name;
    builder.opera_head = opera_head;
    builder.opera_id = opera_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopCommentInfo)) return false;
    TopCommentInfo o = (TopCommentInfo) other;
    // Unknown fields are compared too, so two messages with the same eight strings but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_id, o.comment_id)
        && Internal.equals(content, o.content)
        && Internal.equals(username, o.username)
        && Internal.equals(user_head, o.user_head)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(opera_name, o.opera_name)
        && Internal.equals(opera_head, o.opera_head)
        && Internal.equals(opera_id, o.opera_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. If a
    // hash really comes out as 0, it is recomputed on each call and gives the same value each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so the result depends on field
      // order, and a null field adds 0.
      result = result * 37 + (comment_id != null ? comment_id.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (username != null ? username.hashCode() : 0);
      result = result * 37 + (user_head != null ? user_head.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (opera_name != null ? opera_name.hashCode() : 0);
      result = result * 37 + (opera_head != null ? opera_head.hashCode() : 0);
      result = result * 37 + (opera_id != null ? opera_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " separator, and the final replace turns
    // the first separator into the class-name prefix.
    StringBuilder builder = new StringBuilder();
    if (comment_id != null) builder.append(", comment_id=").append(comment_id);
    if (content != null) builder.append(", content=").append(content);
    if (username != null) builder.append(", username=").append(username);
    if (user_head != null) builder.append(", user_head=").append(user_head);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (opera_name != null) builder.append(", opera_name=").append(opera_name);
    if (opera_head != null) builder.append(", opera_head=").append(opera_head);
    if (opera_id != null) builder.append(", opera_id=").append(opera_id);
    // With only content set to "hi", the builder holds ", content=hi", which becomes
    // "TopCommentInfo{content=hi}". With every field null the builder is empty, replace clamps its
    // end to length 0, and the result is "TopCommentInfo{}".
    return builder.replace(0, 2, "TopCommentInfo{").append('}').toString();
  }

  /**
   * A mutable holder whose fields start as null, so any field left unset stays absent in the built
   * message.
   */
  public static final class Builder extends Message.Builder<TopCommentInfo, Builder> {
    public String comment_id;

    public String content;

    public String username;

    public String user_head;

    public String user_id;

    public String opera_name;

    public String opera_head;

    public String opera_id;

    public Builder() {
    }

    /**
     * Setters return this so calls can be chained, and setting a field again overwrites the
     * earlier value.
     */
    public Builder comment_id(String comment_id) {
      this.comment_id = comment_id;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder username(String username) {
      this.username = username;
      return this;
    }

    public Builder user_head(String user_head) {
      this.user_head = user_head;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder opera_name(String opera_name) {
      this.opera_name = opera_name;
      return this;
    }

    public Builder opera_head(String opera_head) {
      this.opera_head = opera_head;
      return this;
    }

    public Builder opera_id(String opera_id) {
      this.opera_id = opera_id;
      return this;
    }

    @Override
    public TopCommentInfo build() {
      // buildUnknownFields returns the bytes collected through addUnknownField or
      // addUnknownFields, so unrecognized data passes into the immutable message.
      return new TopCommentInfo(comment_id, content, username, user_head, user_id, opera_name, opera_head, opera_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_TopCommentInfo extends ProtoAdapter<TopCommentInfo> {
    public ProtoAdapter_TopCommentInfo() {
      // LENGTH_DELIMITED is the wire type used when this message is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, TopCommentInfo.class);
    }

    @Override
    public int encodedSize(TopCommentInfo value) {
      // Must equal the bytes encode writes: a null field adds nothing, each present field adds its
      // tag, length and UTF-8 bytes, and the raw unknown bytes are added last.
      return (value.comment_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.comment_id) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content) : 0)
          + (value.username != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.username) : 0)
          + (value.user_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_head) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
          + (value.opera_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.opera_name) : 0)
          + (value.opera_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.opera_head) : 0)
          + (value.opera_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.opera_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopCommentInfo value) throws IOException {
      // Fields are written in ascending tag order, then the unknown fields are copied unchanged
      // after them.
      if (value.comment_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.comment_id);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content);
      if (value.username != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.username);
      if (value.user_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_head);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (value.opera_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.opera_name);
      if (value.opera_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.opera_head);
      if (value.opera_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.opera_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopCommentInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which ends the length-delimited
      // read.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message bytes run out, which ends the loop. Tags can come in
      // any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the setter keeps the last value read.
          case 1: builder.comment_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.username(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_head(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.opera_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.opera_head(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.opera_id(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is read raw with its own wire encoding and stored on the Builder,
          // so encode can write it back later.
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
    public TopCommentInfo redact(TopCommentInfo value) {
      // Redaction clears only the unknown fields. None of the eight string fields is marked for
      // redaction, so all of them are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
