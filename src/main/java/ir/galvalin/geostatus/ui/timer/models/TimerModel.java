/*
 * Model for the timer screen, whose data request is typed as an Observable of ResponseBase
 * wrapping Object.
 */
package ir.galvalin.geostatus.ui.timer.models;

import ir.galvalin.api.entities.responses.ResponseBase;

import java.util.HashMap;

import rx.Observable;

public class TimerModel implements ITimerModel {

    @Override
    public Observable<ResponseBase<Object>> getData(HashMap<String, String> params) {
        return null;
    }
}
