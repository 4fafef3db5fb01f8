/*
 * Unchecked exception that names the track id and part timestamp that were not found. Either value
 * may be null, and the message then shows "null".
 */
package ir.galvalin.tracking.exception;

public class NoTrackException extends RuntimeException {

    public NoTrackException(Long trackId, Long trackPartTimestamp) {
        this(trackId, trackPartTimestamp, null);
    }

    public NoTrackException(Long trackId, Long trackPartTimestamp, Throwable cause) {
        super("No suck track or track part: trackId = " + trackId + ", trackPartTimestamp = "
                + trackPartTimestamp, cause);
    }

}
