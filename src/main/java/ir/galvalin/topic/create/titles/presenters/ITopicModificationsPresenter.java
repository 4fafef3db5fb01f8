/*
 * Presenter contract for the modification list, with the extra key for the general model ID.
 */
package ir.galvalin.topic.create.titles.presenters;

public interface ITopicModificationsPresenter extends IBaseTopicTitlesPresenter {
    String GENERAL_MODEL_ID = "GENERAL_MODEL_ID";
}
