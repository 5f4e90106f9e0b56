/*
 * Holds a protobuf message of six optional strings and one 32-bit integer, and moves it to and
 * from bytes through the Wire library's nested adapter. Messages never change after construction:
 * edits go through newBuilder, which copies every field and the unknown bytes into a Builder, and
 * then through build, which passes them back to the full constructor. The adapter writes tags 1 to
 * 7 in order, skipping null fields. Its decode fills a fresh Builder tag by tag and keeps any
 * unrecognized tag, so a decode followed by a re-encode does not lose data.
 */
package com.tencent.trpcprotocol.videoAppLive.liveCommodityComponPush.liveCommodityComponPush;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PushMessage extends Message<PushMessage, PushMessage.Builder> {
  public static final ProtoAdapter<PushMessage> ADAPTER = new ProtoAdapter_PushMessage();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_VUID = "";

  public static final String DEFAULT_UID = "";

  public static final String DEFAULT_PID = "";

  /**
   * This class never fills in DEFAULT_TYPE or the string defaults, so a field that was never set
   * and never decoded stays null rather than 0 or empty.
   */
  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_REQUEST_ID = "";

  /**
   * 直播房间号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vuid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  /**
   * 消息体类型
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  /**
   * 消息地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  /**
   * 请求id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String request_id;

  /**
   * Shortcut for a message with no unknown fields; it delegates with ByteString.EMPTY.
   */
  public PushMessage(String room_id, String vuid, String uid, String pid, Integer type,
      String address, String request_id) {
    this(room_id, vuid, uid, pid, type, address, request_id, ByteString.EMPTY);
  }

  public PushMessage(String room_id, String vuid, String uid, String pid, Integer type,
      String address, String request_id, ByteString unknownFields) {
    // Fields are stored exactly as given, with no checks or defaults, so a null argument stays
    // null on the message.
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.vuid = vuid;
    this.uid = uid;
    this.pid = pid;
    this.type = type;
    this.address = address;
    this.request_id = request_id;
  }

  @Override
  public Builder newBuilder() {
    // The Builder gets every field plus the unknown bytes, so calling build on an unchanged
    // Builder gives a message equal to this one.
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.vuid = vuid;
    builder.uid = uid;
    builder.pid = pid;
    builder.type = type;
    builder.address = address;
    builder.request_id = request_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushMessage)) return false;
    PushMessage o = (PushMessage) other;
    // Every field goes through the null-tolerant Internal.equals, so two messages that both leave
    // type null match on it, while null and 0 do not. The unknown bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(vuid, o.vuid)
        && Internal.equals(uid, o.uid)
        && Internal.equals(pid, o.pid)
        && Internal.equals(type, o.type)
        && Internal.equals(address, o.address)
        && Internal.equals(request_id, o.request_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call; null fields count as 0 and each
    // step multiplies by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Present fields are joined with ", " and the leading separator is then replaced by the class
    // name. For example, type 5 with request_id "q" prints PushMessage{type=5, request_id=q}, and
    // an empty message prints PushMessage{}.
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    if (uid != null) builder.append(", uid=").append(uid);
    if (pid != null) builder.append(", pid=").append(pid);
    if (type != null) builder.append(", type=").append(type);
    if (address != null) builder.append(", address=").append(address);
    if (request_id != null) builder.append(", request_id=").append(request_id);
    return builder.replace(0, 2, "PushMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushMessage, Builder> {
    public String room_id;

    public String vuid;

    public String uid;

    public String pid;

    public Integer type;

    public String address;

    public String request_id;

    /**
     * No setup is needed because every field is a single nullable value, and all of them start as
     * null.
     */
    public Builder() {
    }

    /**
     * 直播房间号
     */
    public Builder room_id(String room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder vuid(String vuid) {
      this.vuid = vuid;
      return this;
    }

    public Builder uid(String uid) {
      this.uid = uid;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * 消息体类型
     */
    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    /**
     * 消息地址
     */
    public Builder address(String address) {
      this.address = address;
      return this;
    }

    /**
     * 请求id
     */
    public Builder request_id(String request_id) {
      this.request_id = request_id;
      return this;
    }

    @Override
    public PushMessage build() {
      // Unknown fields gathered on this Builder, for instance by decode, become the message's
      // unknownFields here.
      return new PushMessage(room_id, vuid, uid, pid, type, address, request_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushMessage extends ProtoAdapter<PushMessage> {
    public ProtoAdapter_PushMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, PushMessage.class);
    }

    @Override
    public int encodedSize(PushMessage value) {
      // The size is the sum over non-null fields plus the raw unknown bytes. For example, type 1
      // costs 2 bytes: key byte 40 (tag 5 shifted left 3, varint type 0) and one value byte. A
      // negative type is sign-extended under protobuf int32 rules, so its value takes 10 bytes.
      return (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vuid) : 0)
          + (value.uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uid) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pid) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.type) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.address) : 0)
          + (value.request_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.request_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushMessage value) throws IOException {
      // The null checks match encodedSize one for one, so the size reported there matches what is
      // written.
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vuid);
      if (value.uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uid);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pid);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.type);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.address);
      if (value.request_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.request_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of the bounds opened by beginMessage, and
      // endMessage with the same token then closes those bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          // Every field is single-valued, so if a tag repeats on the wire the last occurrence
          // overwrites the earlier ones.
          case 5: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.request_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored on the
            // Builder, so re-encoding writes it back out.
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
    public PushMessage redact(PushMessage value) {
      // No field here is redacted by the adapter, so the result keeps every known field unchanged
      // and only drops the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
