/*
 * Wraps an IBinder in a cursor with no rows so that a content provider query can hand the binder
 * to another process. The binder travels in the cursor's extras Bundle. There it is wrapped in the
 * nested BinderParcelable, which writes and reads it as a strong binder.
 */
package com.tencent.dynamicso.ipc;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class IPCBinderCursor extends MatrixCursor {
    public Bundle extras;

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    public IPCBinderCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        // The bundle is created even when binder is null, so a null binder yields an empty bundle
        // rather than no bundle at all.
        this.extras = new Bundle();
        if (binder != null) {
            this.extras.putParcelable("IPCBinderCursor", new BinderParcelable(binder));
        }
    }

    public static class BinderParcelable implements Parcelable {
        public static final Parcelable.Creator<BinderParcelable> CREATOR = new Parcelable.Creator<BinderParcelable>() {
            @Override // android.os.Parcelable.Creator
            public BinderParcelable createFromParcel(Parcel parcel) {
                return new BinderParcelable(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public BinderParcelable[] newArray(int size) {
                return new BinderParcelable[size];
            }
        };
        public IBinder binder;

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public BinderParcelable(IBinder binder) {
            this.binder = binder;
        }

        public BinderParcelable(Parcel parcel) {
            // Reads back the binder stored by writeToParcel; across processes this is a proxy to
            // the sender's binder object.
            this.binder = parcel.readStrongBinder();
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeStrongBinder(this.binder);
        }
    }
}
