/*
 * Contract for an event author, exposing its URI and avatar media.
 */
package ir.galvalin.api.entities;

public interface EventAuthor {
    String getUri();
    Media getAvatar();
}
