package listeners;

import model.TabItem;

/**
 * Told which tab the user picked in the tab list.
 */
public interface NewTabActivityListener {
    void onTabClick(TabItem tab);
}
