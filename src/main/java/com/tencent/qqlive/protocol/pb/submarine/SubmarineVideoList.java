/*
 * Wraps a list of SubmarineVideoInfo entries and a view-type enum in an immutable Wire protobuf
 * message with its own encoding adapter. Decoding starts a Builder whose list is empty and
 * mutable, appends one entry for each tag-1 field, and then build passes the list to the full
 * constructor. The nested VideoListViewType enum maps wire numbers 0 to 2 to constants; a number
 * outside that range is kept as an unknown field rather than failing the decode. Encoding writes
 * every list entry under tag 1, then the type if it is set, then the preserved unknown fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class SubmarineVideoList extends Message<SubmarineVideoList, SubmarineVideoList.Builder> {
  public static final ProtoAdapter<SubmarineVideoList> ADAPTER = new ProtoAdapter_SubmarineVideoList();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated message field. equals, hashCode and toString call its methods without a null check,
   * so they depend on the constructor leaving it non-null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubmarineVideoInfo> video_info;

  /**
   * The constructors and builder do not apply this default. An unset type stays null and is not
   * written.
   */
  public static final VideoListViewType DEFAULT_TYPE = VideoListViewType.VIDEO_LIST_VIEW_TYPE_UNKNOWN;

  /**
   * 列表视图样式
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoList$VideoListViewType#ADAPTER"
  )
  public final VideoListViewType type;

  /**
   * Both shorter constructors leave type null.
   */
  public SubmarineVideoList(List<SubmarineVideoInfo> video_info) {
    this(video_info, null, ByteString.EMPTY);
  }

  public SubmarineVideoList(List<SubmarineVideoInfo> video_info, ByteString unknownFields) {
    this(video_info, null, unknownFields);
  }

  public SubmarineVideoList(List<SubmarineVideoInfo> video_info, VideoListViewType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list goes through Internal.immutableCopyOf along with the field name "video_info".
    this.video_info = Internal.immutableCopyOf("video_info", video_info);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its list through Internal.copyOf. redact later changes builder.video_info
    // in place, so the builder needs a list it is allowed to modify.
    builder.video_info = Internal.copyOf("video_info", video_info);
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineVideoList)) return false;
    SubmarineVideoList o = (SubmarineVideoList) other;
    // List equality is element by element and in order, so the same entries in a different order
    // make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && video_info.equals(o.video_info)
        && Internal.equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.video_info.hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, just as a null type is.
    if (!video_info.isEmpty()) builder.append(", video_info=").append(video_info);
    if (type != null) builder.append(", type=").append(type);
    return builder.replace(0, 2, "SubmarineVideoList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineVideoList, Builder> {
    public List<SubmarineVideoInfo> video_info;

    public VideoListViewType type;

    public Builder() {
      // decode appends straight to this list through builder.video_info.add, so it must start out
      // as a mutable list.
      video_info = Internal.newMutableList();
    }

    public Builder video_info(List<SubmarineVideoInfo> video_info) {
      // A list containing a null element is rejected here. The list itself is stored as given, not
      // copied.
      Internal.checkElementsNotNull(video_info);
      this.video_info = video_info;
      return this;
    }

    public Builder type(VideoListViewType type) {
      this.type = type;
      return this;
    }

    @Override
    public SubmarineVideoList build() {
      return new SubmarineVideoList(video_info, type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineVideoList extends ProtoAdapter<SubmarineVideoList> {
    ProtoAdapter_SubmarineVideoList() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoList.class);
    }

    @Override
    public int encodedSize(SubmarineVideoList value) {
      // The repeated adapter sums the tagged size of each entry, and an empty list adds 0. A type
      // of VIDEO_LIST_VIEW_TYPE_NORMAL adds 2: one key byte and one varint byte for the value 1.
      return SubmarineVideoInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.video_info)
          + (value.type != null ? VideoListViewType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineVideoList value) throws IOException {
      // One tag-1 field is written per entry, in list order, and decode reads them back in that
      // same order.
      SubmarineVideoInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.video_info);
      if (value.type != null) VideoListViewType.ADAPTER.encodeWithTag(writer, 2, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineVideoList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 field decodes one complete SubmarineVideoInfo and appends it, so the list
          // grows in wire order.
          case 1: builder.video_info.add(SubmarineVideoInfo.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.type(VideoListViewType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public SubmarineVideoList redact(SubmarineVideoList value) {
      Builder builder = value.newBuilder();
      // Every nested entry is redacted by SubmarineVideoInfo's own adapter before the unknown
      // fields are dropped.
      Internal.redactElements(builder.video_info, SubmarineVideoInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * 分集列表视图样式
   */
  public enum VideoListViewType implements WireEnum {
    VIDEO_LIST_VIEW_TYPE_UNKNOWN(0),

    VIDEO_LIST_VIEW_TYPE_NORMAL(1),

    VIDEO_LIST_VIEW_TYPE_GRID(2);

    /**
     * Adapter used for tag 2. A number it cannot match comes back as
     * EnumConstantNotFoundException, which decode above catches.
     */
    public static final ProtoAdapter<VideoListViewType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoListViewType.class);

    private final int value;

    VideoListViewType(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2; for example, fromValue(3) is null.
     */
    public static VideoListViewType fromValue(int value) {
      switch (value) {
        case 0: return VIDEO_LIST_VIEW_TYPE_UNKNOWN;
        case 1: return VIDEO_LIST_VIEW_TYPE_NORMAL;
        case 2: return VIDEO_LIST_VIEW_TYPE_GRID;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant.
      return value;
    }
  }
}
