/*
 * A dialog that lets the user pick a star rating, starting from a given value. Rate sends the
 * bar's rating, rounded to a whole number, to the optional listener and closes. Cancel restores
 * the starting value and closes without reporting anything.
 */
package ir.galvalin.dialogs;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;

public class StarRatingDialog extends BaseDialogFragment {
    @BindView(R.id.star_rating)
    AppCompatRatingBar rating;
    private Integer value;
    private IEventsListener eventsListener;

    /**
     * value must not be null, because putInt unboxes it.
     */
    public static StarRatingDialog getInstance( Integer value,IEventsListener eventsListener) {
        StarRatingDialog instance = new StarRatingDialog();
        instance.value = value;
        instance.eventsListener = eventsListener;
        Bundle args = new Bundle();
        args.putInt("value", value);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_star_rating;
    }

    @OnClick(R.id.tv_cancel)
    void noClick() {
        // Resets the bar to the starting value before closing, so the user's unsaved pick is
        // dropped.
        rating.setRating(value);
        dismiss();
    }

    @OnClick(R.id.tv_rate)
    protected void yesClick() {
        onYesClick();
    }

    protected void onYesClick() {
        // Math.round turns 3.5 into 4 and 2.4 into 2.
        if (eventsListener != null)
            eventsListener.onYesClick(Math.round(rating.getRating()));
        dismiss();
    }
    @Override
    public void setupView() {
        // On a recreated instance the field is null, so the value is read back from the arguments.
        if (value == null && getArguments() != null)
            value = getArguments().getInt("value");
        rating.setRating(value);
    }

    public interface IEventsListener {
        void onYesClick(Integer rating);
    }
}
