/*
 * Opens PlayVideoActivity for a tapped video in the private folder. It logs an analytics event,
 * then passes the video's path and title as extras, plus a bundle holding a timestamp, the video
 * itself, the whole private video list and a marker naming the private folder as the source.
 */
package app.media.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.ads.ui.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivityListener;

import java.io.Serializable;

import model.VideoItem;

public final class PrivateVideoClickListener implements View.OnClickListener {
    public final VideoItem video;
    public final VideoPrivateAdapter adapter;

    public PrivateVideoClickListener(VideoPrivateAdapter videoPrivateAdapter, VideoItem videoItem) {
        this.adapter = videoPrivateAdapter;
        this.video = videoItem;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener must be a VideoPrivateActivityListener, whose activity holds the
        // video list and starts the player; the analytics event is logged only when that activity
        // is set.
        VideoPrivateActivity videoPrivateActivity = ((VideoPrivateActivityListener) this.adapter.listener).activity;
        if (videoPrivateActivity != null) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(videoPrivateActivity).logEvent("private_video_click", bundle);
        }

        Log.e("ccccc", "onPageSelected: ".concat("private_video_click"));
        Log.d("zzzzz", "private_video_click");
        Intent intent = new Intent(videoPrivateActivity, PlayVideoActivity.class);
        VideoItem videoItem = this.video;
        intent.putExtra("uriPath", videoItem.linkUrl);
        intent.putExtra("titlePath", videoItem.title);
        Bundle bundle2 = new Bundle();
        bundle2.putLong("time", System.currentTimeMillis());
        bundle2.putSerializable("VideoPublicModel", videoItem);
        // The cast throws ClassCastException unless the activity's list object is Serializable.
        bundle2.putSerializable("listVideo", (Serializable) videoPrivateActivity.videos);
        // ACTION_PLAY_VIDEO is the key and PRIVATE_FOLDER_NAME the value, marking where the list
        // came from.
        bundle2.putSerializable(AppUtils.ACTION_PLAY_VIDEO, AppUtils.PRIVATE_FOLDER_NAME);
        intent.putExtra("bundle", bundle2);
        videoPrivateActivity.startActivity(intent);
    }
}
