/*
 * Defines an immutable protobuf message, built with the Wire library, that holds one poster entry
 * of a watch-history record. It carries eight optional scalar fields and one repeated list of
 * RecordMarkLabel messages. Values are collected in the mutable Builder and frozen by build().
 * ProtoAdapter_RecordPoster writes the fields that are set in tag order and reads bytes back
 * through a fresh Builder. Tags it does not recognise are kept as unknown fields, so they survive
 * a decode followed by an encode. Equality and hashing take those unknown fields into account as
 * well.
 */
package com.tencent.qqlive.protocol.pb.watchhistory;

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
 * 播放记录海报
 */
public final class RecordPoster extends Message<RecordPoster, RecordPoster.Builder> {
  /**
   * Each instance passes this adapter to the Message superclass in the constructor, so encoding an
   * instance always goes through ProtoAdapter_RecordPoster.
   */
  public static final ProtoAdapter<RecordPoster> ADAPTER = new ProtoAdapter_RecordPoster();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and build() never substitute these defaults: an unset field stays null, and
   * the adapter leaves it out of the encoded bytes.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_THIRD_TITLE = "";

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_ACTION_URL = "";

  public static final String DEFAULT_CREATOR_NICK = "";

  public static final String DEFAULT_CREATOR_HEAD = "";

  public static final Integer DEFAULT_VIDEO_DURATION = 0;

  /**
   * 主标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 第二行描述信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * 第三行描述信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String third_title;

  /**
   * 图片URL
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 跳转URL
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_url;

  /**
   * 标签列表
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.watchhistory.RecordMarkLabel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RecordMarkLabel> mark_label_list;

  /**
   * 博主名称
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creator_nick;

  /**
   * 博主头像
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creator_head;

  /**
   * 视频时长
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_duration;

  /**
   * Shortcut for code that builds a message by hand; it starts with no unknown fields.
   */
  public RecordPoster(String title, String sub_title, String third_title, String image_url,
      String action_url, List<RecordMarkLabel> mark_label_list, String creator_nick,
      String creator_head, Integer video_duration) {
    this(title, sub_title, third_title, image_url, action_url, mark_label_list, creator_nick, creator_head, video_duration, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here, including build() and decode().
   */
  public RecordPoster(String title, String sub_title, String third_title, String image_url,
      String action_url, List<RecordMarkLabel> mark_label_list, String creator_nick,
      String creator_head, Integer video_duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.third_title = third_title;
    this.image_url = image_url;
    this.action_url = action_url;
    // The list is copied into an unmodifiable list, so later changes to the caller's or builder's
    // list do not reach this message.
    this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
    this.creator_nick = creator_nick;
    this.creator_head = creator_head;
    this.video_duration = video_duration;
  }

  /**
   * Returns an editable copy of this message; changing the builder never alters this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.third_title = third_title;
    builder.image_url = image_url;
    builder.action_url = action_url;
    // A mutable copy is needed so that builder edits and decode-style add() calls do not hit the
    // unmodifiable list.
    builder.mark_label_list = Internal.copyOf("mark_label_list", mark_label_list);
    builder.creator_nick = creator_nick;
    builder.creator_head = creator_head;
    builder.video_duration = video_duration;
    // Unknown fields are carried over so that a modify-and-rebuild cycle keeps tags this class
    // does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordPoster)) return false;
    RecordPoster o = (RecordPoster) other;
    // Unknown fields are compared first, so two posters with the same known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(third_title, o.third_title)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(action_url, o.action_url)
        && mark_label_list.equals(o.mark_label_list)
        && Internal.equals(creator_nick, o.creator_nick)
        && Internal.equals(creator_head, o.creator_head)
        && Internal.equals(video_duration, o.video_duration);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that is truly 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, and a null field adds 0;
      // for example, if the unknown-field hash is h and only title is set, the result is
      // (h*37+title.hashCode())*37^8.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
      result = result * 37 + mark_label_list.hashCode();
      result = result * 37 + (creator_nick != null ? creator_nick.hashCode() : 0);
      result = result * 37 + (creator_head != null ? creator_head.hashCode() : 0);
      result = result * 37 + (video_duration != null ? video_duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field adds a ", name=value" piece; null strings and an empty label list are
    // skipped.
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (third_title != null) builder.append(", third_title=").append(third_title);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (action_url != null) builder.append(", action_url=").append(action_url);
    if (!mark_label_list.isEmpty()) builder.append(", mark_label_list=").append(mark_label_list);
    if (creator_nick != null) builder.append(", creator_nick=").append(creator_nick);
    if (creator_head != null) builder.append(", creator_head=").append(creator_head);
    if (video_duration != null) builder.append(", video_duration=").append(video_duration);
    // The leading ", " of the first piece is swapped for the class prefix. With only title "A"
    // set, ", title=A" becomes "RecordPoster{title=A}"; with nothing set, the result is
    // "RecordPoster{}".
    return builder.replace(0, 2, "RecordPoster{").append('}').toString();
  }

  /**
   * The fields are public, so decode() and callers can read or add to them directly, not only
   * through the chained setters.
   */
  public static final class Builder extends Message.Builder<RecordPoster, Builder> {
    public String title;

    public String sub_title;

    public String third_title;

    public String image_url;

    public String action_url;

    public List<RecordMarkLabel> mark_label_list;

    public String creator_nick;

    public String creator_head;

    public Integer video_duration;

    public Builder() {
      // The list starts empty and mutable, so decode() can append labels without calling the
      // setter first.
      mark_label_list = Internal.newMutableList();
    }

    /**
     * 主标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 第二行描述信息
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * 第三行描述信息
     */
    public Builder third_title(String third_title) {
      this.third_title = third_title;
      return this;
    }

    /**
     * 图片URL
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 跳转URL
     */
    public Builder action_url(String action_url) {
      this.action_url = action_url;
      return this;
    }

    /**
     * 标签列表
     */
    public Builder mark_label_list(List<RecordMarkLabel> mark_label_list) {
      // The setter rejects null elements but stores the given list itself; the copy is made only
      // when build() runs the constructor.
      Internal.checkElementsNotNull(mark_label_list);
      this.mark_label_list = mark_label_list;
      return this;
    }

    /**
     * 博主名称
     */
    public Builder creator_nick(String creator_nick) {
      this.creator_nick = creator_nick;
      return this;
    }

    /**
     * 博主头像
     */
    public Builder creator_head(String creator_head) {
      this.creator_head = creator_head;
      return this;
    }

    /**
     * 视频时长
     */
    public Builder video_duration(Integer video_duration) {
      this.video_duration = video_duration;
      return this;
    }

    @Override
    public RecordPoster build() {
      // The constructor copies the label list, so this builder can keep being changed and built
      // again without affecting earlier results.
      return new RecordPoster(title, sub_title, third_title, image_url, action_url, mark_label_list, creator_nick, creator_head, video_duration, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecordPoster extends ProtoAdapter<RecordPoster> {
    public ProtoAdapter_RecordPoster() {
      // Messages are length-delimited when embedded in another message.
      super(FieldEncoding.LENGTH_DELIMITED, RecordPoster.class);
    }

    @Override
    public int encodedSize(RecordPoster value) {
      // Must agree with encode() field by field: only set fields are counted, an empty label list
      // adds 0, and the raw unknown-field bytes add their byte length.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0)
          + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.action_url) : 0)
          + RecordMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(6, value.mark_label_list)
          + (value.creator_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.creator_nick) : 0)
          + (value.creator_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.creator_head) : 0)
          + (value.video_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.video_duration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordPoster value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.third_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
      if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.action_url);
      // Each list element is written as its own tag-6 entry; an empty list writes nothing.
      RecordMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.mark_label_list);
      if (value.creator_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.creator_nick);
      if (value.creator_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.creator_head);
      if (value.video_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.video_duration);
      // Unknown fields are written back as raw bytes after all known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordPoster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() must be handed to endMessage() once the loop ends, which
      // closes this message's length-delimited scope.
      long token = reader.beginMessage();
      // nextTag() returns -1 when this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, the setter overwrites the earlier value, so
          // the last one wins.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.third_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
          // Every tag-6 entry appends one decoded label, so repeated entries add up in the order
          // they arrive.
          case 6: builder.mark_label_list.add(RecordMarkLabel.ADAPTER.decode(reader)); break;
          case 7: builder.creator_nick(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.creator_head(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.video_duration(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For a tag this class does not know, the wire type is read ahead so that the value
            // can be consumed in raw form and kept rather than dropped.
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
    public RecordPoster redact(RecordPoster value) {
      // Labels are redacted one by one with their own adapter, and unknown fields are removed. The
      // string and duration fields are copied through unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.mark_label_list, RecordMarkLabel.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
