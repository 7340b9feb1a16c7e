/*
 * Given a picked entry, drops it from the fragment's list manager and from the search view model's
 * pickedItems, republishes that list and marks the entry unselected, returning Unit.
 */
package app.friend.chat;

import app.entries.EntryTypes;
import app.viewmodel.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemRemoveHandler extends Lambda implements Function1 {
    public final FriendPickerFragment fragment;

    public ItemRemoveHandler(FriendPickerFragment friendPickerFragment) {
        super(1);
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object invoke(Object item) {
        EntryTypes.SelectableEntry entry = (EntryTypes.SelectableEntry) item;
        Intrinsics.checkNotNullParameter(entry, "it");
        this.fragment.getEntryListManager().removeItem(entry);
        SearchViewModel searchViewModel = this.fragment.getSearchViewModel();
        searchViewModel.pickedItems.remove(entry);
        // setValue gets the same list instance again so observers are told of the removal.
        searchViewModel.selectedLiveData.setValue(searchViewModel.pickedItems);
        searchViewModel.setItemSelected(entry, false);
        return Unit.INSTANCE;
    }
}
