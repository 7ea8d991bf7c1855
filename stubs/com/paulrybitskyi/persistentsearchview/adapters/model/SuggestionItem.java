// Stand-in for PersistentSearchView's SuggestionItem (com.paulrybitskyi.persistentsearchview, not
// served): one row of the search view's suggestion list, wrapping its Suggestion.
package com.paulrybitskyi.persistentsearchview.adapters.model;

import com.paulrybitskyi.persistentsearchview.model.Suggestion;

public class SuggestionItem {
    private final Suggestion itemModel;

    public SuggestionItem(Suggestion itemModel) {
        this.itemModel = itemModel;
    }

    public Suggestion getItemModel() {
        return itemModel;
    }
}
