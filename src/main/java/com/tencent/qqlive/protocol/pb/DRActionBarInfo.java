/*
 * Holds an immutable protocol-buffer message with eleven single-valued fields and one repeated
 * list, and converts it to and from the wire format with the Wire library. Values are assembled in
 * the nested Builder, either fresh or copied from an existing message by newBuilder(), and build()
 * turns them into a message. The static ADAPTER decodes bytes into a Builder tag by tag and then
 * calls build(). Encoding, size calculation and redaction read the finished message's fields in
 * tag order. Tags this class does not know are kept as unknown fields, so a decode followed by an
 * encode writes them back, but redaction drops them.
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

/**
 * All fields are final and set once in the constructor. The Message base class holds the
 * unknown-field bytes and the cached hash value used by hashCode().
 */
public final class DRActionBarInfo
  extends Message<DRActionBarInfo, DRActionBarInfo.Builder>
{
  /**
   * This single adapter instance is handed to the base class by every constructor call, and the
   * decode, encode, size and redact paths below all run through it.
   */
  public static final ProtoAdapter<DRActionBarInfo> ADAPTER = new ProtoAdapter_DRActionBarInfo();
  public static final String DEFAULT_BG_COLOR = "";
  public static final String DEFAULT_BG_COLOR_FOR_SELECTED = "";
  public static final String DEFAULT_IMG_URL = "";
  public static final String DEFAULT_SUB_TITLE = "";
  public static final String DEFAULT_TEXT_COLOR = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_TITLE_FOR_SELECTED = "";
  private static final long serialVersionUID = 0L;
  /**
   * Each annotation records the field's protobuf tag number and the adapter used for it. The tag
   * numbers must match the cases in decode() and the tags written by encode() and encodedSize().
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DRAction#ADAPTER", tag=3)
  public final DRAction action;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DRAdSkinInfo#ADAPTER", tag=11)
  public final DRAdSkinInfo ad_skin_info;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=2)
  public final String bg_color;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=9)
  public final String bg_color_for_selected;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DRBusinessData#ADAPTER", tag=10)
  public final DRBusinessData ext_businness_info;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=4)
  public final String img_url;
  /**
   * A repeated field, so it may appear many times on the wire. Unlike the other fields it is never
   * null once the message exists, and equals, hashCode and toString use it without a null check.
   */
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DRMarkLabel#ADAPTER", label=WireField.Label.REPEATED, tag=6)
  public final List<DRMarkLabel> mark_label_list;
  @WireField(adapter="com.tencent.qqlive.protocol.pb.DRElementReportData#ADAPTER", tag=12)
  public final DRElementReportData report_data;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=7)
  public final String sub_title;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=5)
  public final String text_color;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=1)
  public final String title;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=8)
  public final String title_for_selected;
  
  /**
   * Convenience form for messages created in code. It passes an empty ByteString, so the message
   * carries no unknown fields.
   */
  public DRActionBarInfo(String title, String bg_color, DRAction action, String img_url, String text_color, List<DRMarkLabel> mark_label_list, String sub_title, String title_for_selected, String bg_color_for_selected, DRBusinessData ext_businness_info, DRAdSkinInfo ad_skin_info, DRElementReportData report_data)
  {
    this(title, bg_color, action, img_url, text_color, mark_label_list, sub_title, title_for_selected, bg_color_for_selected, ext_businness_info, ad_skin_info, report_data, ByteString.EMPTY);
  }
  
  public DRActionBarInfo(String title, String bg_color, DRAction action, String img_url, String text_color, List<DRMarkLabel> mark_label_list, String sub_title, String title_for_selected, String bg_color_for_selected, DRBusinessData ext_businness_info, DRAdSkinInfo ad_skin_info, DRElementReportData report_data, ByteString unknownFields)
  {
    // Passing ADAPTER lets the base class serialise the message, and passing unknownFields keeps
    // bytes from unrecognised tags for re-encoding.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.bg_color = bg_color;
    this.action = action;
    this.img_url = img_url;
    this.text_color = text_color;
    // Stores an immutable copy, so changing the caller's list or the Builder's list later cannot
    // change this message. The string names the field in the error raised for bad input.
    this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
    this.sub_title = sub_title;
    this.title_for_selected = title_for_selected;
    this.bg_color_for_selected = bg_color_for_selected;
    this.ext_businness_info = ext_businness_info;
    this.ad_skin_info = ad_skin_info;
    this.report_data = report_data;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DRActionBarInfo)) {
      return false;
    }
    DRActionBarInfo other = (DRActionBarInfo)obj;
    boolean bool;
    // Fields are compared in declaration order after the unknown fields, and the first mismatch
    // ends the check. Internal.equals treats two nulls as equal. The list is compared directly
    // because the constructor guarantees it is non-null.
    if ((!unknownFields().equals(other.unknownFields())) || (!Internal.equals(this.title, other.title)) || (!Internal.equals(this.bg_color, other.bg_color)) || (!Internal.equals(this.action, other.action)) || (!Internal.equals(this.img_url, other.img_url)) || (!Internal.equals(this.text_color, other.text_color)) || (!this.mark_label_list.equals(other.mark_label_list)) || (!Internal.equals(this.sub_title, other.sub_title)) || (!Internal.equals(this.title_for_selected, other.title_for_selected)) || (!Internal.equals(this.bg_color_for_selected, other.bg_color_for_selected)) || (!Internal.equals(this.ext_businness_info, other.ext_businness_info)) || (!Internal.equals(this.ad_skin_info, other.ad_skin_info))) {
      bool = false;
    } else {
      // report_data is reached only when every earlier field matched, so its result decides the
      // answer.
      bool = Internal.equals(this.report_data, other.report_data);
    }
    return bool;
  }
  
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, and zero means it has not been computed
    // yet. A message whose hash really works out to zero is therefore recomputed on every call,
    // which is harmless because the fields never change.
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for
      // null. For example, a running value r and a title hash t give r*37 + t. The field order
      // here fixes the result and must stay the same.
      result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
      result = result * 37 + (this.bg_color != null ? this.bg_color.hashCode() : 0);
      result = result * 37 + (this.action != null ? this.action.hashCode() : 0);
      result = result * 37 + (this.img_url != null ? this.img_url.hashCode() : 0);
      result = result * 37 + (this.text_color != null ? this.text_color.hashCode() : 0);
      result = result * 37 + this.mark_label_list.hashCode();
      result = result * 37 + (this.sub_title != null ? this.sub_title.hashCode() : 0);
      result = result * 37 + (this.title_for_selected != null ? this.title_for_selected.hashCode() : 0);
      result = result * 37 + (this.bg_color_for_selected != null ? this.bg_color_for_selected.hashCode() : 0);
      result = result * 37 + (this.ext_businness_info != null ? this.ext_businness_info.hashCode() : 0);
      result = result * 37 + (this.ad_skin_info != null ? this.ad_skin_info.hashCode() : 0);
      result = result * 37 + (this.report_data != null ? this.report_data.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public DRActionBarInfo.Builder newBuilder()
  {
    DRActionBarInfo.Builder builder = new DRActionBarInfo.Builder();
    builder.title = this.title;
    builder.bg_color = this.bg_color;
    builder.action = this.action;
    builder.img_url = this.img_url;
    builder.text_color = this.text_color;
    // Gives the Builder a mutable copy, so adding to builder.mark_label_list does not touch this
    // message's immutable list. redact() relies on this when it edits the list in place.
    builder.mark_label_list = Internal.copyOf("mark_label_list", this.mark_label_list);
    builder.sub_title = this.sub_title;
    builder.title_for_selected = this.title_for_selected;
    builder.bg_color_for_selected = this.bg_color_for_selected;
    builder.ext_businness_info = this.ext_businness_info;
    builder.ad_skin_info = this.ad_skin_info;
    builder.report_data = this.report_data;
    // Carries the unknown fields across, so a rebuilt message keeps them unless they are cleared.
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    // Every field that is present is appended with a leading ", ". Null fields and an empty list
    // are skipped, so the output shows only set values.
    StringBuilder stringBuilder = new StringBuilder();
    if (this.title != null)
    {
      stringBuilder.append(", title=");
      stringBuilder.append(this.title);
    }
    if (this.bg_color != null)
    {
      stringBuilder.append(", bg_color=");
      stringBuilder.append(this.bg_color);
    }
    if (this.action != null)
    {
      stringBuilder.append(", action=");
      stringBuilder.append(this.action);
    }
    if (this.img_url != null)
    {
      stringBuilder.append(", img_url=");
      stringBuilder.append(this.img_url);
    }
    if (this.text_color != null)
    {
      stringBuilder.append(", text_color=");
      stringBuilder.append(this.text_color);
    }
    if (!this.mark_label_list.isEmpty())
    {
      stringBuilder.append(", mark_label_list=");
      stringBuilder.append(this.mark_label_list);
    }
    if (this.sub_title != null)
    {
      stringBuilder.append(", sub_title=");
      stringBuilder.append(this.sub_title);
    }
    if (this.title_for_selected != null)
    {
      stringBuilder.append(", title_for_selected=");
      stringBuilder.append(this.title_for_selected);
    }
    if (this.bg_color_for_selected != null)
    {
      stringBuilder.append(", bg_color_for_selected=");
      stringBuilder.append(this.bg_color_for_selected);
    }
    if (this.ext_businness_info != null)
    {
      stringBuilder.append(", ext_businness_info=");
      stringBuilder.append(this.ext_businness_info);
    }
    if (this.ad_skin_info != null)
    {
      stringBuilder.append(", ad_skin_info=");
      stringBuilder.append(this.ad_skin_info);
    }
    if (this.report_data != null)
    {
      stringBuilder.append(", report_data=");
      stringBuilder.append(this.report_data);
    }
    // Replaces the first ", " with the type name. When nothing is set the buffer is empty, the end
    // index is clamped to zero, and the result is "DRActionBarInfo{}".
    stringBuilder.replace(0, 2, "DRActionBarInfo{");
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
  
  /**
   * A mutable collector whose public fields may be set directly, as decode() does for the list, or
   * through the chained setters. Fields left unset stay null, except the list, which starts empty.
   */
  public static final class Builder
    extends Message.Builder<DRActionBarInfo, Builder>
  {
    public DRAction action;
    public DRAdSkinInfo ad_skin_info;
    public String bg_color;
    public String bg_color_for_selected;
    public DRBusinessData ext_businness_info;
    public String img_url;
    /**
     * Starts as an empty mutable list, so decode() can append tag-6 elements without first
     * checking for null.
     */
    public List<DRMarkLabel> mark_label_list = Internal.newMutableList();
    public DRElementReportData report_data;
    public String sub_title;
    public String text_color;
    public String title;
    public String title_for_selected;
    
    public Builder action(DRAction action)
    {
      this.action = action;
      return this;
    }
    
    public Builder ad_skin_info(DRAdSkinInfo ad_skin_info)
    {
      this.ad_skin_info = ad_skin_info;
      return this;
    }
    
    public DRActionBarInfo build()
    {
      // The constructor makes an immutable copy of the list, so the Builder can go on changing its
      // own list without affecting the built message. buildUnknownFields() collects everything
      // added through addUnknownField.
      return new DRActionBarInfo(this.title, this.bg_color, this.action, this.img_url, this.text_color, this.mark_label_list, this.sub_title, this.title_for_selected, this.bg_color_for_selected, this.ext_businness_info, this.ad_skin_info, this.report_data, super.buildUnknownFields());
    }
    
    public Builder bg_color(String bg_color)
    {
      this.bg_color = bg_color;
      return this;
    }
    
    public Builder bg_color_for_selected(String bg_color_for_selected)
    {
      this.bg_color_for_selected = bg_color_for_selected;
      return this;
    }
    
    public Builder ext_businness_info(DRBusinessData ext_businness_info)
    {
      this.ext_businness_info = ext_businness_info;
      return this;
    }
    
    public Builder img_url(String img_url)
    {
      this.img_url = img_url;
      return this;
    }
    
    /**
     * Rejects a list holding null elements, then stores the given list itself rather than a copy.
     * Changes the caller makes before build() are therefore still seen.
     */
    public Builder mark_label_list(List<DRMarkLabel> mark_label_list)
    {
      Internal.checkElementsNotNull(mark_label_list);
      this.mark_label_list = mark_label_list;
      return this;
    }
    
    public Builder report_data(DRElementReportData report_data)
    {
      this.report_data = report_data;
      return this;
    }
    
    public Builder sub_title(String sub_title)
    {
      this.sub_title = sub_title;
      return this;
    }
    
    public Builder text_color(String text_color)
    {
      this.text_color = text_color;
      return this;
    }
    
    public Builder title(String title)
    {
      this.title = title;
      return this;
    }
    
    public Builder title_for_selected(String title_for_selected)
    {
      this.title_for_selected = title_for_selected;
      return this;
    }
  }
  
  public static final class ProtoAdapter_DRActionBarInfo
    extends ProtoAdapter<DRActionBarInfo>
  {
    public ProtoAdapter_DRActionBarInfo()
    {
      super(FieldEncoding.LENGTH_DELIMITED, DRActionBarInfo.class);
    }
    
    /**
     * Reads one length-delimited message. beginMessage returns a token that endMessage must
     * receive once the fields are consumed, and nextTag returns -1 at the end of this message.
     */
    public DRActionBarInfo decode(ProtoReader reader)
      throws IOException
    {
      DRActionBarInfo.Builder builder = new DRActionBarInfo.Builder();
      long l = reader.beginMessage();
      for (;;)
      {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        switch (i)
        {
        // An unrecognised tag is read with the raw adapter for its wire encoding and kept on the
        // builder, so re-encoding writes it back unchanged.
        default: 
          FieldEncoding fieldEncoding = reader.peekFieldEncoding();
          builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          break;
        case 12: 
          // For the single-valued cases, a tag that appears more than once simply calls the setter
          // again, so the last value read wins.
          builder.report_data(DRElementReportData.ADAPTER.decode(reader));
          break;
        case 11: 
          builder.ad_skin_info(DRAdSkinInfo.ADAPTER.decode(reader));
          break;
        case 10: 
          builder.ext_businness_info(DRBusinessData.ADAPTER.decode(reader));
          break;
        case 9: 
          builder.bg_color_for_selected(ProtoAdapter.STRING.decode(reader));
          break;
        case 8: 
          builder.title_for_selected(ProtoAdapter.STRING.decode(reader));
          break;
        case 7: 
          builder.sub_title(ProtoAdapter.STRING.decode(reader));
          break;
        case 6: 
          // Every occurrence of tag 6 appends one decoded element, so repeated elements keep their
          // wire order.
          builder.mark_label_list.add(DRMarkLabel.ADAPTER.decode(reader));
          break;
        case 5: 
          builder.text_color(ProtoAdapter.STRING.decode(reader));
          break;
        case 4: 
          builder.img_url(ProtoAdapter.STRING.decode(reader));
          break;
        case 3: 
          builder.action(DRAction.ADAPTER.decode(reader));
          break;
        case 2: 
          builder.bg_color(ProtoAdapter.STRING.decode(reader));
          break;
        case 1: 
          builder.title(ProtoAdapter.STRING.decode(reader));
        }
      }
      reader.endMessage(l);
      // If a tag never appeared, its field stays null, and an absent list becomes an empty list.
      return builder.build();
    }
    
    /**
     * Fields are written in ascending tag order and null fields are left out. The unknown-field
     * bytes are appended last, after all known tags.
     */
    public void encode(ProtoWriter writer, DRActionBarInfo info)
      throws IOException
    {
      if (info.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, info.title);
      }
      if (info.bg_color != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, info.bg_color);
      }
      if (info.action != null) {
        DRAction.ADAPTER.encodeWithTag(writer, 3, info.action);
      }
      if (info.img_url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, info.img_url);
      }
      if (info.text_color != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, info.text_color);
      }
      // Written without a null check because the list is never null. An empty list writes nothing,
      // and each element is written under tag 6.
      DRMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 6, info.mark_label_list);
      if (info.sub_title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, info.sub_title);
      }
      if (info.title_for_selected != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 8, info.title_for_selected);
      }
      if (info.bg_color_for_selected != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 9, info.bg_color_for_selected);
      }
      if (info.ext_businness_info != null) {
        DRBusinessData.ADAPTER.encodeWithTag(writer, 10, info.ext_businness_info);
      }
      if (info.ad_skin_info != null) {
        DRAdSkinInfo.ADAPTER.encodeWithTag(writer, 11, info.ad_skin_info);
      }
      if (info.report_data != null) {
        DRElementReportData.ADAPTER.encodeWithTag(writer, 12, info.report_data);
      }
      writer.writeBytes(info.unknownFields());
    }
    
    /**
     * Must count exactly the bytes that encode() writes, in the same skip-null way, because
     * callers use the result to size length prefixes and buffers. For example, a title of "ab"
     * alone costs one tag byte, one length byte and two data bytes, which is 4.
     */
    public int encodedSize(DRActionBarInfo info)
    {
      int i;
      if (info.title != null) {
        i = ProtoAdapter.STRING.encodedSizeWithTag(1, info.title);
      } else {
        i = 0;
      }
      int j;
      if (info.bg_color != null) {
        j = ProtoAdapter.STRING.encodedSizeWithTag(2, info.bg_color);
      } else {
        j = 0;
      }
      int k;
      if (info.action != null) {
        k = DRAction.ADAPTER.encodedSizeWithTag(3, info.action);
      } else {
        k = 0;
      }
      int i2;
      if (info.img_url != null) {
        i2 = ProtoAdapter.STRING.encodedSizeWithTag(4, info.img_url);
      } else {
        i2 = 0;
      }
      int i1;
      if (info.text_color != null) {
        i1 = ProtoAdapter.STRING.encodedSizeWithTag(5, info.text_color);
      } else {
        i1 = 0;
      }
      int i3 = DRMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(6, info.mark_label_list);
      int n;
      if (info.sub_title != null) {
        n = ProtoAdapter.STRING.encodedSizeWithTag(7, info.sub_title);
      } else {
        n = 0;
      }
      int m;
      if (info.title_for_selected != null) {
        m = ProtoAdapter.STRING.encodedSizeWithTag(8, info.title_for_selected);
      } else {
        m = 0;
      }
      int i4;
      if (info.bg_color_for_selected != null) {
        i4 = ProtoAdapter.STRING.encodedSizeWithTag(9, info.bg_color_for_selected);
      } else {
        i4 = 0;
      }
      int i5;
      if (info.ext_businness_info != null) {
        i5 = DRBusinessData.ADAPTER.encodedSizeWithTag(10, info.ext_businness_info);
      } else {
        i5 = 0;
      }
      int i6;
      if (info.ad_skin_info != null) {
        i6 = DRAdSkinInfo.ADAPTER.encodedSizeWithTag(11, info.ad_skin_info);
      } else {
        i6 = 0;
      }
      int i7;
      if (info.report_data != null) {
        i7 = DRElementReportData.ADAPTER.encodedSizeWithTag(12, info.report_data);
      } else {
        i7 = 0;
      }
      // Adds every field's size plus the raw length of the unknown-field bytes, matching the final
      // writeBytes call in encode().
      return i + j + k + i2 + i1 + i3 + n + m + i4 + i5 + i6 + i7 + info.unknownFields().size();
    }
    
    /**
     * Works on a fresh Builder copy, so the message passed in is never changed. Nested messages
     * and list elements go through their own adapters' redact, while the string fields are kept as
     * they are.
     */
    public DRActionBarInfo redact(DRActionBarInfo info)
    {
      DRActionBarInfo.Builder builder = info.newBuilder();
      if (builder.action != null) {
        builder.action = DRAction.ADAPTER.redact(builder.action);
      }
      // Replaces each list element in place. This is possible because newBuilder() gave the
      // builder a mutable copy of the list.
      Internal.redactElements(builder.mark_label_list, DRMarkLabel.ADAPTER);
      if (builder.ext_businness_info != null) {
        builder.ext_businness_info = DRBusinessData.ADAPTER.redact(builder.ext_businness_info);
      }
      if (builder.ad_skin_info != null) {
        builder.ad_skin_info = DRAdSkinInfo.ADAPTER.redact(builder.ad_skin_info);
      }
      if (builder.report_data != null) {
        builder.report_data = DRElementReportData.ADAPTER.redact(builder.report_data);
      }
      // Unknown fields cannot be checked for content to hide, so they are removed from the
      // redacted copy entirely.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
