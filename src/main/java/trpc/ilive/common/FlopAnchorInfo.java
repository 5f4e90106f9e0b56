/*
 * Carries a room id (tag 1), a nickname (tag 2), an avatar URL (tag 3) and an anchor id (tag 4) as
 * an immutable Wire message: two unsigned 64-bit numbers and two strings. Decoding fills a builder
 * tag by tag, and build creates the instance. Encoding writes the present fields in tag order
 * followed by the retained unknown bytes, and encodedSize mirrors that term by term. Any field may
 * be null and is then skipped on the wire. Redaction keeps all four declared fields and only drops
 * the unknown ones.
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

public final class FlopAnchorInfo extends Message<FlopAnchorInfo, FlopAnchorInfo.FlopAnchorInfoBuilder> {
  public static final String DEFAULT_HEAD_URL = "";

  public static final String DEFAULT_NICK = "";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FlopAnchorInfo> ADAPTER = new FlopAnchorInfoAdapter();

  /**
   * None of these defaults is applied by the constructor, build or decode, so a missing field
   * stays null rather than becoming 0 or "".
   */
  public static final Long DEFAULT_ROOM_ID = 0L;

  /**
   * Assigned from DEFAULT_ROOM_ID, so both numeric defaults are the same boxed 0L object.
   */
  public static final Long DEFAULT_ANCHOR_ID = DEFAULT_ROOM_ID;

  /**
   * 房间id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 1
  )
  public final Long room_id;

  /**
   * 主播昵称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String nick;

  /**
   * 主播头像
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String head_url;

  /**
   * 主播id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 4
  )
  public final Long anchor_id;

  public FlopAnchorInfo(Long room_id, String nick, String head_url, Long anchor_id) {
    this(room_id, nick, head_url, anchor_id, ByteString.EMPTY);
  }

  public FlopAnchorInfo(Long room_id, String nick, String head_url, Long anchor_id,
      ByteString unknownFields) {
    // The ids are boxed Long values, so an absent id (null) stays distinct from an explicit 0.
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.nick = nick;
    this.head_url = head_url;
    this.anchor_id = anchor_id;
  }

  @Override
  public FlopAnchorInfoBuilder newBuilder() {
    FlopAnchorInfoBuilder builder = new FlopAnchorInfoBuilder();
    builder.roomId = room_id;
    builder.nick = nick;
    builder.headUrl = head_url;
    builder.anchorId = anchor_id;
    // Carries the retained unknown bytes over, so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlopAnchorInfo)) return false;
    FlopAnchorInfo o = (FlopAnchorInfo) other;
    // Unknown fields count toward equality, and Internal.equals treats two nulls as equal and
    // compares Long ids by value.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(nick, o.nick)
        && Internal.equals(head_url, o.head_url)
        && Internal.equals(anchor_id, o.anchor_id);
  }

  @Override
  public int hashCode() {
    // Lazily cached in the inherited hashCode field, built in tag order with multiplier 37; a
    // result of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (head_url != null ? head_url.hashCode() : 0);
      result = result * 37 + (anchor_id != null ? anchor_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (nick != null) builder.append(", nick=").append(nick);
    if (head_url != null) builder.append(", head_url=").append(head_url);
    if (anchor_id != null) builder.append(", anchor_id=").append(anchor_id);
    // With no field set this gives FlopAnchorInfo{}; with only room_id 7, ", room_id=7" becomes
    // FlopAnchorInfo{room_id=7}.
    return builder.replace(0, 2, "FlopAnchorInfo{").append('}').toString();
  }

  public static final class FlopAnchorInfoBuilder extends Message.Builder<FlopAnchorInfo, FlopAnchorInfoBuilder> {
    public Long roomId;

    public String nick;

    public String headUrl;

    public Long anchorId;

    public FlopAnchorInfoBuilder() {
    }

    /**
     * 房间id
     */
    public FlopAnchorInfoBuilder setRoomId(Long roomId) {
      this.roomId = roomId;
      return this;
    }

    /**
     * 主播昵称
     */
    public FlopAnchorInfoBuilder setNick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 主播头像
     */
    public FlopAnchorInfoBuilder setHeadUrl(String headUrl) {
      this.headUrl = headUrl;
      return this;
    }

    /**
     * 主播id
     */
    public FlopAnchorInfoBuilder setAnchorId(Long anchorId) {
      this.anchorId = anchorId;
      return this;
    }

    @Override
    public FlopAnchorInfo build() {
      return new FlopAnchorInfo(roomId, nick, headUrl, anchorId, super.buildUnknownFields());
    }
  }

  public static final class FlopAnchorInfoAdapter extends ProtoAdapter<FlopAnchorInfo> {
    public FlopAnchorInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FlopAnchorInfo.class);
    }

    @Override
    public int encodedSize(FlopAnchorInfo value) {
      // UINT64 is a varint, so room_id 300 costs a one-byte key plus two value bytes, 3 in all. A
      // Long holding an unsigned value at or above 2^63 is negative in Java and takes the full 10
      // value bytes.
      return (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick) : 0)
          + (value.head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.head_url) : 0)
          + (value.anchor_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.anchor_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FlopAnchorInfo value) throws IOException {
      // Tag order 1 to 4 matches encodedSize term by term, and unknown bytes always go last.
      if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.room_id);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick);
      if (value.head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.head_url);
      if (value.anchor_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.anchor_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlopAnchorInfo decode(ProtoReader reader) throws IOException {
      FlopAnchorInfoBuilder builder = new FlopAnchorInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // UINT64.decode returns the raw 64 bits as a Long, so values above Long.MAX_VALUE appear
          // negative; a repeated tag overwrites the earlier value.
          case 1: builder.setRoomId(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.setNick(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setHeadUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setAnchorId(ProtoAdapter.UINT64.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and kept, so
          // encode writes them back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FlopAnchorInfo redact(FlopAnchorInfo value) {
      // No field is marked redacted, so room_id, nick, head_url and anchor_id are all kept and
      // only the unknown fields are cleared.
      FlopAnchorInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
