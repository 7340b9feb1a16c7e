package entrylist;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.entries.EntryTypes;
import app.entries.ListEntry;
import app.entries.SelectAllState;
import app.offline.MultiClickListener;

import com.bravimex.acontent.R;
import com.kakao.sdk.friend.view.NestedScrollableHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the Kakao friend SDK's friend list adapter (the SDK can't be had). Its rows: the
 * picked friends (a header, while any is picked), the select-all row, then one row per friend.
 */
public final class EntryListManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** Told of the select-all row's clicks and of a friend row's clicks. */
  public interface Listener {
    void onSelectionChanged(boolean selectAll);

    void onSelectionChanged(EntryTypes.SelectableEntry entry);
  }

  public final ArrayList<ListEntry> entries = new ArrayList<>();
  public List<EntryTypes.SelectableEntry> selectedEntries = new ArrayList<>();
  public boolean hideHeader;
  public final Listener listener;
  /** Runs with a picked friend that is tapped in the header. */
  public final Function1 onRemove;

  public EntryListManager(Listener listener, Function1 onRemove) {
    this.listener = listener;
    this.onRemove = onRemove;
  }

  public void addHeader() {
    entries.add(0, new ListEntry.HeaderEntry());
    notifyItemInserted(0);
  }

  /** Picks one friend. */
  public void addItem(EntryTypes.SelectableEntry entry) {
    entry.selected = true;
    selectedEntries = CollectionsKt.plus((Collection) selectedEntries, entry);
    if (!hideHeader && !(entries.get(0) instanceof ListEntry.HeaderEntry)) {
      addHeader();
    }
    notifyDataSetChanged();
  }

  /** Drops one picked friend; the header goes with the last one. */
  public void removeItem(EntryTypes.SelectableEntry entry) {
    entry.selected = false;
    selectedEntries = CollectionsKt.minus((Iterable) selectedEntries, entry);
    if (selectedEntries.isEmpty() && entries.get(0) instanceof ListEntry.HeaderEntry) {
      entries.remove(0);
      notifyItemRemoved(0);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return entries.size();
  }

  @Override
  public int getItemViewType(int position) {
    ListEntry entry = entries.get(position);
    return entry instanceof ListEntry.HeaderEntry ? 0 : entry instanceof SelectAllState.SelectAllButton ? 1 : 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      return new SelectAllHandler(new CheckBox(parent.getContext()), listener);
    }
    if (viewType == 2) {
      return new EntryOptionsDialog.SelectionHandler(new CheckBox(parent.getContext()), listener);
    }
    // The picked friends scroll sideways inside the pager's pages.
    NestedScrollableHost host = new NestedScrollableHost(parent.getContext(), null);
    HorizontalScrollView scroller = new HorizontalScrollView(parent.getContext());
    scroller.addView(new LinearLayout(parent.getContext()));
    host.addView(scroller);
    return new RecyclerView.ViewHolder(host) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ListEntry entry = entries.get(position);
    if (holder instanceof SelectAllHandler) {
      ((SelectAllHandler) holder).setSelectAll(((SelectAllState.SelectAllButton) entry).checked);
      holder.itemView.setOnClickListener(new MultiClickListener(entry, holder, 1));
    } else if (holder instanceof EntryOptionsDialog.SelectionHandler) {
      ((EntryOptionsDialog.SelectionHandler) holder).bind((EntryTypes.SelectableEntry) entry);
      holder.itemView.setOnClickListener(new MultiClickListener(holder, entry, 2));
    } else {
      HorizontalScrollView scroller = (HorizontalScrollView) ((ViewGroup) holder.itemView).getChildAt(0);
      LinearLayout chips = (LinearLayout) scroller.getChildAt(0);
      chips.removeAllViews();
      for (EntryTypes.SelectableEntry picked : selectedEntries) {
        TextView chip = new TextView(chips.getContext());
        chip.setText(chip.getContext().getString(R.string.picker_picked_friend, picked.title));
        chip.setPadding(16, 8, 16, 8);
        chip.setOnClickListener(view -> onRemove.invoke(picked));
        chips.addView(chip);
      }
    }
  }

  /** The select-all row: its check shows whether every friend was picked with it. */
  public static final class SelectAllHandler extends RecyclerView.ViewHolder {
    public static final int requestCode = 0;
    public final Listener listener;

    public SelectAllHandler(CheckBox box, Listener listener) {
      super(box);
      this.listener = listener;
      box.setText(R.string.picker_select_all);
      box.setClickable(false);
    }

    public void setSelectAll(boolean checked) {
      ((CheckBox) itemView).setChecked(checked);
    }
  }
}
