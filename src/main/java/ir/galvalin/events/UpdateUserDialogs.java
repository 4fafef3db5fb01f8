/*
 * Empty event class with no fields or methods; instances carry no data.
 */
package ir.galvalin.events;

public class UpdateUserDialogs {
}
