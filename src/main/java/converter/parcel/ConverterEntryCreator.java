/*
 * Rebuilds a zaa from a parcel in the SafeParcel layout, reading field 1 as the version code and
 * field 2 as a nested StringToIntConverter through that class's CREATOR.
 */
package converter.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ConverterEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel( Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        StringToIntConverter stringtointconverter = null;
        int versionCode = 0;
        // Fields can arrive in any order; unknown ids are skipped, and an absent field keeps its
        // default of 0 or null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    stringtointconverter = SafeParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the end offset taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zaa(versionCode, stringtointconverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
