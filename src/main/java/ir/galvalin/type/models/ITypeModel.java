/*
 * Model contract for type screens, with TypeResponse as its data.
 */
package ir.galvalin.type.models;

import ir.galvalin.bike.base.models.IBikeAttributeEntityModel;

public interface ITypeModel extends IBikeAttributeEntityModel<TypeResponse> {

}
