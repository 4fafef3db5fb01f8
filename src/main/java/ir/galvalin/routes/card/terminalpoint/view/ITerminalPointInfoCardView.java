/*
 * View contract for the terminal point card: the presenter sets which end it is, the address and
 * an optional distance, and asks the view to run a callback on the card controller.
 */
package ir.galvalin.routes.card.terminalpoint.view;

import android.location.Address;

import androidx.annotation.Nullable;

import ir.galvalin.api.entities.routes.Distance;
import ir.galvalin.routes.card.CardUtils;
import ir.galvalin.ui.mvp.view.IBaseMVPView;

public interface ITerminalPointInfoCardView extends IBaseMVPView<Void> {

    enum Type {
        START, FINISH
    }

    void setType(Type type);

    void setAddress(Address address);

    /**
     * In the fragment, null hides the whole distance group.
     */
    void setDistance(@Nullable Distance distance);

    void executeOnController(CardUtils.ICardExecutionCallback callback);

}
