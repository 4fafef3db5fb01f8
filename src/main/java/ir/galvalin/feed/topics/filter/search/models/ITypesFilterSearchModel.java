/*
 * Filter search model contract for Type items delivered in a TypesResponse.
 */
package ir.galvalin.feed.topics.filter.search.models;

import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TypesResponse;

public interface ITypesFilterSearchModel extends IBaseFilterSearchModel<Type, TypesResponse>{

}
