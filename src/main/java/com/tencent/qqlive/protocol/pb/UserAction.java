/*
 * Records one user action against a plan, task and item: string identifiers, an item type, a
 * UserActionType, a 64-bit action time and a location, each null when absent. Instances are
 * immutable. Builder accepts values in any order, and build() combines them with any unrecognised
 * wire bytes. ProtoAdapter_UserAction sizes, writes and reads the seven tagged fields plus
 * preserved unknown tags, while newBuilder() copies a message back into an editable Builder. The
 * nested adapter and the UserActionType adapter must agree on the varint form of actionType.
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

public final class UserAction extends Message<UserAction, UserAction.Builder> {
  /**
   * Single codec instance. Message's serialization and any parent message embedding a UserAction
   * reach this class through it.
   */
  public static final ProtoAdapter<UserAction> ADAPTER = new ProtoAdapter_UserAction();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PLANID = "";

  public static final String DEFAULT_TASKID = "";

  public static final String DEFAULT_ITEMID = "";

  public static final String DEFAULT_ITEMTYPE = "";

  /**
   * As with the other DEFAULT_ constants, nothing in this class applies it. An absent actionType
   * is still null after decode or build().
   */
  public static final UserActionType DEFAULT_ACTIONTYPE = UserActionType.USER_ACTION_UNKNOWN;

  /**
   * Boxed Long, so that "not set" (null) stays distinct from an explicit 0.
   */
  public static final Long DEFAULT_ACTIONTIME = 0L;

  public static final String DEFAULT_LOCATION = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String planID;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String taskID;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String itemID;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String itemType;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.UserActionType#ADAPTER"
  )
  public final UserActionType actionType;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long actionTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String location;

  public UserAction(String planID, String taskID, String itemID, String itemType, UserActionType actionType, Long actionTime, String location) {
    // Leaves unknownFields as ByteString.EMPTY, because values supplied in code have no
    // unrecognised tags.
    this(planID, taskID, itemID, itemType, actionType, actionTime, location, ByteString.EMPTY);
  }

  public UserAction(String planID, String taskID, String itemID, String itemType, UserActionType actionType, Long actionTime, String location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.planID = planID;
    this.taskID = taskID;
    this.itemID = itemID;
    this.itemType = itemType;
    this.actionType = actionType;
    this.actionTime = actionTime;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.planID = planID;
    builder.taskID = taskID;
    builder.itemID = itemID;
    builder.itemType = itemType;
    builder.actionType = actionType;
    builder.actionTime = actionTime;
    builder.location = location;
    // Carrying the unknown bytes into the builder is what lets a decoded message be edited and
    // re-encoded without losing fields from a newer schema.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserAction)) return false;
    UserAction o = (UserAction) other;
    // Unknown fields are compared first. Two actions that differ only in unrecognised tags are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(planID, o.planID)
        && Internal.equals(taskID, o.taskID)
        && Internal.equals(itemID, o.itemID)
        && Internal.equals(itemType, o.itemType)
        && Internal.equals(actionType, o.actionType)
        && Internal.equals(actionTime, o.actionTime)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // The lazily computed hash is stored in Message's hashCode field, with 0 meaning not yet
    // computed. Mutating nothing after construction keeps the cache valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (planID != null ? planID.hashCode() : 0);
      result = result * 37 + (taskID != null ? taskID.hashCode() : 0);
      result = result * 37 + (itemID != null ? itemID.hashCode() : 0);
      result = result * 37 + (itemType != null ? itemType.hashCode() : 0);
      result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
      result = result * 37 + (actionTime != null ? actionTime.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (planID != null) builder.append(", planID=").append(planID);
    if (taskID != null) builder.append(", taskID=").append(taskID);
    if (itemID != null) builder.append(", itemID=").append(itemID);
    if (itemType != null) builder.append(", itemType=").append(itemType);
    if (actionType != null) builder.append(", actionType=").append(actionType);
    if (actionTime != null) builder.append(", actionTime=").append(actionTime);
    if (location != null) builder.append(", location=").append(location);
    // The leading ", " of the first present field is replaced by "UserAction{". If only location
    // is set to "x", the result is "UserAction{location=x}".
    return builder.replace(0, 2, "UserAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserAction, Builder> {
    public String planID;

    public String taskID;

    public String itemID;

    public String itemType;

    public UserActionType actionType;

    public Long actionTime;

    public String location;

    public Builder() {
    }

    public Builder planID(String planID) {
      this.planID = planID;
      return this;
    }

    public Builder taskID(String taskID) {
      this.taskID = taskID;
      return this;
    }

    public Builder itemID(String itemID) {
      this.itemID = itemID;
      return this;
    }

    public Builder itemType(String itemType) {
      this.itemType = itemType;
      return this;
    }

    public Builder actionType(UserActionType actionType) {
      this.actionType = actionType;
      return this;
    }

    public Builder actionTime(Long actionTime) {
      this.actionTime = actionTime;
      return this;
    }

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public UserAction build() {
      // The builder is not reset, so calling build() again yields another equal message.
      return new UserAction(planID, taskID, itemID, itemType, actionType, actionTime, location, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserAction extends ProtoAdapter<UserAction> {
    public ProtoAdapter_UserAction() {
      super(FieldEncoding.LENGTH_DELIMITED, UserAction.class);
    }

    @Override
    public int encodedSize(UserAction value) {
      // This total becomes the length prefix when UserAction is nested, so every branch must
      // mirror the matching check in encode. actionTime uses INT64 varint sizing: 0 takes 1 byte
      // after its key, and any negative time takes 10 bytes.
      return (value.planID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.planID) : 0)
          + (value.taskID != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.taskID) : 0)
          + (value.itemID != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.itemID) : 0)
          + (value.itemType != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.itemType) : 0)
          + (value.actionType != null ? UserActionType.ADAPTER.encodedSizeWithTag(5, value.actionType) : 0)
          + (value.actionTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.actionTime) : 0)
          + (value.location != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.location) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserAction value) throws IOException {
      if (value.planID != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.planID);
      }
      if (value.taskID != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.taskID);
      }
      if (value.itemID != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.itemID);
      }
      if (value.itemType != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.itemType);
      }
      if (value.actionType != null) {
        UserActionType.ADAPTER.encodeWithTag(writer, 5, value.actionType);
      }
      if (value.actionTime != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.actionTime);
      }
      if (value.location != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.location);
      }
      // Unknown tags are written last, after all known fields, regardless of their tag numbers.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage below. The token bounds this message so nested or following data is
      // not consumed.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.planID(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.taskID(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.itemID(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.itemType(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // An actionType number the enum lacks makes the adapter throw. The catch stores the
              // raw number as a varint unknown field, so it is re-emitted on encode while
              // actionType remains null.
              builder.actionType(UserActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If tag 6 appears more than once, the last value read wins, as with every other scalar
          // tag here.
          case 6: builder.actionTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.location(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags beyond 7 are decoded by wire type alone and kept as opaque unknown fields.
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
    public UserAction redact(UserAction value) {
      // No field is nested, so redaction only strips the unknown bytes and leaves all seven values
      // as they were.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
