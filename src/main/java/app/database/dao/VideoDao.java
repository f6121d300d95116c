package app.database.dao;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Data-access contract for saved videos. Every list query returns a raw ArrayList.
 */
public interface VideoDao {

    void insertVideo(VideoItem video);

    void deleteVideoById(int videoId);

    void updateVideoTitle(int videoId, String newTitle);

    void updateVideoTitleById(int videoId, String newTitle);

    void updateSelectState(int videoId, int newSelectState);

    ArrayList getSelectedVideos();

    ArrayList getVideoCount();

    ArrayList getAllVideos();
}
