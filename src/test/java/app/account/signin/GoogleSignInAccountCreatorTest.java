/*
 * Checks that GoogleSignInAccountCreator rebuilds a GoogleSignInAccount from a SafeParcel written
 * with SafeParcelWriter. Between the object header and its finish, the fields are written out of
 * id order, and id 20, which the account does not read, is mixed in. The creator must read every
 * known field, skip the unknown one and stop exactly at the end of the object.
 */
package app.account.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {

    @Test
    public void everyFieldOfTheParcelReachesTheAccountAndUnknownOnesAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves room for the header and returns its position, and
        // finishObjectHeader at the end fills in the object's length so the reader knows where it
        // stops.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field 12 is written first to show that fields are matched by id, not by position.
        SafeParcelWriter.writeString(parcel, 12, "Lovelace", false);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, "1045", false);
        SafeParcelWriter.writeString(parcel, 3, "id-token", false);
        SafeParcelWriter.writeString(parcel, 4, "ada@example.org", false);
        SafeParcelWriter.writeString(parcel, 5, "Ada Lovelace", false);
        SafeParcelWriter.writeParcelable(parcel, 6, Uri.parse("https://example.org/ada.png"), 0, false);
        // Field 20 must be skipped by its length so that fields 7 to 11, written after it, are
        // still read.
        SafeParcelWriter.writeString(parcel, 20, "a field from a later version", false);
        SafeParcelWriter.writeString(parcel, 7, "auth-code", false);
        // The expiry is written in seconds, one hour ahead of now, so isExpired must be false.
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600);
        SafeParcelWriter.writeString(parcel, 9, "obfuscated", false);
        SafeParcelWriter.writeTypedList(parcel, 10, Arrays.asList(new Scope("email"), new Scope("profile")), false);
        SafeParcelWriter.writeString(parcel, 11, "Ada", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinds the parcel so the creator starts at the header.
        parcel.setDataPosition(0);

        GoogleSignInAccount account = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(parcel);

        // The read position equals the data size only if the creator consumed the whole object,
        // the skipped field included.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals("1045", account.getId());
        assertEquals("id-token", account.getIdToken());
        assertEquals("ada@example.org", account.getEmail());
        assertEquals("Ada Lovelace", account.getDisplayName());
        assertEquals(Uri.parse("https://example.org/ada.png"), account.getPhotoUrl());
        assertEquals("auth-code", account.getServerAuthCode());
        assertFalse(account.isExpired());
        // Scopes written as a typed list must come back as the set of granted scopes.
        assertEquals(new HashSet<>(Arrays.asList(new Scope("email"), new Scope("profile"))), account.getGrantedScopes());
        assertEquals("Ada", account.getGivenName());
        assertEquals("Lovelace", account.getFamilyName());
        parcel.recycle();
    }
}
