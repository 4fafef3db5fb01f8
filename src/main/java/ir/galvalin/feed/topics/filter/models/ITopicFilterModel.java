/*
 * Topic filter model contract: the base model with Object as data type.
 */
package ir.galvalin.feed.topics.filter.models;

import ir.galvalin.ui.mvp.model.IBaseModel;

public interface ITopicFilterModel extends IBaseModel<Object>{
}
