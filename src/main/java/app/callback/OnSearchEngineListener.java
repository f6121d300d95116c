package app.callback;

/**
 * Told the search URL prefix chosen in SearchEngineDialog when OK is pressed.
 */
public interface OnSearchEngineListener {
    void onSearchEngineSelected(String engineUrl);
}
