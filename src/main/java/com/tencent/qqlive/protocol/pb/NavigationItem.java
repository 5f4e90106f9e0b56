/*
 * Defines an immutable protobuf message for a navigation entry on the Wire runtime. It holds six
 * optional fields plus a string-to-string map, and comes with a Builder for constructing and
 * copying it and ProtoAdapter_NavigationItem for the wire format. Decoding fills a Builder tag by
 * tag and then calls build(), which runs the full constructor; newBuilder() goes the other way, so
 * a message is never changed in place. encode and encodedSize walk the same fields under the same
 * null checks and must stay in step, because Wire writes a length-delimited message's encodedSize
 * as its byte-length prefix. Tags not recognised on decode are kept in unknownFields and written
 * back out last.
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

public final class NavigationItem extends Message<NavigationItem, NavigationItem.Builder> {
  /**
   * Shared codec for every NavigationItem; the constructor hands it to Message so each instance
   * serializes through it.
   */
  public static final ProtoAdapter<NavigationItem> ADAPTER = new ProtoAdapter_NavigationItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTION_DATA_KEY = "";

  public static final Boolean DEFAULT_SELECTED_TAB = false;

  public static final NavigationItemType DEFAULT_ITEM_TYPE = NavigationItemType.NAVIGATION_ITEM_TYPE_UNSPECIFIED;

  public static final String DEFAULT_TAB_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
  )
  public final Title title;

  /**
   * 是否选中
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean selected_tab;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_data_key;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.NavigationItemType#ADAPTER"
  )
  public final NavigationItemType item_type;

  /**
   * Map field with tag 5, where each entry is encoded as its own tag-5 record. Unlike the other
   * fields, later code uses this map without null checks.
   */
  @WireField(
      tag = 5,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> data_params;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * 导航项id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_id;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public NavigationItem(Title title, Boolean selected_tab, String action_data_key,
      NavigationItemType item_type, Map<String, String> data_params, ExtraData extra_data,
      String tab_id) {
    this(title, selected_tab, action_data_key, item_type, data_params, extra_data, tab_id, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(). data_params goes through Internal.immutableCopyOf, and
   * equals, hashCode, toString and the adapter then dereference the stored map directly.
   */
  public NavigationItem(Title title, Boolean selected_tab, String action_data_key,
      NavigationItemType item_type, Map<String, String> data_params, ExtraData extra_data,
      String tab_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.selected_tab = selected_tab;
    this.action_data_key = action_data_key;
    this.item_type = item_type;
    this.data_params = Internal.immutableCopyOf("data_params", data_params);
    this.extra_data = extra_data;
    this.tab_id = tab_id;
  }

  /**
   * Returns a Builder preloaded with this message's values and unknown fields, so a caller can
   * change one field and build a new message. The map is passed through Internal.copyOf instead of
   * handing over the data_params reference.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.selected_tab = selected_tab;
    builder.action_data_key = action_data_key;
    builder.item_type = item_type;
    builder.data_params = Internal.copyOf("data_params", data_params);
    builder.extra_data = extra_data;
    builder.tab_id = tab_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NavigationItem)) return false;
    NavigationItem o = (NavigationItem) other;
    // Unknown fields take part in equality. A decoded message that carries an extra unrecognised
    // tag is therefore not equal to one built locally with the same known values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(selected_tab, o.selected_tab)
        && Internal.equals(action_data_key, o.action_data_key)
        && Internal.equals(item_type, o.item_type)
        && data_params.equals(o.data_params)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(tab_id, o.tab_id);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache held in Message, where 0 means not yet computed. A message whose real
    // hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds in the next field as result * 37 + fieldHash, with null counting as 0. For
      // example, an unknown-fields hash of 0 and a title hash of 5 give 0 * 37 + 5 = 5 before
      // selected_tab is added.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (selected_tab != null ? selected_tab.hashCode() : 0);
      result = result * 37 + (action_data_key != null ? action_data_key.hashCode() : 0);
      result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
      result = result * 37 + data_params.hashCode();
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (tab_id != null ? tab_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", ", then the first two characters are
    // replaced by "NavigationItem{". With only selected_tab=true this gives
    // "NavigationItem{selected_tab=true}". With nothing set, the buffer is empty and replace
    // yields "NavigationItem{}". Unknown fields are not printed.
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (selected_tab != null) builder.append(", selected_tab=").append(selected_tab);
    if (action_data_key != null) builder.append(", action_data_key=").append(action_data_key);
    if (item_type != null) builder.append(", item_type=").append(item_type);
    if (!data_params.isEmpty()) builder.append(", data_params=").append(data_params);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (tab_id != null) builder.append(", tab_id=").append(tab_id);
    return builder.replace(0, 2, "NavigationItem{").append('}').toString();
  }

  /**
   * Mutable holder with public fields; setters return this so calls can be chained. decode fills
   * it through the setters and the map field, and build() freezes it into a NavigationItem.
   */
  public static final class Builder extends Message.Builder<NavigationItem, Builder> {
    public Title title;

    public Boolean selected_tab;

    public String action_data_key;

    public NavigationItemType item_type;

    public Map<String, String> data_params;

    public ExtraData extra_data;

    public String tab_id;

    public Builder() {
      // Starts with an empty mutable map so that decode can putAll into builder.data_params
      // without a null check.
      data_params = Internal.newMutableMap();
    }

    public Builder title(Title title) {
      this.title = title;
      return this;
    }

    /**
     * 是否选中
     */
    public Builder selected_tab(Boolean selected_tab) {
      this.selected_tab = selected_tab;
      return this;
    }

    public Builder action_data_key(String action_data_key) {
      this.action_data_key = action_data_key;
      return this;
    }

    public Builder item_type(NavigationItemType item_type) {
      this.item_type = item_type;
      return this;
    }

    public Builder data_params(Map<String, String> data_params) {
      // Checks the entries with Internal.checkElementsNotNull, then keeps the caller's map
      // reference itself; build() later passes it through the constructor's
      // Internal.immutableCopyOf.
      Internal.checkElementsNotNull(data_params);
      this.data_params = data_params;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    /**
     * 导航项id
     */
    public Builder tab_id(String tab_id) {
      this.tab_id = tab_id;
      return this;
    }

    @Override
    public NavigationItem build() {
      // buildUnknownFields() supplies whatever addUnknownField collected, including enum numbers
      // that decode could not map.
      return new NavigationItem(title, selected_tab, action_data_key, item_type, data_params, extra_data, tab_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NavigationItem extends ProtoAdapter<NavigationItem> {
    /**
     * Map codec for tag 5 with string keys and string values, created once per adapter and shared
     * by encodedSize, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> data_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_NavigationItem() {
      // LENGTH_DELIMITED because an embedded NavigationItem is written as a byte-length prefix
      // followed by its fields.
      super(FieldEncoding.LENGTH_DELIMITED, NavigationItem.class);
    }

    @Override
    public int encodedSize(NavigationItem value) {
      // Must match encode exactly: a null field adds 0 bytes, just as encode skips it, and unknown
      // fields add their raw byte count. A mismatch would corrupt the length prefix of any
      // enclosing message.
      return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + (value.selected_tab != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.selected_tab) : 0)
          + (value.action_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_data_key) : 0)
          + (value.item_type != null ? NavigationItemType.ADAPTER.encodedSizeWithTag(4, value.item_type) : 0)
          + data_params.encodedSizeWithTag(5, value.data_params)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + (value.tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.tab_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NavigationItem value) throws IOException {
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
      if (value.selected_tab != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.selected_tab);
      if (value.action_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_data_key);
      if (value.item_type != null) NavigationItemType.ADAPTER.encodeWithTag(writer, 4, value.item_type);
      // Called without a null check; the map adapter emits one tag-5 record per entry, so an empty
      // map writes nothing.
      data_params.encodeWithTag(writer, 5, value.data_params);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      if (value.tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tab_id);
      // Unknown fields go last, as the bytes captured at decode time, so tags this class does not
      // list are passed through.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NavigationItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must bracket the loop with the same token, and nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Scalar and message fields are simply overwritten, so if a tag repeats in the input,
          // the last occurrence wins; title and extra_data are not merged.
          case 1: builder.title(Title.ADAPTER.decode(reader)); break;
          case 2: builder.selected_tab(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.action_data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            // A number that NavigationItemType cannot map throws EnumConstantNotFoundException.
            // The raw number is stored as a VARINT unknown field under tag 4, so item_type stays
            // null but re-encoding still emits the original value.
            try {
              builder.item_type(NavigationItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each map entry arrives as its own tag-5 record, so entries accumulate through putAll;
          // a repeated key keeps the later value.
          case 5: builder.data_params.putAll(data_params.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 7: builder.tab_id(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept as an
          // unknown field instead of being dropped.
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

    @Override
    public NavigationItem redact(NavigationItem value) {
      // Returns a copy with unknown fields removed and the nested title and extra_data redacted by
      // their own adapters. The scalar fields and data_params are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
