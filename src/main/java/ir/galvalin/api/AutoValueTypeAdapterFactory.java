package ir.galvalin.api;

import com.google.gson.TypeAdapterFactory;

/**
 * A {@link TypeAdapterFactory} that builds adapters for AutoValue classes. To use it, get an
 * instance from {@link #create()} and register it with Gson.
 */
public abstract class AutoValueTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Each call builds a new instance of the generated subclass.
     */
    public static AutoValueTypeAdapterFactory create(){
        return new AutoValueGson_AutoValueTypeAdapterFactory();
    }
}
