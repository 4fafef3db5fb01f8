/*
 * A callback that receives the URI of a clicked link span.
 */
package ir.galvalin.ui.custom.spannable;

public interface UriClickListener {
    void onUriClick(String uri);
}
