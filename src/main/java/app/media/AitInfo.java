/*
 * Immutable metadata entry holding a control code and a URL, carried through a Parcel.
 * writeToParcel writes the URL and then the code, and CREATOR reads them back in that same order
 * to rebuild an instance.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.backend.EnumHelper;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Objects;

public final class AitInfo implements Metadata.Entry {

    public final int controlCode;
    public final String url;
    
    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final String toString() {
        // The builder is presized from the URL and 33; for code 1 and URL "a" the result is
        // Ait(controlCode=1,url=a).
        int capacity = EnumHelper.lengthOffset(this.url, 33);
        return new StringBuilder(capacity).append("Ait(controlCode=").append(this.controlCode).append(",url=").append(this.url).append(")").toString();

    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        out.writeString(this.url);
        out.writeInt(this.controlCode);
    }

    public static final Parcelable.Creator<AitInfo> CREATOR = new Parcelable.Creator<AitInfo>() {
        @Override
        public AitInfo createFromParcel(Parcel input) {
            // Reads must follow the write order, URL first; a null URL here throws
            // NullPointerException.
            String url = Objects.requireNonNull(input.readString());
            int controlCode = input.readInt();
             return new AitInfo(controlCode, url);

        }

        @Override
        public AitInfo[] newArray(int size) {
            return new AitInfo[size];

           }
    };

    public AitInfo(int controlCode, String url) {
        super();
        this.controlCode = controlCode;
        this.url = url;
    }

}
