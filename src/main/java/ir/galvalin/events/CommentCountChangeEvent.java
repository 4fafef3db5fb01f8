/*
 * Immutable event carrying one int difference, fixed at construction and read through a getter.
 */
package ir.galvalin.events;

public class CommentCountChangeEvent {

    private final int difference;

    public int getDifference() {
        return difference;
    }

    public CommentCountChangeEvent(int difference) {
        this.difference = difference;
    }

}
