/*
 * Fixed registry of the two topic privacy choices, private and public, each with a display name
 * and an icon, plus checked state shared across the process. Entries are created at class load
 * from resources, so the Application context must exist by then. Identity is the id alone, which
 * lets getPrivacyTypeById search with a bare new PrivacyType(id).
 */
package ir.galvalin.topic.create.club.dialogs;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import java.util.ArrayList;

public class PrivacyType {

    /**
     * Same value as PRIVATE_TYPE, so the default is the private entry.
     */
    public static final String DEFAULT_PRIVACY_TYPE = "priv";
    public static final String PRIVATE_TYPE = "priv";
    /**
     * Being private, the public id can be reached from outside only through the list entries.
     */
    private static final String PUBLIC_TYPE = "pub";
    private final static ArrayList<PrivacyType> privacyTypes = new ArrayList<>();
    private String sortName;
    private String titleName;
    private int iconResource;
    private boolean isChecked = false;
    private String id;

    static {
        // For each entry, the short name and the title name come from the same string resource.
        privacyTypes.add(new PrivacyType(PRIVATE_TYPE, Application.getContext().getString(R.string.club_topic_private_new), Application.getContext().getString(R.string.club_topic_private_new), R.drawable.ic_private));
        privacyTypes.add(new PrivacyType(PUBLIC_TYPE, Application.getContext().getString(R.string.club_topic_public_new), Application.getContext().getString(R.string.club_topic_public_new), R.drawable.ic_public));
    }

    public PrivacyType(final String id, final String sortName, final String titleName, final int iconResource) {
        this.id = id;
        this.sortName = sortName;
        this.titleName = titleName;
        this.iconResource = iconResource;
    }

    /**
     * Lookup key only: names stay null and the icon stays 0.
     */
    public PrivacyType(final String id) {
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
        final PrivacyType that = (PrivacyType) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public static PrivacyType getPrivacyTypeById(final String privacyType) {
        // An id not in the list makes indexOf return -1, and get(-1) then throws
        // IndexOutOfBoundsException.
        return privacyTypes.get(privacyTypes.indexOf(new PrivacyType(privacyType)));
    }

    public static void choosePrivacyType(final String value) {
        // Radio-style: the matching entry is checked and every other one unchecked; an unknown
        // value leaves none checked.
        for (int i = 0; i < privacyTypes.size(); i++) {
            if (privacyTypes.get(i).getId().equals(value)) {
                privacyTypes.get(i).setChecked(true);
            } else {
                privacyTypes.get(i).setChecked(false);
            }
        }
    }

    public static ArrayList<PrivacyType> getPrivacyTypes() {
        // Returns the shared list itself, so adapters built from it see later check changes.
        return privacyTypes;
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

    public int getIconResource() {
        return iconResource;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(final boolean checked) {
        isChecked = checked;
    }
}
