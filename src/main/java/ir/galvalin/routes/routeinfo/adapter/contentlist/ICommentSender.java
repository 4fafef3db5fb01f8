/*
 * Sends a comment on the route with the given URI, finishing as an RxJava Completable.
 */
package ir.galvalin.routes.routeinfo.adapter.contentlist;

import io.reactivex.Completable;

public interface ICommentSender {
   Completable sendComment(String routeUri, CharSequence comment);
}
