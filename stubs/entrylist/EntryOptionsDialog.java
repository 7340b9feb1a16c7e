package entrylist;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.entries.EntryTypes;

/** Stand-in for the Kakao friend SDK's holder of the friend row (the SDK can't be had). */
public final class EntryOptionsDialog {

  private EntryOptionsDialog() {}

  /** A friend row: the friend's name, checked while the friend is picked. */
  public static final class SelectionHandler extends RecyclerView.ViewHolder {
    public static final int requestCode = 0;
    public final EntryListManager.Listener listener;

    public SelectionHandler(CheckBox box, EntryListManager.Listener listener) {
      super(box);
      this.listener = listener;
      box.setClickable(false);
    }

    public void bind(EntryTypes.SelectableEntry entry) {
      CheckBox box = (CheckBox) itemView;
      box.setText(entry.title);
      box.setChecked(entry.selected);
    }
  }
}
