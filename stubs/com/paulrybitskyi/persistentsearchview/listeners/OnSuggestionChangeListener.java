// Stand-in for PersistentSearchView's OnSuggestionChangeListener (not served): told which
// suggestion row the user picked. This stand-in's rows cannot be removed, so it never calls
// onSuggestionRemoved (the app's implementation of it is empty).
package com.paulrybitskyi.persistentsearchview.listeners;

import com.paulrybitskyi.persistentsearchview.adapters.model.SuggestionItem;

public interface OnSuggestionChangeListener {
    void onSuggestionPicked(SuggestionItem suggestionItem);

    void onSuggestionRemoved(SuggestionItem suggestionItem);
}
