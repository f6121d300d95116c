/*
 * Declares the video DAO contract: an insert, a delete by id, three single-field updates keyed by
 * id, and three queries that return a raw ArrayList.
 */
package app.database.dao;

import java.util.ArrayList;

import model.VideoItem;

public interface VideoDao {

    void insertVideo(VideoItem video);

    void deleteVideoById(int videoId);

    void updateVideoTitle(int videoId, String newTitle);

    void updateVideoLink(int videoId, String newLink);

    void updatePrivateFolder(int videoId, int privateFolder);

    ArrayList getPublicVideos();

    ArrayList getPrivateVideos();

    ArrayList getAllVideos();
}
