/*
 * String helpers for the app's custom URI schemes, HTML link text, joining, time display and
 * simple input checks. URIs are built by plain concatenation of a scheme constant and an id, and
 * read back by splitting at the last slash. prepareClickableSpan turns HTML into plain text and
 * marks each anchor's text with a clickable, bold span that reports the anchor's href to a
 * UriClickListener. Number formatting goes through getLocale, so digits follow the user's format
 * locale where the platform supports it.
 */
package ir.galvalin.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.galvalin.R;
import ir.galvalin.app.Application;
import ir.galvalin.ui.custom.spannable.ClickSpanTouchableLink;
import ir.galvalin.ui.custom.spannable.UriClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.collections4.IteratorUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StringUtils {
    public static final String YES = "y";
    public static final String NO = "n";
    public static final String MODEL_URI_SCHEME = "model://";
    public static final String BIKE_URI_SCHEME = "bike://";
    public static final String GEO_STATUS_URI_SCHEME = "gstatus://";
    public static final String TOPIC_URI_SCHEME = "topic://";
    public static final String COMMENT_URI_SCHEME = "comment://";
    public static final String USER_URI_SCHEME = "user://";
    public static final String CLUB_URI_SCHEME = "club://";
    public static final String TYPE_URI_SCHEME = "type://";
    public static final String VENDOR_URI_SCHEME = "vendor://";
    public static final String COMMUNITY_URI_SCHEME = "community://";
    public static final String GEO_URI_SCHEME = "geo://";
    public static final String COMPANY_URI_SCHEME = "company://";
    public static final String COMPANY_ADDRESS_URI_SCHEME = "company_addr://";
    public static final String THEME_URI_SCHEME = "theme://";


    public static final String ACTION_ADD_TOPIC = "action://add_topic";
    public static final String ACTION_ADD_BIKE = "action://add_bike";
    public static final String ACTION_ADD_TOPIC_SELL = "action://add_topic_sell";
    public static final String ACTION_AGITATION_ADD_TOPIC = "action://agit_add_topic";
    public static final String ACTION_AGITATION_TOP_TOPIC = "action://agit_top_topic";
    public static final String ACTION_AGITATION_ADD_BIKE = "action://agit_add_bike";
    public static final String ACTION_AGITATION_MODEL_BIKERS = "action://agit_model_bikers";
    public static final String ACTION_AGITATION_TOP_MODEL = "action://agit_top_model";
    public static final String ACTION_LIKE = "action://like";
    public static final String ACTION_COMMENT = "action://comment";
    public static final String ACTION_REPOST = "action://repost";
    public static final String ACTION_FRIEND = "action://friend";
    public static final String ACTION_REQUEST = "action://request";
    public static final String ACTION_FOLLOW_ME = "action://follow_me";
    public static final String ACTION_CONNECT = "action://connect";
    public static final String ACTION_AGITATION_POTENTIAL_FRIENDS = "action://agit_potential_friends";
    public static final String ACTION_AGITATION_BIKERS_AROUND = "action://agit_bikers_around";
    public static final String ACTION_AGITATION_NEW_MODELS = "action://agit_new_models";
    public static final String ACTION_FRIEND_APPROVED = "action://friend_approved";
    public static final String ACTION_FRIEND_REJECTED = "action://friend_rejected";
    public static final String ACTION_ADMIN_APPROVED = "action://admin_approved";
    public static final String ACTION_ADMIN_INVITE = "action://admin_invite";
    public static final String ACTION_INSTRUCTIONS = "action://instructions";

    public static final String TA_SCHEME = "ta://";
    public static final String TA_VENDOR = "ta://vendor";
    public static final String TA_TYPE = "ta://type";
    public static final String TA_MODEL = "ta://model";

    public static final String COMMA = ",";
    public static final String PLUS = "+";
    public static final String SEMICOLON = ":";
    public static final String SPACE = " ";
    public static final String EMPTY = "";
    public static final int THOUSAND = 1000;

    public static final int SECONDS_IN_MINUTE = 60;
    private static final int NICK_MIN_LENGTH = 2;
    private static final String WRONG_NICK_START_SYMBOL = "_";

    public static boolean isEmailValid(String email) {
        // Accepts word characters, dots and hyphens before the @, then one or more dot-terminated
        // domain labels, then a final label of 2 to 15 letters, matched case-insensitively; a
        // final label of one letter or of digits fails.
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,15}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    @Nullable
    public static Spannable prepareClickableSpan(@Nullable String originalBody, @NonNull UriClickListener uriClickListener,
                                                 @ColorInt int urlColor, @ColorInt int highLightedColor) {
        if (originalBody == null) {
            return null;
        }

        try {
            // Span positions are offsets into doc.text(), the tag-free text of the whole document,
            // so each link is located by searching that text for the anchor's own text.
            Document doc = Jsoup.parse(originalBody);
            Elements elements = doc.select("a");
            String body = doc.text();

            Spannable spannable = Spannable.Factory.getInstance().newSpannable(body);
            // offset moves past each matched link so that repeated link text maps to successive
            // occurrences: in "see foo and foo" with two links "foo", the first is found at 4,
            // offset becomes 7, and the second is found at 12.
            int offset = 0;
            for (Element link : elements) {
                String uriString = link.attr("href");
                ClickSpanTouchableLink spanTouchableLink = new ClickSpanTouchableLink(urlColor, highLightedColor, uriString, uriClickListener);
                String ownText = link.ownText();
                if (body.indexOf(ownText, offset) >= 0 && body.indexOf(ownText, offset) + ownText.length() >= 0) {
                    spannable.setSpan(spanTouchableLink, body.indexOf(ownText, offset),
                            body.indexOf(ownText, offset) + ownText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannable.setSpan(new StyleSpan(Typeface.BOLD), body.indexOf(ownText, offset),
                            body.indexOf(ownText, offset) + ownText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offset = body.indexOf(ownText, offset);
                }
                // The advance also happens when the text is not found, skipping its length forward
                // from the current offset.
                offset += ownText.length();
            }

            return spannable;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    @Nullable
    public static Spannable prepareClickableSpan(@Nullable String originalBody, @NonNull UriClickListener uriClickListener) {
        // Uses the black colour for links and spannable_pressed_color for the pressed state, both
        // read from the application resources.
        return prepareClickableSpan(originalBody, uriClickListener,
                Application.getContext().getResources().getColor(R.color.black),
                Application.getContext().getResources().getColor(R.color.spannable_pressed_color));
    }


    @NonNull
    public static String joinStringsByComma(@NonNull List<String> list) {
        return joinStringsByDelimiter(list, COMMA);
    }

    @NonNull
    public static String joinStringsByDelimiter(@NonNull List<String> list, @NonNull String delimiter) {
        StringBuilder result = new StringBuilder();
        // An empty list gives an empty string; otherwise the delimiter goes only between items, so
        // ["a", "b"] with "," gives "a,b".
        if (list.isEmpty()) {
            return StringUtils.EMPTY;
        }
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i));
            if (i < list.size() - 1) {
                result.append(delimiter);
            }
        }
        return result.toString();
    }

    @NonNull
    public static String joinStringsByComma(@NonNull Iterator<String> list) {
        return joinStringsByDelimiter(list, COMMA);
    }

    @NonNull
    public static String joinStringsByDelimiter(@NonNull Iterator<String> list, @NonNull String delimiter) {
        StringBuilder result = new StringBuilder();
        // Every string is followed by the delimiter, and size tracks the length without the final
        // one: ["ab", "c"] with "," builds "ab,c," and size = -1 + 3 + 2 = 4, so substring gives
        // "ab,c". With no items size stays negative and Math.max yields the empty string. The
        // iterator is consumed.
        int size = -delimiter.length();
        for (String str : IteratorUtils.asIterable(list)) {
            result.append(str);
            result.append(delimiter);
            size += str.length() + delimiter.length();
        }
        return result.substring(0, Math.max(size, 0));
    }

    public static String getIdFromUri(String uri) {
        if (uri != null && uri.lastIndexOf("/") != -1)
            return uri.substring(uri.lastIndexOf("/") + 1);
        else
            return "";
    }

    public static String getIdFromTaUri(String uri) {
        if (uri != null && uri.contains(TA_SCHEME)) {
            String s = uri.substring(TA_SCHEME.length());
            if (s.indexOf("/") == s.lastIndexOf("/")) {
                return "";
            } else {
                return s.substring(s.indexOf("/") + 1, s.lastIndexOf("/"));
            }
        } else
            return "";
    }

    public static String getUriFromId(String scheme, String id) {
        return scheme + id;
    }

    public static String getUriFromId(String scheme, long id) {
        return scheme + id;
    }

    public static String getSchemeFromUri(String uri) {
        if (uri != null && uri.lastIndexOf("/") != -1)
            return uri.substring(0, uri.lastIndexOf("/") + 1);
        else
            return "";
    }

    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String minutesString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        // Hours are whole hours, and minutes and seconds come from the remainder, so 3,725,000 ms
        // gives 1, 2 and 5.
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            // The pattern uses positional arguments, so the hour part can be left out without
            // shifting the other two.
            finalTimerString = "%1$d:";
        }

        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            minutesString = "0%2$d:";
        } else {
            minutesString = "%2$d:";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0%3$d";
        } else {
            secondsString = "%3$d";
        }

        // 3,725,000 ms builds "%1$d:0%2$d:0%3$d" and formats to "1:02:05"; 65,000 ms has no hour
        // part and gives "01:05".
        finalTimerString = finalTimerString + minutesString + secondsString;

        // return timer string
        return String.format(finalTimerString, hours, minutes, seconds);
    }

    public static String createUniqueString() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Returns the current epoch time in milliseconds as a decimal string.
        return Long.toString(c.getTimeInMillis());
    }

    public static int caseInsensetiveIndexOf(String src, String dest) {
        // Both strings are lowercased with the default locale before searching; the result is -1
        // when dest is absent.
        return src.toLowerCase().indexOf(dest.toLowerCase());

    }

    public static String addSemicolon(String str) {
        // SEMICOLON holds a colon, so "Name" becomes "Name:".
        return str + SEMICOLON;
    }

    public static String addSpace(String str) {
        return str + SPACE;
    }

    public static String convertIntToString(int x) {
        // Formats with the locale from getLocale, so the digits follow that locale's conventions
        // rather than always being ASCII.
        return String.format(getLocale(), "%1$d", x);
    }

    public static String capitalize(String s) {
        // Only the first character is uppercased, using the default locale; null and empty input
        // come back unchanged.
        return Utils.isNullOrEmpty(s) ? s : (s.substring(0, 1).toUpperCase() + s.substring(1));
    }

    public static String removeNonDigitSymbols(String str) {
        // Removes every run of non-digits, so "a-12 b3" becomes "123".
        return str.replaceAll("\\D+", "");
    }

    public static boolean isNickValid(@NonNull String nick) {
        // A nick is valid when it does not start with "_" and is either empty or at least two
        // characters long: "" and "ab" pass, while "a" and "_ab" fail.
        return isNickValidExceptLength(nick) && (nick.length() >= NICK_MIN_LENGTH || nick.length() == 0);
    }

    public static boolean isNickValidExceptLength(@NonNull String nick) {
        return !nick.startsWith(WRONG_NICK_START_SYMBOL);
    }

    public static String formatLong(long value) {
        return String.format(getLocale(), "%d", value);
    }

    private static Locale getLocale() {
        // CompatConst.CAN_GET_CATEGORY_LOCALE selects the category-aware lookup; otherwise the
        // plain default locale is used.
        if (CompatConst.CAN_GET_CATEGORY_LOCALE)
            return Locale.getDefault(Locale.Category.FORMAT);
        else
            return Locale.getDefault();
    }

    public static String emptyStringIfNull(@Nullable CharSequence str) {
        // Always returns a String by calling toString on any CharSequence; emptyIfNull below keeps
        // the original CharSequence instead.
        return str == null ? StringUtils.EMPTY : str.toString();
    }

    public static CharSequence emptyIfNull(@Nullable CharSequence str) {
        return str == null ? StringUtils.EMPTY : str;
    }
}
