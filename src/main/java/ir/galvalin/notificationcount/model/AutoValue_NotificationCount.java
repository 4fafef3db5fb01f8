package ir.galvalin.notificationcount.model;

/**
 * Immutable pair of counts, created only through its Builder.
 */
final class AutoValue_NotificationCount extends NotificationCount {
    private final int userNotificationCount;
    private final int userNotReadConversationCount;

    private AutoValue_NotificationCount(
            final int userNotificationCount,
            final int userNotReadConversationCount) {
        this.userNotificationCount = userNotificationCount;
        this.userNotReadConversationCount = userNotReadConversationCount;
    }

    @Override
    public int userNotificationCount() {
        return userNotificationCount;
    }

    @Override
    public int userNotReadConversationCount() {
        return userNotReadConversationCount;
    }

    @Override
    public String toString() {
        return "NotificationCount{"
                + "userNotificationCount=" + userNotificationCount + ", "
                + "userNotReadConversationCount=" + userNotReadConversationCount
                + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NotificationCount, comparing through its accessors rather than its fields.
        if (o instanceof NotificationCount) {
            final NotificationCount that = (NotificationCount) o;
            return this.userNotificationCount == that.userNotificationCount()
                    && this.userNotReadConversationCount == that.userNotReadConversationCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-and-xor hash in field order, consistent with equals. Swapped counts like (1, 2)
        // and (2, 1) hash differently, and overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= userNotificationCount;
        h *= 1000003;
        h ^= userNotReadConversationCount;
        return h;
    }

    @Override
    public NotificationCount.Builder toBuilder() {
        return new Builder(AutoValue_NotificationCount.this);
    }

    static final class Builder extends NotificationCount.Builder {
        /**
         * Boxed so that null marks a property never set.
         */
        private Integer userNotificationCount;
        private Integer userNotReadConversationCount;

        Builder(){}

        /**
         * Starts from the source's values, so toBuilder can change one count and keep the other.
         */
        private Builder(final NotificationCount source) {
            this.userNotificationCount = source.userNotificationCount();
            this.userNotReadConversationCount = source.userNotReadConversationCount();
        }

        @Override
        public NotificationCount.Builder setUserNotificationCount(final int userNotificationCount) {
            this.userNotificationCount = userNotificationCount;
            return this;
        }

        @Override
        public NotificationCount.Builder setUserNotReadConversationCount(final int userNotReadConversationCount) {
            this.userNotReadConversationCount = userNotReadConversationCount;
            return this;
        }

        @Override
        public NotificationCount build() {
            // Names every unset property before failing, giving "Missing required properties:
            // userNotificationCount userNotReadConversationCount" when neither was set.
            String missing = "";
            if (this.userNotificationCount == null) {
                missing += " userNotificationCount";
            }
            if (this.userNotReadConversationCount == null) {
                missing += " userNotReadConversationCount";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_NotificationCount(
                    this.userNotificationCount,
                    this.userNotReadConversationCount);
        }
    }
}
