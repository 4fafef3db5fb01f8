/*
 * Searchable item that also reports a checked state and a URI string.
 */
package ir.galvalin.ui.custom.recyclerview.entities;

public interface IBaseTopicTitleItem extends IBaseSearchItem {
	boolean isChecked();
	String getUri();
}
