/*
 * Empty final event class whose instances hold no fields or state.
 */
package ir.galvalin.events.reactivex.entity;

public final class NewNotificationEvent {
}
