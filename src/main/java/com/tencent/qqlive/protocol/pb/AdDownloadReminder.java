/*
 * Defines an immutable protobuf message on the Wire runtime with three optional fields: a boolean
 * under tag 1, a 64-bit integer under tag 2 and a string under tag 3. It also carries any
 * unrecognized bytes as unknown fields. The nested builder fills public fields that buildReminder
 * passes through unchanged, so unset fields stay null. The private adapter is exposed as ADAPTER
 * and handed to the Message superclass. It encodes only non-null fields in tag order, then the
 * unknown bytes, and it decodes by looping over tags into a fresh builder. equals and hashCode
 * both include the unknown fields, and hashCode caches its result in the superclass field.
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

public final class AdDownloadReminder
        extends Message<AdDownloadReminder, AdDownloadReminder.AdDownloadReminderBuilder> {
    /**
     * Shared codec for this type, also passed to the superclass so that Wire's generic encode and
     * decode calls on an instance go through the adapter below.
     */
    public static final ProtoAdapter<AdDownloadReminder> ADAPTER = new AdDownloadReminderAdapter();

    public static final Boolean DEFAULT_REMIND_INSTALL_TYPE = Boolean.valueOf(false);

    public static final Long DEFAULT_REMIND_TIME = Long.valueOf(0L);

    public static final String DEFAULT_REMIND_TITLE = "";

    private static final long serialVersionUID = 0L;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean remind_install_type;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 2)
    public final Long remind_time;


    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String remind_title;


    public AdDownloadReminder(Boolean remindInstallType, Long remindTime, String remindTitle) {
        this(remindInstallType, remindTime, remindTitle, ByteString.EMPTY);
    }

    /**
     * Unknown fields are the raw bytes of tags this class does not recognize; readFrom collects
     * them so that writeTo can emit them again unchanged.
     */
    public AdDownloadReminder(Boolean remindInstallType, Long remindTime, String remindTitle,
                              ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.remind_install_type = remindInstallType;
        this.remind_time = remindTime;
        this.remind_title = remindTitle;
    }


    /**
     * Copies all three field values and the unknown bytes into a new builder, so a caller can
     * change one field and rebuild without losing the rest; redactReminder depends on this copy.
     */
    public AdDownloadReminderBuilder newBuilder() {
        AdDownloadReminderBuilder adDownloadReminderBuilder = new AdDownloadReminderBuilder();
        adDownloadReminderBuilder.remindInstallType = this.remind_install_type;
        adDownloadReminderBuilder.remindTime = this.remind_time;
        adDownloadReminderBuilder.remindTitle = this.remind_title;
        adDownloadReminderBuilder.addUnknownFields(unknownFields());
        return adDownloadReminderBuilder;
    }

    public boolean equals(Object other) {
        boolean bool = false;
        if (other == this) {
            bool = true;

        } else if (!(other instanceof AdDownloadReminder)) {
            bool = false;

        } else {
            AdDownloadReminder adDownloadReminder = (AdDownloadReminder) other;
            // Unknown bytes take part in equality, so two reminders with identical known fields
            // but different unrecognized tags compare unequal; Internal.equals treats two nulls as
            // equal.
            bool = (unknownFields().equals(adDownloadReminder.unknownFields()) &&
                    Internal.equals(this.remind_install_type,
                            adDownloadReminder.remind_install_type) &&
                    Internal.equals(this.remind_time, adDownloadReminder.remind_time) &&
                    Internal.equals(this.remind_title,
                            adDownloadReminder.remind_title));
        }
        return bool;
    }

    public int hashCode() {
        int i = this.hashCode;
        // Zero means the hash is not yet computed, so a result that itself comes out as zero is
        // recomputed on every call.
        if (i == 0) {
            int j = unknownFields().hashCode();
            Boolean remind_install_type = this.remind_install_type;
            int k;
            if (remind_install_type != null) {
                k = remind_install_type.hashCode();

            } else {
                k = 0;
            }
            Long remind_time = this.remind_time;
            int l;
            if (remind_time != null) {
                l = remind_time.hashCode();

            } else {
                l = 0;
            }
            String remind_title = this.remind_title;
            if (remind_title != null) {
                i = remind_title.hashCode();

            } else {
                i = 0;
            }
            // Folds with a multiplier of 37, and a null field counts as 0. For example, true, 5
            // and a null title give ((j * 37 + 1231) * 37 + 5) * 37, using Boolean's 1231 for true
            // and Long's hash of 5.
            i = (((j * 37 + k) * 37 + l) * 37 + i);
            this.hashCode = i;
        }
        return i;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.remind_install_type != null) {
            stringBuilder.append(", remind_install_type=");
            stringBuilder.append(this.remind_install_type);
        }
        if (this.remind_time != null) {
            stringBuilder.append(", remind_time=");
            stringBuilder.append(this.remind_time);
        }
        if (this.remind_title != null) {
            stringBuilder.append(", remind_title=");
            stringBuilder.append(this.remind_title);
        }
        // Every present field was appended with a leading ", ", and the first two characters are
        // replaced here. With only remind_time 5 set, ", remind_time=5" becomes
        // "AdDownloadReminder{remind_time=5}". With no field set, the prefix is inserted into the
        // empty builder, giving "AdDownloadReminder{}".
        StringBuilder result = stringBuilder.replace(0, 2, "AdDownloadReminder{");
        result.append('}');
        return result.toString();
    }

    /**
     * Holds values in public fields until build; setters accept null, which clears a field so that
     * it is omitted on encode.
     */
    public static final class AdDownloadReminderBuilder
            extends Message.Builder<AdDownloadReminder, AdDownloadReminderBuilder> {
        public Boolean remindInstallType;
        public Long remindTime;
        public String remindTitle;

        public AdDownloadReminder build() {
            return buildReminder();
        }

        public AdDownloadReminderBuilder setRemindInstallType(Boolean remindInstallType) {
            this.remindInstallType = remindInstallType;
            return this;
        }

        public AdDownloadReminderBuilder setRemindTime(Long remindTime) {
            this.remindTime = remindTime;
            return this;
        }

        public AdDownloadReminderBuilder setRemindTitle(String remindTitle) {
            this.remindTitle = remindTitle;
            return this;
        }

        public AdDownloadReminder buildReminder() {
            return new AdDownloadReminder(this.remindInstallType, this.remindTime,
                    this.remindTitle, super.buildUnknownFields());
        }
    }

    private static final class AdDownloadReminderAdapter
            extends ProtoAdapter<AdDownloadReminder> {
        AdDownloadReminderAdapter() {
            // LENGTH_DELIMITED makes any enclosing message write this one as a length-prefixed
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, AdDownloadReminder.class);
        }

        @Override
        public AdDownloadReminder decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, AdDownloadReminder reminder) throws IOException {
            writeTo(writer, reminder);
        }

        @Override
        public int encodedSize(AdDownloadReminder reminder) {
            return computeSize(reminder);
        }

        @Override
        public AdDownloadReminder redact(AdDownloadReminder reminder) {
            return redactReminder(reminder);
        }

        /**
         * Must agree with writeTo byte for byte, since Wire uses this size for length prefixes.
         * Each present field costs its tag key plus its payload: true under tag 1 takes 2 bytes, 5
         * under tag 2 takes 2 bytes, and "ab" under tag 3 takes 1 key + 1 length + 2 data = 4
         * bytes, giving 8 plus the unknown byte count.
         */
        public int computeSize(AdDownloadReminder reminder) {
            int tag = 0;
            if (reminder.remind_install_type != null) {
                tag = ProtoAdapter.BOOL.encodedSizeWithTag(1, reminder.remind_install_type);
            }
            int time = 0;
            if (reminder.remind_time != null) {
                time = ProtoAdapter.INT64.encodedSizeWithTag(2, reminder.remind_time);
            }
            int title = 0;
            if (reminder.remind_title != null) {
                title = ProtoAdapter.STRING.encodedSizeWithTag(3, reminder.remind_title);
            }
            int size = reminder.unknownFields().size();
            return (tag + time + title + size);
        }

        /**
         * Writes fields in ascending tag order and skips nulls, then appends the preserved unknown
         * bytes, so a decoded message re-encodes with its unrecognized tags intact.
         */
        public void writeTo(ProtoWriter writer, AdDownloadReminder reminder) throws IOException {
            if (reminder.remind_install_type != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, reminder.remind_install_type);
            }
            if (reminder.remind_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, reminder.remind_time);
            }
            if (reminder.remind_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, reminder.remind_title);
            }
            writer.writeBytes(reminder.unknownFields());
        }

        public AdDownloadReminder readFrom(ProtoReader reader)

                throws IOException {
            AdDownloadReminder.AdDownloadReminderBuilder RemindBuilder = new AdDownloadReminder.AdDownloadReminderBuilder();
            // The token from beginMessage must go to endMessage after the loop so the reader
            // returns to the bounds of any enclosing message; nextTag yields -1 once this
            // message's bytes are used up.
            long l = reader.beginMessage();
            for (; ; ) {
                int i = reader.nextTag();
                if (i == -1) {
                    break;
                }
                switch (i) {
                    // An unrecognized tag is read with the raw adapter for its wire type and kept
                    // on the builder rather than skipped.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        RemindBuilder.addUnknownField(i, fieldEncoding,
                                fieldEncoding.rawProtoAdapter().decode(reader));

                        break;
                    case 1:
                        // If a tag appears more than once, each setter call overwrites the earlier
                        // value, so the last occurrence wins.
                        RemindBuilder.setRemindInstallType(ProtoAdapter.BOOL.decode(reader));

                        break;
                    case 2:
                        RemindBuilder.setRemindTime(ProtoAdapter.INT64.decode(reader));

                        break;
                    case 3:
                        RemindBuilder.setRemindTitle(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(l);
            return RemindBuilder.buildReminder();
        }

        /**
         * No field here is marked redacted, so redaction keeps all three values and drops only the
         * unknown bytes.
         */
        public AdDownloadReminder redactReminder(AdDownloadReminder reminder) {
            AdDownloadReminder.AdDownloadReminderBuilder RemindBuilder = reminder.newBuilder();
            RemindBuilder.clearUnknownFields();
            return RemindBuilder.buildReminder();
        }
    }
}
