/*
 * Marks the companies screen as a bottom-tab item, adding nothing further.
 */
package ir.galvalin.companies;

import ir.galvalin.fragments.IBaseBottomTabItem;

public interface ICompaniesView extends IBaseBottomTabItem {
}
