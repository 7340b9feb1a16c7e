package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.data.DataSource;
import app.data.ItemDataSource;
import app.entries.ItemEntries;
import app.entries.ListEntry;
import app.items.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListViewModel extends ViewModel {
    public final DataSource dataSource;
    public final ArrayList<ListEntry> visibleItems;
    public final ArrayList<ListEntry> items;
    public final r_2<List<ListEntry>> resultsLiveData;
    public final r_2<Boolean> emptyLiveData;
    public r_2<ItemEntries.ItemEntry> selectedLiveData;


    public ItemListViewModel(DataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.visibleItems = new ArrayList();
        this.items = new ArrayList();
        this.resultsLiveData = new r_2<>();
        // The status live data is set up but not kept.
        new r_2<>().j(Status.READY);
        this.emptyLiveData = new r_2<>();
        this.selectedLiveData = new r_2<>();
        this.dataSource = dataSource;

        // dataSource must be an ItemDataSource, or this cast throws ClassCastException. Items are
        // converted in source order.
        for (Item entry : (ArrayList<Item>) ((ItemDataSource) dataSource).items) {
            this.items.add(new ItemEntries.ItemEntry(entry.id, entry.title, entry.category, entry.description, entry.subtitle, entry.note, entry.extra));
        }

        // emptyLiveData gets true only when there are no items; otherwise it is never given a
        // value here.
        if (this.items.size() == 0) {
            this.resultsLiveData.j(this.visibleItems);
            this.emptyLiveData.j(true);
        } else {
            // Both branches hand the same visibleItems list object to resultsLiveData; it is empty
            // in the first.
            this.visibleItems.addAll(this.items);
            this.resultsLiveData.j(this.visibleItems);
        }
    }
}
