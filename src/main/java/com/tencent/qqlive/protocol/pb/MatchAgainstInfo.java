/*
 * Immutable protobuf message that pairs two MatchTeamInfo values with a title and an icon string,
 * along with its Builder and ADAPTER. It follows the same path as MarkLabel: fields are set on a
 * Builder, build() is called, and ADAPTER writes the non-null fields under tags 1 to 4, followed
 * by any unknown bytes. The two team fields are nested messages, so they are sized, encoded,
 * decoded and redacted through MatchTeamInfo.ADAPTER.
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

public final class MatchAgainstInfo extends Message<MatchAgainstInfo, MatchAgainstInfo.Builder> {
  public static final ProtoAdapter<MatchAgainstInfo> ADAPTER = new ProtoAdapter_MatchAgainstInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults; a missing title or icon stays null.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_ICON = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.MatchTeamInfo#ADAPTER"
  )
  public final MatchTeamInfo team_left;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.MatchTeamInfo#ADAPTER"
  )
  public final MatchTeamInfo team_right;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  public MatchAgainstInfo(MatchTeamInfo team_left, MatchTeamInfo team_right, String title,
      String icon) {
    this(team_left, team_right, title, icon, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are kept so that encode can append them again after the four known
   * fields.
   */
  public MatchAgainstInfo(MatchTeamInfo team_left, MatchTeamInfo team_right, String title,
      String icon, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_left = team_left;
    this.team_right = team_right;
    this.title = title;
    this.icon = icon;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_left = team_left;
    builder.team_right = team_right;
    builder.title = title;
    builder.icon = icon;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes are compared first, so messages with equal teams and strings but different extra
   * tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MatchAgainstInfo)) return false;
    MatchAgainstInfo o = (MatchAgainstInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(team_left, o.team_left)
        && Internal.equals(team_right, o.team_right)
        && Internal.equals(title, o.title)
        && Internal.equals(icon, o.icon);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field. A result of 0 is not stored and gets recomputed, and each
    // null field adds 0 after the multiplication by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (team_left != null ? team_left.hashCode() : 0);
      result = result * 37 + (team_right != null ? team_right.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (team_left != null) builder.append(", team_left=").append(team_left);
    if (team_right != null) builder.append(", team_right=").append(team_right);
    if (title != null) builder.append(", title=").append(title);
    if (icon != null) builder.append(", icon=").append(icon);
    // Drops the first ", " in favour of the prefix; with only title "A" set, the result is
    // "MatchAgainstInfo{title=A}", and with no fields set it is "MatchAgainstInfo{}".
    return builder.replace(0, 2, "MatchAgainstInfo{").append('}').toString();
  }

  /**
   * Mutable and unvalidated. Either team, or both, may be left null, and build() still succeeds.
   */
  public static final class Builder extends Message.Builder<MatchAgainstInfo, Builder> {
    public MatchTeamInfo team_left;

    public MatchTeamInfo team_right;

    public String title;

    public String icon;

    public Builder() {
    }

    public Builder team_left(MatchTeamInfo team_left) {
      this.team_left = team_left;
      return this;
    }

    public Builder team_right(MatchTeamInfo team_right) {
      this.team_right = team_right;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder icon(String icon) {
      this.icon = icon;
      return this;
    }

    @Override
    public MatchAgainstInfo build() {
      return new MatchAgainstInfo(team_left, team_right, title, icon, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_MatchAgainstInfo extends ProtoAdapter<MatchAgainstInfo> {
    public ProtoAdapter_MatchAgainstInfo() {
      // Length-delimited because the message is carried as a nested field.
      super(FieldEncoding.LENGTH_DELIMITED, MatchAgainstInfo.class);
    }

    @Override
    public int encodedSize(MatchAgainstInfo value) {
      // A nested team's size from encodedSizeWithTag includes its tag and length prefix. This sum
      // must match encode's output exactly, because it becomes this message's own prefix when
      // nested.
      return (value.team_left != null ? MatchTeamInfo.ADAPTER.encodedSizeWithTag(1, value.team_left) : 0)
          + (value.team_right != null ? MatchTeamInfo.ADAPTER.encodedSizeWithTag(2, value.team_right) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MatchAgainstInfo value) throws IOException {
      if (value.team_left != null) {
        MatchTeamInfo.ADAPTER.encodeWithTag(writer, 1, value.team_left);
      }
      if (value.team_right != null) {
        MatchTeamInfo.ADAPTER.encodeWithTag(writer, 2, value.team_right);
      }
      if (value.title != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      }
      if (value.icon != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon);
      }
      // Unknown bytes go after tags 1 to 4, so they are preserved but may end up in a different
      // position from the one they had in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MatchAgainstInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The loop ends when nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 or 2 repeats, the later team replaces the earlier one instead of being merged
          // with it.
          case 1: builder.team_left(MatchTeamInfo.ADAPTER.decode(reader)); break;
          case 2: builder.team_right(MatchTeamInfo.ADAPTER.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.icon(ProtoAdapter.STRING.decode(reader)); break;
          // An undeclared tag is read by its wire encoding and stored as an unknown field, so it
          // is not lost.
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
    public MatchAgainstInfo redact(MatchAgainstInfo value) {
      Builder builder = value.newBuilder();
      // Both nested teams are redacted through their own adapter, the strings are kept as they
      // are, and unknown fields are cleared before the copy is built.
      if (builder.team_left != null) builder.team_left = MatchTeamInfo.ADAPTER.redact(builder.team_left);
      if (builder.team_right != null) builder.team_right = MatchTeamInfo.ADAPTER.redact(builder.team_right);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
