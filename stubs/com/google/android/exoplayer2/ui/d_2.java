package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickListener;

import com.bravimex.acontent.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Stand-in for ExoPlayer 2.17's StyledPlayerControlView (not served; its adapters and holders are
 * private, here under the names the app's ClickListener reads): a settings button opening a popup
 * (v0) that lists playback speed and audio (t0, sub-texts e), whose rows open the speed (u0) or
 * audio (z0) menu, and a text button opening the text-track menu, for the player a0. The player
 * holds no track list, so a track menu has its first row only ("Auto", "None").
 */
public class d_2 extends LinearLayout {
    /**
     * Four speeds here; StyledPlayerControlView offers seven, from 0.25x to 2x.
     */
    private static final float[] SPEEDS = {0.5f, 1f, 1.5f, 2f};
    private static final String[] SPEED_TEXTS = {"0.5x", "1x", "1.5x", "2x"};

    public ExoPlayer a0;
    public final Button settingsButton;
    public final Button textButton;
    public final SettingsList settingsView;
    public final PopupWindow v0;
    public final SettingsAdapter t0;
    public final PlaybackSpeedAdapter u0 = new PlaybackSpeedAdapter();
    public final a_2 z0 = new a_2(this);
    public final i_2 textTrackSelectionAdapter = new i_2(this);

    public d_2(Context context) {
        super(context);
        t0 = new SettingsAdapter(new String[] {
                context.getString(R.string.exo_controls_playback_speed), context.getString(R.string.exo_track_selection_title_audio)
        }, new String[] {SPEED_TEXTS[1], context.getString(R.string.exo_track_selection_auto)});
        settingsView = new SettingsList(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        v0 = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        settingsButton = new Button(context);
        settingsButton.setText(R.string.exo_controls_settings_description);
        settingsButton.setOnClickListener(v -> f(t0));
        textButton = new Button(context);
        textButton.setText(R.string.exo_track_selection_title_text);
        textButton.setOnClickListener(v -> f(textTrackSelectionAdapter));
        addView(textButton);
        addView(settingsButton);
    }

    /** Shows the adapter's menu in the settings popup. */
    public void f(RecyclerView.Adapter<?> adapter) {
        settingsView.setAdapter(adapter);
        v0.dismiss();
        v0.showAsDropDown(this);
    }

    /** The popup's list; H is RecyclerView's getAdapterPositionInRecyclerView. */
    public static final class SettingsList extends RecyclerView {
        SettingsList(Context context) {
            super(context);
        }

        public int H(RecyclerView.ViewHolder holder) {
            return holder.getAbsoluteAdapterPosition();
        }
    }

    /** The settings rows: a main text over a sub-text (e). */
    public final class SettingsAdapter extends RecyclerView.Adapter<f_2> {
        private final String[] mainTexts;
        public final String[] e;

        SettingsAdapter(String[] mainTexts, String[] subTexts) {
            this.mainTexts = mainTexts;
            e = subTexts;
        }

        @Override
        public f_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new f_2(d_2.this, new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(f_2 holder, int position) {
            ((TextView) holder.itemView).setText(mainTexts[position] + "\n" + e[position]);
        }

        @Override
        public int getItemCount() {
            return mainTexts.length;
        }
    }

    /** SettingViewHolder: a settings row, ClickListener action 4; r and s are its list and binding adapter. */
    public static final class f_2 extends RecyclerView.ViewHolder {
        public final d_2 this$0;

        f_2(d_2 outer, TextView itemView) {
            super(itemView);
            this$0 = outer;
            itemView.setOnClickListener(new ClickListener(this, 4));
        }

        public SettingsList getR() {
            return itemView.getParent() instanceof SettingsList ? (SettingsList) itemView.getParent() : null;
        }

        public RecyclerView.Adapter<?> getS() {
            return getBindingAdapter();
        }
    }

    /** One text per row. */
    static final class Row extends RecyclerView.ViewHolder {
        Row(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }
    }

    /** The speed menu: a row sets the player's speed and the settings row's sub-text. */
    public final class PlaybackSpeedAdapter extends RecyclerView.Adapter<Row> {
        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(parent);
        }

        @Override
        public void onBindViewHolder(Row holder, int position) {
            ((TextView) holder.itemView).setText(SPEED_TEXTS[position]);
            holder.itemView.setOnClickListener(v -> {
                if (a0 == null) {
                    return;
                }
                a0.setPlaybackParameters(new PlaybackParameters(SPEEDS[position], a0.getPlaybackParameters().pitch));
                t0.e[0] = SPEED_TEXTS[position];
                v0.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return SPEEDS.length;
        }
    }

    /** TrackSelectionAdapter: a track menu, its first row clicked through ClickListener's action. */
    public abstract static class TrackSelectionAdapter extends RecyclerView.Adapter<Row> {
        public final d_2 this$0$;
        private final int firstRowText;
        private final int action;

        TrackSelectionAdapter(d_2 outer, int firstRowText, int action) {
            this$0$ = outer;
            this.firstRowText = firstRowText;
            this.action = action;
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(parent);
        }

        @Override
        public void onBindViewHolder(Row holder, int position) {
            ((TextView) holder.itemView).setText(firstRowText);
            holder.itemView.setOnClickListener(new ClickListener(this, action));
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /** AudioTrackSelectionAdapter: "Auto", action 3. */
    public static final class a_2 extends TrackSelectionAdapter {
        a_2(d_2 outer) {
            super(outer, R.string.exo_track_selection_auto, 3);
        }
    }

    /** TextTrackSelectionAdapter: "None", action 5. */
    public static final class i_2 extends TrackSelectionAdapter {
        i_2(d_2 outer) {
            super(outer, R.string.exo_track_selection_none, 5);
        }
    }
}
