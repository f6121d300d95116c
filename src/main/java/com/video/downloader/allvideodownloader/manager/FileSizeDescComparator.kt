/*
 * Sorts video items by capacity, converted to Long, from the largest value to the smallest.
 */
package com.video.downloader.allvideodownloader.manager

import model.VideoItem

class FileSizeDescComparator : Comparator<VideoItem?> {
    override fun compare(o1: VideoItem?, o2: VideoItem?): Int {
        return o2!!.capacity.toLong().compareTo(o1!!.capacity.toLong())
    }
}
