/*
 * Holds one feed video board entry as an immutable protocol-buffer message using the Wire library:
 * a nested video board, a play configuration, a duration, a play-count string and a list of extra
 * image-tag items. Instances are made through the Builder, either by callers or by the adapter's
 * decode, which reads tags into a Builder and then calls build. The nested adapter handles
 * encoding, size, decoding and redaction, and it keeps tags it does not recognise as unknown
 * fields so they survive a decode and re-encode.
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
import java.util.List;

import okio.ByteString;

public final class FeedVideoBoard extends Message<FeedVideoBoard, FeedVideoBoard.Builder> {
  /**
   * The only codec for this type; the constructor hands it to the superclass, so serialising any
   * instance goes through it.
   */
  public static final ProtoAdapter<FeedVideoBoard> ADAPTER = new ProtoAdapter_FeedVideoBoard();

  private static final long serialVersionUID = 0L;

  /**
   * Decode only sets fields whose tags it actually reads, so an absent duration stays null and
   * does not take this value.
   */
  public static final Long DEFAULT_DURATION = 0L;

  public static final String DEFAULT_PLAY_COUNT = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
  )
  public final VideoBoard video_board;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
  )
  public final VideoPlayConfig video_play_config;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long duration;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String play_count;

  /**
   * equals, hashCode, toString and the adapter use this list without a null check, so the
   * constructor must get a non-null list.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ImageTagText> extra_video_info_list;

  public FeedVideoBoard(VideoBoard video_board, VideoPlayConfig video_play_config, Long duration,
      String play_count, List<ImageTagText> extra_video_info_list) {
    this(video_board, video_play_config, duration, play_count, extra_video_info_list, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not model, so that re-encoding
   * writes them back.
   */
  public FeedVideoBoard(VideoBoard video_board, VideoPlayConfig video_play_config, Long duration,
      String play_count, List<ImageTagText> extra_video_info_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_board = video_board;
    this.video_play_config = video_play_config;
    this.duration = duration;
    this.play_count = play_count;
    // An immutable copy is taken, so later changes to the Builder's list cannot alter a built
    // message.
    this.extra_video_info_list = Internal.immutableCopyOf("extra_video_info_list", extra_video_info_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_board = video_board;
    builder.video_play_config = video_play_config;
    builder.duration = duration;
    builder.play_count = play_count;
    // A mutable copy lets the new Builder add or remove items without touching this immutable
    // instance.
    builder.extra_video_info_list = Internal.copyOf("extra_video_info_list", extra_video_info_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedVideoBoard)) return false;
    FeedVideoBoard o = (FeedVideoBoard) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_board, o.video_board)
        && Internal.equals(video_play_config, o.video_play_config)
        && Internal.equals(duration, o.duration)
        && Internal.equals(play_count, o.play_count)
        && extra_video_info_list.equals(o.extra_video_info_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means it has not been computed yet; a
    // result that is itself 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
      result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
      result = result * 37 + extra_video_info_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_board != null) builder.append(", video_board=").append(video_board);
    if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
    if (duration != null) builder.append(", duration=").append(duration);
    if (play_count != null) builder.append(", play_count=").append(play_count);
    if (!extra_video_info_list.isEmpty()) builder.append(", extra_video_info_list=").append(extra_video_info_list);
    // Each present part starts with ", ", and replacing the first two characters turns the first
    // separator into the prefix. For example, only duration=5 gives ", duration=5" and then
    // "FeedVideoBoard{duration=5}". With nothing present, the text is "FeedVideoBoard{}".
    return builder.replace(0, 2, "FeedVideoBoard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FeedVideoBoard, Builder> {
    public VideoBoard video_board;

    public VideoPlayConfig video_play_config;

    public Long duration;

    public String play_count;

    public List<ImageTagText> extra_video_info_list;

    public Builder() {
      // The list starts empty rather than null, so decode can append elements to it directly.
      extra_video_info_list = Internal.newMutableList();
    }

    public Builder video_board(VideoBoard video_board) {
      this.video_board = video_board;
      return this;
    }

    public Builder video_play_config(VideoPlayConfig video_play_config) {
      this.video_play_config = video_play_config;
      return this;
    }

    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    public Builder play_count(String play_count) {
      this.play_count = play_count;
      return this;
    }

    public Builder extra_video_info_list(List<ImageTagText> extra_video_info_list) {
      // Null elements are rejected here, but the caller's list is stored as is; the copy is only
      // made when build runs.
      Internal.checkElementsNotNull(extra_video_info_list);
      this.extra_video_info_list = extra_video_info_list;
      return this;
    }

    @Override
    public FeedVideoBoard build() {
      // buildUnknownFields gathers whatever addUnknownField collected during decode, or what
      // newBuilder carried over.
      return new FeedVideoBoard(video_board, video_play_config, duration, play_count, extra_video_info_list, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FeedVideoBoard extends ProtoAdapter<FeedVideoBoard> {
    public ProtoAdapter_FeedVideoBoard() {
      // Length-delimited encoding is used because this message is embedded in its parent as a byte
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, FeedVideoBoard.class);
    }

    @Override
    public int encodedSize(FeedVideoBoard value) {
      // The size must match exactly what encode writes. Null fields add nothing, an empty repeated
      // list adds 0, and unknown fields count by their raw byte length.
      return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0)
          + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(2, value.video_play_config) : 0)
          + (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.duration) : 0)
          + (value.play_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.play_count) : 0)
          + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(5, value.extra_video_info_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedVideoBoard value) throws IOException {
      if (value.video_board != null) {
        VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
      }
      if (value.video_play_config != null) {
        VideoPlayConfig.ADAPTER.encodeWithTag(writer, 2, value.video_play_config);
      }
      if (value.duration != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.duration);
      }
      if (value.play_count != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.play_count);
      }
      // Each element is written with tag 5, and an empty list writes nothing.
      ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.extra_video_info_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedVideoBoard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds of this message, set by beginMessage, are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If the same single-value tag appears more than once, the setter overwrites the field,
          // so the last occurrence wins.
          case 1: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
          case 2: builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader)); break;
          case 3: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.play_count(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-5 record adds one element, so the list keeps the order of the stream.
          case 5: builder.extra_video_info_list.add(ImageTagText.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type and kept, so they are not lost on
            // re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to restore the reader's outer limit.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FeedVideoBoard redact(FeedVideoBoard value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, while duration and play_count are
      // copied unchanged.
      if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
      if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
      Internal.redactElements(builder.extra_video_info_list, ImageTagText.ADAPTER);
      // Unknown fields are dropped, because their content cannot be checked for values that should
      // be redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
