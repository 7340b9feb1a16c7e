/*
 * Checks that SessionSettings and ReasonPayload come back unchanged from a Parcel. roundTrip
 * writes a value, rewinds, reads it with the given creator, and requires the read to stop exactly
 * where the write ended. A field that is written but never read, or read twice, therefore fails
 * even when the values match. The first test covers a fully set request and one with every
 * nullable field null. The second shows that a rule writes its reason as a name string, and that
 * reason 0 can't build a rule.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import model.parcel.ReasonPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picker request and its disable rules survive a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class SessionSettingsTest {

  private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Object copy = creator.createFromParcel(parcel);
    // A matching position proves the creator read exactly as many bytes as writeToParcel wrote.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    // The parcel goes back to its pool only after the copy has been fully read.
    parcel.recycle();
    return copy;
  }

  @Test
  public void settingsSurviveAParcel() {
    // The second rule has a reason but null detail and items. This checks that nulls inside a list
    // of rules survive.
    List<ReasonPayload> rules = List.of(new ReasonPayload(5, "custom", List.of("uuid-a")), new ReasonPayload(2, null, null));
    SessionSettings set = new SessionSettings("title", 2, 3, List.of("uuid-a", "uuid-b"), 1, 2, 3, true, false, null, true,
        rules, false, null, 10, 1);
    SessionSettings copy = (SessionSettings) roundTrip(set, SessionSettings.CREATOR);
    assertEquals(List.of("title", 2, 3, List.of("uuid-a", "uuid-b"), 1, 2, 3),
        List.of(copy.label, copy.friendFilter, copy.serviceTypeFilter, copy.tags, copy.usingOsFilter, copy.viewAppearance, copy.orientation));
    assertEquals(List.of(true, false, true, false, 10, 1),
        List.of(copy.enabled, copy.visible, copy.expanded, copy.locked, copy.priority, copy.rank));
    // The two nulls passed to the set request come back null, so nullable flags keep null apart
    // from false.
    assertNull(copy.active);
    assertNull(copy.pinned);
    assertEquals(2, copy.disableSelectOptions.size());
    // The first rule keeps its detail string and item list in their original order.
    assertEquals(List.of(5, "custom", List.of("uuid-a")), List.of(copy.disableSelectOptions.get(0).reason, copy.disableSelectOptions.get(0).detail, copy.disableSelectOptions.get(0).items));
    assertEquals(2, copy.disableSelectOptions.get(1).reason);
    assertNull(copy.disableSelectOptions.get(1).items);

    // With every nullable argument null, the ints read back as 0, and null lists stay null rather
    // than becoming empty.
    SessionSettings unset = (SessionSettings) roundTrip(
        new SessionSettings(null, 0, 0, null, 0, 0, 0, null, null, null, null, null, null, null, null, null), SessionSettings.CREATOR);
    assertEquals(List.of(0, 0, 0, 0, 0), List.of(unset.friendFilter, unset.serviceTypeFilter, unset.usingOsFilter, unset.viewAppearance, unset.orientation));
    assertNull(unset.disableSelectOptions);
    assertNull(unset.tags);
    assertNull(unset.rank);
  }

  @Test
  public void aRuleTravelsByItsReasonsName() {
    Parcel parcel = Parcel.obtain();
    new ReasonPayload(4, "d", List.of()).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    // The parcel starts with the reason's name: reason 4 is written as "NOT_FRIEND".
    assertEquals("NOT_FRIEND", parcel.readString());
    parcel.setDataPosition(0);
    // Rewound, the creator maps that name back to reason 4.
    assertEquals(4, ReasonPayload.CREATOR.createFromParcel(parcel).reason);
    // Reason 0 stands for none, which a rule can't have.
    assertThrows(NullPointerException.class, () -> new ReasonPayload(0, null, null));
  }
}
