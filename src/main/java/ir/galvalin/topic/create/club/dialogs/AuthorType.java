/*
 * Fixed registry of the two topic author choices, club and user, shared across the process and
 * holding which one is checked. The list is built once at class load from string resources, so the
 * Application context must already exist by then. Equality and hashing use the id alone, which
 * lets a lookup search with a bare new AuthorType(id).
 */
package ir.galvalin.topic.create.club.dialogs;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import java.util.ArrayList;

public class AuthorType {

    /**
     * DEFAULT_AUTHOR has the same value as AUTHOR_CLUB, so the default resolves to the club entry.
     */
    public static final String DEFAULT_AUTHOR = "club://";
    public static final String AUTHOR_CLUB = "club://";
    public static final String AUTHOR_USER = "user://";

    private final static ArrayList<AuthorType> authorTypes = new ArrayList<>();
    private String sortName;
    private String titleName;
    private boolean isChecked = false;
    private String id;

    static {
        authorTypes.add(new AuthorType(AUTHOR_CLUB, Application.getContext().getString(R.string.club_topic_author_club), Application.getContext().getString(R.string.club_topic_author_club_full)));
        authorTypes.add(new AuthorType(AUTHOR_USER, Application.getContext().getString(R.string.club_topic_author_user), Application.getContext().getString(R.string.club_topic_author_user_full)));
    }

    public AuthorType(final String id, final String sortName, final String titleName) {
        this.id = id;
        this.sortName = sortName;
        this.titleName = titleName;
    }

    /**
     * Lookup key only: both names stay null.
     */
    public AuthorType(final String id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final AuthorType that = (AuthorType) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public static AuthorType getAuthorTypeById(final String authorType) {
        // An id not in the list makes indexOf return -1, and get(-1) then throws
        // IndexOutOfBoundsException.
        return authorTypes.get(authorTypes.indexOf(new AuthorType(authorType)));
    }

    public static void chooseAuthorType(final String value) {
        // Radio-style: the matching entry is checked and every other one unchecked; an unknown
        // value leaves none checked.
        for (int i = 0; i < authorTypes.size(); i++) {
            if (authorTypes.get(i).getId().equals(value)) {
                authorTypes.get(i).setChecked(true);
            } else {
                authorTypes.get(i).setChecked(false);
            }
        }
    }

    public static ArrayList<AuthorType> getAuthorTypes() {
        // Returns the shared list itself, so adapters built from it see later check changes.
        return authorTypes;
    }

    public String getId() {
        return id;
    }

    public String getSortName() {
        return sortName;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(final boolean checked) {
        isChecked = checked;
    }

    public boolean isAuthorClub() {
        return id.equals(AUTHOR_CLUB);
    }
}
