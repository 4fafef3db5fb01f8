/*
 * Lists the three kinds of route point; each is written to JSON as its lowercase name, and the
 * is-methods test which one it is.
 */
package ir.galvalin.api.entities.routes.point;

import com.google.gson.annotations.SerializedName;

public enum PointType {
    @SerializedName("start") START,
    @SerializedName("way") WAY,
    @SerializedName("finish") FINISH;

    boolean isStart () {
        return this == START;
    }
    boolean isWay () {
        return this == WAY;
    }
    boolean isFinish () {
        return this == FINISH;
    }
}
