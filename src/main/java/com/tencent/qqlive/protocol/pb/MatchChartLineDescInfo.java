/*
 * Holds one line of chart info as an immutable Wire protobuf message with a Builder and a
 * ProtoAdapter. The fields are time_text, desc_text, team_text, left_score and right_score as
 * nested ScoreText messages, and normal and dark background URLs. Decoding walks the tags into a
 * Builder and builds once the reader reports the end. Encoding writes each non-null field in tag
 * order, then the unknown bytes kept from decoding. Size, encode, decode and redaction of both
 * scores delegate to ScoreText.ADAPTER, so both adapters must agree on the nested format.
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

public final class MatchChartLineDescInfo extends Message<MatchChartLineDescInfo, MatchChartLineDescInfo.Builder> {
  /**
   * Shared adapter passed to the Message base by every constructor; ScoreText.ADAPTER plays the
   * same role for the two nested fields.
   */
  public static final ProtoAdapter<MatchChartLineDescInfo> ADAPTER = new ProtoAdapter_MatchChartLineDescInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor build applies these defaults: an absent string stays null and is then left
   * out of encoding, toString and the hash.
   */
  public static final String DEFAULT_TIME_TEXT = "";

  public static final String DEFAULT_DESC_TEXT = "";

  public static final String DEFAULT_TEAM_TEXT = "";

  public static final String DEFAULT_BACKGROUND_URL = "";

  public static final String DEFAULT_BACKGROUND_DARK_URL = "";

  /**
   * 时间信息
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String time_text;

  /**
   * Tag 2; like every field here it may be null, meaning it was absent from the input or never
   * set.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String desc_text;

  /**
   * 球队信息
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String team_text;

  /**
   * 左队比分
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ScoreText#ADAPTER",
      tag = 4
  )
  public final ScoreText left_score;

  /**
   * Tag 5, read, written and redacted through ScoreText.ADAPTER just like left_score.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ScoreText#ADAPTER",
      tag = 5
  )
  public final ScoreText right_score;

  /**
   * 背景图
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String background_url;

  /**
   * 背景图-暗黑模式
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String background_dark_url;

  public MatchChartLineDescInfo(String time_text, String desc_text, String team_text,
      ScoreText left_score, ScoreText right_score, String background_url,
      String background_dark_url) {
    // For callers without unknown fields; it delegates with ByteString.EMPTY.
    this(time_text, desc_text, team_text, left_score, right_score, background_url, background_dark_url, ByteString.EMPTY);
  }

  public MatchChartLineDescInfo(String time_text, String desc_text, String team_text,
      ScoreText left_score, ScoreText right_score, String background_url,
      String background_dark_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.time_text = time_text;
    this.desc_text = desc_text;
    this.team_text = team_text;
    this.left_score = left_score;
    this.right_score = right_score;
    this.background_url = background_url;
    // Nested ScoreText references are stored as given; with no list field, nothing goes through an
    // immutable copy here.
    this.background_dark_url = background_dark_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.time_text = time_text;
    builder.desc_text = desc_text;
    builder.team_text = team_text;
    builder.left_score = left_score;
    builder.right_score = right_score;
    builder.background_url = background_url;
    builder.background_dark_url = background_dark_url;
    // The Builder receives the same ScoreText references. Replacing them in the Builder does not
    // change this message, whose fields are final.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MatchChartLineDescInfo)) return false;
    MatchChartLineDescInfo o = (MatchChartLineDescInfo) other;
    // Unknown bytes are compared first, so equality needs identical retained unknown fields as
    // well as equal known fields, including both nested scores.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(time_text, o.time_text)
        && Internal.equals(desc_text, o.desc_text)
        && Internal.equals(team_text, o.team_text)
        && Internal.equals(left_score, o.left_score)
        && Internal.equals(right_score, o.right_score)
        && Internal.equals(background_url, o.background_url)
        && Internal.equals(background_dark_url, o.background_dark_url);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning unset. Each of the seven fields is
    // folded in as result * 37 plus its hash, with null counting as 0. The nested scores
    // contribute whatever ScoreText.hashCode returns.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (time_text != null ? time_text.hashCode() : 0);
      result = result * 37 + (desc_text != null ? desc_text.hashCode() : 0);
      result = result * 37 + (team_text != null ? team_text.hashCode() : 0);
      result = result * 37 + (left_score != null ? left_score.hashCode() : 0);
      result = result * 37 + (right_score != null ? right_score.hashCode() : 0);
      result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
      result = result * 37 + (background_dark_url != null ? background_dark_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (time_text != null) builder.append(", time_text=").append(time_text);
    if (desc_text != null) builder.append(", desc_text=").append(desc_text);
    if (team_text != null) builder.append(", team_text=").append(team_text);
    if (left_score != null) builder.append(", left_score=").append(left_score);
    if (right_score != null) builder.append(", right_score=").append(right_score);
    if (background_url != null) builder.append(", background_url=").append(background_url);
    if (background_dark_url != null) builder.append(", background_dark_url=").append(background_dark_url);
    // Each present field starts with ", ", and replacing the first two characters with the class
    // prefix removes that separator. Only time_text "10:00" set gives
    // "MatchChartLineDescInfo{time_text=10:00}"; nothing set gives "MatchChartLineDescInfo{}".
    // Scores print through ScoreText.toString.
    return builder.replace(0, 2, "MatchChartLineDescInfo{").append('}').toString();
  }

  /**
   * Mutable holder filled by callers or by decode. Every field starts null, and build() passes
   * them to the full constructor along with the unknown fields gathered by addUnknownField.
   */
  public static final class Builder extends Message.Builder<MatchChartLineDescInfo, Builder> {
    public String time_text;

    public String desc_text;

    public String team_text;

    public ScoreText left_score;

    public ScoreText right_score;

    public String background_url;

    public String background_dark_url;

    /**
     * There are no repeated fields, so unlike MatchBanner.Builder nothing needs an initial list.
     */
    public Builder() {
    }

    /**
     * 时间信息
     */
    public Builder time_text(String time_text) {
      this.time_text = time_text;
      return this;
    }

    /**
     * Setter for tag 2; returns this for chaining like the other setters.
     */
    public Builder desc_text(String desc_text) {
      this.desc_text = desc_text;
      return this;
    }

    /**
     * 球队信息
     */
    public Builder team_text(String team_text) {
      this.team_text = team_text;
      return this;
    }

    /**
     * 左队比分
     */
    public Builder left_score(ScoreText left_score) {
      this.left_score = left_score;
      return this;
    }

    public Builder right_score(ScoreText right_score) {
      this.right_score = right_score;
      return this;
    }

    /**
     * 背景图
     */
    public Builder background_url(String background_url) {
      this.background_url = background_url;
      return this;
    }

    /**
     * 背景图-暗黑模式
     */
    public Builder background_dark_url(String background_dark_url) {
      this.background_dark_url = background_dark_url;
      return this;
    }

    /**
     * Builds a new message each call, so one Builder can be reused, and later setter calls do not
     * affect messages already built.
     */
    @Override
    public MatchChartLineDescInfo build() {
      return new MatchChartLineDescInfo(time_text, desc_text, team_text, left_score, right_score, background_url, background_dark_url, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited adapter. encodedSize and encode are computed separately, so they must agree
   * term by term for the size written ahead of this message to match its bytes.
   */
  public static final class ProtoAdapter_MatchChartLineDescInfo extends ProtoAdapter<MatchChartLineDescInfo> {
    public ProtoAdapter_MatchChartLineDescInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MatchChartLineDescInfo.class);
    }

    @Override
    public int encodedSize(MatchChartLineDescInfo value) {
      // Each absent field adds 0. A present score adds its tag, its length prefix and the size
      // ScoreText.ADAPTER reports. Unknown bytes add their raw length.
      return (value.time_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.time_text) : 0)
          + (value.desc_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.desc_text) : 0)
          + (value.team_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.team_text) : 0)
          + (value.left_score != null ? ScoreText.ADAPTER.encodedSizeWithTag(4, value.left_score) : 0)
          + (value.right_score != null ? ScoreText.ADAPTER.encodedSizeWithTag(5, value.right_score) : 0)
          + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.background_url) : 0)
          + (value.background_dark_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.background_dark_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MatchChartLineDescInfo value) throws IOException {
      // Fields are written in ascending tag order, skipping null ones, under the same conditions
      // encodedSize uses.
      if (value.time_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.time_text);
      if (value.desc_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.desc_text);
      if (value.team_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.team_text);
      if (value.left_score != null) ScoreText.ADAPTER.encodeWithTag(writer, 4, value.left_score);
      if (value.right_score != null) ScoreText.ADAPTER.encodeWithTag(writer, 5, value.right_score);
      if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.background_url);
      if (value.background_dark_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.background_dark_url);
      // Unknown bytes already carry their own tags and encoding, so they are appended as is after
      // the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MatchChartLineDescInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after the loop; the pair marks
      // where this message's bytes end within the reader.
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1. A repeated tag replaces the earlier value, so for a
      // score the last ScoreText read wins and is not merged with earlier ones.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.time_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.desc_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.team_text(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.left_score(ScoreText.ADAPTER.decode(reader)); break;
          case 5: builder.right_score(ScoreText.ADAPTER.decode(reader)); break;
          case 6: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.background_dark_url(ProtoAdapter.STRING.decode(reader)); break;
          // Undeclared tags are decoded with the raw adapter for their wire encoding and kept, so
          // re-encoding writes them back out.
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
    public MatchChartLineDescInfo redact(MatchChartLineDescInfo value) {
      Builder builder = value.newBuilder();
      // Nested scores follow ScoreText's own redaction; a null score stays null because the
      // adapter is only called on a present value.
      if (builder.left_score != null) builder.left_score = ScoreText.ADAPTER.redact(builder.left_score);
      if (builder.right_score != null) builder.right_score = ScoreText.ADAPTER.redact(builder.right_score);
      // Unknown fields are dropped after the nested redaction. The result is built from a fresh
      // Builder, so the input value is left untouched.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
