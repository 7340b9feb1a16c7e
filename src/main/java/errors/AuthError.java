/*
 * Unchecked error for a failed authorization, holding a status code, an AuthErrorCode reason and
 * the AuthErrorResponse body. Its exception message is the response's errorDescription when
 * present, and its error string otherwise. Equality and hashing cover all three fields. The class
 * can be sent through a Parcel, with the response's fields written after its own.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class AuthError extends BaseError implements Parcelable {
    public final int statusCode;
    @NonNull
    public final AuthErrorCode reason;
    @NonNull
    public final AuthErrorResponse response;

    public AuthError(int statusCode, @NonNull AuthErrorCode reason, @NonNull AuthErrorResponse response) {
        // Example: a response with error "invalid_grant" and a null description gives the message
        // "invalid_grant". The response is dereferenced before the null checks, so a null response
        // fails here.
        super(response.errorDescription == null ? response.error : response.errorDescription);
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(response, "response");
        this.statusCode = statusCode;
        this.reason = reason;
        this.response = response;
    }

    @Override
    public String toString() {
        return "AuthError("
                + ("statusCode=" + statusCode + ", ")
                + ("reason=" + reason + ", ")
                + ("response=" + response)
                + ")";
    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with a factor of 31, so equal errors hash alike.
        int result = Integer.hashCode(statusCode);
        result = result * 31 + reason.hashCode();
        result = result * 31 + response.hashCode();

        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AuthError)) {
            return false;
        } else {
            AuthError rhs = (AuthError) other;
            if (statusCode != rhs.statusCode) {
                return false;
            } else if (reason != rhs.reason) {
                return false;
            } else {
                // Responses compare by value through AuthErrorResponse.equals.
                if (!Intrinsics.areEqual(this.response, rhs.response)) {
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
        out.writeInt(this.statusCode);
        // Wire order: the status int, the reason name, then the response's error and description
        // strings; createFromParcel reads them back in that order.
        out.writeString(this.reason.name());
        this.response.writeToParcel(out, flags);
    }

    @NonNull
    public static final Creator<AuthError> CREATOR = new Creator<AuthError>() {
        @NonNull
        public AuthError createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int statusCode = parcel.readInt();
            // valueOf throws IllegalArgumentException for a name that matches no AuthErrorCode
            // constant.
            AuthErrorCode reason = AuthErrorCode.valueOf(parcel.readString());
            AuthErrorResponse response = AuthErrorResponse.CREATOR.createFromParcel(parcel);
            return new AuthError(statusCode, reason, response);
        }

        @NonNull
        public AuthError[] newArray(int size) {
            return new AuthError[size];
        }
    };
}
