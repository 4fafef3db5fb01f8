/*
 * A MultiParameterBase bound to the key "extends", with the inherited EMPTY map as its defaults.
 * Instances come only from create().
 */
package ir.galvalin.api;

import java.util.Map;

public final class Extends extends MultiParameterBase<Extends> {
    private static final String EXT_KEY = "extends";

    public static Map<String, String> defaults() {
        return EMPTY;
    }

    private Extends() {
        super(EXT_KEY);
    }

    public static Extends create() {
        return new Extends();
    }
}
