// Stand-in for the Google sign-in SDK type Scope: one String, parcelled as that String.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Scope implements Parcelable {
    public static final Creator<Scope> CREATOR = new Creator<>() {
        public Scope createFromParcel(Parcel in) {
            return new Scope(in.readString());
        }

        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };
    public final String name;

    public Scope(String name) {
        this.name = name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }
}
