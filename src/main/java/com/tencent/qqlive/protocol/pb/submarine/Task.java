/*
 * Immutable protobuf message for a task, serialized with the Wire library. Instances come either
 * from the nested Builder or from ProtoAdapter_Task.decode, which reads tagged fields into a
 * Builder and then calls build. encode and encodedSize walk the same tags, 1 to 16, in the same
 * order, and they must agree so that the length written for a nested Task matches the bytes
 * emitted. Unrecognized tags and unrecognized enum numbers are kept as unknown fields and written
 * back out on encode. newBuilder copies an instance back into a Builder for changes, and redact
 * uses that path to strip unknown fields and redact nested messages.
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

public final class Task extends Message<Task, Task.Builder> {
    /**
     * Shared adapter that does all wire encoding and decoding for Task. The constructor also hands
     * it to Message, so the base class can serialize instances.
     */
    public static final ProtoAdapter<Task> ADAPTER = new ProtoAdapter_Task();

    private static final long serialVersionUID = 0L;

    /**
     * Fallback values for the optional fields. The constructor and decode store null for an absent
     * field rather than substituting these, so code reading a field must apply the fallback
     * itself.
     */
    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_ACTIVITY_ID = "";

    public static final String DEFAULT_NAME = "";

    public static final String DEFAULT_GROUP = "";

    public static final TaskType DEFAULT_TASK_TYPE = TaskType.TASK_TYPE_UNDEFINED;

    public static final TaskMod DEFAULT_TASK_MOD = TaskMod.TASK_MOD_UNDEFINED;

    public static final Integer DEFAULT_ORDER = 0;

    public static final Integer DEFAULT_GROUP_ORDER = 0;

    public static final TaskStatus DEFAULT_STATUS = TaskStatus.TASK_STATUS_NOT_START;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_TASK_VERSION = "";

    public static final TaskScene DEFAULT_SCENE = TaskScene.TASK_SCENE_UNDEFINED;

    /**
     * Each tag number in these annotations must match the case label in decode and the tag passed
     * in encode and encodedSize. Changing one without the others sends data to the wrong field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String activity_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group;

    /**
     * Enum field. If the wire carries a number TaskType has no constant for, decode records it as
     * an unknown field and this stays null.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskType#ADAPTER"
    )
    public final TaskType task_type;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskMod#ADAPTER"
    )
    public final TaskMod task_mod;

    /**
     * Boxed Integer, so an absent value (null) can be told apart from an explicit 0. Only non-null
     * values are written.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer order;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer group_order;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskStatus#ADAPTER"
    )
    public final TaskStatus status;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * Repeated field. The constructor always stores a copied list here, possibly empty, and each
     * tag-12 record that decode reads appends one element.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubTask#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SubTask> sub_tasks;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String task_version;

    @WireField(
            tag = 14,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskScene#ADAPTER"
    )
    public final TaskScene scene;

    /**
     * Nested message fields. decode reads each one whole through its own adapter, and redact
     * replaces each with its redacted form.
     */
    @WireField(
            tag = 15,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.TaskStyle#ADAPTER"
    )
    public final TaskStyle style;

    @WireField(
            tag = 16,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.ExpMatch#ADAPTER"
    )
    public final ExpMatch exp;

    /**
     * Convenience constructor for callers with no unknown fields to carry; it passes
     * ByteString.EMPTY.
     */
    public Task(String id, String activity_id, String name, String group, TaskType task_type, TaskMod task_mod, Integer order, Integer group_order, TaskStatus status, String title, String sub_title, List<SubTask> sub_tasks, String task_version, TaskScene scene, TaskStyle style, ExpMatch exp) {
        this(id, activity_id, name, group, task_type, task_mod, order, group_order, status, title, sub_title, sub_tasks, task_version, scene, style, exp, ByteString.EMPTY);
    }

    /**
     * Stores every field as given, nulls included. sub_tasks is the only field copied, into an
     * unmodifiable list, so later edits to the caller's or a builder's list cannot change this
     * message.
     */
    public Task(String id, String activity_id, String name, String group, TaskType task_type, TaskMod task_mod, Integer order, Integer group_order, TaskStatus status, String title, String sub_title, List<SubTask> sub_tasks, String task_version, TaskScene scene, TaskStyle style, ExpMatch exp, ByteString unknownFields) {
        // Message keeps the adapter and the unknown-field bytes. unknownFields() later returns
        // those bytes for equality, hashing and re-encoding.
        super(ADAPTER, unknownFields);
        this.id = id;
        this.activity_id = activity_id;
        this.name = name;
        this.group = group;
        this.task_type = task_type;
        this.task_mod = task_mod;
        this.order = order;
        this.group_order = group_order;
        this.status = status;
        this.title = title;
        this.sub_title = sub_title;
        this.sub_tasks = Internal.immutableCopyOf("sub_tasks", sub_tasks);
        this.task_version = task_version;
        this.scene = scene;
        this.style = style;
        this.exp = exp;
    }

    /**
     * Returns a Builder preloaded with every field plus the unknown fields, so a modified copy
     * keeps data this class did not recognize.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.id = id;
        builder.activity_id = activity_id;
        builder.name = name;
        builder.group = group;
        builder.task_type = task_type;
        builder.task_mod = task_mod;
        builder.order = order;
        builder.group_order = group_order;
        builder.status = status;
        builder.title = title;
        builder.sub_title = sub_title;
        // A fresh mutable copy is needed because the message's own list is unmodifiable and the
        // builder may append to it.
        builder.sub_tasks = Internal.copyOf("sub_tasks", sub_tasks);
        builder.task_version = task_version;
        builder.scene = scene;
        builder.style = style;
        builder.exp = exp;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares field by field and also compares the unknown-field bytes. Two tasks with the same
     * known fields but different unrecognized data are therefore not equal. sub_tasks is compared
     * without a null guard, relying on the list the constructor stored.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Task)) return false;
        Task o = (Task) other;
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(id, o.id)
                && Internal.equals(activity_id, o.activity_id)
                && Internal.equals(name, o.name)
                && Internal.equals(group, o.group)
                && Internal.equals(task_type, o.task_type)
                && Internal.equals(task_mod, o.task_mod)
                && Internal.equals(order, o.order)
                && Internal.equals(group_order, o.group_order)
                && Internal.equals(status, o.status)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && sub_tasks.equals(o.sub_tasks)
                && Internal.equals(task_version, o.task_version)
                && Internal.equals(scene, o.scene)
                && Internal.equals(style, o.style)
                && Internal.equals(exp, o.exp);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, which is valid because
     * every field is final. A computed result of 0 cannot be told apart from "not yet computed",
     * so it is recomputed on each call. Each step multiplies by 37 and adds the next field's hash,
     * with null adding 0. For example, an unknown-fields hash h and an id hashing to 5 give h*37+5
     * before the next field is folded in.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (group != null ? group.hashCode() : 0);
            result = result * 37 + (task_type != null ? task_type.hashCode() : 0);
            result = result * 37 + (task_mod != null ? task_mod.hashCode() : 0);
            result = result * 37 + (order != null ? order.hashCode() : 0);
            result = result * 37 + (group_order != null ? group_order.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            // No null check: the constructor always stores a list, and an empty list still
            // contributes its own hash.
            result = result * 37 + sub_tasks.hashCode();
            result = result * 37 + (task_version != null ? task_version.hashCode() : 0);
            result = result * 37 + (scene != null ? scene.hashCode() : 0);
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (exp != null ? exp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Appends only non-null fields, plus sub_tasks when it is non-empty, each prefixed with ", ".
     * The final replace swaps the first two characters for "Task{". With nothing set the buffer is
     * empty; replace clamps its end to the length, and the result is "Task{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (id != null) builder.append(", id=").append(id);
        if (activity_id != null) builder.append(", activity_id=").append(activity_id);
        if (name != null) builder.append(", name=").append(name);
        if (group != null) builder.append(", group=").append(group);
        if (task_type != null) builder.append(", task_type=").append(task_type);
        if (task_mod != null) builder.append(", task_mod=").append(task_mod);
        if (order != null) builder.append(", order=").append(order);
        if (group_order != null) builder.append(", group_order=").append(group_order);
        if (status != null) builder.append(", status=").append(status);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (!sub_tasks.isEmpty()) builder.append(", sub_tasks=").append(sub_tasks);
        if (task_version != null) builder.append(", task_version=").append(task_version);
        if (scene != null) builder.append(", scene=").append(scene);
        if (style != null) builder.append(", style=").append(style);
        if (exp != null) builder.append(", exp=").append(exp);
        return builder.replace(0, 2, "Task{").append('}').toString();
    }

    /**
     * Mutable counterpart used to assemble a Task. Setters return the builder for chaining, and
     * build() creates the immutable instance. The constructor copies the builder's sub_tasks list,
     * so the builder can keep being edited after build().
     */
    public static final class Builder extends Message.Builder<Task, Builder> {
        public String id;

        public String activity_id;

        public String name;

        public String group;

        public TaskType task_type;

        public TaskMod task_mod;

        public Integer order;

        public Integer group_order;

        public TaskStatus status;

        public String title;

        public String sub_title;

        public List<SubTask> sub_tasks;

        public String task_version;

        public TaskScene scene;

        public TaskStyle style;

        public ExpMatch exp;

        /**
         * Starts sub_tasks as an empty mutable list, so decode can append repeated elements
         * without a null check.
         */
        public Builder() {
            sub_tasks = Internal.newMutableList();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder activity_id(String activity_id) {
            this.activity_id = activity_id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder group(String group) {
            this.group = group;
            return this;
        }

        public Builder task_type(TaskType task_type) {
            this.task_type = task_type;
            return this;
        }

        public Builder task_mod(TaskMod task_mod) {
            this.task_mod = task_mod;
            return this;
        }

        public Builder order(Integer order) {
            this.order = order;
            return this;
        }

        public Builder group_order(Integer group_order) {
            this.group_order = group_order;
            return this;
        }

        public Builder status(TaskStatus status) {
            this.status = status;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        /**
         * Rejects null elements up front, then keeps the caller's list object rather than a copy
         * until build() copies it. Appending to builder.sub_tasks afterwards changes that same
         * list, so it must be mutable.
         */
        public Builder sub_tasks(List<SubTask> sub_tasks) {
            Internal.checkElementsNotNull(sub_tasks);
            this.sub_tasks = sub_tasks;
            return this;
        }

        public Builder task_version(String task_version) {
            this.task_version = task_version;
            return this;
        }

        public Builder scene(TaskScene scene) {
            this.scene = scene;
            return this;
        }

        public Builder style(TaskStyle style) {
            this.style = style;
            return this;
        }

        public Builder exp(ExpMatch exp) {
            this.exp = exp;
            return this;
        }

        /**
         * Passes the current field values along with any unknown fields collected through
         * addUnknownField or addUnknownFields.
         */
        @Override
        public Task build() {
            return new Task(id, activity_id, name, group, task_type, task_mod, order, group_order, status, title, sub_title, sub_tasks, task_version, scene, style, exp, super.buildUnknownFields());
        }
    }

    /**
     * Encodes Task as a length-delimited protobuf message and decodes it back, field by field in
     * tag order.
     */
    public static final class ProtoAdapter_Task extends ProtoAdapter<Task> {
        public ProtoAdapter_Task() {
            super(FieldEncoding.LENGTH_DELIMITED, Task.class);
        }

        /**
         * Byte count that encode will write for value: each non-null field's tag and payload,
         * every sub_tasks element with its own tag, and the raw unknown-field bytes. It must stay
         * in step with encode, because this size is written as the length prefix when a Task is
         * nested in another message.
         */
        @Override
        public int encodedSize(Task value) {
            return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
                    + (value.activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id) : 0)
                    + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
                    + (value.group != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.group) : 0)
                    + (value.task_type != null ? TaskType.ADAPTER.encodedSizeWithTag(5, value.task_type) : 0)
                    + (value.task_mod != null ? TaskMod.ADAPTER.encodedSizeWithTag(6, value.task_mod) : 0)
                    + (value.order != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.order) : 0)
                    + (value.group_order != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.group_order) : 0)
                    + (value.status != null ? TaskStatus.ADAPTER.encodedSizeWithTag(9, value.status) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.sub_title) : 0)
                    + SubTask.ADAPTER.asRepeated().encodedSizeWithTag(12, value.sub_tasks)
                    + (value.task_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.task_version) : 0)
                    + (value.scene != null ? TaskScene.ADAPTER.encodedSizeWithTag(14, value.scene) : 0)
                    + (value.style != null ? TaskStyle.ADAPTER.encodedSizeWithTag(15, value.style) : 0)
                    + (value.exp != null ? ExpMatch.ADAPTER.encodedSizeWithTag(16, value.exp) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes non-null fields in ascending tag order, skipping nulls so they read back as null.
         * It then appends the preserved unknown-field bytes unchanged.
         */
        @Override
        public void encode(ProtoWriter writer, Task value) throws IOException {
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
            if (value.activity_id != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
            if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
            if (value.group != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.group);
            if (value.task_type != null)
                TaskType.ADAPTER.encodeWithTag(writer, 5, value.task_type);
            if (value.task_mod != null)
                TaskMod.ADAPTER.encodeWithTag(writer, 6, value.task_mod);
            if (value.order != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.order);
            if (value.group_order != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.group_order);
            if (value.status != null) TaskStatus.ADAPTER.encodeWithTag(writer, 9, value.status);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.title);
            if (value.sub_title != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.sub_title);
            // Writes one tag-12 record per element; an empty list writes nothing.
            SubTask.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.sub_tasks);
            if (value.task_version != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.task_version);
            if (value.scene != null) TaskScene.ADAPTER.encodeWithTag(writer, 14, value.scene);
            if (value.style != null) TaskStyle.ADAPTER.encodeWithTag(writer, 15, value.style);
            if (value.exp != null) ExpMatch.ADAPTER.encodeWithTag(writer, 16, value.exp);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. If a singular tag
         * appears twice, the setter lets the later value replace the earlier one, while repeated
         * tag 12 accumulates elements.
         */
        @Override
        public Task decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so the reader knows where this
            // message's bytes end. endMessage must receive the token from this call.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.activity_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.group(ProtoAdapter.STRING.decode(reader));
                        break;
                    // A number outside TaskType throws EnumConstantNotFoundException. The number
                    // is saved as a VARINT unknown field so re-encoding keeps it, and task_type
                    // stays null.
                    case 5:
                        try {
                            builder.task_type(TaskType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 6:
                        try {
                            builder.task_mod(TaskMod.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 7:
                        builder.order(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.group_order(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 9:
                        // Same unknown-number handling as task_type, applied to status.
                        try {
                            builder.status(TaskStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 10:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.sub_tasks.add(SubTask.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.task_version(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 14:
                        // Same unknown-number handling as task_type, applied to scene.
                        try {
                            builder.scene(TaskScene.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    // Tags 15 and 16 hold nested messages. Their own adapters decode them, with no
                    // unknown-value fallback here.
                    case 15:
                        builder.style(TaskStyle.ADAPTER.decode(reader));
                        break;
                    case 16:
                        builder.exp(ExpMatch.ADAPTER.decode(reader));
                        break;
                    // Any other tag is read with the raw adapter for its wire encoding and kept as
                    // an unknown field. Fields this class does not know therefore survive a decode
                    // followed by an encode.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Builds a copy in which sub_tasks, style and exp each pass through their adapter's redact
         * and unknown fields are dropped. The string, integer and enum fields are copied
         * unchanged.
         */
        @Override
        public Task redact(Task value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.sub_tasks, SubTask.ADAPTER);
            if (builder.style != null)
                builder.style = TaskStyle.ADAPTER.redact(builder.style);
            if (builder.exp != null)
                builder.exp = ExpMatch.ADAPTER.redact(builder.exp);
            // After this, the redacted copy encodes with no unrecognized data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
