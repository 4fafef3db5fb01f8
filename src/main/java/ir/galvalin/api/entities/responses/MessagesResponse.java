/*
 * Page of messages with the users and media sent alongside them. getItems returns the messages,
 * and getUsers and getMedia return the side lists as decoded, or null when absent.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Message;
import ir.galvalin.api.entities.User;

import java.util.ArrayList;

public class MessagesResponse extends BaseListResponse<Message> {
    private ArrayList<Message> messages;
    private ArrayList<User> users;
    private ArrayList<Media> media;

    @Override
    public ArrayList<Message> getItems() {
        return messages;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }
}
