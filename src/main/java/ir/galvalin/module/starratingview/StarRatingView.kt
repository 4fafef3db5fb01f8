/*
 * A horizontal row of five star images shows an integer rating by filling the first `rating` stars
 * with the checked drawable and the rest with the unchecked one. The init block reads both
 * drawables and the spacing from styled attributes, adds the five children once, then paints them.
 * Later rating changes repaint those same children, and the nested State parcels the rating so it
 * can be restored through the setter.
 */
package ir.galvalin.module.starratingview

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.getDrawableOrThrow

class StarRatingView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val DEFAULT_RATING = 5
        private const val STAR_NUMBER = 5
    }

    // The initial value of 5 is stored without running the setter, which matters because the stars
    // do not exist yet. Each later assignment must be within 0..5 or check throws
    // IllegalStateException, and a valid value repaints at once.
    var rating: Int = DEFAULT_RATING
        set(rating) {
            // The range check is applied to the new value before it is stored
            check(!(rating < 0 || rating > STAR_NUMBER)) { "rating must in [0,$STAR_NUMBER]" }
            field = rating
            initStarDrawables()
        }
    private val uncheckedImage: Drawable
    private val checkedImage: Drawable

    init {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView, defStyleAttr, defStyleRes)

        // Uses the default_star_margin dimension when the attribute is absent.
        val interStarMargin = array.getDimensionPixelSize(R.styleable.StarRatingView_inter_star_margin, resources.getDimensionPixelSize(R.dimen.default_star_margin))

        // Both drawables are required, since getDrawableOrThrow throws if the attribute is
        // missing.
        checkedImage = array.getDrawableOrThrow(R.styleable.StarRatingView_checked_image)
        uncheckedImage = array.getDrawableOrThrow(R.styleable.StarRatingView_unchecked_image)
        array.recycle()
        for (i in 0 until STAR_NUMBER) {
            // Only the first star gets a zero start margin, so with a margin of 8px the gaps fall
            // before stars two to five.
            addView(createChild(if (i == 0) 0 else interStarMargin))
        }
        initStarDrawables()
    }

    private fun createChild(startMargin: Int): ImageView {
        val imageView = ImageView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = startMargin
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun initStarDrawables() {
        var drawable: Drawable
        for (i in 0 until STAR_NUMBER) {
            // With rating 3, indices 0 to 2 get the checked image and 3 and 4 the unchecked one,
            // while rating 0 leaves all unchecked.
            drawable = if (i < rating) {
                checkedImage
            } else {
                uncheckedImage
            }
            (getChildAt(i) as ImageView).setImageDrawable(drawable)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return State(super.onSaveInstanceState(), rating)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val rsState = state as State
        super.onRestoreInstanceState(rsState.superState)
        // Goes through the setter, so the restored value is range-checked and repainted.
        rating = rsState.rating
    }

    class State : BaseSavedState {
        val rating: Int

        constructor(superState: Parcelable?, rating: Int) : super(superState) {
            this.rating = rating
        }

        constructor(source: Parcel) : super(source) {
            rating = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int is written after the superclass data, matching the read order in the Parcel
            // constructor.
            super.writeToParcel(out, flags)
            out.writeInt(rating)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    return State(source)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
