/*
 * Static helpers that give IBikeView default answers for its generic adapter and topics adapter
 * getters, both by returning its bike adapter.
 */
package ir.galvalin.userbike.views;

import ir.galvalin.bike.base.views.BaseBikeAdapter;
import ir.galvalin.topics.views.TopicsAdapter;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class IBikeViewDefaults {

    public static BaseBikeAdapter defaultGetAdapter(IBikeView view) {
        return view.getBikeAdapter();
    }

    public static TopicsAdapter defaultGetTopicsAdapter(IBikeView view) {
        return view.getBikeAdapter();
    }
}
