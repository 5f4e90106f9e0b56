/*
 * Bundles three ordered lists of EdgeReRankItemInfo items, under the names to-play, played and
 * rerank, plus one optional EdgeReRankContextInfo, into a protobuf message built on Wire. The
 * constructor freezes each list as an immutable copy, so list fields are never null and equality,
 * hashing and toString read them directly. The nested adapter writes each list element as its own
 * tag 1, 2 or 3 field and rebuilds the lists in the same order on decode. Redaction delegates to
 * the item and context adapters.
 */
package trpc.videosearch.rankaccess;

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

public final class EdgeCloudReportInfo extends Message<EdgeCloudReportInfo, EdgeCloudReportInfo.Builder> {
  /**
   * Shared adapter handed to the Message base class; it is also what the field annotations point
   * to when nested messages are encoded.
   */
  public static final ProtoAdapter<EdgeCloudReportInfo> ADAPTER = new ProtoAdapter_EdgeCloudReportInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EdgeReRankItemInfo> to_play_list;

  @WireField(
      tag = 2,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EdgeReRankItemInfo> played_list;

  @WireField(
      tag = 3,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankItemInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EdgeReRankItemInfo> rerank_list;

  @WireField(
      tag = 4,
      adapter = "trpc.videosearch.rankaccess.EdgeReRankContextInfo#ADAPTER"
  )
  public final EdgeReRankContextInfo context_info;

  public EdgeCloudReportInfo(List<EdgeReRankItemInfo> to_play_list, List<EdgeReRankItemInfo> played_list,
      List<EdgeReRankItemInfo> rerank_list, EdgeReRankContextInfo context_info) {
    this(to_play_list, played_list, rerank_list, context_info, ByteString.EMPTY);
  }

  public EdgeCloudReportInfo(List<EdgeReRankItemInfo> to_play_list, List<EdgeReRankItemInfo> played_list,
      List<EdgeReRankItemInfo> rerank_list, EdgeReRankContextInfo context_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The immutable copies mean later changes to a builder's lists after build() do not reach this
    // message.
    this.to_play_list = Internal.immutableCopyOf("to_play_list", to_play_list);
    this.played_list = Internal.immutableCopyOf("played_list", played_list);
    this.rerank_list = Internal.immutableCopyOf("rerank_list", rerank_list);
    this.context_info = context_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies are handed to the builder, so editing them, as redact does, leaves this
    // message's lists untouched.
    builder.to_play_list = Internal.copyOf("to_play_list", to_play_list);
    builder.played_list = Internal.copyOf("played_list", played_list);
    builder.rerank_list = Internal.copyOf("rerank_list", rerank_list);
    builder.context_info = context_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EdgeCloudReportInfo)) return false;
    EdgeCloudReportInfo o = (EdgeCloudReportInfo) other;
    // The lists are compared with plain equals because the constructor never stores null lists;
    // only context_info may be null.
    return unknownFields().equals(o.unknownFields())
        && to_play_list.equals(o.to_play_list)
        && played_list.equals(o.played_list)
        && rerank_list.equals(o.rerank_list)
        && Internal.equals(context_info, o.context_info);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; list hashes depend
    // on element order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + to_play_list.hashCode();
      result = result * 37 + played_list.hashCode();
      result = result * 37 + rerank_list.hashCode();
      result = result * 37 + (context_info != null ? context_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and a null context are left out; the leading ", " of the first entry is swapped
    // for the class name below, giving "EdgeCloudReportInfo{}" when nothing is present.
    if (!to_play_list.isEmpty()) builder.append(", to_play_list=").append(to_play_list);
    if (!played_list.isEmpty()) builder.append(", played_list=").append(played_list);
    if (!rerank_list.isEmpty()) builder.append(", rerank_list=").append(rerank_list);
    if (context_info != null) builder.append(", context_info=").append(context_info);
    return builder.replace(0, 2, "EdgeCloudReportInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EdgeCloudReportInfo, Builder> {
    /**
     * The lists have no setters: callers add to these public mutable lists directly, and build()
     * copies them.
     */
    public List<EdgeReRankItemInfo> to_play_list = Internal.newMutableList();

    public List<EdgeReRankItemInfo> played_list = Internal.newMutableList();

    public List<EdgeReRankItemInfo> rerank_list = Internal.newMutableList();

    public EdgeReRankContextInfo context_info;

    public Builder() {
    }

    public Builder setContextInfo(EdgeReRankContextInfo context_info) {
      this.context_info = context_info;
      return this;
    }

    @Override
    public EdgeCloudReportInfo build() {
      // Passing the live builder lists is fine because the constructor takes immutable copies of
      // them.
      return new EdgeCloudReportInfo(to_play_list, played_list, rerank_list, context_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_EdgeCloudReportInfo extends ProtoAdapter<EdgeCloudReportInfo> {
    public ProtoAdapter_EdgeCloudReportInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, EdgeCloudReportInfo.class);
    }

    @Override
    public int encodedSize(EdgeCloudReportInfo value) {
      // An empty list contributes 0 bytes; otherwise each element counts its own tag, length
      // prefix and body, matching what encode writes.
      return EdgeReRankItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.to_play_list)
          + EdgeReRankItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.played_list)
          + EdgeReRankItemInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rerank_list)
          + (value.context_info != null ? EdgeReRankContextInfo.ADAPTER.encodedSizeWithTag(4, value.context_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EdgeCloudReportInfo value) throws IOException {
      // Each element is written as a separate tag 1 field in list order; an empty list writes
      // nothing.
      EdgeReRankItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.to_play_list);
      EdgeReRankItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.played_list);
      EdgeReRankItemInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rerank_list);
      // The context is written only when present, and unknown-field bytes come last, matching
      // encodedSize.
      if (value.context_info != null) EdgeReRankContextInfo.ADAPTER.encodeWithTag(writer, 4, value.context_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EdgeCloudReportInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1, 2 or 3 occurrence decodes one item and appends it, so three tag 1 fields
          // yield a three-item to_play_list in wire order.
          case 1:  builder.to_play_list.add(EdgeReRankItemInfo.ADAPTER.decode(reader)); break;
          case 2:  builder.played_list.add(EdgeReRankItemInfo.ADAPTER.decode(reader)); break;
          case 3:  builder.rerank_list.add(EdgeReRankItemInfo.ADAPTER.decode(reader)); break;
          // A repeated tag 4 replaces the earlier context with the later one.
          case 4:  builder.setContextInfo(EdgeReRankContextInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire encoding and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from the matching beginMessage call to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EdgeCloudReportInfo redact(EdgeCloudReportInfo value) {
      Builder builder = value.newBuilder();
      // Replaces each element in the builder's copied list with that element's redacted form,
      // using the item adapter's rules.
      Internal.redactElements(builder.to_play_list, EdgeReRankItemInfo.ADAPTER);
      Internal.redactElements(builder.played_list, EdgeReRankItemInfo.ADAPTER);
      Internal.redactElements(builder.rerank_list, EdgeReRankItemInfo.ADAPTER);
      // The context is redacted through its own adapter only when present, because a null value
      // has nothing to redact.
      if (builder.context_info != null) builder.context_info = EdgeReRankContextInfo.ADAPTER.redact(builder.context_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
