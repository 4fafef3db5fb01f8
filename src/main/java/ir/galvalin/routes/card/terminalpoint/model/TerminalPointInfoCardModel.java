/*
 * Empty model that the fragment passes to the terminal point card presenter; it keeps no state.
 */
package ir.galvalin.routes.card.terminalpoint.model;

public final class TerminalPointInfoCardModel implements ITerminalPointInfoCardModel {
}
