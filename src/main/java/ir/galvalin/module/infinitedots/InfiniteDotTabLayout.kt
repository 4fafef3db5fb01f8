/*
 * A dot-row tab indicator View that draws one circle per visible tab and animates color and
 * position when the current tab changes. Setting tabCount resets the selection and requests a new
 * layout. updateCurrentTab stores the previous tab in unselectedTab and runs a 0-to-1 animator,
 * whose value is copied into animationProgress and triggers a redraw each frame. onDraw blends the
 * paint colors by that progress, then picks a drawing path from the tab count and the pair of tabs
 * involved. Horizontal positions are mirrored around the view width when the layout direction is
 * RTL.
 */
package ir.galvalin.module.infinitedots

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.animation.ArgbEvaluatorCompat
import kotlin.math.ceil
import kotlin.math.roundToInt

class InfiniteDotTabLayout : View {
    companion object {
        /**
         * Length of one tab-change animation, in milliseconds.
         */
        const val ANIMATION_DURATION = 100L
    }

    private val dotColor = ContextCompat.getColor(context, R.color.dot)
    private val selectedDotColor = ContextCompat.getColor(context, R.color.selected_dot)

    private var defaultHeight: Int = resources.getDimensionPixelSize(R.dimen.dot_size)

    private val animator: ValueAnimator = ValueAnimator()
    /**
     * Transition progress from 0 to 1; 1 means settled. At 0 the new tab's dot still has the plain
     * dot color, and at 1 it has the selected color.
     */
    private var animationProgress = 1f

    /**
     * dotPaint keeps the fixed dot color; the other four paints are recolored by setPaintColors on
     * every draw.
     */
    private val dotPaint: Paint = Paint(Paint.DITHER_FLAG)
    private val selectedPaint: Paint = Paint(Paint.DITHER_FLAG)
    private val unselectedPaint: Paint = Paint(Paint.DITHER_FLAG)
    private val fadingPaint: Paint = Paint(Paint.DITHER_FLAG)
    private val growingPaint: Paint = Paint(Paint.DITHER_FLAG)

    /**
     * Set from the layout direction in every constructor and in onRtlPropertiesChanged; drawCircle
     * uses it to flip x coordinates.
     */
    private var mirrorForRtl: Boolean = false

    var tabCount = 0
        set(value) {
            // Compare against the old count before storing the new one.
            updateTabCount(value)
            field = value
        }

    private var currentTabImpl = 0
    /**
     * The tab that was current before the last change. It equals currentTab when no animated
     * transition is pending, so the draw paths see no transition.
     */
    private var unselectedTab = 0

    /**
     * The setter always animates, because it uses updateCurrentTab's default for animate.
     */
    var currentTab: Int
        get() = currentTabImpl
        set(value) {
            updateCurrentTab(value)
        }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        // Reads the view's own layoutDirection property rather than the parameter.
        mirrorForRtl = this.layoutDirection == LAYOUT_DIRECTION_RTL
    }

    constructor(context: Context) : super(context) {
        dotPaint.color = dotColor
        mirrorForRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        // Each constructor repeats this setup. The listener copies every animated value into
        // animationProgress and invalidates, so onDraw re-blends the colors per frame.
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            animationProgress = (animation.animatedValue as Float)
            invalidate()
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        dotPaint.color = dotColor
        mirrorForRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            animationProgress = (animation.animatedValue as Float)
            invalidate()
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        dotPaint.color = dotColor
        mirrorForRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            animationProgress = (animation.animatedValue as Float)
            invalidate()
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        dotPaint.color = dotColor
        mirrorForRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            animationProgress = (animation.animatedValue as Float)
            invalidate()
        })
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = measureDimension(heightMeasureSpec, defaultHeight)
        // The wanted width comes from the tab count and the measured height, rounded up to whole
        // pixels; for example, 41.2 becomes 42.
        val defaultWidth = ceil(calculateDefaultWidth(tabCount, height.toFloat()).toDouble()).roundToInt()
        val width = measureDimension(widthMeasureSpec, defaultWidth)
        // Reports too-small when the parent forces a width narrower than the dots need.
        val widthState = if (width < defaultWidth) MEASURED_STATE_TOO_SMALL else 0
        setMeasuredDimension(width or widthState, height)
    }

    private fun measureDimension(measureSpec: Int, defaultSize: Int): Int {
        var size = MeasureSpec.getSize(measureSpec)
        // With no tabs, the wanted size is 0 for AT_MOST and UNSPECIFIED; EXACTLY still takes the
        // parent's size.
        val dflt = if (tabCount == 0) 0 else defaultSize
        when (val mode = MeasureSpec.getMode(measureSpec)) {
            // For example, a default of 24 with a limit of 20 gives 20.
            MeasureSpec.AT_MOST -> size = dflt.coerceAtMost(size)
            MeasureSpec.UNSPECIFIED -> size = dflt
            MeasureSpec.EXACTLY -> {
            }
            else -> throw IllegalArgumentException(String.format("%08X", mode))
        }
        return size
    }

    override fun onDraw(canvas: Canvas) {
        if (tabCount < 2) {
            return
        } // not worth drawing anything

        // Colors must be blended before any draw path, since every path draws with these paints.
        setPaintColors()

        // With at most MAX_DOTS tabs, each circle is drawn at its fixed center with no sliding
        // offset.
        if (tabCount <= MAX_DOTS) {
            drawNextTransitionAtEdge(canvas)
        } else if (!isEndRangeTransition(tabCount, currentTab, unselectedTab)) { // anywhere in the middle
            drawMiddleTransition(canvas)
        } else if (isNextTransition(currentTab, unselectedTab)) {
            drawNextTransitionAtEdge(canvas)
        } else if (isEndToEndTransition(tabCount, currentTab, unselectedTab)) {
            drawEndToEndTransition(canvas)
        } else {
            throw IllegalStateException("unsupported transition")
        }
    }

    /** Puts the current animation state into the paints currently in use.  */
    private fun setPaintColors() {
        val evaluator = ArgbEvaluatorCompat.getInstance()
        selectedPaint.color = evaluator.evaluate(animationProgress, dotColor, selectedDotColor)
        // unselectedPaint runs the opposite way, from the selected color back to the dot color.
        unselectedPaint.color = evaluator.evaluate(animationProgress, selectedDotColor, dotColor)

        // The transparent color is the same as the dot's color, but with 0 alpha.
        val transparent = 0x00FFFFFF and dotColor
        // fadingPaint goes from the dot color to transparent as progress rises; growingPaint goes
        // the reverse way.
        fadingPaint.color = evaluator.evaluate(animationProgress, dotColor, transparent)
        growingPaint.color = evaluator.evaluate(animationProgress, transparent, dotColor)
    }

    private fun drawMiddleTransition(canvas: Canvas) {
        // One offset, driven by progress, is added to every center, so the whole row slides
        // together.
        val offset = calculateAnimationTranslation(tabCount, width, height, currentTab, unselectedTab, animationProgress)
        // The drawn range shifts by one circle depending on the direction of the transition.
        val start: Int
        val end: Int
        val growing: Paint
        val fading: Paint
        // Six circles are drawn in either direction. Index 1 uses unselectedPaint and index 2 uses
        // selectedPaint. The extra index at the outer end (5 in the first branch, -1 in the
        // second) gets fadingPaint in both branches.
        if (currentTab < unselectedTab) {
            start = 0
            end = 5
            growing = growingPaint
            fading = fadingPaint
        } else {
            start = -1
            end = 4
            growing = fadingPaint
            fading = growingPaint
        }


        for (i in start..end) {
            val paint = when (i) {
                -1 -> growing
                5 -> fading
                1 -> unselectedPaint
                2 -> selectedPaint
                else -> dotPaint
            }
            val radius = calculateMiddleAnimatedCircleRadius(tabCount, height, currentTab, unselectedTab, i, animationProgress)
            drawCircle(canvas, getCircleCenter(tabCount, width, height, i) + offset, radius, paint)
        }
    }

    private fun drawNextTransitionAtEdge(canvas: Canvas) {
        val circleCount = getCircleCount(tabCount)
        for (i in 0 until circleCount) {
            val radius = getCircleRadiusToDraw(tabCount, height, currentTab, i)
            drawCircle(canvas, getCircleCenter(tabCount, width, height, i), radius,
                getPaintForEndRangeCircle(i))
        }
    }

    private fun drawEndToEndTransition(canvas: Canvas) {
        val circleCount = getCircleCount(tabCount)

        for (i in 0 until circleCount) {
            val radius = calculateEndToEndAnimatedCircleRadius(height, tabCount, currentTab, unselectedTab, i, animationProgress)
            drawCircle(canvas, getCircleCenter(tabCount, width, height, i), radius,
                getPaintForEndRangeCircle(i))
        }
    }

    /**
     * Checks the current tab first, so a circle that matches both tabs gets selectedPaint.
     */
    private fun getPaintForEndRangeCircle(i: Int): Paint {
        return if (isEndRangeCircleForTab(tabCount, i, currentTab)) {
            selectedPaint
        } else if (isEndRangeCircleForTab(tabCount, i, unselectedTab)) {
            unselectedPaint
        } else {
            dotPaint
        }
    }

    private fun drawCircle(canvas: Canvas, xCenter: Float, radius: Float, paint: Paint) {
        // For example, x = 10 in a 100-pixel-wide view becomes 90 under RTL. The y coordinate
        // comes from getCircleRadius(height), so all circles share one row.
        canvas.drawCircle(if (mirrorForRtl) width - xCenter else xCenter,
            getCircleRadius(height), radius, paint)
    }

    private fun updateTabCount(newTabCount: Int) {
        if (newTabCount < 0) {
            throw IllegalArgumentException("negative tab count")
        } else if (newTabCount == tabCount) {
            return
        }

        // The current tab is not kept when the tab count changes.
        currentTabImpl = 0
        unselectedTab = 0
        // Stops any running transition and sets progress back to 1 before the indices are reset.
        resetAnimator()
        // The measured size depends on the tab count.
        requestLayout()
        invalidate()
    }

    @JvmOverloads
    fun updateCurrentTab(newCurrentTab: Int, animate: Boolean = true) {
        // With tabCount 0, every index is rejected.
        if (newCurrentTab < 0 || newCurrentTab >= tabCount) {
            throw IllegalArgumentException("current tab index ($newCurrentTab) out of range (0..$tabCount)")
        } else if (newCurrentTab == currentTab) {
            return
        }

        // Cancels before the indices change, so a running animation cannot keep updating the
        // progress for the old pair.
        resetAnimator()
        unselectedTab = currentTab
        currentTabImpl = newCurrentTab

        // An instant switch happens when animation is off or isSupportedTransition rejects the
        // pair. Making unselectedTab equal the new tab leaves onDraw with no transition to draw.
        if (!animate || unselectedTab == -1 || !isSupportedTransition(tabCount, newCurrentTab, unselectedTab)) {
            unselectedTab = newCurrentTab
            animationProgress = 1f
            invalidate()
        } else {
            // Starts from 0 so the first frame still shows the old colors.
            animationProgress = 0f
            animator.start()
        }
    }

    private fun resetAnimator() {
        // The value range and duration are set again on every reset, before the next start.
        animator.cancel()
        animator.setFloatValues(0f, 1f)
        animator.duration = ANIMATION_DURATION
        animationProgress = 1f
    }



}
