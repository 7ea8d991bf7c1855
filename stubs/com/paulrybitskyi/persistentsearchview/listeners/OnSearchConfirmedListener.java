// Stand-in for PersistentSearchView's OnSearchConfirmedListener (not served): told the query when
// the user confirms the search (the keyboard's search or enter key).
package com.paulrybitskyi.persistentsearchview.listeners;

import com.paulrybitskyi.persistentsearchview.PersistentSearchView;

public interface OnSearchConfirmedListener {
    void onSearchConfirmed(PersistentSearchView searchView, String query);
}
