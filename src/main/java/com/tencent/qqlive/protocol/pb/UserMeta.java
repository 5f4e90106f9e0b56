/*
 * Holds one user's profile data as an immutable protocol-buffer message built with the Wire
 * library: thirty string fields, two optional booleans and a repeated list of SubTab messages,
 * each bound to a fixed tag from 1 to 33. Instances come either from the constructors or from the
 * nested Builder, whose build() passes every field plus the collected unknown fields into the full
 * constructor. The nested ProtoAdapter_UserMeta, published as ADAPTER, converts instances to wire
 * bytes and back. decode fills a Builder tag by tag, while encodedSize and encode walk the same
 * fields in the same order and must agree. Unrecognised tags survive a decode-encode round trip as
 * unknown fields, which also count in equals and hashCode but are dropped by redact.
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
import java.util.List;

import okio.ByteString;

/*
 * The metadata of a certain user.
 */
public final class UserMeta extends Message<UserMeta, UserMeta.Builder> {
  /**
   * Single adapter instance for this message type. The full constructor hands it to Message, and
   * other Wire messages can point to it through a WireField adapter string, the same way the tabs
   * field below points to SubTab#ADAPTER.
   */
  public static final ProtoAdapter<UserMeta> ADAPTER = new ProtoAdapter_UserMeta();

  /**
   * Message is Serializable in Wire. Fixing the value at 0 keeps the serial version from being
   * derived from the class shape, which would change whenever a field is added.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Default values for the two boolean fields and, below, for each string field. The encoder in
   * this file tests each field only against null. A field holding its default value is therefore
   * still written, and only a null field is left off the wire.
   */
  public static final Boolean DEFAULT_IS_SUBSCRIBE = false;

  public static final Boolean DEFAULT_IS_SETTLE_IN = false;

  public static final String DEFAULT_CREATOR_HEAD = "";

  public static final String DEFAULT_CREATOR_DESC = "";

  public static final String DEFAULT_CREATOR_NICK = "";

  public static final String DEFAULT_CREATOR_AUTH_LOGO = "";

  public static final String DEFAULT_CREATOR_AUTH_LANGUAGE = "";

  public static final String DEFAULT_SUBSCRIBE_COUNT = "";

  public static final String DEFAULT_CREATOR_IMAGE = "";

  public static final String DEFAULT_CREATOR_IMAGE_H5 = "";

  public static final String DEFAULT_STAR_DESC = "";

  public static final String DEFAULT_USER_PC_BACKGROUND_PIC = "";

  public static final String DEFAULT_CP_MINI_PROGRAM_QRCODE = "";

  public static final String DEFAULT_CP_WX_MP_QRCODE = "";

  public static final String DEFAULT_CP_PC_LINK_NAME = "";

  public static final String DEFAULT_CP_PC_LINK_URL = "";

  public static final String DEFAULT_REG_LOCATION = "";

  public static final String DEFAULT_PLAY_COUNT = "";

  public static final String DEFAULT_LIKE_COUNT = "";

  public static final String DEFAULT_DOKI_LOGO = "";

  public static final String DEFAULT_DOKI_ID = "";

  public static final String DEFAULT_DOKI_TEXT = "";

  public static final String DEFAULT_SHOP_LOGO = "";

  public static final String DEFAULT_SHOP_VUID = "";

  public static final String DEFAULT_SHOP_TEXT = "";

  public static final String DEFAULT_OFFICIAL_WEB_LOGO = "";

  public static final String DEFAULT_OFFICIAL_WEB_URL = "";

  public static final String DEFAULT_OFFICIAL_WEB_TEXT = "";

  public static final String DEFAULT_BAN_HISTORY_LOGO = "";

  public static final String DEFAULT_BAN_HISTORY_TEXT = "";

  public static final String DEFAULT_GENDER = "";

  public static final String DEFAULT_BIRTH = "";

  /**
   * The head image.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String creator_head;

  /**
   * The description.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String creator_desc;

  /**
   * The nickname.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String creator_nick;

  /**
   * The tag in each annotation is repeated as a literal in encodedSize, encode and decode, so a
   * change must be made in all four places. Encoded data already stored keeps its old numbers.
   * After a renumbering, that data lands in another field or among the unknown fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String creator_auth_logo;

  /**
   * Like the other string fields, null means absent. encode and encodedSize skip it, toString
   * omits it, and equals treats null and any non-null string as different.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String creator_auth_language;

  /**
   * The subscribe amount.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String subscribe_count;

  /**
   * This is a boxed Boolean, so it has three states: null (not sent), false and true. BOOL encodes
   * a present value as a one-byte varint; with its one-byte key, a present field costs 2 bytes in
   * encodedSize.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
  )
  public final Boolean is_subscribe;

  /**
   * Repeated field, holding a list rather than a nullable value. equals, hashCode, toString,
   * encode and encodedSize dereference it without a null check, so every instance relies on the
   * constructor leaving it non-null. An empty list means no tag-8 records.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.SubTab#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 8
  )
  public final List<SubTab> tabs;

  /**
   * Second Boolean flag, handled like is_subscribe but under tag 9. It sits after tabs in each
   * method because the methods list fields in tag order.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 9
  )
  public final Boolean is_settle_in;

  /**
   * Tags up to 15 still fit a one-byte key, because the tag shifted left by three plus wire type 2
   * stays under 128; tag 15, for example, gives 122. From tag 16 on, the key takes two varint
   * bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String creator_image;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String creator_image_h5;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String star_desc;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String user_pc_background_pic;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 14
  )
  public final String cp_mini_program_qrcode;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 15
  )
  public final String cp_wx_mp_qrcode;

  /**
   * First field whose key needs two bytes: 16 shifted left three with wire type 2 gives 130, above
   * the one-byte varint limit of 127. A 4-byte ASCII string here therefore costs 2 + 1 + 4 = 7
   * bytes in encodedSize.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  public final String cp_pc_link_name;

  /**
   * Kept as an opaque string; nothing in this class parses or checks it as a URL.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 17
  )
  public final String cp_pc_link_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 18
  )
  public final String reg_location;

  /**
   * Counts here are carried as strings, not integers. encode writes them as length-delimited UTF-8
   * text, and nothing in this class parses or range-checks them.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 19
  )
  public final String play_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 20
  )
  public final String like_count;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 21
  )
  public final String doki_logo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 22
  )
  public final String doki_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 23
  )
  public final String doki_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 24
  )
  public final String shop_logo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 25
  )
  public final String shop_vuid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 26
  )
  public final String shop_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 27
  )
  public final String official_web_logo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 28
  )
  public final String official_web_url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 29
  )
  public final String official_web_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 30
  )
  public final String ban_history_logo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 31
  )
  public final String ban_history_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 32
  )
  public final String gender;

  /**
   * Like gender above, stored and encoded as free text; no format is enforced anywhere in this
   * class.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 33
  )
  public final String birth;

  /**
   * Convenience form for callers with no unknown fields. It delegates to the full constructor with
   * ByteString.EMPTY, so the instance encodes exactly the given fields.
   */
  public UserMeta(String creator_head, String creator_desc, String creator_nick,
      String creator_auth_logo, String creator_auth_language, String subscribe_count,
      Boolean is_subscribe, List<SubTab> tabs, Boolean is_settle_in, String creator_image,
      String creator_image_h5, String star_desc, String user_pc_background_pic,
      String cp_mini_program_qrcode, String cp_wx_mp_qrcode, String cp_pc_link_name,
      String cp_pc_link_url, String reg_location, String play_count, String like_count,
      String doki_logo, String doki_id, String doki_text, String shop_logo, String shop_vuid,
      String shop_text, String official_web_logo, String official_web_url, String official_web_text,
      String ban_history_logo, String ban_history_text, String gender, String birth) {
    this(creator_head, creator_desc, creator_nick, creator_auth_logo, creator_auth_language, subscribe_count, is_subscribe, tabs, is_settle_in, creator_image, creator_image_h5, star_desc, user_pc_background_pic, cp_mini_program_qrcode, cp_wx_mp_qrcode, cp_pc_link_name, cp_pc_link_url, reg_location, play_count, like_count, doki_logo, doki_id, doki_text, shop_logo, shop_vuid, shop_text, official_web_logo, official_web_url, official_web_text, ban_history_logo, ban_history_text, gender, birth, ByteString.EMPTY);
  }

  /**
   * Every path that creates a message ends here, including Builder.build(). It takes the 33 field
   * values in tag order, then the unknown-field bytes. Most parameters share the type String, so a
   * swapped argument still compiles; call sites must match this order exactly.
   */
  public UserMeta(String creator_head, String creator_desc, String creator_nick,
      String creator_auth_logo, String creator_auth_language, String subscribe_count,
      Boolean is_subscribe, List<SubTab> tabs, Boolean is_settle_in, String creator_image,
      String creator_image_h5, String star_desc, String user_pc_background_pic,
      String cp_mini_program_qrcode, String cp_wx_mp_qrcode, String cp_pc_link_name,
      String cp_pc_link_url, String reg_location, String play_count, String like_count,
      String doki_logo, String doki_id, String doki_text, String shop_logo, String shop_vuid,
      String shop_text, String official_web_logo, String official_web_url, String official_web_text,
      String ban_history_logo, String ban_history_text, String gender, String birth,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes. unknownFields() later returns these
    // bytes to equals, hashCode, encode and encodedSize.
    super(ADAPTER, unknownFields);
    this.creator_head = creator_head;
    this.creator_desc = creator_desc;
    this.creator_nick = creator_nick;
    this.creator_auth_logo = creator_auth_logo;
    this.creator_auth_language = creator_auth_language;
    this.subscribe_count = subscribe_count;
    this.is_subscribe = is_subscribe;
    // The only field not assigned as given: tabs goes through Internal.immutableCopyOf, and the
    // rest of the class relies on the result being non-null. The other 32 values, nulls included,
    // are stored unchanged.
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.is_settle_in = is_settle_in;
    this.creator_image = creator_image;
    this.creator_image_h5 = creator_image_h5;
    this.star_desc = star_desc;
    this.user_pc_background_pic = user_pc_background_pic;
    this.cp_mini_program_qrcode = cp_mini_program_qrcode;
    this.cp_wx_mp_qrcode = cp_wx_mp_qrcode;
    this.cp_pc_link_name = cp_pc_link_name;
    this.cp_pc_link_url = cp_pc_link_url;
    this.reg_location = reg_location;
    this.play_count = play_count;
    this.like_count = like_count;
    this.doki_logo = doki_logo;
    this.doki_id = doki_id;
    this.doki_text = doki_text;
    this.shop_logo = shop_logo;
    this.shop_vuid = shop_vuid;
    this.shop_text = shop_text;
    this.official_web_logo = official_web_logo;
    this.official_web_url = official_web_url;
    this.official_web_text = official_web_text;
    this.ban_history_logo = ban_history_logo;
    this.ban_history_text = ban_history_text;
    this.gender = gender;
    this.birth = birth;
  }

  @Override
  public Builder newBuilder() {
    // Produces a Builder preloaded with this message's values, so a caller can change a few fields
    // and build a new message. The original is not affected, since all its fields are final.
    Builder builder = new Builder();
    builder.creator_head = creator_head;
    builder.creator_desc = creator_desc;
    builder.creator_nick = creator_nick;
    builder.creator_auth_logo = creator_auth_logo;
    builder.creator_auth_language = creator_auth_language;
    builder.subscribe_count = subscribe_count;
    builder.is_subscribe = is_subscribe;
    // tabs goes through Internal.copyOf instead of by reference because the builder's list is
    // changed in place later, for example by redactElements in redact.
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.is_settle_in = is_settle_in;
    builder.creator_image = creator_image;
    builder.creator_image_h5 = creator_image_h5;
    builder.star_desc = star_desc;
    builder.user_pc_background_pic = user_pc_background_pic;
    builder.cp_mini_program_qrcode = cp_mini_program_qrcode;
    builder.cp_wx_mp_qrcode = cp_wx_mp_qrcode;
    builder.cp_pc_link_name = cp_pc_link_name;
    builder.cp_pc_link_url = cp_pc_link_url;
    builder.reg_location = reg_location;
    builder.play_count = play_count;
    builder.like_count = like_count;
    builder.doki_logo = doki_logo;
    builder.doki_id = doki_id;
    builder.doki_text = doki_text;
    builder.shop_logo = shop_logo;
    builder.shop_vuid = shop_vuid;
    builder.shop_text = shop_text;
    builder.official_web_logo = official_web_logo;
    builder.official_web_url = official_web_url;
    builder.official_web_text = official_web_text;
    builder.ban_history_logo = ban_history_logo;
    builder.ban_history_text = ban_history_text;
    builder.gender = gender;
    builder.birth = birth;
    // Unknown fields are carried over too, so a message rebuilt from this builder re-encodes tags
    // this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity check first, then type. UserMeta is final, so the instanceof test accepts only
    // UserMeta instances.
    if (other == this) return true;
    if (!(other instanceof UserMeta)) return false;
    UserMeta o = (UserMeta) other;
    // Unknown-field bytes are compared first, so two messages with identical known fields but
    // different unknown bytes are unequal. tabs is compared with List.equals, element by element
    // in order, so the same SubTabs in a different order make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(creator_head, o.creator_head)
        && Internal.equals(creator_desc, o.creator_desc)
        && Internal.equals(creator_nick, o.creator_nick)
        && Internal.equals(creator_auth_logo, o.creator_auth_logo)
        && Internal.equals(creator_auth_language, o.creator_auth_language)
        && Internal.equals(subscribe_count, o.subscribe_count)
        && Internal.equals(is_subscribe, o.is_subscribe)
        && tabs.equals(o.tabs)
        && Internal.equals(is_settle_in, o.is_settle_in)
        && Internal.equals(creator_image, o.creator_image)
        && Internal.equals(creator_image_h5, o.creator_image_h5)
        && Internal.equals(star_desc, o.star_desc)
        && Internal.equals(user_pc_background_pic, o.user_pc_background_pic)
        && Internal.equals(cp_mini_program_qrcode, o.cp_mini_program_qrcode)
        && Internal.equals(cp_wx_mp_qrcode, o.cp_wx_mp_qrcode)
        && Internal.equals(cp_pc_link_name, o.cp_pc_link_name)
        && Internal.equals(cp_pc_link_url, o.cp_pc_link_url)
        && Internal.equals(reg_location, o.reg_location)
        && Internal.equals(play_count, o.play_count)
        && Internal.equals(like_count, o.like_count)
        && Internal.equals(doki_logo, o.doki_logo)
        && Internal.equals(doki_id, o.doki_id)
        && Internal.equals(doki_text, o.doki_text)
        && Internal.equals(shop_logo, o.shop_logo)
        && Internal.equals(shop_vuid, o.shop_vuid)
        && Internal.equals(shop_text, o.shop_text)
        && Internal.equals(official_web_logo, o.official_web_logo)
        && Internal.equals(official_web_url, o.official_web_url)
        && Internal.equals(official_web_text, o.official_web_text)
        && Internal.equals(ban_history_logo, o.ban_history_logo)
        && Internal.equals(ban_history_text, o.ban_history_text)
        && Internal.equals(gender, o.gender)
        && Internal.equals(birth, o.birth);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message that caches the result, and 0 doubles as "not
    // computed yet". A message whose hash really is 0 recomputes it on each call. Because all
    // fields are final, it gets the same answer each time.
    int result = hashCode;
    if (result == 0) {
      // Combines the same values that equals compares, so equal messages hash alike. It starts
      // from the unknown-field hash, then for each field in tag order multiplies by 37 and adds
      // that field's hash, or 0 for null. Example: if unknownFields() hashes to 1 and creator_head
      // to 2, the result is 1*37+2 = 39, then 39*37 = 1443 after a null creator_desc. Int overflow
      // simply wraps; only consistency matters.
      result = unknownFields().hashCode();
      result = result * 37 + (creator_head != null ? creator_head.hashCode() : 0);
      result = result * 37 + (creator_desc != null ? creator_desc.hashCode() : 0);
      result = result * 37 + (creator_nick != null ? creator_nick.hashCode() : 0);
      result = result * 37 + (creator_auth_logo != null ? creator_auth_logo.hashCode() : 0);
      result = result * 37 + (creator_auth_language != null ? creator_auth_language.hashCode() : 0);
      result = result * 37 + (subscribe_count != null ? subscribe_count.hashCode() : 0);
      result = result * 37 + (is_subscribe != null ? is_subscribe.hashCode() : 0);
      // No null guard here, unlike the other fields, since tabs is expected to be non-null. Its
      // contribution follows List.hashCode, which depends on element order.
      result = result * 37 + tabs.hashCode();
      result = result * 37 + (is_settle_in != null ? is_settle_in.hashCode() : 0);
      result = result * 37 + (creator_image != null ? creator_image.hashCode() : 0);
      result = result * 37 + (creator_image_h5 != null ? creator_image_h5.hashCode() : 0);
      result = result * 37 + (star_desc != null ? star_desc.hashCode() : 0);
      result = result * 37 + (user_pc_background_pic != null ? user_pc_background_pic.hashCode() : 0);
      result = result * 37 + (cp_mini_program_qrcode != null ? cp_mini_program_qrcode.hashCode() : 0);
      result = result * 37 + (cp_wx_mp_qrcode != null ? cp_wx_mp_qrcode.hashCode() : 0);
      result = result * 37 + (cp_pc_link_name != null ? cp_pc_link_name.hashCode() : 0);
      result = result * 37 + (cp_pc_link_url != null ? cp_pc_link_url.hashCode() : 0);
      result = result * 37 + (reg_location != null ? reg_location.hashCode() : 0);
      result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
      result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
      result = result * 37 + (doki_logo != null ? doki_logo.hashCode() : 0);
      result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
      result = result * 37 + (doki_text != null ? doki_text.hashCode() : 0);
      result = result * 37 + (shop_logo != null ? shop_logo.hashCode() : 0);
      result = result * 37 + (shop_vuid != null ? shop_vuid.hashCode() : 0);
      result = result * 37 + (shop_text != null ? shop_text.hashCode() : 0);
      result = result * 37 + (official_web_logo != null ? official_web_logo.hashCode() : 0);
      result = result * 37 + (official_web_url != null ? official_web_url.hashCode() : 0);
      result = result * 37 + (official_web_text != null ? official_web_text.hashCode() : 0);
      result = result * 37 + (ban_history_logo != null ? ban_history_logo.hashCode() : 0);
      result = result * 37 + (ban_history_text != null ? ban_history_text.hashCode() : 0);
      result = result * 37 + (gender != null ? gender.hashCode() : 0);
      result = result * 37 + (birth != null ? birth.hashCode() : 0);
      // Saved in the inherited field so later calls skip the 33 multiply-and-add steps.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Collects ", name=value" pieces only for fields that are non-null (or, for tabs, non-empty),
    // in tag order.
    StringBuilder builder = new StringBuilder();
    if (creator_head != null) builder.append(", creator_head=").append(creator_head);
    if (creator_desc != null) builder.append(", creator_desc=").append(creator_desc);
    if (creator_nick != null) builder.append(", creator_nick=").append(creator_nick);
    if (creator_auth_logo != null) builder.append(", creator_auth_logo=").append(creator_auth_logo);
    if (creator_auth_language != null) builder.append(", creator_auth_language=").append(creator_auth_language);
    if (subscribe_count != null) builder.append(", subscribe_count=").append(subscribe_count);
    if (is_subscribe != null) builder.append(", is_subscribe=").append(is_subscribe);
    // tabs is tested with isEmpty rather than null because the class keeps it non-null; each
    // SubTab is printed through the list's own toString.
    if (!tabs.isEmpty()) builder.append(", tabs=").append(tabs);
    if (is_settle_in != null) builder.append(", is_settle_in=").append(is_settle_in);
    if (creator_image != null) builder.append(", creator_image=").append(creator_image);
    if (creator_image_h5 != null) builder.append(", creator_image_h5=").append(creator_image_h5);
    if (star_desc != null) builder.append(", star_desc=").append(star_desc);
    if (user_pc_background_pic != null) builder.append(", user_pc_background_pic=").append(user_pc_background_pic);
    if (cp_mini_program_qrcode != null) builder.append(", cp_mini_program_qrcode=").append(cp_mini_program_qrcode);
    if (cp_wx_mp_qrcode != null) builder.append(", cp_wx_mp_qrcode=").append(cp_wx_mp_qrcode);
    if (cp_pc_link_name != null) builder.append(", cp_pc_link_name=").append(cp_pc_link_name);
    if (cp_pc_link_url != null) builder.append(", cp_pc_link_url=").append(cp_pc_link_url);
    if (reg_location != null) builder.append(", reg_location=").append(reg_location);
    if (play_count != null) builder.append(", play_count=").append(play_count);
    if (like_count != null) builder.append(", like_count=").append(like_count);
    if (doki_logo != null) builder.append(", doki_logo=").append(doki_logo);
    if (doki_id != null) builder.append(", doki_id=").append(doki_id);
    if (doki_text != null) builder.append(", doki_text=").append(doki_text);
    if (shop_logo != null) builder.append(", shop_logo=").append(shop_logo);
    if (shop_vuid != null) builder.append(", shop_vuid=").append(shop_vuid);
    if (shop_text != null) builder.append(", shop_text=").append(shop_text);
    if (official_web_logo != null) builder.append(", official_web_logo=").append(official_web_logo);
    if (official_web_url != null) builder.append(", official_web_url=").append(official_web_url);
    if (official_web_text != null) builder.append(", official_web_text=").append(official_web_text);
    if (ban_history_logo != null) builder.append(", ban_history_logo=").append(ban_history_logo);
    if (ban_history_text != null) builder.append(", ban_history_text=").append(ban_history_text);
    if (gender != null) builder.append(", gender=").append(gender);
    if (birth != null) builder.append(", birth=").append(birth);
    // replace(0, 2, ...) overwrites the leading ", " of the first piece. Example: with only
    // creator_nick set to "a", the buffer holds ", creator_nick=a" and the result is
    // "UserMeta{creator_nick=a}". With nothing set, the buffer has no characters;
    // StringBuilder.replace clamps the end index to the length, giving "UserMeta{}".
    return builder.replace(0, 2, "UserMeta{").append('}').toString();
  }

  /**
   * Mutable counterpart of UserMeta. Public fields hold values until build(), each setter assigns
   * one field and returns this for chaining, and decode fills one of these while reading. Fields
   * not set stay null, which the message treats as absent.
   */
  public static final class Builder extends Message.Builder<UserMeta, Builder> {
    public String creator_head;

    public String creator_desc;

    public String creator_nick;

    public String creator_auth_logo;

    public String creator_auth_language;

    public String subscribe_count;

    public Boolean is_subscribe;

    public List<SubTab> tabs;

    public Boolean is_settle_in;

    public String creator_image;

    public String creator_image_h5;

    public String star_desc;

    public String user_pc_background_pic;

    public String cp_mini_program_qrcode;

    public String cp_wx_mp_qrcode;

    public String cp_pc_link_name;

    public String cp_pc_link_url;

    public String reg_location;

    public String play_count;

    public String like_count;

    public String doki_logo;

    public String doki_id;

    public String doki_text;

    public String shop_logo;

    public String shop_vuid;

    public String shop_text;

    public String official_web_logo;

    public String official_web_url;

    public String official_web_text;

    public String ban_history_logo;

    public String ban_history_text;

    public String gender;

    public String birth;

    public Builder() {
      // tabs starts as a fresh mutable list, so decode can call builder.tabs.add for each tag-8
      // record without a null check. A builder that never touches tabs builds a message with no
      // tabs.
      tabs = Internal.newMutableList();
    }

    /**
     * The head image.
     */
    public Builder creator_head(String creator_head) {
      this.creator_head = creator_head;
      return this;
    }

    /**
     * The description.
     */
    public Builder creator_desc(String creator_desc) {
      this.creator_desc = creator_desc;
      return this;
    }

    /**
     * The nickname.
     */
    public Builder creator_nick(String creator_nick) {
      this.creator_nick = creator_nick;
      return this;
    }

    /**
     * Setters store the argument as given, null included. Passing null clears a value set earlier,
     * so the field is left out of the built message's encoding.
     */
    public Builder creator_auth_logo(String creator_auth_logo) {
      this.creator_auth_logo = creator_auth_logo;
      return this;
    }

    public Builder creator_auth_language(String creator_auth_language) {
      this.creator_auth_language = creator_auth_language;
      return this;
    }

    /**
     * The subscribe amount.
     */
    public Builder subscribe_count(String subscribe_count) {
      this.subscribe_count = subscribe_count;
      return this;
    }

    /**
     * Null here removes the flag from the encoded form rather than writing false.
     */
    public Builder is_subscribe(Boolean is_subscribe) {
      this.is_subscribe = is_subscribe;
      return this;
    }

    public Builder tabs(List<SubTab> tabs) {
      // Replaces the whole list rather than appending to it. The check runs before the assignment,
      // so if it throws, the previous tabs stays in place. The list object itself is stored, not
      // copied, in this method; changes the caller makes to it before build() are seen by the
      // builder.
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    public Builder is_settle_in(Boolean is_settle_in) {
      this.is_settle_in = is_settle_in;
      return this;
    }

    public Builder creator_image(String creator_image) {
      this.creator_image = creator_image;
      return this;
    }

    public Builder creator_image_h5(String creator_image_h5) {
      this.creator_image_h5 = creator_image_h5;
      return this;
    }

    public Builder star_desc(String star_desc) {
      this.star_desc = star_desc;
      return this;
    }

    public Builder user_pc_background_pic(String user_pc_background_pic) {
      this.user_pc_background_pic = user_pc_background_pic;
      return this;
    }

    public Builder cp_mini_program_qrcode(String cp_mini_program_qrcode) {
      this.cp_mini_program_qrcode = cp_mini_program_qrcode;
      return this;
    }

    public Builder cp_wx_mp_qrcode(String cp_wx_mp_qrcode) {
      this.cp_wx_mp_qrcode = cp_wx_mp_qrcode;
      return this;
    }

    public Builder cp_pc_link_name(String cp_pc_link_name) {
      this.cp_pc_link_name = cp_pc_link_name;
      return this;
    }

    public Builder cp_pc_link_url(String cp_pc_link_url) {
      this.cp_pc_link_url = cp_pc_link_url;
      return this;
    }

    public Builder reg_location(String reg_location) {
      this.reg_location = reg_location;
      return this;
    }

    public Builder play_count(String play_count) {
      this.play_count = play_count;
      return this;
    }

    public Builder like_count(String like_count) {
      this.like_count = like_count;
      return this;
    }

    public Builder doki_logo(String doki_logo) {
      this.doki_logo = doki_logo;
      return this;
    }

    public Builder doki_id(String doki_id) {
      this.doki_id = doki_id;
      return this;
    }

    public Builder doki_text(String doki_text) {
      this.doki_text = doki_text;
      return this;
    }

    public Builder shop_logo(String shop_logo) {
      this.shop_logo = shop_logo;
      return this;
    }

    public Builder shop_vuid(String shop_vuid) {
      this.shop_vuid = shop_vuid;
      return this;
    }

    public Builder shop_text(String shop_text) {
      this.shop_text = shop_text;
      return this;
    }

    public Builder official_web_logo(String official_web_logo) {
      this.official_web_logo = official_web_logo;
      return this;
    }

    public Builder official_web_url(String official_web_url) {
      this.official_web_url = official_web_url;
      return this;
    }

    public Builder official_web_text(String official_web_text) {
      this.official_web_text = official_web_text;
      return this;
    }

    public Builder ban_history_logo(String ban_history_logo) {
      this.ban_history_logo = ban_history_logo;
      return this;
    }

    public Builder ban_history_text(String ban_history_text) {
      this.ban_history_text = ban_history_text;
      return this;
    }

    public Builder gender(String gender) {
      this.gender = gender;
      return this;
    }

    public Builder birth(String birth) {
      this.birth = birth;
      return this;
    }

    @Override
    public UserMeta build() {
      // Passes every builder field in the constructor's parameter order, plus the unknown fields
      // collected through addUnknownField or addUnknownFields.
      return new UserMeta(creator_head, creator_desc, creator_nick, creator_auth_logo, creator_auth_language, subscribe_count, is_subscribe, tabs, is_settle_in, creator_image, creator_image_h5, star_desc, user_pc_background_pic, cp_mini_program_qrcode, cp_wx_mp_qrcode, cp_pc_link_name, cp_pc_link_url, reg_location, play_count, like_count, doki_logo, doki_id, doki_text, shop_logo, shop_vuid, shop_text, official_web_logo, official_web_url, official_web_text, ban_history_logo, ban_history_text, gender, birth, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserMeta extends ProtoAdapter<UserMeta> {
    /**
     * Field-by-field codec. LENGTH_DELIMITED tells Wire that a UserMeta embedded in another
     * message is framed as a length followed by bytes, with the length taken from encodedSize.
     */
    public ProtoAdapter_UserMeta() {
      super(FieldEncoding.LENGTH_DELIMITED, UserMeta.class);
    }

    @Override
    public int encodedSize(UserMeta value) {
      // Sums the size of each present field, key and length prefix included, then adds the raw
      // unknown-field bytes; it must count exactly what encode writes, under the same null tests.
      // Example: creator_head set to "abc" adds 1 key byte + 1 length byte + 3 bytes = 5, and a
      // present is_subscribe adds 2. tabs has no null test: the repeated adapter sizes each
      // element and gives 0 for an empty list.
      return (value.creator_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.creator_head) : 0)
          + (value.creator_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.creator_desc) : 0)
          + (value.creator_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.creator_nick) : 0)
          + (value.creator_auth_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.creator_auth_logo) : 0)
          + (value.creator_auth_language != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.creator_auth_language) : 0)
          + (value.subscribe_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.subscribe_count) : 0)
          + (value.is_subscribe != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_subscribe) : 0)
          + SubTab.ADAPTER.asRepeated().encodedSizeWithTag(8, value.tabs)
          + (value.is_settle_in != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_settle_in) : 0)
          + (value.creator_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.creator_image) : 0)
          + (value.creator_image_h5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.creator_image_h5) : 0)
          + (value.star_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.star_desc) : 0)
          + (value.user_pc_background_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.user_pc_background_pic) : 0)
          + (value.cp_mini_program_qrcode != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.cp_mini_program_qrcode) : 0)
          + (value.cp_wx_mp_qrcode != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.cp_wx_mp_qrcode) : 0)
          + (value.cp_pc_link_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.cp_pc_link_name) : 0)
          + (value.cp_pc_link_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.cp_pc_link_url) : 0)
          + (value.reg_location != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.reg_location) : 0)
          + (value.play_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.play_count) : 0)
          + (value.like_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.like_count) : 0)
          + (value.doki_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.doki_logo) : 0)
          + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.doki_id) : 0)
          + (value.doki_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.doki_text) : 0)
          + (value.shop_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, value.shop_logo) : 0)
          + (value.shop_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(25, value.shop_vuid) : 0)
          + (value.shop_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(26, value.shop_text) : 0)
          + (value.official_web_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, value.official_web_logo) : 0)
          + (value.official_web_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(28, value.official_web_url) : 0)
          + (value.official_web_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(29, value.official_web_text) : 0)
          + (value.ban_history_logo != null ? ProtoAdapter.STRING.encodedSizeWithTag(30, value.ban_history_logo) : 0)
          + (value.ban_history_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(31, value.ban_history_text) : 0)
          + (value.gender != null ? ProtoAdapter.STRING.encodedSizeWithTag(32, value.gender) : 0)
          + (value.birth != null ? ProtoAdapter.STRING.encodedSizeWithTag(33, value.birth) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserMeta value) throws IOException {
      // Writes present fields in ascending tag order, each with its own key. Unknown fields are
      // appended after them, so on re-encoding they move behind all known fields even if they were
      // interleaved in the input.
      if (value.creator_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.creator_head);
      if (value.creator_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creator_desc);
      if (value.creator_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.creator_nick);
      if (value.creator_auth_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.creator_auth_logo);
      if (value.creator_auth_language != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.creator_auth_language);
      if (value.subscribe_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subscribe_count);
      if (value.is_subscribe != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_subscribe);
      // No null test: the repeated adapter writes one tag-8 record per SubTab and nothing for an
      // empty list. Like the other methods, this relies on tabs being non-null.
      SubTab.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.tabs);
      if (value.is_settle_in != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_settle_in);
      if (value.creator_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.creator_image);
      if (value.creator_image_h5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.creator_image_h5);
      if (value.star_desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.star_desc);
      if (value.user_pc_background_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.user_pc_background_pic);
      if (value.cp_mini_program_qrcode != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.cp_mini_program_qrcode);
      if (value.cp_wx_mp_qrcode != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.cp_wx_mp_qrcode);
      if (value.cp_pc_link_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.cp_pc_link_name);
      if (value.cp_pc_link_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.cp_pc_link_url);
      if (value.reg_location != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.reg_location);
      if (value.play_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.play_count);
      if (value.like_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.like_count);
      if (value.doki_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.doki_logo);
      if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.doki_id);
      if (value.doki_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.doki_text);
      if (value.shop_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 24, value.shop_logo);
      if (value.shop_vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 25, value.shop_vuid);
      if (value.shop_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 26, value.shop_text);
      if (value.official_web_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 27, value.official_web_logo);
      if (value.official_web_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 28, value.official_web_url);
      if (value.official_web_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 29, value.official_web_text);
      if (value.ban_history_logo != null) ProtoAdapter.STRING.encodeWithTag(writer, 30, value.ban_history_logo);
      if (value.ban_history_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 31, value.ban_history_text);
      if (value.gender != null) ProtoAdapter.STRING.encodeWithTag(writer, 32, value.gender);
      if (value.birth != null) ProtoAdapter.STRING.encodeWithTag(writer, 33, value.birth);
      // Unknown fields are already-encoded bytes, keys included, so they are copied out without
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserMeta decode(ProtoReader reader) throws IOException {
      // Reads one message. beginMessage returns a token that endMessage needs to close the same
      // nesting level, and each tag read between the two calls is routed to a builder setter.
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. A scalar tag seen twice
      // overwrites its first value, so the last occurrence wins. Tag 8 appends instead, keeping
      // SubTabs in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.creator_head(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.creator_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.creator_nick(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.creator_auth_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.creator_auth_language(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.subscribe_count(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.is_subscribe(ProtoAdapter.BOOL.decode(reader)); break;
          // Appends to the list created in the Builder constructor; each record is decoded into
          // one SubTab by that type's own adapter.
          case 8: builder.tabs.add(SubTab.ADAPTER.decode(reader)); break;
          case 9: builder.is_settle_in(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.creator_image(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.creator_image_h5(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.star_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.user_pc_background_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.cp_mini_program_qrcode(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.cp_wx_mp_qrcode(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.cp_pc_link_name(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.cp_pc_link_url(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.reg_location(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.play_count(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.like_count(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.doki_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.doki_text(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.shop_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 25: builder.shop_vuid(ProtoAdapter.STRING.decode(reader)); break;
          case 26: builder.shop_text(ProtoAdapter.STRING.decode(reader)); break;
          case 27: builder.official_web_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 28: builder.official_web_url(ProtoAdapter.STRING.decode(reader)); break;
          case 29: builder.official_web_text(ProtoAdapter.STRING.decode(reader)); break;
          case 30: builder.ban_history_logo(ProtoAdapter.STRING.decode(reader)); break;
          case 31: builder.ban_history_text(ProtoAdapter.STRING.decode(reader)); break;
          case 32: builder.gender(ProtoAdapter.STRING.decode(reader)); break;
          case 33: builder.birth(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked to choose a raw adapter that can
            // read past the value. The value is then stored with its tag and encoding so that
            // encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this nesting level with the token from beginMessage, so an enclosing decode resumes
      // at the right position before this message is built.
      reader.endMessage(token);
      // Fields never seen on the wire stay null and tabs stays empty. The decoded message does not
      // fill in the DEFAULT_ values.
      return builder.build();
    }

    @Override
    public UserMeta redact(UserMeta value) {
      // Starts from a builder copy, leaving the input message unchanged. No field in this class is
      // marked redacted in its WireField annotation, so all string and boolean values pass through
      // as they are.
      Builder builder = value.newBuilder();
      // Each nested SubTab is run through SubTab's adapter redaction, in place in the builder's
      // list, so whatever SubTab redacts is redacted here too.
      Internal.redactElements(builder.tabs, SubTab.ADAPTER);
      // Unknown fields are dropped. The result can therefore encode fewer bytes than the input and
      // compare unequal to it even when no known value changed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
