/*
 * Holds the text of a dialog (content, title and two button labels) and two DMAction values as an
 * immutable protobuf message handled by the Wire library. Reads go through
 * ProtoAdapter_DMCommonDialogInfo.decode, which fills a Builder tag by tag and then calls build().
 * Writes go through encode, which emits only non-null fields in tag order, followed by any unknown
 * bytes kept from decoding. newBuilder copies an instance back into a Builder, and redact uses
 * that copy to return a version with nested actions redacted and unknown fields dropped. A null
 * field means its tag was absent on the wire.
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

/**
 * 弹框信息
 */
public final class DMCommonDialogInfo extends Message<DMCommonDialogInfo, DMCommonDialogInfo.Builder> {
  /**
   * One shared adapter instance; the constructor hands it to the Message base, so every instance
   * encodes and decodes through it.
   */
  public static final ProtoAdapter<DMCommonDialogInfo> ADAPTER = new ProtoAdapter_DMCommonDialogInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_LEFT = "";

  public static final String DEFAULT_RIGHT = "";

  /**
   * 弹弹框内容
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 弹框标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 左边按钮文字
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left;

  /**
   * 右边按钮文字
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right;

  /**
   * 左边按钮行为
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER"
  )
  public final DMAction left_action;

  /**
   * 右边按钮行为
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER"
  )
  public final DMAction negative_action;

  /**
   * Builds a message with no unknown fields, so encode writes only the six known tags.
   */
  public DMCommonDialogInfo(String content, String title, String left, String right, DMAction left_action, DMAction negative_action) {
    this(content, title, left, right, left_action, negative_action, ByteString.EMPTY);
  }

  public DMCommonDialogInfo(String content, String title, String left, String right, DMAction left_action, DMAction negative_action, ByteString unknownFields) {
    // The unknown bytes kept here are compared in equals, mixed into hashCode and written back
    // unchanged by encode.
    super(ADAPTER, unknownFields);
    this.content = content;
    this.title = title;
    this.left = left;
    this.right = right;
    this.left_action = left_action;
    this.negative_action = negative_action;
  }

  /**
   * Copies every field and the unknown bytes, so building the result unchanged gives an instance
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.title = title;
    builder.left = left;
    builder.right = right;
    builder.left_action = left_action;
    builder.negative_action = negative_action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMCommonDialogInfo)) return false;
    DMCommonDialogInfo o = (DMCommonDialogInfo) other;
    // Unknown fields are compared first; Internal.equals treats two nulls as equal, so an absent
    // field matches only another absent field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(title, o.title)
        && Internal.equals(left, o.left)
        && Internal.equals(right, o.right)
        && Internal.equals(left_action, o.left_action)
        && Internal.equals(negative_action, o.negative_action);
  }

  /**
   * Caches the hash in the inherited hashCode field, with 0 meaning not yet computed, so a message
   * whose hash really is 0 is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running total by 37 and adds the field's hash, counting null as
      // 0; with unknown-field hash u and only content set with hash c, the result is u*37^6 +
      // c*37^5, wrapping on int overflow.
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (left != null ? left.hashCode() : 0);
      result = result * 37 + (right != null ? right.hashCode() : 0);
      result = result * 37 + (left_action != null ? left_action.hashCode() : 0);
      result = result * 37 + (negative_action != null ? negative_action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (title != null) builder.append(", title=").append(title);
    if (left != null) builder.append(", left=").append(left);
    if (right != null) builder.append(", right=").append(right);
    if (left_action != null) builder.append(", left_action=").append(left_action);
    if (negative_action != null) builder.append(", negative_action=").append(negative_action);
    // Every present field was prefixed with ", ", so replacing the first two characters turns a
    // lone title "A" into "DMCommonDialogInfo{title=A}"; with all fields null the buffer is empty
    // and the result is "DMCommonDialogInfo{}".
    return builder.replace(0, 2, "DMCommonDialogInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart filled by decode and newBuilder; a field left null marks its tag as
   * absent, and each setter returns this for chaining.
   */
  public static final class Builder extends Message.Builder<DMCommonDialogInfo, Builder> {
    public String content;

    public String title;

    public String left;

    public String right;

    public DMAction left_action;

    public DMAction negative_action;

    public Builder() {
    }

    /**
     * 弹弹框内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 弹框标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 左边按钮文字
     */
    public Builder left(String left) {
      this.left = left;
      return this;
    }

    /**
     * 右边按钮文字
     */
    public Builder right(String right) {
      this.right = right;
      return this;
    }

    /**
     * 左边按钮行为
     */
    public Builder left_action(DMAction left_action) {
      this.left_action = left_action;
      return this;
    }

    /**
     * 右边按钮行为
     */
    public Builder negative_action(DMAction negative_action) {
      this.negative_action = negative_action;
      return this;
    }

    @Override
    public DMCommonDialogInfo build() {
      // buildUnknownFields returns whatever addUnknownField collected during decode, plus any
      // bytes copied in by newBuilder.
      return new DMCommonDialogInfo(content, title, left, right, left_action, negative_action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DMCommonDialogInfo extends ProtoAdapter<DMCommonDialogInfo> {
    public ProtoAdapter_DMCommonDialogInfo() {
      // LENGTH_DELIMITED means the message is written as a tag, a byte length and the body when it
      // is nested in another message.
      super(FieldEncoding.LENGTH_DELIMITED, DMCommonDialogInfo.class);
    }

    /**
     * Must equal the number of bytes encode writes, because a writer uses it as the length prefix
     * when this message is nested; for title "ab" alone, a 1-byte tag key, a 1-byte length and 2
     * data bytes give 4.
     */
    @Override
    public int encodedSize(DMCommonDialogInfo value) {
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.left != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.left) : 0)
          + (value.right != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.right) : 0)
          + (value.left_action != null ? DMAction.ADAPTER.encodedSizeWithTag(5, value.left_action) : 0)
          + (value.negative_action != null ? DMAction.ADAPTER.encodedSizeWithTag(6, value.negative_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMCommonDialogInfo value) throws IOException {
      // Fields go out in tag order and null ones are skipped entirely, matching the null checks in
      // encodedSize.
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.left != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left);
      if (value.right != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right);
      if (value.left_action != null) DMAction.ADAPTER.encodeWithTag(writer, 5, value.left_action);
      if (value.negative_action != null) DMAction.ADAPTER.encodeWithTag(writer, 6, value.negative_action);
      // Unknown bytes go last and unchanged, so fields this class does not know survive a decode
      // and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMCommonDialogInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length before returning.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.left(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.right(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.left_action(DMAction.ADAPTER.decode(reader)); break;
          case 6: builder.negative_action(DMAction.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept on
            // the builder, to be written again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy with both DMAction values redacted through their own adapter and all unknown
     * fields removed; the four strings are kept as they are.
     */
    @Override
    public DMCommonDialogInfo redact(DMCommonDialogInfo value) {
      Builder builder = value.newBuilder();
      if (builder.left_action != null) builder.left_action = DMAction.ADAPTER.redact(builder.left_action);
      if (builder.negative_action != null) builder.negative_action = DMAction.ADAPTER.redact(builder.negative_action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
