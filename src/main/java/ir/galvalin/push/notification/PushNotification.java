package ir.galvalin.push.notification;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

/**
 * What a push message turns into: a system notification with its id, kind, texts and small icon.
 * Serializable, so it travels in the intent that the notification opens.
 */
public class PushNotification implements Serializable {

    public enum Type {
        MESSAGE,
        NOTICE,
        MAP_STATUS_END,
        MAP_STATUS_END_SOON,
        WRONG
    }

    private final int id;
    private final Type type;
    private final String title;
    private final String text;
    @DrawableRes
    private final int icon;

    public PushNotification(int id, Type type, String title, String text, @DrawableRes int icon) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
