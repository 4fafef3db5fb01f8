/*
 * Topic presenter contract, adding nothing to the upload presenter contract.
 */
package ir.galvalin.topic.create.base.presenters;

import ir.galvalin.media.upload.presenters.IBaseUploadPresenter;

public interface IBaseTopicPresenter extends IBaseUploadPresenter {

}
