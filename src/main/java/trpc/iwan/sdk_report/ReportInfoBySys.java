/*
 * Holds one immutable record of eleven string fields and one 32-bit integer, and converts it to
 * and from the protocol buffers wire format through the Wire library. Values are set on the
 * mutable Builder, either directly or by decode, and build() freezes them into a ReportInfoBySys;
 * newBuilder() goes the other way when a copy with changes is needed. The nested adapter, shared
 * as ADAPTER, writes each non-null field under its tag number 1 to 12. On reading, it keeps tags
 * it does not declare as unknown-field bytes so they are written back unchanged. Fields that were
 * never set stay null; neither decode nor build substitutes a default.
 */
package trpc.iwan.sdk_report;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ReportInfoBySys extends Message<ReportInfoBySys, ReportInfoBySys.Builder> {
  /**
   * Passed to the superclass by every constructor, so each instance serializes through this one
   * shared adapter.
   */
  public static final ProtoAdapter<ReportInfoBySys> ADAPTER = new ProtoAdapter_ReportInfoBySys();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APPSTORE_ID = "";

  public static final String DEFAULT_IWAN_KEY = "";

  public static final String DEFAULT_SUIN = "";

  public static final String DEFAULT_SCENE = "";

  public static final String DEFAULT_SUB_SCENE = "";

  public static final String DEFAULT_SCENE_ID = "";

  public static final String DEFAULT_SCENE_TYPE = "";

  public static final String DEFAULT_AD_PLAT = "";

  public static final String DEFAULT_GAME_APPID = "";

  public static final String DEFAULT_PACKAGE_NAME = "";

  public static final Integer DEFAULT_TARGET_TIME = 0;

  public static final String DEFAULT_SUINTYPE = "";

  /**
   * Tag numbers are the wire identity of each field; encodedSize, encode and decode repeat them by
   * hand, so a change to a tag here must be made in all three places as well.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appstore_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iwan_key;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suin;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scene;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_scene;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scene_id;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String scene_type;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ad_plat;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String game_appid;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String package_name;

  /**
   * Encoded as a protobuf int32 varint, so a negative value takes ten bytes on the wire while
   * small positive values take one.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer target_time;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suintype;

  /**
   * Convenience form for a message with no unknown fields; any argument may be null, meaning that
   * field is absent and will not be encoded.
   */
  public ReportInfoBySys(String appstore_id, String iwan_key, String suin, String scene,
      String sub_scene, String scene_id, String scene_type, String ad_plat, String game_appid,
      String package_name, Integer target_time, String suintype) {
    this(appstore_id, iwan_key, suin, scene, sub_scene, scene_id, scene_type, ad_plat, game_appid, package_name, target_time, suintype, ByteString.EMPTY);
  }

  /**
   * Used by Builder.build(); unknownFields carries the bytes of tags this class does not declare
   * and stays attached, so encoding the message again reproduces them.
   */
  public ReportInfoBySys(String appstore_id, String iwan_key, String suin, String scene,
      String sub_scene, String scene_id, String scene_type, String ad_plat, String game_appid,
      String package_name, Integer target_time, String suintype, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appstore_id = appstore_id;
    this.iwan_key = iwan_key;
    this.suin = suin;
    this.scene = scene;
    this.sub_scene = sub_scene;
    this.scene_id = scene_id;
    this.scene_type = scene_type;
    this.ad_plat = ad_plat;
    this.game_appid = game_appid;
    this.package_name = package_name;
    this.target_time = target_time;
    this.suintype = suintype;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appstoreId = appstore_id;
    builder.iwanKey = iwan_key;
    builder.suin = suin;
    builder.scene = scene;
    builder.subScene = sub_scene;
    builder.sceneId = scene_id;
    builder.sceneType = scene_type;
    builder.adPlat = ad_plat;
    builder.gameAppid = game_appid;
    builder.packageName = package_name;
    builder.targetTime = target_time;
    builder.suintype = suintype;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReportInfoBySys)) return false;
    ReportInfoBySys o = (ReportInfoBySys) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appstore_id, o.appstore_id)
        && Internal.equals(iwan_key, o.iwan_key)
        && Internal.equals(suin, o.suin)
        && Internal.equals(scene, o.scene)
        && Internal.equals(sub_scene, o.sub_scene)
        && Internal.equals(scene_id, o.scene_id)
        && Internal.equals(scene_type, o.scene_type)
        && Internal.equals(ad_plat, o.ad_plat)
        && Internal.equals(game_appid, o.game_appid)
        && Internal.equals(package_name, o.package_name)
        && Internal.equals(target_time, o.target_time)
        && Internal.equals(suintype, o.suintype);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a message
    // whose real hash happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0; for example, a running value of 2 followed by a null appstore_id gives 74.
      result = result * 37 + (appstore_id != null ? appstore_id.hashCode() : 0);
      result = result * 37 + (iwan_key != null ? iwan_key.hashCode() : 0);
      result = result * 37 + (suin != null ? suin.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (sub_scene != null ? sub_scene.hashCode() : 0);
      result = result * 37 + (scene_id != null ? scene_id.hashCode() : 0);
      result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
      result = result * 37 + (ad_plat != null ? ad_plat.hashCode() : 0);
      result = result * 37 + (game_appid != null ? game_appid.hashCode() : 0);
      result = result * 37 + (package_name != null ? package_name.hashCode() : 0);
      result = result * 37 + (target_time != null ? target_time.hashCode() : 0);
      result = result * 37 + (suintype != null ? suintype.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading comma and space; null fields are skipped
    // entirely.
    StringBuilder builder = new StringBuilder();
    if (appstore_id != null) builder.append(", appstore_id=").append(appstore_id);
    if (iwan_key != null) builder.append(", iwan_key=").append(iwan_key);
    if (suin != null) builder.append(", suin=").append(suin);
    if (scene != null) builder.append(", scene=").append(scene);
    if (sub_scene != null) builder.append(", sub_scene=").append(sub_scene);
    if (scene_id != null) builder.append(", scene_id=").append(scene_id);
    if (scene_type != null) builder.append(", scene_type=").append(scene_type);
    if (ad_plat != null) builder.append(", ad_plat=").append(ad_plat);
    if (game_appid != null) builder.append(", game_appid=").append(game_appid);
    if (package_name != null) builder.append(", package_name=").append(package_name);
    if (target_time != null) builder.append(", target_time=").append(target_time);
    if (suintype != null) builder.append(", suintype=").append(suintype);
    // Replacing the first two characters swaps the leading ", " for the class name and brace: with
    // only suin set to "x" the result is "ReportInfoBySys{suin=x}". With every field null the
    // buffer is empty, replace clamps its end to length 0, and the result is "ReportInfoBySys{}".
    return builder.replace(0, 2, "ReportInfoBySys{").append('}').toString();
  }

  /**
   * Mutable holder for field values; its public fields and chaining setters allow any combination,
   * including all null, and build() performs no checks.
   */
  public static final class Builder extends Message.Builder<ReportInfoBySys, Builder> {
    public String appstoreId;

    public String iwanKey;

    public String suin;

    public String scene;

    public String subScene;

    public String sceneId;

    public String sceneType;

    public String adPlat;

    public String gameAppid;

    public String packageName;

    public Integer targetTime;

    public String suintype;

    public Builder() {
    }

    /**
     * Each setter returns this so calls can be chained; decode also fills the message through
     * these setters.
     */
    public Builder setAppstoreId(String val) {
      appstoreId = val;
      return this;
    }

    public Builder setIwanKey(String val) {
      iwanKey = val;
      return this;
    }

    public Builder setSuin(String val) {
      suin = val;
      return this;
    }

    public Builder setScene(String val) {
      scene = val;
      return this;
    }

    public Builder setSubScene(String val) {
      subScene = val;
      return this;
    }

    public Builder setSceneId(String val) {
      sceneId = val;
      return this;
    }

    public Builder setSceneType(String val) {
      sceneType = val;
      return this;
    }

    public Builder setAdPlat(String val) {
      adPlat = val;
      return this;
    }

    public Builder setGameAppid(String val) {
      gameAppid = val;
      return this;
    }

    public Builder setPackageName(String val) {
      packageName = val;
      return this;
    }

    public Builder setTargetTime(Integer val) {
      targetTime = val;
      return this;
    }

    public Builder setSuintype(String val) {
      suintype = val;
      return this;
    }

    @Override
    public ReportInfoBySys build() {
      // Hands over the unknown-field bytes collected in the superclass builder, so undeclared tags
      // read by decode survive into the built message.
      return new ReportInfoBySys(appstoreId, iwanKey, suin, scene, subScene, sceneId, sceneType, adPlat, gameAppid, packageName, targetTime, suintype, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes ReportInfoBySys as a length-delimited protobuf message.
   */
  public static final class ProtoAdapter_ReportInfoBySys extends ProtoAdapter<ReportInfoBySys> {
    public ProtoAdapter_ReportInfoBySys() {
      super(FieldEncoding.LENGTH_DELIMITED, ReportInfoBySys.class);
    }

    @Override
    public int encodedSize(ReportInfoBySys value) {
      // The sum must equal exactly the bytes encode writes, using the same null checks and tags
      // plus the raw unknown-field bytes. An enclosing message takes its length prefix from this
      // size, so a mismatch would corrupt it.
      return (value.appstore_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.appstore_id) : 0)
          + (value.iwan_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.iwan_key) : 0)
          + (value.suin != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.suin) : 0)
          + (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.scene) : 0)
          + (value.sub_scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_scene) : 0)
          + (value.scene_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.scene_id) : 0)
          + (value.scene_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.scene_type) : 0)
          + (value.ad_plat != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.ad_plat) : 0)
          + (value.game_appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.game_appid) : 0)
          + (value.package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.package_name) : 0)
          + (value.target_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.target_time) : 0)
          + (value.suintype != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.suintype) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReportInfoBySys value) throws IOException {
      // Fields go out in ascending tag order and null fields are omitted, so an empty string is
      // still written while null is not.
      if (value.appstore_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.appstore_id);
      if (value.iwan_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iwan_key);
      if (value.suin != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.suin);
      if (value.scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scene);
      if (value.sub_scene != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_scene);
      if (value.scene_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.scene_id);
      if (value.scene_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.scene_type);
      if (value.ad_plat != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ad_plat);
      if (value.game_appid != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.game_appid);
      if (value.package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.package_name);
      if (value.target_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.target_time);
      if (value.suintype != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.suintype);
      // Unknown fields are appended last as the raw bytes kept at decode time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReportInfoBySys decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this message's bounds; nextTag
      // returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tags may arrive in any order, and a tag seen twice overwrites the earlier value
          // through its setter, so the last occurrence wins.
          case 1: builder.setAppstoreId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setIwanKey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setSuin(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setScene(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setSubScene(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setSceneId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setSceneType(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setAdPlat(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.setGameAppid(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.setPackageName(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.setTargetTime(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.setSuintype(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored on the
          // builder, so passing the message through does not lose data.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Called after the loop, so the reader leaves this message's bounds before build() runs.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReportInfoBySys redact(ReportInfoBySys value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
