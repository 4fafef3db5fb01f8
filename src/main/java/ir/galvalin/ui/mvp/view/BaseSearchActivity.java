/*
 * An abstract activity that connects a toolbar SearchView to a presenter implementing ISearcher
 * and delays each search. onCreate installs the toolbar as the action bar, styles the search view,
 * attaches its listener and then creates the Handler. Each text change posts a SearchTask to run
 * 700 ms later. The task reaches the presenter only if the edit text still holds the same text, so
 * only a value that stays unchanged for the whole delay is searched. onDestroy drops pending
 * tasks, and a search intent passed to onNewIntent writes its query into the edit text.
 */
package ir.galvalin.ui.mvp.view;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.presenter.ISearcher;

import java.util.Objects;

import timber.log.Timber;

public abstract class BaseSearchActivity<DataClass, PresenterClass extends ISearcher> extends BaseMVPActivity<DataClass, PresenterClass> implements IBaseMVPView<DataClass> {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.search_view)
    protected SearchView searchView;
    protected EditText searchSrcText;
    private Handler handler;

    // Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adjustToolbar();
        // The Handler is created after adjustToolbar, and the listener reads it only when the text
        // changes, so it has to exist before the first edit.
        handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending SearchTask, so none runs against the presenter after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void adjustToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adjustSearchView();
    }

    // search related
    protected void adjustSearchView() {
        // The shared styling runs first; then the listener is attached and the inner edit text is
        // looked up.
        adjustSearchView(this, searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView handle the submit in its default way, using the
                // searchable info set in the static helper.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Earlier tasks are not cancelled here. If "a" and then "ab" are typed quickly,
                // the "a" task sees "ab" and does nothing, while the "ab" task matches and
                // searches. The presenter is read when the task is posted.
                handler.postDelayed(new SearchTask(newText, searchSrcText, getPresenter()), 700);
                return false;
            }
        });
        // Each SearchTask receives this reference when it is posted, so it must be assigned before
        // the first text change.
        searchSrcText = searchView.findViewById(R.id.search_src_text);
        searchSrcText.setHint(getHint());
    }

    /**
     * This static helper styles any SearchView for the given activity. requireNonNull throws if
     * the search service is missing. Each inner view is checked for null before it is changed, so
     * missing ids are skipped. padding_half is used as the close button's side margins and the mic
     * button's side padding.
     */
    public static void adjustSearchView(BaseActivity activity, SearchView searchView) {
        int padding = (int) activity.getResources().getDimension(R.dimen.padding_half);
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(activity.getSystemService(Context.SEARCH_SERVICE));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        // Turning off iconified-by-default and then clearing the iconified state keeps the field
        // expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        LinearLayout editFrame = searchView.findViewById(R.id.search_edit_frame);
        if (editFrame != null) {
            ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
            if (magIcon != null) {
                editFrame.removeView(magIcon);
            }
        }
        View searchPlate = searchView.findViewById(R.id.search_plate);
        if (searchPlate != null) {
            searchPlate.setPadding(0, 0, 0, 0);
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
        ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
        if (closeIcon != null) {
            closeIcon.setPadding(0, 0, 0, 0);
            // The close button keeps this params object, so the gravity and margins set on it
            // below take effect at its next layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeIcon.setLayoutParams(params);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(padding, 0, padding, 0);
        }
        View submitArea = searchView.findViewById(R.id.submit_area);
        if (submitArea != null) {
            submitArea.setBackgroundColor(Color.TRANSPARENT);
        }
        ImageView micIcon = searchView.findViewById(R.id.search_voice_btn);
        if (micIcon != null) {
            micIcon.setPadding(padding, 0, padding, 0);
        }
    }

    protected abstract String getHint();

    /**
     * Returns null if the SearchView has no view with this id.
     */
    public static EditText getSearchEditText(SearchView searchView) {
        return searchView.findViewById(R.id.search_src_text);
    }

    /**
     * As a static nested class it holds no reference to the activity, only the text, field and
     * presenter it was given.
     */
    public static class SearchTask implements Runnable {

        private final ISearcher presenter;
        private final String searchText;
        private final EditText searchSrcText;

        public SearchTask(String newText, EditText searchSrcText, ISearcher presenter) {
            this.searchText = newText;
            this.searchSrcText = searchSrcText;
            this.presenter = presenter;
        }

        @Override
        public void run() {
            Timber.d("current = %s", this.searchText);
            Timber.d("in Text View = %s", searchSrcText.getText().toString());
            // An exact string comparison; any edit made during the delay, even one that is undone,
            // must leave the same text for the search to run.
            if (this.searchText.equals(searchSrcText.getText().toString())) {
                Timber.d("search!!!");
                if (presenter != null)
                    presenter.onSearchQueryTextChanged(this.searchText);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_SEARCH intents are handled; the QUERY extra replaces the current field text.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchSrcText.setText(intent.getStringExtra(SearchManager.QUERY));
        }
    }
}
