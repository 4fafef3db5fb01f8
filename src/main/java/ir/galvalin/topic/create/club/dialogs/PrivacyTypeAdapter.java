/*
 * Shows a list of privacy choices, one row per entry, each with its sort name and a check mark on
 * the selected entry. A row tap hands that row's PrivacyType to the listener. The adapter keeps
 * the list it is given, so later changes to that list appear after the next rebind.
 */
package ir.galvalin.topic.create.club.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

import java.util.ArrayList;

public class PrivacyTypeAdapter extends RecyclerView.Adapter<PrivacyTypeAdapter.ViewHolder> {

    private final ArrayList<PrivacyType> privacyTypes;
    /**
     * Optional and may be set after binding, because it is read when a row is tapped, not when the
     * row is bound.
     */
    private PrivacyClickListener privacyClickListener;

    public PrivacyTypeAdapter(ArrayList<PrivacyType> privacyTypes) {
        this.privacyTypes = privacyTypes;
    }

    public void setPrivacyClickListener(PrivacyClickListener privacyClickListener) {
        this.privacyClickListener = privacyClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checked_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrivacyType privacyType = privacyTypes.get(position);
        holder.name.setText(privacyType.getSortName());
        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not a row is checked.
        holder.check.setVisibility(privacyType.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener is attached on every bind so that a recycled row reports the item now
        // shown in it, not the one it held before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyClickListener != null)
                    privacyClickListener.onPrivacyClick(privacyType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return privacyTypes.size();
    }

    /**
     * The three fields are filled from R.id.layout, R.id.check and R.id.name by the binding class
     * beside this adapter.
     */
    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.layout)
        protected LinearLayout layout;
        @BindView(R.id.check)
        protected ImageView check;
        @BindView(R.id.name)
        protected TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PrivacyClickListener {
        void onPrivacyClick(PrivacyType privacyType);
    }
}
