/*
 * Declares the tab table operations. Selection is a flag on each row, and the methods select,
 * clear, delete or update the selected tabs, insert tabs and return counts.
 */
package app.database.dao;

import java.util.ArrayList;

import model.TabItem;

public interface NewTabDao {
    void clearSelection();

    void deleteAll();

    void deleteById(int i);

    void deleteSelected();

    ArrayList getAll();

    int getCount();

    int getSelectedIncognito();

    void insert(TabItem tabItem);

    void selectById(int i);

    void updateSelectedLinkAndTitle(String str, String str2);

    void updateSelectedPhoto(String str);
}
