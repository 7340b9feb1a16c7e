/*
 * Writes each error model into a Parcel, rewinds it and reads it back through the model's CREATOR,
 * then compares with equals. The models covered are AuthError, ClientError and ApiError. It also
 * checks that AuthError's message equals the error string of its response, and that an ApiError
 * response's null allowedScopes survives the trip.
 */
package errors;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Kakao error models survive a Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class ErrorModelsTest {

  private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    try {
      value.writeToParcel(parcel, 0);
      // Writing leaves the position at the end of the data, so without this rewind the read would
      // find nothing.
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      // Recycling in finally returns the Parcel to the pool even when reading throws.
      parcel.recycle();
    }
  }

  @Test
  public void errorModelsSurviveAParcelRoundTrip() {
    AuthError auth = new AuthError(401, AuthErrorCode.InvalidClient, new AuthErrorResponse("invalid_client", null));
    ClientError client = new ClientError(ClientErrorReason.TokenNotFound, "no token");
    ApiError api = new ApiError(403, ApiErrorCode.Unknown,
        new ApiErrorResponse(-402, "scope", "api", List.of("friends"), null));

    AuthError authBack = roundTrip(auth, AuthError.CREATOR);
    assertEquals(auth, authBack);
    assertEquals("invalid_client", authBack.getMessage());
    assertEquals(client, roundTrip(client, ClientError.CREATOR));
    ApiError apiBack = roundTrip(api, ApiError.CREATOR);
    assertEquals(api, apiBack);
    // allowedScopes reads back as null, not as an empty list.
    assertEquals(null, apiBack.response.allowedScopes);
  }
}
