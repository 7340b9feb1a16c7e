/*
 * Shows a list of offline items in a RecyclerView, plus one invisible trailing row. Each item's
 * fields become a title, a type label, a size and play-time line, dimming, and play or download
 * indicators. The adapter keeps the caller's list and changes it in place: taps on the check icon
 * toggle selection flags, removeItem drops entries and updateStatus rewrites a status. Click
 * listeners created at bind time read editMode and offlineEvent from the adapter when tapped, so a
 * change to editMode alters click behaviour at once, while check-icon visibility changes only on
 * the next bind.
 */
package app.offline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravimex.acontent.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import offlinemodel.OfflineItem;

import offline.OfflineEventListener;

import tasks.TaskDispatcher;

public final class OfflineAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The same list object passed to the constructor; removeItem, updateStatus and the check-icon
     * listener all change it directly, and bind positions index into it.
     */
    public final List<OfflineItem> dataset;
    /**
     * Read when a row is bound to show or hide the check icon, and by the click listeners at tap
     * time to hold back activation and playback.
     */
    public boolean editMode;
    public final OfflineEventListener offlineEvent;

    /**
     * Holds the views of one offline_show_item row, looked up once when the holder is created so
     * binding does not search the layout again; every lookup is checked for null.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;
        public final ProgressBar downloadProgress;
        public final ImageView downloadIcon;
        public final TextView infoText;
        public final FrameLayout stateContainer;
        public final ImageView itemImage;
        public final LinearLayout itemLayout;
        public final ImageView playIcon;
        public final LinearLayout seasonLayout;
        public final TextView titleText;
        public final TextView typeText;

        public ItemViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.item_title)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.item_image)");
            this.itemImage = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.llSeason);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.llSeason)");
            this.seasonLayout = (LinearLayout) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvcontDvsCd);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tvcontDvsCd)");
            this.typeText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.flItemState);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.flItemState)");
            this.stateContainer = (FrameLayout) findViewById5;
            View findViewById6 = view.findViewById(R.id.ivItemPlay);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.ivItemPlay)");
            this.playIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.ivItemDownloading);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.ivItemDownloading)");
            this.downloadIcon = (ImageView) findViewById7;
            View findViewById8 = view.findViewById(R.id.tvItemInfo);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.tvItemInfo)");
            this.infoText = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.ivCheck);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.ivCheck)");
            this.checkIcon = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.llItem);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.llItem)");
            this.itemLayout = (LinearLayout) findViewById10;
            View findViewById11 = view.findViewById(R.id.pbItemDlRate);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.pbItemDlRate)");
            this.downloadProgress = (ProgressBar) findViewById11;
        }
    }


    /**
     * Only dataset and offlineEvent are checked for null; context is stored as given.
     */
    public OfflineAdapter(Context context, List<OfflineItem> dataset, OfflineEventListener offlineEvent) {
        Intrinsics.checkNotNullParameter(dataset, "dataset");
        Intrinsics.checkNotNullParameter(offlineEvent, "offlineEvent");
        this.context = context;
        this.dataset = dataset;
        this.offlineEvent = offlineEvent;
    }

    // One extra row at the end serves as an invisible spacer.
    @Override
    public int getItemCount() {
        return this.dataset.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // Position dataset.size() is the spacer row: only its layout is hidden and no listeners
        // are attached. Because holders are recycled, a real item bound later must set the layout
        // visible again, which the next step does.
        if (this.dataset.size() == position) {
            itemViewHolder.itemLayout.setVisibility(View.INVISIBLE);
            return;
        }
        OfflineItem offlineItem = this.dataset.get(position);
        itemViewHolder.itemLayout.setVisibility(View.VISIBLE);
        // These four statuses draw the row at half opacity; any other status resets it to full,
        // which a recycled holder needs after showing a dimmed item.
        if (offlineItem.status.equals("ENCODING") || offlineItem.status.equals("DEACTIVATED") || offlineItem.status.equals("TERM_EXPIRATION") || offlineItem.status.equals("DELETED")) {
            itemViewHolder.itemLayout.setAlpha(0.5f);
        } else {
            itemViewHolder.itemLayout.setAlpha(1.0f);
        }
        // The thumbnail work is handed to a coroutine started through TaskDispatcher, given this
        // adapter, the item and the holder.
        TaskDispatcher.launch(new BindThumbNailCoroutine(this, offlineItem, itemViewHolder, null));
        // The season layout shows only when thumbnailUrl is non-null, non-empty and not the
        // literal text "null".
        if (offlineItem.thumbnailUrl == null || offlineItem.thumbnailUrl.length() == 0 || offlineItem.thumbnailUrl.equals("null")) {
            itemViewHolder.seasonLayout.setVisibility(View.GONE);
        } else {
            itemViewHolder.seasonLayout.setVisibility(View.VISIBLE);
        }
        // Only codes "01" and "02" set the type label; any other code leaves the label as it was.
        if (offlineItem.dvsCd.equals("01")) {
            itemViewHolder.typeText.setText("동영상");
        }
        if (offlineItem.dvsCd.equals("02")) {
            itemViewHolder.typeText.setText("오디오");
        }
        itemViewHolder.titleText.setText(offlineItem.title);
        TextView textView = itemViewHolder.infoText;
        StringBuilder infoBuilder = new StringBuilder("용량 : ");
        long size = offlineItem.size;
        String sizeText;
        // Sizes below 1 byte show "-". For example, 5,500,000 bytes is 5 MB plus 251 KB; 251 is
        // 2 tenths of a megabyte (251 * 10 / 1024), giving "5.2 MB". The megabyte count itself is
        // appended unchanged.
        if (size < 1) {
            sizeText = "-";
        } else {
            long kilo = 1024;
            // The leftover bytes matter only below 1 KB: 800 bytes gives "800 byte", while 2,048
            // bytes has 0 MB and 2 KB and gives "2 KB".
            long bytes = size % kilo;
            long mega = 1048576;
            long megabytes = size / mega;
            long kilobytes = (size - (megabytes * mega)) / kilo;
            StringBuilder sizeBuilder = new StringBuilder();
            String unit;
            if (megabytes > 0) {
                // Since kilobytes here is below 1024, the fraction is a single digit from 0 to 9
                // and is truncated, not rounded; exactly 1,048,576 bytes gives "1.0 MB".
                long fraction = kilobytes * 10 / kilo;
                sizeBuilder.append(megabytes);
                sizeBuilder.append('.');
                sizeBuilder.append(fraction);
                unit = " MB";
            } else if (kilobytes > 0) {
                sizeBuilder.append(kilobytes);
                unit = " KB";
            } else {
                sizeBuilder.append(bytes);
                unit = " byte";
            }
            sizeText = sizeBuilder.append(unit).toString();
        }
        infoBuilder.append(sizeText);
        infoBuilder.append(" | 재생시간 : ");
        // Duration is in milliseconds. For example 3,725,000 ms has 0 days, 1 hour and 125,000 ms
        // left, which is 2 minutes and 5 seconds, giving "01:02:05"; 90,061,000 ms gives "1 day
        // 01:01:01". Hours appear only when above zero, so 65,000 ms shows "01:05", and anything
        // below 1 ms shows "-".
        long duration = offlineItem.duration;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        StringBuilder durationBuilder = new StringBuilder();
        long days = timeUnit.toDays(duration);
        String durationText;
        if (duration < 1) {
            durationText = "-";
        } else {
            long afterDays = duration - TimeUnit.DAYS.toMillis(days);
            if (days > 0) {
                durationBuilder.append(days);
                durationBuilder.append(days > 1 ? " days " : " day ");
            }
            long hours = timeUnit.toHours(afterDays);
            long afterHours = afterDays - TimeUnit.HOURS.toMillis(hours);
            if (hours > 0) {
                String hoursText = String.format(Locale.getDefault(), "%02d:",
                        Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1));
                Intrinsics.checkNotNullExpressionValue(hoursText, "format(locale, format, *args)");
                durationBuilder.append(hoursText);
            }
            long minutes = timeUnit.toMinutes(afterHours);
            long seconds = timeUnit.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes));
            String minutesText = String.format(Locale.getDefault(), "%02d:%02d",
                    Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
            Intrinsics.checkNotNullExpressionValue(minutesText, "format(locale, format, *args)");
            durationText = durationBuilder.append(minutesText).toString();
        }
        textView.setText(infoBuilder.append(durationText).toString());
        // A playable item shows the play icon; any other state shows the download icon and a
        // progress bar with a maximum of 100, set from the item's progress value.
        if (offlineItem.downloadState.equals("playable")) {
            itemViewHolder.playIcon.setVisibility(View.VISIBLE);
            itemViewHolder.downloadIcon.setVisibility(View.INVISIBLE);
            itemViewHolder.downloadProgress.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.playIcon.setVisibility(View.INVISIBLE);
            itemViewHolder.downloadIcon.setVisibility(View.VISIBLE);
            itemViewHolder.downloadProgress.setVisibility(View.VISIBLE);
            itemViewHolder.downloadProgress.setMax(100);
            itemViewHolder.downloadProgress.setProgress(offlineItem.progress);
        }
        // New listeners are made on every bind so each captures the item now shown by this holder:
        // the state container uses kind 0 and the whole row kind 1.
        itemViewHolder.stateContainer.setOnClickListener(new ItemClickListener(offlineItem, this, 0));
        itemViewHolder.itemLayout.setOnClickListener(new ItemClickListener(offlineItem, this, 1));
        itemViewHolder.checkIcon.setImageResource(offlineItem.selected ? R.drawable.offline_item_check : R.drawable.offline_item_uncheck);
        // MultiClickListener reads this tag back as the dataset index, so it matches the right
        // item only while no insertion or removal shifts positions before the row is bound again.
        itemViewHolder.checkIcon.setTag(Integer.valueOf(position));
        ImageView imageView = itemViewHolder.checkIcon;
        boolean inEditMode = this.editMode;
        // The icon keeps its space in the layout but shows only in edit mode.
        int visibility = View.INVISIBLE;
        if (inEditMode) {
            visibility = View.VISIBLE;
        }
        imageView.setVisibility(visibility);
        // The holder is passed so the listener can swap this row's check icon on tap.
        itemViewHolder.checkIcon.setOnClickListener(new MultiClickListener(this, itemViewHolder, 0));
    }

    /**
     * Every row, the spacer included, uses the same layout and holder type; the view is inflated
     * against the parent without being attached, leaving that to RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.offline_show_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "adapterLayout");
        return new ItemViewHolder(inflate);
    }

    /**
     * Removes only the first item whose uID matches and does nothing when none match or the list
     * is empty; sizes before and after are logged. No notify call is made here, so the rows on
     * screen change only once they are rebound.
     */
    public final void removeItem(String uID) {
        Intrinsics.checkNotNullParameter(uID, "uID");
        Log.i("JJ", Intrinsics.stringPlus("1. dataset.size", Integer.valueOf(this.dataset.size())));
        int lastIndex = this.dataset.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                int next = index + 1;
                if (this.dataset.get(index).uID.equals(uID)) {
                    this.dataset.remove(index);
                    break;
                }
                // The scan ends after checking the last index, so the loop never reads past the
                // list.
                if (index == lastIndex) {
                    break;
                }
                index = next;
            }
        }
        Log.i("JJ", Intrinsics.stringPlus("2. dataset.size", Integer.valueOf(this.dataset.size())));
    }

    /**
     * Only stores and logs the flag; check-icon visibility follows on the next bind, while click
     * listeners see it on their next tap.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        Log.i("JJ", Intrinsics.stringPlus("editMode: ", Boolean.valueOf(editMode)));
    }

    /**
     * Rewrites the status of the first item with a matching uID and stops; an unknown uID changes
     * nothing. The new status decides the row's dimming on its next bind and whether a tap
     * requests activation or plays.
     */
    public final void updateStatus(String uID, String status) {
        Intrinsics.checkNotNullParameter(uID, "uID");
        Intrinsics.checkNotNullParameter(status, "status");
        for (OfflineItem offlineItem : this.dataset) {
            if (offlineItem.uID.equals(uID)) {
                offlineItem.status = status;
                return;
            }
        }
    }
}
