package app.friend.chat;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.entries.EntryTypes;
import app.entries.ListEntry;
import app.viewmodel.SearchViewModel;
import entrylist.EntryListManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the pick-all toggle of FriendPickerFragment. True selects every eligible entry in both
 * the search view model and the entry list manager. False clears the selection in both.
 */
public final class PickModeToggleHandler extends Lambda implements Function1 {
    public final FriendPickerFragment fragment;

    public PickModeToggleHandler(FriendPickerFragment friendPickerFragment) {
        super(1);
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object invoke(Object bool) {
        SearchViewModel searchViewModel;
        SearchViewModel searchViewModel2;
        if ((Boolean) bool) {
            int classInit = FriendPickerFragment.CLASS_INIT;
            searchViewModel2 = this.fragment.getSearchViewModel();
            ArrayList<ListEntry> arrayList = searchViewModel2.items;
            boolean z = true;
            for (ListEntry listEntry : arrayList) {
                if (listEntry instanceof EntryTypes.SelectableEntry) {
                    EntryTypes.SelectableEntry selectableEntry = (EntryTypes.SelectableEntry) listEntry;
                    // Skips entries whose members list is non-empty. Entries with null or empty
                    // members get selected.
                    if (!(selectableEntry.members != null && (selectableEntry.members.isEmpty() ^ z))) {
                        selectableEntry.selected = z;
                    }
                }
            }
            ArrayList<ListEntry> arrayList2 = searchViewModel2.items;
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : arrayList2) {
                ListEntry listEntry2 = (ListEntry) obj;
                // Uses the same eligibility as above but leaves out entries already in
                // recentItems, so repeated toggles add no duplicates.
                boolean z2 = (listEntry2 instanceof EntryTypes.SelectableEntry) && !searchViewModel2.recentItems.contains(listEntry2) && !(((EntryTypes.SelectableEntry) listEntry2).members != null && (((EntryTypes.SelectableEntry) listEntry2).members.isEmpty() ^ true));
                if (z2) {
                    arrayList3.add(obj);
                }
            }
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
            Iterator it = arrayList3.iterator();
            while (it.hasNext()) {
                arrayList4.add((EntryTypes.SelectableEntry) ((ListEntry) it.next()));
            }
            searchViewModel2.recentItems.addAll(arrayList4);
            // Both live data receive the same recentItems list instance.
            searchViewModel2.selectedLiveData.setValue(searchViewModel2.recentItems);
            searchViewModel2.pendingLiveData.setValue(searchViewModel2.recentItems);
            EntryListManager entryListManager = this.fragment.getEntryListManager();
            // While the header is shown, entries must be non-empty, because get(0) throws on an
            // empty list. The header is added only if it is not already first.
            if (!entryListManager.hideHeader && !(entryListManager.entries.get(0) instanceof ListEntry.HeaderEntry)) {
                entryListManager.addHeader();
            }
            for (ListEntry listEntry3 : entryListManager.entries) {
                if (listEntry3 instanceof EntryTypes.SelectableEntry) {
                    EntryTypes.SelectableEntry selectableEntry2 = (EntryTypes.SelectableEntry) listEntry3;
                    // Unlike the search list, only null members qualify here. An entry with an
                    // empty members list stays unselected.
                    if (selectableEntry2.members == null) {
                        selectableEntry2.selected = true;
                    }
                }
            }
            Iterable<ListEntry> iterable = entryListManager.entries;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj2 : iterable) {
                if (obj2 instanceof EntryTypes.SelectableEntry) {
                    arrayList5.add(obj2);
                }
            }
            ArrayList arrayList6 = new ArrayList();
            for (Object obj3 : arrayList5) {
                EntryTypes.SelectableEntry selectableEntry3 = (EntryTypes.SelectableEntry) obj3;
                if (!entryListManager.selectedEntries.contains(selectableEntry3) && selectableEntry3.members == null) {
                    arrayList6.add(obj3);
                }
            }
            entryListManager.selectedEntries = CollectionsKt.plus((Collection) entryListManager.selectedEntries, (Iterable) arrayList6);
            entryListManager.notifyDataSetChanged();
            searchViewModel = this.fragment.getSearchViewModel();
            List<EntryTypes.SelectableEntry> selected = searchViewModel.selectedLiveData.getValue();
            Integer valueOf = selected == null ? null : Integer.valueOf(selected.size());
            Intrinsics.checkNotNull(valueOf);
            int intValue = valueOf.intValue();
            FriendPickerFragment friendPickerFragment = this.fragment;
            // This only warns and deselects nothing. A count equal to maxPickableCount shows no
            // message. Toast duration 1 is LENGTH_LONG.
            if (intValue > friendPickerFragment.maxPickableCount) {
                Toast.makeText(friendPickerFragment.requireContext(), this.fragment.getString(com.bravimex.acontent.R.string.max_pickable_count_message, Integer.valueOf(this.fragment.maxPickableCount)), 1).show();
            }
        } else {
            int classInit = FriendPickerFragment.CLASS_INIT;
            searchViewModel2 = this.fragment.getSearchViewModel();
            // Deselects every selectable entry, whatever its members.
            Iterator<ListEntry> it2 = searchViewModel2.items.iterator();
            while (it2.hasNext()) {
                ListEntry next = it2.next();
                if (next instanceof EntryTypes.SelectableEntry) {
                    ((EntryTypes.SelectableEntry) next).selected = false;
                }
            }
            searchViewModel2.recentItems.clear();
            searchViewModel2.selectedLiveData.setValue(searchViewModel2.recentItems);
            searchViewModel2.pendingLiveData.setValue(searchViewModel2.recentItems);
            EntryListManager entryListManager2 = this.fragment.getEntryListManager();
            // Mirrors the header insertion above: the header is removed only when it sits at index
            // 0.
            if (!entryListManager2.hideHeader && (entryListManager2.entries.get(0) instanceof ListEntry.HeaderEntry)) {
                entryListManager2.entries.remove(0);
                entryListManager2.notifyItemRemoved(0);
            }
            Iterator<ListEntry> it3 = entryListManager2.entries.iterator();
            while (it3.hasNext()) {
                ListEntry next2 = it3.next();
                if (next2 instanceof EntryTypes.SelectableEntry) {
                    ((EntryTypes.SelectableEntry) next2).selected = false;
                }
            }
            entryListManager2.selectedEntries = EmptyList.INSTANCE;
            entryListManager2.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
