/*
 * A Wire message with no declared fields, so everything it carries lives in unknownFields. The
 * adapter decodes by storing every tag as an unknown field and encodes by writing those raw bytes
 * back, so a decode followed by an encode keeps the fields it read. equals and hashCode depend
 * only on unknownFields, and redact clears them, leaving an empty message.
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

public final class GameInfo extends Message<GameInfo, GameInfo.Builder> {
  public static final ProtoAdapter<GameInfo> ADAPTER = new ProtoAdapter_GameInfo();

  private static final long serialVersionUID = 0L;

  public GameInfo() {
    this(ByteString.EMPTY);
  }

  public GameInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GameInfo)) return false;
    return unknownFields().equals(((GameInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, and 0 means not yet computed, so a computed
    // hash of 0 is recomputed on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, so replace(0, 2, ...) simply inserts the name, and the result is always
    // "GameInfo{}".
    return builder.replace(0, 2, "GameInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GameInfo, Builder> {
    public Builder() {
    }

    @Override
    public GameInfo build() {
      return new GameInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GameInfo extends ProtoAdapter<GameInfo> {
    ProtoAdapter_GameInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, GameInfo.class);
    }

    @Override
    public int encodedSize(GameInfo value) {
      // The raw unknown-field bytes already hold their own tags, so their length is the whole
      // encoded size.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GameInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message, and every tag falls to default because no
      // field is declared.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The adapter for the peeked encoding reads the value so that it can be stored with
            // its tag and encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GameInfo redact(GameInfo value) {
      // newBuilder copies the unknown fields, and clearing them here yields a message that encodes
      // to nothing.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
