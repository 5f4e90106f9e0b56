/*
 * Holds a reply as an immutable protobuf message: an int32 code, a string msg and two nested
 * messages, GameInfo and IwReportInfo. Each nested message is encoded and decoded through that
 * type's own ADAPTER. The builder names the nested report field reportInfo while the message names
 * it report_info; newBuilder and build carry the value between the two names. Null marks an unset
 * field, unknown tags are kept through decode and encode, and redact recurses into both nested
 * messages before dropping unknown fields.
 */
package trpc.iwan.video_to_game_openid;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GameInfoResponse extends Message<GameInfoResponse, GameInfoResponse.GameInfoResponseBuilder> {
  public static final ProtoAdapter<GameInfoResponse> ADAPTER = new GameInfoResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode never apply DEFAULT_CODE or DEFAULT_MSG. An absent code decodes to null, not
   * 0, so a check for 0 does not catch a missing code.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  /**
   * 状态码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  /**
   * 状态信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  /**
   * 游戏信息
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan.video_to_game_openid.GameInfo#ADAPTER"
  )
  public final GameInfo gameInfo;

  @WireField(
      tag = 4,
      adapter = "trpc.iwan.video_to_game_openid.IwReportInfo#ADAPTER"
  )
  public final IwReportInfo report_info;

  public GameInfoResponse(Integer code, String msg, GameInfo gameInfo, IwReportInfo report_info) {
    this(code, msg, gameInfo, report_info, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, without null checks, and the nested messages are kept by
   * reference, not copied.
   */
  public GameInfoResponse(Integer code, String msg, GameInfo gameInfo, IwReportInfo report_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
    this.gameInfo = gameInfo;
    this.report_info = report_info;
  }

  @Override
  public GameInfoResponseBuilder newBuilder() {
    GameInfoResponseBuilder builder = new GameInfoResponseBuilder();
    builder.code = code;
    builder.msg = msg;
    builder.gameInfo = gameInfo;
    // This is where the name changes: report_info on the message becomes reportInfo on the
    // builder.
    builder.reportInfo = report_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameInfoResponse)) return false;
    GameInfoResponse o = (GameInfoResponse) other;
    // Nested messages are compared through their own equals, and unknown fields at this level are
    // compared first.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg)
        && Internal.equals(gameInfo, o.gameInfo)
        && Internal.equals(report_info, o.report_info);
  }

  @Override
  public int hashCode() {
    // Uses the same cached scheme as the request: 0 means not yet computed, and the nested
    // hashCode calls run again until the computed result is non-zero.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (gameInfo != null ? gameInfo.hashCode() : 0);
      result = result * 37 + (report_info != null ? report_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    if (gameInfo != null) builder.append(", gameInfo=").append(gameInfo);
    if (report_info != null) builder.append(", report_info=").append(report_info);
    // Nested messages are printed through their own toString. For example, code 0 with msg "ok"
    // and no nested messages gives "GameInfoResponse{code=0, msg=ok}".
    return builder.replace(0, 2, "GameInfoResponse{").append('}').toString();
  }

  public static final class GameInfoResponseAdapter extends ProtoAdapter<GameInfoResponse> {
    public GameInfoResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GameInfoResponse.class);
    }

    @Override
    public int encodedSize(GameInfoResponse value) {
      // Each nested message adds its tag, a length varint and its own encodedSize. INT32 writes a
      // negative code as a ten-byte varint, so a code of -1 costs 11 bytes while 0 costs 2.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + (value.gameInfo != null ? GameInfo.ADAPTER.encodedSizeWithTag(3, value.gameInfo) : 0)
          + (value.report_info != null ? IwReportInfo.ADAPTER.encodedSizeWithTag(4, value.report_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameInfoResponse value) throws IOException {
      // Order follows the tag numbers. A null nested message writes nothing, while a present one
      // writes its tag, its length and then its fields.
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      if (value.gameInfo != null) GameInfo.ADAPTER.encodeWithTag(writer, 3, value.gameInfo);
      if (value.report_info != null) IwReportInfo.ADAPTER.encodeWithTag(writer, 4, value.report_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameInfoResponse decode(ProtoReader reader) throws IOException {
      GameInfoResponseBuilder builder = new GameInfoResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
          // Each nested field is decoded by its own adapter from a length-delimited slice. A
          // repeated tag 3 or 4 replaces the earlier message rather than merging with it.
          case 3: builder.setGameInfo(GameInfo.ADAPTER.decode(reader)); break;
          case 4: builder.setReportInfo(IwReportInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read by wire type and kept, so a newer peer's extra fields
          // survive re-encoding.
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

    /**
     * Calls the nested adapters' redact as well, so whatever those types strip is stripped here
     * too; unknown fields at this level are then cleared.
     */
    @Override
    public GameInfoResponse redact(GameInfoResponse value) {
      GameInfoResponseBuilder builder = value.newBuilder();
      if (builder.gameInfo != null) builder.gameInfo = GameInfo.ADAPTER.redact(builder.gameInfo);
      if (builder.reportInfo != null) builder.reportInfo = IwReportInfo.ADAPTER.redact(builder.reportInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Used by callers and by decode. Setters only assign and return this, and build passes the
   * fields in constructor order together with the collected unknown fields.
   */
  public static final class GameInfoResponseBuilder extends Message.Builder<GameInfoResponse, GameInfoResponseBuilder> {
    public Integer code;

    public String msg;

    public GameInfo gameInfo;

    public IwReportInfo reportInfo;

    public GameInfoResponseBuilder() {
    }

    @Override
    public GameInfoResponse build() {
      return new GameInfoResponse(code, msg, gameInfo, reportInfo, super.buildUnknownFields());
    }

    /**
     * 状态码
     */
    public GameInfoResponseBuilder setCode(Integer code) {
      this.code = code;
      return this;
    }

    /**
     * 游戏信息
     */
    public GameInfoResponseBuilder setGameInfo(GameInfo gameInfo) {
      this.gameInfo = gameInfo;
      return this;
    }

    /**
     * 状态信息
     */
    public GameInfoResponseBuilder setMsg(String msg) {
      this.msg = msg;
      return this;
    }

    public GameInfoResponseBuilder setReportInfo(IwReportInfo reportInfo) {
      this.reportInfo = reportInfo;
      return this;
    }
  }
}
