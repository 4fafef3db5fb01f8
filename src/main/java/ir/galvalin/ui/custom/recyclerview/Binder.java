/*
 * Static helpers that copy an entity's fields onto the widgets of its matching view holder. Image
 * rows load pictures through ImageUtils.loadImage, and the avatar row reuses the text-and-cover
 * binding for the parts the two share. Counter rows pick plural labels from app resources by
 * count. The search row wires its SearchView so that each text change posts a delayed search task
 * to the item's handler.
 */
package ir.galvalin.ui.custom.recyclerview;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.recyclerview.entities.AvatarAndCover;
import ir.galvalin.ui.custom.recyclerview.entities.CheckItem;
import ir.galvalin.ui.custom.recyclerview.entities.Counters;
import ir.galvalin.ui.custom.recyclerview.entities.HorizontalItems;
import ir.galvalin.ui.custom.recyclerview.entities.SearchItem;
import ir.galvalin.ui.custom.recyclerview.entities.Text;
import ir.galvalin.ui.custom.recyclerview.entities.TextAndCover;
import ir.galvalin.ui.custom.recyclerview.itemdecorators.DefaultHorizontalItemDecorator;
import ir.galvalin.ui.custom.recyclerview.viewholders.AvatarAndCoverViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CheckViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.CountersViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.HorizontalItemsViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.SearchViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextAndCoverViewHolder;
import ir.galvalin.ui.custom.recyclerview.viewholders.TextViewHolder;
import ir.galvalin.ui.mvp.view.BaseSearchActivity;
import ir.galvalin.utils.ImageUtils;

public class Binder {

    public static void bindAvatarAndCover(AvatarAndCover object, AvatarAndCoverViewHolder holder) {

        // The avatar loads first, then the call below fills the cover and text. That call compiles
        // only because these types are subtypes of their text-and-cover counterparts.
        ImageUtils.loadImage(object.getAvatar(), holder.getAvatar(), object.getAvatarPlaceholder(), "s");
        bindTextAndCover(object, holder);
    }

    public static void bindTextAndCover(TextAndCover object, TextAndCoverViewHolder holder) {

        ImageUtils.loadImage(object.getCover(), holder.getCover(), object.getCoverPlaceholder(), "h");
        // A holder's layout may have no text view, so a null view skips the text and only the
        // cover is bound.
        if (holder.getText() != null)
            holder.getText().setText(object.getText());
    }

    public static void bindText(Text object, TextViewHolder holder) {
        holder.getText().setText(object.getText());
    }

    public static void bindCounters(Counters object, CountersViewHolder holder) {

        // Appending an empty string turns the count into text; passing the bare int to setText
        // would be read as a string resource id.
        holder.getFirstCount().setText(object.getFirstCount() + "");
        // The plural label is chosen by the same count, so 1 and 5 can give different word forms
        // under one plurals id.
        holder.getFirstCountText().setText(Application.getContext().getResources().getQuantityString(object.getFirstPlurals(), object.getFirstCount()));

        holder.getSecondCount().setText(object.getSecondCount() + "");
        holder.getSecondCountText().setText(Application.getContext().getResources().getQuantityString(object.getSecondPlurals(), object.getSecondCount()));

        holder.getThirdCount().setText(object.getThirdCount() + "");
        holder.getThirdCountText().setText(Application.getContext().getResources().getQuantityString(object.getThirdPlurals(), object.getThirdCount()));
    }

    public static void bindHorizontalItems(HorizontalItems object, HorizontalItemsViewHolder holder) {

        holder.getList().setAdapter(object.getAdapter());
        holder.getList().addItemDecoration(new DefaultHorizontalItemDecorator(object.getCount()));
    }

    public static void bindCheckItem(String text, boolean checked, CheckViewHolder holder) {

        holder.getName().setText(text);
        // INVISIBLE rather than GONE keeps the check's space, so unchecked rows keep the same
        // layout as checked ones.
        holder.getCheck().setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    public static void bindCheckItem(CheckItem object, CheckViewHolder holder) {
        bindCheckItem(object.getName(), object.isChecked(), holder);
    }

    public static void bindSearchItem(SearchItem item, SearchViewHolder holder) {
        SearchView searchView = holder.getSearchView();
        EditText searchSrcText = holder.getSearchSrcText();

        BaseSearchActivity.adjustSearchView(item.getActivity(), searchView);
        searchView.clearFocus();
        // The listener is replaced on every bind, so a reused holder reports only to the item it
        // now shows.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // searching happens on text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No earlier task is removed, so each change queues its own run 700 ms later.
                // Typing a and then ab quickly posts two tasks, one carrying a and one carrying
                // ab.
                item.getHandler().postDelayed(new BaseSearchActivity.SearchTask(newText, searchSrcText, item.getSearcher()), 700);
                return false;
            }
        });
        searchSrcText.setHint(item.getHint());
    }
}
