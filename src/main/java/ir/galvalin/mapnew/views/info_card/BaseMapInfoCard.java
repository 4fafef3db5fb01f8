/*
 * Base for map info cards that inflates a subclass-chosen layout into itself and binds its
 * annotated fields. Callers can then reach the close, go-to-point and secondary buttons and fill
 * the card from a MapPoint.
 */
package ir.galvalin.mapnew.views.info_card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import ir.galvalin.mapnew.models.MapPoint;

public abstract class BaseMapInfoCard extends ConstraintLayout {
    public BaseMapInfoCard(Context context) {
        super(context);

        View view = inflate(context, getLayoutID(), this);
        ButterKnife.bind(this, view);
    }

    /**
     * Called from the superclass constructor before subclass field initializers run, so it must
     * return a constant rather than read fields.
     */
    protected abstract int getLayoutID();

    public BaseMapInfoCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract Button getBtnClose();

    public abstract AppCompatButton getToPoint();

    public abstract Button getModal();

    public abstract void bind(MapPoint mapPoint);

}
