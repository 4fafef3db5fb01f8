package ir.galvalin.geostatus.service.service;

/**
 * Lets the delegate stop the service without depending on the Service class.
 */
public interface IGeoStatusService {

    /**
     * This function should force stopping the service to run.
     *
     * <p>
     * Note that you should never uses this function unless you are absolutely sure about stopping
     * the service structure.
     */
    void finish();
}
