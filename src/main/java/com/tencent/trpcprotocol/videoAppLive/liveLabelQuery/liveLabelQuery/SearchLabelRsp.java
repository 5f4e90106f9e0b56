/*
 * Carries the reply to a label search as an immutable Wire message: an int32 err_code under tag 1,
 * a string err_msg under tag 2 and a repeated list of LabelInfo messages under tag 3. The Builder
 * starts with an empty mutable list that decode appends to, and the constructor stores an
 * immutable version of whatever list it gets. Each list element goes through LabelInfo.ADAPTER as
 * a length-delimited nested message, both when encoding and decoding and when redacting.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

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

public final class SearchLabelRsp extends Message<SearchLabelRsp, SearchLabelRsp.Builder> {
  public static final ProtoAdapter<SearchLabelRsp> ADAPTER = new ProtoAdapter_SearchLabelRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decode do not apply this default, so an absent err_code stays null.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  /**
   * REPEATED means each element is written as its own tag-3 entry, and each tag-3 entry read back
   * adds one element.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery.LabelInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LabelInfo> label_list;

  public SearchLabelRsp(Integer err_code, String err_msg, List<LabelInfo> label_list) {
    this(err_code, err_msg, label_list, ByteString.EMPTY);
  }

  public SearchLabelRsp(Integer err_code, String err_msg, List<LabelInfo> label_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    // Internal.immutableCopyOf rejects a null list, so label_list is never null after
    // construction. That is why equals, hashCode and toString use it without null checks; pass an
    // empty list when there are no labels.
    this.label_list = Internal.immutableCopyOf("label_list", label_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errCode = err_code;
    builder.errMsg = err_msg;
    // Internal.copyOf gives the builder its own mutable list, so changes made through the builder
    // do not reach this message's immutable list.
    builder.labelList = Internal.copyOf("label_list", label_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLabelRsp)) return false;
    SearchLabelRsp o = (SearchLabelRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && label_list.equals(o.label_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + label_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // An empty list is left out of the text, just as null scalars are: err_code 0 with no labels
    // prints "SearchLabelRsp{err_code=0}".
    if (!label_list.isEmpty()) builder.append(", label_list=").append(label_list);
    return builder.replace(0, 2, "SearchLabelRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SearchLabelRsp, Builder> {
    public Integer errCode;

    public String errMsg;

    /**
     * Public and created in the constructor, so callers and decode add labels to it directly;
     * build() passes it to the constructor, which keeps an immutable version.
     */
    public List<LabelInfo> labelList;

    public Builder() {
      labelList = Internal.newMutableList();
    }

    public Builder setErrCode(Integer errCode) {
      this.errCode = errCode;
      return this;
    }

    public Builder setErrMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public SearchLabelRsp build() {
      return new SearchLabelRsp(errCode, errMsg, labelList, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SearchLabelRsp extends ProtoAdapter<SearchLabelRsp> {
    public ProtoAdapter_SearchLabelRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLabelRsp.class);
    }

    @Override
    public int encodedSize(SearchLabelRsp value) {
      // INT32 is a varint, so err_code 0 costs 1 key byte plus 1 value byte, while any negative
      // code costs 1 plus 10 because it is sign-extended to 64 bits. The repeated term sums the
      // key, length prefix and body of every LabelInfo, and it is 0 for an empty list.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + LabelInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.label_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchLabelRsp value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      // Writes nothing for an empty list, so an empty label_list and a reply with no tag 3 decode
      // to the same message.
      LabelInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.label_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLabelRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence decodes one nested LabelInfo and appends it, so the list keeps
          // the order the elements had on the wire.
          case 3: builder.labelList.add(LabelInfo.ADAPTER.decode(reader)); break;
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
    public SearchLabelRsp redact(SearchLabelRsp value) {
      Builder builder = value.newBuilder();
      // Runs LabelInfo.ADAPTER's redact on every element, which strips each element's unknown
      // fields, before the outer unknown fields are cleared as well.
      Internal.redactElements(builder.labelList, LabelInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
