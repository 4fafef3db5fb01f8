/*
 * Upload progress receiver that can also be handed the Rx subscription driving its upload.
 */
package ir.galvalin.media.upload;

import ir.galvalin.api.ProgressRequestBody;

import rx.Subscription;

public interface UploadMedia extends ProgressRequestBody.UploadCallbacks {

    void setSubscription(Subscription subscription);
}
