/*
 * Keeps a GoogleMap's padding in step with views that cover the map from outside it, such as a
 * bottom sheet and any registered obstructing views. A global layout listener on the root view and
 * a bottom sheet slide callback both funnel into updateObstructionsAndOverallPadding. That method
 * first measures every visible obstruction against the map view's window position, then takes the
 * largest padding per side, raises it to minPadding and adds alwaysAddedPadding before calling
 * setPadding. Nothing is applied until onMapReady supplies the map, and onDestroy must be called
 * to detach both listeners.
 */
package ir.galvalin.utils.map.padding;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ir.galvalin.module.optional.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import timber.log.Timber;

public final class MapPaddingDelegate {

    /**
     * Side of the map an obstruction sits on; it picks which window edges
     * updateObstructionsPadding compares and which padding side the result feeds.
     */
    public enum Direction {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }

    /**
     * Easily add padding around the Google map to prevent views (that aren't MapView children, like
     * bottom sheets) from covering the map.
     *
     * <p>If you use this, your activity will likely have a structure similar to the following:
     *
     * <pre>{@code
     * +------------------+
     * | +-map---------+  |
     * | |             |  |
     * | |             |  |
     * | |             |  |
     * | |             |  |
     * | +-------------+  |
     * |                  |
     * | +-obstruction1+  |
     * | +-------------+  |
     * |                  |
     * | +-obstruction2+  |
     * | +-------------+  |
     * |                  |
     * | +-obstruction3+  |
     * | +-------------|  |
     * +------------------+
     * }</pre>
     *
     * <p>Use {@link #addObstructingView} to indicate which views are obstructing views, and what direction they are from the map.
     */
    public MapPaddingDelegate(View rootView, Rect minPadding, Rect alwaysAddedPadding
            , View googleMapView, View bottomSheetView) {
        this.rootView = rootView;
        this.minPadding = minPadding;
        this.alwaysAddedPadding = alwaysAddedPadding;
        this.googleMapView = googleMapView;
        this.bottomSheetView = bottomSheetView;

        // Must run after the fields above are assigned, because it reads rootView and
        // bottomSheetView; the listener fields are already set since field initializers run before
        // the constructor body.
        init();
    }

    /**
     * Uses empty rectangles, so with no obstructions and a hidden sheet the map padding is all
     * zeros.
     */
    public MapPaddingDelegate(View rootView, View googleMapView, View bottomSheetView) {
        this(rootView, new Rect(), new Rect(), googleMapView, bottomSheetView);
    }

    /**
     * Non-final so onDestroy can null it, which also makes a second onDestroy call a no-op.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = this::updateObstructionsAndOverallPadding;
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

        }

        // The slide offset runs from 0 at the peek height to 1 fully expanded; the padding follows
        // it continuously while the sheet moves.
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            updateBottomSheetPadding(slideOffset);
        }
    };

    private final View rootView;
    private final View googleMapView;
    private final View bottomSheetView;

    /**
     * Stays null until onMapReady; every padding update returns early while it is null.
     */
    @Nullable
    @VisibleForTesting
    GoogleMap googleMap = null;
    private final Rect minPadding;
    private final Rect alwaysAddedPadding;
    /**
     * Bottom sheet height in pixels last computed from its slide offset, kept so slide events that
     * round to the same value trigger no relayout.
     */
    private int bottomSheetPadding = 0;
    private List<Obstruction> obstructions = new ArrayList<>();

    private void init() {
        setupGlobalLayoutListener();
        setupBottomSheet();
    }

    private void setupGlobalLayoutListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Registers the slide callback and seeds bottomSheetPadding from the sheet's current resting
     * state; if the sheet is mid-drag or settling no seed is possible and the padding stays 0
     * until the first slide event.
     */
    private void setupBottomSheet() {
        if (getBehavior().isHideable()) {
            throw new IllegalStateException("hideable bottom sheet support is not implemented");
        } else {
            getBehavior().addBottomSheetCallback(Objects.requireNonNull(bottomSheetCallback));

            stateToSlide(getBehavior().getState()).ifPresent(aFloat -> bottomSheetPadding = calculateBottomSheetPadding(aFloat));
        }
    }

    /**
     * Maps a resting state to its slide offset: collapsed 0, expanded 1, half expanded the
     * behavior's ratio. Moving states give empty because their offset is not known from the state
     * alone.
     */
    private Optional<Float> stateToSlide(int state) {
        switch (state) {
            case STATE_COLLAPSED:
                return Optional.of(0f);
            case STATE_DRAGGING:
            case STATE_SETTLING:
                return Optional.empty();
            case STATE_EXPANDED:
                return Optional.of(1f);
            case STATE_HALF_EXPANDED:
                return Optional.of(getBehavior().getHalfExpandedRatio());
            // Falls through to default after logging, so a hidden sheet also yields empty.
            case STATE_HIDDEN:
                Timber.e("bottom sheet is hidden");
            default:
                return Optional.empty();
        }
    }

    /**
     * Applies padding at once, since layout passes that happened before the map was ready were
     * skipped.
     */
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        updateObstructionsAndOverallPadding();
    }

    /**
     * Each listener is removed once and then nulled, so repeated calls are harmless.
     */
    public void onDestroy() {
        if (globalLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        if (bottomSheetCallback != null) {
            getBehavior().removeBottomSheetCallback(bottomSheetCallback);
            bottomSheetCallback = null;
        }
    }

    /**
     * Add an obstruction that is located at a certain screen direction from the map.
     */
    public void addObstructingView(View view, Direction direction) {
        // New obstructions start at padding 0; the immediate update measures the view and replaces
        // that value.
        obstructions.add(Obstruction.builder().setDirection(direction).setPadding(0).setView(view).build());
        updateObstructionsAndOverallPadding();
    }

    /**
     * Remove all references to an obstruction view.
     *
     * @return true if the view was found in the list of obstruction views and removed, false
     * otherwise.
     */
    public boolean removeObstructingView(View view) {
        // Matches by reference and removes only the first matching entry; the map padding is
        // recomputed on the next layout pass or slide event.
        for (ListIterator<Obstruction> iterator = obstructions.listIterator(); iterator.hasNext(); ) {
            Obstruction obstruction = iterator.next();

            if (obstruction.view() == view) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * Only a changed pixel value triggers the full recomputation, which limits work during a drag.
     */
    private void updateBottomSheetPadding(float slideOffset) {
        int newBottomSheetPadding = calculateBottomSheetPadding(slideOffset);
        if (bottomSheetPadding != newBottomSheetPadding) {
            bottomSheetPadding = newBottomSheetPadding;
            updateObstructionsAndOverallPadding();
        }
    }

    private int calculateBottomSheetPadding(float slideOffset) {
        int peekHeight = getBehavior().getPeekHeight();
        int fullyOpenHeight = bottomSheetView.getHeight();
        // Interpolates linearly from peek height to the sheet's full height and rounds up.
        // Example: peek 200, height 800, offset 0.5 gives 200 + 600 × 0.5 = 500.
        return (int) Math.ceil(peekHeight + (fullyOpenHeight - peekHeight) * slideOffset);
    }

    /**
     * Called from layout passes, slide events, onMapReady and addObstructingView.
     */
    private void updateObstructionsAndOverallPadding() {
        if (googleMap == null) {
            // It's possible for the view tree observer to execute some code before the map is ready.
            return;
        }
        updateObstructionsPadding();

        Rect combinedPadding = new Rect();
        Rect obstructionPadding = new Rect();
        // A sheet that is not VISIBLE contributes no bottom padding, even though
        // bottomSheetPadding keeps its last value.
        if (bottomSheetView.getVisibility() == View.VISIBLE)
            combinedPadding.bottom = bottomSheetPadding;
        // Each obstruction writes its padding into one side of obstructionPadding, and include
        // keeps the larger value per side, so the widest obstruction on each side wins rather than
        // the values being summed.
        for (Obstruction obstruction : obstructions) {
            switch (obstruction.direction()) {
                case LEFT:
                    obstructionPadding.left = obstruction.padding();
                    break;
                case TOP:
                    obstructionPadding.top = obstruction.padding();
                    break;
                case RIGHT:
                    obstructionPadding.right = obstruction.padding();
                    break;
                case BOTTOM:
                    obstructionPadding.bottom = obstruction.padding();
                    break;
            }
            include(combinedPadding, obstructionPadding);
        }
        // minPadding acts as a floor: a side smaller than it is raised to it, and a larger side is
        // left as is.
        include(combinedPadding, minPadding);

        // alwaysAddedPadding is summed on top after the floor. Example: obstruction bottom 150,
        // minPadding bottom 50, alwaysAdded bottom 10 gives 160.
        googleMap.setPadding(
                combinedPadding.left + alwaysAddedPadding.left,
                combinedPadding.top + alwaysAddedPadding.top,
                combinedPadding.right + alwaysAddedPadding.right,
                combinedPadding.bottom + alwaysAddedPadding.bottom);
    }

    /**
     * Replaces each list entry in place with a copy carrying fresh padding, measured as the
     * overlap between the view's far edge and the map view's near edge in window coordinates.
     */
    private void updateObstructionsPadding() {
        int[] containerLocation = new int[2];
        googleMapView.getLocationInWindow(containerLocation);
        int containerWidth = googleMapView.getWidth();
        int containerHeight = googleMapView.getHeight();
        int[] viewLocation = new int[2];

        for (ListIterator<Obstruction> iterator = obstructions.listIterator(); iterator.hasNext(); ) {
            Obstruction obstruction = iterator.next();
            // Hidden or gone views keep their slot but stop pushing the map in.
            if (obstruction.view().getVisibility() != View.VISIBLE) {
                iterator.set(obstruction.withPadding(0));
                continue;
            }

            obstruction.view().getLocationInWindow(viewLocation);
            int viewWidth = obstruction.view().getWidth();
            int viewHeight = obstruction.view().getHeight();
            int padding;
            switch (obstruction.direction()) {
                case LEFT:
                    // Distance from the map's left edge to the view's right edge. Example: map at
                    // x 0, view at x 0 with width 120 gives 120; a view entirely left of the map
                    // clamps to 0.
                    padding = Math.max(0, viewLocation[0] + viewWidth - containerLocation[0]);
                    break;
                case TOP:
                    padding = Math.max(0, viewLocation[1] + viewHeight - containerLocation[1]);
                    break;
                case RIGHT:
                    // Distance from the view's left edge to the map's right edge. Example: map at
                    // x 0 with width 1080, view at x 900 gives 180.
                    padding = Math.max(0, containerLocation[0] + containerWidth - viewLocation[0]);
                    break;
                case BOTTOM:
                    // Example: map at y 0 with height 1000 and view top at y 850 gives 150.
                    padding = Math.max(0, containerLocation[1] + containerHeight - viewLocation[1]);
                    break;
                default:
                    throw new IllegalStateException("unknown direction: " + obstruction.direction());
            }

            iterator.set(obstruction.withPadding(padding));
        }
    }

    /**
     * Grows target side by side to the larger of the two values; other is left unchanged.
     */
    private void include(Rect target, Rect other) {
        target.left = Math.max(target.left, other.left);
        target.top = Math.max(target.top, other.top);
        target.right = Math.max(target.right, other.right);
        target.bottom = Math.max(target.bottom, other.bottom);
    }

    /**
     * Looks the behavior up on every call, so bottomSheetView must keep a BottomSheetBehavior for
     * the delegate's whole lifetime or this call fails.
     */
    private BottomSheetBehavior<?> getBehavior() {
        return BottomSheetBehavior.from(bottomSheetView);
    }

    abstract static class Obstruction {
        abstract Direction direction();

        abstract int padding();

        abstract View view();

        abstract Builder toBuilder();

        /**
         * Returns a new instance rather than changing this one, which is why callers store the
         * result back into the list.
         */
        Obstruction withPadding(int padding) {
            return toBuilder().setPadding(padding).build();
        }

        static Builder builder() {
            return new AutoValue_MapPaddingDelegate_Obstruction.Builder();
        }

        abstract static class Builder {
            abstract Builder setDirection(Direction direction);

            abstract Builder setPadding(int padding);

            abstract Builder setView(View view);

            abstract Obstruction build();
        }
    }

}
