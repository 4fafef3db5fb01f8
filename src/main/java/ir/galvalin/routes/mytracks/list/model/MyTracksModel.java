/*
 * Fetches the current user with averaged and summed track statistics, and builds the list's
 * startup data from them: the header row, and the min/max length and duration bounds for the
 * filters.
 */
package ir.galvalin.routes.mytracks.list.model;

import io.reactivex.Single;

import ir.galvalin.api.Extends;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.routes.user.SummedMetrics;
import ir.galvalin.api.services.UserService;
import ir.galvalin.routes.mytracks.list.mapping.MyTracksMapping;
import ir.galvalin.utils.MappingUtils;
import ir.galvalin.utils.MinMax;

public final class MyTracksModel implements IMyTracksModel {

    private final UserService userService;

    public MyTracksModel(UserService userService) {

        this.userService = userService;
    }

    @Override
    public Single<UserData> getUserData() {

        // The two extends make the response include the user's average stats and summed stats. The
        // header row and the bounds depend on these fields.
        return userService.getCurrentUser(Extends.create()
            .add("users.stats")
            .add("users.stats_sum")
            .buildMap()
        )
            .map(response -> {
                // Only the first user in the response is used. An empty user list makes get(0)
                // throw inside map, which fails the Single.
                User user = response.getUsers().get(0);
                SummedMetrics sum = user.getSummedStats();
                MinMax<Float> lengthBounds;
                MinMax<Float> durationBounds;
                // Without summed stats, both bounds are empty.
                if (sum == null) {
                    lengthBounds = MinMax.empty();
                    durationBounds = MinMax.empty();
                } else {
                    // The summed minimum and maximum track length and duration are converted from
                    // long to float through MappingUtils.longToFloat to form the filter bounds.
                    lengthBounds = MinMax.create(
                        MappingUtils.longToFloat(sum.minTrackLength()),
                        MappingUtils.longToFloat(sum.maxTrackLength())
                    );
                    durationBounds = MinMax.create(
                        MappingUtils.longToFloat(sum.minTrackDuration()),
                        MappingUtils.longToFloat(sum.maxTrackDuration())
                    );
                }

                return UserData.create(
                    user.getUri(),
                    MyTracksMapping.headerItemFromUser(user).orElse(null),
                    lengthBounds,
                    durationBounds
                );
            });
    }
}
