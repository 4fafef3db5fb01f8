/*
 * Joins the base model contract with the uploader model contract under a single type.
 */
package ir.galvalin.media.upload.models;

import ir.galvalin.media.upload.PhotoUploader;
import ir.galvalin.ui.mvp.model.IBaseModel;

public interface IBaseUploadModel<DataClass> extends IBaseModel<DataClass>, PhotoUploader.IUploaderModel {

}
