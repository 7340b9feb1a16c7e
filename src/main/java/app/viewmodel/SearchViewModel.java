/*
 * Holds state for a selectable search list and derives a lookup of values by key from the
 * session's settings. The constructor reads the rules from the SessionManager singleton's
 * settings, creating that singleton on first use. Only rules with reason 5 are kept, in
 * valuesByKey. setItemSelected marks matching entries in items. The other lists and live data
 * holders are only created here, and only statusLiveData gets a starting value.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DataSource;
import app.entries.EntryTypes;
import app.entries.ListEntry;
import app.session.SessionManager;
import app.settings.SessionSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import model.parcel.ReasonPayload;

public final class SearchViewModel extends ViewModel {
    public final DataSource dataSource;
    public final ArrayList<ListEntry> items;
    public final ArrayList<EntryTypes.SelectableEntry> pickedItems;
    public final ArrayList<EntryTypes.SelectableEntry> pendingItems;
    public final ArrayList<EntryTypes.SelectableEntry> selectedItems;
    public final MutableLiveData<List<ListEntry>> itemsLiveData;
    public final MutableLiveData<List<EntryTypes.SelectableEntry>> selectedLiveData;
    public final MutableLiveData<List<EntryTypes.SelectableEntry>> pendingLiveData;
    public final MutableLiveData<Status> statusLiveData;
    public final MutableLiveData<Boolean> loadingLiveData;
    public final HashMap<String, List<String>> valuesByKey;

    public SearchViewModel(DataSource dataSource) {
        super();
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.items = new ArrayList();
        this.pickedItems = new ArrayList();
        this.pendingItems = new ArrayList();
        this.selectedItems = new ArrayList();
        this.itemsLiveData = new MutableLiveData();
        this.selectedLiveData = new MutableLiveData();
        this.pendingLiveData = new MutableLiveData();
        this.statusLiveData = new MutableLiveData();
        this.statusLiveData.setValue(Status.READY);
        this.loadingLiveData = new MutableLiveData();
        this.valuesByKey = new HashMap();
        this.dataSource = dataSource;

        // A rule with a null detail is stored under the empty key. When two rules share a key, the
        // later rule replaces the earlier one's list.
        for (ReasonPayload rule : this.getRules()) {
            if (rule.reason == 5) {
                String key = rule.detail;
                if (key == null) {
                    key = "";
                }

                List values = rule.items;
                // A null item list is stored as an empty list, so every value in the map is
                // non-null.
                if (values == null) {
                    values = EmptyList.INSTANCE;
                }

                this.valuesByKey.put(key, values);
            }
        }

    }

    public final List<ReasonPayload> getRules() {
        // getConfig fails if the singleton has no settings, so this needs
        // SessionManager.instance.settings to be set.
        List steps = this.getConfig().disableSelectOptions;
        if (steps == null) {
            steps = EmptyList.INSTANCE;
        }

        return steps;
    }

    @Override
    public final void onCleared() {
        // Only makes sure SessionManager.instance exists, creating it when it is missing.
        this.getInstance();
    }

    /**
     * Sets the selection flag on the first and the last occurrence of the entry.
     */
    public final void setItemSelected(EntryTypes.SelectableEntry entry, boolean isSelected) {
        // The entry must be in items: with no match, firstIndex ends at -1 and the get below
        // throws IndexOutOfBoundsException.
        Iterator iterator = this.items.iterator();
        int firstIndex = 0;
        int lastIndex = -1;

        while (true) {
            if (!iterator.hasNext()) {
                firstIndex = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next(), entry)) {
                break;
            }
            firstIndex++;
        }

        ListIterator backwards = this.items.listIterator(this.items.size());
        while (backwards.hasPrevious()) {
            if (Intrinsics.areEqual(backwards.previous(), entry)) {
                // After previous() has returned an element, nextIndex() is that element's index.
                // For items [A, B, A] and entry A, the scans give firstIndex 0 and lastIndex 2;
                // with a single match both are the same index.
                lastIndex = backwards.nextIndex();
                break;
            }
        }

        this.items.get(firstIndex).selected = isSelected;
        this.items.get(lastIndex).selected = isSelected;
    }

    public final SessionSettings getConfig() {
        Intrinsics.checkNotNull(this.getInstance().settings);
        return this.getInstance().settings;
    }

    public final SessionManager getInstance() {
        if (SessionManager.instance == null) {
            SessionManager.instance = new SessionManager();
        }
        SessionManager instance = SessionManager.instance;
        Intrinsics.checkNotNull(instance);
        return instance;
    }
}
