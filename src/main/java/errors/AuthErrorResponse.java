/*
 * Holds an authorization error body: a required error string and an optional description. Equality
 * and hashing compare both strings by value, and a null description hashes as 0. The pair
 * round-trips through a Parcel as two strings. AuthError uses it both for its exception message
 * and for its own parcel layout.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class AuthErrorResponse implements Parcelable {
    @NonNull
    public final String error;
    @Nullable
    public final String errorDescription;

    public AuthErrorResponse(@NonNull String error, @Nullable String errorDescription) {
        Intrinsics.checkNotNullParameter(error, "error");

        this.error = error;
        this.errorDescription = errorDescription;
    }

    @Override
    public String toString() {
        return "AuthErrorResponse("
                + ("error=" + error + ", ")
                + ("errorDescription=" + errorDescription)
                + ')';
    }

    @Override
    public int hashCode() {
        int result = this.error.hashCode();
        // Example: with a null description the hash is error.hashCode() * 31.
        result = result * 31 + (this.errorDescription != null ? this.errorDescription.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AuthErrorResponse)) {
            return false;
        } else {
            AuthErrorResponse rhs = (AuthErrorResponse) other;
            if (!Intrinsics.areEqual(this.error, rhs.error)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.errorDescription, rhs.errorDescription)) {
                    return false;
                }
                return true;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NonNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The error is written first and the description second; createFromParcel must keep that
        // order.
        out.writeString(this.error);
        out.writeString(this.errorDescription);
    }

    @NonNull
    public static final Creator<AuthErrorResponse> CREATOR = new Creator<AuthErrorResponse>() {
        @NonNull
        public AuthErrorResponse createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString fills error and the
            // second fills errorDescription. A null first string fails the constructor's check.
            return new AuthErrorResponse(parcel.readString(), parcel.readString());
        }

        @NonNull
        public AuthErrorResponse[] newArray(int size) {
            return new AuthErrorResponse[size];
        }
    };
}
