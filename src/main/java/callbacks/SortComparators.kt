package callbacks

import model.VideoItem

/**
 * Sorts of the finished list after a delete: by the saved date ("yyyy-MM-dd HH:mm:ss", so text
 * order is time order), by the size in bytes, and by title.
 */
class SortByDateAsc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) = (o1.timeSave ?: "").compareTo(o2.timeSave ?: "")
}

class SortByDateDesc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) = SortByDateAsc().compare(o2, o1)
}

class SortBySizeAsc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) =
        (o1.capacity?.toLongOrNull() ?: 0L).compareTo(o2.capacity?.toLongOrNull() ?: 0L)
}

class SortBySizeDesc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) = SortBySizeAsc().compare(o2, o1)
}

class SortByNameAsc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) = (o1.title ?: "").compareTo(o2.title ?: "", true)
}

class SortByNameDesc : Comparator<VideoItem> {
    override fun compare(o1: VideoItem, o2: VideoItem) = SortByNameAsc().compare(o2, o1)
}
