/*
 * Stateless model handed to the card's presenter; it adds no members.
 */
package ir.galvalin.routes.card.middlepoint.model;

public final class MiddlePointInfoCardModel implements IMiddlePointInfoCardModel {
}
