/*
 * Holds one immutable protobuf message of four optional strings, two nested messages and two
 * string-to-string maps, with the Wire builder and adapter that create, serialize and parse it.
 * Parsing goes through ProtoAdapter_VIPPoint.decode, which fills a Builder tag by tag and then
 * calls build. build hands every field plus the collected unknown bytes to the full constructor.
 * Messages are never edited in place: newBuilder copies the state out, callers change the builder,
 * and build makes a new instance. Encoding and size calculation skip the same null fields in tag
 * order and then append the unknown bytes, so a parsed message re-encodes without losing fields
 * this class does not model.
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
import java.util.Map;

import okio.ByteString;

public final class VIPPoint extends Message<VIPPoint, VIPPoint.Builder> {
  /**
   * One shared adapter; the constructors pass it to Message so that each instance serializes
   * itself through it.
   */
  public static final ProtoAdapter<VIPPoint> ADAPTER = new ProtoAdapter_VIPPoint();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_CUR_PRICE = "";

  public static final String DEFAULT_ORIGINAL_PRICE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cur_price;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String original_price;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
  )
  public final GradientButton buy_btn;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * Tag 7 is a protobuf map, and on the wire each entry is its own tag-7 record, which is why
   * decode merges entries one at a time.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dic;

  @WireField(
      tag = 8,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> btn_report_dic;

  public VIPPoint(String image_url, String title, String cur_price, String original_price,
      GradientButton buy_btn, Operation operation, Map<String, String> report_dic,
      Map<String, String> btn_report_dic) {
    // For messages built in code with no unrecognised data; it delegates with an empty ByteString
    // as the unknown fields.
    this(image_url, title, cur_price, original_price, buy_btn, operation, report_dic, btn_report_dic, ByteString.EMPTY);
  }

  public VIPPoint(String image_url, String title, String cur_price, String original_price,
      GradientButton buy_btn, Operation operation, Map<String, String> report_dic,
      Map<String, String> btn_report_dic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.title = title;
    this.cur_price = cur_price;
    this.original_price = original_price;
    this.buy_btn = buy_btn;
    this.operation = operation;
    // Maps are stored as immutable copies, so later changes to the caller's or a builder's map do
    // not reach this message. equals, hashCode and toString then use the maps without null checks.
    this.report_dic = Internal.immutableCopyOf("report_dic", report_dic);
    this.btn_report_dic = Internal.immutableCopyOf("btn_report_dic", btn_report_dic);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = image_url;
    builder.title = title;
    builder.cur_price = cur_price;
    builder.original_price = original_price;
    builder.buy_btn = buy_btn;
    builder.operation = operation;
    // The builder gets mutable copies of the maps, so editing them through the builder leaves this
    // message unchanged; the other fields are copied as references.
    builder.report_dic = Internal.copyOf("report_dic", report_dic);
    builder.btn_report_dic = Internal.copyOf("btn_report_dic", btn_report_dic);
    // Unknown fields are carried over so that a rebuilt message still re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPPoint)) return false;
    VIPPoint o = (VIPPoint) other;
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(title, o.title)
        && Internal.equals(cur_price, o.cur_price)
        && Internal.equals(original_price, o.original_price)
        && Internal.equals(buy_btn, o.buy_btn)
        && Internal.equals(operation, o.operation)
        && report_dic.equals(o.report_dic)
        && btn_report_dic.equals(o.btn_report_dic);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a hash
    // that works out to exactly 0 is recomputed on every call. Fields fold in declaration order
    // with multiplier 37, and a null counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (cur_price != null ? cur_price.hashCode() : 0);
      result = result * 37 + (original_price != null ? original_price.hashCode() : 0);
      result = result * 37 + (buy_btn != null ? buy_btn.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + report_dic.hashCode();
      result = result * 37 + btn_report_dic.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the first two characters are then
    // replaced by the type name. For example, only title "A" gives ", title=A", which becomes
    // VIPPoint{title=A}. With nothing set the buffer is empty, replace clamps its end to the
    // length, and the result is VIPPoint{}.
    StringBuilder builder = new StringBuilder();
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (title != null) builder.append(", title=").append(title);
    if (cur_price != null) builder.append(", cur_price=").append(cur_price);
    if (original_price != null) builder.append(", original_price=").append(original_price);
    if (buy_btn != null) builder.append(", buy_btn=").append(buy_btn);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!report_dic.isEmpty()) builder.append(", report_dic=").append(report_dic);
    if (!btn_report_dic.isEmpty()) builder.append(", btn_report_dic=").append(btn_report_dic);
    return builder.replace(0, 2, "VIPPoint{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VIPPoint, Builder> {
    /**
     * The fields are public and are set directly by newBuilder and redact; the setters below do
     * the same but return the builder for chaining.
     */
    public String image_url;

    public String title;

    public String cur_price;

    public String original_price;

    public GradientButton buy_btn;

    public Operation operation;

    public Map<String, String> report_dic;

    public Map<String, String> btn_report_dic;

    public Builder() {
      // Maps start empty rather than null so that decode can putAll into them and build always
      // receives a map.
      report_dic = Internal.newMutableMap();
      btn_report_dic = Internal.newMutableMap();
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder cur_price(String cur_price) {
      this.cur_price = cur_price;
      return this;
    }

    public Builder original_price(String original_price) {
      this.original_price = original_price;
      return this;
    }

    public Builder buy_btn(GradientButton buy_btn) {
      this.buy_btn = buy_btn;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder report_dic(Map<String, String> report_dic) {
      // Rejects null keys or values up front. The map itself is stored by reference and only
      // copied when build runs, so changes made to it before build are picked up.
      Internal.checkElementsNotNull(report_dic);
      this.report_dic = report_dic;
      return this;
    }

    public Builder btn_report_dic(Map<String, String> btn_report_dic) {
      Internal.checkElementsNotNull(btn_report_dic);
      this.btn_report_dic = btn_report_dic;
      return this;
    }

    @Override
    public VIPPoint build() {
      // Passes the unknown fields added during decode, or carried over by newBuilder, to the
      // constructor, which also makes the immutable map copies.
      return new VIPPoint(image_url, title, cur_price, original_price, buy_btn, operation, report_dic, btn_report_dic, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VIPPoint extends ProtoAdapter<VIPPoint> {
    private final ProtoAdapter<Map<String, String>> report_dic = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> btn_report_dic = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_VIPPoint() {
      // LENGTH_DELIMITED because a nested message is written as a length-prefixed block inside its
      // parent.
      super(FieldEncoding.LENGTH_DELIMITED, VIPPoint.class);
    }

    @Override
    public int encodedSize(VIPPoint value) {
      // Must total exactly what encode writes. It skips the same null fields, adds each map's
      // encoded entries under its tag, and counts the unknown bytes at their raw size, since
      // encode writes them unchanged.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.cur_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cur_price) : 0)
          + (value.original_price != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.original_price) : 0)
          + (value.buy_btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(5, value.buy_btn) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(6, value.operation) : 0)
          + this.report_dic.encodedSizeWithTag(7, value.report_dic)
          + this.btn_report_dic.encodedSizeWithTag(8, value.btn_report_dic)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPPoint value) throws IOException {
      // Known fields go out in tag order 1 to 8, with the unknown bytes last. A null string or
      // nested message writes nothing, so it decodes back as null.
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.cur_price != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cur_price);
      if (value.original_price != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.original_price);
      if (value.buy_btn != null) GradientButton.ADAPTER.encodeWithTag(writer, 5, value.buy_btn);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 6, value.operation);
      this.report_dic.encodeWithTag(writer, 7, value.report_dic);
      this.btn_report_dic.encodeWithTag(writer, 8, value.btn_report_dic);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPPoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that marks this message's bounds. nextTag yields -1 at the
      // end of those bounds, and endMessage must get the same token to close them.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag that appears more than once keeps its last value, since each setter
          // overwrites the previous one.
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cur_price(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.original_price(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.buy_btn(GradientButton.ADAPTER.decode(reader)); break;
          case 6: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Each tag-7 record decodes to a one-entry map that is merged in; a key repeated on the
          // wire ends up with its last value.
          case 7: builder.report_dic.putAll(this.report_dic.decode(reader)); break;
          case 8: builder.btn_report_dic.putAll(this.btn_report_dic.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // that encode can write them back.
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
    public VIPPoint redact(VIPPoint value) {
      // Works on a builder copy so the input stays unchanged. Only the two nested messages pass
      // through their own adapters' redact; the strings and maps carry over as they are, and
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.buy_btn != null) builder.buy_btn = GradientButton.ADAPTER.redact(builder.buy_btn);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
