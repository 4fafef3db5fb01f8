/*
 * Shows a list of companies as cards in a RecyclerView, each inflated from the company card
 * layout. The adapter reads items straight from the list given to its constructor, so that list's
 * size and order define the rows. Each holder sends its events to the one listener held by the
 * adapter and sizes its cover from the screen width before any data is bound.
 */
package ir.galvalin.feed.feed.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.app.Application;
import ir.galvalin.utils.ImageUtils;
import ir.galvalin.utils.Utils;

import java.util.List;

public class CompaniesEventsAdapter extends RecyclerView.Adapter<CompaniesEventsAdapter.CompaniesEventViewHolder> {

    /**
     * Kept by reference, so after changing it the adapter needs a notify call for the rows to
     * follow.
     */
    private final List<Company> companies;
    private final BaseCompaniesEventViewHolder.IEventListener eventListener;

    public CompaniesEventsAdapter(List<Company> companies, BaseCompaniesEventViewHolder.IEventListener eventListener) {

        this.companies = companies;
        this.eventListener = eventListener;
    }

    @NonNull
    @Override
    public CompaniesEventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_company_card, parent, false);

        return new CompaniesEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompaniesEventViewHolder holder, int position) {

        holder.bind(companies.get(position));

    }

    @Override
    public int getItemCount() {

        return companies.size();
    }

    /**
     * Non-static so its constructor can hand the adapter's listener to the base holder.
     */
    public class CompaniesEventViewHolder extends BaseCompaniesEventViewHolder {

        @BindView(R.id.cover)
        protected ImageView cover;

        @Override
        protected void bind(Company company) {

            super.bind(company);
            ImageUtils.loadImage(company.getCover(), cover, "h");
        }

        public CompaniesEventViewHolder(@NonNull View itemView) {

            super(itemView, CompaniesEventsAdapter.this.eventListener);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cover.getLayoutParams();
            // Width is about 84.4% of the screen and height half of that, e.g. a 1000 px screen
            // gives 844 by 422 px; the cast requires the cover's parent in the layout to be a
            // FrameLayout.
            params.width = (int) (Utils.getScreenWidth(Application.getContext()) * 0.8444444444444444);
            params.height = (int) (params.width * 0.5);
        }
    }
}
