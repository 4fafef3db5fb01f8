/*
 * Empty model for the club card; it holds no data or behaviour.
 */
package ir.galvalin.routes.card.club.model;

public final class ClubInfoCardModel implements IClubInfoCardModel {
}
