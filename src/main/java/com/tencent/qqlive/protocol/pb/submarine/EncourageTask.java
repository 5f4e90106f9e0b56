/*
 * Holds one task message, with its identifiers, type, state, three timestamps, two Any payloads,
 * dependency IDs, rewards and priority, as an immutable Wire protobuf value, and converts it to
 * and from the wire format. Callers collect values in Builder, whose build() passes every field
 * plus any collected unknown fields to the full constructor, and the constructor freezes the two
 * repeated lists. ProtoAdapter_EncourageTask decodes by filling a fresh Builder tag by tag. It
 * encodes by writing each non-null field under its tag, followed by the retained unknown bytes, so
 * fields this code does not know survive a round trip. equals, hashCode and toString each cover
 * the same thirteen fields plus the unknown fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.Any;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * 激励任务
 */
public final class EncourageTask extends Message<EncourageTask, EncourageTask.Builder> {
  /**
   * One shared codec instance; the constructor hands it to Message so every instance serializes
   * itself through this adapter.
   */
  public static final ProtoAdapter<EncourageTask> ADAPTER = new ProtoAdapter_EncourageTask();

  private static final long serialVersionUID = 0L;

  /**
   * Fallback values a reader may use when a field is null; nothing in this class substitutes them,
   * so an absent field stays null after decode or build rather than taking these values.
   */
  public static final String DEFAULT_TASK_ID = "";

  public static final String DEFAULT_TASK_NAME = "";

  public static final String DEFAULT_TASK_DESCRIPTION = "";

  public static final EncourageTaskType DEFAULT_TASK_TYPE = EncourageTaskType.ENCOURAGE_TASK_TYPE_UNKNOWN;

  public static final EncourageTaskState DEFAULT_TASK_STATE = EncourageTaskState.ENCOURAGE_TASK_STATE_NOT_START;

  public static final Long DEFAULT_DISTRIBUTE_TIME = 0L;

  public static final Long DEFAULT_EXPIRED_TIME = 0L;

  public static final Long DEFAULT_COMPLETE_TIME = 0L;

  public static final EncouragePriorityType DEFAULT_PRIORITY = EncouragePriorityType.ENCOURAGE_PRIORITY_TYPE_LOW_LEVEL;

  /**
   * 任务ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_id;

  /**
   * 任务名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_name;

  /**
   * 任务描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_description;

  /**
   * 任务类型
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType#ADAPTER"
  )
  public final EncourageTaskType task_type;

  /**
   * 任务状态
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageTaskState#ADAPTER"
  )
  public final EncourageTaskState task_state;

  /**
   * 任务下发时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long distribute_time;

  /**
   * 任务过期时间
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long expired_time;

  /**
   * 任务完成时间
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long complete_time;

  /**
   * 配置信息
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any configuration;

  /**
   * 激励任务上下文
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any executing_context;

  /**
   * 依赖的task_ids集合
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> dependent_tasks;

  /**
   * 任务完成后的奖励
   */
  @WireField(
      tag = 12,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncourageReward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EncourageReward> rewards;

  /**
   * 任务优先级
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.EncouragePriorityType#ADAPTER"
  )
  public final EncouragePriorityType priority;

  /**
   * Constructor for messages built in code: it delegates with ByteString.EMPTY, so the message
   * carries no unknown fields.
   */
  public EncourageTask(String task_id, String task_name, String task_description,
      EncourageTaskType task_type, EncourageTaskState task_state, Long distribute_time,
      Long expired_time, Long complete_time, Any configuration, Any executing_context,
      List<String> dependent_tasks, List<EncourageReward> rewards, EncouragePriorityType priority) {
    this(task_id, task_name, task_description, task_type, task_state, distribute_time, expired_time, complete_time, configuration, executing_context, dependent_tasks, rewards, priority, ByteString.EMPTY);
  }

  public EncourageTask(String task_id, String task_name, String task_description,
      EncourageTaskType task_type, EncourageTaskState task_state, Long distribute_time,
      Long expired_time, Long complete_time, Any configuration, Any executing_context,
      List<String> dependent_tasks, List<EncourageReward> rewards, EncouragePriorityType priority,
      ByteString unknownFields) {
    // Message keeps the adapter and unknown bytes; the singular fields below are stored as given
    // and may be null, meaning "not set".
    super(ADAPTER, unknownFields);
    this.task_id = task_id;
    this.task_name = task_name;
    this.task_description = task_description;
    this.task_type = task_type;
    this.task_state = task_state;
    this.distribute_time = distribute_time;
    this.expired_time = expired_time;
    this.complete_time = complete_time;
    this.configuration = configuration;
    this.executing_context = executing_context;
    // immutableCopyOf rejects a null list, which is why equals, hashCode, toString and the encoder
    // use both lists without null checks; the frozen list also cannot be changed through the
    // builder that supplied it.
    this.dependent_tasks = Internal.immutableCopyOf("dependent_tasks", dependent_tasks);
    this.rewards = Internal.immutableCopyOf("rewards", rewards);
    this.priority = priority;
  }

  /**
   * Produces an editable copy: scalars and nested messages are shared by reference, while
   * Internal.copyOf gives the builder its own mutable lists, so adding to them leaves this message
   * unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_id = task_id;
    builder.task_name = task_name;
    builder.task_description = task_description;
    builder.task_type = task_type;
    builder.task_state = task_state;
    builder.distribute_time = distribute_time;
    builder.expired_time = expired_time;
    builder.complete_time = complete_time;
    builder.configuration = configuration;
    builder.executing_context = executing_context;
    builder.dependent_tasks = Internal.copyOf("dependent_tasks", dependent_tasks);
    builder.rewards = Internal.copyOf("rewards", rewards);
    builder.priority = priority;
    // Unknown fields are carried over so a message edited and rebuilt still re-encodes fields this
    // code could not interpret.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity shortcut first, then a type check; nullable fields go through Internal.equals so
    // two nulls match, and unknown fields take part, so two messages with equal known fields but
    // different unknown bytes are unequal.
    if (other == this) return true;
    if (!(other instanceof EncourageTask)) return false;
    EncourageTask o = (EncourageTask) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(task_id, o.task_id)
        && Internal.equals(task_name, o.task_name)
        && Internal.equals(task_description, o.task_description)
        && Internal.equals(task_type, o.task_type)
        && Internal.equals(task_state, o.task_state)
        && Internal.equals(distribute_time, o.distribute_time)
        && Internal.equals(expired_time, o.expired_time)
        && Internal.equals(complete_time, o.complete_time)
        && Internal.equals(configuration, o.configuration)
        && Internal.equals(executing_context, o.executing_context)
        && dependent_tasks.equals(o.dependent_tasks)
        && rewards.equals(o.rewards)
        && Internal.equals(priority, o.priority);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, with 0 meaning "not computed yet"; the
    // value is derived once and reused, which works because every field is final and the lists are
    // immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step is result * 37 plus the field's hash, or 0 for null, in declaration order, so
      // the same values placed in different fields give a different hash; a total that happens to
      // be 0 is simply recomputed on the next call.
      result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
      result = result * 37 + (task_name != null ? task_name.hashCode() : 0);
      result = result * 37 + (task_description != null ? task_description.hashCode() : 0);
      result = result * 37 + (task_type != null ? task_type.hashCode() : 0);
      result = result * 37 + (task_state != null ? task_state.hashCode() : 0);
      result = result * 37 + (distribute_time != null ? distribute_time.hashCode() : 0);
      result = result * 37 + (expired_time != null ? expired_time.hashCode() : 0);
      result = result * 37 + (complete_time != null ? complete_time.hashCode() : 0);
      result = result * 37 + (configuration != null ? configuration.hashCode() : 0);
      result = result * 37 + (executing_context != null ? executing_context.hashCode() : 0);
      result = result * 37 + dependent_tasks.hashCode();
      result = result * 37 + rewards.hashCode();
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is written with a leading ", "; the final replace(0, 2, ...) swaps the
    // first separator for the class prefix. Example: only task_id "a" set gives ", task_id=a",
    // which becomes "EncourageTask{task_id=a}"; with nothing set, the empty buffer becomes
    // "EncourageTask{}".
    StringBuilder builder = new StringBuilder();
    if (task_id != null) builder.append(", task_id=").append(task_id);
    if (task_name != null) builder.append(", task_name=").append(task_name);
    if (task_description != null) builder.append(", task_description=").append(task_description);
    if (task_type != null) builder.append(", task_type=").append(task_type);
    if (task_state != null) builder.append(", task_state=").append(task_state);
    if (distribute_time != null) builder.append(", distribute_time=").append(distribute_time);
    if (expired_time != null) builder.append(", expired_time=").append(expired_time);
    if (complete_time != null) builder.append(", complete_time=").append(complete_time);
    if (configuration != null) builder.append(", configuration=").append(configuration);
    if (executing_context != null) builder.append(", executing_context=").append(executing_context);
    // Empty lists are left out just as null singular fields are.
    if (!dependent_tasks.isEmpty()) builder.append(", dependent_tasks=").append(dependent_tasks);
    if (!rewards.isEmpty()) builder.append(", rewards=").append(rewards);
    if (priority != null) builder.append(", priority=").append(priority);
    return builder.replace(0, 2, "EncourageTask{").append('}').toString();
  }

  /**
   * Mutable staging area: fields are public and can be set directly or through the chained
   * setters, then build() freezes them into a message.
   */
  public static final class Builder extends Message.Builder<EncourageTask, Builder> {
    public String task_id;

    public String task_name;

    public String task_description;

    public EncourageTaskType task_type;

    public EncourageTaskState task_state;

    public Long distribute_time;

    public Long expired_time;

    public Long complete_time;

    public Any configuration;

    public Any executing_context;

    public List<String> dependent_tasks;

    public List<EncourageReward> rewards;

    public EncouragePriorityType priority;

    /**
     * Both repeated fields start as empty mutable lists, so the decoder can add() to them straight
     * away and build() never receives null from a fresh builder.
     */
    public Builder() {
      dependent_tasks = Internal.newMutableList();
      rewards = Internal.newMutableList();
    }

    /**
     * 任务ID
     */
    public Builder task_id(String task_id) {
      this.task_id = task_id;
      return this;
    }

    /**
     * 任务名称
     */
    public Builder task_name(String task_name) {
      this.task_name = task_name;
      return this;
    }

    /**
     * 任务描述
     */
    public Builder task_description(String task_description) {
      this.task_description = task_description;
      return this;
    }

    /**
     * 任务类型
     */
    public Builder task_type(EncourageTaskType task_type) {
      this.task_type = task_type;
      return this;
    }

    /**
     * 任务状态
     */
    public Builder task_state(EncourageTaskState task_state) {
      this.task_state = task_state;
      return this;
    }

    /**
     * 任务下发时间
     */
    public Builder distribute_time(Long distribute_time) {
      this.distribute_time = distribute_time;
      return this;
    }

    /**
     * 任务过期时间
     */
    public Builder expired_time(Long expired_time) {
      this.expired_time = expired_time;
      return this;
    }

    /**
     * 任务完成时间
     */
    public Builder complete_time(Long complete_time) {
      this.complete_time = complete_time;
      return this;
    }

    /**
     * 配置信息
     */
    public Builder configuration(Any configuration) {
      this.configuration = configuration;
      return this;
    }

    /**
     * 激励任务上下文
     */
    public Builder executing_context(Any executing_context) {
      this.executing_context = executing_context;
      return this;
    }

    /**
     * 依赖的task_ids集合
     */
    public Builder dependent_tasks(List<String> dependent_tasks) {
      // checkElementsNotNull fails on a null list or any null element before the list is stored;
      // the caller's list is kept by reference, so later changes to it still show up until build()
      // freezes a copy.
      Internal.checkElementsNotNull(dependent_tasks);
      this.dependent_tasks = dependent_tasks;
      return this;
    }

    /**
     * 任务完成后的奖励
     */
    public Builder rewards(List<EncourageReward> rewards) {
      // Same null check as dependent_tasks; the stored list is the one used when redact cleans
      // each reward in place.
      Internal.checkElementsNotNull(rewards);
      this.rewards = rewards;
      return this;
    }

    /**
     * 任务优先级
     */
    public Builder priority(EncouragePriorityType priority) {
      this.priority = priority;
      return this;
    }

    @Override
    public EncourageTask build() {
      // buildUnknownFields supplies the bytes collected through addUnknownField; because the
      // constructor freezes its own copy of the lists, the builder can be changed and built again
      // without affecting messages already built.
      return new EncourageTask(task_id, task_name, task_description, task_type, task_state, distribute_time, expired_time, complete_time, configuration, executing_context, dependent_tasks, rewards, priority, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because an embedded message is written as a length prefix followed by its
   * bytes.
   */
  public static final class ProtoAdapter_EncourageTask extends ProtoAdapter<EncourageTask> {
    public ProtoAdapter_EncourageTask() {
      super(FieldEncoding.LENGTH_DELIMITED, EncourageTask.class);
    }

    @Override
    public EncourageTask decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed back to endMessage; together they bound reading to
      // this message's bytes, and nextTag returns -1 once those bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Singular fields just call the setter, so if a tag appears twice the later value
          // replaces the earlier one.
          case 1:
            builder.task_id(ProtoAdapter.STRING.decode(reader));
            break;
          case 2:
            builder.task_name(ProtoAdapter.STRING.decode(reader));
            break;
          case 3:
            builder.task_description(ProtoAdapter.STRING.decode(reader));
            break;
          case 4:
            // An enum number this code does not know raises EnumConstantNotFoundException; instead
            // of failing the whole decode, the raw number is kept as an unknown VARINT under tag
            // 4, task_type stays null, and encode writes the number back out unchanged.
            try {
              builder.task_type(EncourageTaskType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 5:
            try {
              // Same fallback as tag 4: an unrecognised state number, for example 7, is kept as
              // unknown field 5 and task_state stays null.
              builder.task_state(EncourageTaskState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          case 6:
            builder.distribute_time(ProtoAdapter.INT64.decode(reader));
            break;
          case 7:
            builder.expired_time(ProtoAdapter.INT64.decode(reader));
            break;
          case 8:
            builder.complete_time(ProtoAdapter.INT64.decode(reader));
            break;
          case 9:
            builder.configuration(Any.ADAPTER.decode(reader));
            break;
          case 10:
            builder.executing_context(Any.ADAPTER.decode(reader));
            break;
          case 11:
            // Repeated fields accumulate: each occurrence of tag 11 appends one string, keeping
            // wire order.
            builder.dependent_tasks.add(ProtoAdapter.STRING.decode(reader));
            break;
          case 12:
            // Each tag 12 entry is decoded as a full nested message and appended, so rewards keep
            // their wire order.
            builder.rewards.add(EncourageReward.ADAPTER.decode(reader));
            break;
          case 13:
            try {
              // Unrecognised priority numbers follow the same unknown-field fallback under tag 13.
              builder.priority(EncouragePriorityType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          default: {
            // For unrecognised tags, peekFieldEncoding gives the wire type so the matching raw
            // adapter consumes exactly that one value, which is stored and written back by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must run after the loop so the reader leaves this message's bytes and the enclosing
      // context resumes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, EncourageTask value) throws IOException {
      if (value.task_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.task_id);
      }
      if (value.task_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_name);
      }
      if (value.task_description != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.task_description);
      }
      if (value.task_type != null) {
        EncourageTaskType.ADAPTER.encodeWithTag(writer, 4, value.task_type);
      }
      if (value.task_state != null) {
        EncourageTaskState.ADAPTER.encodeWithTag(writer, 5, value.task_state);
      }
      if (value.distribute_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 6, value.distribute_time);
      }
      if (value.expired_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 7, value.expired_time);
      }
      if (value.complete_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 8, value.complete_time);
      }
      if (value.configuration != null) {
        Any.ADAPTER.encodeWithTag(writer, 9, value.configuration);
      }
      if (value.executing_context != null) {
        Any.ADAPTER.encodeWithTag(writer, 10, value.executing_context);
      }
      // The repeated adapters write one tagged entry per element and write nothing for an empty
      // list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 11, value.dependent_tasks);
      EncourageReward.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.rewards);
      if (value.priority != null) {
        EncouragePriorityType.ADAPTER.encodeWithTag(writer, 13, value.priority);
      }
      // Unknown fields come last, after all known tags, so their relative order is kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(EncourageTask value) {
      // Must match encode term for term, with the same null checks and tags, because this size
      // becomes the length prefix when the message is embedded; a mismatch would misframe the
      // bytes that follow.
      return (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.task_id) : 0)
          + (value.task_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_name) : 0)
          + (value.task_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.task_description) : 0)
          + (value.task_type != null ? EncourageTaskType.ADAPTER.encodedSizeWithTag(4, value.task_type) : 0)
          + (value.task_state != null ? EncourageTaskState.ADAPTER.encodedSizeWithTag(5, value.task_state) : 0)
          + (value.distribute_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.distribute_time) : 0)
          + (value.expired_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.expired_time) : 0)
          + (value.complete_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.complete_time) : 0)
          + (value.configuration != null ? Any.ADAPTER.encodedSizeWithTag(9, value.configuration) : 0)
          + (value.executing_context != null ? Any.ADAPTER.encodedSizeWithTag(10, value.executing_context) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(11, value.dependent_tasks)
          + EncourageReward.ADAPTER.asRepeated().encodedSizeWithTag(12, value.rewards)
          + (value.priority != null ? EncouragePriorityType.ADAPTER.encodedSizeWithTag(13, value.priority) : 0)
          + value.unknownFields().size();
    }

    @Override
    public EncourageTask redact(EncourageTask value) {
      // Builds a copy for logging; no field of this message is marked redacted, so scalars and
      // strings are kept and only nested messages are passed to their own adapters' redact.
      Builder builder = value.newBuilder();
      if (builder.configuration != null) builder.configuration = Any.ADAPTER.redact(builder.configuration);
      if (builder.executing_context != null) builder.executing_context = Any.ADAPTER.redact(builder.executing_context);
      // redactElements replaces each reward in the builder's list, which newBuilder already made
      // separate, so the original message is not altered.
      Internal.redactElements(builder.rewards, EncourageReward.ADAPTER);
      // Unknown bytes are never decoded, so they cannot be cleaned field by field and are dropped
      // instead.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
