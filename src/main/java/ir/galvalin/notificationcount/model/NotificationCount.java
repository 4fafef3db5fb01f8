package ir.galvalin.notificationcount.model;

public abstract class NotificationCount {

    public static Builder builder() {
        return new AutoValue_NotificationCount.Builder();
    }

    /**
     * Shared all-zero instance returned by getDefault. It is built eagerly, so both setters must
     * be called here or build throws.
     */
    private static final NotificationCount DEFAULT = NotificationCount.builder()
            .setUserNotificationCount(0)
            .setUserNotReadConversationCount(0)
            .build();

    public static NotificationCount getDefault() {
        return DEFAULT;
    }

    public abstract int userNotReadConversationCount();
    public abstract int userNotificationCount();
    
    public abstract Builder toBuilder();

    public abstract static class Builder {
        public abstract Builder setUserNotReadConversationCount(int count);
        public abstract Builder setUserNotificationCount(int count);
        public abstract NotificationCount build();
    }

}
