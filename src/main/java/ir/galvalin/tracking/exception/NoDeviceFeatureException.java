/*
 * Checked exception whose message is the given text prefixed with "no device feature ".
 */
package ir.galvalin.tracking.exception;

public class NoDeviceFeatureException extends Exception {

    public NoDeviceFeatureException(String message) {
        super("no device feature " + message);
    }

}
