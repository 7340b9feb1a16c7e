/*
 * Drives the friend and chat picker activities under Robolectric and checks what they show and
 * return. Each test opens an activity with session settings built by request, then runs the main
 * looper until the fragments and pages exist. It then acts on list rows, header chips or the entry
 * manager's listener directly. Results are read from the finishing activity's result intent, and
 * warnings from the latest toast.
 */
package app.friend.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.EntryTypes;
import app.entries.ListEntry;
import app.session.SessionManager;
import app.settings.SessionSettings;
import app.viewmodel.SearchViewModel;

import com.bravimex.acontent.R;
import com.kakao.sdk.friend.internal.ChatItem;
import com.kakao.sdk.friend.view.FullPickerActivity;
import com.kakao.sdk.friend.view.PopupPickerActivity;
import com.kakao.sdk.friend.view.PopupSize;

import entrylist.EntryListManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The picker screens: open, list, pick and return. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

  @Before
  public void newSession() {
    // A fresh manager per test keeps settings from leaking between tests; tests that set none use
    // whatever the new manager holds.
    SessionManager.instance = new SessionManager();
  }

  private static SessionSettings request(String title, Integer max) {
    // Only the title and the pick maximum (the 15th argument) vary. The tests with a null maximum
    // pick all five friends without any warning.
    return new SessionSettings(title, 0, 0, null, 0, 0, 0, null, null, null, null, null, null, null, max, null);
  }

  private static FriendTabFragment open(Class<? extends FragmentActivity> type) {
    // setup takes the activity through create, start and resume; idle then runs the posted work so
    // the fragment's pages are added.
    FragmentActivity activity = Robolectric.buildActivity(type).setup().get();
    idle();
    return (FriendTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.picker_fragment);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static <T> T page(FriendTabFragment tabs, Class<T> type) {
    // Takes the first child fragment of the given type. get throws if that page has not been
    // created yet, which is why the chat test switches tabs and idles first.
    return type.cast(tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
  }

  private static RecyclerView list(ViewGroup page) {
    // The friend page puts its search bar first and the list second; the chat page is the list
    // itself.
    return (RecyclerView) (page instanceof RecyclerView ? page : page.getChildAt(1));
  }

  private static String text(RecyclerView list, int row) {
    // Rows are text views or check boxes, and check boxes extend TextView, so the cast holds for
    // both lists.
    return ((TextView) list.getChildAt(row)).getText().toString();
  }

  private static List<String> picked(FriendTabFragment tabs) {
    tabs.binding.titleLayout.confirm.performClick();
    Activity activity = tabs.requireActivity();
    // Confirm must finish the activity with RESULT_OK and put the picked ids under PICKED; a
    // missing extra gives null.
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    return shadowOf(activity).getResultIntent().getStringArrayListExtra(FriendTabFragment.PICKED);
  }

  @Test
  public void fullPickerListsTabsAndReturnsTheCheckedChat() {
    SessionManager.instance.settings = request("함께 볼 친구", null);
    FriendTabFragment tabs = open(FullPickerActivity.class);
    assertEquals("함께 볼 친구", tabs.binding.titleLayout.title.getText().toString());
    assertEquals(2, tabs.binding.tabLayout.getTabCount());
    assertEquals("친구", tabs.binding.tabLayout.getTabAt(0).getText().toString());
    assertEquals("채팅", tabs.binding.tabLayout.getTabAt(1).getText().toString());
    RecyclerView friends = list((ViewGroup) page(tabs, FriendPickerFragment.class).getView());
    // There are six rows: the select-all row first, then five friends, so row 5 is the last
    // friend.
    assertEquals(6, friends.getChildCount());
    assertEquals("전체 선택", text(friends, 0));
    assertEquals("김민준", text(friends, 1));
    assertEquals("1004", text(friends, 5));

    // false skips the smooth scroll, and idle lets the chat page be created before page looks for
    // it.
    tabs.binding.pager.setCurrentItem(1, false);
    idle();
    ChatFragment chatPage = page(tabs, ChatFragment.class);
    RecyclerView chats = list((ViewGroup) chatPage.getView());
    assertEquals("가족", text(chats, 0));
    assertEquals("Study", text(chats, 2));
    // One chat at a time: a second chat takes the check, a second tap drops it.
    chats.getChildAt(0).performClick();
    chats.getChildAt(2).performClick();
    idle();
    List<ListEntry> visible = chatPage.viewModel().visibleItems;
    // Picking the third chat unchecks the first, and only the picked chat is held as the selected
    // value.
    assertFalse(((ChatItem.Chat) visible.get(0)).checked);
    assertTrue(((CheckBox) chats.getChildAt(2)).isChecked());
    assertSame(visible.get(2), chatPage.viewModel().selectedLiveData.getValue());
    chats.getChildAt(2).performClick();
    assertFalse(((ChatItem.Chat) visible.get(2)).checked);
    assertNull(chatPage.viewModel().selectedLiveData.getValue());
    chats.getChildAt(1).performClick();
    // The confirm result holds the id of the chat in row 1.
    assertEquals(List.of("103"), picked(tabs));
  }

  @Test
  public void popupPickerIsDialogSized() {
    FriendTabFragment tabs = open(PopupPickerActivity.class);
    assertEquals(2, tabs.binding.tabLayout.getTabCount());
    // A positive width means a fixed pixel size, not the negative MATCH_PARENT or WRAP_CONTENT
    // constants.
    assertTrue(PopupSize.WIDTH > 0);
    assertEquals(PopupSize.WIDTH, tabs.requireActivity().getWindow().getAttributes().width);
    assertEquals(PopupSize.HEIGHT, tabs.requireActivity().getWindow().getAttributes().height);
    assertEquals(0.5f, tabs.requireActivity().getWindow().getAttributes().dimAmount, 0f);
  }

  @Test
  public void pickingAllWarnsPastTheMaximumAndClearingDropsEveryPick() {
    SessionManager.instance.settings = request(null, 5);
    FriendPickerFragment friends = page(open(FullPickerActivity.class), FriendPickerFragment.class);
    EntryListManager entries = friends.getEntryListManager();
    SearchViewModel viewModel = friends.getSearchViewModel();
    // Before any pick, index 0 is the select-all row, so index 3 is the third friend.
    EntryTypes.SelectableEntry alice = (EntryTypes.SelectableEntry) entries.entries.get(3);
    entries.listener.onSelectionChanged(alice);
    // Picking all keeps the earlier pick, once; five of five is within the maximum.
    entries.listener.onSelectionChanged(true);
    assertEquals(5, viewModel.pickedItems.size());
    assertEquals(5, entries.selectedEntries.size());
    // While picks exist, a header entry is inserted at index 0.
    assertTrue(entries.entries.get(0) instanceof ListEntry.HeaderEntry);
    // Every selectable entry is selected, and every other entry, such as the header, is not.
    assertTrue(entries.entries.stream().allMatch(e -> e.selected == e instanceof EntryTypes.SelectableEntry));
    assertNull(ShadowToast.getLatestToast());

    entries.listener.onSelectionChanged(false);
    assertTrue(viewModel.pickedItems.isEmpty());
    // The selected live data becomes an empty list rather than null.
    assertTrue(viewModel.selectedLiveData.getValue().isEmpty());
    assertTrue(entries.selectedEntries.isEmpty());
    assertFalse(entries.entries.get(0) instanceof ListEntry.HeaderEntry);
    assertTrue(entries.entries.stream().noneMatch(e -> e.selected));

    // Lowers the cap on the open fragment without starting a new session.
    friends.maxPickableCount = 4;
    entries.listener.onSelectionChanged(true);
    assertEquals("최대 4명까지 선택할 수 있어요", ShadowToast.getTextOfLatestToast());
    // With a cap of four the toast warns, and this assertion expects the live data to hold all
    // five entries.
    assertEquals(5, viewModel.selectedLiveData.getValue().size());
  }

  @Test
  public void aPickedFriendIsRemovedFromTheHeader() {
    SessionManager.instance.settings = request(null, 2);
    FriendTabFragment tabs = open(FullPickerActivity.class);
    FriendPickerFragment friends = page(tabs, FriendPickerFragment.class);
    EntryListManager entries = friends.getEntryListManager();
    // Before any pick, indexes 1 to 3 are the first three friends.
    EntryTypes.SelectableEntry first = (EntryTypes.SelectableEntry) entries.entries.get(1);
    EntryTypes.SelectableEntry second = (EntryTypes.SelectableEntry) entries.entries.get(2);
    EntryTypes.SelectableEntry third = (EntryTypes.SelectableEntry) entries.entries.get(3);
    entries.listener.onSelectionChanged(first);
    entries.listener.onSelectionChanged(second);
    idle();
    RecyclerView list = list((ViewGroup) friends.getView());
    // The header now sits at index 0 and shifts every row by one, so the position comes from
    // indexOf rather than a fixed index.
    list.getChildAt(entries.entries.indexOf(third)).performClick();
    assertEquals("최대 2명까지 선택할 수 있어요", ShadowToast.getTextOfLatestToast());
    assertFalse(third.selected);
    idle();
    // After idle the row is bound again, and its check box shows the refused pick as unchecked.
    assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(entries.entries.indexOf(third)).itemView).isChecked());
    // The header row holds a scroller whose first child is the row of chips. There is one chip per
    // picked friend, each labelled with the name and a cross.
    ViewGroup scroller = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
    LinearLayout chips = (LinearLayout) scroller.getChildAt(0);
    assertEquals(2, chips.getChildCount());
    assertEquals("김민준 ✕", ((TextView) chips.getChildAt(0)).getText().toString());
    // Tapping a chip unpicks its friend in both the view model and the entry manager.
    chips.getChildAt(0).performClick();
    assertFalse(first.selected);
    assertEquals(List.of(second), friends.getSearchViewModel().selectedLiveData.getValue());
    assertEquals(List.of(second), entries.selectedEntries);
    assertEquals(List.of("uuid-seoyeon"), picked(tabs));
  }

  @Test
  public void titleShowsThePickedCount() {
    SessionManager.instance.settings = request(null, null);
    FriendTabFragment tabs = open(FullPickerActivity.class);
    TextView count = tabs.binding.titleLayout.count;
    // The count is hidden while nothing is picked and shows the number once a friend is picked.
    assertEquals(View.GONE, count.getVisibility());
    EntryListManager entries = page(tabs, FriendPickerFragment.class).getEntryListManager();
    entries.listener.onSelectionChanged((EntryTypes.SelectableEntry) entries.entries.get(2));
    idle();
    assertEquals(View.VISIBLE, count.getVisibility());
    assertEquals("1", count.getText().toString());
    entries.listener.onSelectionChanged(false);
    idle();
    assertEquals(View.GONE, count.getVisibility());
  }

  @Test
  public void rowClicksPickEveryFriendOrOne() {
    SessionManager.instance.settings = request(null, null);
    FriendPickerFragment friends = page(open(FullPickerActivity.class), FriendPickerFragment.class);
    EntryListManager entries = friends.getEntryListManager();
    RecyclerView list = list((ViewGroup) friends.getView());
    // Row 0 is the select-all row while nothing is picked.
    list.getChildAt(0).performClick();
    idle();
    assertEquals(5, entries.selectedEntries.size());
    // The picked friends' header comes first now, then the select-all row.
    assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
    list.getChildAt(1).performClick();
    idle();
    assertTrue(entries.selectedEntries.isEmpty());
    // With the header gone again, list row 2 is the second friend. Picking it brings the header
    // back, so it becomes entry 3 and list row 3.
    list.getChildAt(2).performClick();
    idle();
    assertEquals(List.of(entries.entries.get(3)), entries.selectedEntries);
    assertTrue(((CheckBox) list.getChildAt(3)).isChecked());
  }

  @Test
  public void searchBarClearButtonEmptiesTheSearch() {
    ViewGroup page = (ViewGroup) page(open(FullPickerActivity.class), FriendPickerFragment.class).getView();
    // The friend page's first child is the search bar, a ChatView.
    ChatView searchBar = (ChatView) page.getChildAt(0);
    searchBar.editText.setText("김민");
    searchBar.clearButton.performClick();
    assertEquals("", searchBar.editText.getText().toString());
  }
}
