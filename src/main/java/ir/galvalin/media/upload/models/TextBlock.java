package ir.galvalin.media.upload.models;

/**
 * A text piece of a composed entity, kept between its media items. The adapter edits its text in
 * place.
 */
public class TextBlock {

    private String text;

    public TextBlock(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
