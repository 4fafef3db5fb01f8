/*
 * Draws a divider above every item except the one at position 0.
 */
package ir.galvalin.ui.custom.recyclerview.itemdecorators;

public class DefaultVerticalItemDecorator extends VerticalItemDecorator {

    public DefaultVerticalItemDecorator() {
        super(0);
    }
}
