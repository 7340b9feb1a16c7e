/*
 * Checks what ViewModelFactory builds. With a data source and 0 it builds ItemListViewModel and
 * rejects SearchViewModel. With the session's friends and 1 it builds SearchViewModel from the
 * request in the session instance's settings. The tests read each model's lists and live data
 * right after create, without observers.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.data.ItemDataSource;
import app.session.SessionManager;
import app.settings.SessionSettings;

import com.kakao.sdk.friend.internal.ChatItem;

import java.util.List;
import java.util.Map;

import model.parcel.ReasonPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picker's view model factory builds the chat list's and the friend search's view models. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelFactoryTest {

  @Test
  public void buildsTheChatListModel() {
    SessionManager session = new SessionManager();
    // session.chats starts with three chats. The same list object is posted to resultsLiveData,
    // and emptyLiveData stays unset while items exist.
    ItemListViewModel chats = (ItemListViewModel) new ViewModelFactory(session.chats, 0).create(ItemListViewModel.class);
    assertEquals(3, chats.visibleItems.size());
    assertEquals("가족", ((ChatItem.Chat) chats.visibleItems.get(0)).title);
    assertSame(chats.visibleItems, chats.resultsLiveData.getValue());
    assertNull(chats.emptyLiveData.getValue());
    // An empty ItemDataSource posts true to emptyLiveData instead.
    ItemListViewModel none = (ItemListViewModel) new ViewModelFactory(new ItemDataSource(), 0).create(ItemListViewModel.class);
    assertTrue(none.emptyLiveData.getValue());
    assertThrows(IllegalArgumentException.class, () -> new ViewModelFactory(session.chats, 0).create(SearchViewModel.class));
  }

  @Test
  public void buildsTheSearchModelFromTheSessionsRequest() {
    // The static instance is replaced first, because the search model takes its settings from it.
    SessionManager.instance = new SessionManager();
    // Only reason 5 rules end up in valuesByKey. A rule with detail and items maps the detail to
    // its items. The rule with null detail and items maps to the key "" with an empty list. The
    // reason 1 rule is left out.
    List<ReasonPayload> rules = List.of(new ReasonPayload(5, "blocked", List.of("uuid-alice")),
        new ReasonPayload(1, "ignored", List.of("uuid-brian")), new ReasonPayload(5, null, null));
    SessionManager.instance.settings =
        new SessionSettings(null, 0, 0, null, 0, 0, 0, null, null, null, null, rules, null, null, null, null);
    SearchViewModel search = (SearchViewModel) new ViewModelFactory(SessionManager.instance.friends, 1).create(SearchViewModel.class);
    assertEquals(Map.of("blocked", List.of("uuid-alice"), "", List.of()), search.valuesByKey);
    // With the rules already there the model starts READY, and getConfig returns the same settings
    // object.
    assertEquals(Status.READY, search.statusLiveData.getValue());
    assertSame(SessionManager.instance.settings, search.getConfig());
  }
}
