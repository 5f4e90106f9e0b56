/*
 * Carries a list of HomeCategoryData entries, repeated at tag 1, and an optional int32
 * defaultCategoryId at tag 2. The message holds an immutable copy of the list, while Builder works
 * on a mutable list that decode appends to and build copies. The adapter writes each list entry as
 * its own tag 1 record in list order, then the int, then any unknown fields. Redact runs every
 * entry through HomeCategoryData's adapter.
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
import java.util.List;

import okio.ByteString;

public final class HomeCategoryListResponse extends Message<HomeCategoryListResponse, HomeCategoryListResponse.Builder> {
  public static final ProtoAdapter<HomeCategoryListResponse> ADAPTER = new ProtoAdapter_HomeCategoryListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decode never apply this value, so an absent tag 2 leaves
   * defaultCategoryId null.
   */
  public static final Integer DEFAULT_DEFAULTCATEGORYID = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.HomeCategoryData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<HomeCategoryData> categoryList;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer defaultCategoryId;

  public HomeCategoryListResponse(List<HomeCategoryData> categoryList, Integer defaultCategoryId) {
    this(categoryList, defaultCategoryId, ByteString.EMPTY);
  }

  public HomeCategoryListResponse(List<HomeCategoryData> categoryList, Integer defaultCategoryId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores an immutable copy, so later changes to the caller's or builder's list
    // cannot reach it. equals, hashCode and toString call methods on this list directly.
    this.categoryList = Internal.immutableCopyOf("categoryList", categoryList);
    this.defaultCategoryId = defaultCategoryId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding to builder.categoryList does not affect this
    // message.
    builder.categoryList = Internal.copyOf("categoryList", categoryList);
    builder.defaultCategoryId = defaultCategoryId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeCategoryListResponse)) return false;
    HomeCategoryListResponse o = (HomeCategoryListResponse) other;
    // Lists are compared element by element and order matters, so the same entries in another
    // order are not equal.
    return unknownFields().equals(o.unknownFields())
        && categoryList.equals(o.categoryList)
        && Internal.equals(defaultCategoryId, o.defaultCategoryId);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.categoryList.hashCode();
      result = result * 37 + (this.defaultCategoryId != null ? this.defaultCategoryId.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a response with only defaultCategoryId 2 prints
    // HomeCategoryListResponse{defaultCategoryId=2}.
    if (!categoryList.isEmpty()) builder.append(", categoryList=").append(categoryList);
    if (defaultCategoryId != null) builder.append(", defaultCategoryId=").append(defaultCategoryId);
    return builder.replace(0, 2, "HomeCategoryListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeCategoryListResponse, Builder> {
    public List<HomeCategoryData> categoryList;

    public Integer defaultCategoryId;

    public Builder() {
      categoryList = Internal.newMutableList();
    }

    /**
     * A list containing null elements is rejected. Otherwise the caller's list itself is stored,
     * not a copy, so the caller's later changes still show up until build takes the immutable
     * copy.
     */
    public Builder categoryList(List<HomeCategoryData> categoryList) {
      Internal.checkElementsNotNull(categoryList);
      this.categoryList = categoryList;
      return this;
    }

    public Builder defaultCategoryId(Integer defaultCategoryId) {
      this.defaultCategoryId = defaultCategoryId;
      return this;
    }

    @Override
    public HomeCategoryListResponse build() {
      return new HomeCategoryListResponse(categoryList, defaultCategoryId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeCategoryListResponse extends ProtoAdapter<HomeCategoryListResponse> {
    ProtoAdapter_HomeCategoryListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeCategoryListResponse.class);
    }

    @Override
    public int encodedSize(HomeCategoryListResponse value) {
      // The repeated adapter sums one tag-plus-length record per entry and gives 0 for an empty
      // list. Two entries of 8 bytes each add 2 × (1 + 1 + 8) = 20.
      return HomeCategoryData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.categoryList)
          + (value.defaultCategoryId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.defaultCategoryId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeCategoryListResponse value) throws IOException {
      HomeCategoryData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.categoryList);
      if (value.defaultCategoryId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.defaultCategoryId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeCategoryListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record appends one entry, so wire order becomes list order. The Builder
          // constructor has already created the list, so the add works on a fresh builder.
          case 1: builder.categoryList.add(HomeCategoryData.ADAPTER.decode(reader)); break;
          case 2: builder.defaultCategoryId(ProtoAdapter.INT32.decode(reader)); break;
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
    public HomeCategoryListResponse redact(HomeCategoryListResponse value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.categoryList, HomeCategoryData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
