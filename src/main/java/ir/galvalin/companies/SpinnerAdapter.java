/*
 * Drives the companies spinner and switches which child fragment is visible in the fragment
 * container. On construction it builds two items, all companies and my companies, each pairing a
 * fragment with a label and an id equal to its list position. It then adds every fragment in one
 * transaction, tagged with its id and hidden. When the spinner reports a selection, the adapter
 * finds the current and selected fragments again by tag, hides the one and shows the other, and
 * notifies them through onFragmentHide and onFragmentShow. currentFragmentTag is the only state
 * kept between selections.
 */
package ir.galvalin.companies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.getbase.floatingactionbutton.FloatingActionButton;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.companies.categories.views.CategoriesFragment;
import ir.galvalin.companies.my_companies.views.MyCompaniesFragment;
import ir.galvalin.fragments.BaseMainFragment;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

    private final FragmentManager fragmentManager;
    private final LayoutInflater inflater;
    private final FloatingActionButton plusFab;
    /**
     * Tag of the fragment last shown; it is null until the first selection, so nothing is hidden
     * then.
     */
    private String currentFragmentTag;
    private ArrayList<SpinnerItem> items;

    public SpinnerAdapter(Context context, FragmentManager fragmentManager, FloatingActionButton plusFab) {
        this.inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
        this.plusFab = plusFab;

        // plusFab must already be assigned for initItems, and initItems must run before
        // addFragments, which iterates items.
        initItems();
        addFragments();
    }

    private void initItems() {
        items = new ArrayList<>();
        // Each id is items.size() before the add, so the first item gets 0 and the second gets 1,
        // keeping id equal to position.
        items.add(new SpinnerItem(CategoriesFragment.getInstance(),
                Application.getContext().getString(R.string.all_companies),
                items.size()));
        items.add(new SpinnerItem(MyCompaniesFragment.getInstance(plusFab),
                Application.getContext().getString(R.string.my_companies),
                items.size()));
    }

    private void addFragments() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        for (int i = 0; i < items.size(); i++) {
            BaseMainFragment<?, ?> fragment = items.get(i).getFragment();

            if (fragment != null) {
                // The tag is the item id as a string, "0" or "1"; changeFragment rebuilds the same
                // string to find the fragment again.
                fragmentTransaction.add(R.id.fragment_container, fragment, Long.toString(getItemId(i)));
                // All pages start hidden; a page becomes visible only once the spinner reports a
                // selection.
                fragmentTransaction.hide(fragment);
            }
        }

        // commit runs the transaction later on the main thread; the fragments can be found by tag
        // only once it has executed.
        fragmentTransaction.commit();
    }

    private void changeFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentFragmentTag != null) {
            // The current fragment is looked up by its tag rather than kept as a direct reference.
            BaseMainFragment<?, ?> currentFragment = (BaseMainFragment<?, ?>) fragmentManager.findFragmentByTag(currentFragmentTag);

            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
                currentFragment.onFragmentHide();
            }
        }

        // For position 1 the tag is "1", the same tag addFragments gave the second item.
        String tag = Long.toString(getItemId(position));
        BaseMainFragment<?, ?> fragment = (BaseMainFragment<?, ?>) fragmentManager.findFragmentByTag(tag);

        // If no fragment has this tag, nothing is shown and currentFragmentTag keeps its old
        // value, even though that fragment was hidden above.
        if (fragment != null) {
            fragmentTransaction.show(fragment);
            fragment.onFragmentShow();
            currentFragmentTag = tag;
        }

        fragmentTransaction.commit();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        changeFragment(position);
    }

    /**
     * Empty: with nothing selected, the visible fragment stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the item's label, not the SpinnerItem itself.
        return items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and only its text is reset.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.spinner, parent, false);

        ((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).getName());

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.dropdown_spinner, parent, false);

        // BaseAdapter.getDropDownView delegates to getView, which sets the name text, so
        // dropdown_spinner needs a TextView with id name.
        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * A non-static inner class, so each item holds a reference to its adapter.
     */
    public class SpinnerItem {
        private final BaseMainFragment<?, ?> fragment;
        private final String name;
        /**
         * Serves as the adapter item id and, as a string, as the fragment tag.
         */
        private final int id;

        public SpinnerItem(BaseMainFragment<?, ?> fragment, String name, int id) {
            this.fragment = fragment;
            this.name = name;
            this.id = id;
        }

        public BaseMainFragment<?, ?> getFragment() {
            return fragment;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
