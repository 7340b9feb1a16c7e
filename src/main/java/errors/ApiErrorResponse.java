/*
 * Immutable error body of an API call: a numeric code, a non-null message, an optional api type
 * and two optional scope lists. Equality and hashing work by value; null fields count as equal to
 * each other and add 0 to the hash. The class writes itself into a Parcel field by field. CREATOR
 * rebuilds it through the five-argument constructor, which ApiError also relies on when it reads
 * its nested response.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Error body returned by an API call. */
public final class ApiErrorResponse implements Parcelable {
  public final int code;
  @NonNull public final String msg;
  @Nullable public final String apiType;
  @Nullable public final List<String> requiredScopes;
  @Nullable public final List<String> allowedScopes;

  public ApiErrorResponse(
      int code,
      @NonNull String msg,
      @Nullable String apiType,
      @Nullable List<String> requiredScopes,
      @Nullable List<String> allowedScopes) {
    Intrinsics.checkNotNullParameter(msg, "msg");

    this.code = code;
    this.msg = msg;
    this.apiType = apiType;
    this.requiredScopes = requiredScopes;
    this.allowedScopes = allowedScopes;
  }

  public ApiErrorResponse(
      @Nullable List<String> requiredScopes,
      @Nullable List<String> allowedScopes
  ) {
    // Used when only the scopes are known: code becomes Integer.MAX_VALUE, msg a fixed text and
    // apiType null. No null check is needed here because msg is a literal.
    this.code = Integer.MAX_VALUE;
    this.msg = "requiredScopes not exist";
    this.apiType = null;

    this.requiredScopes = requiredScopes;
    this.allowedScopes = allowedScopes;
  }

  @Override
  public String toString() {
    return "ApiErrorResponse("
        + ("code=" + code + ", ")
            + ("msg=" + msg + ", ")
                + ("apiType=" + apiType + ", ")
                    + ("requiredScopes=" + requiredScopes + ", ")
                        + ("allowedScopes=" + allowedScopes)
                            + ")";
  }

  @Override
  public int hashCode() {
    // Example: with apiType and both scope lists null, the hash is (code * 31 + msg.hashCode()) *
    // 31 * 31 * 31 in int arithmetic, which wraps on overflow.
    int result = Integer.hashCode(code);
    result = result * 31 + msg.hashCode();
    result = result * 31 + (apiType != null ? apiType.hashCode() : 0);
    result = result * 31 + (requiredScopes != null ? requiredScopes.hashCode() : 0);
    result = result * 31 + (allowedScopes != null ? allowedScopes.hashCode() : 0);

    return result;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ApiErrorResponse)) {
      return false;
    }

    ApiErrorResponse rhs = (ApiErrorResponse) other;

    if (code != rhs.code) {
      return false;
    }

    if (!Intrinsics.areEqual(msg, rhs.msg)) {
      return false;
    }

    if (!Intrinsics.areEqual(apiType, rhs.apiType)) {
      return false;
    }

    // List equality is ordered, so the same scopes in a different order make two responses
    // unequal.
    if (!Intrinsics.areEqual(requiredScopes, rhs.requiredScopes)) {
      return false;
    }

    if (!Intrinsics.areEqual(allowedScopes, rhs.allowedScopes)) {
      return false;
    }

    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");

    out.writeInt(code);
    out.writeString(msg);
    out.writeString(apiType);
    // writeStringList marks a null list with a length of -1, and createStringArrayList turns that
    // back into null, so null scope lists survive the round trip.
    out.writeStringList(requiredScopes);
    out.writeStringList(allowedScopes);
  }

  @NonNull
  public static final Creator<ApiErrorResponse> CREATOR =
      new Creator() {
        @NonNull
        public ApiErrorResponse createFromParcel(@NonNull Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");

          int code = parcel.readInt();
          // A null msg read here would fail the constructor's check; writeToParcel always writes
          // msg non-null.
          String msg = parcel.readString();
          String apiType = parcel.readString();
          List<String> requiredScopes = parcel.createStringArrayList();
          List<String> allowedScopes = parcel.createStringArrayList();

          return new ApiErrorResponse(code, msg, apiType, requiredScopes, allowedScopes);
        }

        @NonNull
        public ApiErrorResponse[] newArray(int size) {
          return new ApiErrorResponse[size];
        }
      };
}
