/*
 * Defines a Wire protobuf message with four optional string fields (tags 1 to 4) and a repeated
 * H5GameInfo list (tag 5), with an immutable value class, a ResponseAdapter codec and a mutable
 * Builder. Decoding fills a Builder tag by tag and ends with buildResponse, which freezes the list
 * into the immutable message. Encoding and encodedSize both walk the same fields in tag order and
 * skip null strings. Unrecognised tags are kept as unknown fields through decode, newBuilder and
 * encode, and are dropped only by redact.
 */
package trpc.video_app_lite.video_h5game_entry;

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

/**
 * 获取H5游戏模块
 */
public final class H5GameEntryResponse extends Message<H5GameEntryResponse, H5GameEntryResponse.Builder> {
  /**
   * Single shared codec: the constructors hand it to Message, and the game_infos field reaches
   * H5GameInfo's codec the same way through H5GameInfo.ADAPTER.
   */
  public static final ProtoAdapter<H5GameEntryResponse> ADAPTER = new ResponseAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MODULE_TITLE = "";

  public static final String DEFAULT_JUMP_TITLE = "";

  public static final String DEFAULT_JUMP_URL = "";

  public static final String DEFAULT_JUMP_ICON = "";

  /**
   * 模块名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String module_title;

  /**
   * 跳转组名
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jump_title;

  /**
   * 跳转组链接
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jump_url;

  /**
   * 跳转图标
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String jump_icon;

  /**
   * 游戏信息
   */
  @WireField(
      tag = 5,
      adapter = "trpc.video_app_lite.video_h5game_entry.H5GameInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<H5GameInfo> game_infos;

  /**
   * Use this form when there are no unknown fields to carry, as when a caller builds the message
   * itself rather than decoding it.
   */
  public H5GameEntryResponse(String module_title, String jump_title, String jump_url, String jump_icon,
      List<H5GameInfo> game_infos) {
    this(module_title, jump_title, jump_url, jump_icon, game_infos, ByteString.EMPTY);
  }

  public H5GameEntryResponse(String module_title, String jump_title, String jump_url, String jump_icon,
      List<H5GameInfo> game_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module_title = module_title;
    this.jump_title = jump_title;
    this.jump_url = jump_url;
    this.jump_icon = jump_icon;
    // Stores an unmodifiable copy, so later edits to the caller's or Builder's list cannot change
    // this message, whose hash is cached.
    this.game_infos = Internal.immutableCopyOf(
        "game_infos", game_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module_title = module_title;
    builder.jump_title = jump_title;
    builder.jump_url = jump_url;
    builder.jump_icon = jump_icon;
    // Gives the Builder its own mutable copy, so adding or removing games there leaves this
    // message untouched.
    builder.game_infos = Internal.copyOf("game_infos", game_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof H5GameEntryResponse)) {
      return false;
    }
    H5GameEntryResponse o = (H5GameEntryResponse) other;
    // Unknown fields take part in equality, so two messages with equal known fields still differ
    // if only one kept an unrecognised tag from the wire.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module_title, o.module_title)
        && Internal.equals(jump_title, o.jump_title)
        && Internal.equals(jump_url, o.jump_url)
        && Internal.equals(jump_icon, o.jump_icon)
        && game_infos.equals(o.game_infos);
  }

  @Override
  public int hashCode() {
    // Caches the hash in Message's hashCode field, with 0 meaning not yet computed; a message
    // whose hash really is 0 is rehashed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module_title != null ? module_title.hashCode() : 0);
      result = result * 37 + (jump_title != null ? jump_title.hashCode() : 0);
      result = result * 37 + (jump_url != null ? jump_url.hashCode() : 0);
      result = result * 37 + (jump_icon != null ? jump_icon.hashCode() : 0);
      result = result * 37 + game_infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (module_title != null) {
      builder.append(", module_title=").append(module_title);
    }
    if (jump_title != null) {
      builder.append(", jump_title=").append(jump_title);
    }
    if (jump_url != null) {
      builder.append(", jump_url=").append(jump_url);
    }
    if (jump_icon != null) {
      builder.append(", jump_icon=").append(jump_icon);
    }
    if (!game_infos.isEmpty()) {
      builder.append(", game_infos=").append(game_infos);
    }
    // Each part starts with ", ", and the replace swaps the first two characters for the class
    // prefix. With only jump_url "x" set, ", jump_url=x" becomes
    // "H5GameEntryResponse{jump_url=x}"; with nothing set, the text is "H5GameEntryResponse{}".
    return builder.replace(0, 2, "H5GameEntryResponse{").append('}').toString();
  }

  private static final class ResponseAdapter extends ProtoAdapter<H5GameEntryResponse> {
    ResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, H5GameEntryResponse.class);
    }

    @Override
    public int encodedSize(H5GameEntryResponse value) {
      // Must count exactly what encode writes, because the size is used as the length prefix when
      // this message is nested. For example, jump_title "ab" adds 1 tag byte, 1 length byte and 2
      // data bytes, which is 4.
      return (value.module_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.module_title) : 0)
          + (value.jump_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.jump_title) : 0)
          + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.jump_url) : 0)
          + (value.jump_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.jump_icon) : 0)
          + H5GameInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.game_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, H5GameEntryResponse value) throws IOException {
      if (value.module_title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.module_title);
      }
      if (value.jump_title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.jump_title);
      }
      if (value.jump_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.jump_url);
      }
      if (value.jump_icon != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.jump_icon);
      }
      // Writes each game as its own tag-5 record, so an empty list writes nothing at all.
      H5GameInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.game_infos);
      // Writes the kept unrecognised tags back out after the known ones, so a message passed
      // through this code loses no data.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public H5GameEntryResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      while (true) {
        // A tag of -1 marks the end of this message's bytes, not of the whole stream.
        int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1:
            // A tag that repeats overwrites the earlier value, so the last one read wins.
            builder.setModuleTitle(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.setJumpTitle(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.setJumpUrl(ProtoAdapter.STRING.decode(reader));
            break;
          case 4:
            builder.setJumpIcon(ProtoAdapter.STRING.decode(reader));
            break;
          case 5:
            // Appends, so the games keep their order on the wire.
            builder.game_infos.add(H5GameInfo.ADAPTER.decode(reader));
            break;
          default:
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Keeps an unrecognised tag as raw bytes, reading it in the encoding found on the
            // wire, so that encode can write it out again.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
        }
      }
      // Must be paired with the token from beginMessage so the reader returns to the enclosing
      // message's limit.
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public H5GameEntryResponse redact(H5GameEntryResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each game in place, and then drops this message's own unknown fields; no field
      // here is marked redacted, so the strings stay as they are.
      Internal.redactElements(builder.game_infos, H5GameInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  public static final class Builder extends Message.Builder<H5GameEntryResponse, Builder> {
    public String module_title;

    public String jump_title;

    public String jump_url;

    public String jump_icon;

    public List<H5GameInfo> game_infos;

    public Builder() {
      // Starts with an empty mutable list so decode and callers can add games without a null
      // check.
      game_infos = Internal.newMutableList();
    }

    public H5GameEntryResponse.Builder setModuleTitle(String module_title) {
      this.module_title = module_title;
      return this;
    }

    public H5GameEntryResponse.Builder setJumpTitle(String jump_title) {
      this.jump_title = jump_title;
      return this;
    }

    public H5GameEntryResponse.Builder setJumpUrl(String jump_url) {
      this.jump_url = jump_url;
      return this;
    }

    public H5GameEntryResponse.Builder setJumpIcon(String jump_icon) {
      this.jump_icon = jump_icon;
      return this;
    }

    public H5GameEntryResponse buildResponse() {
      // Passes in the Builder's unknown fields along with the known ones, and the constructor
      // copies the list, so the Builder can still be changed after this call.
      return new H5GameEntryResponse(module_title, jump_title, jump_url, jump_icon, game_infos, buildUnknownFields());
    }

    @Override
    public H5GameEntryResponse build() {
      return buildResponse();
    }
  }
}
