/*
 * Receives the path of the currently chosen media item from the picker.
 */
package ir.galvalin.ui.mvp.presenter;

public interface IMediaPicker {
    void setCurrentMediaPath(String path);
}
