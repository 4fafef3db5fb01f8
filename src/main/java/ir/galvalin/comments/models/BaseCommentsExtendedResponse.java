/*
 * Wraps a CommentsResponse as a list response. Items and count are read straight from the wrapped
 * object, and a current user can be attached after construction.
 */
package ir.galvalin.comments.models;

import ir.galvalin.api.entities.Comment;
import ir.galvalin.api.entities.User;
import ir.galvalin.api.entities.responses.BaseListResponse;
import ir.galvalin.api.entities.responses.CommentsResponse;

import java.util.ArrayList;

public class BaseCommentsExtendedResponse extends BaseListResponse<Comment> {
    private final CommentsResponse commentsResponse;
    /**
     * Stays null until setCurrentUser is called; CommentsModel sets it only when its user lookup
     * returns at least one user.
     */
    private User currentUser;

    @Override
    public ArrayList<Comment> getItems() {
        return commentsResponse.getItems();
    }

    /**
     * Protected, so instances come from subclasses, such as those built in
     * createResponseFromComments.
     */
    protected BaseCommentsExtendedResponse(CommentsResponse commentsResponse) {
        this.commentsResponse = commentsResponse;
    }

    @Override
    public int getCount() {
        return commentsResponse.getCount();
    }

    public CommentsResponse getCommentsResponse() {
        return commentsResponse;
    }

    public void setCurrentUser(User user) {
        this.currentUser = user;
    }

    public User getCurrentUser() {
        return currentUser;
    }
}
