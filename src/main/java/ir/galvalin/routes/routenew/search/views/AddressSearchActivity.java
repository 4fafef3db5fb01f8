/*
 * Lets the user pick an address by typing or speaking a place name and returns the choice as the
 * activity result. The result is either the tapped Address or a "my location" flag. onCreate sets
 * up the list and the search field, then searches at once for the name passed in the launching
 * intent. Each text change or submit posts a delayed SearchTask on the shared handler. That task
 * searches only if the query has not changed since it was posted, so a burst of typing leads to
 * one lookup. Lookups go through getAddresses, which keeps at most one live subscription in
 * searchDisposable; onDestroy clears the handler queue and disposes that subscription.
 */
package ir.galvalin.routes.routenew.search.views;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.view.DefaultRecyclerView;
import ir.galvalin.ui.mvp.view.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AddressSearchActivity extends BaseActivity implements IAddressSearchView {
    /**
     * Request code used to recognise the speech recognizer's reply in onActivityResult.
     */
    private static final int SEARCH_VOICE_REQUEST_CODE = 101;

    /**
     * paddingHalf and searchHint are filled from resources by the binding; searchHint becomes the
     * text field's hint in setSearchSrcText.
     */
    @BindDimen(R.dimen.padding_half) int paddingHalf;
    @BindString(R.string.search) String searchHint;
    @BindView(R.id.search_view)protected SearchView searchView;
    @BindView(R.id.list) protected DefaultRecyclerView searchList;

    /**
     * Finishes with only IS_MY_LOCATION set to true, so on this path the caller gets no
     * SEARCH_ADDRESS extra.
     */
    @OnClick(R.id.cl_my_location)
    protected void onMyLocationClick() {
        Intent intent = new Intent();
        intent.putExtra(IS_MY_LOCATION, true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Created in setUpSearchView and shared by every SearchTask; also cleared in onDestroy.
     */
    private Handler handler;
    private AddressSearchAdapter searchAdapter;
    private Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before getAddresses runs, because lookup results are handed to
        // searchAdapter::setAddresses.
        setUpRecyclerView();
        setUpSearchView();
        getAddresses(getIntent().getStringExtra(SEARCH_ADDRESS_NAME));
    }

    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(layoutManager);
        searchList.setHasFixedSize(true);
        searchAdapter = new AddressSearchAdapter(this);
        searchList.setAdapter(searchAdapter);
    }

    @Override
    protected void onDestroy() {
        // Drops pending SearchTasks so none calls searchByName after the activity is gone; handler
        // is always set by onCreate before this runs.
        handler.removeCallbacksAndMessages(null);
        if (searchDisposable != null) searchDisposable.dispose();
        super.onDestroy();
    }

    private void setUpSearchView() {
        handler = new Handler();

        SearchManager searchManager = ((SearchManager) getSystemService(Context.SEARCH_SERVICE));
        // Links the view to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setPadding(0, 0, 0, 0);
        searchView.setActivated(true);
        // Expands the view and stops it from collapsing to an icon, so the field is open when the
        // screen appears.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);

        setSearchBackBtn();

        setSearchSrcText();

        setSearchVoiceBtn();
    }

    private void setSearchBackBtn() {
        // Reuses the SearchView's built-in magnifier icon as a back arrow; tapping it clears the
        // query without submitting, hides the keyboard and finishes without setting a result.
        ImageView backBtn = searchView.findViewById(R.id.search_mag_icon);
        backBtn.setImageResource(R.drawable.ic_arrow_back_grey);
        backBtn.setOnClickListener(view -> {
            searchView.setQuery("", false);
            searchView.clearFocus();

            hideKeyboard();
            finish();
        });
    }

    private void setSearchSrcText() {
        EditText srcText = searchView.findViewById(R.id.search_src_text);
        srcText.setHint(searchHint);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and change both schedule the same 700 ms check instead of searching at
                // once. Returning false leaves SearchView's default handling in place. Example: if
                // "Tehr" and then "Tehra" are typed within 700 ms, two tasks are posted; the first
                // sees the query has changed and does nothing, and only the second searches.
                handler.postDelayed(new SearchTask(query, searchView), 700);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                handler.postDelayed(new SearchTask(newText, searchView), 700);
                return false;
            }
        });
    }

    private void setSearchVoiceBtn() {
        ImageView btnVoice = searchView.findViewById(R.id.search_voice_btn);
        // findViewById returns null when the layout has no voice button, so the listener is
        // attached only if the button exists.
        if (btnVoice != null) {
            btnVoice.setOnClickListener(view -> {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                startActivityForResult(intent, AddressSearchActivity.SEARCH_VOICE_REQUEST_CODE);
            });
        }
    }

    private void searchByName(String text) {
        // Only texts of four or more characters are looked up, so "abc" is ignored and "abcd"
        // searches.
        if (!text.isEmpty() && text.length() > 3) {
            getAddresses(text);
        }
    }

    private void getAddresses(String text) {
        // Writes text into the field only when it differs from the trimmed query, as with the
        // initial name from the intent. setQuery with false does not submit, but it still fires
        // onQueryTextChange, which queues a SearchTask for the same text.
        if (!searchView.getQuery().toString().trim().equals(text)) {
            searchView.setQuery(text, false);
        }
        Geocoder geocoder = new Geocoder(getBaseContext());

        // The lookup waits on the network, so it runs on the io scheduler and the list is set on the
        // main thread. A newer search replaces one still running.
        if (searchDisposable != null) searchDisposable.dispose();
        searchDisposable = Single.create((SingleOnSubscribe<List<Address>>) emitter -> {
            try {
                // Asks the geocoder for at most five matches, and the list may be empty. On
                // IOException nothing is emitted, so the list keeps its previous rows.
                List<Address> addresses = geocoder.getFromLocationName(text, 5);
                emitter.onSuccess(addresses);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchAdapter::setAddresses);
    }

    @Override
    public void onItemClick(Address address) {
        Intent intent = new Intent();
        intent.putExtra(SEARCH_ADDRESS,address);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first recognised phrase is put in the field and submitted, which runs
        // onQueryTextSubmit and from there the delayed search.
        if (requestCode == SEARCH_VOICE_REQUEST_CODE && resultCode == RESULT_OK && data.getExtras() != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                searchView.setQuery(results.get(0), true);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        // The layout must contain the search_view, list and cl_my_location ids, because the
        // binding looks each of them up as required.
        return R.layout.fragment_search_address;
    }

    /**
     * Delayed check that searches only if the field still holds exactly the text captured when the
     * task was posted. The comparison is not trimmed, so adding a trailing space also counts as a
     * change.
     */
    public class SearchTask implements Runnable {
        private final String searchText;
        private final SearchView searchSrcText;

        @Override
        public void run() {
            if (searchText.equals(searchSrcText.getQuery().toString())) {
                Timber.d("search!!!");
                searchByName(searchText);
            }
        }

        SearchTask(String searchText, SearchView searchSrcText) {
            this.searchText = searchText;
            this.searchSrcText = searchSrcText;
        }
    }
}
