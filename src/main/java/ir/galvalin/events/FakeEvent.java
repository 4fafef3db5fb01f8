/*
 * Empty event class with no fields, so instances carry no data.
 */
package ir.galvalin.events;

public class FakeEvent {
}
