/*
 * Lists AuthorType entries as rows of item_checked_dialog, each showing the short name and a check
 * mark for the checked entry, and reports row taps to an optional listener. The adapter reads the
 * list it was given directly, so check state changed through AuthorType.chooseAuthorType appears
 * on the next bind.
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

public class AuthorTypeAdapter extends RecyclerView.Adapter<AuthorTypeAdapter.ViewHolder> {

    private final ArrayList<AuthorType> authorTypes;
    private AuthorClickListener authorClickListener;

    public AuthorTypeAdapter(final ArrayList<AuthorType> authorTypes) {
        // Kept by reference, not copied; it must be non-null before the RecyclerView asks for the
        // item count.
        this.authorTypes = authorTypes;
    }

    public void setAuthorClickListener(final AuthorClickListener authorClickListener) {
        this.authorClickListener = authorClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checked_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AuthorTypeAdapter.ViewHolder holder, final int position) {
        final AuthorType authorType = authorTypes.get(position);
        holder.name.setText(authorType.getSortName());
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether a row
        // is checked or not.
        holder.check.setVisibility(authorType.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Taps are ignored until a listener is set.
                if (authorClickListener != null) {
                    // The listener receives the AuthorType captured at this bind, not one looked
                    // up again by position.
                    authorClickListener.onAuthorClick(authorType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return authorTypes.size();
    }

    public class ViewHolder extends BaseSpannableViewHolder {

        @BindView(R.id.check)
        protected ImageView check;

        @BindView(R.id.name)
        protected TextView name;

        @BindView(R.id.layout)
        protected LinearLayout layout;

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public interface AuthorClickListener {
        void onAuthorClick(AuthorType authorType);
    }
}
