/*
 * Empty final event class; an instance carries no data beyond its type.
 */
package ir.galvalin.events.reactivex.entity;

public final class NewMessageEvent {
}
