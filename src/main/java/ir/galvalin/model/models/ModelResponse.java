/*
 * Extends the shared entity response with the model. ModelModel sets it after the details request
 * returns, and it stays null if that request found no items.
 */
package ir.galvalin.model.models;

import ir.galvalin.api.entities.Model;
import ir.galvalin.api.entities.responses.TopicsResponse;
import ir.galvalin.bike.base.models.BikeAttributeEntityResponse;

public class ModelResponse extends BikeAttributeEntityResponse {

	private Model model;
	
	public ModelResponse(TopicsResponse topicsResponse) {
		super(topicsResponse);
	}
	
	public void setModel(Model model) {
		this.model = model;
	}
	
	public Model getModel() {
		return model;
	}

}
