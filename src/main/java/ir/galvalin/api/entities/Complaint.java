/*
 * Holds a complaint's uri, user id, reason and description under their JSON names. It declares
 * five string constants and no constructor or accessors.
 */
package ir.galvalin.api.entities;

import com.google.gson.annotations.SerializedName;

public class Complaint {

    public static final String SPAM = "spam";
    public static final String OBSCENE_CONTENT = "obscene_content";
    public static final String POOR_PICTURE = "poor_picture";
    public static final String MISTAKE = "mistake";
    public static final String OTHER = "other";

    @SerializedName( "uri" )
    private String uri;
    @SerializedName( "user_id" )
    private String userId;
    @SerializedName( "reason" )
    private String reason;
    @SerializedName( "description" )
    private String description;
}
