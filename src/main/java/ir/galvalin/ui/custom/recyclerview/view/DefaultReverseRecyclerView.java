/*
 * Reuses the paging list with a reversed linear layout, placing adapter position 0 at the bottom
 * and later items above it. The inherited load trigger is unchanged.
 */
package ir.galvalin.ui.custom.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import ir.galvalin.app.Application;

public class DefaultReverseRecyclerView extends DefaultRecyclerView {

    public DefaultReverseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayoutManager(Context context, AttributeSet attrs) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Application.getContext());
        linearLayoutManager.setReverseLayout(true);
        setLayoutManager(linearLayoutManager);
    }
}
