/*
 * Reduces app bar offset changes to a collapsed or expanded state. It reports that state to a
 * consumer only when it changes.
 */
package ir.galvalin.routes.routeinfo.view;

import androidx.core.util.Consumer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final Consumer<State> listener;

    /**
     * Null at first, so the first offset always reports.
     */
    private State previousState = null;

    AppBarStateChangeListener(CollapsingToolbarLayout collapsingToolbarLayout, Consumer<State> listener) {
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The state is EXPANDED when height plus the non-positive offset exceeds the scrim
        // trigger. For example, height 300, offset -250 and trigger 100 give 50, which is
        // COLLAPSED.
        State state = Math.abs(verticalOffset + appBarLayout.getHeight()) > collapsingToolbarLayout.getScrimVisibleHeightTrigger()
            ? State.EXPANDED
            : State.COLLAPSED;
        if (previousState != state) {
            previousState = state;
            listener.accept(state);
        }
    }

    enum State {
        COLLAPSED,
        EXPANDED
    }
}
