/*
 * Rebuilds a GoogleSignInAccount from a Parcel. createFromParcel walks the tagged fields up to the
 * end position given by the header and keeps each known field in a local. It then hands all twelve
 * to newAccount, which calls the account's hidden constructor through reflection. Fields absent
 * from the parcel stay null, or zero for the version and expiry numbers. newArray supplies the
 * typed array that the Parcelable.Creator contract asks for.
 */
package app.account.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import parcel.ParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the parcel position where this object's data stops, and the loop
        // below must not read past it.
        int end = ParcelReader.readHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        Uri uri = null;
        String string7 = null;
        String string9 = null;
        ArrayList scopes = null;
        String string11 = null;
        String string12 = null;
        long longValue = 0;
        int intValue = 0;
        // Fields may arrive in any order. Each pass reads one header int and dispatches on it, and
        // a repeated field simply overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field number. For
            // example, a header whose low 16 bits equal 10 goes to the Scope list branch, while
            // the full header is still handed to each ParcelReader call.
            switch ((char) readInt) {
                case 1:
                    intValue = ParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    string2 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 3:
                    string3 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 4:
                    string4 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 5:
                    string5 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 6:
                    uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR);
                    continue;
                case 7:
                    string7 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 8:
                    longValue = ParcelReader.readLong(parcel, readInt);
                    continue;
                case 9:
                    string9 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 10:
                    scopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                    continue;
                case 11:
                    string11 = ParcelReader.readString(parcel, readInt);
                    continue;
                case 12:
                    string12 = ParcelReader.readString(parcel, readInt);
                    continue;
                // Unknown field numbers are skipped rather than rejected, so a parcel carrying
                // extra fields still reads.
                default:
                    ParcelReader.skipField(parcel, readInt);
                    continue;
            }
        }
        // Runs only after the loop has reached end, so the parcel is positioned past the last
        // field when it is called.
        ParcelReader.checkEnd(parcel, end);
        return newAccount(intValue, string2, string3, string4, string5, uri, string7, longValue, string9, scopes, string11, string12);
    }

    // GoogleSignInAccount keeps the constructor that takes every parcel field package-private; it is
    // reached by its signature in the library.
    private static GoogleSignInAccount newAccount(int versionCode, String id, String idToken, String email,
            String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
            String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
        try {
            // The parameter list must match the declared constructor exactly. Any mismatch raises
            // NoSuchMethodException, which the catch below turns into IllegalStateException.
            Constructor<GoogleSignInAccount> constructor = GoogleSignInAccount.class.getDeclaredConstructor(
                    int.class, String.class, String.class, String.class, String.class, Uri.class, String.class,
                    long.class, String.class, List.class, String.class, String.class);
            // Needed because the constructor is not public; without it newInstance throws
            // IllegalAccessException.
            constructor.setAccessible(true);
            return constructor.newInstance(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                    expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure surfaces as an unchecked IllegalStateException, so
            // createFromParcel never returns null for a failed lookup.
            throw new IllegalStateException(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size for the framework to fill.
        return new GoogleSignInAccount[size];
    }
}
