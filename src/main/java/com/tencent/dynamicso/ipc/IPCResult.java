/*
 * A parcelable result that pairs an int code with an optional Bundle of data. It is built with
 * createResult and rebuilt from a parcel on the receiving side.
 */
package com.tencent.dynamicso.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class IPCResult implements Parcelable {
    public static final Parcelable.Creator<IPCResult> CREATOR = new Parcelable.Creator<IPCResult>() {
        @Override // android.os.Parcelable.Creator
        public IPCResult createFromParcel(Parcel parcel) {
            return new IPCResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public IPCResult[] newArray(int size) {
            return new IPCResult[size];
        }
    };
    public int code;
    public Bundle data;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static IPCResult createResult(int code, Bundle data) {
        IPCResult result = new IPCResult();
        result.code = code;
        result.data = data;
        return result;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as code and then data, and the parcel constructor must read them in
        // that same order.
        parcel.writeInt(this.code);
        parcel.writeBundle(this.data);
    }

    public IPCResult(Parcel parcel) {
        this.code = parcel.readInt();
        // Passing this class's loader lets Parcelable values inside the bundle be rebuilt. A null
        // bundle written by writeBundle reads back as null, hence the check below.
        this.data = parcel.readBundle(getClass().getClassLoader());
        Bundle bundle = this.data;
        if (bundle != null) {
            bundle.setClassLoader(getClass().getClassLoader());
        }
    }

    public IPCResult() {
    }
}
