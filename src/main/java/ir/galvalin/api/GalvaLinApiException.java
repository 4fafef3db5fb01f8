/*
 * An unchecked exception carrying a detail message and a list of Error entries. The cause
 * constructor stores an empty list, while the other constructor keeps the list exactly as passed.
 */
package ir.galvalin.api;

import ir.galvalin.api.entities.Error;

import java.util.Collections;
import java.util.List;

public final class GalvaLinApiException extends RuntimeException {
    private final List<Error> errors;

    GalvaLinApiException(Throwable cause, String detailsMessage) {
        super(detailsMessage, cause);
        errors = Collections.emptyList();
    }

    GalvaLinApiException(List<Error> errors, String detailsMessage) {
        super(detailsMessage);
        this.errors = errors;
    }

    public List<Error> getErrors() {
        return errors;
    }
}
