/*
 * Holds one gift push record as an immutable protobuf message of 22 optional fields and converts
 * it to and from the protobuf wire format with the Wire library. Callers fill a Builder and call
 * build, or get a message from ADAPTER.decode, which reads tags from the input into a fresh
 * Builder. Encoding runs through ProtoAdapter_PushMessage, whose encodedSize and encode must walk
 * the same non-null fields with the same tags so the computed length matches the bytes written.
 * Tags not known here are kept as unknown-field bytes so that a decode followed by an encode
 * passes them through. redact returns a copy without them.
 */
package com.tencent.trpcprotocol.vgift.gift_buy_use.message;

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
 * Every field is a nullable wrapper or reference, and null means the field is absent: it is
 * neither encoded nor printed. All fields are final and hold immutable values, which is what lets
 * hashCode cache its result.
 */
public final class PushMessage extends Message<PushMessage, PushMessage.Builder> {
  /**
   * Single shared codec for this type. Every constructor passes it to the superclass, and static
   * initialisation assigns it before any instance can be built.
   */
  public static final ProtoAdapter<PushMessage> ADAPTER = new ProtoAdapter_PushMessage();

  /**
   * Fixed serial version for Java serialization of the message; changing it makes instances
   * serialized under the old value unreadable.
   */
  private static final long serialVersionUID = 0L;

  /**
   * These defaults are protobuf zero values, but decode below never substitutes them, so a field
   * missing from the input stays null in the decoded message.
   */
  public static final String DEFAULT_ORDER_ID = "";

  public static final Long DEFAULT_VUID = 0L;

  public static final String DEFAULT_NICK = "";

  public static final String DEFAULT_AVATAR = "";

  public static final Long DEFAULT_SCORE = 0L;

  public static final Long DEFAULT_GIFT_ID = 0L;

  public static final String DEFAULT_GIFT_TITLE = "";

  public static final Integer DEFAULT_GIFT_COUNT = 0;

  public static final String DEFAULT_GIFT_GIF = "";

  public static final String DEFAULT_GIFT_URL = "";

  public static final Integer DEFAULT_IS_LUXURY = 0;

  public static final Long DEFAULT_BUY_TIME = 0L;

  public static final Integer DEFAULT_RECIPIENT_TYPE = 0;

  public static final String DEFAULT_RECIPIENT_ID = "";

  public static final String DEFAULT_RECIPIENT_NAME = "";

  public static final String DEFAULT_RECIPIENT_SUBNAME = "";

  public static final String DEFAULT_RECIPIENT_HEAD = "";

  public static final String DEFAULT_RECIPIENT_COLORFUL_URL = "";

  public static final Long DEFAULT_ORIGIN_PRICE = 0L;

  public static final Long DEFAULT_ACTUAL_PRICE = 0L;

  public static final String DEFAULT_GROUP_ID = "";

  /**
   * Enum default is the GroupType constant named DEFAULT; like the other defaults, the shown
   * encode and decode paths do not apply it.
   */
  public static final GroupType DEFAULT_GROUP_TYPE = GroupType.DEFAULT;

  /**
   * 订单号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String order_id;

  /**
   * 送礼人vuid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
  )
  public final Long vuid;

  /**
   * 送礼人昵称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String nick;

  /**
   * 送礼人头像
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String avatar;

  /**
   * Tag 5, written as a signed INT64 varint; a negative value takes ten varint bytes on the wire.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long score;

  /**
   * 礼物ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long gift_id;

  /**
   * 礼物名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String gift_title;

  /**
   * 礼物数量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer gift_count;

  /**
   * 礼物gif地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
  )
  public final String gift_gif;

  /**
   * 礼物大图地址
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 10
  )
  public final String gift_url;

  /**
   * 是否豪华礼物
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 11
  )
  public final Integer is_luxury;

  /**
   * 送礼时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 12
  )
  public final Long buy_time;

  /**
   * Tag 13 as INT32; a negative value is sign-extended and costs ten varint bytes, the same as a
   * negative INT64.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 13
  )
  public final Integer recipient_type;

  /**
   * 收礼人ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 14
  )
  public final String recipient_id;

  /**
   * 收礼人名称
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 15
  )
  public final String recipient_name;

  /**
   * 收礼人subname
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 16
  )
  public final String recipient_subname;

  /**
   * 收礼人头像
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 17
  )
  public final String recipient_head;

  /**
   * Tag 18 string. From tag 16 upward the field key needs two bytes, because the tag shifted left
   * by three is at least 128.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 18
  )
  public final String recipient_colorful_url;

  /**
   * 单价
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 19
  )
  public final Long origin_price;

  /**
   * 折扣后单价
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 20
  )
  public final Long actual_price;

  /**
   * 打赏分组id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 21
  )
  public final String group_id;

  /**
   * 打赏分组类型
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.vgift.gift_buy_use.message.GroupType#ADAPTER",
      tag = 22
  )
  public final GroupType group_type;

  /**
   * Form for callers that have no unknown fields; it passes ByteString.EMPTY, so the message
   * carries no extra bytes.
   */
  public PushMessage(String order_id, Long vuid, String nick, String avatar, Long score,
      Long gift_id, String gift_title, Integer gift_count, String gift_gif, String gift_url,
      Integer is_luxury, Long buy_time, Integer recipient_type, String recipient_id,
      String recipient_name, String recipient_subname, String recipient_head,
      String recipient_colorful_url, Long origin_price, Long actual_price, String group_id,
      GroupType group_type) {
    this(order_id, vuid, nick, avatar, score, gift_id, gift_title, gift_count, gift_gif, gift_url, is_luxury, buy_time, recipient_type, recipient_id, recipient_name, recipient_subname, recipient_head, recipient_colorful_url, origin_price, actual_price, group_id, group_type, ByteString.EMPTY);
  }

  /**
   * Main constructor, used by the other constructor and by Builder.build; field order in the
   * parameter list must match those calls exactly, since several neighbouring parameters share a
   * type and a swap would still compile.
   */
  public PushMessage(String order_id, Long vuid, String nick, String avatar, Long score,
      Long gift_id, String gift_title, Integer gift_count, String gift_gif, String gift_url,
      Integer is_luxury, Long buy_time, Integer recipient_type, String recipient_id,
      String recipient_name, String recipient_subname, String recipient_head,
      String recipient_colorful_url, Long origin_price, Long actual_price, String group_id,
      GroupType group_type, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; unknownFields() and the
    // inherited hashCode cache used below come from there.
    super(ADAPTER, unknownFields);
    // Values are stored exactly as given, with no null checks or defaulting applied.
    this.order_id = order_id;
    this.vuid = vuid;
    this.nick = nick;
    this.avatar = avatar;
    this.score = score;
    this.gift_id = gift_id;
    this.gift_title = gift_title;
    this.gift_count = gift_count;
    this.gift_gif = gift_gif;
    this.gift_url = gift_url;
    this.is_luxury = is_luxury;
    this.buy_time = buy_time;
    this.recipient_type = recipient_type;
    this.recipient_id = recipient_id;
    this.recipient_name = recipient_name;
    this.recipient_subname = recipient_subname;
    this.recipient_head = recipient_head;
    this.recipient_colorful_url = recipient_colorful_url;
    this.origin_price = origin_price;
    this.actual_price = actual_price;
    this.group_id = group_id;
    this.group_type = group_type;
  }

  /**
   * Returns a builder seeded from this message, so a changed copy can be made while this instance
   * stays as it is.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.order_id = order_id;
    builder.vuid = vuid;
    builder.nick = nick;
    builder.avatar = avatar;
    builder.score = score;
    builder.gift_id = gift_id;
    builder.gift_title = gift_title;
    builder.gift_count = gift_count;
    builder.gift_gif = gift_gif;
    builder.gift_url = gift_url;
    builder.is_luxury = is_luxury;
    builder.buy_time = buy_time;
    builder.recipient_type = recipient_type;
    builder.recipient_id = recipient_id;
    builder.recipient_name = recipient_name;
    builder.recipient_subname = recipient_subname;
    builder.recipient_head = recipient_head;
    builder.recipient_colorful_url = recipient_colorful_url;
    builder.origin_price = origin_price;
    builder.actual_price = actual_price;
    builder.group_id = group_id;
    builder.group_type = group_type;
    // Unknown fields are carried over as well, so a message rebuilt from this builder encodes to
    // the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof also rejects null. Because the class is final, no subclass can make equality
    // asymmetric.
    if (!(other instanceof PushMessage)) return false;
    PushMessage o = (PushMessage) other;
    // Unknown-field bytes are compared first, so two messages with equal known fields but
    // different unknown bytes are unequal. Internal.equals treats two nulls as equal and a null
    // and a value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(order_id, o.order_id)
        && Internal.equals(vuid, o.vuid)
        && Internal.equals(nick, o.nick)
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(score, o.score)
        && Internal.equals(gift_id, o.gift_id)
        && Internal.equals(gift_title, o.gift_title)
        && Internal.equals(gift_count, o.gift_count)
        && Internal.equals(gift_gif, o.gift_gif)
        && Internal.equals(gift_url, o.gift_url)
        && Internal.equals(is_luxury, o.is_luxury)
        && Internal.equals(buy_time, o.buy_time)
        && Internal.equals(recipient_type, o.recipient_type)
        && Internal.equals(recipient_id, o.recipient_id)
        && Internal.equals(recipient_name, o.recipient_name)
        && Internal.equals(recipient_subname, o.recipient_subname)
        && Internal.equals(recipient_head, o.recipient_head)
        && Internal.equals(recipient_colorful_url, o.recipient_colorful_url)
        && Internal.equals(origin_price, o.origin_price)
        && Internal.equals(actual_price, o.actual_price)
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(group_type, o.group_type);
  }

  @Override
  public int hashCode() {
    // The cache lives in the inherited hashCode field, where 0 means not yet computed. A message
    // whose real hash is 0 recomputes on each call and gets the same result.
    int result = hashCode;
    if (result == 0) {
      // The hash starts from the unknown bytes and folds in each field in tag order as result*37 +
      // fieldHash, with null counting as 0. With unknown hash u and only order_id (hash h) set,
      // the result after order_id is 37u + h. Each of the 21 later null fields then multiplies it
      // by 37 again, wrapping on int overflow.
      result = unknownFields().hashCode();
      result = result * 37 + (order_id != null ? order_id.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (score != null ? score.hashCode() : 0);
      result = result * 37 + (gift_id != null ? gift_id.hashCode() : 0);
      result = result * 37 + (gift_title != null ? gift_title.hashCode() : 0);
      result = result * 37 + (gift_count != null ? gift_count.hashCode() : 0);
      result = result * 37 + (gift_gif != null ? gift_gif.hashCode() : 0);
      result = result * 37 + (gift_url != null ? gift_url.hashCode() : 0);
      result = result * 37 + (is_luxury != null ? is_luxury.hashCode() : 0);
      result = result * 37 + (buy_time != null ? buy_time.hashCode() : 0);
      result = result * 37 + (recipient_type != null ? recipient_type.hashCode() : 0);
      result = result * 37 + (recipient_id != null ? recipient_id.hashCode() : 0);
      result = result * 37 + (recipient_name != null ? recipient_name.hashCode() : 0);
      result = result * 37 + (recipient_subname != null ? recipient_subname.hashCode() : 0);
      result = result * 37 + (recipient_head != null ? recipient_head.hashCode() : 0);
      result = result * 37 + (recipient_colorful_url != null ? recipient_colorful_url.hashCode() : 0);
      result = result * 37 + (origin_price != null ? origin_price.hashCode() : 0);
      result = result * 37 + (actual_price != null ? actual_price.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (group_type != null ? group_type.hashCode() : 0);
      // Caching holds because every field is final and of an immutable type, so the hash can never
      // change after construction.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends with a leading comma and space. Absent fields and unknown fields
    // are left out, and values are printed as they are, without quoting.
    StringBuilder builder = new StringBuilder();
    if (order_id != null) builder.append(", order_id=").append(order_id);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    if (nick != null) builder.append(", nick=").append(nick);
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (score != null) builder.append(", score=").append(score);
    if (gift_id != null) builder.append(", gift_id=").append(gift_id);
    if (gift_title != null) builder.append(", gift_title=").append(gift_title);
    if (gift_count != null) builder.append(", gift_count=").append(gift_count);
    if (gift_gif != null) builder.append(", gift_gif=").append(gift_gif);
    if (gift_url != null) builder.append(", gift_url=").append(gift_url);
    if (is_luxury != null) builder.append(", is_luxury=").append(is_luxury);
    if (buy_time != null) builder.append(", buy_time=").append(buy_time);
    if (recipient_type != null) builder.append(", recipient_type=").append(recipient_type);
    if (recipient_id != null) builder.append(", recipient_id=").append(recipient_id);
    if (recipient_name != null) builder.append(", recipient_name=").append(recipient_name);
    if (recipient_subname != null) builder.append(", recipient_subname=").append(recipient_subname);
    if (recipient_head != null) builder.append(", recipient_head=").append(recipient_head);
    if (recipient_colorful_url != null) builder.append(", recipient_colorful_url=").append(recipient_colorful_url);
    if (origin_price != null) builder.append(", origin_price=").append(origin_price);
    if (actual_price != null) builder.append(", actual_price=").append(actual_price);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (group_type != null) builder.append(", group_type=").append(group_type);
    // The first two characters, the leading comma and space, are replaced with the prefix. For
    // example, order_id a and vuid 5 give PushMessage{order_id=a, vuid=5}. With every field null
    // the buffer is empty, replace clamps its end to length 0, and the result is PushMessage{}.
    return builder.replace(0, 2, "PushMessage{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its public fields start null, each setter stores one value
   * and returns this for chaining, and no setter validates or copies its argument.
   */
  public static final class Builder extends Message.Builder<PushMessage, Builder> {
    public String order_id;

    public Long vuid;

    public String nick;

    public String avatar;

    public Long score;

    public Long gift_id;

    public String gift_title;

    public Integer gift_count;

    public String gift_gif;

    public String gift_url;

    public Integer is_luxury;

    public Long buy_time;

    public Integer recipient_type;

    public String recipient_id;

    public String recipient_name;

    public String recipient_subname;

    public String recipient_head;

    public String recipient_colorful_url;

    public Long origin_price;

    public Long actual_price;

    public String group_id;

    public GroupType group_type;

    public Builder() {
    }

    /**
     * 订单号
     */
    public Builder order_id(String order_id) {
      // The last call wins. decode relies on this, so a tag repeated in the input keeps only its
      // final value.
      this.order_id = order_id;
      return this;
    }

    /**
     * 送礼人vuid
     */
    public Builder vuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    /**
     * 送礼人昵称
     */
    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 送礼人头像
     */
    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    /**
     * Setter for tag 5; passing null clears the field, so it is left out of encoding.
     */
    public Builder score(Long score) {
      this.score = score;
      return this;
    }

    /**
     * 礼物ID
     */
    public Builder gift_id(Long gift_id) {
      this.gift_id = gift_id;
      return this;
    }

    /**
     * 礼物名
     */
    public Builder gift_title(String gift_title) {
      this.gift_title = gift_title;
      return this;
    }

    /**
     * 礼物数量
     */
    public Builder gift_count(Integer gift_count) {
      this.gift_count = gift_count;
      return this;
    }

    /**
     * 礼物gif地址
     */
    public Builder gift_gif(String gift_gif) {
      this.gift_gif = gift_gif;
      return this;
    }

    /**
     * 礼物大图地址
     */
    public Builder gift_url(String gift_url) {
      this.gift_url = gift_url;
      return this;
    }

    /**
     * 是否豪华礼物
     */
    public Builder is_luxury(Integer is_luxury) {
      this.is_luxury = is_luxury;
      return this;
    }

    /**
     * 送礼时间
     */
    public Builder buy_time(Long buy_time) {
      this.buy_time = buy_time;
      return this;
    }

    /**
     * Any int is accepted here, negatives included, and is stored unchanged.
     */
    public Builder recipient_type(Integer recipient_type) {
      this.recipient_type = recipient_type;
      return this;
    }

    /**
     * 收礼人ID
     */
    public Builder recipient_id(String recipient_id) {
      this.recipient_id = recipient_id;
      return this;
    }

    /**
     * 收礼人名称
     */
    public Builder recipient_name(String recipient_name) {
      this.recipient_name = recipient_name;
      return this;
    }

    /**
     * 收礼人subname
     */
    public Builder recipient_subname(String recipient_subname) {
      this.recipient_subname = recipient_subname;
      return this;
    }

    /**
     * 收礼人头像
     */
    public Builder recipient_head(String recipient_head) {
      this.recipient_head = recipient_head;
      return this;
    }

    /**
     * Stores the string as given; an empty string is still present and is encoded, unlike null.
     */
    public Builder recipient_colorful_url(String recipient_colorful_url) {
      this.recipient_colorful_url = recipient_colorful_url;
      return this;
    }

    /**
     * 单价
     */
    public Builder origin_price(Long origin_price) {
      this.origin_price = origin_price;
      return this;
    }

    /**
     * 折扣后单价
     */
    public Builder actual_price(Long actual_price) {
      this.actual_price = actual_price;
      return this;
    }

    /**
     * 打赏分组id
     */
    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    /**
     * 打赏分组类型
     */
    public Builder group_type(GroupType group_type) {
      this.group_type = group_type;
      return this;
    }

    @Override
    public PushMessage build() {
      // Passes every builder field plus the unknown bytes gathered through addUnknownField, in the
      // constructor's parameter order.
      return new PushMessage(order_id, vuid, nick, avatar, score, gift_id, gift_title, gift_count, gift_gif, gift_url, is_luxury, buy_time, recipient_type, recipient_id, recipient_name, recipient_subname, recipient_head, recipient_colorful_url, origin_price, actual_price, group_id, group_type, super.buildUnknownFields());
    }
  }

  /**
   * Codec exposed as ADAPTER. It is LENGTH_DELIMITED because an embedded PushMessage is written as
   * a length prefix followed by its bytes.
   */
  public static final class ProtoAdapter_PushMessage extends ProtoAdapter<PushMessage> {
    public ProtoAdapter_PushMessage() {
      super(FieldEncoding.LENGTH_DELIMITED, PushMessage.class);
    }

    @Override
    public int encodedSize(PushMessage value) {
      // Sums the tagged size of each non-null field plus the raw unknown bytes, which already
      // include their own keys. For example, order_id "ab" costs 1 key byte, 1 length byte and 2
      // UTF-8 data bytes, 4 in all, and vuid 5 costs 1 key byte plus 1 varint byte. The sum must
      // agree field for field with encode, or a length prefix computed from it would not match the
      // body.
      return (value.order_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id) : 0)
          + (value.vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.vuid) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick) : 0)
          + (value.avatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar) : 0)
          + (value.score != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.score) : 0)
          + (value.gift_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.gift_id) : 0)
          + (value.gift_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.gift_title) : 0)
          + (value.gift_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.gift_count) : 0)
          + (value.gift_gif != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.gift_gif) : 0)
          + (value.gift_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.gift_url) : 0)
          + (value.is_luxury != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.is_luxury) : 0)
          + (value.buy_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.buy_time) : 0)
          + (value.recipient_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.recipient_type) : 0)
          + (value.recipient_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.recipient_id) : 0)
          + (value.recipient_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.recipient_name) : 0)
          + (value.recipient_subname != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.recipient_subname) : 0)
          + (value.recipient_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.recipient_head) : 0)
          + (value.recipient_colorful_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.recipient_colorful_url) : 0)
          + (value.origin_price != null ? ProtoAdapter.INT64.encodedSizeWithTag(19, value.origin_price) : 0)
          + (value.actual_price != null ? ProtoAdapter.INT64.encodedSizeWithTag(20, value.actual_price) : 0)
          + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.group_id) : 0)
          + (value.group_type != null ? GroupType.ADAPTER.encodedSizeWithTag(22, value.group_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushMessage value) throws IOException {
      // Writes fields in ascending tag order and skips nulls, which is exactly the set that
      // encodedSize counts.
      if (value.order_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id);
      if (value.vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.vuid);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick);
      if (value.avatar != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar);
      if (value.score != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.score);
      if (value.gift_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.gift_id);
      if (value.gift_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.gift_title);
      if (value.gift_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.gift_count);
      if (value.gift_gif != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.gift_gif);
      if (value.gift_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.gift_url);
      if (value.is_luxury != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.is_luxury);
      if (value.buy_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.buy_time);
      if (value.recipient_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.recipient_type);
      if (value.recipient_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.recipient_id);
      if (value.recipient_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.recipient_name);
      if (value.recipient_subname != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.recipient_subname);
      if (value.recipient_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.recipient_head);
      if (value.recipient_colorful_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.recipient_colorful_url);
      if (value.origin_price != null) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.origin_price);
      if (value.actual_price != null) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.actual_price);
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.group_id);
      // The enum goes through its own adapter, which writes it as a varint of its number.
      if (value.group_type != null) GroupType.ADAPTER.encodeWithTag(writer, 22, value.group_type);
      // Unknown fields go last as stored bytes, so tags this class does not know survive a decode
      // and re-encode, though they move after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushMessage decode(ProtoReader reader) throws IOException {
      // A fresh builder is used per call, so fields missing from the input stay null.
      Builder builder = new Builder();
      // The token from beginMessage marks this message's bounds and must be handed to endMessage
      // after the loop. nextTag returns -1 at the end of this message, not at the end of the whole
      // stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each known tag is read with the adapter that matches its declared type and passed to
          // its setter; a repeated tag overwrites the earlier value.
          case 1: builder.order_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.vuid(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.avatar(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.score(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.gift_id(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.gift_title(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.gift_count(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.gift_gif(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.gift_url(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.is_luxury(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.buy_time(ProtoAdapter.INT64.decode(reader)); break;
          case 13: builder.recipient_type(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.recipient_id(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.recipient_name(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.recipient_subname(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.recipient_head(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.recipient_colorful_url(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.origin_price(ProtoAdapter.INT64.decode(reader)); break;
          case 20: builder.actual_price(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.group_id(ProtoAdapter.STRING.decode(reader)); break;
          case 22: {
            try {
              // The enum adapter throws EnumConstantNotFoundException for a number GroupType does
              // not define, rather than returning null.
              builder.group_type(GroupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // That undefined number is kept as a VARINT unknown field instead of failing the
              // decode, so it is written back unchanged on re-encode. group_type itself keeps its
              // earlier value, which is null if it was never set.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // For an unrecognised tag, its wire type selects the raw adapter. The value is read so
            // the reader stays aligned with the next tag, then stored for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage before the builder turns the collected values
      // into the message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PushMessage redact(PushMessage value) {
      // Copies every known field as it is, since none is marked for redaction here, and drops only
      // the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
