/*
 * Holds a message with a QR code category, a nested action, extra string pairs, a result code and
 * error text as an immutable Wire protobuf message, and converts it to and from protobuf bytes.
 * Callers fill a Builder and call build, which passes the builder's fields and collected unknown
 * fields to the constructor; newBuilder goes the other way so a message can be copied and changed.
 * The nested adapter, held in ADAPTER and given to the superclass, writes tags 1 to 5 in order and
 * then the preserved unknown bytes, and decode fills a fresh Builder tag by tag.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Action;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class SubmarineQrCodeCheckResponse extends Message<SubmarineQrCodeCheckResponse, SubmarineQrCodeCheckResponse.Builder> {
  /**
   * Shared codec instance; the constructor passes it to the superclass, so every instance encodes,
   * decodes and redacts through the nested adapter.
   */
  public static final ProtoAdapter<SubmarineQrCodeCheckResponse> ADAPTER = new ProtoAdapter_SubmarineQrCodeCheckResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These are proto default values; the constructor does not apply them, so a field left unset
   * stays null and is skipped when encoding.
   */
  public static final QrCodeCategory DEFAULT_CATEGORY = QrCodeCategory.QR_CODE_CATEGORY_UNKNOWN;

  public static final Integer DEFAULT_RESULT_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * 二维码类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.QrCodeCategory#ADAPTER"
  )
  public final QrCodeCategory category;

  /**
   * Action 信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
  )
  public final Action action;

  /**
   * 补充 action 的字符串键值对
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> action_info;

  /**
   * 错误码
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer result_code;

  /**
   * 错误提示
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public SubmarineQrCodeCheckResponse(QrCodeCategory category, Action action,
      Map<String, String> action_info, Integer result_code, String err_msg) {
    this(category, action, action_info, result_code, err_msg, ByteString.EMPTY);
  }

  public SubmarineQrCodeCheckResponse(QrCodeCategory category, Action action,
      Map<String, String> action_info, Integer result_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.category = category;
    this.action = action;
    // equals, hashCode and toString call methods on action_info without a null check, so this
    // field must come out non-null; an empty map means no entries were set.
    this.action_info = Internal.immutableCopyOf("action_info", action_info);
    this.result_code = result_code;
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.category = category;
    builder.action = action;
    // The builder gets its own mutable map, so edits made through the builder leave this message
    // unchanged.
    builder.action_info = Internal.copyOf("action_info", action_info);
    builder.result_code = result_code;
    builder.err_msg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineQrCodeCheckResponse)) return false;
    SubmarineQrCodeCheckResponse o = (SubmarineQrCodeCheckResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(category, o.category)
        && Internal.equals(action, o.action)
        && action_info.equals(o.action_info)
        && Internal.equals(result_code, o.result_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on each call, giving the same result since all
    // fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + action_info.hashCode();
      result = result * 37 + (result_code != null ? result_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (category != null) builder.append(", category=").append(category);
    if (action != null) builder.append(", action=").append(action);
    if (!action_info.isEmpty()) builder.append(", action_info=").append(action_info);
    if (result_code != null) builder.append(", result_code=").append(result_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // Each present field adds a leading ", ", and replace overwrites the first two characters with
    // the class prefix: with only result_code 0 set, ", result_code=0" becomes
    // "SubmarineQrCodeCheckResponse{result_code=0}", and with nothing set the empty buffer yields
    // "SubmarineQrCodeCheckResponse{}".
    return builder.replace(0, 2, "SubmarineQrCodeCheckResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineQrCodeCheckResponse, Builder> {
    public QrCodeCategory category;

    public Action action;

    public Map<String, String> action_info;

    public Integer result_code;

    public String err_msg;

    public Builder() {
      // Starts with an empty mutable map so decode can merge entries into action_info directly
      // without calling the setter.
      action_info = Internal.newMutableMap();
    }

    /**
     * 二维码类型
     */
    public Builder category(QrCodeCategory category) {
      this.category = category;
      return this;
    }

    /**
     * Action 信息
     */
    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    /**
     * 补充 action 的字符串键值对
     */
    public Builder action_info(Map<String, String> action_info) {
      // Maps holding null keys or values are rejected here; the map itself is stored by reference,
      // so later changes the caller makes to it are seen by this builder until build.
      Internal.checkElementsNotNull(action_info);
      this.action_info = action_info;
      return this;
    }

    /**
     * 错误码
     */
    public Builder result_code(Integer result_code) {
      this.result_code = result_code;
      return this;
    }

    /**
     * 错误提示
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public SubmarineQrCodeCheckResponse build() {
      return new SubmarineQrCodeCheckResponse(category, action, action_info, result_code, err_msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineQrCodeCheckResponse extends ProtoAdapter<SubmarineQrCodeCheckResponse> {
    /**
     * Map codec for tag 3; each entry travels as its own tag 3 record holding a string key and a
     * string value.
     */
    private final ProtoAdapter<Map<String, String>> action_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    public ProtoAdapter_SubmarineQrCodeCheckResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineQrCodeCheckResponse.class);
    }

    @Override
    public int encodedSize(SubmarineQrCodeCheckResponse value) {
      // Must match encode field for field; null fields add 0 bytes, and an empty map adds nothing.
      return (value.category != null ? QrCodeCategory.ADAPTER.encodedSizeWithTag(1, value.category) : 0)
          + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + action_info.encodedSizeWithTag(3, value.action_info)
          + (value.result_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.result_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineQrCodeCheckResponse value) throws IOException {
      if (value.category != null) QrCodeCategory.ADAPTER.encodeWithTag(writer, 1, value.category);
      if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      action_info.encodeWithTag(writer, 3, value.action_info);
      if (value.result_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.result_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineQrCodeCheckResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1 at the end
      // of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.category(QrCodeCategory.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as a varint unknown field under
              // tag 1 instead of setting category, so a later encode still writes the original
              // number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.action(Action.ADAPTER.decode(reader)); break;
          // putAll merges each decoded entry, so repeated tag 3 records accumulate and a repeated
          // key keeps the last value read.
          case 3: builder.action_info.putAll(action_info.decode(reader)); break;
          case 4: builder.result_code(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their raw wire form and kept on the builder so they
            // survive a decode and re-encode.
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
    public SubmarineQrCodeCheckResponse redact(SubmarineQrCodeCheckResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested action is redacted, through its own adapter; the other fields are copied
      // as they are, and unknown fields are dropped.
      if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
