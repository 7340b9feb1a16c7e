package f5;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.17's Metadata (not served): the entries a metadata decoder gives, in
 * order; b_2 is its Entry.
 */
public final class a_2 {
    private final List<b_2> entries;

    public a_2(List<? extends b_2> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int length() {
        return entries.size();
    }

    public b_2 get(int index) {
        return entries.get(index);
    }

    /** Stand-in for Metadata.Entry: one parcelable entry. */
    public interface b_2 extends Parcelable {
    }
}
