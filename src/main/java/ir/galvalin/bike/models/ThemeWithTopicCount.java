/*
 * Pairs a theme with a topic count and orders such pairs by count, largest first.
 */
package ir.galvalin.bike.models;

import ir.galvalin.api.entities.Theme;

public class ThemeWithTopicCount implements Comparable<ThemeWithTopicCount> {

    private final Theme theme;
    private final int count;

    public Theme getTheme() {
        return theme;
    }

    public int getCount() {
        return count;
    }

    public ThemeWithTopicCount(Theme theme, int count) {
        this.theme = theme;
        this.count = count;
    }

    @Override
    public int compareTo(ThemeWithTopicCount o) {
        // Descending order: comparing count 5 with 2 gives 2 - 5 = -3, so 5 sorts first.
        return o.count - this.count;
    }
}
