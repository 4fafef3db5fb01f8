package ir.galvalin.routes.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds spanned strings in which the prefix and the unit suffix are drawn in a smaller text size,
 * given either as an absolute size or as a ratio.
 */
public final class StyledUnitStringMaker {

    /**
     * Exactly one of these is non-null: each factory sets one and leaves the other null.
     */
    private final Integer smallerTextSize;
    private final Float smallerTextSizeRatio;

    /**
     * Private so that only the factories can build an instance.
     */
    private StyledUnitStringMaker(Integer smallerTextSize, Float smallerTextSizeRatio) {
        this.smallerTextSize = smallerTextSize;
        this.smallerTextSizeRatio = smallerTextSizeRatio;
    }

    public static StyledUnitStringMaker createAbsolute(int smallerTextSize) {
        return new StyledUnitStringMaker(smallerTextSize, null);
    }

    public static StyledUnitStringMaker createRelative(float smallerTextSizeRatio) {
        return new StyledUnitStringMaker(null, smallerTextSizeRatio);
    }

    public Spanned appendAndStyleUnit(String content, String unit) {
        return assembleAndStylePrefixSuffixString(
                "", "", content, unit);
    }

    public Spanned assembleWithSpaceAndPrefix(String inputSpace, String content) {
        return assembleAndStylePrefixSuffixString(inputSpace, "", content, "");
    }

    public Spanned assembleWithPrefixAndUnit(String prefix, String input, String labelString) {
        return assembleAndStylePrefixSuffixString(prefix, "", input, labelString);
    }

    /**
     * When {@code hideSign} is set, a transparent "-" is kept as a placeholder; otherwise a visible
     * "-" is put in front of the input.
     */
    public Spanned assembleWithSignAndSuffix(boolean hideSign, String input, String labelString) {
        String sign;
        if (hideSign) {
            sign = "-";
        } else {
            // Here the minus becomes part of the value and keeps the normal size and color. The
            // sign stays empty, so the transparent span covers nothing.
            input = "-" + input;
            sign = "";
        }

        return assembleAndStylePrefixSuffixString(
                "", sign, input, labelString);
    }

    /**
     * Assembles a string from prefix, sign, value and the suffix. Prefix and suffix get the smaller
     * size, the sign is drawn transparent.
     */
    private Spanned assembleAndStylePrefixSuffixString(String prefix, String sign, String value,
            String suffix) {
        // The offsets below assume this exact order. Example: prefix "", sign "-", value "12",
        // suffix " km" puts the sign at 0..1 and the suffix at 3..6.
        SpannableString result = SpannableString.valueOf(prefix + sign + value + suffix);

        MetricAffectingSpan labelSize;
        MetricAffectingSpan suffixSize;

        if (smallerTextSize != null) {
            // Two span objects are needed, because setting the same object again would move it
            // instead of adding a second range.
            labelSize = new AbsoluteSizeSpan(smallerTextSize);
            suffixSize = new AbsoluteSizeSpan(smallerTextSize);
        } else if (smallerTextSizeRatio != null) {
            labelSize = new RelativeSizeSpan(smallerTextSizeRatio);
            suffixSize = new RelativeSizeSpan(smallerTextSizeRatio);
        } else {
            // Only reachable if both sizes are null, which the factories never produce.
            throw new IllegalStateException();
        }

        result.setSpan(labelSize, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color 0 has alpha 0, so the sign still takes up width but is not visible.
        result.setSpan(new ForegroundColorSpan(0),
                prefix.length(), prefix.length() + sign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Make the suffix smaller in size than the rest of the string.
        int suffixStart = prefix.length() + sign.length() + value.length();
        result.setSpan(suffixSize, suffixStart, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }
}
