/*
 * Shows one icon for each selected road type in a row. It keeps one RoadTypeItemData per
 * RoadTypeWithResources value, each with an on/off state. setTypes and setTypesByIds change that
 * state and rebuild the child icons, while getTypesIds reads back the ids that are on. The gap
 * between icons comes from a styleable attribute, or from a default dimension when the attribute
 * is absent.
 */
package ir.galvalin.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ir.galvalin.R;
import ir.galvalin.api.entities.routes.RoadTypeWithResources;
import ir.galvalin.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.IteratorUtils;

public class RoadTypesView extends LinearLayout {

    /**
     * Item order is the order in which icons are drawn; the states drive both getTypesIds and
     * updateView.
     */
    List<RoadTypeItemData> list;
    /**
     * Gap in pixels placed before every shown icon except the first.
     */
    private int margin;

    public static class RoadTypeItemData {

        private final RoadTypeWithResources roadTypeWithResources;
        private boolean state;

        /**
         * Rejects a null road type and starts the item unselected.
         */
        public RoadTypeItemData(RoadTypeWithResources roadTypeWithResources) {
            this.roadTypeWithResources = Objects.requireNonNull(roadTypeWithResources);
            state = false;
        }

        public RoadTypeItemData(RoadTypeWithResources roadTypeWithResources , boolean state) {
            this.roadTypeWithResources = roadTypeWithResources;
            this.state = state;
        }

        public long getRoadTypeId() {
            return roadTypeWithResources.getRoadTypeId();
        }

        public int getResource() {
            return roadTypeWithResources.getBlackIconId();
        }

        public boolean getState() {
            return state;
        }

        public void setState(boolean newValue) {
            state = newValue;
        }

        /**
         * Can only switch the item on, and only when the given resource id equals its black icon
         * id; it never switches it off.
         */
        public void setStateOn(int resourceId) {
            if (roadTypeWithResources.getBlackIconId() == resourceId) {
                state = true;
            }
        }

    }

    public RoadTypesView(Context context) {
        super(context);
    }

    public RoadTypesView(Context context , @Nullable AttributeSet attrs) {
        super(context , attrs);
        // Maps each enum value through the one-argument constructor, so every item starts off. The
        // list is sized to the number of values.
        list = IteratorUtils.toList(IteratorUtils.transformedIterator(IteratorUtils.arrayIterator(RoadTypeWithResources.values()) , RoadTypeItemData::new) , RoadTypeWithResources.values().length);

        TypedArray typedArray = context.obtainStyledAttributes(attrs , R.styleable.RoadTypesView);
        // Index 0 is the first attribute of the RoadTypesView styleable. If it is not set, the
        // default_road_types_margin dimension is used.
        margin = typedArray.getDimensionPixelSize(0 , getResources().getDimensionPixelSize(R.dimen.default_road_types_margin));
        typedArray.recycle();
    }

    /**
     * Returns the live list, so state changes made through it are not drawn until setTypes or
     * setTypesByIds runs updateView.
     */
    public List<RoadTypeItemData> getTypes() {
        return list;
    }

    /**
     * Collects ids of items whose state is true, in list order; the result is empty when nothing
     * is selected.
     */
    public List<Long> getTypesIds() {
        List<Long> result = new ArrayList<>( );
        for (RoadTypeItemData typeItemData : list) {
            if (typeItemData.state) {
                result.add(typeItemData.getRoadTypeId());
            }
        }
        return result;
    }

    public void setTypes(List<RoadTypeItemData> list) {
        this.list = list;
        updateView();
    }

    /**
     * Overwrites every item's state, not just the ones named. For example, ids [2, 5] against
     * items 1, 2, 3 leave only item 2 on, and 5 is ignored. Each long id is boxed to Long for the
     * contains check.
     */
    public void setTypesByIds(List<Long> obstacles) {
        for (RoadTypeItemData typeItemData : list) {
            typeItemData.setState(obstacles.contains(typeItemData.getRoadTypeId()));
        }

        updateView();
    }

    /**
     * Rebuilds the children from scratch: one ImageView per selected item. For states off, on, on
     * there are two icons; the first has start margin 0 and the second has margin.
     */
    private void updateView() {
        // removeAllViewsInLayout does not request a layout pass itself, which is why requestLayout
        // and invalidate follow it.
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
        boolean isFirst = true;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getState()) {
                int itemMargin = 0;

                if (!isFirst) {
                    itemMargin = margin;
                } else
                    isFirst = false;

                ImageView imageView = createChild(itemMargin);
                imageView.setImageDrawable(ContextCompat.getDrawable(Application.getContext() , list.get(i).getResource()));
                addView(imageView);
            }
        }
    }

    private ImageView createChild(Integer margin) {
        ImageView image = new ImageView(Application.getContext( ));

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
        // A start margin rather than a left margin, so the gap follows the layout direction.
        imageParams.setMarginStart(margin);

        image.setLayoutParams(imageParams);

        return image;
    }
}
