/*
 * Sorts video items by timeSave in descending order, so larger values come first.
 */
package com.video.downloader.allvideodownloader.manager

import model.VideoItem

class DateAddedDescComparator : Comparator<VideoItem?> {
    override fun compare(o1: VideoItem?, o2: VideoItem?): Int {
        return o2!!.timeSave.compareTo(o1!!.timeSave)
    }
}
