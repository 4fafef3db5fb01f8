// Stand-in for the googledirection library's result callback (see GoogleDirection).
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {

    void onDirectionSuccess(Direction direction);

    void onDirectionFailure(Throwable t);
}
