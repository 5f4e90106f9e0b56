/*
 * Rebuilds a zac from a SafeParcel-format parcel: field 1 is the version code, field 2 a string
 * and field 3 an int value, passed in that order to the constructor.
 */
package converter.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.zac;

public final class FieldEntryCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel( Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int versionCode = 0;
        int value = 0;
        // Reads field headers until the end offset; unknown ids are skipped, a repeated id
        // overwrites the earlier value, and missing fields stay 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zac(versionCode, str, value);
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets Parcel allocate typed arrays of this element type.
        return new zac[size];
    }
}
