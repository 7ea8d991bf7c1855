// Stand-in for PersistentSearchView (com.paulrybitskyi.persistentsearchview, not served): a search
// bar over the screen with a left button, the query input, a clear button and an optional right
// button, and under them the suggestion rows. Typing tells the query listener, the keyboard's
// search/enter key confirms, a tapped row is picked. While the input has focus the view is
// expanded: rows shown, the rest of the screen dimmed, and a touch there collapses it. It has no
// voice input and no progress bar, so the app's switches that turn those off have nothing to do.
package com.paulrybitskyi.persistentsearchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.paulrybitskyi.persistentsearchview.adapters.model.SuggestionItem;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchConfirmedListener;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchQueryChangeListener;
import com.paulrybitskyi.persistentsearchview.listeners.OnSuggestionChangeListener;

import java.util.List;

public class PersistentSearchView extends FrameLayout {
    private final EditText input;
    private final TextView leftButton, clearButton, rightButton;
    private final LinearLayout suggestions;
    private OnSearchQueryChangeListener queryChangeListener;
    private OnSearchConfirmedListener searchConfirmedListener;
    private OnSuggestionChangeListener suggestionChangeListener;
    private boolean dismissOnTouchOutside, dimBackground, clearInputButtonEnabled, expanded;
    private String query = "";

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setElevation(4 * dp);
        card.setClickable(true); // a touch on the bar is not a touch outside
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        leftButton = button(context, "\u2190");
        input = new EditText(context);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setBackground(null);
        clearButton = button(context, "\u2715");
        clearButton.setVisibility(GONE);
        rightButton = button(context, "");
        rightButton.setVisibility(GONE);
        bar.addView(leftButton);
        bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(clearButton);
        bar.addView(rightButton);
        suggestions = new LinearLayout(context);
        suggestions.setOrientation(LinearLayout.VERTICAL);
        suggestions.setVisibility(GONE);
        card.addView(bar);
        card.addView(suggestions);
        LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        cardParams.setMargins(8 * dp, 8 * dp, 8 * dp, 0);
        addView(card, cardParams);

        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) expand();
        });
        input.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                String oldQuery = query;
                query = s.toString();
                clearButton.setVisibility(clearInputButtonEnabled && !query.isEmpty() ? VISIBLE : GONE);
                if (!expanded) expand();
                if (queryChangeListener != null) queryChangeListener.onSearchQueryChanged(PersistentSearchView.this, oldQuery, query);
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                    || event.getAction() != KeyEvent.ACTION_DOWN)) return false;
            if (searchConfirmedListener != null) searchConfirmedListener.onSearchConfirmed(this, query);
            return true;
        });
        clearButton.setOnClickListener(v -> input.setText(""));
        // The area around the bar: while expanded it takes touches, and one collapses the view.
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) collapse();
        });
        setClickable(false);
    }

    private static TextView button(Context context, String word) {
        TextView button = new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        button.setMinWidth(48 * dp);
        button.setMinHeight(48 * dp);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(20);
        button.setText(word);
        return button;
    }

    /** Opens the suggestion rows and dims the screen behind them. */
    private void expand() {
        expanded = true;
        setClickable(true);
        if (dimBackground) setBackgroundColor(0x99000000);
        suggestions.setVisibility(suggestions.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** Closes the suggestion rows and the keyboard; the query stays in the input. */
    public void collapse() {
        input.clearFocus(); // first: the focus may come back to the input, and that expands it
        expanded = false;
        setClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        suggestions.setVisibility(GONE);
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** Shows these rows (a copy of the list as it is now); a tapped row collapses the view and is picked. */
    public void setSuggestions(List<SuggestionItem> items) {
        suggestions.removeAllViews();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (SuggestionItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getItemModel().getText());
            row.setTextSize(16);
            row.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            row.setOnClickListener(v -> {
                collapse();
                if (suggestionChangeListener != null) suggestionChangeListener.onSuggestionPicked(item);
            });
            suggestions.addView(row);
        }
        suggestions.setVisibility(expanded && !items.isEmpty() ? VISIBLE : GONE);
    }

    public void setOnLeftBtnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void showRightButton() {
        rightButton.setVisibility(VISIBLE);
    }

    public void setOnSearchQueryChangeListener(OnSearchQueryChangeListener listener) {
        queryChangeListener = listener;
    }

    public void setOnSearchConfirmedListener(OnSearchConfirmedListener listener) {
        searchConfirmedListener = listener;
    }

    public void setOnSuggestionChangeListener(OnSuggestionChangeListener listener) {
        suggestionChangeListener = listener;
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        dismissOnTouchOutside = dismiss;
    }

    public void setDimBackground(boolean dim) {
        dimBackground = dim;
    }

    public void setProgressBarEnabled(boolean enabled) {
    }

    public void setVoiceInputButtonEnabled(boolean enabled) {
    }

    public void setClearInputButtonEnabled(boolean enabled) {
        clearInputButtonEnabled = enabled;
        clearButton.setVisibility(enabled && !query.isEmpty() ? VISIBLE : GONE);
    }

    public void setQueryInputGravity(int gravity) {
        input.setGravity(gravity);
    }
}
