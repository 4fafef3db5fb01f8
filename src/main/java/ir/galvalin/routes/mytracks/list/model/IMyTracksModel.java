/*
 * Contract for loading the data the track list needs before paging starts: the user uri, an
 * optional header row, and the length and duration bounds used by the filters.
 */
package ir.galvalin.routes.mytracks.list.model;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import io.reactivex.Single;

import ir.galvalin.routes.mytracks.list.adapter.model.MyTracksHeaderItem;
import ir.galvalin.ui.mvp.model.IBaseModel;
import ir.galvalin.utils.MinMax;

public interface IMyTracksModel extends IBaseModel<Void> {

    /**
     * Emits a single snapshot; it does not keep updating after that.
     */
    Single<UserData> getUserData();

    @AutoValue
    abstract class UserData {

        /**
         * Only the header item may be null. Passing null for any other argument throws a
         * NullPointerException.
         */
        public static UserData create(
            String userUri, @Nullable MyTracksHeaderItem headerItem, MinMax<Float> lengthBounds, MinMax<Float> durationBounds) {

            return new AutoValue_IMyTracksModel_UserData(userUri, headerItem, lengthBounds, durationBounds);
        }

        public abstract String userUri();

        @Nullable
        public abstract MyTracksHeaderItem headerItem();

        public abstract MinMax<Float> lengthBounds();

        public abstract MinMax<Float> durationBounds();
    }
}
