package app.search.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.RecognizerIntent;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.util.view.SearchInputView;
import com.ellalor.R;

import java.util.ArrayList;
import java.util.List;

import m.b.a.z.a;
import app.support.Fonts;
import app.support.LogUtils;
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


    public void showSuggestions(List<String> suggestions){
        searchView.a(suggestions, true);
        searchView.a();
    }

    /**
     * Unlike showSuggestions, the list is passed on only when the check on it passes.
     * searchView.a() runs either way.
     */
    public void showSuggestionsIfAny(List<String> suggestions){
        if(CollectionUtils.c(suggestions)){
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

    public void handleSpeechResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. 100 must match the request code used to start speech
        // recognition.
        if (data != null && resultCode == -1 && requestCode == 100) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if(CollectionUtils.c(matches)){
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
