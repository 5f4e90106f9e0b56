/*
 * Holds one product record as an immutable protobuf message with 22 numbered fields: scalar
 * strings and numbers, two repeated string lists, and three nested messages.
 * ProtoAdapter_GoodsInfo turns instances into wire bytes and back. Decoding fills a Builder tag by
 * tag and then calls build, which runs the full constructor. newBuilder copies an instance back
 * into a Builder for edits. Bytes for tags this class does not know are kept as unknown fields, so
 * re-encoding passes them on unchanged.
 */
package com.tencent.trpcprotocol.wesee_eb.common.eb_common;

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

public final class GoodsInfo extends Message<GoodsInfo, GoodsInfo.Builder> {
  /**
   * Single shared adapter that handles encoding, decoding, sizing and redaction; the constructor
   * passes it to Message so the base class can serialize the instance.
   */
  public static final ProtoAdapter<GoodsInfo> ADAPTER = new ProtoAdapter_GoodsInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the scalar fields. An absent field decodes to null rather than to these values,
   * so readers that want the default must substitute it themselves.
   */
  public static final String DEFAULT_GOODS_ID = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SHORT_TITLE = "";

  public static final String DEFAULT_TOP_BAR_TITLE = "";

  public static final String DEFAULT_TYPE = "";

  public static final Integer DEFAULT_PRICE = 0;

  public static final Integer DEFAULT_ORI_PRICE = 0;

  public static final Integer DEFAULT_STATE = 0;

  public static final Integer DEFAULT_UPDATE_TIME = 0;

  public static final String DEFAULT_EXPOSURE_URL = "";

  public static final String DEFAULT_CLICK_URL = "";

  public static final String DEFAULT_INVENTORY = "";

  public static final String DEFAULT_SALES = "";

  public static final String DEFAULT_H5_URL = "";

  public static final Boolean DEFAULT_HAS_COUPON = false;

  public static final Long DEFAULT_COUPON_PRICE = 0L;

  public static final String DEFAULT_SAAS_TYPE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String goods_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String short_title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String top_bar_title;

  /**
   * Repeated field: each element is written as its own tag-5 entry. The list itself is never null
   * after construction, because Internal.immutableCopyOf rejects a null list.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> tags;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> pics;

  /**
   * INT32 uses a plain varint, so a negative price takes ten bytes on the wire. For example, -1
   * costs eleven bytes in total with its tag.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer price;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ori_price;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer state;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer update_time;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exposure_url;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String click_url;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inventory;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sales;

  @WireField(
      tag = 16,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.QQAppInfo#ADAPTER"
  )
  public final QQAppInfo qq_app_info;

  @WireField(
      tag = 17,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.WxAppInfo#ADAPTER"
  )
  public final WxAppInfo wx_app_info;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String h5_url;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_coupon;

  /**
   * INT64 varint; values up to 127 fit in one byte after the one-byte tag for field 20.
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long coupon_price;

  @WireField(
      tag = 21,
      adapter = "com.tencent.trpcprotocol.wesee_eb.common.eb_common.SaasCouponInfo#ADAPTER"
  )
  public final SaasCouponInfo saas_coupon_info;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String saas_type;

  /**
   * Convenience constructor for messages that are built with no unknown fields; it passes
   * ByteString.EMPTY on.
   */
  public GoodsInfo(String goods_id, String title, String short_title, String top_bar_title,
      List<String> tags, String type, List<String> pics, Integer price, Integer ori_price,
      Integer state, Integer update_time, String exposure_url, String click_url, String inventory,
      String sales, QQAppInfo qq_app_info, WxAppInfo wx_app_info, String h5_url,
      Boolean has_coupon, Long coupon_price, SaasCouponInfo saas_coupon_info, String saas_type) {
    this(goods_id, title, short_title, top_bar_title, tags, type, pics, price, ori_price, state, update_time, exposure_url, click_url, inventory, sales, qq_app_info, wx_app_info, h5_url, has_coupon, coupon_price, saas_coupon_info, saas_type, ByteString.EMPTY);
  }

  public GoodsInfo(String goods_id, String title, String short_title, String top_bar_title,
      List<String> tags, String type, List<String> pics, Integer price, Integer ori_price,
      Integer state, Integer update_time, String exposure_url, String click_url, String inventory,
      String sales, QQAppInfo qq_app_info, WxAppInfo wx_app_info, String h5_url,
      Boolean has_coupon, Long coupon_price, SaasCouponInfo saas_coupon_info, String saas_type,
      ByteString unknownFields) {
    // Message keeps the adapter and the unknown-field bytes; encode and equals read them back
    // through unknownFields().
    super(ADAPTER, unknownFields);
    this.goods_id = goods_id;
    this.title = title;
    this.short_title = short_title;
    this.top_bar_title = top_bar_title;
    // The list is copied into an unmodifiable list, so later changes to the caller's or the
    // Builder's list cannot alter this message.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.type = type;
    this.pics = Internal.immutableCopyOf("pics", pics);
    this.price = price;
    this.ori_price = ori_price;
    this.state = state;
    this.update_time = update_time;
    this.exposure_url = exposure_url;
    this.click_url = click_url;
    this.inventory = inventory;
    this.sales = sales;
    this.qq_app_info = qq_app_info;
    this.wx_app_info = wx_app_info;
    this.h5_url = h5_url;
    this.has_coupon = has_coupon;
    this.coupon_price = coupon_price;
    this.saas_coupon_info = saas_coupon_info;
    this.saas_type = saas_type;
  }

  /**
   * Makes a Builder that starts from this message's values. Nested messages are shared, since they
   * are immutable.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.goods_id = goods_id;
    builder.title = title;
    builder.short_title = short_title;
    builder.top_bar_title = top_bar_title;
    // Makes a mutable copy so that edits through the Builder leave this message's unmodifiable
    // list alone.
    builder.tags = Internal.copyOf("tags", tags);
    builder.type = type;
    builder.pics = Internal.copyOf("pics", pics);
    builder.price = price;
    builder.ori_price = ori_price;
    builder.state = state;
    builder.update_time = update_time;
    builder.exposure_url = exposure_url;
    builder.click_url = click_url;
    builder.inventory = inventory;
    builder.sales = sales;
    builder.qq_app_info = qq_app_info;
    builder.wx_app_info = wx_app_info;
    builder.h5_url = h5_url;
    builder.has_coupon = has_coupon;
    builder.coupon_price = coupon_price;
    builder.saas_coupon_info = saas_coupon_info;
    builder.saas_type = saas_type;
    // Unknown fields carry over, so a decode, edit, encode round trip keeps data from tags this
    // class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when all 22 fields and the raw unknown-field bytes match.
   * Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GoodsInfo)) return false;
    GoodsInfo o = (GoodsInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(goods_id, o.goods_id)
        && Internal.equals(title, o.title)
        && Internal.equals(short_title, o.short_title)
        && Internal.equals(top_bar_title, o.top_bar_title)
        && tags.equals(o.tags)
        && Internal.equals(type, o.type)
        && pics.equals(o.pics)
        && Internal.equals(price, o.price)
        && Internal.equals(ori_price, o.ori_price)
        && Internal.equals(state, o.state)
        && Internal.equals(update_time, o.update_time)
        && Internal.equals(exposure_url, o.exposure_url)
        && Internal.equals(click_url, o.click_url)
        && Internal.equals(inventory, o.inventory)
        && Internal.equals(sales, o.sales)
        && Internal.equals(qq_app_info, o.qq_app_info)
        && Internal.equals(wx_app_info, o.wx_app_info)
        && Internal.equals(h5_url, o.h5_url)
        && Internal.equals(has_coupon, o.has_coupon)
        && Internal.equals(coupon_price, o.coupon_price)
        && Internal.equals(saas_coupon_info, o.saas_coupon_info)
        && Internal.equals(saas_type, o.saas_type);
  }

  /**
   * The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
   * whose hash really comes out as 0 is recomputed on every call, which is correct but not cached.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, if the running value is 2 and goods_id is "a" (hash 97), the result is 2*37+97 =
      // 171.
      result = result * 37 + (goods_id != null ? goods_id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (short_title != null ? short_title.hashCode() : 0);
      result = result * 37 + (top_bar_title != null ? top_bar_title.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + pics.hashCode();
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (ori_price != null ? ori_price.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
      result = result * 37 + (exposure_url != null ? exposure_url.hashCode() : 0);
      result = result * 37 + (click_url != null ? click_url.hashCode() : 0);
      result = result * 37 + (inventory != null ? inventory.hashCode() : 0);
      result = result * 37 + (sales != null ? sales.hashCode() : 0);
      result = result * 37 + (qq_app_info != null ? qq_app_info.hashCode() : 0);
      result = result * 37 + (wx_app_info != null ? wx_app_info.hashCode() : 0);
      result = result * 37 + (h5_url != null ? h5_url.hashCode() : 0);
      result = result * 37 + (has_coupon != null ? has_coupon.hashCode() : 0);
      result = result * 37 + (coupon_price != null ? coupon_price.hashCode() : 0);
      result = result * 37 + (saas_coupon_info != null ? saas_coupon_info.hashCode() : 0);
      result = result * 37 + (saas_type != null ? saas_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ". Null scalars and empty lists are left out.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (goods_id != null) builder.append(", goods_id=").append(goods_id);
    if (title != null) builder.append(", title=").append(title);
    if (short_title != null) builder.append(", short_title=").append(short_title);
    if (top_bar_title != null) builder.append(", top_bar_title=").append(top_bar_title);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (type != null) builder.append(", type=").append(type);
    if (!pics.isEmpty()) builder.append(", pics=").append(pics);
    if (price != null) builder.append(", price=").append(price);
    if (ori_price != null) builder.append(", ori_price=").append(ori_price);
    if (state != null) builder.append(", state=").append(state);
    if (update_time != null) builder.append(", update_time=").append(update_time);
    if (exposure_url != null) builder.append(", exposure_url=").append(exposure_url);
    if (click_url != null) builder.append(", click_url=").append(click_url);
    if (inventory != null) builder.append(", inventory=").append(inventory);
    if (sales != null) builder.append(", sales=").append(sales);
    if (qq_app_info != null) builder.append(", qq_app_info=").append(qq_app_info);
    if (wx_app_info != null) builder.append(", wx_app_info=").append(wx_app_info);
    if (h5_url != null) builder.append(", h5_url=").append(h5_url);
    if (has_coupon != null) builder.append(", has_coupon=").append(has_coupon);
    if (coupon_price != null) builder.append(", coupon_price=").append(coupon_price);
    if (saas_coupon_info != null) builder.append(", saas_coupon_info=").append(saas_coupon_info);
    if (saas_type != null) builder.append(", saas_type=").append(saas_type);
    // Replaces the first two characters, the leading ", ", with the type name. For example, ",
    // goods_id=g1" becomes "GoodsInfo{goods_id=g1}". If nothing was appended, replace on the empty
    // builder gives "GoodsInfo{}".
    return builder.replace(0, 2, "GoodsInfo{").append('}').toString();
  }

  /**
   * LENGTH_DELIMITED tells Wire that, when nested in another message, this message is written as a
   * length prefix followed by its bytes.
   */
  public static final class ProtoAdapter_GoodsInfo extends ProtoAdapter<GoodsInfo> {
    public ProtoAdapter_GoodsInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GoodsInfo.class);
    }

    /**
     * Must agree byte for byte with encode, because writers use it for the length prefix of nested
     * messages. Each present field adds tag size plus value size. For example, goods_id "abc" adds
     * 1 tag byte, 1 length byte and 3 data bytes, which is 5 in all. Unknown fields add their raw
     * length.
     */
    @Override
    public int encodedSize(GoodsInfo value) {
      return (value.goods_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.goods_id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.short_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.short_title) : 0)
          + (value.top_bar_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.top_bar_title) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.tags)
          + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.pics)
          + (value.price != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.price) : 0)
          + (value.ori_price != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.ori_price) : 0)
          + (value.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.state) : 0)
          + (value.update_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.update_time) : 0)
          + (value.exposure_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.exposure_url) : 0)
          + (value.click_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.click_url) : 0)
          + (value.inventory != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.inventory) : 0)
          + (value.sales != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.sales) : 0)
          + (value.qq_app_info != null ? QQAppInfo.ADAPTER.encodedSizeWithTag(16, value.qq_app_info) : 0)
          + (value.wx_app_info != null ? WxAppInfo.ADAPTER.encodedSizeWithTag(17, value.wx_app_info) : 0)
          + (value.h5_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.h5_url) : 0)
          + (value.has_coupon != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.has_coupon) : 0)
          + (value.coupon_price != null ? ProtoAdapter.INT64.encodedSizeWithTag(20, value.coupon_price) : 0)
          + (value.saas_coupon_info != null ? SaasCouponInfo.ADAPTER.encodedSizeWithTag(21, value.saas_coupon_info) : 0)
          + (value.saas_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.saas_type) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the fields in tag order and skips nulls, so a null field and an absent field produce
     * the same bytes.
     */
    @Override
    public void encode(ProtoWriter writer, GoodsInfo value) throws IOException {
      if (value.goods_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.goods_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.short_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.short_title);
      if (value.top_bar_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.top_bar_title);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.tags);
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.pics);
      if (value.price != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.price);
      if (value.ori_price != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.ori_price);
      if (value.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.state);
      if (value.update_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.update_time);
      if (value.exposure_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.exposure_url);
      if (value.click_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.click_url);
      if (value.inventory != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.inventory);
      if (value.sales != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.sales);
      if (value.qq_app_info != null) QQAppInfo.ADAPTER.encodeWithTag(writer, 16, value.qq_app_info);
      if (value.wx_app_info != null) WxAppInfo.ADAPTER.encodeWithTag(writer, 17, value.wx_app_info);
      if (value.h5_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.h5_url);
      if (value.has_coupon != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.has_coupon);
      if (value.coupon_price != null) ProtoAdapter.INT64.encodeWithTag(writer, 20, value.coupon_price);
      if (value.saas_coupon_info != null) SaasCouponInfo.ADAPTER.encodeWithTag(writer, 21, value.saas_coupon_info);
      if (value.saas_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 22, value.saas_type);
      // Unknown-field bytes go out last, exactly as they were kept at decode time.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message's bytes. beginMessage and
     * endMessage must bracket the loop with the same token so nested reads stay within bounds.
     */
    @Override
    public GoodsInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A singular field seen more than once keeps its last value, since each case simply
          // calls the setter again.
          case 1: builder.goods_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.short_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.top_bar_title(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated entries are appended to the list the Builder made in its constructor, in wire
          // order.
          case 5: builder.tags.add(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.pics.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.price(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.ori_price(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.update_time(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.exposure_url(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.click_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.inventory(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.sales(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.qq_app_info(QQAppInfo.ADAPTER.decode(reader)); break;
          case 17: builder.wx_app_info(WxAppInfo.ADAPTER.decode(reader)); break;
          case 18: builder.h5_url(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.has_coupon(ProtoAdapter.BOOL.decode(reader)); break;
          case 20: builder.coupon_price(ProtoAdapter.INT64.decode(reader)); break;
          case 21: builder.saas_coupon_info(SaasCouponInfo.ADAPTER.decode(reader)); break;
          case 22: builder.saas_type(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored as an unknown
          // field, so the bytes are not lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build copies the lists into unmodifiable ones, and the Builder is dropped after this.
      return builder.build();
    }

    /**
     * Works on a copy through newBuilder. The three nested messages are redacted by their own
     * adapters, and unknown fields are dropped because their content cannot be inspected. The
     * fields of this class are kept as they are.
     */
    @Override
    public GoodsInfo redact(GoodsInfo value) {
      Builder builder = value.newBuilder();
      if (builder.qq_app_info != null) builder.qq_app_info = QQAppInfo.ADAPTER.redact(builder.qq_app_info);
      if (builder.wx_app_info != null) builder.wx_app_info = WxAppInfo.ADAPTER.redact(builder.wx_app_info);
      if (builder.saas_coupon_info != null) builder.saas_coupon_info = SaasCouponInfo.ADAPTER.redact(builder.saas_coupon_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector with public fields. Decode writes the lists directly, while callers use the
   * chained setters, each of which returns this.
   */
  public static final class Builder extends Message.Builder<GoodsInfo, Builder> {
    public String goods_id;

    public String title;

    public String short_title;

    public String top_bar_title;

    public List<String> tags;

    public String type;

    public List<String> pics;

    public Integer price;

    public Integer ori_price;

    public Integer state;

    public Integer update_time;

    public String exposure_url;

    public String click_url;

    public String inventory;

    public String sales;

    public QQAppInfo qq_app_info;

    public WxAppInfo wx_app_info;

    public String h5_url;

    public Boolean has_coupon;

    public Long coupon_price;

    public SaasCouponInfo saas_coupon_info;

    public String saas_type;

    /**
     * The lists start empty and mutable so that decode can add to them at once. This also means
     * build never sees null lists unless a caller assigns null.
     */
    public Builder() {
      tags = Internal.newMutableList();
      pics = Internal.newMutableList();
    }

    public Builder goods_id(String goods_id) {
      this.goods_id = goods_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder short_title(String short_title) {
      this.short_title = short_title;
      return this;
    }

    public Builder top_bar_title(String top_bar_title) {
      this.top_bar_title = top_bar_title;
      return this;
    }

    /**
     * Internal.checkElementsNotNull throws if any element is null. The list is stored by
     * reference, so later changes to it show up in this Builder until build copies it.
     */
    public Builder tags(List<String> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    /**
     * Same element check as tags. The given list replaces the Builder's own list rather than being
     * merged into it.
     */
    public Builder pics(List<String> pics) {
      Internal.checkElementsNotNull(pics);
      this.pics = pics;
      return this;
    }

    public Builder price(Integer price) {
      this.price = price;
      return this;
    }

    public Builder ori_price(Integer ori_price) {
      this.ori_price = ori_price;
      return this;
    }

    public Builder state(Integer state) {
      this.state = state;
      return this;
    }

    public Builder update_time(Integer update_time) {
      this.update_time = update_time;
      return this;
    }

    public Builder exposure_url(String exposure_url) {
      this.exposure_url = exposure_url;
      return this;
    }

    public Builder click_url(String click_url) {
      this.click_url = click_url;
      return this;
    }

    public Builder inventory(String inventory) {
      this.inventory = inventory;
      return this;
    }

    public Builder sales(String sales) {
      this.sales = sales;
      return this;
    }

    /**
     * The nested message is stored as given; redact and encode later hand it to QQAppInfo.ADAPTER.
     */
    public Builder qq_app_info(QQAppInfo qq_app_info) {
      this.qq_app_info = qq_app_info;
      return this;
    }

    public Builder wx_app_info(WxAppInfo wx_app_info) {
      this.wx_app_info = wx_app_info;
      return this;
    }

    public Builder h5_url(String h5_url) {
      this.h5_url = h5_url;
      return this;
    }

    public Builder has_coupon(Boolean has_coupon) {
      this.has_coupon = has_coupon;
      return this;
    }

    public Builder coupon_price(Long coupon_price) {
      this.coupon_price = coupon_price;
      return this;
    }

    public Builder saas_coupon_info(SaasCouponInfo saas_coupon_info) {
      this.saas_coupon_info = saas_coupon_info;
      return this;
    }

    public Builder saas_type(String saas_type) {
      this.saas_type = saas_type;
      return this;
    }

    /**
     * There are no required fields, so build succeeds with any mix of nulls.
     * super.buildUnknownFields supplies the unknown bytes collected through addUnknownField or
     * addUnknownFields.
     */
    @Override
    public GoodsInfo build() {
      return new GoodsInfo(goods_id, title, short_title, top_bar_title, tags, type, pics, price, ori_price, state, update_time, exposure_url, click_url, inventory, sales, qq_app_info, wx_app_info, h5_url, has_coupon, coupon_price, saas_coupon_info, saas_type, super.buildUnknownFields());
    }
  }
}
