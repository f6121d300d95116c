package app.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ads.ui.LocaleHelper;
import app.json.internal.AnalyticsLogger;
import app.media.list.PlayListAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Bottom sheet that lists the play queue and switches between repeat all, repeat one and shuffle.
 */
public final class PlayListSheet extends BottomSheetDialogFragment {
    public final ArrayList<VideoItem> items;
    public final Activity activity;
    public final ModeCallback modeCallback;
    public final Context context;
    public final VideoItem currentItem;
    public PlayListAdapter adapter;
    public RecyclerView recyclerView;
    public TextView queueCountText, modeText;
    public ImageView modeIcon, cancelButton;
    public int repeatMode = 1;
    public int initialMode = 0;
    public int lastMode = 0;
    public final ItemTouchHelper.Callback itemListener = new ItemTouchHelper.SimpleCallback(0, 0) {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    /**
     * player is used as the Context for inflating views, and activity is passed to the adapter.
     * The callback must be a RepeatModeCallback because the mode click casts it back.
     */
    public PlayListSheet(PlayVideoActivity player, ArrayList items, PlayVideoActivity activity, PlayVideoActivity.PlaylistClickListener.RepeatModeCallback callback, VideoItem currentItem) {
        this.context = player;
        this.items = items;
        this.activity = activity;
        this.modeCallback = callback;
        this.currentItem = currentItem;
    }

    /**
     * The system re-creates a showing sheet with this (after a rotation, say). Such a sheet has no
     * queue to show, so it closes.
     */
    public PlayListSheet() {
        this(null, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (items == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This relies on setupDialog having already created the adapter.
        adapter.notifyDataSetChanged();
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public final void setupDialog(@NonNull Dialog dialog, int style) {
        View view = View.inflate(context, R.layout.bottom_sheet_play_list, null);
        dialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        this.recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        this.queueCountText = (TextView) dialog.findViewById(R.id.tv_queue_quantity1);
        this.modeText = (TextView) dialog.findViewById(R.id.tv_mode_play_list);
        this.modeIcon = (ImageView) dialog.findViewById(R.id.img_mode_play_list);
        this.cancelButton = (ImageView) dialog.findViewById(R.id.img_cancel);
        this.queueCountText.setText("" + items.size());
        // The static LocaleHelper.localeRevision keeps the last chosen mode across sheets (1 all,
        // 2 one, 3 shuffle). Any other value leaves the layout default.
        switch (LocaleHelper.localeRevision) {
            case 1:
                this.modeText.setText(context.getResources().getString(R.string.repeat_all));
                this.modeIcon.setImageResource(R.drawable.ic_repeat_all);
                break;
            case 2:
                this.modeText.setText(context.getResources().getString(R.string.repeat_one));
                this.modeIcon.setImageResource(R.drawable.ic_repeat_one);
                break;
            case 3:
                this.modeText.setText(context.getResources().getString(R.string.shuffle));
                this.modeIcon.setImageResource(R.drawable.ic_shuffle);
                break;
            default:
                break;
        }
        if (LocaleHelper.localeRevision != 0) repeatMode = LocaleHelper.localeRevision % 3;
        PlayListActivityListener itemClickListener = new PlayListActivityListener(this);
        PlayListAdapter adapter = new PlayListAdapter(items, activity, itemClickListener);
        this.adapter = adapter;
        // Marks the current item before the adapter is attached, so the first draw already shows
        // it.
        adapter.markSelected(currentItem);
        recyclerView.setAdapter(this.adapter);
        this.modeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Cycles through repeat all, repeat one and shuffle
                repeatMode++;
                // repeatMode starts from the restored mode. 3 resets to 0, and the next tap
                // reaches 1 again.
                if (repeatMode == 1) {
                    Context context = requireContext();
                    if (context != null) {
                        Bundle bundle = new Bundle();
                        // Only the switch to repeat all is logged to analytics.
                        FirebaseAnalytics.getInstance(context).logEvent("video_repeat_all", bundle);
                    }
                    AnalyticsLogger.logEvent("onPageSelected: ", "video_repeat_all", "ccccc", "zzzzz", "video_repeat_all");
                    modeText.setText(activity.getResources().getString(R.string.repeat_all));
                    modeIcon.setImageResource(R.drawable.ic_repeat_all);
                    lastMode = 1;
                    LocaleHelper.localeRevision = 1;
                } else if (repeatMode == 2) {
                    modeText.setText(activity.getResources().getString(R.string.repeat_one));
                    modeIcon.setImageResource(R.drawable.ic_repeat_one);
                    lastMode = 2;
                    LocaleHelper.localeRevision = 2;
                } else if (repeatMode == 3) {
                    modeText.setText(activity.getResources().getString(R.string.shuffle));
                    modeIcon.setImageResource(R.drawable.ic_shuffle);
                    repeatMode = 0;
                    lastMode = 3;
                    LocaleHelper.localeRevision = 3;
                }
                PlayVideoActivity.PlaylistClickListener clickListener = ((PlayVideoActivity.PlaylistClickListener.RepeatModeCallback) modeCallback).clickListener;
                // lastMode keeps its previous value if no branch above matched. Shuffle keeps the
                // same repeat mode as repeat all and only turns shuffle on.
                switch (lastMode) {
                    case 1:
                        clickListener.activity.player.setRepeatMode(2);
                        clickListener.activity.player.setShuffleModeEnabled(false);
                        break;
                    case 2:
                        clickListener.activity.player.setRepeatMode(1);
                        clickListener.activity.player.setShuffleModeEnabled(false);
                        break;
                    case 3:
                        clickListener.activity.player.setRepeatMode(2);
                        clickListener.activity.player.setShuffleModeEnabled(true);
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        // Attaches a touch helper to the list
        new ItemTouchHelper(itemListener).attachToRecyclerView(recyclerView);
    }

    public interface ModeCallback {
        void onNext(int position);
    }

    /**
     * The adapter's callback: its rows reach this sheet through it.
     */
    public static final class PlayListActivityListener implements PlayListAdapter.PlayListCallback {
        public final PlayListSheet sheet;

        public PlayListActivityListener(PlayListSheet sheet) {
            this.sheet = sheet;
        }
    }
}
