/*
 * Contract for opening a URL string in a browser.
 */
package ir.galvalin.ui.mvp.view;

public interface ILinkOpener {
    void openLinkWithBrowser(String url);
}
