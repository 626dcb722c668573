/*
 * Rebuilds GoogleSignInOptions from a tagged-field Parcel with the same loop: read the outer
 * header for an end bound, dispatch each field header on its id to a ParcelReader call, skip
 * unknown ids, then check the end. After decoding, the extension list from field 9 is turned into
 * a HashMap keyed by each extension's c value. All decoded values, with that map in place of the
 * list, then go to the constructor.
 */
package app.auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

import safeparcel.ParcelReader;

/**
 * Fields are read by id in any order.
 */
public final class GoogleSignInOptionsCreator implements Parcelable.Creator<GoogleSignInOptions> {
    @Override
    public final GoogleSignInOptions createFromParcel(Parcel parcel) {
        ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
        ArrayList<Scope> scopes = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        Account account = null;
        // The three flags (ids 4 to 6) stay false when their fields are absent.
        boolean flag = false;
        boolean flag2 = false;
        boolean flag3 = false;
        int versionCode = 0;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int writeInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) writeInt) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, writeInt);
                    break;
                case 2:
                    scopes = ParcelReader.readTypedList(parcel, writeInt, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelable(parcel, writeInt, Account.CREATOR);
                    break;
                case 4:
                    flag = ParcelReader.readBoolean(parcel, writeInt);
                    break;
                case 5:
                    flag2 = ParcelReader.readBoolean(parcel, writeInt);
                    break;
                case 6:
                    flag3 = ParcelReader.readBoolean(parcel, writeInt);
                    break;
                case 7:
                    str = ParcelReader.readString(parcel, writeInt);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 9:
                    // The extension list is kept only until the map below is built from it.
                    extensions = ParcelReader.readTypedList(parcel, writeInt, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    str3 = ParcelReader.readString(parcel, writeInt);
                    break;
                default:
                    // Any id above 10, or an id with no case here, is skipped so decoding
                    // continues.
                    ParcelReader.skipField(parcel, writeInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The map is created even when field 9 is missing, so the constructor gets an empty map
        // rather than null.
        HashMap<Integer, GoogleSignInOptionsExtensionParcelable> hashMap = new HashMap<>();
        if (extensions != null) {
            for (GoogleSignInOptionsExtensionParcelable googleSignInOptionsExtensionParcelable : extensions) {
                // put replaces on an equal key, so two extensions with the same c leave only the
                // later one in list order; a list of three with c values 1, 1, 2 gives a two-entry
                // map.
                hashMap.put(googleSignInOptionsExtensionParcelable.c, googleSignInOptionsExtensionParcelable);
            }
        }
        // Arguments follow field ids 1 to 10 in order, with the map standing where the field 9
        // list would be.
        return new GoogleSignInOptions(versionCode, scopes, account, flag, flag2, flag3, str, str2, hashMap, str3);
    }

    @Override
    public final GoogleSignInOptions[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
