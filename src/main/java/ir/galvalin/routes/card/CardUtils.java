/*
 * Passes a card fragment's integer code, read from its arguments, to the nearest ICardController.
 * That controller is the closest ancestor fragment implementing it, otherwise the hosting
 * activity; if neither implements it, an IllegalStateException is thrown.
 */
package ir.galvalin.routes.card;

import androidx.fragment.app.Fragment;

public final class CardUtils {

    public static final String CARD_CODE_EXTRA = "CARD_CODE_EXTRA";

    private CardUtils() {
    }

    public interface ICardExecutionCallback {
        void run(ICardController controller, int code);
    }

    public static void executeOnController(Fragment fragment, ICardExecutionCallback callback) {
        final int code = fragment.requireArguments().getInt(CARD_CODE_EXTRA);
        // The walk starts at the direct parent and moves outward, so the innermost controller wins
        // and outer controllers are never called; return stops after exactly one callback.
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof ICardController) {
                callback.run((ICardController) parent, code);
                return;
            }
        }
        if (fragment.requireActivity() instanceof ICardController) {
            callback.run((ICardController) fragment.requireActivity(), code);
        } else {
            throw new IllegalStateException("no ICardController neither among parent fragments nor in the hosting activity");
        }
    }

}
