/*
 * Serves three unrelated click actions in one listener, picked by kind, with owner and target cast
 * to the types that kind expects. A kind passed with the wrong pair of objects fails with a
 * ClassCastException on the first tap. Kind 0 toggles the selected flag of an offline item and
 * swaps its check icon, kind 1 flips a select-all button and pushes the new state out, and any
 * other kind forwards the chosen entry to a selection handler's listener. Each branch changes
 * local state first and then notifies, so listeners read the updated value.
 */
package app.offline;

import android.view.View;

import com.bravimex.acontent.R;

import kotlin.jvm.internal.Intrinsics;

import offline.OfflineEventListener;

import entrylist.EntryListManager;
import entrylist.EntryOptionsDialog;

import app.entries.EntryTypes;
import app.entries.SelectAllState;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 for an offline check icon, 1 for select-all, anything else for entry selection; it decides
     * how owner and target are cast.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OfflineAdapter offlineAdapter = (OfflineAdapter) this.owner;
                OfflineAdapter.ItemViewHolder itemViewHolder = (OfflineAdapter.ItemViewHolder) this.target;
                Intrinsics.checkNotNullParameter(offlineAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                // The check icon's tag holds the adapter position.
                int position = Integer.parseInt(Intrinsics.stringPlus("", view.getTag()));
                // The index comes from the tag written at bind time. A tag that is not an integer
                // string makes position throw before anything changes.
                if (!offlineAdapter.dataset.get(position).selected) {
                    itemViewHolder.checkIcon.setImageResource(R.drawable.offline_item_check);
                    offlineAdapter.dataset.get(position).selected = true;
                } else {
                    itemViewHolder.checkIcon.setImageResource(R.drawable.offline_item_uncheck);
                    offlineAdapter.dataset.get(position).selected = false;
                }
                // The listener gets the flag after the toggle, so true means the item has just
                // become selected.
                OfflineEventListener offlineEventListener = offlineAdapter.offlineEvent;
                boolean selected = offlineAdapter.dataset.get(position).selected;
                String uID = offlineAdapter.dataset.get(position).uID;
                offlineEventListener.onCheckChanged(selected, uID);
                return;
            case 1:
                SelectAllState.SelectAllButton selectAllButton = (SelectAllState.SelectAllButton) this.owner;
                EntryListManager.SelectAllHandler selectAllHandler = (EntryListManager.SelectAllHandler) this.target;
                Intrinsics.checkNotNullParameter(selectAllButton, "$selectAllButton");
                Intrinsics.checkNotNullParameter(selectAllHandler, "this$0");
                // The button state is written back before setSelectAll and the listener call, so
                // both see the new value; two taps return it to where it started.
                boolean checked = !selectAllButton.checked;
                selectAllButton.checked = checked;
                selectAllHandler.setSelectAll(checked);
                selectAllHandler.listener.onSelectionChanged(selectAllButton.checked);
                return;
            default:
                EntryOptionsDialog.SelectionHandler selectionHandler = (EntryOptionsDialog.SelectionHandler) this.owner;
                EntryTypes.SelectableEntry selectableEntry = (EntryTypes.SelectableEntry) this.target;
                Intrinsics.checkNotNullParameter(selectionHandler, "this$0");
                Intrinsics.checkNotNullParameter(selectableEntry, "$user");
                // Nothing is changed here; the entry object is handed on as it was captured.
                selectionHandler.listener.onSelectionChanged(selectableEntry);
                return;
        }
    }

    public MultiClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
