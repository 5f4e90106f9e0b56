/*
 * Holds an immutable protobuf message for one room user entry, with its nested message types: an
 * id string, a BaseInfo with two strings, and a RoleInfo that carries an enum role, a name and a
 * ShowInfo made of a Profile, a ChatDomain and a Desc. Each message type has a mutable Builder and
 * a ProtoAdapter. Decoding reads tags into a Builder and calls build(). Encoding writes each
 * non-null field in tag order and then the raw unknown bytes, and encodedSize must report exactly
 * the byte count that encode writes. Redaction works top-down: each adapter redacts its nested
 * messages through their own adapters and drops unknown fields.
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

/**
 * Top-level message; every field is optional, and null means the field is absent on the wire and
 * is skipped by encode, encodedSize, hashCode and toString.
 */
public final class WTRoomUserInfo extends Message<WTRoomUserInfo, WTRoomUserInfo.Builder> {
  /**
   * One shared codec instance; the constructor passes it to the Message superclass, so an
   * instance's own encoding calls route through ProtoAdapter_WTRoomUserInfo.
   */
  public static final ProtoAdapter<WTRoomUserInfo> ADAPTER = new ProtoAdapter_WTRoomUserInfo();

  /**
   * Fixed serial version for Java serialization of the message.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Decoding leaves an absent id as null, not this value, so a caller that wants the empty default
   * must substitute it when reading the field.
   */
  public static final String DEFAULT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * The adapter string uses the binary nested-class name with '$', which the Wire runtime resolves
   * by reflection; it must change if BaseInfo is moved or renamed.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$BaseInfo#ADAPTER"
  )
  public final BaseInfo base_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$RoleInfo#ADAPTER"
  )
  public final RoleInfo role_info;

  /**
   * Code that builds a message directly gets no unknown fields, because ByteString.EMPTY is
   * passed.
   */
  public WTRoomUserInfo(String id, BaseInfo base_info, RoleInfo role_info) {
    this(id, base_info, role_info, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the already-encoded bytes, tags included, of fields the decoder did not
   * recognise; encode writes them back unchanged.
   */
  public WTRoomUserInfo(String id, BaseInfo base_info, RoleInfo role_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.base_info = base_info;
    this.role_info = role_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.base_info = base_info;
    builder.role_info = role_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomUserInfo)) return false;
    WTRoomUserInfo o = (WTRoomUserInfo) other;
    // Unknown bytes take part in equality, so two messages with the same id, base_info and
    // role_info are still unequal when their unrecognised fields differ; nested fields compare
    // through their own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(role_info, o.role_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the transient hashCode field inherited from Message, and 0 means not
    // yet computed; a message whose real hash is 0 is recomputed on each call, which is slower but
    // still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with 0 for null; with only id
      // set the result is ((u*37 + h(id))*37 + 0)*37 + 0, where u is the unknown-bytes hash. Int
      // overflow simply wraps.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (role_info != null ? role_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field appends a ", name=value" piece; for example, id "a" alone gives ", id=a",
    // which becomes "WTRoomUserInfo{id=a}".
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (role_info != null) builder.append(", role_info=").append(role_info);
    // replace(0, 2, ...) swaps the leading ", " for the type name; with no fields set the buffer
    // is empty, StringBuilder clamps the end index to the length, and the result is
    // "WTRoomUserInfo{}".
    return builder.replace(0, 2, "WTRoomUserInfo{").append('}').toString();
  }

  /**
   * Mutable accumulator used by decode and newBuilder; build() can be called more than once, and
   * each call creates a new message from the current field values.
   */
  public static final class Builder extends Message.Builder<WTRoomUserInfo, Builder> {
    public String id;

    public BaseInfo base_info;

    public RoleInfo role_info;

    public Builder() {
    }

    /**
     * Setters return this for chaining, and passing null clears the field.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder base_info(BaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    public Builder role_info(RoleInfo role_info) {
      this.role_info = role_info;
      return this;
    }

    @Override
    public WTRoomUserInfo build() {
      // No field is required, so build never rejects nulls; buildUnknownFields packs the fields
      // collected by addUnknownField or addUnknownFields into the ByteString that the message
      // keeps.
      return new WTRoomUserInfo(id, base_info, role_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomUserInfo extends ProtoAdapter<WTRoomUserInfo> {
    public ProtoAdapter_WTRoomUserInfo() {
      // LENGTH_DELIMITED because, when this message is nested inside another, it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomUserInfo.class);
    }

    @Override
    public int encodedSize(WTRoomUserInfo value) {
      // Each present field costs key + length varint + payload; for example, id "ab" takes 1 key
      // byte (tag 1 is at most 15), 1 length byte and 2 UTF-8 bytes, 4 in total. This sum must
      // equal what encode writes, because the writer uses it for the length prefix of a nested
      // message.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.base_info != null ? BaseInfo.ADAPTER.encodedSizeWithTag(2, value.base_info) : 0)
          + (value.role_info != null ? RoleInfo.ADAPTER.encodedSizeWithTag(3, value.role_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomUserInfo value) throws IOException {
      // Known fields go out in tag order, 1, 2, 3, whatever order they had in the input.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.base_info != null) BaseInfo.ADAPTER.encodeWithTag(writer, 2, value.base_info);
      if (value.role_info != null) RoleInfo.ADAPTER.encodeWithTag(writer, 3, value.role_info);
      // Unknown bytes are always appended after the known fields, so re-encoding a decoded message
      // can move an unknown field relative to where it first appeared.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTRoomUserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage scopes the reader to this message's bytes and must be handed
      // back to endMessage.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one; for the message
          // fields 2 and 3 the later nested message replaces the earlier one as a whole and is not
          // merged into it.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.base_info(BaseInfo.ADAPTER.decode(reader)); break;
          case 3: builder.role_info(RoleInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read in its raw wire form and kept on the builder, so it
            // survives into unknownFields and is re-encoded later.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; skipping it would leave the reader out of step
      // with the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WTRoomUserInfo redact(WTRoomUserInfo value) {
      Builder builder = value.newBuilder();
      if (builder.base_info != null) builder.base_info = BaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.role_info != null) builder.role_info = RoleInfo.ADAPTER.redact(builder.role_info);
      // Unknown fields are dropped, since their content cannot be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Two optional strings, head and nick, stored under tags 1 and 2.
   */
  public static final class BaseInfo extends Message<BaseInfo, BaseInfo.Builder> {
    public static final ProtoAdapter<BaseInfo> ADAPTER = new ProtoAdapter_BaseInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Like the other DEFAULT_ constants, this value is not applied by decode; an absent head or
     * nick stays null.
     */
    public static final String DEFAULT_HEAD = "";

    public static final String DEFAULT_NICK = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String head;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String nick;

    /**
     * Short constructor for code-built values, with no unknown fields.
     */
    public BaseInfo(String head, String nick) {
      this(head, nick, ByteString.EMPTY);
    }

    public BaseInfo(String head, String nick, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.head = head;
      this.nick = nick;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.head = head;
      builder.nick = nick;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BaseInfo)) return false;
      BaseInfo o = (BaseInfo) other;
      // Matches only when head, nick and the unknown bytes all match, with null-safe comparison
      // through Internal.equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(head, o.head)
          && Internal.equals(nick, o.nick);
    }

    @Override
    public int hashCode() {
      // With head hash h, nick null and unknown-bytes hash u, the hash is (u*37 + h)*37; the
      // result is cached after the first non-zero computation.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (head != null ? head.hashCode() : 0);
        result = result * 37 + (nick != null ? nick.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      // Example: nick "x" with head null prints "BaseInfo{nick=x}".
      StringBuilder builder = new StringBuilder();
      if (head != null) builder.append(", head=").append(head);
      if (nick != null) builder.append(", nick=").append(nick);
      return builder.replace(0, 2, "BaseInfo{").append('}').toString();
    }

    /**
     * The public head and nick fields can be set directly or through the chaining setters; build()
     * reads them as they are.
     */
    public static final class Builder extends Message.Builder<BaseInfo, Builder> {
      public String head;

      public String nick;

      public Builder() {
      }

      public Builder head(String head) {
        this.head = head;
        return this;
      }

      public Builder nick(String nick) {
        this.nick = nick;
        return this;
      }

      @Override
      public BaseInfo build() {
        // Carries the unknown bytes gathered during decode into the new BaseInfo.
        return new BaseInfo(head, nick, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_BaseInfo extends ProtoAdapter<BaseInfo> {
      public ProtoAdapter_BaseInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, BaseInfo.class);
      }

      @Override
      public int encodedSize(BaseInfo value) {
        // Example: a 200-byte head costs 1 key byte, 2 length bytes (200 is at least 128, so its
        // varint needs two bytes) and 200 payload bytes, 203 in total.
        return (value.head != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.head) : 0)
            + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, BaseInfo value) throws IOException {
        // head is written before nick, then the unknown bytes follow.
        if (value.head != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.head);
        if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public BaseInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Tags 1 and 2 map to head and nick; any other tag goes to the default branch and is
            // kept as unknown.
            case 1: builder.head(ProtoAdapter.STRING.decode(reader)); break;
            case 2: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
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
      public BaseInfo redact(BaseInfo value) {
        // BaseInfo has no nested messages, so redaction only drops unknown fields; head and nick
        // are kept.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * An enum role type (tag 1), a name string (tag 2) and a nested ShowInfo (tag 3).
   */
  public static final class RoleInfo extends Message<RoleInfo, RoleInfo.Builder> {
    public static final ProtoAdapter<RoleInfo> ADAPTER = new ProtoAdapter_RoleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Holds the WT_USER_ROLE_TYPE_NULL constant; decoding does not fall back to it, so an absent
     * or unrecognised type leaves the field null.
     */
    public static final WTUserRoleType DEFAULT_TYPE = WTUserRoleType.WT_USER_ROLE_TYPE_NULL;

    public static final String DEFAULT_NAME = "";

    /**
     * WTUserRoleType.ADAPTER writes the enum as a varint of its number.
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.qqlive.protocol.pb.WTUserRoleType#ADAPTER"
    )
    public final WTUserRoleType type;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
        tag = 3,
        adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$RoleInfo$ShowInfo#ADAPTER"
    )
    public final ShowInfo show_info;

    public RoleInfo(WTUserRoleType type, String name, ShowInfo show_info) {
      this(type, name, show_info, ByteString.EMPTY);
    }

    /**
     * The unknown bytes can include a type number that this build's enum does not define (see
     * decode, case 1).
     */
    public RoleInfo(WTUserRoleType type, String name, ShowInfo show_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.name = name;
      this.show_info = show_info;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.name = name;
      builder.show_info = show_info;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RoleInfo)) return false;
      RoleInfo o = (RoleInfo) other;
      // Enum constants compare by identity; name and show_info compare by value through
      // Internal.equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(name, o.name)
          && Internal.equals(show_info, o.show_info);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // An enum's hashCode is Object identity, so this hash can differ between JVM runs; it is
        // consistent within one process but should not be stored.
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (name != null ? name.hashCode() : 0);
        result = result * 37 + (show_info != null ? show_info.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // An enum appends its constant name, for example "RoleInfo{type=WT_USER_ROLE_TYPE_NULL}".
      if (type != null) builder.append(", type=").append(type);
      if (name != null) builder.append(", name=").append(name);
      if (show_info != null) builder.append(", show_info=").append(show_info);
      return builder.replace(0, 2, "RoleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoleInfo, Builder> {
      /**
       * type may be set to any WTUserRoleType constant or left null; build() does not check it.
       */
      public WTUserRoleType type;

      public String name;

      public ShowInfo show_info;

      public Builder() {
      }

      public Builder type(WTUserRoleType type) {
        this.type = type;
        return this;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder show_info(ShowInfo show_info) {
        this.show_info = show_info;
        return this;
      }

      @Override
      public RoleInfo build() {
        // Builds the RoleInfo without validation; an unrecognised type number kept as an unknown
        // field still travels inside the unknown bytes.
        return new RoleInfo(type, name, show_info, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_RoleInfo extends ProtoAdapter<RoleInfo> {
      public ProtoAdapter_RoleInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, RoleInfo.class);
      }

      @Override
      public int encodedSize(RoleInfo value) {
        // The enum costs a 1-byte key plus the varint of its number; a number below 128 takes 1
        // byte, so the field takes 2 bytes.
        return (value.type != null ? WTUserRoleType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
            + (value.show_info != null ? ShowInfo.ADAPTER.encodedSizeWithTag(3, value.show_info) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RoleInfo value) throws IOException {
        // Writes type, name and show_info in tag order, then the unknown bytes.
        if (value.type != null) WTUserRoleType.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
        if (value.show_info != null) ShowInfo.ADAPTER.encodeWithTag(writer, 3, value.show_info);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RoleInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Enum values need special handling because the wire can carry a number this build
            // does not define.
            case 1: {
              try {
                // A known number sets type, and a later tag 1 overwrites it.
                builder.type(WTUserRoleType.ADAPTER.decode(reader));
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // EnumConstantNotFoundException carries the raw number, which is stored as a
                // VARINT unknown field under tag 1 so encode writes it back. For example, an
                // unlisted 7 leaves type null (or its earlier value) and adds tag 1, varint 7 to
                // unknownFields.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
            // A repeated tag 3 replaces the earlier ShowInfo as a whole rather than merging it.
            case 3: builder.show_info(ShowInfo.ADAPTER.decode(reader)); break;
            default: {
              // Any tag above 3, or tag 0, is read in its raw form and kept.
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // The token must be the one returned by this call's beginMessage.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RoleInfo redact(RoleInfo value) {
        // Only show_info is nested, so it is the only field passed through an adapter's redact;
        // type and name are kept.
        Builder builder = value.newBuilder();
        if (builder.show_info != null) builder.show_info = ShowInfo.ADAPTER.redact(builder.show_info);
        // This also drops an unrecognised type number that decode stored as an unknown field.
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Groups three optional nested messages: profile (tag 1), chat (tag 2) and desc (tag 3).
     */
    public static final class ShowInfo extends Message<ShowInfo, ShowInfo.Builder> {
      public static final ProtoAdapter<ShowInfo> ADAPTER = new ProtoAdapter_ShowInfo();

      private static final long serialVersionUID = 0L;

      @WireField(
          tag = 1,
          adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$RoleInfo$ShowInfo$Profile#ADAPTER"
      )
      public final Profile profile;

      /**
       * The field is named chat, but its type is ChatDomain; the Builder setter is also chat().
       */
      @WireField(
          tag = 2,
          adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$RoleInfo$ShowInfo$ChatDomain#ADAPTER"
      )
      public final ChatDomain chat;

      @WireField(
          tag = 3,
          adapter = "com.tencent.qqlive.protocol.pb.WTRoomUserInfo$RoleInfo$ShowInfo$Desc#ADAPTER"
      )
      public final Desc desc;

      public ShowInfo(Profile profile, ChatDomain chat, Desc desc) {
        this(profile, chat, desc, ByteString.EMPTY);
      }

      public ShowInfo(Profile profile, ChatDomain chat, Desc desc, ByteString unknownFields) {
        // The three nested messages are stored as given; null marks each one as absent.
        super(ADAPTER, unknownFields);
        this.profile = profile;
        this.chat = chat;
        this.desc = desc;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.profile = profile;
        builder.chat = chat;
        builder.desc = desc;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ShowInfo)) return false;
        ShowInfo o = (ShowInfo) other;
        // Nested equality recurses into Profile, ChatDomain and Desc, each of which also compares
        // its own unknown bytes.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(profile, o.profile)
            && Internal.equals(chat, o.chat)
            && Internal.equals(desc, o.desc);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // Nested hashes come from each child's own cached hashCode, so computing this hash can
          // trigger their computation once.
          result = result * 37 + (profile != null ? profile.hashCode() : 0);
          result = result * 37 + (chat != null ? chat.hashCode() : 0);
          result = result * 37 + (desc != null ? desc.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nested values print through their own toString, for example
        // "ShowInfo{desc=Desc{text=hi}}".
        if (profile != null) builder.append(", profile=").append(profile);
        if (chat != null) builder.append(", chat=").append(chat);
        if (desc != null) builder.append(", desc=").append(desc);
        return builder.replace(0, 2, "ShowInfo{").append('}').toString();
      }

      /**
       * Any combination of the three nested messages may be set, including none.
       */
      public static final class Builder extends Message.Builder<ShowInfo, Builder> {
        public Profile profile;

        public ChatDomain chat;

        public Desc desc;

        public Builder() {
        }

        public Builder profile(Profile profile) {
          this.profile = profile;
          return this;
        }

        public Builder chat(ChatDomain chat) {
          this.chat = chat;
          return this;
        }

        public Builder desc(Desc desc) {
          this.desc = desc;
          return this;
        }

        @Override
        public ShowInfo build() {
          // Each build wraps the builder's current references; changing the builder afterwards
          // does not affect messages already built.
          return new ShowInfo(profile, chat, desc, super.buildUnknownFields());
        }
      }

      public static final class ProtoAdapter_ShowInfo extends ProtoAdapter<ShowInfo> {
        public ProtoAdapter_ShowInfo() {
          // Length-delimited like every message type here, since ShowInfo always travels nested
          // inside RoleInfo.
          super(FieldEncoding.LENGTH_DELIMITED, ShowInfo.class);
        }

        @Override
        public int encodedSize(ShowInfo value) {
          // A nested message costs key + length varint + its own encodedSize; for example, desc
          // with text "hi" is 1+1+2 = 4 bytes inside, so it adds 1+1+4 = 6 bytes here.
          return (value.profile != null ? Profile.ADAPTER.encodedSizeWithTag(1, value.profile) : 0)
              + (value.chat != null ? ChatDomain.ADAPTER.encodedSizeWithTag(2, value.chat) : 0)
              + (value.desc != null ? Desc.ADAPTER.encodedSizeWithTag(3, value.desc) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ShowInfo value) throws IOException {
          // Each child adapter's encodeWithTag writes the key and the length prefix before the
          // child's bytes, and it uses the child's encodedSize for that prefix.
          if (value.profile != null) Profile.ADAPTER.encodeWithTag(writer, 1, value.profile);
          if (value.chat != null) ChatDomain.ADAPTER.encodeWithTag(writer, 2, value.chat);
          if (value.desc != null) Desc.ADAPTER.encodeWithTag(writer, 3, value.desc);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public ShowInfo decode(ProtoReader reader) throws IOException {
          // Each case hands the reader to the child adapter, which opens and closes its own nested
          // scope.
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: builder.profile(Profile.ADAPTER.decode(reader)); break;
              case 2: builder.chat(ChatDomain.ADAPTER.decode(reader)); break;
              case 3: builder.desc(Desc.ADAPTER.decode(reader)); break;
              default: {
                // Unrecognised tags, including ones that sit beside the three nested messages, are
                // kept raw for re-encoding.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          // Ends the ShowInfo scope so the enclosing RoleInfo decode can read its next tag.
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public ShowInfo redact(ShowInfo value) {
          // All three children are redacted recursively, so unknown fields are removed at every
          // level below this one too.
          Builder builder = value.newBuilder();
          if (builder.profile != null) builder.profile = Profile.ADAPTER.redact(builder.profile);
          if (builder.chat != null) builder.chat = ChatDomain.ADAPTER.redact(builder.chat);
          if (builder.desc != null) builder.desc = Desc.ADAPTER.redact(builder.desc);
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * A single optional text string under tag 1.
       */
      public static final class Desc extends Message<Desc, Desc.Builder> {
        public static final ProtoAdapter<Desc> ADAPTER = new ProtoAdapter_Desc();

        private static final long serialVersionUID = 0L;

        /**
         * An absent text decodes to null, not to this empty default.
         */
        public static final String DEFAULT_TEXT = "";

        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String text;

        /**
         * Short constructor with empty unknown bytes.
         */
        public Desc(String text) {
          this(text, ByteString.EMPTY);
        }

        public Desc(String text, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.text = text;
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.text = text;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof Desc)) return false;
          Desc o = (Desc) other;
          // Equal only when text and the unknown bytes both match.
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(text, o.text);
        }

        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = unknownFields().hashCode();
            // With unknown-bytes hash u and text hash t, the hash is u*37 + t.
            result = result * 37 + (text != null ? text.hashCode() : 0);
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          if (text != null) builder.append(", text=").append(text);
          // With text null the buffer is empty and the output is "Desc{}".
          return builder.replace(0, 2, "Desc{").append('}').toString();
        }

        /**
         * Builder with one field; text(null) clears it.
         */
        public static final class Builder extends Message.Builder<Desc, Builder> {
          public String text;

          public Builder() {
          }

          public Builder text(String text) {
            this.text = text;
            return this;
          }

          @Override
          public Desc build() {
            // Packs any collected unknown fields into the new Desc.
            return new Desc(text, super.buildUnknownFields());
          }
        }

        public static final class ProtoAdapter_Desc extends ProtoAdapter<Desc> {
          public ProtoAdapter_Desc() {
            // Length-delimited because Desc is always nested under ShowInfo tag 3.
            super(FieldEncoding.LENGTH_DELIMITED, Desc.class);
          }

          @Override
          public int encodedSize(Desc value) {
            // Example: text "hi" costs 1 key byte, 1 length byte and 2 payload bytes, 4 in total.
            return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, Desc value) throws IOException {
            // Writes nothing for a null text, so an empty Desc with no unknown fields encodes as
            // zero bytes.
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            writer.writeBytes(value.unknownFields());
          }

          @Override
          public Desc decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // Only tag 1 is known; a repeated tag 1 overwrites the earlier text.
                case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                default: {
                  // Other tags are read raw according to their wire type and kept.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  builder.addUnknownField(tag, fieldEncoding, value);
                }
              }
            }
            // Must pair with the beginMessage token above.
            reader.endMessage(token);
            return builder.build();
          }

          @Override
          public Desc redact(Desc value) {
            // Keeps text and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * A single optional string, nick_color, under tag 1.
       */
      public static final class ChatDomain extends Message<ChatDomain, ChatDomain.Builder> {
        public static final ProtoAdapter<ChatDomain> ADAPTER = new ProtoAdapter_ChatDomain();

        private static final long serialVersionUID = 0L;

        /**
         * decode leaves an absent nick_color null; this constant is not applied.
         */
        public static final String DEFAULT_NICK_COLOR = "";

        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String nick_color;

        /**
         * Short constructor with no unknown fields.
         */
        public ChatDomain(String nick_color) {
          this(nick_color, ByteString.EMPTY);
        }

        public ChatDomain(String nick_color, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.nick_color = nick_color;
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.nick_color = nick_color;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof ChatDomain)) return false;
          ChatDomain o = (ChatDomain) other;
          // Equality covers nick_color and the unknown bytes, with null-safe comparison.
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(nick_color, o.nick_color);
        }

        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            result = unknownFields().hashCode();
            // The hash is u*37 + hash(nick_color), or u*37 when nick_color is null.
            result = result * 37 + (nick_color != null ? nick_color.hashCode() : 0);
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          // Example: nick_color "c" prints "ChatDomain{nick_color=c}".
          if (nick_color != null) builder.append(", nick_color=").append(nick_color);
          return builder.replace(0, 2, "ChatDomain{").append('}').toString();
        }

        /**
         * Builder with one field, set directly or through the chaining setter.
         */
        public static final class Builder extends Message.Builder<ChatDomain, Builder> {
          public String nick_color;

          public Builder() {
          }

          public Builder nick_color(String nick_color) {
            this.nick_color = nick_color;
            return this;
          }

          @Override
          public ChatDomain build() {
            // No validation is done on nick_color; any string, empty or null is accepted.
            return new ChatDomain(nick_color, super.buildUnknownFields());
          }
        }

        public static final class ProtoAdapter_ChatDomain extends ProtoAdapter<ChatDomain> {
          public ProtoAdapter_ChatDomain() {
            // Length-delimited because ChatDomain travels nested under ShowInfo tag 2.
            super(FieldEncoding.LENGTH_DELIMITED, ChatDomain.class);
          }

          @Override
          public int encodedSize(ChatDomain value) {
            // The payload length is the UTF-8 byte count, not the char count; a 3-char string of
            // 2-byte characters costs 1 + 1 + 6 = 8 bytes.
            return (value.nick_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nick_color) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, ChatDomain value) throws IOException {
            // Writes nick_color when present, then the raw unknown bytes.
            if (value.nick_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nick_color);
            writer.writeBytes(value.unknownFields());
          }

          @Override
          public ChatDomain decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // Tag 1 sets nick_color; a later tag 1 replaces it.
                case 1: builder.nick_color(ProtoAdapter.STRING.decode(reader)); break;
                default: {
                  // Unknown tags are kept as raw values on the builder.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  builder.addUnknownField(tag, fieldEncoding, value);
                }
              }
            }
            // Closes the ChatDomain scope that beginMessage opened.
            reader.endMessage(token);
            return builder.build();
          }

          @Override
          public ChatDomain redact(ChatDomain value) {
            // Keeps nick_color and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }

      /**
       * Five optional strings under tags 1 to 5; each is independent, and any subset may be
       * present.
       */
      public static final class Profile extends Message<Profile, Profile.Builder> {
        public static final ProtoAdapter<Profile> ADAPTER = new ProtoAdapter_Profile();

        private static final long serialVersionUID = 0L;

        /**
         * None of these five defaults is applied by decode; absent fields stay null.
         */
        public static final String DEFAULT_LABLE_URL = "";

        public static final String DEFAULT_LABLE_TEXT = "";

        public static final String DEFAULT_LABLE_TEXT_COLOR = "";

        public static final String DEFAULT_VIP_LABLE_URL = "";

        public static final String DEFAULT_OPERATE_LABLE_URL = "";

        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String lable_url;

        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String lable_text;

        @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String lable_text_color;

        @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String vip_lable_url;

        @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String operate_lable_url;

        /**
         * Short constructor; the order of the arguments follows the tag order 1 to 5.
         */
        public Profile(String lable_url, String lable_text, String lable_text_color,
            String vip_lable_url, String operate_lable_url) {
          this(lable_url, lable_text, lable_text_color, vip_lable_url, operate_lable_url, ByteString.EMPTY);
        }

        /**
         * Full constructor, also used by build() and with the same argument order, so swapping two
         * arguments would silently exchange the fields.
         */
        public Profile(String lable_url, String lable_text, String lable_text_color,
            String vip_lable_url, String operate_lable_url, ByteString unknownFields) {
          super(ADAPTER, unknownFields);
          this.lable_url = lable_url;
          this.lable_text = lable_text;
          this.lable_text_color = lable_text_color;
          this.vip_lable_url = vip_lable_url;
          this.operate_lable_url = operate_lable_url;
        }

        @Override
        public Builder newBuilder() {
          Builder builder = new Builder();
          builder.lable_url = lable_url;
          builder.lable_text = lable_text;
          builder.lable_text_color = lable_text_color;
          builder.vip_lable_url = vip_lable_url;
          builder.operate_lable_url = operate_lable_url;
          builder.addUnknownFields(unknownFields());
          return builder;
        }

        @Override
        public boolean equals(Object other) {
          if (other == this) return true;
          if (!(other instanceof Profile)) return false;
          Profile o = (Profile) other;
          // All five strings and the unknown bytes must match for equality.
          return unknownFields().equals(o.unknownFields())
              && Internal.equals(lable_url, o.lable_url)
              && Internal.equals(lable_text, o.lable_text)
              && Internal.equals(lable_text_color, o.lable_text_color)
              && Internal.equals(vip_lable_url, o.vip_lable_url)
              && Internal.equals(operate_lable_url, o.operate_lable_url);
        }

        @Override
        public int hashCode() {
          int result = hashCode;
          if (result == 0) {
            // Folds the five field hashes in tag order; for example, only lable_text set (hash t)
            // gives (((u*37 + 0)*37 + t)*37 + 0)*37*37.
            result = unknownFields().hashCode();
            result = result * 37 + (lable_url != null ? lable_url.hashCode() : 0);
            result = result * 37 + (lable_text != null ? lable_text.hashCode() : 0);
            result = result * 37 + (lable_text_color != null ? lable_text_color.hashCode() : 0);
            result = result * 37 + (vip_lable_url != null ? vip_lable_url.hashCode() : 0);
            result = result * 37 + (operate_lable_url != null ? operate_lable_url.hashCode() : 0);
            hashCode = result;
          }
          return result;
        }

        @Override
        public String toString() {
          StringBuilder builder = new StringBuilder();
          // Only non-null fields print, in tag order, each after ", " until the first separator is
          // replaced.
          if (lable_url != null) builder.append(", lable_url=").append(lable_url);
          if (lable_text != null) builder.append(", lable_text=").append(lable_text);
          if (lable_text_color != null) builder.append(", lable_text_color=").append(lable_text_color);
          if (vip_lable_url != null) builder.append(", vip_lable_url=").append(vip_lable_url);
          if (operate_lable_url != null) builder.append(", operate_lable_url=").append(operate_lable_url);
          return builder.replace(0, 2, "Profile{").append('}').toString();
        }

        /**
         * Builder whose five public fields mirror the message; all start null.
         */
        public static final class Builder extends Message.Builder<Profile, Builder> {
          public String lable_url;

          public String lable_text;

          public String lable_text_color;

          public String vip_lable_url;

          public String operate_lable_url;

          public Builder() {
          }

          public Builder lable_url(String lable_url) {
            this.lable_url = lable_url;
            return this;
          }

          public Builder lable_text(String lable_text) {
            this.lable_text = lable_text;
            return this;
          }

          public Builder lable_text_color(String lable_text_color) {
            this.lable_text_color = lable_text_color;
            return this;
          }

          public Builder vip_lable_url(String vip_lable_url) {
            this.vip_lable_url = vip_lable_url;
            return this;
          }

          public Builder operate_lable_url(String operate_lable_url) {
            this.operate_lable_url = operate_lable_url;
            return this;
          }

          @Override
          public Profile build() {
            // Passes the fields in the constructor's tag order together with the collected unknown
            // bytes.
            return new Profile(lable_url, lable_text, lable_text_color, vip_lable_url, operate_lable_url, super.buildUnknownFields());
          }
        }

        public static final class ProtoAdapter_Profile extends ProtoAdapter<Profile> {
          public ProtoAdapter_Profile() {
            // Length-delimited because Profile is nested under ShowInfo tag 1.
            super(FieldEncoding.LENGTH_DELIMITED, Profile.class);
          }

          @Override
          public int encodedSize(Profile value) {
            // All five tags are at most 15, so each present field has a 1-byte key; five 10-byte
            // ASCII strings cost 5 x (1 + 1 + 10) = 60 bytes.
            return (value.lable_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lable_url) : 0)
                + (value.lable_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.lable_text) : 0)
                + (value.lable_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.lable_text_color) : 0)
                + (value.vip_lable_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vip_lable_url) : 0)
                + (value.operate_lable_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.operate_lable_url) : 0)
                + value.unknownFields().size();
          }

          @Override
          public void encode(ProtoWriter writer, Profile value) throws IOException {
            // Writes the five strings in tag order, skipping nulls, then the unknown bytes.
            if (value.lable_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lable_url);
            if (value.lable_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lable_text);
            if (value.lable_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.lable_text_color);
            if (value.vip_lable_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vip_lable_url);
            if (value.operate_lable_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.operate_lable_url);
            writer.writeBytes(value.unknownFields());
          }

          @Override
          public Profile decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
              switch (tag) {
                // Tags 1 to 5 each map to one setter; a repeated tag overwrites the earlier value.
                case 1: builder.lable_url(ProtoAdapter.STRING.decode(reader)); break;
                case 2: builder.lable_text(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.lable_text_color(ProtoAdapter.STRING.decode(reader)); break;
                case 4: builder.vip_lable_url(ProtoAdapter.STRING.decode(reader)); break;
                case 5: builder.operate_lable_url(ProtoAdapter.STRING.decode(reader)); break;
                default: {
                  // Tags outside 1 to 5 are kept raw and written back by encode.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                  builder.addUnknownField(tag, fieldEncoding, value);
                }
              }
            }
            // Ends the Profile scope so the enclosing ShowInfo decode can continue.
            reader.endMessage(token);
            return builder.build();
          }

          @Override
          public Profile redact(Profile value) {
            // Keeps all five strings and drops only the unknown bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
          }
        }
      }
    }
  }
}
