/*
 * A settings bundle with final fields that can pass between Android components as a Parcelable.
 * writeToParcel and SessionSettingsCreator.createFromParcel form a matched pair. The writer emits
 * fields in a fixed order, with each optional field preceded by a presence int, and the reader
 * consumes exactly that sequence. Any field added, removed or reordered on one side must change
 * the same way on the other. Int enum fields cross the parcel as EnumHelper names rather than raw
 * ints.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import app.backend.EnumHelper;

import model.parcel.ReasonPayload;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SessionSettings implements Parcelable {

  /**
   * CREATOR is the static field the Android framework looks up by name to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<SessionSettings> CREATOR = new SessionSettingsCreator();

  public final String label;
  /**
   * friendFilter, serviceTypeFilter, usingOsFilter, viewAppearance and orientation treat 0 as
   * unset. A nonzero value is written as the name EnumHelper gives it and turned back into an int
   * by the matching parse method, so each pair of EnumHelper mappings must agree.
   */
  public final int friendFilter;
  public final int serviceTypeFilter;
  public final List<String> tags;
  public final int usingOsFilter;
  public final int viewAppearance;
  public final int orientation;
  /**
   * These nullable Booleans use null for unset, and the parcel keeps null, false and true apart
   * with a presence int.
   */
  public final Boolean enabled;
  public final Boolean visible;
  public final Boolean active;
  public final Boolean expanded;
  /**
   * Null and empty differ in the parcel. Null writes only 0, while an empty list writes 1 and then
   * size 0, and the reader restores the empty list as an empty ArrayList.
   */
  public final List<ReasonPayload> disableSelectOptions;
  public final Boolean locked;
  public final Boolean pinned;
  /**
   * Null and 0 stay distinct for these Integers, because a presence flag precedes the value.
   */
  public final Integer priority;
  public final Integer rank;

  public SessionSettings(
      String label,
      int friendFilter,
      int serviceTypeFilter,
      List<String> tags,
      int usingOsFilter,
      int viewAppearance,
      int orientation,
      Boolean enabled,
      Boolean visible,
      Boolean active,
      Boolean expanded,
      List<ReasonPayload> disableSelectOptions,
      Boolean locked,
      Boolean pinned,
      Integer priority,
      Integer rank) {
    this.label = label;
    this.friendFilter = friendFilter;
    this.serviceTypeFilter = serviceTypeFilter;
    this.tags = tags;
    this.usingOsFilter = usingOsFilter;
    this.viewAppearance = viewAppearance;
    this.orientation = orientation;
    this.enabled = enabled;
    this.visible = visible;
    this.active = active;
    this.expanded = expanded;
    this.disableSelectOptions = disableSelectOptions;
    this.locked = locked;
    this.pinned = pinned;
    this.priority = priority;
    this.rank = rank;
  }

  @Override
  public final int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    // label has no presence flag, because writeString and readString carry null themselves.
    out.writeString(label);
    // Int enums use 0 for unset. Unset writes only flag 0. Any other value writes flag 1 and then
    // the name from EnumHelper, for example friendFilter 3 becomes [1, "name"].
    if (friendFilter == 0) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeString(EnumHelper.getFriendFilterName(friendFilter));
    }
    if (serviceTypeFilter == 0) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeString(EnumHelper.getServiceTypeName(serviceTypeFilter));
    }
    // tags also has no flag, since writeStringList and createStringArrayList handle a null list on
    // their own.
    out.writeStringList(tags);
    if (usingOsFilter == 0) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeString(EnumHelper.getOsFilterName(usingOsFilter));
    }
    if (viewAppearance == 0) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeString(EnumHelper.getAppearanceName(viewAppearance));
    }
    if (orientation == 0) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeString(EnumHelper.getOrientationName(orientation));
    }
    // The reader expects a presence int and then a value int, where nonzero means true.
    // EnumHelper.writeIntAndBoolean(out, 1, v) must produce exactly that pair.
    if (enabled == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, enabled);
    }
    if (visible == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, visible);
    }
    if (active == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, active);
    }
    if (expanded == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, expanded);
    }
    if (disableSelectOptions == null) {
      out.writeInt(0);
    } else {
      // The layout is flag 1, then the element count, then each ReasonPayload in its own parcel
      // format, so two entries give [1, 2, a, b].
      out.writeInt(1);
      out.writeInt(disableSelectOptions.size());
      for (ReasonPayload reason : disableSelectOptions) {
        reason.writeToParcel(out, flags);
      }
    }
    if (locked == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, locked);
    }
    if (pinned == null) {
      out.writeInt(0);
    } else {
      EnumHelper.writeIntAndBoolean(out, 1, pinned);
    }
    if (priority == null) {
      out.writeInt(0);
    } else {
      // A priority of 0 writes [1, 0], which is distinct from null's [0].
      out.writeInt(1);
      out.writeInt(priority.intValue());
    }
    if (rank == null) {
      out.writeInt(0);
    } else {
      out.writeInt(1);
      out.writeInt(rank.intValue());
    }
  }

  public static final class SessionSettingsCreator implements Parcelable.Creator {

    /**
     * Fields are read in exactly the order writeToParcel wrote them. Each ternary reads the
     * presence int first and reads a value only when that int is nonzero, so one mismatch shifts
     * every later field.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      String label = parcel.readString();
      // A flag of 0 yields 0 without reading a string, matching the writer's lone 0.
      int friendFilter = parcel.readInt() == 0 ? 0 : EnumHelper.parsePickerFriendFilter(parcel.readString());
      int serviceTypeFilter = parcel.readInt() == 0 ? 0 : EnumHelper.parsePickerServiceTypeFilter(parcel.readString());
      ArrayList tags = parcel.createStringArrayList();
      int usingOsFilter = parcel.readInt() == 0 ? 0 : EnumHelper.parsePickerUsingOsFilter(parcel.readString());
      int viewAppearance = parcel.readInt() == 0 ? 0 : EnumHelper.parseViewAppearance(parcel.readString());
      int orientation = parcel.readInt() == 0 ? 0 : EnumHelper.parsePickerOrientation(parcel.readString());
      // The condition's readInt consumes the presence flag before the inner readInt reads the
      // value. Any nonzero value decodes as true, so [1, 0] gives false and [0] gives null.
      Boolean enabled = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean visible = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean active = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean expanded = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      ArrayList disableSelectOptions;
      if (parcel.readInt() == 0) {
        disableSelectOptions = null;
      } else {
        // The count sizes the list up front. A negative count makes new ArrayList throw
        // IllegalArgumentException before the loop starts.
        int readInt = parcel.readInt();
        disableSelectOptions = new ArrayList(readInt);
        for (int i = 0; i != readInt; i++) {
          disableSelectOptions.add(ReasonPayload.CREATOR.createFromParcel(parcel));
        }
      }
      Boolean locked = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Boolean pinned = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
      Integer priority = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      Integer rank = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
      return new SessionSettings(
          label, friendFilter, serviceTypeFilter, tags, usingOsFilter, viewAppearance, orientation, enabled, visible, active, expanded, disableSelectOptions, locked, pinned,
          priority, rank);
    }

    @Override
    public final Object[] newArray(int size) {
      // Returns a SessionSettings array of the requested size filled with nulls, as the Creator
      // contract requires for parcelable arrays.
      return new SessionSettings[size];
    }
  }
}
