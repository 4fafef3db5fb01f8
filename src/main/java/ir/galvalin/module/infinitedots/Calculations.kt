/*
 * Computes geometry for a page indicator that draws at most MAX_DOTS circles for any number of
 * tabs, shrinking an end circle when more tabs lie beyond it. Circle centres are spread so that
 * the visible circles plus one extra slot on each side (index -1 and index circles) fill the given
 * width exactly. While a page scroll runs, callers take a fraction from 0 to 1 and feed it to
 * interpolateBetween to blend radii and to compute the sideways shift of the row. Adjacent moves
 * and jumps between the first and last tab are handled separately, and isSupportedTransition tells
 * which of the two applies.
 */
package ir.galvalin.module.infinitedots

/**
 * Default distance between circle centers, relative to the circle diameter.
 */
private const val CENTER_DISTANCE = 2.1666667f

/**
 * Size of a small circle relative to a regular one.
 */
private const val SMALL_CIRCLE_SIZE = 0.666666666666f

const val MAX_DOTS = 5

/**
 * With MAX_DOTS at 5 this is 5 / 2 + 1 = 3, using integer division.
 */
const val DOT_ACTIVE_IN_CENTER = (MAX_DOTS / 2) + 1

fun getFirstCircleRadius(
    tabs: Int,
    pseudoPositionX: Int,
    circleDiameter: Int,
): Float {
    // Example with 8 tabs: from position 3 onward earlier tabs are hidden, so the first circle is
    // drawn small.
    return if (tabs > MAX_DOTS && pseudoPositionX >= DOT_ACTIVE_IN_CENTER) {
        getSmallCircleRadius(circleDiameter)
    } else {
        getCircleRadius(circleDiameter)
    }
}

fun getLastCircleRadius(
    tabs: Int,
    pseudoPositionX: Int,
    circleDiameter: Int,
): Float {
    // Example with 8 tabs: while the position is below 8 - 3 = 5, later tabs are hidden, so the
    // last circle is drawn small.
    return if (tabs > MAX_DOTS && pseudoPositionX < tabs - DOT_ACTIVE_IN_CENTER) {
        getSmallCircleRadius(circleDiameter)
    } else {
        getCircleRadius(circleDiameter)
    }
}

fun isEndRangeCircleForTab(
    tabs: Int,
    index: Int,
    tab: Int,
): Boolean {
    val position = tab + 1
    // Once the row scrolls, the selected tab stays on a fixed circle; with 8 tabs and tab 6,
    // position 7 gives 8 - 7 = 1, which matches 5 - (index + 1) only at index 3.
    return if (tabs > MAX_DOTS && position > DOT_ACTIVE_IN_CENTER) {
        tabs - position == getCircleCount(
            tabs
        ) - (index + 1)
    } else {
        index == tab
    }
}

fun getSmallCircleRadius(circleDiameter: Int): Float {
    return SMALL_CIRCLE_SIZE * getCircleRadius(circleDiameter)
}

fun getCircleCenterDistance(tabs: Int, width: Int, circleDiameter: Int): Float {
    return getInterCircleSpace(tabs, width, circleDiameter) + getCircleDiameter(
        circleDiameter
    )
}

private fun getInterCircleSpace(tabs: Int, width: Int, diameter: Int): Float {
    val circles = getCircleCount(tabs)
    // The row holds circles plus two side slots: with width 100, diameter 10 and 3 tabs, 100 - 10
    // * 5 = 50 leaves 12.5 for each of the 4 gaps, and the centre distance becomes 22.5.
    var space = width - getCircleDiameter(diameter) * (circles + 2)
    space /= (circles + 1).toFloat()
    return space
}

fun getCircleCenter(tabs: Int, width: Int, circleDiameter: Int, index: Int): Float {
    // The index + 1 offset keeps slot -1 at the left edge; continuing the example, index 0 sits at
    // 5 + 22.5 = 27.5.
    return (getCircleRadius(circleDiameter) + (index + 1) * getCircleCenterDistance(
        tabs,
        width,
        circleDiameter
    ))
}

/* ------------- auto calculations ------------- */

fun calculateDefaultWidth(tabs: Int, circleDiameter: Float): Float {
    // Example: 3 tabs with diameter 12 give 12 + 4 * 26 = 116.
    return if (tabs == 0) {
        0f
    } else circleDiameter + ((getCircleCount(
        tabs
    ) + 1) * getDefaultCircleCenterDistance(circleDiameter))
}

fun getCircleCount(tabs: Int): Int {
    return tabs.coerceAtMost(MAX_DOTS)
}

fun getCircleRadius(diameter: Int): Float {
    return interpolateBetween(0f, diameter.toFloat(), 0.5f)
}

fun isEndRangeTransition(tabs: Int, currentTab: Int, unselectedTab: Int): Boolean {
    // With 10 tabs, moving from 3 to 2 counts because tab 3 is not an edge, moving from 2 to 7
    // never reaches this as a next step, and tab 5 is outside the end range.
    return isEndRangeTab(tabs, currentTab) && (!isEndRangeEdge(tabs, currentTab) || !isEndRangeEdge(
        tabs,
        unselectedTab
    ))
}

fun getCircleRadiusToDraw(tabs: Int, circleDiameter: Int, pseudoPositionX: Int, index: Int): Float {
    val circles = getCircleCount(tabs)
    return if (index == 0) {
        getFirstCircleRadius(tabs, pseudoPositionX, circleDiameter)
    } else if (index == circles - 1) {
        getLastCircleRadius(tabs, pseudoPositionX, circleDiameter)
    } else if (index == -1 || index == circles) {
        getSmallCircleRadius(circleDiameter)
    } else {
        getCircleRadius(circleDiameter)
    }
}

fun calculateMiddleAnimatedCircleRadius(
    tabs: Int,
    circleDiameter: Int,
    currentTab: Int,
    unselectedTab: Int,
    index: Int,
    position: Float,
): Float {
    // Blends from the radius this circle had in the old layout, found by shifting the index by the
    // tab change, to its radius in the new one; from 3 to 4 at index 2 the start radius is the one
    // at index 3.
    return interpolateBetween(
        getCircleRadiusToDraw(
            tabs,
            circleDiameter,
            unselectedTab,
            index + (currentTab - unselectedTab)
        ),
        getCircleRadiusToDraw(tabs, circleDiameter, currentTab, index),
        position
    )
}

fun isSupportedTransition(tabs: Int, currentTab: Int, unselectedTab: Int): Boolean {
    return isNextTransition(currentTab, unselectedTab) || isEndToEndTransition(
        tabs,
        currentTab,
        unselectedTab
    )
}

fun isNextTransition(currentTab: Int, unselectedTab: Int): Boolean {
    return Math.abs(currentTab - unselectedTab) <= 1
}

fun calculateAnimationTranslation(
    tabs: Int,
    width: Int,
    circleDiameter: Int,
    currentTab: Int,
    unselectedTab: Int,
    position: Float,
): Float {
    val translation = getCircleCenterDistance(
        tabs,
        width,
        circleDiameter
    ) * (1 - position)
    // At position 0 the row is off by one full centre distance, and it eases to 0 as position
    // reaches 1; the sign follows the direction of travel.
    return if (currentTab < unselectedTab) -translation else translation
}

fun calculateEndToEndAnimatedCircleRadius(
    circleDiameter: Int,
    tabs: Int,
    currentTab: Int,
    unselectedTab: Int,
    index: Int,
    position: Float,
): Float {
    // Both checks throw IllegalStateException unless the jump goes from the last tab to the first
    // or back.
    check(!(currentTab == 0 && unselectedTab != tabs - 1))
    check(!(currentTab == tabs - 1 && unselectedTab != 0))
    // Only the two end circles change size, and the inner ones keep the regular radius.
    if (index != 0 && index != MAX_DOTS - 1) {
        return getCircleRadius(circleDiameter)
    }
    val circles = getCircleCount(tabs)
    val from: Float
    val to: Float
    // The end circle on the side being left shrinks, and the one on the side being entered grows.
    if (index == 0 && unselectedTab == 0 || index == circles - 1 && unselectedTab == tabs - 1) {
        // shrinking
        from = getCircleRadius(circleDiameter)
        to = getSmallCircleRadius(circleDiameter)
    } else {
        // enlarging
        from = getSmallCircleRadius(circleDiameter)
        to = getCircleRadius(circleDiameter)
    }
    return interpolateBetween(
        from,
        to,
        position
    )
}

private fun getCircleDiameter(circleDiameter: Int): Float {
    return circleDiameter.toFloat()
}

private fun getDefaultCircleCenterDistance(circleDiameter: Float): Float {
    return CENTER_DISTANCE * circleDiameter
}

fun interpolateBetween(from: Float, to: Float, position: Float): Float {
    // A position of 0 returns from and 1 returns to; values outside that range extrapolate.
    return from + (to - from) * position
}

private fun isEndRangeEdge(tabs: Int, tab: Int): Boolean {
    return tab == 2 || tab == tabs - 3
}

private fun isEndRangeTab(tabs: Int, tab: Int): Boolean {
    return tab < 3 || tab >= tabs - 3
}

fun isEndToEndTransition(tabs: Int, currentTab: Int, unselectedTab: Int): Boolean {
    return currentTab == 0 && unselectedTab == tabs - 1 || currentTab == tabs - 1 && unselectedTab == 0
}
