/*
 * Sets or clears every pick in the friend picker at once, keeping the search view model and the
 * fragment's EntryListManager in step. With true it marks eligible entries selected in both,
 * appends newly picked ones to pickedItems and selectedEntries, publishes pickedItems to
 * selectedLiveData and pendingLiveData, adds a header row if needed and warns when the count
 * passes maxPickableCount. With false it clears the flags, empties both pick lists, removes the
 * header row and publishes the empty list. Each branch ends by redrawing the whole list.
 */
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

public final class PickModeToggleHandler extends Lambda implements Function1 {
    public final FriendPickerFragment fragment;

    public PickModeToggleHandler(FriendPickerFragment friendPickerFragment) {
        super(1);
        this.fragment = friendPickerFragment;
    }

    @Override
    public final Object invoke(Object selectAll) {
        SearchViewModel viewModel;
        // Unboxing throws NullPointerException for a null argument and ClassCastException for
        // anything that is not a Boolean.
        if ((Boolean) selectAll) {
            viewModel = this.fragment.getSearchViewModel();
            ArrayList<ListEntry> arrayList = viewModel.items;
            for (ListEntry entry : arrayList) {
                if (entry instanceof EntryTypes.SelectableEntry) {
                    EntryTypes.SelectableEntry selectableEntry = (EntryTypes.SelectableEntry) entry;
                    // An entry counts as eligible when its members list is null or empty; entries
                    // with members are left unselected.
                    if (selectableEntry.members == null || selectableEntry.members.isEmpty()) {
                        selectableEntry.selected = true;
                    }
                }
            }
            ArrayList<ListEntry> arrayList2 = viewModel.items;
            ArrayList arrayList3 = new ArrayList();
            for (Object item : arrayList2) {
                ListEntry candidate = (ListEntry) item;
                // Uses the same eligibility as above but leaves out entries already in
                // pickedItems, so repeated toggles add no duplicates.
                boolean eligible = (candidate instanceof EntryTypes.SelectableEntry) && !viewModel.pickedItems.contains(candidate) && (((EntryTypes.SelectableEntry) candidate).members == null || ((EntryTypes.SelectableEntry) candidate).members.isEmpty());
                if (eligible) {
                    arrayList3.add(item);
                }
            }
            // A same-order copy of the eligible entries, so new picks are appended after earlier
            // ones in list order.
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
            Iterator it = arrayList3.iterator();
            while (it.hasNext()) {
                arrayList4.add(it.next());
            }
            // For example, pickedItems [A] and eligible items A, B, C give new entries [B, C], and
            // pickedItems becomes [A, B, C].
            viewModel.pickedItems.addAll(arrayList4);
            // Both live data receive the same pickedItems list instance.
            viewModel.selectedLiveData.setValue(viewModel.pickedItems);
            viewModel.pendingLiveData.setValue(viewModel.pickedItems);
            EntryListManager entryListManager = this.fragment.getEntryListManager();
            // A header is added only when headers are not hidden and row 0 is not a header yet, so
            // repeated select-all adds at most one.
            if (!entryListManager.hideHeader && !(entryListManager.entries.get(0) instanceof ListEntry.HeaderEntry)) {
                entryListManager.addHeader();
            }
            for (ListEntry row : entryListManager.entries) {
                if (row instanceof EntryTypes.SelectableEntry) {
                    EntryTypes.SelectableEntry selectableEntry2 = (EntryTypes.SelectableEntry) row;
                    // Here only members == null selects a row; on the view model side above an
                    // empty members list also qualified.
                    if (selectableEntry2.members == null) {
                        selectableEntry2.selected = true;
                    }
                }
            }
            Iterable<ListEntry> iterable = entryListManager.entries;
            ArrayList arrayList5 = new ArrayList();
            for (Object item2 : iterable) {
                if (item2 instanceof EntryTypes.SelectableEntry) {
                    arrayList5.add(item2);
                }
            }
            ArrayList arrayList6 = new ArrayList();
            for (Object item3 : arrayList5) {
                EntryTypes.SelectableEntry selectableEntry3 = (EntryTypes.SelectableEntry) item3;
                if (!entryListManager.selectedEntries.contains(selectableEntry3) && selectableEntry3.members == null) {
                    arrayList6.add(item3);
                }
            }
            // Only rows not already in selectedEntries are appended; plus builds a new list rather
            // than changing the old one.
            entryListManager.selectedEntries = CollectionsKt.plus((Collection) entryListManager.selectedEntries, (Iterable) arrayList6);
            entryListManager.notifyDataSetChanged();
            // Reads back pickedItems, which selectedLiveData was just given, so count is its size.
            // For example, with maxPickableCount 10, eleven picks show the toast.
            List<EntryTypes.SelectableEntry> selected = viewModel.selectedLiveData.getValue();
            Integer valueOf = selected == null ? null : Integer.valueOf(selected.size());
            Intrinsics.checkNotNull(valueOf);
            int count = valueOf.intValue();
            // This only warns and deselects nothing. A count equal to maxPickableCount shows no
            // message.
            if (count > this.fragment.maxPickableCount) {
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(com.bravimex.acontent.R.string.max_pickable_count_message, this.fragment.maxPickableCount), Toast.LENGTH_LONG).show();
            }
        } else {
            viewModel = this.fragment.getSearchViewModel();
            Iterator<ListEntry> it2 = viewModel.items.iterator();
            while (it2.hasNext()) {
                ListEntry next = it2.next();
                if (next instanceof EntryTypes.SelectableEntry) {
                    ((EntryTypes.SelectableEntry) next).selected = false;
                }
            }
            // clear() changes the list instance the live data already hold, and the next two lines
            // publish it again so observers see the empty state.
            viewModel.pickedItems.clear();
            viewModel.selectedLiveData.setValue(viewModel.pickedItems);
            viewModel.pendingLiveData.setValue(viewModel.pickedItems);
            EntryListManager entryListManager2 = this.fragment.getEntryListManager();
            // Removes row 0 only when headers are shown and it is a header, the reverse of the
            // check in the select branch.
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
            // Replaced rather than cleared, matching how the select branch assigns a new list.
            entryListManager2.selectedEntries = EmptyList.INSTANCE;
            entryListManager2.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
