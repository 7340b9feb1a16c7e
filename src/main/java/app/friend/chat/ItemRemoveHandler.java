package app.friend.chat;

import app.viewmodel.SearchViewModel;
import mf.u_2;
import ne.l_2;
import oe.i_2;
import yd.EntryTypes;

/**
 * Removes one picked entry from the entry list manager and from the search view model's recents.
 */
public final class ItemRemoveHandler extends i_2 implements l_2 {
    public final FriendPickerFragment fragment;

    public ItemRemoveHandler(FriendPickerFragment friendPickerFragment) {
        super(1);
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object e(Object selectableEntry) {
        EntryTypes.SelectableEntry selectableEntry2 = (EntryTypes.SelectableEntry) selectableEntry;
        u_2.t(selectableEntry2, "it");
        int classInit = FriendPickerFragment.CLASS_INIT;
        this.fragment.getEntryListManager().removeItem(selectableEntry2);
        SearchViewModel searchViewModel = this.fragment.getSearchViewModel();
        searchViewModel.recentItems.remove(selectableEntry2);
        // Publishes after the removal, so observers get the list without the entry.
        // pendingLiveData is not republished here.
        searchViewModel.selectedLiveData.j(searchViewModel.recentItems);
        searchViewModel.setItemSelected(selectableEntry2, false);
        return de.h.a;
    }
}
