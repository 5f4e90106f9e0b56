/*
 * Holds an immutable protobuf message with four strings, a nested user-limit message and an int32
 * interval. The nested Builder collects fields and build() hands them, with any unknown bytes, to
 * the full constructor, while newBuilder() copies an instance back into a fresh Builder. The
 * nested adapter encodes non-null fields in tag order 1 to 6 followed by unknown bytes, decodes
 * tags into a Builder, and redacts by recursing into user_limit and dropping unknown fields.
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

import okio.ByteString;

public final class LiveDanmakuPunchlineItem extends Message<LiveDanmakuPunchlineItem, LiveDanmakuPunchlineItem.Builder> {
  public static final ProtoAdapter<LiveDanmakuPunchlineItem> ADAPTER = new ProtoAdapter_LiveDanmakuPunchlineItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_CODE = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_NAME = "";

  /**
   * cd_interval is a boxed Integer, so an absent value stays null and stays distinct from an
   * explicit 0; the constructors keep null as given.
   */
  public static final Integer DEFAULT_CD_INTERVAL = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * Holds a whole nested message whose encoding, size and redaction are done by its own ADAPTER,
   * which this class calls for tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.LiveDanmakuInteractUserLimit#ADAPTER"
  )
  public final LiveDanmakuInteractUserLimit user_limit;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cd_interval;

  public LiveDanmakuPunchlineItem(String id, String code, String url,
      LiveDanmakuInteractUserLimit user_limit, String name, Integer cd_interval) {
    // Delegates with ByteString.EMPTY, so an instance made this way has no unknown fields.
    this(id, code, url, user_limit, name, cd_interval, ByteString.EMPTY);
  }

  public LiveDanmakuPunchlineItem(String id, String code, String url,
      LiveDanmakuInteractUserLimit user_limit, String name, Integer cd_interval,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.code = code;
    this.url = url;
    this.user_limit = user_limit;
    this.name = name;
    this.cd_interval = cd_interval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.code = code;
    builder.url = url;
    builder.user_limit = user_limit;
    builder.name = name;
    builder.cd_interval = cd_interval;
    // Unknown fields move to the builder with the known ones, so build() restores the same wire
    // content.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveDanmakuPunchlineItem)) return false;
    LiveDanmakuPunchlineItem o = (LiveDanmakuPunchlineItem) other;
    // user_limit is compared through its own equals, and unknown bytes count too, so differing
    // unrecognised tags make two items unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(code, o.code)
        && Internal.equals(url, o.url)
        && Internal.equals(user_limit, o.user_limit)
        && Internal.equals(name, o.name)
        && Internal.equals(cd_interval, o.cd_interval);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Zero in the cached field means not yet computed, so a hash that works out to 0 is
      // recomputed on each call; each of the six fields is folded in with a factor of 37 in
      // declaration order.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (user_limit != null ? user_limit.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (cd_interval != null ? cd_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (code != null) builder.append(", code=").append(code);
    if (url != null) builder.append(", url=").append(url);
    if (user_limit != null) builder.append(", user_limit=").append(user_limit);
    if (name != null) builder.append(", name=").append(name);
    if (cd_interval != null) builder.append(", cd_interval=").append(cd_interval);
    // Each present field adds ", name=value" and the leading separator is swapped for the prefix;
    // with only id "a" and cd_interval 3 set, the text is LiveDanmakuPunchlineItem{id=a,
    // cd_interval=3}.
    return builder.replace(0, 2, "LiveDanmakuPunchlineItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveDanmakuPunchlineItem, Builder> {
    public String id;

    public String code;

    public String url;

    public LiveDanmakuInteractUserLimit user_limit;

    public String name;

    public Integer cd_interval;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder user_limit(LiveDanmakuInteractUserLimit user_limit) {
      this.user_limit = user_limit;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder cd_interval(Integer cd_interval) {
      this.cd_interval = cd_interval;
      return this;
    }

    @Override
    public LiveDanmakuPunchlineItem build() {
      // Fields never set stay null here, since the builder starts with every field null.
      return new LiveDanmakuPunchlineItem(id, code, url, user_limit, name, cd_interval, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveDanmakuPunchlineItem extends ProtoAdapter<LiveDanmakuPunchlineItem> {
    public ProtoAdapter_LiveDanmakuPunchlineItem() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuPunchlineItem.class);
    }

    @Override
    public int encodedSize(LiveDanmakuPunchlineItem value) {
      // Each present field adds its key plus payload: id "ab" under tag 1 costs 1 key byte, 1
      // length byte and 2 data bytes, 4 in all, and cd_interval 5 under tag 6 costs the key byte
      // 48 and one value byte, 2 in all. A negative cd_interval takes a 10-byte varint. The null
      // tests must match encode, because this sum becomes the length prefix when the item is
      // nested.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.code) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.user_limit != null ? LiveDanmakuInteractUserLimit.ADAPTER.encodedSizeWithTag(4, value.user_limit) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.name) : 0)
          + (value.cd_interval != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.cd_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveDanmakuPunchlineItem value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      // user_limit is written as a length-delimited nested message under tag 4, its length taken
      // from its adapter's encodedSize.
      if (value.user_limit != null) LiveDanmakuInteractUserLimit.ADAPTER.encodeWithTag(writer, 4, value.user_limit);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name);
      if (value.cd_interval != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.cd_interval);
      // Unknown fields follow the known ones, written back as the raw bytes kept at decode time.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveDanmakuPunchlineItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag occurs more than once, the later value overwrites the earlier one in the builder;
      // for tag 4 the nested message is replaced, not merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_limit(LiveDanmakuInteractUserLimit.ADAPTER.decode(reader)); break;
          case 5: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.cd_interval(ProtoAdapter.INT32.decode(reader)); break;
          // Any tag other than 1 to 6 is read with the raw adapter for its wire type and kept as
          // an unknown field, so it survives a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the bracket opened by beginMessage, and the loop has already run until
      // nextTag returned -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveDanmakuPunchlineItem redact(LiveDanmakuPunchlineItem value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted through its own adapter before the rebuild, while the
      // string and int fields pass through unchanged; a null user_limit is skipped because there
      // is nothing to redact.
      if (builder.user_limit != null) builder.user_limit = LiveDanmakuInteractUserLimit.ADAPTER.redact(builder.user_limit);
      // Unknown fields are dropped last, after the nested redaction, so the result carries only
      // the six known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
