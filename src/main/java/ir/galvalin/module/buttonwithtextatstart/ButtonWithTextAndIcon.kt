/*
 * Builds a button-like FrameLayout whose only child is a single-line, all-caps AppCompatTextView
 * that shows a text with a drawable at its start edge. The init block reads the styled attributes
 * once, builds that child and adds it centred, and every later call reaches it through getChild,
 * which expects the child at index 0. Only the text survives a save and restore, carried in the
 * nested State parcel; the drawable and styling come from attributes again on re-creation.
 */
package ir.galvalin.module.buttonwithtextatstart

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.getIntOrThrow
import androidx.core.content.res.getStringOrThrow

@Suppress("MemberVisibilityCanBePrivate")
class ButtonWithTextAndIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.buttonWithTextAndIconStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_Button_ButtonWithTextAndIcon
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Attribute values come first from the layout, then from the theme's
     * buttonWithTextAndIconStyle, then from the default style resource.
     */
    init {
        val ta =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ButtonWithTextAndIcon,
                defStyleAttr,
                defStyleRes
            )

        // A missing colour or size falls back to 0.
        val textColor = ta.getColor(R.styleable.ButtonWithTextAndIcon_android_textColor, 0)
        val textSize = ta.getDimensionPixelSize(R.styleable.ButtonWithTextAndIcon_android_textSize, 0)

        // Text, textStyle and fontFamily are required: the OrThrow readers throw
        // IllegalArgumentException when the attribute is not set anywhere in the chain, so
        // inflating without them fails.
        val text = ta.getStringOrThrow(R.styleable.ButtonWithTextAndIcon_android_text)
        val textStyle =
            ta.getIntOrThrow(R.styleable.ButtonWithTextAndIcon_android_textStyle)
        val fontFamily =
            ta.getStringOrThrow(R.styleable.ButtonWithTextAndIcon_android_fontFamily)

        // A null drawable just leaves the start slot empty.
        val drawable = ta.getDrawable(R.styleable.ButtonWithTextAndIcon_drawable)

        val drawablePadding =
            ta.getDimensionPixelSize(R.styleable.ButtonWithTextAndIcon_drawablePadding, 0);
        // Every value is read before recycle, since the TypedArray must not be touched after it is
        // returned to the pool.
        ta.recycle()

        // The single child that shows the text with the icon at its start
        val tv = AppCompatTextView(context).apply {

            setTextColor(textColor)
            // The size was already resolved to pixels, so it is applied as PX to avoid scaling it
            // a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setText(text)
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            compoundDrawablePadding = drawablePadding
            gravity = Gravity.CENTER_VERTICAL
            setLines(1)
            // Passing the style again lets the platform fake bold or italic when the chosen family
            // has no such variant.
            setTypeface(
                Typeface.create(fontFamily, textStyle),
                textStyle
            )
            isAllCaps = true

        }
        // The child fills the height and wraps its width, and FrameLayout centres it horizontally.
        addView(
            tv,
            generateDefaultLayoutParams().apply {
                this.width = WRAP_CONTENT
                this.height = MATCH_PARENT
                gravity = Gravity.CENTER
            })
    }

    // public functions

    fun setText(@StringRes resId: Int) {
        getChild().setText(resId)
    }

    fun setDrawable(@DrawableRes resId: Int) {
        // Zeros clear the top, end and bottom slots, so only the start drawable stays.
        getChild().setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }

    override fun onSaveInstanceState(): Parcelable {
        // The text is stored as a plain String, so spans or styling inside it are not kept.
        return State(super.onSaveInstanceState(), getChild().text.toString())
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the State made by onSaveInstanceState; any other Parcelable fails the cast.
        val viewState = state as State
        super.onRestoreInstanceState(viewState.superState)
        getChild().text = viewState.text
    }

    // private functions

    private fun getChild(): AppCompatTextView = getChildAt(0) as AppCompatTextView

    /**
     * Parcel layout is the superclass state followed by one nullable string, and the Parcel
     * constructor must read in the same order writeToParcel writes.
     */
    class State : BaseSavedState {

        var text: String? = null

        constructor() : super(null as Parcelable?)
        constructor(source: Parcel) : super(source) {
            text = source.readString()
        }

        constructor(superState: Parcelable?, text: String?) : super(superState) {
            this.text = text
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
             * looks for it.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    return State(source)
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }

    }
}
