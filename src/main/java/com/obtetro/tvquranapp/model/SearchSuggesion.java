/*
 * Search suggestion item that also carries a reciter id, 0 until set; setReciterId returns this,
 * so new SearchSuggesion(s).setReciterId(7) builds and tags in one expression.
 */
package com.obtetro.tvquranapp.model;

import com.paulrybitskyi.persistentsearchview.adapters.model.SuggestionItem;
import com.paulrybitskyi.persistentsearchview.model.Suggestion;

public class SearchSuggesion extends SuggestionItem {
    private int reciterId;

    public SearchSuggesion(Suggestion itemModel) {
        super(itemModel);
    }

    public int getReciterId() {
        return reciterId;
    }

    public SearchSuggesion setReciterId(int reciterId) {
        this.reciterId = reciterId;
        return this;
    }
}
