/*
 * Parcelable carrier of a disable reason code, a detail string and a string list. The code crosses
 * the parcel as a name string from EnumHelper, and PayloadCreator turns that name back into a
 * code, so both sides depend on those two helpers agreeing. Fields are written and read in one
 * fixed order.
 */
package model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.backend.EnumHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonPayload implements Parcelable {

    public static final Parcelable.Creator<ReasonPayload> CREATOR = new PayloadCreator();

    public int reason;
    public final String detail;
    public List<String> items;

    /**
     * The reason goes through EnumHelper.requireNonZero before it is stored.
     */
    public ReasonPayload(int reason, String detail, List<String> items) {
        EnumHelper.requireNonZero(reason, "reason");
        this.reason = reason;
        this.detail = detail;
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order here is reason, detail, items; createFromParcel reads in exactly this order,
        // so any change must be made in both places.
        out.writeString(EnumHelper.getDisableReasonName(reason));
        out.writeString(detail);
        out.writeStringList(items);
    }

    public static final class PayloadCreator implements Parcelable.Creator<ReasonPayload> {

        @Override
        public ReasonPayload createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Rebuilding goes through the constructor, so a parsed reason also passes
            // requireNonZero.
            return new ReasonPayload(
                EnumHelper.parseDisableSelectReason(parcel.readString()),
                parcel.readString(),
                parcel.createStringArrayList());
        }

        @Override
        public ReasonPayload[] newArray(int size) {
            return new ReasonPayload[size];
        }
    }
}
