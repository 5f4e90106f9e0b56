/*
 * Holds the eleven optional string fields of a request as an immutable protobuf message and
 * converts it to and from wire bytes through the Wire runtime. Callers either fill a Builder and
 * call build, or decode bytes with ADAPTER. The adapter's decode also fills a Builder, so both
 * paths end in the same constructor. Encoding walks tags 1 to 11 in order, skips null fields and
 * then appends any unknown fields kept from decoding, so tags this class does not know survive a
 * decode-encode round trip. equals, hashCode and toString all treat a null field as absent.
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

/**
 * Instances cannot change once built because every field is final; to change a value, use
 * newBuilder, which copies all values and unknown fields into a fresh Builder.
 */
public final class GameInfoRequest extends Message<GameInfoRequest, GameInfoRequest.Builder> {
  /**
   * Shared adapter passed to the superclass by each constructor; encoding, decoding, size and
   * redaction for this type all go through it.
   */
  public static final ProtoAdapter<GameInfoRequest> ADAPTER = new ProtoAdapter_GameInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode never read these DEFAULT_ constants, so a field that was never set stays null
   * rather than taking its empty-string default.
   */
  public static final String DEFAULT_LOGINTYPE = "";

  public static final String DEFAULT_APPID = "";

  public static final String DEFAULT_ACCESSTOKEN = "";

  public static final String DEFAULT_OPENID = "";

  public static final String DEFAULT_REFRESHTOKEN = "";

  public static final String DEFAULT_DEVICEID = "";

  public static final String DEFAULT_APPSTOREID = "";

  public static final String DEFAULT_IWANKEY = "";

  public static final String DEFAULT_GAMEID = "";

  public static final String DEFAULT_VUSERID = "";

  public static final String DEFAULT_CALLSOURCE = "";

  /**
   * 登录类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String loginType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appid;

  /**
   * 登录accessToken
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String accessToken;

  /**
   * 登录用户openid
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String openID;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String refreshToken;

  /**
   * 用户设备标识
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String deviceID;

  /**
   * 应用商店标识
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appStoreID;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iwanKey;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String gameID;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vUserID;

  /**
   * 调起来源
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String callSource;

  /**
   * Constructor for messages with no unknown fields; passing ByteString.EMPTY makes equals and
   * hashCode see the same value as a decoded message that had none.
   */
  public GameInfoRequest(String loginType, String appid, String accessToken, String openID,
      String refreshToken, String deviceID, String appStoreID, String iwanKey, String gameID,
      String vUserID, String callSource) {
    this(loginType, appid, accessToken, openID, refreshToken, deviceID, appStoreID, iwanKey, gameID, vUserID, callSource, ByteString.EMPTY);
  }

  public GameInfoRequest(String loginType, String appid, String accessToken, String openID,
      String refreshToken, String deviceID, String appStoreID, String iwanKey, String gameID,
      String vUserID, String callSource, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown field bytes. Fields are stored as given,
    // with no null checks, because null is how an unset field is marked.
    super(ADAPTER, unknownFields);
    this.loginType = loginType;
    this.appid = appid;
    this.accessToken = accessToken;
    this.openID = openID;
    this.refreshToken = refreshToken;
    this.deviceID = deviceID;
    this.appStoreID = appStoreID;
    this.iwanKey = iwanKey;
    this.gameID = gameID;
    this.vUserID = vUserID;
    this.callSource = callSource;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loginType = loginType;
    builder.appid = appid;
    builder.accessToken = accessToken;
    builder.openID = openID;
    builder.refreshToken = refreshToken;
    builder.deviceID = deviceID;
    builder.appStoreID = appStoreID;
    builder.iwanKey = iwanKey;
    builder.gameID = gameID;
    builder.vUserID = vUserID;
    builder.callSource = callSource;
    // Retained unknown fields are copied as well, so a message rebuilt from this builder encodes
    // the same extra tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameInfoRequest)) return false;
    GameInfoRequest o = (GameInfoRequest) other;
    // Unknown fields are compared first, so two messages with equal known fields but different
    // preserved extra tags are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(loginType, o.loginType)
        && Internal.equals(appid, o.appid)
        && Internal.equals(accessToken, o.accessToken)
        && Internal.equals(openID, o.openID)
        && Internal.equals(refreshToken, o.refreshToken)
        && Internal.equals(deviceID, o.deviceID)
        && Internal.equals(appStoreID, o.appStoreID)
        && Internal.equals(iwanKey, o.iwanKey)
        && Internal.equals(gameID, o.gameID)
        && Internal.equals(vUserID, o.vUserID)
        && Internal.equals(callSource, o.callSource);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field inherited from Message, and 0 means not computed yet. A message
    // whose hash really comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field's hash, so field
      // position matters: moving the same string from loginType to appid changes the result. A
      // null field adds 0.
      result = result * 37 + (loginType != null ? loginType.hashCode() : 0);
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      result = result * 37 + (accessToken != null ? accessToken.hashCode() : 0);
      result = result * 37 + (openID != null ? openID.hashCode() : 0);
      result = result * 37 + (refreshToken != null ? refreshToken.hashCode() : 0);
      result = result * 37 + (deviceID != null ? deviceID.hashCode() : 0);
      result = result * 37 + (appStoreID != null ? appStoreID.hashCode() : 0);
      result = result * 37 + (iwanKey != null ? iwanKey.hashCode() : 0);
      result = result * 37 + (gameID != null ? gameID.hashCode() : 0);
      result = result * 37 + (vUserID != null ? vUserID.hashCode() : 0);
      result = result * 37 + (callSource != null ? callSource.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " and the replace below swaps the first two
    // characters for the type prefix.
    StringBuilder builder = new StringBuilder();
    if (loginType != null) builder.append(", loginType=").append(loginType);
    if (appid != null) builder.append(", appid=").append(appid);
    if (accessToken != null) builder.append(", accessToken=").append(accessToken);
    if (openID != null) builder.append(", openID=").append(openID);
    if (refreshToken != null) builder.append(", refreshToken=").append(refreshToken);
    if (deviceID != null) builder.append(", deviceID=").append(deviceID);
    if (appStoreID != null) builder.append(", appStoreID=").append(appStoreID);
    if (iwanKey != null) builder.append(", iwanKey=").append(iwanKey);
    if (gameID != null) builder.append(", gameID=").append(gameID);
    if (vUserID != null) builder.append(", vUserID=").append(vUserID);
    if (callSource != null) builder.append(", callSource=").append(callSource);
    // replace(0, 2, ...) drops the leading ", " of the first field. For example, with only gameID
    // "g" set, the result is "GameInfoRequest{gameID=g}". With every field null the buffer is
    // empty, replace clamps its end to length 0, and the result is "GameInfoRequest{}".
    return builder.replace(0, 2, "GameInfoRequest{").append('}').toString();
  }

  /**
   * Mutable holder used both by callers and by decode. Its fields are public, so they can be set
   * directly or through the chaining setters, each of which only assigns and returns this.
   */
  public static final class Builder extends Message.Builder<GameInfoRequest, Builder> {
    public String loginType;

    public String appid;

    public String accessToken;

    public String openID;

    public String refreshToken;

    public String deviceID;

    public String appStoreID;

    public String iwanKey;

    public String gameID;

    public String vUserID;

    public String callSource;

    public Builder() {
    }

    /**
     * 登录accessToken
     */
    public Builder setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      return this;
    }

    /**
     * 应用商店标识
     */
    public Builder setAppStoreID(String appStoreID) {
      this.appStoreID = appStoreID;
      return this;
    }

    public Builder setAppid(String appid) {
      this.appid = appid;
      return this;
    }

    @Override
    public GameInfoRequest build() {
      // Arguments follow the constructor's order exactly. buildUnknownFields gathers the extra
      // tags added during decode or copied in by newBuilder.
      return new GameInfoRequest(loginType, appid, accessToken, openID, refreshToken, deviceID, appStoreID, iwanKey, gameID, vUserID, callSource, super.buildUnknownFields());
    }

    /**
     * 调起来源
     */
    public Builder setCallSource(String callSource) {
      this.callSource = callSource;
      return this;
    }

    /**
     * 用户设备标识
     */
    public Builder setDeviceID(String deviceID) {
      this.deviceID = deviceID;
      return this;
    }

    public Builder setGameID(String gameID) {
      this.gameID = gameID;
      return this;
    }

    public Builder setIwanKey(String iwanKey) {
      this.iwanKey = iwanKey;
      return this;
    }

    /**
     * 登录类型
     */
    public Builder setLoginType(String loginType) {
      this.loginType = loginType;
      return this;
    }

    /**
     * 登录用户openid
     */
    public Builder setOpenID(String openID) {
      this.openID = openID;
      return this;
    }

    public Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }

    public Builder setVUserID(String vUserID) {
      this.vUserID = vUserID;
      return this;
    }
  }

  /**
   * Binds each field to its tag number from 1 to 11. The numbers here must match the WireField
   * annotations and the tags the peer program uses, or values land in the wrong field.
   */
  public static final class ProtoAdapter_GameInfoRequest extends ProtoAdapter<GameInfoRequest> {
    public ProtoAdapter_GameInfoRequest() {
      // LENGTH_DELIMITED because an embedded message of this type is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, GameInfoRequest.class);
    }

    @Override
    public int encodedSize(GameInfoRequest value) {
      // Must return exactly the byte count encode writes, because Wire uses it for the length
      // prefix when this message is nested. Each present string costs its tag, a length varint and
      // its UTF-8 bytes; for example, gameID "ab" costs 1 + 1 + 2 = 4 bytes. Unknown fields add
      // their raw size.
      return (value.loginType != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.loginType) : 0)
          + (value.appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.appid) : 0)
          + (value.accessToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.accessToken) : 0)
          + (value.openID != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.openID) : 0)
          + (value.refreshToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.refreshToken) : 0)
          + (value.deviceID != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.deviceID) : 0)
          + (value.appStoreID != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.appStoreID) : 0)
          + (value.iwanKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.iwanKey) : 0)
          + (value.gameID != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.gameID) : 0)
          + (value.vUserID != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.vUserID) : 0)
          + (value.callSource != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.callSource) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameInfoRequest value) throws IOException {
      // Fields are written in tag order, and nulls are skipped exactly as in encodedSize. An empty
      // string is still written, because only null is skipped.
      if (value.loginType != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.loginType);
      if (value.appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appid);
      if (value.accessToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.accessToken);
      if (value.openID != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.openID);
      if (value.refreshToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.refreshToken);
      if (value.deviceID != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.deviceID);
      if (value.appStoreID != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.appStoreID);
      if (value.iwanKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.iwanKey);
      if (value.gameID != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.gameID);
      if (value.vUserID != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.vUserID);
      if (value.callSource != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.callSource);
      // Unknown fields go last, as the raw bytes captured on decode, so their original tags and
      // encodings are kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read of this message's bytes, and the token
      // returned here must be passed back to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A tag seen twice overwrites the
      // earlier value through its setter, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setLoginType(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setAppid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setAccessToken(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setOpenID(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setRefreshToken(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setDeviceID(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setAppStoreID(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setIwanKey(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.setGameID(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.setVUserID(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.setCallSource(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept as an unknown
          // field, so it is neither lost nor treated as an error.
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
     * Keeps every field value and drops only the unknown fields; no field here is cleared, so the
     * result still holds the same strings.
     */
    @Override
    public GameInfoRequest redact(GameInfoRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
