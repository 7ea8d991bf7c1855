// Stand-in for PersistentSearchView's OnSearchQueryChangeListener (not served): told the old and
// the new query each time the typed text changes.
package com.paulrybitskyi.persistentsearchview.listeners;

import com.paulrybitskyi.persistentsearchview.PersistentSearchView;

public interface OnSearchQueryChangeListener {
    void onSearchQueryChanged(PersistentSearchView searchView, String oldQuery, String newQuery);
}
