/*
 * Fetches the instruction pages from the instructions service with the caller's parameters and
 * delivers the results on the Android main thread, so subscribers can update views directly.
 */
package ir.galvalin.instructions.models;

import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class InstructionsModel implements IInstructionsModel {


    @Override
    public Observable<ResponseBase<InstructionsResponse>> getData(HashMap<String,String>parameters) {
        // Only observeOn is applied; the thread that performs the request is left to the service's
        // own Observable.
        return ServiceFabric.getInstructionsService().
                getInstructions(parameters).
                observeOn(AndroidSchedulers.mainThread());
    }
}
