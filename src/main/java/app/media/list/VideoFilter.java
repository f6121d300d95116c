/*
 * Searches PublicVideosAdapter.allItems by title. An empty query returns the full list. Any other
 * query keeps the items whose lower-cased title contains the lower-cased query. The result becomes
 * the adapter's shown list and allItems is not changed, so clearing the query brings every item
 * back.
 */
package app.media.list;

import android.widget.Filter;

import model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public final class VideoFilter extends Filter {
    public final PublicVideosAdapter adapter;

    public VideoFilter(PublicVideosAdapter publicVideosAdapter) {
        this.adapter = publicVideosAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // This runs on a worker thread: it builds the result and leaves the shown list to
        // publishResults, on the UI thread.
        FilterResults results = new FilterResults();
        String constraintString = constraint.toString();
        if (constraintString.isEmpty()) {
            results.values = adapter.allItems;
        } else {
            ArrayList<VideoItem> searchList = new ArrayList<>();
            for (VideoItem item : adapter.allItems) {
                // Case is ignored on both sides; for example, the query "CAT" matches the title
                // "my cat video".
                if (item.title.toLowerCase().contains(constraintString.toLowerCase())) {
                    searchList.add(item);
                }
            }
            results.values = searchList;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering stores only a list of VideoItem. After an empty
        // query, items is the same object as allItems.
        adapter.items = (List<VideoItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
