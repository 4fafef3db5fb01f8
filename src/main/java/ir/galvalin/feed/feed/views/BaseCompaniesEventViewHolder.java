/*
 * Renders a company card with a name, a category name, a tinted member count and a follow or
 * unfollow button. bind fills the texts and buttons from a Company. The follow handlers set the
 * company's status string, adjust the member count by one and swap the buttons before calling the
 * IEventListener, so the card shows the result immediately. Admins see no buttons. Unlike the club
 * and community cards, there is no cover image and no list position.
 */
package ir.galvalin.feed.feed.views;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import ir.galvalin.R;
import ir.galvalin.api.entities.Company;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseSpannableViewHolder;

public class BaseCompaniesEventViewHolder extends BaseSpannableViewHolder{

    @BindView(R.id.buttons)protected View buttons;
    @BindView(R.id.name)protected TextView name;
    @BindView(R.id.category_name)protected TextView categoryName;
    @BindView(R.id.members_count)protected TextView membersCount;
    @BindView(R.id.follow)protected View follow;
    @BindView(R.id.un_follow)protected View unFollow;
    @BindView(R.id.root)protected View root;

    @BindColor(R.color.black)protected int blackColor;

    @BindString(R.string.members_semi_colon)protected String memberString;

    private final IEventListener eventListener;

    /**
     * Only the listener is kept, and callbacks get the company rather than a position.
     */
    public BaseCompaniesEventViewHolder(View itemView, IEventListener listener) {
        super(itemView);
        eventListener = listener;

    }


    protected void bind(final Company company) {
        bindButtons(company);
        name.setText(company.getName());
        categoryName.setText(company.getCategory().getName());
        bindMembersCount(company.getCounters().getMember());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onCompanyCardClick(company);
            }
        });
    }

    /**
     * The number after the label and its space is tinted. With a label of 8 characters and a count
     * of 120, the span covers 9 to 12.
     */
    private void bindMembersCount(int membersCountInt) {
        String text = String.format("%1$s %2$d", memberString, membersCountInt);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        setSpan(spannable, new ForegroundColorSpan(blackColor), memberString.length()+1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        membersCount.setText(spannable);
    }



    /**
     * The admin check runs first. For everyone else the container is re-shown, because a reused
     * holder may have hidden it, and isFollower picks which of the two buttons starts visible.
     */
    private void bindButtons(final Company company) {
        if (company.isAdmin()) {
            buttons.setVisibility(View.GONE);
            return ;
        }
        buttons.setVisibility(View.VISIBLE);
        if (company.getFlags().isFollower()) {
            switchToActiveStatus();
        } else {
            switchToNoStatus();
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is status, count, buttons, then listener, so the listener sees the
                // company with the new status and one more member.
                company.getFlags().setStatus("active");
                incrementMembersCount(company);
                switchToActiveStatus();
                eventListener.onFollowCompanyClick(company);
            }
        });

        unFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse of follow: the status is set to "n" and the member count is lowered by
                // one before the listener is called.
                company.getFlags().setStatus("n");
                decrementMembersCount(company);
                switchToNoStatus();
                eventListener.onUnFollowCompanyClick(company);
            }
        });
    }

    /**
     * After either switch method, exactly one of the follow and unfollow buttons is visible.
     */
    private void switchToActiveStatus() {
        follow.setVisibility(View.GONE);
        unFollow.setVisibility(View.VISIBLE);
    }

    private void switchToNoStatus() {
        unFollow.setVisibility(View.GONE);
        follow.setVisibility(View.VISIBLE);
    }


    private void incrementMembersCount(Company company) {
        company.getCounters().incrementMembers();
        bindMembersCount(company.getCounters().getMember());
    }

    private void decrementMembersCount(Company company) {
        company.getCounters().decrementMembers();
        bindMembersCount(company.getCounters().getMember());
    }



    /**
     * Follow and unfollow callbacks arrive after the company object and the card have already
     * changed.
     */
    public interface IEventListener{
        void onCompanyCardClick(final Company company);
        void onUnFollowCompanyClick(final Company company);
        void onFollowCompanyClick(final Company company);

    }
    
}
