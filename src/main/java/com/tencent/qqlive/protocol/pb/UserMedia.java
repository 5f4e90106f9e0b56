/*
 * Immutable protobuf message for one media item: its type, cover image, title, duration, and a
 * data key with the key's type. Callers fill the Builder and call build(); newBuilder() copies a
 * message back into a Builder, and the adapter's decode() fills a Builder tag by tag before
 * building. Encoding writes each non-null field under tags 1 to 6, then any unknown fields kept
 * from decoding. encodedSize() applies the same null checks, so the size it reports matches the
 * bytes written.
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

public final class UserMedia extends Message<UserMedia, UserMedia.Builder> {
  public static final ProtoAdapter<UserMedia> ADAPTER = new ProtoAdapter_UserMedia();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply these DEFAULT_ constants; an absent field stays null,
   * so callers choose the fallback themselves.
   */
  public static final UserMediaType DEFAULT_MEDIA_TYPE = UserMediaType.ALL;

  public static final String DEFAULT_IMAGE = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_DURATION = "";

  public static final DataKeyType DEFAULT_KEY_TYPE = DataKeyType.VID;

  public static final String DEFAULT_DATA_KEY = "";

  /**
   * Each tag number here must agree with encode, encodedSize and the decode switch; changing one
   * alone breaks round-tripping.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserMediaType#ADAPTER"
  )
  public final UserMediaType media_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String duration;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.DataKeyType#ADAPTER"
  )
  public final DataKeyType key_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  public UserMedia(UserMediaType media_type, String image, String title, String duration,
      DataKeyType key_type, String data_key) {
    // Messages built without unknown data carry ByteString.EMPTY rather than null, so
    // unknownFields() can always be compared, hashed and written.
    this(media_type, image, title, duration, key_type, data_key, ByteString.EMPTY);
  }

  public UserMedia(UserMediaType media_type, String image, String title, String duration,
      DataKeyType key_type, String data_key, ByteString unknownFields) {
    // Values are stored exactly as passed, nulls included; a null field counts as absent and is
    // skipped on encode.
    super(ADAPTER, unknownFields);
    this.media_type = media_type;
    this.image = image;
    this.title = title;
    this.duration = duration;
    this.key_type = key_type;
    this.data_key = data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.media_type = media_type;
    builder.image = image;
    builder.title = title;
    builder.duration = duration;
    builder.key_type = key_type;
    builder.data_key = data_key;
    // Copying the unknown fields keeps fields this class does not know through a
    // modify-and-rebuild cycle.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserMedia)) return false;
    UserMedia o = (UserMedia) other;
    // Unknown fields take part in equality, so two messages with the same six values but different
    // unread tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(media_type, o.media_type)
        && Internal.equals(image, o.image)
        && Internal.equals(title, o.title)
        && Internal.equals(duration, o.duration)
        && Internal.equals(key_type, o.key_type)
        && Internal.equals(data_key, o.data_key);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose real hash is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds each field in tag order with multiplier 37; a null field contributes 0.
      result = result * 37 + (media_type != null ? media_type.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (key_type != null ? key_type.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", "; the final replace turns the leading two characters
    // into "UserMedia{".
    if (media_type != null) builder.append(", media_type=").append(media_type);
    if (image != null) builder.append(", image=").append(image);
    if (title != null) builder.append(", title=").append(title);
    if (duration != null) builder.append(", duration=").append(duration);
    if (key_type != null) builder.append(", key_type=").append(key_type);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    // Example: with only title "A" set the buffer holds ", title=A", which becomes
    // "UserMedia{title=A}". With every field null the buffer is empty, replace clamps its end to
    // length 0, and the result is "UserMedia{}".
    return builder.replace(0, 2, "UserMedia{").append('}').toString();
  }

  /**
   * Mutable accumulator whose public fields and fluent setters write the same state; calling a
   * setter twice keeps the later value, and build() takes a snapshot.
   */
  public static final class Builder extends Message.Builder<UserMedia, Builder> {
    public UserMediaType media_type;

    public String image;

    public String title;

    public String duration;

    public DataKeyType key_type;

    public String data_key;

    public Builder() {
    }

    /**
     * 媒资类型(电影，电视剧，综艺)
     */
    public Builder media_type(UserMediaType media_type) {
      this.media_type = media_type;
      return this;
    }

    /**
     * 封面
     */
    public Builder image(String image) {
      this.image = image;
      return this;
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 时长
     */
    public Builder duration(String duration) {
      this.duration = duration;
      return this;
    }

    /**
     * 数据key类型
     */
    public Builder key_type(DataKeyType key_type) {
      this.key_type = key_type;
      return this;
    }

    /**
     * 数据key
     */
    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    @Override
    public UserMedia build() {
      // buildUnknownFields() returns whatever was added through addUnknownField or
      // addUnknownFields, which is where decode stores unrecognized tags and enum numbers.
      return new UserMedia(media_type, image, title, duration, key_type, data_key, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserMedia extends ProtoAdapter<UserMedia> {
    public ProtoAdapter_UserMedia() {
      // LENGTH_DELIMITED because this message, when nested, is written as a length followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserMedia.class);
    }

    @Override
    public int encodedSize(UserMedia value) {
      // Mirrors encode: the same null checks, the same tags, plus the raw unknown bytes. A
      // mismatch would give an enclosing message a wrong length prefix.
      return (value.media_type != null ? UserMediaType.ADAPTER.encodedSizeWithTag(1, value.media_type) : 0)
          + (value.image != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.duration != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.duration) : 0)
          + (value.key_type != null ? DataKeyType.ADAPTER.encodedSizeWithTag(5, value.key_type) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserMedia value) throws IOException {
      // Fields are written in tag order, and a null field writes nothing, so absent and null look
      // the same on the wire.
      if (value.media_type != null) {
        UserMediaType.ADAPTER.encodeWithTag(writer, 1, value.media_type);
      }
      if (value.image != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image);
      }
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      }
      if (value.duration != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.duration);
      }
      if (value.key_type != null) {
        DataKeyType.ADAPTER.encodeWithTag(writer, 5, value.key_type);
      }
      if (value.data_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.data_key);
      }
      // Unknown fields are appended raw after the known ones, so they are written back unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserMedia decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to return to the enclosing
      // message; nextTag returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.media_type(UserMediaType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number the adapter cannot map, for example 7 under tag 1, is kept as a
              // varint unknown field with the same tag. media_type stays null, but encode writes
              // the number back instead of losing it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.image(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.duration(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.key_type(DataKeyType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read using the encoding its wire type declares and stored raw, so the
          // field survives a decode and re-encode.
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
    public UserMedia redact(UserMedia value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; this adapter keeps all six known values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
