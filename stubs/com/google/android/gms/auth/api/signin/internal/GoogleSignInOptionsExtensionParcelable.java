// Stand-in for the Google sign-in SDK type GoogleSignInOptionsExtensionParcelable: an int c, parcelled as one int.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInOptionsExtensionParcelable implements Parcelable {
    public static final Creator<GoogleSignInOptionsExtensionParcelable> CREATOR = new Creator<>() {
        public GoogleSignInOptionsExtensionParcelable createFromParcel(Parcel in) {
            // Reads a bare int, where the SDK class reads a SafeParcel object with per-field
            // headers.
            return new GoogleSignInOptionsExtensionParcelable(in.readInt());
        }

        public GoogleSignInOptionsExtensionParcelable[] newArray(int size) {
            return new GoogleSignInOptionsExtensionParcelable[size];
        }
    };
    public final int c;

    public GoogleSignInOptionsExtensionParcelable(int c) {
        this.c = c;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(c);
    }
}
