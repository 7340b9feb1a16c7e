/*
 * Routes a tap on an offline item row to the adapter's event listener. The action depends on the
 * item's download state, its activation status and the adapter's edit mode, all read at click
 * time. Kind 0 serves the state container and any other kind serves the whole row. The two differ
 * only when the item is not yet playable: kind 0 opens the content detail, while a row tap does
 * nothing.
 */
package app.offline;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import offline.OfflineEventListener;

import offlinemodel.OfflineItem;

public final class ItemClickListener implements View.OnClickListener {
    public final OfflineAdapter adapter;
    /**
     * 0 selects the state-container behaviour; every other value takes the row behaviour in the
     * default branch.
     */
    public final int kind;
    public final OfflineItem item;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OfflineItem offlineItem = this.item;
                OfflineAdapter offlineAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(offlineItem, "$item");
                Intrinsics.checkNotNullParameter(offlineAdapter, "this$0");
                // For an item that is not playable yet, the detail request goes out even in edit
                // mode, because this check comes before any edit-mode test.
                if (!offlineItem.downloadState.equals("playable")) {
                    offlineAdapter.offlineEvent.showContentDetail(offlineItem.uID, offlineItem.bcId);
                    break;
                } else if (!offlineItem.status.equals("ACTIVATED")) {
                    // A playable but not activated item asks for activation; in edit mode control
                    // falls through to the break below and nothing is sent.
                    if (!offlineAdapter.editMode) {
                        offlineAdapter.offlineEvent.requestActivation(offlineItem.uID, offlineItem.bcId);
                        break;
                    }
                } else if (!offlineAdapter.editMode) {
                    OfflineEventListener offlineEventListener = offlineAdapter.offlineEvent;
                    String contentKey = offlineItem.contentKey;
                    String uID = offlineItem.uID;
                    offlineEventListener.playContent(contentKey, uID, offlineItem.bcId);
                    break;
                }
                break;
            default:
                OfflineItem offlineItem2 = this.item;
                OfflineAdapter offlineAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(offlineItem2, "$item");
                Intrinsics.checkNotNullParameter(offlineAdapter2, "this$0");
                // A row tap on an item that is not playable does nothing; playable items follow
                // the same activation and play rules as kind 0.
                if (offlineItem2.downloadState.equals("playable")) {
                    if (!offlineItem2.status.equals("ACTIVATED")) {
                        if (!offlineAdapter2.editMode) {
                            offlineAdapter2.offlineEvent.requestActivation(offlineItem2.uID, offlineItem2.bcId);
                            break;
                        }
                    } else if (!offlineAdapter2.editMode) {
                        OfflineEventListener offlineEventListener2 = offlineAdapter2.offlineEvent;
                        String contentKey2 = offlineItem2.contentKey;
                        String uID2 = offlineItem2.uID;
                        offlineEventListener2.playContent(contentKey2, uID2, offlineItem2.bcId);
                        break;
                    }
                }
                break;
        }
    }

    public ItemClickListener(OfflineItem item, OfflineAdapter adapter, int kind) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }
}
