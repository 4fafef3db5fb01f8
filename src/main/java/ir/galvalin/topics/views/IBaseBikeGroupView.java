/*
 * Adds two navigation calls to the topic-list view: one to create a post and one to open a
 * description screen.
 */
package ir.galvalin.topics.views;

import ir.galvalin.api.entities.Topic;
import ir.galvalin.api.entities.responses.BaseListResponse;

public interface IBaseBikeGroupView<ResponseClass extends BaseListResponse<Topic>> extends IBaseTopicsWithHeaderView<ResponseClass> {
  void goToCreatePost();

  void goToDescription(String description);
}
