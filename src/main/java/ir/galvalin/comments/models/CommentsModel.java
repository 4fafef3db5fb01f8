/*
 * Loads a page of comments together with their authors and a current user, and forwards like,
 * upload, add and delete requests to the comment, like and media services. getData zips two
 * streams. One is getComments, which fetches comments, attaches their media, then fetches and
 * attaches each comment's author and sorts the list. The other looks up the user whose id is taken
 * from the stored user URI. Subclasses choose the concrete response type through
 * createResponseFromComments, and every returned Observable delivers on the Android main thread.
 */
package ir.galvalin.comments.models;

import ir.galvalin.api.APIUtils;
import ir.galvalin.api.ModelUtils;
import ir.galvalin.api.ServiceFabric;
import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.CommentsResponse;
import ir.galvalin.api.entities.responses.LikesResponse;
import ir.galvalin.api.entities.responses.MediaResponse;
import ir.galvalin.api.entities.responses.ResponseBase;
import ir.galvalin.api.entities.responses.UsersResponse;
import ir.galvalin.app.Preferences;
import ir.galvalin.utils.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class CommentsModel<ResponseClass extends BaseCommentsExtendedResponse> implements ICommentsModel<ResponseClass> {
    @Override
    public Observable<ResponseBase<ResponseClass>> getData(HashMap<String, String> parameters) {
        // zip waits for the first emission of both streams, so a result arrives only after the
        // comments chain and the user lookup have both finished; an error in either fails the
        // whole call.
        return Observable.<ResponseBase<ResponseClass>,
                ResponseBase<UsersResponse>,
                ResponseBase<ResponseClass>>zip(
                getComments(parameters),
                ModelUtils.getUserWithAvatar(StringUtils.getIdFromUri(Preferences.loadUserUri()))
                        .observeOn(AndroidSchedulers.mainThread()),
                new Func2<ResponseBase<ResponseClass>,
                        ResponseBase<UsersResponse>,
                        ResponseBase<ResponseClass>>() {
                    @Override
                    public ResponseBase<ResponseClass> call(ResponseBase<ResponseClass> comments, ResponseBase<UsersResponse> user) {
                        // The current user is attached only when comments data exists and the user
                        // lookup returned a non-empty list, and only the first returned user is
                        // used; otherwise the comments pass through without it.
                        if (comments.getData() != null && user.getData() != null && user.getData().getItems() != null && !user.getData().getItems().isEmpty()) {
                            comments.getData().setCurrentUser(user.getData().getItems().get(0));
                        }
                        return comments;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<ResponseBase<ResponseClass>> getComments(HashMap<String, String> parameters) {
        // Caller parameters are copied over the base ones, and the three fixed keys below are put
        // last, so they win: passing order=likes still sends order=date with direction=desc.
        HashMap<String, String> qMap = APIUtils.createBaseParameters();
        qMap.putAll(parameters);
        qMap.put("extends", "comments.user_id,comments.media_id");
        qMap.put("order", "date");
        qMap.put("direction", "desc");
        return ServiceFabric.getOldCommentsService().getComments(qMap)
                .map(new Func1<ResponseBase<CommentsResponse>, ResponseBase<ResponseClass>>() {
                    @Override
                    public ResponseBase<ResponseClass> call(ResponseBase<CommentsResponse> response) {
                        ResponseBase<ResponseClass> result = new ResponseBase<>();
                        // Subclasses must return a non-null wrapper here, because each later step
                        // calls getData() on it; the service errors are copied across unchanged.
                        result.setData(createResponseFromComments(response.getData()));
                        result.setErrors(response.getErrors());
                        // A wrapper around a null CommentsResponse skips media filling here and
                        // the users request in the next step.
                        if (result.getData().getCommentsResponse() == null) {
                            return result;
                        }
                        List<Comment> items = result.getData().getItems();
                        // Each comment is given, through fillMedia, the one media list sent with
                        // the whole response.
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).fillMedia(result.getData().getCommentsResponse().getMedia());
                        }
                        return result;
                    }
                })
                .flatMap(new Func1<ResponseBase<ResponseClass>, Observable<ResponseBase<UsersResponse>>>() {
                    @Override
                    public Observable<ResponseBase<UsersResponse>> call(final ResponseBase<ResponseClass> comments) {
                        // With no comments response, an empty users response is emitted so the
                        // selector still runs once for these comments.
                        if (comments.getData().getCommentsResponse() == null) {
                            return Observable.just(new ResponseBase<UsersResponse>());
                        }
                        HashMap<String, String> qMap = new HashMap<String, String>();
                        // One request covers all comment authors: their ids are joined with
                        // commas, and users.pic_id is requested as an extension.
                        qMap.put("user_ids", StringUtils.joinStringsByComma(comments.getData().getCommentsResponse().getUserIds()));
                        qMap.put("extends", "users.pic_id");
                        return ServiceFabric.getUserServiceOld().getUsersInfo(qMap)
                                .map(new Func1<ResponseBase<UsersResponse>, ResponseBase<UsersResponse>>() {
                                    @Override
                                    public ResponseBase<UsersResponse> call(ResponseBase<UsersResponse> usersResponseResponseBase) {
                                        // Users get media only when the response has data and
                                        // items; the response is passed on either way.
                                        if (usersResponseResponseBase.getData() != null && usersResponseResponseBase.getData().getItems() != null) {
                                            List<User> usersList = usersResponseResponseBase.getData().getItems();
                                            for (int i = 0; i < usersList.size(); i++) {
                                                usersList.get(i).fillMedia(usersResponseResponseBase.getData().getMedia());
                                            }
                                        }
                                        return usersResponseResponseBase;
                                    }
                                }).observeOn(AndroidSchedulers.mainThread());
                    }
                }, new Func2<ResponseBase<ResponseClass>, ResponseBase<UsersResponse>, ResponseBase<ResponseClass>>() {
                    // Authors are matched to comments only when both responses carry data; the
                    // same comments object is returned in every case.
                    @Override
                    public ResponseBase<ResponseClass> call(ResponseBase<ResponseClass> commentsResponseResponseBase, ResponseBase<UsersResponse> usersResponseResponseBase) {
                        if (commentsResponseResponseBase.getData() != null && usersResponseResponseBase.getData() != null) {
                            List<User> users = usersResponseResponseBase.getData().getItems();
                            List<Comment> comments = commentsResponseResponseBase.getData().getItems();
                            for (int i = 0; i < comments.size(); i++) {
                                comments.get(i).fillAuthor(users);
                            }
                            // Sorting comes after authors are filled and uses Comment's natural
                            // ordering, reordering the list returned by getItems in place.
                            Collections.sort(comments);
                        }
                        return commentsResponseResponseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the raw comments response in the subclass's type; it is called once per comments page,
     * also when the response data is null, and must not return null.
     */
    protected abstract ResponseClass createResponseFromComments(CommentsResponse commentsResponse);

    /**
     * Like, unlike, upload and delete pass the service Observable through unchanged apart from
     * delivery on the main thread.
     */
    @Override
    public Observable<ResponseBase<LikesResponse>> putLike(HashMap<String, String> qMap) {
        return ServiceFabric.getOldLikeService().putLike(qMap)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<LikesResponse>> deleteLike(HashMap<String, String> qMap) {
        return ServiceFabric.getOldLikeService().deleteLike(qMap)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<MediaResponse>> uploadFile(HashMap<String, RequestBody> map, MultipartBody.Part file) {
        return ServiceFabric.getOldMediaService().uploadMedia(map, file)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The added comments come back with a media list; each returned comment gets that media before
     * delivery, and a response without data or items passes through as is.
     */
    @Override
    public Observable<ResponseBase<CommentsResponse>> addComment(HashMap<String, String> qMap) {
        return ServiceFabric.getOldCommentsService().addComment(qMap)
                .map(new Func1<ResponseBase<CommentsResponse>, ResponseBase<CommentsResponse>>() {
                    @Override
                    public ResponseBase<CommentsResponse> call(ResponseBase<CommentsResponse> commentsResponseResponseBase) {
                        if (commentsResponseResponseBase.getData() != null && commentsResponseResponseBase.getData().getItems() != null) {
                            List<Comment> items = commentsResponseResponseBase.getData().getItems();
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).fillMedia(commentsResponseResponseBase.getData().getMedia());
                            }
                        }
                        return commentsResponseResponseBase;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBase<CommentsResponse>> deleteComment(HashMap<String, String> qMap) {
        return ServiceFabric.getOldCommentsService().deleteComment(qMap)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
