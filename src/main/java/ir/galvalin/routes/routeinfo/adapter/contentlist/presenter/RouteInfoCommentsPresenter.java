/*
 * Drives the comment section of the route info list: one header row at position 0 followed by one
 * row per comment. When the header attaches, the first page is fetched; its response sets the
 * header's total, appends a placeholder row for every comment and fills the leading ones. Later,
 * attaching a still-empty placeholder raises a target count, and requests chain one after another
 * until that target is loaded. Three counters shared by all methods track loaded comments, the
 * total and the target. Likes, deletes and sent comments change rows and counters on the main
 * thread.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist.presenter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ir.galvalin.R;
import ir.galvalin.dialogs.MenuItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.mapping.RouteInfoItemMapping;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentBlockHeaderItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoCommentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.model.RouteInfoContentItem;
import ir.galvalin.routes.routeinfo.adapter.contentlist.view.RouteInfoCommentItemViewHolder;
import ir.galvalin.routes.routeinfo.model.IViewRouteInfoModel;
import ir.galvalin.ui.custom.recyclerview.delegate.BaseDelegatePresenter;
import ir.galvalin.ui.custom.recyclerview.delegate.IAdapterContentAccessor;
import ir.galvalin.ui.custom.recyclerview.viewholders.BaseViewHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public final class RouteInfoCommentsPresenter
		extends BaseDelegatePresenter< RouteInfoContentItem, IViewRouteInfoModel, BaseViewHolder >
		implements IRouteInfoCommentsPresenter {

	/**
	 * Comment k, counting from 0, sits at adapter position k + 1.
	 */
	private static final int HEADER_POSITION = 0;
	/**
	 * Minimum step beyond what is already loaded; MAX_FETCH_SIZE caps a single request, so larger
	 * targets are split across several requests.
	 */
	private static final int PAGE_SIZE = 10;
	private static final int MAX_FETCH_SIZE = 100;

	/**
	 * Set by the first header; a second header throws, and deletions refuse to run without one.
	 */
	private boolean isHeaderAttached = false;
	/**
	 * -1 marks that nothing was requested yet; afterwards it counts the filled rows, which are
	 * always the leading rows after the header.
	 */
	private int     currentCommentCount = -1;
	/**
	 * -1 until the first response supplies the total; from then on it caps the fetch target.
	 */
	private int     overallCommentCount = -1;
	/**
	 * Raised by fetchMoreComments and lowered when a page comes back short; the fetch chain stops
	 * once the loaded count reaches it.
	 */
	private int     fetchingUntilCount = 0;

	/**
	 * Non-null while a request is in flight, so new demand only raises the target instead of
	 * starting a parallel request.
	 */
	private Disposable fetchDisposable = null;
	private final IListener listener;

	public interface IListener {
		default void onReplyClick( int position, RouteInfoCommentItem commentItem ) { }
	}

	public RouteInfoCommentsPresenter(
			final IAdapterContentAccessor< RouteInfoContentItem, BaseViewHolder > contentAccessor,
			final IViewRouteInfoModel model,
			final @Nullable IListener listener ) {
		super( contentAccessor, model );
		// A null listener becomes a no-op, so onReplyClick needs no null check.
		this.listener = listener != null ? listener : new IListener() { };
	}

	@Override
	public void onAttach(int position, RouteInfoContentItem item) {
		super.onAttach(position, item);

		if( item instanceof RouteInfoCommentItem ) {
			onAttachComment( position, ( RouteInfoCommentItem ) item );
		} else if( item instanceof RouteInfoCommentBlockHeaderItem ) {
			onAttachHeader( ( RouteInfoCommentBlockHeaderItem ) item );
		} else {
			throw new IllegalArgumentException( "unknown item type: " + item.getClass().getCanonicalName() );
		}
	}

	private void onAttachHeader( RouteInfoCommentBlockHeaderItem item ) {
		if( isHeaderAttached ) {
			throw new IllegalStateException( "more than one header tried to attach, only unique single one is supported" );
		}

		isHeaderAttached = true;
		// With nothing loaded, the target becomes max(0, max(0 + 10, 10)) = 10.
		fetchMoreComments( item.routeUri(), PAGE_SIZE );
	}

	private void onAttachComment( int position, RouteInfoCommentItem item ) {
		// Placeholders from initComments have no id and are not being sent. The adapter position
		// doubles as the target count: position 25 holds comment 24, so loading 25 comments covers
		// it.
		if( !item.isBeingSent() && item.commentId() == null ) {
			// placeholder item that is not loaded yet
			fetchMoreComments( Objects.requireNonNull( item.commentedUri() ), position );
		}
	}

	private void fetchMoreComments(@NonNull String routeUri, int untilPosition ) {
		// Example: with 10 loaded, a total of 40 and a placeholder attaching at position 25, the
		// target becomes max(old, max(20, 25)) = 25, then min(25, 40) = 25.
		final boolean firstFetch = currentCommentCount == -1;
		final int fetchedCount = firstFetch ? 0 : currentCommentCount;

		fetchingUntilCount = Math.max(
				fetchingUntilCount,
				Math.max(
						fetchedCount + PAGE_SIZE,
						untilPosition
				)
		);

		// Before the first response the total is unknown, so the target is left unclamped.
		if( !firstFetch ) {
			fetchingUntilCount = Math.min( fetchingUntilCount, overallCommentCount );
		}

		if( fetchDisposable != null ) {
			return; // we are fetching, we update until marker and fetchMoreCommentsImpl already subscribed recursive
		}

		fetchMoreCommentsImpl( routeUri );
	}

	private void fetchMoreCommentsImpl( @NonNull String routeUri ) {
		// Ends the chain once the target is met; this is also where the recursion from the success
		// handler stops.
		if( currentCommentCount >= fetchingUntilCount ) {
			return;
		}

		final boolean isFirstFetch = currentCommentCount == -1;
		final long afterId;
		// The loaded count is sent as afterId, so each request continues from the end of the rows
		// already filled.
		if( isFirstFetch ) {
			currentCommentCount = 0;
			afterId = 0L;
		} else {
			afterId = currentCommentCount;
		}

		// Example: with 0 loaded and a target of 250, successive requests ask for 100, 100 and
		// then 50.
		final int count = Math.min( fetchingUntilCount - currentCommentCount, MAX_FETCH_SIZE );

		// A one-element array lets the finally action compare against the Disposable that
		// subscribe itself returns.
		final Disposable[] request = new Disposable[ 1 ];
		request[ 0 ] = model.getCommentsForRouteWithCount( routeUri, afterId, (long) count )
				.observeOn( AndroidSchedulers.mainThread() )
				.doFinally( () -> {
					// Clears the handle only if it still refers to this request, so a follow-up
					// request started from this one's success handler keeps its own handle.
					if( fetchDisposable == request[ 0 ] ) {
						fetchDisposable = null;
					}
				} )
				.subscribe(	pair -> {
							final long commentCount = Objects.requireNonNull( pair.first() );
							final List< IViewRouteInfoModel.CommentAndUserInfo > comments = Objects.requireNonNull( pair.second() );

							// The first response carries the total, so placeholders must exist
							// before updateList writes into their positions.
							if( isFirstFetch ) {
								initComments( routeUri, commentCount );
							}

							updateList( comments );

							// A short page means the server has no more comments, so the target
							// drops to the loaded count and the chain ends.
							if( comments.size() < count ) {
								fetchingUntilCount = currentCommentCount;
							}

							// Continues with further pages, including demand added by placeholders
							// that attached while this request ran.
							if( fetchingUntilCount > currentCommentCount ) {
								fetchMoreCommentsImpl( routeUri );
							}
				},
							Timber::e
		);
		fetchDisposable = request[ 0 ];
		untilDispose( fetchDisposable );
	}

	private void initComments(@NonNull String routeUri, long commentCount) {
		// header has to be at 0 position, so we update that position with correct amount
		contentAccessor.updateItem(
				HEADER_POSITION,
				( ( RouteInfoCommentBlockHeaderItem ) contentAccessor.getItem( HEADER_POSITION ) )
						.toBuilder()
						.setCommentCount( commentCount )
						.build()
		);

		// The total also sets how many placeholder rows are appended, one per comment.
		overallCommentCount = ( int ) ( commentCount );

		for( long i = 0L; i < overallCommentCount; i ++ ) {
			// placeholder items, filled later by updateList
			contentAccessor.addItem(
					RouteInfoCommentItem.builder()
					.setCommentedUri( routeUri )
					.setIsBeingSent( false )
					.build()
			);
		}

		currentCommentCount = 0;
	}

	private void updateList( @NonNull List< IViewRouteInfoModel.CommentAndUserInfo > comments ) {
		// Example: with 10 loaded and 5 new comments, positions 11 to 15 are replaced and the
		// count becomes 15.
		for( int i = 0; i < comments.size(); i ++ ){
			final IViewRouteInfoModel.CommentAndUserInfo commentAndUserInfo = comments.get( i );
			// skip header position by adding 1
			contentAccessor.updateItem(
					currentCommentCount + i + 1,
					RouteInfoItemMapping.commentToCommentItem(
							commentAndUserInfo.comment(),
							commentAndUserInfo.user(),
							commentAndUserInfo.avatar(),
							commentAndUserInfo.city()
					)
			);
		}

		currentCommentCount += comments.size();
	}

	@Override
	public void onCommentClick(int position, RouteInfoCommentItem commentItem) {
		// The cast assumes the bound view at this position is a comment view holder.
		final RouteInfoCommentItemViewHolder viewHolder =
				( RouteInfoCommentItemViewHolder ) contentAccessor.getView( position );
		final Resources res = viewHolder.itemView.getResources();

		// Own comments (null counts as not own) offer only delete; other comments offer reply and
		// report.
		viewHolder.showDialog(
				Boolean.TRUE.equals( commentItem.isOwnComment() ) ?
				Collections.singletonList(
					new MenuItem(
						res.getString( R.string.route_info_comment_dialog_delete ),
						() -> onDeleteClick( position, commentItem )
					)
				) :
				Arrays.asList(
					( MenuItem[] ) new MenuItem[] {
						new MenuItem(
							res.getString( R.string.route_info_comment_dialog_reply ),
							() -> onReplyClick( position, commentItem )
						),
						new MenuItem(
							res.getString( R.string.route_info_comment_dialog_report ),
							() -> onReportClick( position, commentItem )
						),
					}
				)
		);
	}

	@Override
	public void onLikeClick(int position, RouteInfoCommentItem commentItem) {
		// null counts as not liked, so the click sends a like.
		final boolean hasLiked = Boolean.TRUE.equals( commentItem.hasLiked() );

		final String commentUri = commentItem.commentUri();
		if( commentUri == null ) {
			return;
		}

		final Completable task;
		boolean likedAfterTask;
		if( hasLiked ) {
			task = model.unlike( commentUri );
			likedAfterTask = false;
		} else {
			task = model.like( commentUri );
			likedAfterTask = true;
		}

		final boolean likedAfterTaskFinal = likedAfterTask;

		untilDispose(
			task.observeOn( AndroidSchedulers.mainThread() )
				.subscribe(
						() -> {
							// The row is re-read when the request succeeds, but the new count is
							// based on the count from click time: 7 becomes 8 after a like and 6
							// after an unlike. A null likeCount makes requireNonNull throw.
							RouteInfoCommentItem item = ( RouteInfoCommentItem ) contentAccessor.getItem( position );
							final long likeCount = Objects.requireNonNull( commentItem.likeCount() );
							final long newLikeCount = likedAfterTaskFinal ? likeCount + 1L : likeCount - 1L;

							contentAccessor.updateItem(
									position,
									item.toBuilder()
										.setHasLiked( likedAfterTaskFinal )
										.setLikeCount( newLikeCount )
										.build()
							);
						},
						Timber::e
				)
		);
	}

	private void onReplyClick(int position, RouteInfoCommentItem commentItem) {
		listener.onReplyClick( position, commentItem );
	}

	@Override
	public void onDeleteClick(int position, RouteInfoCommentItem commentItem) {
		// Deletion is keyed by the commented uri and commentId, while like and report use
		// commentUri. Rows without an id, such as placeholders, are ignored.
		final String commentUri = commentItem.commentedUri();
		final Long commentId = commentItem.commentId();
		if( commentUri == null || commentId == null ) {
			return;
		}

		untilDispose(
				model.deleteComment( commentUri, commentId )
				.observeOn( AndroidSchedulers.mainThread() )
				.subscribe(
						() -> {
							if( !isHeaderAttached ) {
								throw new IllegalStateException( "no header in the comment list" );
							}

							// Example: with the header showing 12, the row is removed, both
							// counters drop by one and the header shows 11; later rows shift up
							// one position.
							contentAccessor.deleteItem( position );
							currentCommentCount --;
							overallCommentCount --;
							RouteInfoCommentBlockHeaderItem item = ( RouteInfoCommentBlockHeaderItem ) contentAccessor.getItem( 0 );
							Long commentCount = Objects.requireNonNull( item.commentCount() );
							contentAccessor.updateItem( 0, item.toBuilder().setCommentCount( commentCount - 1L ).build() );
						},
						e -> {
							// On failure the row stays and its view shows an error toast.
							Timber.e( e );
							( ( RouteInfoCommentItemViewHolder ) contentAccessor.getView( position ) ).showToast( R.string.unknown_server_error );
						}
				)
		);
	}

	@Override
	public void onReportClick(int position, RouteInfoCommentItem commentItem) {
		final RouteInfoCommentItemViewHolder viewHolder =
				( RouteInfoCommentItemViewHolder ) contentAccessor.getView( position );
		final String commentUri = commentItem.commentUri();

		if( commentUri == null ) {
			viewHolder.showToast( R.string.unknown_server_error );
			return;
		}

		viewHolder.navigateToReportPostScreen( commentUri );
	}

	@Override
	public Completable sendComment(String routeUri, CharSequence commentBody) {
		// These flags record whether a row was inserted and whether the counters were raised, so
		// the undo reverses exactly what was added.
		final AtomicBoolean commentAdded = new AtomicBoolean( false );
		final AtomicBoolean countsShifted = new AtomicBoolean( false );
		// Runs on error or disposal. If the avatar lookup failed before the send was subscribed,
		// no row was inserted and nothing is removed.
		final Runnable removeSentComment = () -> {
			if( !commentAdded.get() ) {
				return;
			}

			// the new comment is inserted right below the header
			contentAccessor.deleteItem( 1 );
			if( countsShifted.get() ) {
				currentCommentCount --;
				overallCommentCount --;
			}
		};

		// Nothing happens until the returned Completable is subscribed. The user's name and avatar
		// are loaded first to build a temporary row, which is inserted at position 1 on the main
		// thread when the send subscribes. On success that row is replaced by the item filled from
		// the server's comment.
		return model.getAvatarAndNameForCurrentUser()
				.flatMap(
						userNameAvatarCity ->
								model.sendComment( routeUri, commentBody )
										.doOnSubscribe(
												d -> {
													contentAccessor.addItem(
															1,
															RouteInfoItemMapping.newComment(
																	routeUri,
																	userNameAvatarCity,
																	commentBody
															)
													);
													commentAdded.set( true );
													// The counters are raised only once initComments has
													// set the total (no longer -1); before that, the
													// inserted row is left uncounted.
													if( overallCommentCount >= 0 ) {
														currentCommentCount ++;
														overallCommentCount ++;
														countsShifted.set( true );
													}
												}
										)
										.subscribeOn( AndroidSchedulers.mainThread() )
				)
				.observeOn( AndroidSchedulers.mainThread() )
				.doOnError( throwable -> removeSentComment.run() )
				.doOnDispose( removeSentComment::run )
				.doOnSuccess( comment -> contentAccessor.updateItem(
						1,
						RouteInfoItemMapping.fillNewCommentItem( ( RouteInfoCommentItem ) contentAccessor.getItem( 1 ), comment )
				) )
				.ignoreElement();
	}
}
