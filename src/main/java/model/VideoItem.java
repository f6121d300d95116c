package model;

import java.io.Serializable;

/**
 * A row of the video_public table: a downloaded video, public or locked in the private folder.
 * Serializable so a list of them can travel in an Intent's bundle to the player.
 */
public class VideoItem implements Serializable {
    public int id;
    public String title;
    public String linkUrl;
    public String capacity;
    public String timeSave;
    public int privateFolder;
    public String linkWebsite;
    public Boolean isSelect;

    public VideoItem(String title, String linkUrl, String capacity, String timeSave, int privateFolder, String linkWebsite, Boolean isSelect) {
        this.title = title;
        this.linkUrl = linkUrl;
        this.capacity = capacity;
        this.timeSave = timeSave;
        this.privateFolder = privateFolder;
        this.linkWebsite = linkWebsite;
        this.isSelect = isSelect;
    }
}
