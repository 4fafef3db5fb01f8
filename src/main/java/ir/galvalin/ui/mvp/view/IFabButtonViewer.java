/*
 * Contract for a view that sets up its floating action button when asked.
 */
package ir.galvalin.ui.mvp.view;

public interface IFabButtonViewer {
    void adjustFab();
}
