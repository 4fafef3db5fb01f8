/*
 * View contract for the instructions screen: besides showing data, it reports the screen size for
 * the request and receives page changes from the pager.
 */
package ir.galvalin.instructions.views;

import androidx.viewpager.widget.ViewPager;

import ir.galvalin.api.entities.responses.InstructionsResponse;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface IInstructionsView extends IBaseMVPView<InstructionsResponse>, ViewPager.OnPageChangeListener {


    int getScreenWidth();

    int getScreenHeight();

}
