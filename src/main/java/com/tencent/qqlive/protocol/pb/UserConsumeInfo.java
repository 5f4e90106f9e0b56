/*
 * Wire protobuf message with a single optional enum field, consume_type, at tag 1. Instances are
 * immutable: newBuilder copies the field and the unknown fields into a Builder, and build() makes
 * a new message from it. ADAPTER converts the message to and from wire bytes. Decoding keeps
 * unrecognized tags and unrecognized enum numbers as unknown fields, so re-encoding does not lose
 * them.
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

public final class UserConsumeInfo extends Message<UserConsumeInfo, UserConsumeInfo.Builder> {
  public static final ProtoAdapter<UserConsumeInfo> ADAPTER = new ProtoAdapter_UserConsumeInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default for consume_type. Neither the constructors nor build() apply it, so a message decoded
   * without tag 1 holds null, not this constant.
   */
  public static final UserConsumeType DEFAULT_CONSUME_TYPE = UserConsumeType.USER_CONSUME_TYPE_UNSPECIFIED;

  /**
   * 消费类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserConsumeType#ADAPTER"
  )
  public final UserConsumeType consume_type;

  public UserConsumeInfo(UserConsumeType consume_type) {
    this(consume_type, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields this class does not model. They count in equals
   * and hashCode, and encode writes them back out.
   */
  public UserConsumeInfo(UserConsumeType consume_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.consume_type = consume_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.consume_type = consume_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserConsumeInfo)) return false;
    UserConsumeInfo o = (UserConsumeInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(consume_type, o.consume_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed", so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (consume_type != null ? consume_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (consume_type != null) builder.append(", consume_type=").append(consume_type);
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name. With consume_type null the builder is empty and the result is
    // "UserConsumeInfo{}".
    return builder.replace(0, 2, "UserConsumeInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserConsumeInfo, Builder> {
    public UserConsumeType consume_type;

    public Builder() {
    }

    /**
     * 消费类型
     */
    public Builder consume_type(UserConsumeType consume_type) {
      this.consume_type = consume_type;
      return this;
    }

    @Override
    public UserConsumeInfo build() {
      return new UserConsumeInfo(consume_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserConsumeInfo extends ProtoAdapter<UserConsumeInfo> {
    public ProtoAdapter_UserConsumeInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserConsumeInfo.class);
    }

    @Override
    public int encodedSize(UserConsumeInfo value) {
      // This must equal exactly what encode writes. A null consume_type adds 0 bytes, since
      // encodeWithTag writes nothing for null.
      return UserConsumeType.ADAPTER.encodedSizeWithTag(1, value.consume_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserConsumeInfo value) throws IOException {
      UserConsumeType.ADAPTER.encodeWithTag(writer, 1, value.consume_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserConsumeInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.consume_type(UserConsumeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching UserConsumeType constant is kept as a VARINT unknown
              // field under tag 1. It survives a re-encode, and consume_type keeps its earlier
              // value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read in its raw wire encoding and kept as an unknown field.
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
    public UserConsumeInfo redact(UserConsumeInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
