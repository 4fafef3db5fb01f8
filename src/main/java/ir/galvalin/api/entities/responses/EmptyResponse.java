/*
 * Final class with no fields, so decoding into it keeps nothing from the payload.
 */
package ir.galvalin.api.entities.responses;

public final class EmptyResponse {
}
