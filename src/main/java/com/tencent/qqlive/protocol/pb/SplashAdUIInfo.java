/*
 * Holds the display description of a splash ad as an immutable protobuf message with six optional
 * fields, tags 1 to 6, any of which may be null. Builder collects field values and build() turns
 * them into an instance, while newBuilder() copies an instance back into a Builder.
 * ProtoAdapter_SplashAdUIInfo reads fields from the wire in any order into a Builder. It writes
 * the non-null fields in tag order followed by unknown fields, and encodedSize counts exactly
 * those bytes. Bytes under unrecognised tags are kept in unknownFields through decode and
 * re-encode, but redact drops them.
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

public final class SplashAdUIInfo
  extends Message<SplashAdUIInfo, SplashAdUIInfo.Builder>
{
  /**
   * Shared codec instance, handed to the Message superclass in the constructor so every instance
   * serializes through it.
   */
  public static final ProtoAdapter<SplashAdUIInfo> ADAPTER = new ProtoAdapter_SplashAdUIInfo();
  /**
   * Names the style whose code is 0; neither constructor nor build() applies it, so an unset
   * splash_style stays null rather than taking this value.
   */
  public static final SplashAdStyle DEFAULT_SPLASH_STYLE = SplashAdStyle.SPLASH_AD_STYLE_INVALID;
  private static final long serialVersionUID = 0L;
  /**
   * Field declaration order differs from tag order; the tag in each annotation, not the position,
   * fixes the wire field number.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdFollowUInfo#ADAPTER", tag=5)
  public final SplashAdFollowUInfo follow_u_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdLinkInfo#ADAPTER", tag=6)
  public final SplashAdLinkInfo link_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdMediaInfo#ADAPTER", tag=2)
  public final SplashAdMediaInfo media_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdInteractionInfo#ADAPTER", tag=3)
  public final SplashAdInteractionInfo splash_interaction_info;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdStyle#ADAPTER", tag=1)
  public final SplashAdStyle splash_style;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.SplashAdTagInfo#ADAPTER", tag=4)
  public final SplashAdTagInfo tag_info;
  
  public SplashAdUIInfo(SplashAdStyle splashStyle, SplashAdMediaInfo mediaInfo, SplashAdInteractionInfo interactionInfo, SplashAdTagInfo tagInfo, SplashAdFollowUInfo followUInfo, SplashAdLinkInfo linkInfo)
  {
    this(splashStyle, mediaInfo, interactionInfo, tagInfo, followUInfo, linkInfo, ByteString.EMPTY);
  }
  
  /**
   * Stores the arguments as given with no null checks; unknownFields carries bytes read under tags
   * this class does not handle, so re-encoding writes them back.
   */
  public SplashAdUIInfo(SplashAdStyle splashStyle, SplashAdMediaInfo mediaInfo, SplashAdInteractionInfo interactionInfo, SplashAdTagInfo tagInfo, SplashAdFollowUInfo followUInfo, SplashAdLinkInfo linkInfo, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.splash_style = splashStyle;
    this.media_info = mediaInfo;
    this.splash_interaction_info = interactionInfo;
    this.tag_info = tagInfo;
    this.follow_u_info = followUInfo;
    this.link_info = linkInfo;
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Unknown fields are compared first, then each field through Internal.equals, where two nulls
    // count as equal; two messages differing only in an unrecognised tag are therefore unequal.
    if (other == this) {
      return true;
    }
    if (!(other instanceof SplashAdUIInfo)) {
      return false;
    }
    other = (SplashAdUIInfo)other;
    return (unknownFields().equals(((SplashAdUIInfo)other).unknownFields())) && (Internal.equals(this.splash_style, ((SplashAdUIInfo)other).splash_style)) && (Internal.equals(this.media_info, ((SplashAdUIInfo)other).media_info)) && (Internal.equals(this.splash_interaction_info, ((SplashAdUIInfo)other).splash_interaction_info)) && (Internal.equals(this.tag_info, ((SplashAdUIInfo)other).tag_info)) && (Internal.equals(this.follow_u_info, ((SplashAdUIInfo)other).follow_u_info)) && (Internal.equals(this.link_info, ((SplashAdUIInfo)other).link_info));
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
    // message whose computed hash is 0 is recomputed on every call but still returns 0.
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      j = unknownFields().hashCode();
      Object field = this.splash_style;
      int k = 0;
      if (field != null) {
        i = field.hashCode();
      } else {
        i = 0;
      }
      // Each step multiplies the running total by 37 and adds the next field's hash, with null
      // counting as 0, in int arithmetic that wraps on overflow. For example, unknown-field hash 0
      // and only splash_style set with hash h gives h*37 here and h*37^5 at the end.
      i = (j * 37 + i) * 37;
      field = this.media_info;
      if (field != null) {
        j = field.hashCode();
      } else {
        j = 0;
      }
      i = (i + j) * 37;
      field = this.splash_interaction_info;
      if (field != null) {
        j = field.hashCode();
      } else {
        j = 0;
      }
      i = (i + j) * 37;
      field = this.tag_info;
      if (field != null) {
        j = field.hashCode();
      } else {
        j = 0;
      }
      i = (i + j) * 37;
      field = this.follow_u_info;
      if (field != null) {
        j = field.hashCode();
      } else {
        j = 0;
      }
      i = (i + j) * 37;
      field = this.link_info;
      // k is always 0, so a null link_info adds 0, and this last field is added without a further
      // multiply by 37.
      j = k;
      if (field != null) {
        j = field.hashCode();
      }
      i += j;
      this.hashCode = i;
    }
    return i;
  }
  
  @Override
  public Builder newBuilder()
  {
    // Copies the field references, not the nested messages, plus the unknown fields, so calling
    // build() straight away yields an equal message.
    Builder builder = new Builder();
    builder.splash_style = this.splash_style;
    builder.media_info = this.media_info;
    builder.splash_interaction_info = this.splash_interaction_info;
    builder.tag_info = this.tag_info;
    builder.follow_u_info = this.follow_u_info;
    builder.link_info = this.link_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    // Appends ", name=value" only for non-null fields, then overwrites the first two characters
    // with the class prefix. For example, ", splash_style=X" becomes
    // "SplashAdUIInfo{splash_style=X}". With every field null the buffer is empty, replace clamps
    // its end to length 0, and the result is "SplashAdUIInfo{}".
    StringBuilder builder = new StringBuilder();
    if (this.splash_style != null)
    {
      builder.append(", splash_style=");
      builder.append(this.splash_style);
    }
    if (this.media_info != null)
    {
      builder.append(", media_info=");
      builder.append(this.media_info);
    }
    if (this.splash_interaction_info != null)
    {
      builder.append(", splash_interaction_info=");
      builder.append(this.splash_interaction_info);
    }
    if (this.tag_info != null)
    {
      builder.append(", tag_info=");
      builder.append(this.tag_info);
    }
    if (this.follow_u_info != null)
    {
      builder.append(", follow_u_info=");
      builder.append(this.follow_u_info);
    }
    if (this.link_info != null)
    {
      builder.append(", link_info=");
      builder.append(this.link_info);
    }
    StringBuilder result = builder.replace(0, 2, "SplashAdUIInfo{");
    result.append('}');
    return result.toString();
  }
  
  /**
   * Mutable holder with public fields; the setters return this for chaining and do no validation,
   * so build() accepts any combination, including all fields null.
   */
  public static final class Builder
    extends Message.Builder<SplashAdUIInfo, Builder>
  {
    public SplashAdFollowUInfo follow_u_info;
    public SplashAdLinkInfo link_info;
    public SplashAdMediaInfo media_info;
    public SplashAdInteractionInfo splash_interaction_info;
    public SplashAdStyle splash_style;
    public SplashAdTagInfo tag_info;
    
    @Override
    public SplashAdUIInfo build()
    {
      // buildUnknownFields returns the unknown fields added through addUnknownField during decode
      // or addUnknownFields in newBuilder.
      return new SplashAdUIInfo(this.splash_style, this.media_info, this.splash_interaction_info, this.tag_info, this.follow_u_info, this.link_info, super.buildUnknownFields());
    }
    
    public Builder follow_u_info(SplashAdFollowUInfo followUInfo)
    {
      this.follow_u_info = followUInfo;
      return this;
    }
    
    public Builder link_info(SplashAdLinkInfo linkInfo)
    {
      this.link_info = linkInfo;
      return this;
    }
    
    public Builder media_info(SplashAdMediaInfo mediaInfo)
    {
      this.media_info = mediaInfo;
      return this;
    }
    
    public Builder splash_interaction_info(SplashAdInteractionInfo interactionInfo)
    {
      this.splash_interaction_info = interactionInfo;
      return this;
    }
    
    public Builder splash_style(SplashAdStyle splashStyle)
    {
      this.splash_style = splashStyle;
      return this;
    }
    
    public Builder tag_info(SplashAdTagInfo tagInfo)
    {
      this.tag_info = tagInfo;
      return this;
    }
  }
  
  public static final class ProtoAdapter_SplashAdUIInfo
    extends ProtoAdapter<SplashAdUIInfo>
  {
    public ProtoAdapter_SplashAdUIInfo()
    {
      // LENGTH_DELIMITED makes an enclosing message write this one as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SplashAdUIInfo.class);
    }
    
    @Override
    public SplashAdUIInfo decode(ProtoReader reader)
      throws IOException
    {
      SplashAdUIInfo.Builder builder = new SplashAdUIInfo.Builder();
      // The token from beginMessage must be passed to endMessage to leave this message's bounds;
      // nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (;;)
      {
        int i = reader.nextTag();
        if (i == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        // A tag that occurs more than once leaves the value decoded last, since each setter
        // overwrites.
        switch (i)
        {
        default: 
          // Unrecognised tags are read with the raw adapter for their wire type and kept, so
          // encode writes them back after the known fields.
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 6: 
          builder.link_info(SplashAdLinkInfo.ADAPTER.decode(reader));
          break;
        case 5: 
          builder.follow_u_info(SplashAdFollowUInfo.ADAPTER.decode(reader));
          break;
        case 4: 
          builder.tag_info(SplashAdTagInfo.ADAPTER.decode(reader));
          break;
        case 3: 
          builder.splash_interaction_info(SplashAdInteractionInfo.ADAPTER.decode(reader));
          break;
        case 2: 
          builder.media_info(SplashAdMediaInfo.ADAPTER.decode(reader));
          break;
        case 1: 
          // A style code fromValue does not know, for example 9, raises
          // EnumConstantNotFoundException; the code is then kept as a varint unknown field under
          // tag 1 instead of failing the decode, and splash_style keeps any value set earlier.
          try
          {
            builder.splash_style(SplashAdStyle.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(i, FieldEncoding.VARINT, Long.valueOf(e.value));
          }
        }
      }
    }
    
    @Override
    public void encode(ProtoWriter writer, SplashAdUIInfo info)
      throws IOException
    {
      // Null fields are skipped entirely, so null in Java means the tag is absent on the wire;
      // fields go out in tag order and unknown fields come last.
      if (info.splash_style != null) {
        SplashAdStyle.ADAPTER.encodeWithTag(writer, 1, info.splash_style);
      }
      if (info.media_info != null) {
        SplashAdMediaInfo.ADAPTER.encodeWithTag(writer, 2, info.media_info);
      }
      if (info.splash_interaction_info != null) {
        SplashAdInteractionInfo.ADAPTER.encodeWithTag(writer, 3, info.splash_interaction_info);
      }
      if (info.tag_info != null) {
        SplashAdTagInfo.ADAPTER.encodeWithTag(writer, 4, info.tag_info);
      }
      if (info.follow_u_info != null) {
        SplashAdFollowUInfo.ADAPTER.encodeWithTag(writer, 5, info.follow_u_info);
      }
      if (info.link_info != null) {
        SplashAdLinkInfo.ADAPTER.encodeWithTag(writer, 6, info.link_info);
      }
      writer.writeBytes(info.unknownFields());
    }
    
    @Override
    public int encodedSize(SplashAdUIInfo info)
    {
      // Must add up to exactly the bytes encode writes: each non-null field's tag-plus-value size,
      // then the raw unknown-field bytes; i and j take turns as the running total.
      int i;
      if (info.splash_style != null) {
        i = SplashAdStyle.ADAPTER.encodedSizeWithTag(1, info.splash_style);
      } else {
        i = 0;
      }
      int j = i;
      if (info.media_info != null) {
        j = i + SplashAdMediaInfo.ADAPTER.encodedSizeWithTag(2, info.media_info);
      }
      i = j;
      if (info.splash_interaction_info != null) {
        i = j + SplashAdInteractionInfo.ADAPTER.encodedSizeWithTag(3, info.splash_interaction_info);
      }
      j = i;
      if (info.tag_info != null) {
        j = i + SplashAdTagInfo.ADAPTER.encodedSizeWithTag(4, info.tag_info);
      }
      i = j;
      if (info.follow_u_info != null) {
        i = j + SplashAdFollowUInfo.ADAPTER.encodedSizeWithTag(5, info.follow_u_info);
      }
      j = i;
      if (info.link_info != null) {
        j = i + SplashAdLinkInfo.ADAPTER.encodedSizeWithTag(6, info.link_info);
      }
      return j + info.unknownFields().size();
    }
    
    @Override
    public SplashAdUIInfo redact(SplashAdUIInfo info)
    {
      // Works on a copy through the builder, so the given message is unchanged; each nested
      // message is redacted by its own adapter, while splash_style is left as is.
      Builder builder = info.newBuilder();
      if (builder.media_info != null) {
        builder.media_info = SplashAdMediaInfo.ADAPTER.redact(builder.media_info);
      }
      if (builder.splash_interaction_info != null) {
        builder.splash_interaction_info = SplashAdInteractionInfo.ADAPTER.redact(builder.splash_interaction_info);
      }
      if (builder.tag_info != null) {
        builder.tag_info = SplashAdTagInfo.ADAPTER.redact(builder.tag_info);
      }
      if (builder.follow_u_info != null) {
        builder.follow_u_info = SplashAdFollowUInfo.ADAPTER.redact(builder.follow_u_info);
      }
      if (builder.link_info != null) {
        builder.link_info = SplashAdLinkInfo.ADAPTER.redact(builder.link_info);
      }
      // Unknown fields are dropped at this level because redaction cannot look inside bytes it has
      // no schema for.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
