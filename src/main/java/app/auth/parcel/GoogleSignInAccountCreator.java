/*
 * Rebuilds a GoogleSignInAccount from a Parcel made of tagged fields. createFromParcel reads the
 * outer header to get an end bound. It then reads one field header at a time and dispatches on its
 * id to the matching ParcelReader call for that field's payload. Each result lands in a local that
 * starts at null or zero, so absent fields keep those defaults. ensureAtEnd runs before the locals
 * go to the constructor, and newArray only allocates a typed array.
 */
package app.auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import safeparcel.ParcelReader;

/**
 * Fields arrive as tagged entries in any order.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator<GoogleSignInAccount> {
    @Override
    public final GoogleSignInAccount createFromParcel(Parcel parcel) {
        String str = null,
                str2 = null,
                str3 = null,
                str4 = null,
                str5 = null,
                str6 = null,
                str7 = null,
                str8 = null;
        Uri uri = null;
        ArrayList<Scope> arrayList = null;
        int versionCode = 0;
        // The value returned here is the bound the loop reads up to; fields are read only while
        // the data position is below it.
        int end = ParcelReader.readHeader(parcel);
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            // The whole header int, not just the id, is handed to each reader call below.
            int writeInt = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) writeInt) {
                // If an id appears twice, the later read overwrites the earlier value in its
                // local.
                case 1:
                    versionCode = ParcelReader.readInt(parcel, writeInt);
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, writeInt);
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 4:
                    str3 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, writeInt, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 8:
                    longValue = ParcelReader.readLong(parcel, writeInt);
                    break;
                case 9:
                    str6 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 10:
                    arrayList = ParcelReader.readTypedList(parcel, writeInt, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader.readString(parcel, writeInt);
                    break;
                case 12:
                    str8 = ParcelReader.readString(parcel, writeInt);
                    break;
                default:
                    // Unknown ids are skipped rather than read, so the loop can move on to the
                    // next header.
                    ParcelReader.skipField(parcel, writeInt);
                    break;
            }
        }
        // Runs once, after the loop and before the object is built, checking the read position
        // against end.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are positional and follow field ids 1 to 12 in order; swapping two String
        // locals would still compile but mix up fields.
        return new GoogleSignInAccount(versionCode, str, str2, str3, str4, uri, str5, longValue, str6, arrayList, str7, str8);
    }

    @Override
    public final GoogleSignInAccount[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
