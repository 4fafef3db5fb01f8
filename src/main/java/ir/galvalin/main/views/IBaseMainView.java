/*
 * Contract for screens shown inside the main activity: navigation requests to entity screens by
 * identifier, search, topics opened at a page index with a name, access to the message shower,
 * notices when the fragment is hidden or shown, and a request to scroll back to the start. URI
 * clicks arrive through UriClickListener.
 */
package ir.galvalin.main.views;

import ir.galvalin.ui.custom.spannable.UriClickListener;
import ir.galvalin.ui.mvp.view.IBaseMVPView;
import ir.galvalin.ui.mvp.view.IMessageShower;

public interface IBaseMainView<DataClass> extends IBaseMVPView<DataClass>, UriClickListener {
    void goToModel(String id);

    void goToBike(String id, String modelId);

    void goToPhotos(String id);

    void goToWhoLiked(String id);

    void goToVendor(String vendorId);

    void goToMembers(String clubId);

    void goToUser(String userId);

    void goToCommunity(String id);

    void goToClub(String id);

    void goToVideo(String id);

    void goToFriends(String id);

    void goToFollowers(String id);

    void goToSearch();

    void goToCompany(String id);

    void goToType(String type_id);

    void goToOwners(String id);

    void goToTheme(String id);

    void goToTopic(String id, int pageIndex, String topicName);

    IMessageShower getMessageShower();

    void onFragmentHide();

    void onFragmentShow();

    void scrollToStart();
}
