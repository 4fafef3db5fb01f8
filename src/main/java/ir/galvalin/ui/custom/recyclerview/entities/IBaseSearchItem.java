/*
 * Adapter item that also supplies a search name.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

public interface IBaseSearchItem extends IBaseAdapterItem {
	String getSearchName();
}
