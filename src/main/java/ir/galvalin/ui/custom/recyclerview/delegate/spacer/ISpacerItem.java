/*
 * Item whose height, in pixels, sets the size of a blank spacer row.
 */
package ir.galvalin.ui.custom.recyclerview.delegate.spacer;

public interface ISpacerItem {
	int height();
}
