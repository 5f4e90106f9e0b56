/*
 * Holds one negative feedback record (a scene enum, an integer type and an Any payload) as an
 * immutable Wire protobuf message. Values are set on the Builder and fixed by build(). The nested
 * adapter decodes bytes into a Builder, encodes non-null fields in tag order 1 to 3, and computes
 * the size of those same bytes. Tags it does not recognize are kept as unknown fields, carried
 * through newBuilder and written back after the known fields, so a round trip preserves them.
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

public final class CommonNegativeFeedback
  extends Message<CommonNegativeFeedback, CommonNegativeFeedback.Builder>
{
  private static final long serialVersionUID = 0L;
  public static final ProtoAdapter<CommonNegativeFeedback> ADAPTER = new ProtoAdapter_CommonNegativeFeedback();
  /**
   * Default values for readers that treat a null scene or type as unset; the constructor does not
   * apply them, so an absent field stays null.
   */
  public static final CommonNegativeFeedbackScene DEFAULT_SCENE;
  public static final Integer DEFAULT_TYPE;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.CommonNegativeFeedbackScene#ADAPTER", tag=1)
  public final CommonNegativeFeedbackScene scene;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=2)
  public final Integer type;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.Any#ADAPTER", tag=3)
  public final Any data;
  
  static
  {
    DEFAULT_SCENE = CommonNegativeFeedbackScene.COMMON_NEGATIVE_FEEDBACK_SCENE_UNSPECIFIED;
    DEFAULT_TYPE = 0;
  }
  
  public CommonNegativeFeedback(CommonNegativeFeedbackScene scene, Integer type, Any data)
  {
    this(scene, type, data, ByteString.EMPTY);
  }
  
  public CommonNegativeFeedback(CommonNegativeFeedbackScene scene, Integer type, Any data, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.scene = scene;
    this.type = type;
    this.data = data;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof CommonNegativeFeedback)) {
      return false;
    }
    CommonNegativeFeedback feedback = (CommonNegativeFeedback)other;
    // Two messages are equal only when the unknown bytes and all three fields match;
    // Internal.equals treats two nulls as equal.
    if ((unknownFields().equals(feedback.unknownFields())) && (Internal.equals(scene, feedback.scene)) && (Internal.equals(type, feedback.type)) && (Internal.equals(data, feedback.data))) {
      return true;
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that happens to be 0 is recomputed on every call.
    int j = hashCode;
    int i = j;
    if (j == 0)
    {
      i = unknownFields().hashCode() * 37;
      CommonNegativeFeedbackScene scene = this.scene;
      int m = 0;
      if (scene != null) {
        j = scene.hashCode();
      } else {
        j = 0;
      }
      Integer type = this.type;
      int k;
      if (type != null) {
        k = type.hashCode();
      } else {
        k = 0;
      }
      Any data = this.data;
      // Folds the parts with multiplier 37, each null part counting as 0: with unknown-field hash
      // 1, scene hash 2, type 3 and data hash 4 this gives ((37+2)*37+3)*37 = 53502, and adding
      // the data hash yields 53506.
      j = ((i + j) * 37 + k) * 37;
      i = m;
      if (data != null) {
        i = data.hashCode();
      }
      i += j;
      hashCode = i;
    }
    return i;
  }
  
  @Override
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.scene = scene;
    builder.type = type;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (scene != null)
    {
      builder.append(", scene=");
      builder.append(scene);
    }
    if (type != null)
    {
      builder.append(", type=");
      builder.append(type);
    }
    if (data != null)
    {
      builder.append(", data=");
      builder.append(data);
    }
    // Each present field was appended with a leading ", ", so replacing the first two characters
    // swaps that separator for the class name: with only type 5 set the result is
    // CommonNegativeFeedback{type=5}, and with nothing set the empty buffer becomes
    // CommonNegativeFeedback{}.
    builder.replace(0, 2, "CommonNegativeFeedback{");
    builder.append('}');
    return builder.toString();
  }
  
  public static final class Builder
    extends Message.Builder<CommonNegativeFeedback, Builder>
  {
    public Any data;
    public CommonNegativeFeedbackScene scene;
    public Integer type;
    
    public Builder data(Any data)
    {
      this.data = data;
      return this;
    }
    
    @Override
    public CommonNegativeFeedback build()
    {
      return new CommonNegativeFeedback(scene, type, data, super.buildUnknownFields());
    }
    
    public Builder scene(CommonNegativeFeedbackScene scene)
    {
      this.scene = scene;
      return this;
    }
    
    public Builder type(Integer type)
    {
      this.type = type;
      return this;
    }
  }
  
  public static final class ProtoAdapter_CommonNegativeFeedback
    extends ProtoAdapter<CommonNegativeFeedback>
  {
    public ProtoAdapter_CommonNegativeFeedback()
    {
      super(FieldEncoding.LENGTH_DELIMITED, CommonNegativeFeedback.class);
    }
    
    @Override
    public CommonNegativeFeedback decode(ProtoReader reader)
      throws IOException
    {
      CommonNegativeFeedback.Builder builder = new CommonNegativeFeedback.Builder();
      // The token from beginMessage must be passed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (;;)
      {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        if (i != 1)
        {
          if (i != 2)
          {
            if (i != 3)
            {
              // An unrecognized tag is read with the adapter for its wire encoding and stored, so
              // encode writes it back unchanged.
              FieldEncoding encoding = reader.peekFieldEncoding();
              builder.addUnknownField(i, encoding, encoding.rawProtoAdapter().decode(reader));
            }
            else
            {
              builder.data(Any.ADAPTER.decode(reader));
            }
          }
          else {
            builder.type(ProtoAdapter.INT32.decode(reader));
          }
        }
        else {
          // Tag 1 carries the scene number; a number with no matching constant makes the enum
          // adapter throw instead of returning a value.
          try
          {
            builder.scene(CommonNegativeFeedbackScene.ADAPTER.decode(reader));
          }
          catch (ProtoAdapter.EnumConstantNotFoundException e)
          {
            // keep the unrecognized enum number as an unknown varint field
            builder.addUnknownField(i, FieldEncoding.VARINT, (long) e.value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
    
    @Override
    public void encode(ProtoWriter writer, CommonNegativeFeedback feedback)
      throws IOException
    {
      CommonNegativeFeedbackScene scene = feedback.scene;
      if (scene != null) {
        CommonNegativeFeedbackScene.ADAPTER.encodeWithTag(writer, 1, scene);
      }
      Integer type = feedback.type;
      if (type != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, type);
      }
      Any data = feedback.data;
      if (data != null) {
        Any.ADAPTER.encodeWithTag(writer, 3, data);
      }
      // Unknown fields are written after the known ones, so their bytes come last whatever their
      // tag numbers.
      writer.writeBytes(feedback.unknownFields());
    }
    
    @Override
    public int encodedSize(CommonNegativeFeedback feedback)
    {
      int i;
      CommonNegativeFeedbackScene scene = feedback.scene;
      if (scene != null) {
        i = CommonNegativeFeedbackScene.ADAPTER.encodedSizeWithTag(1, scene);
      } else {
        i = 0;
      }
      int k;
      Integer type = feedback.type;
      if (type != null) {
        k = ProtoAdapter.INT32.encodedSizeWithTag(2, type);
      } else {
        k = 0;
      }
      int j;
      Any data = feedback.data;
      if (data != null) {
        j = Any.ADAPTER.encodedSizeWithTag(3, data);
      } else {
        j = 0;
      }
      // Must equal the byte count that encode writes: one tagged size per non-null field plus the
      // raw unknown bytes, with absent fields adding 0.
      return j + (i + k) + feedback.unknownFields().size();
    }
    
    @Override
    public CommonNegativeFeedback redact(CommonNegativeFeedback feedback)
    {
      // Only the Any payload is redacted recursively; scene and type are copied as they are, and
      // clearing unknown fields drops every unrecognized tag from the copy.
      CommonNegativeFeedback.Builder builder = feedback.newBuilder();
      if (builder.data != null) {
        builder.data = Any.ADAPTER.redact(builder.data);
      }
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
