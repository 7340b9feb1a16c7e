/*
 * Unchecked error for a failed API call. It carries a status code, an ApiErrorCode reason and the
 * parsed ApiErrorResponse, and uses the response's msg as its exception message. Equality and
 * hashing cover all three fields, so two separate exception objects with the same values are
 * equal. It can be sent through a Parcel, with the response's own parcel layout nested after this
 * class's fields.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

/** Error returned by an API call, with its status code, reason and response body. */
@SuppressWarnings("WeakerAccess")
public final class ApiError extends BaseError implements Parcelable {
  public final int statusCode;
  @NonNull public final ApiErrorCode reason;
  @NonNull public final ApiErrorResponse response;

  public ApiError(int statusCode, @NonNull ApiErrorCode reason, @NonNull ApiErrorResponse response) {
    // The response is dereferenced here, before the null checks below, so a null response fails on
    // this line.
    super(response.msg);
    Intrinsics.checkNotNullParameter(reason, "reason");
    Intrinsics.checkNotNullParameter(response, "response");
    this.statusCode = statusCode;
    this.reason = reason;
    this.response = response;
  }

  @Override
  public String toString() {
    return "ApiError("
        + ("statusCode=" + statusCode + ", ")
            + ("reason=" + reason + ", ")
                + ("response=" + response)
                    + ")";
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(statusCode);
    result = result * 31 + reason.hashCode();
    result = result * 31 + response.hashCode();

    return result;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ApiError)) {
      return false;
    }

    ApiError rhs = (ApiError) other;

    if (statusCode != rhs.statusCode) {
      return false;
    }

    if (reason != rhs.reason) {
      return false;
    }

    if (!Intrinsics.areEqual(response, rhs.response)) {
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

    out.writeInt(statusCode);
    // The reason is written by name, so the layout is the status int, the reason name, then the
    // response fields; createFromParcel must read them in the same order.
    out.writeString(reason.name());
    response.writeToParcel(out, flags);
  }

  @NonNull
  public static final Creator<ApiError> CREATOR =
      new Creator() {
        @NonNull
        public ApiError createFromParcel(@NonNull Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");

          int statusCode = parcel.readInt();
          // valueOf throws IllegalArgumentException when the name matches no ApiErrorCode
          // constant.
          ApiErrorCode reason = ApiErrorCode.valueOf(parcel.readString());
          ApiErrorResponse response = ApiErrorResponse.CREATOR.createFromParcel(parcel);

          return new ApiError(statusCode, reason, response);
        }

        @NonNull
        public ApiError[] newArray(int size) {
          return new ApiError[size];
        }
      };
}
