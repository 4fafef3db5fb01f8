/*
 * A presenter that creates, updates or deletes a data object. delete takes no argument.
 */
package ir.galvalin.ui.mvp.presenter;

public interface IManipulator<DataClass> extends IBasePresenter {
    void create(DataClass data);

    void update(DataClass data);

    void delete();
}
