/*
 * View type for user search. It declares no members beyond the base search view.
 */
package ir.galvalin.search.users.views;

import ir.galvalin.search.base.views.IBaseSearchView;

public interface IUsersSearchView extends IBaseSearchView {
}
