/*
 * A RecyclerView that mirrors the decorations added through it in its own list, so callers can
 * read them back. The single-argument add replaces the first tracked decoration, so repeated calls
 * keep one decoration instead of stacking them.
 */
package ir.galvalin.ui.custom.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DecorableRecyclerView extends RecyclerView {

    final ArrayList<RecyclerView.ItemDecoration> mItemDecorations = new ArrayList<RecyclerView.ItemDecoration>();

    public DecorableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DecorableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void addItemDecoration(@NonNull ItemDecoration decor, int index) {
        // Acts only while nothing is tracked. The index goes to both ArrayList.add and
        // RecyclerView, so on an empty list it must be 0.
        if (mItemDecorations.isEmpty()) {
            mItemDecorations.add(index, decor);
            super.addItemDecoration(decor, index);
        }
    }

    public void addItemDecoration(@NonNull ItemDecoration decor) {
        if (!mItemDecorations.isEmpty())
            removeItemDecoration(mItemDecorations.get(0));
        mItemDecorations.add(0, decor);
        super.addItemDecoration(decor, 0);
    }

    public void removeItemDecoration(@NonNull ItemDecoration decor) {
        // A decoration that is not in the list is still removed from the RecyclerView itself.
        mItemDecorations.remove(decor);
        super.removeItemDecoration(decor);
    }

    @NonNull
    public ArrayList<RecyclerView.ItemDecoration> getItemDecorations() {
        // Returns the live list, so changes made by callers alter what later adds and removes see.
        return mItemDecorations;
    }
}
