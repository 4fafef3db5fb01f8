/*
 * View contract for type screens, with TypeResponse as the shown data.
 */
package ir.galvalin.type.views;

import ir.galvalin.bike.base.views.IBikeAttributeEntityView;
import ir.galvalin.type.models.TypeResponse;

public interface ITypeView  extends IBikeAttributeEntityView<TypeResponse> {
}
