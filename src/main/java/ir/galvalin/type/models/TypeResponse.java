package ir.galvalin.type.models;

import ir.galvalin.api.entities.Type;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;

/**
 * Shared attribute-entity response, plus the type record attached by TypeModel.
 */
public class TypeResponse extends BikeAttributeEntityResponse {

	/**
	 * Stays null unless the types request returned at least one item.
	 */
	private Type type;

	public TypeResponse(TopicsResponse topicsResponse) {
		super(topicsResponse);
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
