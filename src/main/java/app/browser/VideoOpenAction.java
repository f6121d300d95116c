/*
 * When invoked, starts PlayVideoActivity for one finished video. Its path and title go in as
 * extras, and a bundle carries the current time, the video, the whole FinishedFragment list and a
 * marker naming the finished list as the source.
 */
package app.browser;

import android.content.Intent;
import android.os.Bundle;

import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;

import app.ads.ui.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.VideoItem;

/**
 * Runs after the interstitial: plays the tapped video in the queue of the finished list.
 */
public final class VideoOpenAction implements Function0<Unit> {
    public final VideoClickListener listener;
    public final VideoItem item;

    public VideoOpenAction(VideoClickListener listener, VideoItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        FinishedFragment fragment = listener.fragment;
        Intent intent = new Intent(fragment.requireActivity(), PlayVideoActivity.class);
        intent.putExtra("uriPath", item.linkUrl);
        intent.putExtra("titlePath", item.title);
        Bundle bundle = new Bundle();
        bundle.putLong("time", System.currentTimeMillis());
        bundle.putSerializable("VideoPublicModel", item);
        // The list goes in as a Serializable, so the whole list and every item travel inside the
        // intent.
        bundle.putSerializable("listVideo", FinishedFragment.videos);
        bundle.putString(AppUtils.ACTION_PLAY_VIDEO, AppUtils.ACTION_FINISH_FRAGMENT);
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
