/*
 * Receives a close click from a card, identified by that card's integer code.
 */
package ir.galvalin.routes.card;

public interface ICardController {
    void onCardCloseClick(final int code);
}
