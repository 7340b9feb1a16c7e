/*
 * Turns every Item from the data source into a ChatItem.Chat during construction and publishes the
 * resulting list through resultsLiveData. When there are no items, it also sets emptyLiveData to
 * true. setValue must run on the main thread, so the view model has to be constructed there.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DataSource;
import app.data.ItemDataSource;
import app.entries.ListEntry;
import app.items.Item;

import com.kakao.sdk.friend.internal.ChatItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListViewModel extends ViewModel {
    public final DataSource dataSource;
    public final ArrayList<ListEntry> visibleItems;
    public final ArrayList<ListEntry> items;
    public final MutableLiveData<List<ListEntry>> resultsLiveData;
    public final MutableLiveData<Boolean> emptyLiveData;
    public MutableLiveData<ChatItem.Chat> selectedLiveData;


    public ItemListViewModel(DataSource dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.visibleItems = new ArrayList();
        this.items = new ArrayList();
        this.resultsLiveData = new MutableLiveData<>();
        // The status live data is set up but not kept.
        new MutableLiveData<>().setValue(Status.READY);
        this.emptyLiveData = new MutableLiveData<>();
        this.selectedLiveData = new MutableLiveData<>();
        this.dataSource = dataSource;

        // The data source must be an ItemDataSource; any other DataSource fails this cast.
        for (Item entry : ((ItemDataSource) dataSource).items) {
            this.items.add(new ChatItem.Chat(entry.id, entry.title, entry.chatType, entry.uuid, entry.subtitle, entry.note, entry.profileImages));
        }

        // emptyLiveData gets a value only in the empty case; when items are present it is not set
        // here.
        if (this.items.size() == 0) {
            // Both branches publish the same visibleItems instance. Later edits to that list
            // change the published value without notifying observers.
            this.resultsLiveData.setValue(this.visibleItems);
            this.emptyLiveData.setValue(true);
        } else {
            this.visibleItems.addAll(this.items);
            this.resultsLiveData.setValue(this.visibleItems);
        }
    }
}
