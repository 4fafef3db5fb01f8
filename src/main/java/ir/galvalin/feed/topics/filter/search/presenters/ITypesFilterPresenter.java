/*
 * Filter presenter contract for Type items, without the search callbacks.
 */
package ir.galvalin.feed.topics.filter.search.presenters;

import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;

public interface ITypesFilterPresenter extends IBaseFilterPresenter<Type, TypesResponse> {

}
