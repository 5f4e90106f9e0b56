/*
 * Holds a response made of an error code and message, a nested
 * QueryRoomNoticeDetailByProgramIDFromCacheRsp, a subscription flag, several string ids, a nick
 * and an int count, as an immutable Wire protobuf message. Values come in through the Builder or
 * the constructors, or off the wire through ADAPTER.decode, which fills a Builder tag by tag and
 * then calls build. ADAPTER.encode and encodedSize walk the same eight tags in the same order. Any
 * field may be null, meaning absent, and null fields are skipped when sizing, writing, comparing,
 * hashing and printing. Unrecognised tags are kept as unknown fields, so they survive a decode and
 * re-encode round trip.
 */
package com.tencent.trpcprotocol.live_main_logic.live_notice.live_notice;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.QueryRoomNoticeDetailByProgramIDFromCacheRsp;

import java.io.IOException;

import okio.ByteString;

public final class QueryLivePreInfoResponse extends Message<QueryLivePreInfoResponse, QueryLivePreInfoResponse.Builder> {
  /**
   * The single codec for this type; both constructors hand it to Message, so Message's own encode
   * methods on an instance route through it.
   */
  public static final ProtoAdapter<QueryLivePreInfoResponse> ADAPTER = new ProtoAdapter_QueryLivePreInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the constructors or the Builder, so an unset field
   * stays null. A reader that wants a default must substitute it, e.g. treat a null hide_pre_cnt
   * as DEFAULT_HIDE_PRE_CNT, which is 0.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final Boolean DEFAULT_IS_SUBSCRIBE = false;

  public static final String DEFAULT_VCUID = "";

  public static final String DEFAULT_ANCHOR_NICK = "";

  public static final Integer DEFAULT_HIDE_PRE_CNT = 0;

  public static final String DEFAULT_VUID = "";

  /**
   * Each tag number here must match the case label in decode and the tag used in encode and
   * encodedSize; changing one without the others breaks round trips.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer err_code;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String err_msg;

  /**
   * A nested message encoded and decoded with its own ADAPTER; it is the only field that redact
   * changes.
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.QueryRoomNoticeDetailByProgramIDFromCacheRsp#ADAPTER",
      tag = 3
  )
  public final QueryRoomNoticeDetailByProgramIDFromCacheRsp data;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 4
  )
  public final Boolean is_subscribe;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String vcuid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String anchor_nick;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 7
  )
  public final Integer hide_pre_cnt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String vuid;

  public QueryLivePreInfoResponse(Integer err_code, String err_msg,
      QueryRoomNoticeDetailByProgramIDFromCacheRsp data, Boolean is_subscribe, String vcuid,
      String anchor_nick, Integer hide_pre_cnt, String vuid) {
    this(err_code, err_msg, data, is_subscribe, vcuid, anchor_nick, hide_pre_cnt, vuid, ByteString.EMPTY);
  }

  /**
   * unknownFields must already hold protobuf-encoded bytes; the shorter constructor passes
   * ByteString.EMPTY, so a hand-built message carries none. Values, nulls included, are stored as
   * given without checks.
   */
  public QueryLivePreInfoResponse(Integer err_code, String err_msg,
      QueryRoomNoticeDetailByProgramIDFromCacheRsp data, Boolean is_subscribe, String vcuid,
      String anchor_nick, Integer hide_pre_cnt, String vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.data = data;
    this.is_subscribe = is_subscribe;
    this.vcuid = vcuid;
    this.anchor_nick = anchor_nick;
    this.hide_pre_cnt = hide_pre_cnt;
    this.vuid = vuid;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so a modified copy can be built
   * while this instance stays unchanged; data is copied by reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.data = data;
    builder.is_subscribe = is_subscribe;
    builder.vcuid = vcuid;
    builder.anchor_nick = anchor_nick;
    builder.hide_pre_cnt = hide_pre_cnt;
    builder.vuid = vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two messages with identical known fields differ if
   * only one was decoded with extra tags. Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryLivePreInfoResponse)) return false;
    QueryLivePreInfoResponse o = (QueryLivePreInfoResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(data, o.data)
        && Internal.equals(is_subscribe, o.is_subscribe)
        && Internal.equals(vcuid, o.vcuid)
        && Internal.equals(anchor_nick, o.anchor_nick)
        && Internal.equals(hide_pre_cnt, o.hide_pre_cnt)
        && Internal.equals(vuid, o.vuid);
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed; a message
   * whose real hash is 0 is recomputed on every call. Each step multiplies by 37 and adds the next
   * field's hash, or 0 for null, so field order affects the result.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (is_subscribe != null ? is_subscribe.hashCode() : 0);
      result = result * 37 + (vcuid != null ? vcuid.hashCode() : 0);
      result = result * 37 + (anchor_nick != null ? anchor_nick.hashCode() : 0);
      result = result * 37 + (hide_pre_cnt != null ? hide_pre_cnt.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first one
   * for the class name. With only err_code=5 set, ", err_code=5" becomes
   * "QueryLivePreInfoResponse{err_code=5}". With nothing set, replace clamps to the empty buffer
   * and gives "QueryLivePreInfoResponse{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (data != null) builder.append(", data=").append(data);
    if (is_subscribe != null) builder.append(", is_subscribe=").append(is_subscribe);
    if (vcuid != null) builder.append(", vcuid=").append(vcuid);
    if (anchor_nick != null) builder.append(", anchor_nick=").append(anchor_nick);
    if (hide_pre_cnt != null) builder.append(", hide_pre_cnt=").append(hide_pre_cnt);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    return builder.replace(0, 2, "QueryLivePreInfoResponse{").append('}').toString();
  }

  /**
   * A mutable builder with chainable setters; its public fields may also be set directly.
   */
  public static final class Builder extends Message.Builder<QueryLivePreInfoResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public QueryRoomNoticeDetailByProgramIDFromCacheRsp data;

    public Boolean is_subscribe;

    public String vcuid;

    public String anchor_nick;

    public Integer hide_pre_cnt;

    public String vuid;

    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder data(QueryRoomNoticeDetailByProgramIDFromCacheRsp data) {
      this.data = data;
      return this;
    }

    public Builder is_subscribe(Boolean is_subscribe) {
      this.is_subscribe = is_subscribe;
      return this;
    }

    public Builder vcuid(String vcuid) {
      this.vcuid = vcuid;
      return this;
    }

    public Builder anchor_nick(String anchor_nick) {
      this.anchor_nick = anchor_nick;
      return this;
    }

    public Builder hide_pre_cnt(Integer hide_pre_cnt) {
      this.hide_pre_cnt = hide_pre_cnt;
      return this;
    }

    public Builder vuid(String vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public QueryLivePreInfoResponse build() {
      // build does no validation, so any mix of nulls is accepted; buildUnknownFields supplies the
      // tags added during decode or copied in by newBuilder.
      return new QueryLivePreInfoResponse(err_code, err_msg, data, is_subscribe, vcuid, anchor_nick, hide_pre_cnt, vuid, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed block of
   * bytes.
   */
  public static final class ProtoAdapter_QueryLivePreInfoResponse extends ProtoAdapter<QueryLivePreInfoResponse> {
    public ProtoAdapter_QueryLivePreInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryLivePreInfoResponse.class);
    }

    @Override
    public int encodedSize(QueryLivePreInfoResponse value) {
      // Must agree byte for byte with encode: the same null checks and tags, plus the raw length
      // of the unknown fields.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.data != null ? QueryRoomNoticeDetailByProgramIDFromCacheRsp.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + (value.is_subscribe != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_subscribe) : 0)
          + (value.vcuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.vcuid) : 0)
          + (value.anchor_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.anchor_nick) : 0)
          + (value.hide_pre_cnt != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.hide_pre_cnt) : 0)
          + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, QueryLivePreInfoResponse value) throws IOException {
      // Writes fields in tag order and omits null ones; unknown fields are appended last as raw
      // bytes.
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.data != null) QueryRoomNoticeDetailByProgramIDFromCacheRsp.ADAPTER.encodeWithTag(writer, 3, value.data);
      if (value.is_subscribe != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_subscribe);
      if (value.vcuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vcuid);
      if (value.anchor_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.anchor_nick);
      if (value.hide_pre_cnt != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.hide_pre_cnt);
      if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public QueryLivePreInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage once nextTag returns -1 at the
      // end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through its setter; for tag 3 the later
          // nested message replaces the earlier one rather than merging with it.
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.data(QueryRoomNoticeDetailByProgramIDFromCacheRsp.ADAPTER.decode(reader)); break;
          case 4: builder.is_subscribe(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.vcuid(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.anchor_nick(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.hide_pre_cnt(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored,
            // not dropped, so re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Recursively redacts data through its own adapter and drops all unknown fields; the scalar
     * and string fields pass through unchanged.
     */
    @Override
    public QueryLivePreInfoResponse redact(QueryLivePreInfoResponse value) {
      Builder builder = value.newBuilder();
      if (builder.data != null) builder.data = QueryRoomNoticeDetailByProgramIDFromCacheRsp.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
