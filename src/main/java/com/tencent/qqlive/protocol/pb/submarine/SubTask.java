/*
 * Defines an immutable protobuf message built on the Wire library, with nine optional single
 * fields and one repeated list of Reward entries. Instances come from the Builder or from
 * ProtoAdapter_SubTask.decode, which reads tags one by one into a Builder and then calls build.
 * Encoding writes only the fields that are non-null, in tag order, followed by any unknown-field
 * bytes kept from decoding, so unrecognized data survives a decode/encode round trip. The hashCode
 * is computed lazily and cached in the inherited hashCode field.
 */
package com.tencent.qqlive.protocol.pb.submarine;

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

public final class SubTask extends Message<SubTask, SubTask.Builder> {
    /**
     * Codec shared by every instance; it is passed to Message in the constructor and handles all
     * wire encoding, decoding and redaction for this type.
     */
    public static final ProtoAdapter<SubTask> ADAPTER = new ProtoAdapter_SubTask();

    private static final long serialVersionUID = 0L;

    /**
     * The constructor, decode and build never apply these defaults, so an unset field stays null
     * and code that reads it must fall back to the matching constant itself.
     */
    public static final Integer DEFAULT_ORDER = 0;

    public static final SubTaskStatus DEFAULT_STATUS = SubTaskStatus.SUBTASK_STATUS_NOT_START;

    public static final Long DEFAULT_REWARD_TIME = 0L;

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_TASK_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * Tag 1 on the wire; a null value means the field is absent, and encode and encodedSize skip
     * it.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    /**
     * 所属任务id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String task_id;

    /**
     * 子任务名称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * 子任务在任务里的顺序
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer order;

    /**
     * 子任务标题
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 子任务状态，详见 SubTaskStatus 定义
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubTaskStatus#ADAPTER"
    )
    public final SubTaskStatus status;

    /**
     * 64-bit value under tag 7, encoded as INT64; like the other scalars, it is omitted from the
     * output when null.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long reward_time;

    /**
     * 子任务的触发条件
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.Condition#ADAPTER"
    )
    public final Condition condition;

    /**
     * 奖励配置
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.Reward#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Reward> rewards;

    /**
     * Nested message under tag 10; redact replaces it with its own redacted copy.
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TargetedStrategy#ADAPTER"
    )
    public final TargetedStrategy strategy;

    /**
     * Used when a message is created directly rather than decoded, so there are no unknown fields
     * to carry.
     */
    public SubTask(String id, String task_id, String name, Integer order, String title,
                   SubTaskStatus status, Long reward_time, Condition condition,
                   List<Reward> rewards, TargetedStrategy strategy) {
        this(id, task_id, name, order, title, status, reward_time, condition, rewards, strategy, ByteString.EMPTY);
    }

    /**
     * rewards goes through Internal.immutableCopyOf, so the stored list cannot be modified through
     * this message, and equals, hashCode and toString call it without a null check.
     */
    public SubTask(String id, String task_id, String name, Integer order, String title,
                   SubTaskStatus status, Long reward_time, Condition condition,
                   List<Reward> rewards, TargetedStrategy strategy, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.order = order;
        this.title = title;
        this.status = status;
        this.reward_time = reward_time;
        this.condition = condition;
        this.rewards = Internal.immutableCopyOf("rewards", rewards);
        this.strategy = strategy;
    }

    /**
     * rewards is copied into a new mutable list, so edits made through the builder leave this
     * message unchanged; the unknown fields are carried over so that a rebuilt message still
     * re-encodes them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.task_id = task_id;
        builder.name = name;
        builder.order = order;
        builder.title = title;
        builder.status = status;
        builder.reward_time = reward_time;
        builder.condition = condition;
        builder.rewards = Internal.copyOf("rewards", rewards);
        builder.strategy = strategy;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields are part of equality, so two messages with the same known fields but
     * different unrecognized bytes from decoding are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubTask)) return false;
        SubTask o = (SubTask) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(task_id, o.task_id)
                && Internal.equals(name, o.name)
                && Internal.equals(order, o.order)
                && Internal.equals(title, o.title)
                && Internal.equals(status, o.status)
                && Internal.equals(reward_time, o.reward_time)
                && Internal.equals(condition, o.condition)
                && rewards.equals(o.rewards)
                && Internal.equals(strategy, o.strategy);
    }

    /**
     * The value 0 doubles as "not yet computed", so a message whose hash really works out to 0
     * recomputes it on every call; each step multiplies by 37 and adds the next field's hash, with
     * 0 for a null field.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (reward_time != null ? reward_time.hashCode() : 0);
            result = result * 37 + (condition != null ? condition.hashCode() : 0);
            result = result * 37 + rewards.hashCode();
            result = result * 37 + (strategy != null ? strategy.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each present field is written with a leading ", ", and the replace call swaps the first two
     * characters for "SubTask{": only id "a" gives ", id=a" and then "SubTask{id=a}", while no
     * fields leaves the text empty and replace gives "SubTask{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (task_id != null) builder.append(", task_id=").append(task_id);
        if (name != null) builder.append(", name=").append(name);
        if (order != null) builder.append(", order=").append(order);
        if (title != null) builder.append(", title=").append(title);
        if (status != null) builder.append(", status=").append(status);
        if (reward_time != null) builder.append(", reward_time=").append(reward_time);
        if (condition != null) builder.append(", condition=").append(condition);
        if (!rewards.isEmpty()) builder.append(", rewards=").append(rewards);
        if (strategy != null) builder.append(", strategy=").append(strategy);
        return builder.replace(0, 2, "SubTask{").append('}').toString();
    }

    /**
     * LENGTH_DELIMITED because a SubTask nested inside another message is written as a length
     * prefix followed by these bytes.
     */
    public static final class ProtoAdapter_SubTask extends ProtoAdapter<SubTask> {
        public ProtoAdapter_SubTask() {
            super(FieldEncoding.LENGTH_DELIMITED, SubTask.class);
        }

        /**
         * The result must equal the number of bytes encode writes, since the writer uses it for
         * length prefixes; the repeated adapter adds a tag and a payload for each reward and 0 for
         * an empty list.
         */
        @Override
        public int encodedSize(SubTask value) {
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_id) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
                    + (value.order != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.order) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
                    + (value.status != null ? SubTaskStatus.ADAPTER.encodedSizeWithTag(6, value.status) : 0)
                    + (value.reward_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.reward_time) : 0)
                    + (value.condition != null ? Condition.ADAPTER.encodedSizeWithTag(8, value.condition) : 0)
                    + Reward.ADAPTER.asRepeated().encodedSizeWithTag(9, value.rewards)
                    + (value.strategy != null ? TargetedStrategy.ADAPTER.encodedSizeWithTag(10, value.strategy) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubTask value) throws IOException {
            // Fields are written in ascending tag order, with the raw unknown-field bytes appended
            // last.
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
            if (value.order != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.order);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
            if (value.status != null) SubTaskStatus.ADAPTER.encodeWithTag(writer, 6, value.status);
            if (value.reward_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.reward_time);
            if (value.condition != null) Condition.ADAPTER.encodeWithTag(writer, 8, value.condition);
            Reward.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.rewards);
            if (value.strategy != null) TargetedStrategy.ADAPTER.encodeWithTag(writer, 10, value.strategy);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubTask decode(ProtoReader reader) throws IOException {
            // For a scalar tag that appears more than once, the later value overwrites the earlier
            // one, while tag 9 adds one reward for each occurrence.
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message's bytes, which ends the loop.
                final int tag = reader.nextTag();
                if (tag == -1) break;
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.task_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.order(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        try {
                            builder.status(SubTaskStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        builder.reward_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 8:
                        builder.condition(Condition.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.rewards.add(Reward.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.strategy(TargetedStrategy.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags outside 1–10 are read with the raw adapter for their wire encoding
                        // and stored as unknown fields, so data from newer schemas is preserved.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // Must receive the token from beginMessage so the reader returns to the enclosing
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Only the nested message fields are passed to their own adapters here, and the scalar
         * fields are left as they are; unknown fields are cleared because their content cannot be
         * checked.
         */
        @Override
        public SubTask redact(SubTask value) {
            Builder builder = value.newBuilder();
            if (builder.condition != null) builder.condition = Condition.ADAPTER.redact(builder.condition);
            Internal.redactElements(builder.rewards, Reward.ADAPTER);
            if (builder.strategy != null) builder.strategy = TargetedStrategy.ADAPTER.redact(builder.strategy);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Its fields are public and mutable, and decode and redact write to them directly.
     */
    public static final class Builder extends Message.Builder<SubTask, Builder> {
        public String id;

        public String task_id;

        public String name;

        public Integer order;

        public String title;

        public SubTaskStatus status;

        public Long reward_time;

        public Condition condition;

        public List<Reward> rewards;

        public TargetedStrategy strategy;

        public Builder() {
            // Starts as an empty mutable list so that decode can add rewards without first calling
            // the rewards setter.
            rewards = Internal.newMutableList();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * 所属任务id
         */
        public Builder task_id(String task_id) {
            this.task_id = task_id;
            return this;
        }

        /**
         * 子任务名称
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * 子任务在任务里的顺序
         */
        public Builder order(Integer order) {
            this.order = order;
            return this;
        }

        /**
         * 子任务标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 子任务状态，详见 SubTaskStatus 定义
         */
        public Builder status(SubTaskStatus status) {
            this.status = status;
            return this;
        }

        public Builder reward_time(Long reward_time) {
            this.reward_time = reward_time;
            return this;
        }

        /**
         * 子任务的触发条件
         */
        public Builder condition(Condition condition) {
            this.condition = condition;
            return this;
        }

        /**
         * 奖励配置
         */
        public Builder rewards(List<Reward> rewards) {
            // Null elements are rejected at once; the list itself is stored without a copy until
            // build passes it to the constructor.
            Internal.checkElementsNotNull(rewards);
            this.rewards = rewards;
            return this;
        }

        public Builder strategy(TargetedStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        /**
         * buildUnknownFields gathers what addUnknownField and addUnknownFields collected,
         * including unrecognized status numbers.
         */
        @Override
        public SubTask build() {
            return new SubTask(id, task_id, name, order, title, status, reward_time, condition, rewards, strategy, super.buildUnknownFields());
        }
    }
}
