// Stand-in for PersistentSearchView's Suggestion (com.paulrybitskyi.persistentsearchview, not
// served): the text and type of one suggestion row, with the chained setters the app calls.
package com.paulrybitskyi.persistentsearchview.model;

public class Suggestion {
    private String text = "";
    private String type;

    public String getText() {
        return text;
    }

    public Suggestion setText(String text) {
        this.text = text;
        return this;
    }

    public Suggestion setType(String type) {
        this.type = type;
        return this;
    }
}
