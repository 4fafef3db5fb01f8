/*
 * Contract for anything that can be closed with one call.
 */
package ir.galvalin.ui.mvp.view;

public interface IClosable {
    void close();
}
