/*
 * Styles and fills QBadgeView notification badges. adjustBadgeView applies padding, text size and
 * white-on-red colours from resources, and adjustBadgeViewForTopTab additionally anchors a badge
 * under one tab of a SlidingTabLayout. setNotificationsCount then shows a capped count or hides
 * the badge.
 */
package ir.galvalin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ir.galvalin.R;
import ir.galvalin.module.slidingtablayout.SlidingTabLayout;

import q.rorbin.badgeview.QBadgeView;

public class BadgeUtils {

    /**
     * Counts above this are shown as "9+" rather than the exact number.
     */
    private static final int NOTIFICATIONS_IN_BADGE_MAX_COUNT = 9;

    private static String getNotificationsCount(int notificationsCount) {

        if (notificationsCount <= NOTIFICATIONS_IN_BADGE_MAX_COUNT) {
            return StringUtils.convertIntToString(notificationsCount);
        } else {
            // Built from the cap constant, so changing it moves both the threshold and the text;
            // for example, 12 with a cap of 9 gives "9+".
            return String.format("%1$d+", NOTIFICATIONS_IN_BADGE_MAX_COUNT);
        }
    }

    public static void adjustBadgeView(QBadgeView badgeView) {
        adjustBadgeView(badgeView, true);
    }

    public static void adjustBadgeView(QBadgeView badgeView, boolean usePadding) {
        Resources resources = badgeView.getResources();
        Context context = badgeView.getContext();

        // The false argument marks the value as pixels rather than dp, which matches what
        // getDimension returns.
        badgeView.setBadgePadding(usePadding ? resources.getDimension(R.dimen.badge_padding) : 0, false);
        badgeView.setBadgeTextSize(resources.getDimension(R.dimen.badge_text_size), false);

        badgeView.setBadgeTextColor(ContextCompat.getColor(context, R.color.white));
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(context, R.color.red));
    }

    public static void adjustBadgeViewForTopTab(QBadgeView badgeView, SlidingTabLayout slidingTabLayout, int position) {
        // Expects the tab layout's first child to be the strip holding one view per tab, and each
        // tab view to contain R.id.notification_count; the badge binds to that view, placed
        // bottom-centre with no offset.
        ViewGroup tabStrip = (ViewGroup) slidingTabLayout.getChildAt(0);
        View tab = tabStrip.getChildAt(position);
        View notificationCount = tab.findViewById(R.id.notification_count);
        badgeView.setGravityOffset(0, false);
        badgeView.setBadgeGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        adjustBadgeView(badgeView);
        badgeView.bindTarget(notificationCount);
    }

    public static void setNotificationsCount(QBadgeView badge, int notificationCount) {
        // Zero or negative counts hide the badge without animation instead of showing "0".
        if (notificationCount > 0) {
            badge.setBadgeText(getNotificationsCount(notificationCount));
        } else {
            badge.hide(false);
        }
    }
}
