/*
 * Turns the selected private videos into MediaStore content URIs and passes them to
 * VideoPrivateActivity's delete request.
 */
package app.screens;

import android.content.ContentUris;
import android.provider.MediaStore;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

import model.VideoItem;

/**
 * The private folder's delete icon: asks the platform to delete the selected videos (result 1999).
 */
public final class DeleteSelectedClickListener implements View.OnClickListener {
    public final VideoPrivateActivity activity;

    public DeleteSelectedClickListener(VideoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so that URIs from an earlier tap are not sent again.
        activity.selectedUris.clear();
        for (VideoItem video : activity.videos) {
            if (video.isSelect) {
                // Looks up the MediaStore id from the file path. The URI is then built on the
                // external video collection with that id.
                long id = VideoPrivateActivity.getMediaIdByPath(activity, video.linkUrl);
                activity.selectedUris.add(ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id));
            }
        }
        // If nothing is selected, no request is made.
        if (!activity.selectedUris.isEmpty()) {
            VideoPrivateActivity.requestDeletePermission(activity, activity.selectedUris);
        }
    }
}
