/*
 * Inflates fragment_routes_info_all and binds tvText to it with ButterKnife in onCreateView, then
 * releases that binding in onDestroyView, so the view fields are valid only between those two
 * calls.
 */
package ir.galvalin.routes.more.all.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.galvalin.R;

/**
 * A fragment that displays information about all routes.
 */
public class AllRoutesInfoFragment extends Fragment {

    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Assigned in onCreateView and read in onDestroyView, so onDestroyView relies on onCreateView
     * having run first for this view.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_routes_info_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound field, so the fragment keeps no reference to a destroyed view
        // hierarchy.
        unbinder.unbind();
    }
}
