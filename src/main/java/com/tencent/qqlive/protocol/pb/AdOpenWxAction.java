/*
 * Describes an action made of an open URL under tag 1 and a fallback AdWebAction under tag 2, as
 * an immutable Wire protobuf message. The nested action is sized, encoded, decoded and redacted
 * through AdWebAction.ADAPTER, so this message's bytes depend on that adapter. Instances come from
 * the Builder or from ADAPTER.decode, and unknown fields kept from decoding are written back after
 * the known ones.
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
 * 拉起微信
 */
public final class AdOpenWxAction extends Message<AdOpenWxAction, AdOpenWxAction.Builder> {
  public static final ProtoAdapter<AdOpenWxAction> ADAPTER = new ProtoAdapter_AdOpenWxAction();

  private static final long serialVersionUID = 0L;

  /**
   * Only open_url has a default constant, and it is not applied, so an absent URL stays null.
   */
  public static final String DEFAULT_OPEN_URL = "";

  /**
   * 拉起微信跳转的地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_url;

  /**
   * 启动失败后打开的落地页
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AdWebAction#ADAPTER"
  )
  public final AdWebAction failed_web_action;

  public AdOpenWxAction(String open_url, AdWebAction failed_web_action) {
    this(open_url, failed_web_action, ByteString.EMPTY);
  }

  public AdOpenWxAction(String open_url, AdWebAction failed_web_action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.open_url = open_url;
    this.failed_web_action = failed_web_action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.open_url = open_url;
    // The builder gets the same AdWebAction reference, not a copy made here.
    builder.failed_web_action = failed_web_action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdOpenWxAction)) return false;
    AdOpenWxAction o = (AdOpenWxAction) other;
    // The fallback is compared through its own equals via Internal.equals, and two null fallbacks
    // count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(open_url, o.open_url)
        && Internal.equals(failed_web_action, o.failed_web_action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (open_url != null ? open_url.hashCode() : 0);
      // Example: open_url "a" and a fallback whose hash is w give (u*37+97)*37+w, with u the
      // unknown-bytes hash.
      result = result * 37 + (failed_web_action != null ? failed_web_action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (open_url != null) builder.append(", open_url=").append(open_url);
    if (failed_web_action != null) builder.append(", failed_web_action=").append(failed_web_action);
    // The fallback is appended through its own toString, so its text is nested inside this one.
    return builder.replace(0, 2, "AdOpenWxAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdOpenWxAction, Builder> {
    public String open_url;

    public AdWebAction failed_web_action;

    public Builder() {
    }

    /**
     * 拉起微信跳转的地址
     */
    public Builder setOpenUrl(String open_url) {
      this.open_url = open_url;
      return this;
    }

    /**
     * 启动失败后打开的落地页
     */
    public Builder setFailedWebAction(AdWebAction failed_web_action) {
      this.failed_web_action = failed_web_action;
      return this;
    }

    public AdOpenWxAction create() {
      return new AdOpenWxAction(open_url, failed_web_action, super.buildUnknownFields());
    }

    @Override
    public AdOpenWxAction build() {
      return create();
    }
  }

  private static final class ProtoAdapter_AdOpenWxAction extends ProtoAdapter<AdOpenWxAction> {
    ProtoAdapter_AdOpenWxAction() {
      super(FieldEncoding.LENGTH_DELIMITED, AdOpenWxAction.class);
    }

    @Override
    public int encodedSize(AdOpenWxAction value) {
      // The fallback's share includes its tag byte, its length varint and its own encoded size; a
      // nested size of 10 gives 12. The total must match encode exactly, because an enclosing
      // writer uses it as the length prefix.
      return (value.open_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.open_url) : 0)
          + (value.failed_web_action != null ? AdWebAction.ADAPTER.encodedSizeWithTag(2, value.failed_web_action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdOpenWxAction value) throws IOException {
      if (value.open_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.open_url);
      if (value.failed_web_action != null) AdWebAction.ADAPTER.encodeWithTag(writer, 2, value.failed_web_action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdOpenWxAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            builder.setOpenUrl(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 2: {
            // A repeated tag 2 replaces the earlier fallback rather than merging into it, and a
            // repeated tag 1 overwrites the URL.
            builder.setFailedWebAction(AdWebAction.ADAPTER.decode(reader)); break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw for their wire type and kept, so encode writes them
            // out again after the known fields.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      // The reader stops at this message's boundary, so a nested fallback ends before control
      // returns here.
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public AdOpenWxAction redact(AdOpenWxAction value) {
      Builder builder = value.newBuilder();
      // The nested action is redacted through its own adapter before the unknown bytes are
      // cleared, so redaction also reaches one level down.
      if (builder.failed_web_action != null) builder.failed_web_action = AdWebAction.ADAPTER.redact(builder.failed_web_action);
      builder.clearUnknownFields();
      return builder.create();
    }
  }
}
