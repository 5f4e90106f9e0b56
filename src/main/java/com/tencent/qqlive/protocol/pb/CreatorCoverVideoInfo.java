/*
 * Carries one video's details for a creator cover as an immutable Wire protobuf message of five
 * strings and an integer status. The nested adapter decodes tags into a Builder, and build() calls
 * the full constructor; newBuilder() copies every field back for editing. encode and encodedSize
 * write only non-null fields, followed by any unknown fields. Every field may be null, and no
 * default is applied to it.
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

public final class CreatorCoverVideoInfo extends Message<CreatorCoverVideoInfo, CreatorCoverVideoInfo.Builder> {
  /**
   * Shared adapter instance, handed to Message in the constructor and used for all encoding and
   * decoding of this type.
   */
  public static final ProtoAdapter<CreatorCoverVideoInfo> ADAPTER = new ProtoAdapter_CreatorCoverVideoInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The Builder and decode never apply these defaults, so a field missing from the input stays
   * null rather than empty or 0.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TIME_LENGTH_DESC = "";

  public static final String DEFAULT_PUBLISH_TIME_DESC = "";

  public static final Integer DEFAULT_VIDEO_STATUS = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String time_length_desc;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String publish_time_desc;

  /**
   * 视频状态
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_status;

  public CreatorCoverVideoInfo(String vid, String image_url, String title, String time_length_desc,
      String publish_time_desc, Integer video_status) {
    // A message built through this constructor carries no unknown fields.
    this(vid, image_url, title, time_length_desc, publish_time_desc, video_status, ByteString.EMPTY);
  }

  public CreatorCoverVideoInfo(String vid, String image_url, String title, String time_length_desc,
      String publish_time_desc, Integer video_status, ByteString unknownFields) {
    // Fields are stored as given, with no null checks, so each may remain null.
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.image_url = image_url;
    this.title = title;
    this.time_length_desc = time_length_desc;
    this.publish_time_desc = publish_time_desc;
    this.video_status = video_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.image_url = image_url;
    builder.title = title;
    builder.time_length_desc = time_length_desc;
    builder.publish_time_desc = publish_time_desc;
    builder.video_status = video_status;
    // Copying unknown fields lets a message rebuilt from this Builder re-encode tags this class
    // does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreatorCoverVideoInfo)) return false;
    CreatorCoverVideoInfo o = (CreatorCoverVideoInfo) other;
    // Unknown fields take part in equality, and each field goes through the null-safe
    // Internal.equals, so two nulls compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(title, o.title)
        && Internal.equals(time_length_desc, o.time_length_desc)
        && Internal.equals(publish_time_desc, o.publish_time_desc)
        && Internal.equals(video_status, o.video_status);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 as the not-yet-computed marker, so a hash equal
    // to 0 is recomputed on every call; each field folds in as result * 37 + fieldHash with null
    // as 0, e.g. unknown-field hash 0 and a vid hashing to 5 give 5 after the first step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (time_length_desc != null ? time_length_desc.hashCode() : 0);
      result = result * 37 + (publish_time_desc != null ? publish_time_desc.hashCode() : 0);
      result = result * 37 + (video_status != null ? video_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (title != null) builder.append(", title=").append(title);
    if (time_length_desc != null) builder.append(", time_length_desc=").append(time_length_desc);
    if (publish_time_desc != null) builder.append(", publish_time_desc=").append(publish_time_desc);
    if (video_status != null) builder.append(", video_status=").append(video_status);
    // Each part begins with ", " and the replace turns the first one into the class prefix, so a
    // message with every field null prints CreatorCoverVideoInfo{}.
    return builder.replace(0, 2, "CreatorCoverVideoInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreatorCoverVideoInfo, Builder> {
    public String vid;

    public String image_url;

    public String title;

    public String time_length_desc;

    public String publish_time_desc;

    public Integer video_status;

    /**
     * There are no collections to set up, so every field starts null.
     */
    public Builder() {
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder time_length_desc(String time_length_desc) {
      this.time_length_desc = time_length_desc;
      return this;
    }

    public Builder publish_time_desc(String publish_time_desc) {
      this.publish_time_desc = publish_time_desc;
      return this;
    }

    public Builder video_status(Integer video_status) {
      this.video_status = video_status;
      return this;
    }

    @Override
    public CreatorCoverVideoInfo build() {
      // Unknown fields gathered during decode are bundled here into the new message.
      return new CreatorCoverVideoInfo(vid, image_url, title, time_length_desc, publish_time_desc, video_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreatorCoverVideoInfo extends ProtoAdapter<CreatorCoverVideoInfo> {
    public ProtoAdapter_CreatorCoverVideoInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CreatorCoverVideoInfo.class);
    }

    @Override
    public int encodedSize(CreatorCoverVideoInfo value) {
      // Each term must match the bytes encode writes, so the null checks mirror encode; an INT32
      // status is a varint whose length depends on its value, and a negative value takes the full
      // ten bytes.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.time_length_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.time_length_desc) : 0)
          + (value.publish_time_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.publish_time_desc) : 0)
          + (value.video_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.video_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreatorCoverVideoInfo value) throws IOException {
      // Fields go out in tag order, each only when non-null, with unknown fields appended last.
      if (value.vid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      }
      if (value.image_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
      }
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      }
      if (value.time_length_desc != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.time_length_desc);
      }
      if (value.publish_time_desc != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.publish_time_desc);
      }
      if (value.video_status != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.video_status);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreatorCoverVideoInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, and a tag seen twice keeps the last
      // value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.time_length_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.publish_time_desc(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.video_status(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags this class does not know are read with the raw adapter for their wire type and
            // stored as unknown fields, so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage before the Builder is turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreatorCoverVideoInfo redact(CreatorCoverVideoInfo value) {
      // No field here is marked for redaction, so redaction keeps every value unchanged and only
      // drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
