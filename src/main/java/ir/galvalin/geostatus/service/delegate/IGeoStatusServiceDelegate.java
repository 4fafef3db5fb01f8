package ir.galvalin.geostatus.service.delegate;

/**
 * Lifecycle hooks that a service forwards, so its work can live outside the Service class.
 */
public interface IGeoStatusServiceDelegate {
    /**
     * The callback that will be receive on service onStart call.
     */
    void onStart();

    /**
     * The callback that will be receive on service onDestroy call.
     */
    void onDestroy();
}
