/*
 * Parcelable holder for a pushed Envelope plus two longs. The envelope travels as bytes from
 * StructCodec, and writeToParcel and fromParcel must keep the same order: two longs, an int
 * length, then the bytes only when that length is positive.
 */
package talvarix.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class PushPacket implements Parcelable {
    public Envelope payload;
    public long sessionId;
    public long sentTime;
    /**
     * Not written to the parcel, so it is null after a round trip.
     */
    public Object extra = null;

    public PushPacket(long seqHigh, long seqLow, Envelope envelope) {
        // seqHigh is stored as sessionId and seqLow as sentTime.
        sessionId = seqHigh;
        sentTime = seqLow;
        payload = envelope;
    }

    public static final Creator<PushPacket> CREATOR = new Creator<PushPacket>() {
        @Override
        public final PushPacket createFromParcel(Parcel parcel) {
            return PushPacket.fromParcel(parcel);
        }

        @Override
        public final PushPacket[] newArray(int size) {
            return new PushPacket[size];
        }
    };

    public static PushPacket fromParcel(Parcel parcel) {
        long seqHigh = parcel.readLong();
        long seqLow = parcel.readLong();
        int length = parcel.readInt();
        byte[] data = null;
        // A zero length means no byte array was written, so none is read; a null payload therefore
        // comes back as a null envelope.
        if (length > 0) {
            data = new byte[length];
            // Parcel.writeByteArray stores its own length as well, and readByteArray throws if it
            // differs from the size of data.
            parcel.readByteArray(data);
        }
        Envelope envelope = null;
        if (data != null && length != 0) {
            envelope = StructCodec.parseFrom(data, new Envelope());
        }
        return new PushPacket(seqHigh, seqLow, envelope);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(sessionId);
        parcel.writeLong(sentTime);
        Envelope env = payload;
        byte[] data = new byte[0];
        if (env != null) {
            data = StructCodec.serialize(env);
        }
        parcel.writeInt(data.length);
        if (data.length > 0) {
            parcel.writeByteArray(data);
        }
    }
}
