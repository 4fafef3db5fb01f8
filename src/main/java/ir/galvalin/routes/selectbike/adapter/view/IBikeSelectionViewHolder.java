/*
 * Common contract that lets either row type show whether it is the currently selected choice.
 */
package ir.galvalin.routes.selectbike.adapter.view;

public interface IBikeSelectionViewHolder {

    void setSelected(boolean isSelected);
}
