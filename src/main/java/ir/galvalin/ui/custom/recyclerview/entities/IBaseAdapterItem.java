/*
 * Any row of the default adapter, which picks a layout from getViewType.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

public interface IBaseAdapterItem {
	int getViewType();
}
