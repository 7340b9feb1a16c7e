/*
 * Unchecked client-side error pairing a ClientErrorReason with a message, which also becomes the
 * exception message. The one-argument constructor derives the message reflectively from an
 * @ErrorMessage annotation on the reason's enum constant. The two-argument constructor takes the
 * message directly, and CREATOR uses it. Equality, hashing and the two-string parcel layout all
 * use reason and msg.
 */
package errors;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

/**
 * Client-side error, with its reason and a message.
 */
@SuppressWarnings("WeakerAccess")
public final class ClientError extends BaseError implements Parcelable {
  @NonNull public final ClientErrorReason reason;
  @NonNull public final String msg;

  public ClientError(@NonNull ClientErrorReason reason) throws NoSuchFieldException {
    this(reason, messageFor(reason));
  }

  // Reads the message from the reason's annotation, falling back to a generic one.
  @NonNull
  private static String messageFor(@NonNull ClientErrorReason reason) throws NoSuchFieldException {
    // Enum constants are public static fields named after the constant, so getField finds the
    // field for reason. Its annotation can be read because ErrorMessage is retained at runtime.
    Field field = ClientErrorReason.class.getField(reason.name());
    ErrorMessage message = field.getAnnotation(ErrorMessage.class);

    // Example: a constant without @ErrorMessage yields the text "Client-side error".
    return message == null ? "Client-side error" : message.value();
  }

  public ClientError(@NonNull ClientErrorReason reason, @NonNull String msg) {
    super(msg);
    Intrinsics.checkNotNullParameter(reason, "reason");
    Intrinsics.checkNotNullParameter(msg, "msg");

    this.reason = reason;
    this.msg = msg;
  }

  @Override
  public String toString() {
    return "ClientError(" + ("reason=" + reason + ", ") + ("msg=" + msg) + ")";
  }

  @Override
  public int hashCode() {
    int result = reason.hashCode();
    result = result * 31 + msg.hashCode();

    return result;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ClientError)) {
      return false;
    }

    ClientError rhs = (ClientError) other;

    if (reason != rhs.reason) {
      return false;
    }

    if (!Intrinsics.areEqual(msg, rhs.msg)) {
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

    // The layout is the reason name, then msg; createFromParcel reads them back in that order, and
    // valueOf throws IllegalArgumentException for an unknown name.
    out.writeString(reason.name());
    out.writeString(msg);
  }

  @NonNull
  public static final Creator<ClientError> CREATOR =
      new Creator() {
        @NonNull
        public ClientError createFromParcel(@NonNull Parcel parcel) {
          Intrinsics.checkNotNullParameter(parcel, "parcel");

          ClientErrorReason reason = ClientErrorReason.valueOf(parcel.readString());
          String msg = parcel.readString();

          return new ClientError(reason, msg);
        }

        @NonNull
        public ClientError[] newArray(int size) {
          return new ClientError[size];
        }
      };
}
