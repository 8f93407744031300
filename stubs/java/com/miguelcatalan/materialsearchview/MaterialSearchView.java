// Stand-in for com.miguelcatalan.materialsearchview.MaterialSearchView (MaterialSearchView), as
// called by the app: a FrameLayout holding a search bar (back, the EditText searchTextView, voice,
// clear) over a list of suggestions. It opens from its menu item or a(boolean), closes with a()
// or closeSearch(), and reports text changes, submits, opening and closing to the listeners (the
// shrunk d and f, or the real-named OnQueryTextListener and SearchViewListener built on them).
package com.miguelcatalan.materialsearchview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialSearchView extends FrameLayout {

    /** Request code of the voice search the activity gets back in onActivityResult. */
    public static final int REQUEST_VOICE = 9999;

    private final EditText searchText;
    private final ImageButton voiceButton;
    private final ImageButton clearButton;
    private final ListView suggestionList;
    private final ArrayAdapter<String> suggestionAdapter;
    private String[] suggestions = new String[0];
    /**
     * Nothing saves or restores the open state or the query across a configuration change; the
     * library's view keeps both in its saved state and reopens the search on restore.
     */
    private boolean searchOpen;
    private boolean voiceSearch;
    private boolean ellipsize;
    private d queryListener;
    private f searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFFFFFFF);

        ImageButton backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setOnClickListener(v -> closeSearch());
        bar.addView(backButton);

        searchText = new EditText(context);
        searchText.setId(com.ellalor.R.id.searchTextView);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        voiceButton = new ImageButton(context);
        voiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        voiceButton.setOnClickListener(v -> startVoiceSearch());
        bar.addView(voiceButton);

        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setOnClickListener(v -> searchText.setText(null));
        bar.addView(clearButton);
        column.addView(bar);

        suggestionList = new ListView(context);
        suggestionList.setBackgroundColor(0xFFFFFFFF);
        suggestionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setSingleLine(ellipsize);
                view.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
                return view;
            }
        };
        suggestionList.setAdapter(suggestionAdapter);
        // A tapped suggestion is always submitted here; the library submits it only after
        // setSubmitOnClick(true) and otherwise just puts it in the query.
        suggestionList.setOnItemClickListener((parent, view, position, id) ->
                setQuery(suggestionAdapter.getItem(position), true));
        suggestionList.setVisibility(GONE);
        column.addView(suggestionList);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                queryTextChanged(s.toString());
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        updateButtons();
        setVisibility(GONE);
    }

    /** showSearch(animate). */
    public void a(boolean animate) {
        // The animate flag is ignored and the bar just appears; the library's showSearch runs a
        // reveal animation when it is true.
        if (searchOpen) {
            return;
        }
        searchOpen = true;
        searchText.setText(null);
        setVisibility(VISIBLE);
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchText, 0);
        }
        if (searchViewListener != null) {
            searchViewListener.a();
        }
    }

    /** closeSearch. */
    public void a() {
        closeSearch();
    }

    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchOpen = false;
        searchText.setText(null);
        suggestionList.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
        searchText.clearFocus();
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.b();
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
        suggestionAdapter.notifyDataSetChanged();
    }

    /** The menu item opens the search. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            a(true);
            return true;
        });
    }

    public void setOnQueryTextListener(d listener) {
        this.queryListener = listener;
    }

    public void setOnSearchViewListener(f listener) {
        this.searchViewListener = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchText.setText(query);
        if (query != null) {
            searchText.setSelection(searchText.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            submit();
        }
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions == null ? new String[0] : suggestions;
        filterSuggestions(searchText.getText().toString());
    }

    /** The microphone shows while the query is empty and the device can recognise speech. */
    public void setVoiceSearch(boolean voiceSearch) {
        this.voiceSearch = voiceSearch;
        updateButtons();
    }

    private void queryTextChanged(String text) {
        updateButtons();
        filterSuggestions(text);
        if (queryListener != null) {
            queryListener.b(text);
        }
    }

    /** A listener that does not take the submit (returns false) leaves the search closed. */
    private void submit() {
        String query = searchText.getText().toString();
        if (TextUtils.getTrimmedLength(query) == 0) {
            return;
        }
        if (queryListener == null || !queryListener.a(query)) {
            closeSearch();
        }
    }

    private void filterSuggestions(String text) {
        List<String> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            String lower = text.toLowerCase();
            for (String suggestion : suggestions) {
                if (suggestion != null && suggestion.toLowerCase().contains(lower) && !suggestion.equals(text)) {
                    matches.add(suggestion);
                }
            }
        }
        suggestionAdapter.clear();
        suggestionAdapter.addAll(matches);
        suggestionList.setVisibility(searchOpen && !matches.isEmpty() ? VISIBLE : GONE);
    }

    private void updateButtons() {
        boolean empty = searchText.length() == 0;
        clearButton.setVisibility(empty ? GONE : VISIBLE);
        voiceButton.setVisibility(empty && voiceSearch && isVoiceAvailable() ? VISIBLE : GONE);
    }

    private boolean isVoiceAvailable() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        return !getContext().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    private void startVoiceSearch() {
        if (getContext() instanceof Activity) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_VOICE);
        }
    }

    /** OnQueryTextListener: a(query) on submit, b(text) on each change. */
    public interface d {
        boolean a(String query);

        boolean b(String newText);
    }

    /** SearchViewListener: a() once shown, b() once closed. */
    public interface f {
        void a();

        void b();
    }

    /** The real-named query listener, served through d. */
    public interface OnQueryTextListener extends d {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        @Override
        default boolean a(String query) {
            return onQueryTextSubmit(query);
        }

        @Override
        default boolean b(String newText) {
            return onQueryTextChange(newText);
        }
    }

    /** The real-named open/close listener, served through f. */
    public interface SearchViewListener extends f {
        void onSearchViewShown();

        void onSearchViewClosed();

        @Override
        default void a() {
            onSearchViewShown();
        }

        @Override
        default void b() {
            onSearchViewClosed();
        }
    }
}
