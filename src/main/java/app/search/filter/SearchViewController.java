package app.search.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.util.view.SearchInputView;
import com.ellalor.R;
import com.ellalor.activities.HymnActivity;

import java.util.ArrayList;
import java.util.List;

import m.b.a.z.a;
import app.support.Fonts;
import app.support.LogUtils;
import app.ui.adapter.HymnWrapper;
import org.apache.commons.collections4.CollectionUtils;

/**
 * attachSearchView registers this object as each FloatingSearchView listener. context must be set
 * before the callbacks fire.
 */
public class SearchViewController implements FloatingSearchView.p_2, FloatingSearchView.o_2,
        FloatingSearchView.k_2, FloatingSearchView.l_2, a.c,
        FloatingSearchView.n_2 {
    public static final String tag = LogUtils.buildTag(FloatingSearchView.class.getSimpleName());

    public List<String> suggestions;
    public Context context;
    public boolean searchActive;
    public FloatingSearchView searchView;
    /** The text now in the search bar, as last reported by onSearchTextChanged. */
    public String query = "";


    public void showSuggestions(List<HymnWrapper> suggestions){
        searchView.a(suggestions, true);
        searchView.a();
    }

    /**
     * Unlike showSuggestions, the list is passed on only when the check on it passes.
     * searchView.a() runs either way.
     */
    public void showSuggestionsIfAny(List<HymnWrapper> suggestions){
        if(CollectionUtils.isNotEmpty(suggestions)){
            searchView.a(suggestions, true);
        }

        searchView.a();
    }

    @Override
    public void a() {
        // Goes back only when the search view has no focus. context must be an Activity or the
        // cast throws.
        if (!searchView.isFocused()) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * Each change of the text searches the books in suggestions (the cover ids) and shows up to
     * seven hymns; an emptied bar shows the recent hymns again.
     */
    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        query = newQuery;
        if (newQuery.trim().length() < 2) {
            showSuggestions(SearchHelper.collectHistoryItems(5, suggestions));
            return;
        }
        String text = newQuery;
        SearchHelper.searchInBooks(suggestions, newQuery, 7, results -> {
            // A slower search for older text does not replace newer results.
            if (text.equals(query)) {
                showSuggestions(results);
            }
        });
    }

    @Override
    public void onSearchAction(String currentQuery) {
        onSearchTextChanged(query, currentQuery);
    }

    /**
     * A chosen hymn opens in the hymn screen.
     */
    @Override
    public void onSuggestionClicked(m.b.a.z.b.a searchSuggestion) {
        HymnWrapper hymn = (HymnWrapper) searchSuggestion;
        Intent intent = new Intent(context, HymnActivity.class);
        intent.putExtra("args_hymn_id", hymn.id);
        context.startActivity(intent);
    }

    /**
     * Focusing the empty bar lists the recent hymns of these books.
     */
    @Override
    public void onFocus() {
        searchActive = true;
        if (query.trim().isEmpty()) {
            showSuggestionsIfAny(SearchHelper.collectHistoryItems(5, suggestions));
        }
    }

    @Override
    public void onFocusCleared() {
        searchActive = false;
    }

    /**
     * The bar's microphone starts speech recognition; handleSpeechResult gets its answer.
     */
    @Override
    public void onActionMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_voice_search) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * Recent hymns get a clock icon, found hymns a magnifier; the book follows the title.
     */
    @Override
    public void onBindSuggestion(View suggestionView, ImageView leftIcon, TextView textView,
            m.b.a.z.b.a item, int itemPosition) {
        HymnWrapper hymn = (HymnWrapper) item;
        t.c.a.a icon = new t.c.a.a(context);
        icon.b = hymn.history ? ((t.c.a.a.b) null).HISTORY : ((t.c.a.a.b) null).MAGNIFY;
        icon.c(24);
        leftIcon.setImageDrawable(icon.a());
        textView.setText(hymn.o() + " (" + hymn.bookTitle + ")");
    }

    public void handleSpeechResult(int requestCode, int resultCode, Intent data) {
        // 100 must match the request code used to start speech recognition.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 100) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if(CollectionUtils.isNotEmpty(matches)){
                // The first match is the recognizer's top result. It becomes the search text.
                searchView.setSearchText(matches.get(0));
                searchView.c(true);
            }
        }
    }

    public void attachSearchView(FloatingSearchView searchView) {
        // The custom font is applied only on API 26 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            Fonts.applyFont(((SearchInputView)searchView.findViewById(R.id.search_bar_text)), null);
        }

        // The field is assigned before any listener is registered.
        this.searchView = searchView;
        this.searchView.setOnQueryChangeListener(this);
        this.searchView.setOnSearchListener(this);
        this.searchView.setOnFocusChangeListener(this);
        this.searchView.setOnBindSuggestionCallback(this);
        this.searchView.setOnHomeActionClickListener(this);
        this.searchView.setOnMenuItemClickListener(this);
        this.searchView.setDismissFocusOnItemSelection(true);
        this.searchView.setDividerColor(Color.parseColor("#BEBEBE"));
    }
}
