/*
 * Sorts video items by title in ascending, case-sensitive natural String order.
 */
package com.video.downloader.allvideodownloader.manager

import model.VideoItem

class TitleComparator : Comparator<VideoItem?> {
    override fun compare(o1: VideoItem?, o2: VideoItem?): Int {
        return o1!!.title.compareTo(o2!!.title)
    }
}
