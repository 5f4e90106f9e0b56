/*
 * Holds two optional string fields, nick under tag 2 and head_url under tag 3, as an immutable
 * Wire protobuf message, with a mutable builder and an adapter that converts it to and from bytes.
 * On decode, the adapter reads tags from a ProtoReader into the builder, and build then creates
 * the instance. On encode, the present fields are written in tag order, followed by any retained
 * unknown bytes. A null field is left out of the wire form, and unrecognised tags survive a
 * decode-then-encode round trip through the unknown-fields buffer.
 */
package trpc.ilive.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 观众共通信息
 */
public final class AudienceCommonInfo extends Message<AudienceCommonInfo, AudienceCommonInfo.AudienceCommonInfoBuilder> {
  /**
   * Both string defaults are empty, but the constructor, build and decode never substitute them,
   * so a field missing from the wire decodes to null.
   */
  public static final String DEFAULT_HEAD_URL = "";

  public static final String DEFAULT_NICK = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AudienceCommonInfo> ADAPTER = new AudienceCommonInfoAdapter();

  /**
   * 观众的昵称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String nick;

  /**
   * 观众的头像URL
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String head_url;

  public AudienceCommonInfo(String nick, String head_url) {
    // Convenience form with no unknown fields, so encode appends nothing after tags 2 and 3.
    this(nick, head_url, ByteString.EMPTY);
  }

  public AudienceCommonInfo(String nick, String head_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.nick = nick;
    this.head_url = head_url;
  }

  @Override
  public AudienceCommonInfoBuilder newBuilder() {
    AudienceCommonInfoBuilder builder = new AudienceCommonInfoBuilder();
    builder.nick = nick;
    builder.headUrl = head_url;
    // Carries the retained unknown bytes over, so a message rebuilt from this builder re-encodes
    // them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AudienceCommonInfo)) return false;
    AudienceCommonInfo o = (AudienceCommonInfo) other;
    // Unknown fields take part in equality, so two messages with the same nick and head_url differ
    // if one carried an extra tag.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(nick, o.nick)
        && Internal.equals(head_url, o.head_url);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field; a computed value of 0 cannot be told
    // apart from "not yet computed", so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (head_url != null ? head_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nick != null) builder.append(", nick=").append(nick);
    if (head_url != null) builder.append(", head_url=").append(head_url);
    // Each part starts with ", ", and replacing the first two characters swaps that separator for
    // the class prefix. With no field set the builder is empty, replace clamps its end to length
    // 0, and the result is AudienceCommonInfo{}.
    return builder.replace(0, 2, "AudienceCommonInfo{").append('}').toString();
  }

  public static final class AudienceCommonInfoBuilder extends Message.Builder<AudienceCommonInfo, AudienceCommonInfoBuilder> {
    public String nick;

    public String headUrl;

    public AudienceCommonInfoBuilder() {
    }

    /**
     * 观众的昵称
     */
    public AudienceCommonInfoBuilder setNick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 观众的头像URL
     */
    public AudienceCommonInfoBuilder setHeadUrl(String headUrl) {
      this.headUrl = headUrl;
      return this;
    }

    @Override
    public AudienceCommonInfo build() {
      return new AudienceCommonInfo(nick, headUrl, super.buildUnknownFields());
    }
  }

  public static final class AudienceCommonInfoAdapter extends ProtoAdapter<AudienceCommonInfo> {
    public AudienceCommonInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AudienceCommonInfo.class);
    }

    @Override
    public int encodedSize(AudienceCommonInfo value) {
      // Each present string costs a one-byte key, a varint length and its UTF-8 bytes, e.g. nick
      // "ab" gives 1 + 1 + 2 = 4; a null field adds nothing, so the sum matches what encode
      // writes.
      return (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick) : 0)
          + (value.head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AudienceCommonInfo value) throws IOException {
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick);
      if (value.head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AudienceCommonInfo decode(ProtoReader reader) throws IOException {
      AudienceCommonInfoBuilder builder = new AudienceCommonInfoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a tag seen twice
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 2: builder.setNick(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setHeadUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept on the
          // builder, so encode writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage to close this message's scope before building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AudienceCommonInfo redact(AudienceCommonInfo value) {
      AudienceCommonInfoBuilder builder = value.newBuilder();
      // Neither field is marked redacted, so only the unknown fields are dropped and nick and
      // head_url are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
