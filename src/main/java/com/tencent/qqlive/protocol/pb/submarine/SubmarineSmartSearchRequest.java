/*
 * Wire protobuf message holding one optional string, key_word, at tag 1, plus unknown fields kept
 * for round-tripping. A null key_word means the field is absent: encodedSize and encode both skip
 * it, toString omits it, and decode leaves it null when tag 1 never arrives. The builder collects
 * key_word and the unknown fields during decode, and build() passes them to the full constructor.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineSmartSearchRequest extends Message<SubmarineSmartSearchRequest, SubmarineSmartSearchRequest.Builder> {
  public static final ProtoAdapter<SubmarineSmartSearchRequest> ADAPTER = new ProtoAdapter_SubmarineSmartSearchRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode do not apply this value; an absent key_word stays null.
   */
  public static final String DEFAULT_KEY_WORD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key_word;

  public SubmarineSmartSearchRequest(String key_word) {
    this(key_word, ByteString.EMPTY);
  }

  public SubmarineSmartSearchRequest(String key_word, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key_word = key_word;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.key_word = key_word;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineSmartSearchRequest)) return false;
    SubmarineSmartSearchRequest o = (SubmarineSmartSearchRequest) other;
    // Internal.equals treats two null key_words as equal, so a missing field matches only another
    // missing field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(key_word, o.key_word);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null contributes 0, so a message with unknown-field hash h and no key_word hashes to h*37.
      result = result * 37 + (this.key_word != null ? this.key_word.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (key_word != null) builder.append(", key_word=").append(key_word);
    // For key_word "abc" the builder holds ", key_word=abc", and replace(0, 2, ...) swaps the
    // leading ", " for the prefix, yielding "SubmarineSmartSearchRequest{key_word=abc}".
    return builder.replace(0, 2, "SubmarineSmartSearchRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineSmartSearchRequest, Builder> {
    public String key_word;

    public Builder() {
    }

    public Builder key_word(String key_word) {
      this.key_word = key_word;
      return this;
    }

    @Override
    public SubmarineSmartSearchRequest build() {
      return new SubmarineSmartSearchRequest(key_word, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineSmartSearchRequest extends ProtoAdapter<SubmarineSmartSearchRequest> {
    ProtoAdapter_SubmarineSmartSearchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineSmartSearchRequest.class);
    }

    @Override
    public int encodedSize(SubmarineSmartSearchRequest value) {
      // Must agree with encode: both count the tag-1 field only when key_word is non-null, then
      // add the raw unknown bytes.
      return (value.key_word != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key_word) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineSmartSearchRequest value) throws IOException {
      if (value.key_word != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key_word);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineSmartSearchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins because the setter overwrites.
          case 1: builder.key_word(ProtoAdapter.STRING.decode(reader)); break;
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
    public SubmarineSmartSearchRequest redact(SubmarineSmartSearchRequest value) {
      Builder builder = value.newBuilder();
      // key_word is kept as is; only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
