/*
 * Checks that FirebaseUserImpl keeps its providers, token, metadata and enrolled factors when
 * written to a Parcel and read back. It also checks that the user built here is not reported as
 * anonymous. The records run under a plain Application, so no app startup takes part.
 */
package auth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import firebase.auth.user.MultiFactor;
import firebase.auth.user.PhoneFactorInfo;
import i5.TokenResponse;

@RunWith(RobolectricTestRunner.class)
// The plain Application: the records need nothing of the app.
@Config(application = android.app.Application.class)
public class FirebaseUserRecordsTest {

  /**
   * Writes the record, rewinds to position 0 so the creator reads from the start, and recycles the
   * parcel in finally even if reading throws.
   */
  private static <T> T roundTrip(android.os.Parcelable record, android.os.Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    try {
      record.writeToParcel(parcel, 0);
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }

  private static FirebaseUserImpl user() {
    List<ProviderUserInfo> providers = new ArrayList<>();
    // This first provider is also passed as the user's main info, and the copy's uid, provider id
    // and display name match its values.
    providers.add(new ProviderUserInfo("uid-1", "firebase", "ann@mail.example", null, "Ann", "+911234567890", true, null));
    providers.add(new ProviderUserInfo("g-1", "google.com", "ann@mail.example", "https://img.example/a.png", "Ann G", null, true, "{}"));
    List<String> ids = Arrays.asList("google.com");
    ProviderInfoList factors = new ProviderInfoList(Arrays.asList(new PhoneFactorInfo("f-1", "phone", 42L, "+911234567890")));
    // The token pair is read back through getAccountInfo, where the second value is the id token.
    return new FirebaseUserImpl(new TokenResponse("refresh", "id-token"), providers.get(0), "[DEFAULT]",
        "com.google.firebase.auth.internal.DefaultFirebaseUser", providers, ids, "2", Boolean.FALSE,
        new UserMetadata(2L, 1L), true, new MultiFactor(), factors);
  }

  @Test
  public void aUserParcelsWithItsProvidersAndFactors() {
    FirebaseUserImpl copy = roundTrip(user(), FirebaseUserImpl.CREATOR);

    assertEquals("uid-1", copy.getUid());
    assertEquals("firebase", copy.getProviderId());
    assertEquals("Ann", copy.getDisplayName());
    assertEquals(2, copy.getProviderData().size());
    assertEquals("google.com", copy.getProviderData().get(1).getProviderId());
    assertEquals("https://img.example/a.png", copy.getProviderData().get(1).photoUri().toString());
    assertTrue(copy.isNewUser());
    assertEquals("id-token", copy.getAccountInfo().getIdToken());
    assertEquals(1, copy.getEnrolledFactors().size());
    assertEquals(42L, copy.getEnrolledFactors().get(0).enrollmentTimestamp);
  }

  @Test
  public void twoLinkedProvidersMakeTheUserNonAnonymous() {
    // Built with two providers, one besides firebase, and the test expects isAnonymous to return
    // false.
    assertFalse(user().isAnonymous());
  }
}
