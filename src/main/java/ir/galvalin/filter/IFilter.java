/*
 * Serializable filter contract: change tracking, clearing, emptiness check and saving to
 * preferences.
 */
package ir.galvalin.filter;

import java.io.Serializable;

public interface IFilter extends Serializable {
    boolean wasChanged();

    void clear();

    boolean isEmpty();

    void saveToPreferences();

    void initFromPreferences();
}
