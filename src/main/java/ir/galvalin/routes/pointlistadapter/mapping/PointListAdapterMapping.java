/*
 * Converts PointPlus values into the three kinds of list item the point adapter can show. The view
 * type of the map object decides the kind. A plain point becomes a simple item built from the
 * point's own fields. Company and club objects are built from the address data the map object
 * carries, with their id and distance taken from the underlying point. A single instance is
 * created on first use and holds the application's Resources, which supply the fallback name and
 * description of simple items.
 */
package ir.galvalin.routes.pointlistadapter.mapping;

import android.content.res.Resources;

import androidx.annotation.Nullable;

import ir.galvalin.R;
import ir.galvalin.api.entities.CompanyAddress;
import ir.galvalin.api.entities.MapObject;
import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.point.PointType;
import ir.galvalin.app.Application;
import ir.galvalin.club.info.models.ClubAddress;
import ir.galvalin.routes.pointlistadapter.model.IPointListAdapterItem;
import ir.galvalin.routes.pointlistadapter.model.PointListClubItem;
import ir.galvalin.routes.pointlistadapter.model.PointListCompanyItem;
import ir.galvalin.routes.pointlistadapter.model.PointListSimplePointItem;
import ir.galvalin.routes.routenew.main.adapter.tabs.checkpoints.model.PointPlus;
import ir.galvalin.ui.custom.recyclerview.DefaultRecyclerViewAdapter;
import ir.galvalin.utils.Utils;

import java.util.Objects;

import org.apache.commons.collections4.ListUtils;

public final class PointListAdapterMapping {

    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    private static volatile PointListAdapterMapping INSTANCE;

    private final Resources resources;

    //region Init
    private PointListAdapterMapping(Resources resources) {
        this.resources = resources;
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static PointListAdapterMapping get() {
        if (INSTANCE == null) {
            synchronized (PointListAdapterMapping.class) {
                if (INSTANCE == null) {
                    // The application context must already be available when get() is first
                    // called.
                    INSTANCE = new PointListAdapterMapping(Application.getContext().getResources());
                }
            }
        }

        return INSTANCE;
    }
    //endregion

    public IPointListAdapterItem toPointListItem(PointPlus pointPlus) {
        // The PointPlus itself is passed as the last argument, so every list item keeps a
        // reference to its source for the adapter's onPointPlusItemClick.
        return toPointListItem(
                pointPlus.requireMapObject(),
                pointPlus.pointType(),
                pointPlus.point(),
                pointPlus
        );
    }

    public IPointListAdapterItem toPointListItem(MapObject mapObject, PointType pointType, @Nullable Point point, PointPlus pointPlus) {
        //in this mapping method, we will ignore whatever id pointPlus itself has, and use id of underlying point instead.
        IPointListAdapterItem.Id id = Utils.chainNulls(
                Point::pointId,
                IPointListAdapterItem.Id::createPointId,
                point
        );

        Distance distance = Utils.chainNulls(Point::distanceFromUser, point);

        switch (mapObject.getViewType()) {
            case DefaultRecyclerViewAdapter.VIEW_ITEM:
                // A plain point item needs a point. The point is given the pointType argument
                // first, because toSimplePointItem takes the type from point.type().
                if (point != null) {
                    return toSimplePointItem(point.withPointType(pointType), pointPlus);
                } else throwWrongData();

            // The map object's data must be a CompanyAddress, otherwise the cast throws
            // ClassCastException. requireNonNull fails when no id came from the point.
            case DefaultRecyclerViewAdapter.MAP_OBJECT_COMPANY:
                return toCompanyItem(
                        (CompanyAddress)mapObject.getMapObjectData(),
                        Objects.requireNonNull(id),
                        pointType,
                        distance,
                        pointPlus
                );

            // Same as the company branch, except that the data must be a ClubAddress.
            case DefaultRecyclerViewAdapter.MAP_OBJECT_CLUB:
                return toClubItem(
                        (ClubAddress)mapObject.getMapObjectData(),
                        Objects.requireNonNull(id),
                        pointType,
                        distance,
                        pointPlus
                );
        }

        // Any other view type ends here. The extra throw is only there because the compiler cannot
        // see that throwWrongData never returns.
        throwWrongData();
        throw new IllegalStateException("unreachable");
    }

    public PointListClubItem toClubItem(ClubAddress clubAddress, IPointListAdapterItem.Id id, PointType pointType, Distance distance, PointPlus pointPlus) {
        // For a club, the counter is the club's follower count.
        return PointListClubItem.builder()
                .setId(id)
                .setThumbnail(clubAddress.getThumbnail())
                .setName(clubAddress.getClub().getName())
                .setAddress(clubAddress.getAddress())
                .setCounter(clubAddress.getClub().getCounters().getFollower())
                .setPointType(pointType)
                .setDistanceFromUser(distance)
                .setPoint(pointPlus)
                .build();
    }

    public PointListCompanyItem toCompanyItem(CompanyAddress companyAddress, IPointListAdapterItem.Id id, PointType pointType, Distance distance, PointPlus pointPlus) {
        // For a company, the counter is the follower count and the subtype is the name of the
        // company's category.
        return PointListCompanyItem.builder()
                .setId(id)
                .setThumbnail(companyAddress.getThumbnail())
                .setName(companyAddress.getCompany().getName())
                .setSubtypeName(companyAddress.getCompany().getCategory().getName())
                .setAddress(companyAddress.getAddress())
                .setCounter(companyAddress.getCompany().getCounters().getFollower())
                .setPointType(pointType)
                .setDistanceFromUser(distance)
                .setPoint(pointPlus)
                .build();
    }

    public PointListSimplePointItem toSimplePointItem(Point point, PointPlus pointPlus) {
        // The counter is the number of media ids, with a null list counted as 0: three ids give 3.
        // The name and description are given resource strings as fallbacks.
        return PointListSimplePointItem.builder()
                .setId(IPointListAdapterItem.Id.createPointId(point.pointId()))
                .setThumbnail(point.logo())
                .setName(Utils.getCheckedString(point.name(), resources.getString(R.string.untitled)))
                .setAddress(point.address())
                .setDescription(Utils.getCheckedString(point.description(), resources.getString(R.string.no_description)))
                .setCounter(ListUtils.emptyIfNull(point.mediaIds()).size())
                .setPointType(point.type())
                .setDistanceFromUser(point.distanceFromUser())
                .setPoint(pointPlus)
                .build();
    }

    /**
     * Always throws an IllegalArgumentException with no message. Its void return type is why
     * callers need the unreachable throw after it.
     */
    private void throwWrongData(){
        throw new IllegalArgumentException();
    }
}
