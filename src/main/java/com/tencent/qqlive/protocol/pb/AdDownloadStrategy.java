/*
 * Holds an immutable protobuf message of five optional settings for ad download feedback and
 * requests, which is assembled through Builder and serialized by ProtoAdapter_AdDownloadStrategy.
 * Decoding reads tags into a Builder and then calls build(). encode and encodedSize walk the same
 * non-null fields in tag order 1 to 5 and must stay in step. A null field is simply absent on the
 * wire. Unknown tags and unrecognized scene numbers survive as unknown fields so they round-trip,
 * and equals and hashCode cover those bytes too.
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

public final class AdDownloadStrategy
  extends Message<AdDownloadStrategy, AdDownloadStrategy.Builder>
{
  /**
   * Shared codec instance; the constructors hand it to Message so the message can serialize
   * itself.
   */
  public static final ProtoAdapter<AdDownloadStrategy> ADAPTER = new ProtoAdapter_AdDownloadStrategy();
  public static final Integer DEFAULT_FEEDBACK_INTERVAL = Integer.valueOf(0);
  public static final AdDownloadFeedBackScene DEFAULT_FEEDBACK_SCENE = AdDownloadFeedBackScene.AD_FEED_DOWNLOAD_UNKNOWN_SCENE;
  /**
   * Reuses the Integer 0 already held by DEFAULT_FEEDBACK_INTERVAL.
   */
  public static final Integer DEFAULT_REQUEST_INTERVAL = DEFAULT_FEEDBACK_INTERVAL;
  public static final Boolean DEFAULT_SHOULD_REQUEST_AFTER_JUMP_BACK;
  public static final Boolean DEFAULT_SHOW_ANIMATION = Boolean.valueOf(false);
  private static final long serialVersionUID = 0L;
  /**
   * Each field is null when its tag was not present; the tag numbers here must match the ones used
   * in decode, encode and encodedSize.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.AdDownloadFeedBackScene#ADAPTER", tag=1)
  public final AdDownloadFeedBackScene feedback_scene;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Integer feedback_interval;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=3)
  public final Integer request_interval;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#BOOL", tag=4)
  public final Boolean show_animation;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#BOOL", tag=5)
  public final Boolean should_request_after_jump_back;
  
  /**
   * Runs after the field initializers above, since static initialization follows textual order, so
   * DEFAULT_SHOW_ANIMATION is already false and this default becomes false too.
   */
  static
  {
    DEFAULT_SHOULD_REQUEST_AFTER_JUMP_BACK = DEFAULT_SHOW_ANIMATION;
  }
  
  public AdDownloadStrategy(AdDownloadFeedBackScene feedback_scene, Integer feedback_interval, Integer request_interval, Boolean show_animation, Boolean should_request_after_jump_back)
  {
    this(feedback_scene, feedback_interval, request_interval, show_animation, should_request_after_jump_back, ByteString.EMPTY);
  }
  
  public AdDownloadStrategy(AdDownloadFeedBackScene feedback_scene, Integer feedback_interval, Integer request_interval, Boolean show_animation, Boolean should_request_after_jump_back, ByteString unknownFields)
  {
    // Passes the adapter and the retained unknown bytes to Message, which exposes them through
    // unknownFields().
    super(ADAPTER, unknownFields);
    this.feedback_scene = feedback_scene;
    this.feedback_interval = feedback_interval;
    this.request_interval = request_interval;
    this.show_animation = show_animation;
    this.should_request_after_jump_back = should_request_after_jump_back;
  }
  
  public boolean equals(Object object)
  {
    boolean equal = true;
    if (object == this) {
      return true;
    }
    if (!(object instanceof AdDownloadStrategy)) {
      return false;
    }
    AdDownloadStrategy other = (AdDownloadStrategy)object;
    boolean result = equal;
    // Unknown bytes are compared first, then each field in tag order with Internal.equals, so two
    // null fields count as equal and the first mismatch decides the result.
    if (!unknownFields().equals(other.unknownFields())) {
      result = false;
    } else if (!Internal.equals(this.feedback_scene, other.feedback_scene)) {
      result = false;
    } else if (!Internal.equals(this.feedback_interval, other.feedback_interval)) {
      result = false;
    } else if (!Internal.equals(this.request_interval, other.request_interval)) {
      result = false;
    } else if (!Internal.equals(this.show_animation, other.show_animation)) {
      result = false;
    } else if (!Internal.equals(this.should_request_after_jump_back, other.should_request_after_jump_back)) {
      result = false;
    }
    return result;
  }
  
  public int hashCode()
  {
    // The hash is cached in Message's hashCode field, where 0 means not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call.
    int k = this.hashCode;
    int j = k;
    if (k == 0)
    {
      j = unknownFields().hashCode();
      int i;
      if (this.feedback_scene != null) {
        i = this.feedback_scene.hashCode();
      } else {
        i = 0;
      }
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // contributing 0: ((((u*37+scene)*37+feedback)*37+request)*37+animation)*37+jump, where u is
      // the unknown-fields hash; e.g. with u = 1 and only feedback_interval = 5 set, this is
      // ((1369+5)*37)*1369 = 69597222.
      k = (j * 37 + i) * 37;
      if (this.feedback_interval != null) {
        j = this.feedback_interval.hashCode();
      } else {
        j = 0;
      }
      j = (k + j) * 37;
      if (this.request_interval != null) {
        k = this.request_interval.hashCode();
      } else {
        k = 0;
      }
      int m = (j + k) * 37;
      if (this.show_animation != null) {
        j = this.show_animation.hashCode();
      } else {
        j = 0;
      }
      k = (m + j) * 37;
      if (this.should_request_after_jump_back != null) {
        i = this.should_request_after_jump_back.hashCode();
      } else {
        i = 0;
      }
      this.hashCode = (k + i);
      j = this.hashCode;
    }
    return j;
  }
  
  /**
   * Copies every field and the unknown bytes into a fresh Builder, so editing the builder leaves
   * this message unchanged; redact relies on this copy.
   */
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.feedback_scene = this.feedback_scene;
    builder.feedback_interval = this.feedback_interval;
    builder.request_interval = this.request_interval;
    builder.show_animation = this.show_animation;
    builder.should_request_after_jump_back = this.should_request_after_jump_back;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    // Each present field is written with a leading ", "; null fields are left out entirely.
    if (this.feedback_scene != null)
    {
      stringBuilder.append(", feedback_scene=");
      stringBuilder.append(this.feedback_scene);
    }
    if (this.feedback_interval != null)
    {
      stringBuilder.append(", feedback_interval=");
      stringBuilder.append(this.feedback_interval);
    }
    if (this.request_interval != null)
    {
      stringBuilder.append(", request_interval=");
      stringBuilder.append(this.request_interval);
    }
    if (this.show_animation != null)
    {
      stringBuilder.append(", show_animation=");
      stringBuilder.append(this.show_animation);
    }
    if (this.should_request_after_jump_back != null)
    {
      stringBuilder.append(", should_request_after_jump_back=");
      stringBuilder.append(this.should_request_after_jump_back);
    }
    // Swaps the first leading ", " for the class prefix, e.g. ", feedback_interval=3" becomes
    // "AdDownloadStrategy{feedback_interval=3}"; with every field null the buffer is empty,
    // replace clamps the end index, and the result is "AdDownloadStrategy{}".
    stringBuilder.replace(0, 2, "AdDownloadStrategy{");
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
  
  /**
   * Mutable collector for the five fields; each setter returns this for chaining, and any field
   * left unset stays null in the built message.
   */
  public static final class Builder
    extends Message.Builder<AdDownloadStrategy, Builder>
  {
    public Integer feedback_interval;
    public AdDownloadFeedBackScene feedback_scene;
    public Integer request_interval;
    public Boolean should_request_after_jump_back;
    public Boolean show_animation;
    
    public Builder feedback_interval(Integer feedback_interval)
    {
      this.feedback_interval = feedback_interval;
      return this;
    }
    
    public Builder feedback_scene(AdDownloadFeedBackScene feedback_scene)
    {
      this.feedback_scene = feedback_scene;
      return this;
    }
    
    public AdDownloadStrategy build()
    {
      // Hands over the unknown fields gathered by addUnknownField during decoding or copied in by
      // newBuilder.
      return new AdDownloadStrategy(this.feedback_scene, this.feedback_interval, this.request_interval, this.show_animation, this.should_request_after_jump_back, super.buildUnknownFields());
    }
    
    public Builder request_interval(Integer request_interval)
    {
      this.request_interval = request_interval;
      return this;
    }
    
    public Builder should_request_after_jump_back(Boolean should_request_after_jump_back)
    {
      this.should_request_after_jump_back = should_request_after_jump_back;
      return this;
    }
    
    public Builder show_animation(Boolean show_animation)
    {
      this.show_animation = show_animation;
      return this;
    }
  }
  
  public static final class ProtoAdapter_AdDownloadStrategy
    extends ProtoAdapter<AdDownloadStrategy>
  {
    public ProtoAdapter_AdDownloadStrategy()
    {
      // LENGTH_DELIMITED is how a whole message is framed when it is nested inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, AdDownloadStrategy.class);
    }
    
    public AdDownloadStrategy decode(ProtoReader reader)
      throws IOException
    {
      AdDownloadStrategy.Builder builder = new AdDownloadStrategy.Builder();
      // beginMessage returns a token that endMessage must receive once nextTag reports -1, closing
      // this message's bounds in the reader.
      long token = reader.beginMessage();
      for (;;)
      {
        // A tag seen twice simply overwrites the earlier value in the builder, so the last
        // occurrence wins.
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        if (tag != 1)
        {
          if (tag != 2)
          {
            if (tag != 3)
            {
              if (tag != 4)
              {
                if (tag != 5)
                {
                  // Tags other than 1 to 5 are read raw in whatever encoding the wire declares and
                  // are kept, so re-encoding preserves them.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
                else
                {
                  builder.should_request_after_jump_back(ProtoAdapter.BOOL.decode(reader));
                }
              }
              else {
                builder.show_animation(ProtoAdapter.BOOL.decode(reader));
              }
            }
            else {
              builder.request_interval(ProtoAdapter.INT32.decode(reader));
            }
          }
          else {
            builder.feedback_interval(ProtoAdapter.INT32.decode(reader));
          }
        }
        else {
          try
          {
            // The enum adapter throws when the number has no constant in AdDownloadFeedBackScene;
            // the raw number is then stored as a varint unknown field under tag 1 instead of being
            // dropped.
            builder.feedback_scene(AdDownloadFeedBackScene.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
        }
      }
    }
    
    public void encode(ProtoWriter writer, AdDownloadStrategy strategy)
      throws IOException
    {
      // Writes only non-null fields, in tag order, then appends the unknown bytes verbatim; the
      // null checks must mirror encodedSize so a length prefix matches what is written.
      if (strategy.feedback_scene != null) {
        AdDownloadFeedBackScene.ADAPTER.encodeWithTag(writer, 1, strategy.feedback_scene);
      }
      if (strategy.feedback_interval != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, strategy.feedback_interval);
      }
      if (strategy.request_interval != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, strategy.request_interval);
      }
      if (strategy.show_animation != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, strategy.show_animation);
      }
      if (strategy.should_request_after_jump_back != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, strategy.should_request_after_jump_back);
      }
      writer.writeBytes(strategy.unknownFields());
    }
    
    public int encodedSize(AdDownloadStrategy strategy)
    {
      // Sums the same per-field sizes that encode would write, each including its tag, plus the
      // raw unknown bytes; a null field adds 0.
      int k = 0;
      int i;
      if (strategy.feedback_scene != null) {
        i = AdDownloadFeedBackScene.ADAPTER.encodedSizeWithTag(1, strategy.feedback_scene);
      } else {
        i = 0;
      }
      int j;
      if (strategy.feedback_interval != null) {
        j = ProtoAdapter.INT32.encodedSizeWithTag(2, strategy.feedback_interval);
      } else {
        j = 0;
      }
      int m;
      if (strategy.request_interval != null) {
        m = ProtoAdapter.INT32.encodedSizeWithTag(3, strategy.request_interval);
      } else {
        m = 0;
      }
      int n;
      if (strategy.show_animation != null) {
        n = ProtoAdapter.BOOL.encodedSizeWithTag(4, strategy.show_animation);
      } else {
        n = 0;
      }
      if (strategy.should_request_after_jump_back != null) {
        k = ProtoAdapter.BOOL.encodedSizeWithTag(5, strategy.should_request_after_jump_back);
      }
      return i + j + m + n + k + strategy.unknownFields().size();
    }
    
    public AdDownloadStrategy redact(AdDownloadStrategy strategy)
    {
      // Only the unknown fields are removed; all five declared fields are kept as they are.
      AdDownloadStrategy.Builder builder = strategy.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
