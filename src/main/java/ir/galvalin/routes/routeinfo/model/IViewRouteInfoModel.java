/*
 * Contract for loading and changing the data behind a route-info screen, expressed as RxJava
 * types. Single delivers one result, Maybe may finish with no value, and Completable signals only
 * success or failure. It also declares four immutable value types whose static create factories
 * build null-checked concrete instances. Those types carry the combined results, such as comments
 * with their authors or tracks with their users.
 */
package ir.galvalin.routes.routeinfo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.comments.Comment;
import ir.galvalin.api.entities.routes.Rating;
import ir.galvalin.api.entities.routes.RoadType;
import ir.galvalin.api.entities.routes.place.Place;
import ir.galvalin.api.entities.routes.point.Point;
import ir.galvalin.api.entities.routes.route.Route;
import ir.galvalin.api.entities.routes.track.Track;
import ir.galvalin.api.entities.routes.trackstats.TrackStats;
import ir.galvalin.module.pair.Pair;
import ir.galvalin.ui.mvp.model.IBaseModel;

import java.util.List;

public interface IViewRouteInfoModel extends IBaseModel<Void>
{
	/**
	 * Offset and count may be null. The result pairs a Long with the comment entries for the
	 * requested offset.
	 */
	@NonNull
	Single<Pair<Long, List<CommentAndUserInfo>>> getCommentsForRouteWithCount(@NonNull String routeUri,
	                                                                          @Nullable Long itemOffset,
	                                                                          @Nullable Long searchLimit);

	/**
	 * Emits the comment that was created, which lets the caller show it without reloading the
	 * list.
	 */
	@NonNull
	Single<Comment> sendComment(@NonNull String routeUri, @NonNull CharSequence text);

	/**
	 * The comment is addressed by the route's URI together with a numeric comment id.
	 */
	@NonNull
	Completable deleteComment(@NonNull String routeUri, long commentId);

	/**
	 * Being a Maybe, this can complete with no value, which the caller must handle separately from
	 * an error.
	 */
	@NonNull
	Maybe<TrackStats> getLatestRouteStats(@NonNull String userUri, @NonNull String routeUri);

	/**
	 * A null page is allowed. The result carries both the track entries and a separate total
	 * count.
	 */
	@NonNull
	Single<TracksCountAndUsers> getTracksWithStatsAndUsers(@NonNull String routeUri, @Nullable Long page);

	/**
	 * Takes no argument; the current user is resolved by the implementation.
	 */
	@NonNull
	Single<UserNameAvatarCity> getAvatarAndNameForCurrentUser();

	/**
	 * Unlike most calls here, the route is addressed by its numeric id rather than its URI.
	 */
	@NonNull
	Single<MostViewRouteInfo> getRouteRoadTypesAndUsers(long routeId);

	@NonNull
	Completable like(@NonNull String routeUri);

	@NonNull
	Completable unlike(@NonNull String routeUri);

	/**
	 * The flag sets the favorite state explicitly rather than toggling it.
	 */
	@NonNull
	Completable setFavorite(@NonNull String routeUri, boolean favorite);

	@NonNull
	Completable repostRoute(@NonNull String routeUri);

	/**
	 * Turns route points into a list of map coordinates suitable for drawing.
	 */
	@NonNull
	Single<List<LatLng>> getDirectionsForPoints(@NonNull List<Point> points);

	@NonNull
	Single<List<Rating>> getRatingsForRoute(@NonNull String routeUri);

	/**
	 * latitude and longitude are optional and may be null.
	 */
	@NonNull
	Single<List<Point>> getPoints(@NonNull List<Long> pointIds, @Nullable Double latitude, @Nullable Double longitude);

	@NonNull
	Single<List<Media>> getPhotos(@NonNull List<Long> ids);

	/**
	 * The callRemote flag is passed through to the implementation.
	 */
	@NonNull
	Single<List<Place>> getPlaces(@NonNull List<Long> ids, boolean callRemote);

	/**
	 * Returns one user summary per lookup, using the same value type as the current-user call.
	 */
	@NonNull
	Single<List<UserNameAvatarCity>> getAvatarsAndNamesForUsers(@NonNull List<Long> ids);

	/**
	 * create is package-private, so only code in this package can build instances; all six parts
	 * are required.
	 */
	abstract class MostViewRouteInfo
	{
		@NonNull
		static MostViewRouteInfo create(@NonNull Route route,
		                                @NonNull List<RoadType> roadTypes, @NonNull User user,
		                                @NonNull Geo userGeo, @NonNull Media userAvatar, @NonNull List<Point> points)
		{
			return new AutoValue_IViewRouteInfoModel_MostViewRouteInfo(route, roadTypes, user, userGeo, userAvatar, points);
		}

		@NonNull
		public abstract Route route();

		@NonNull
		public abstract List<RoadType> roadTypes();

		@NonNull
		public abstract User user();

		@NonNull
		public abstract Geo userGeo();

		@NonNull
		public abstract Media userAvatar();

		@NonNull
		public abstract List<Point> points();

	}

	abstract class UserNameAvatarCity
	{
		/**
		 * Unlike the other factories, this create is public, so code outside the package can build
		 * user summaries.
		 */
		@NonNull
		public static UserNameAvatarCity create(@NonNull Long userId,
		                                        @NonNull String userUri,
		                                        @NonNull String userName,
		                                        @NonNull Media avatar,
		                                        @NonNull String city)
		{
			return new AutoValue_IViewRouteInfoModel_UserNameAvatarCity(userId, userUri, userName, avatar, city);
		}

		@NonNull
		public abstract Long userId();

		@NonNull
		public abstract String userUri();

		@NonNull
		public abstract String userName();

		@NonNull
		public abstract Media avatar();

		@NonNull
		public abstract String city();
	}

	/**
	 * Holds a page of track entries plus a total count that is stored separately.
	 */
	abstract class TracksCountAndUsers
	{
		@NonNull
		static TracksCountAndUsers create(@NonNull List<TrackItem> data, @NonNull Long trackCount)
		{
			return new AutoValue_IViewRouteInfoModel_TracksCountAndUsers(data, trackCount);
		}

		@NonNull
		public abstract List<TrackItem> data();

		@NonNull
		public abstract Long trackCount();

		/**
		 * Static nested type, so a TrackItem can exist without an enclosing TracksCountAndUsers
		 * instance.
		 */
		public static abstract class TrackItem
		{
			@NonNull
			static TrackItem create(@NonNull Track track, @NonNull User user)
			{
				return new AutoValue_IViewRouteInfoModel_TracksCountAndUsers_TrackItem(track, user);
			}

			@NonNull
			public abstract Track track();

			@NonNull
			public abstract User user();
		}
	}

	/**
	 * Groups a comment with its author's user record, avatar and geo entry. Its create is
	 * package-private like most of the factories here.
	 */
	abstract class CommentAndUserInfo
	{
		@NonNull
		static CommentAndUserInfo create(@NonNull Comment comment, @NonNull User user, @NonNull Media avatar, @NonNull Geo city)
		{
			return new AutoValue_IViewRouteInfoModel_CommentAndUserInfo(comment, user, avatar, city);
		}

		@NonNull
		public abstract Comment comment();

		@NonNull
		public abstract User user();

		@NonNull
		public abstract Media avatar();

		@NonNull
		public abstract Geo city();
	}
}
