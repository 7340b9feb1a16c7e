package app.friend.chat;

import app.entries.EntryTypes;
import app.viewmodel.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Removes one picked entry from the entry list manager and from the search view model's recents.
 */
public final class ItemRemoveHandler extends Lambda implements Function1 {
    public final FriendPickerFragment fragment;

    public ItemRemoveHandler(FriendPickerFragment friendPickerFragment) {
        super(1);
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object invoke(Object selectableEntry) {
        EntryTypes.SelectableEntry selectableEntry2 = (EntryTypes.SelectableEntry) selectableEntry;
        Intrinsics.checkNotNullParameter(selectableEntry2, "it");
        int classInit = FriendPickerFragment.CLASS_INIT;
        this.fragment.getEntryListManager().removeItem(selectableEntry2);
        SearchViewModel searchViewModel = this.fragment.getSearchViewModel();
        searchViewModel.recentItems.remove(selectableEntry2);
        // Publishes after the removal, so observers get the list without the entry.
        // pendingLiveData is not republished here.
        searchViewModel.selectedLiveData.setValue(searchViewModel.recentItems);
        searchViewModel.setItemSelected(selectableEntry2, false);
        return Unit.INSTANCE;
    }
}
