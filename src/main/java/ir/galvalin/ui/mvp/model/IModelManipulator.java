/*
 * A model that creates, updates and deletes one data object, each call returning an Observable of
 * the result. delete takes no argument.
 */
package ir.galvalin.ui.mvp.model;

import rx.Observable;

public interface IModelManipulator<DataClass> extends IBaseModel<DataClass> {
    Observable<DataClass> create(DataClass data);

    Observable<DataClass> update(DataClass data);

    Observable<DataClass> delete();
}
