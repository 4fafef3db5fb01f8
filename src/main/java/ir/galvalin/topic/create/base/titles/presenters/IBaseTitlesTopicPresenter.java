/*
 * The activity calls this contract. Picker results go to the three onSelect methods, each
 * returning true when it handled the result, and the getters and setters read and seed the chosen
 * URIs.
 */
package ir.galvalin.topic.create.base.titles.presenters;

import android.content.Intent;

import ir.galvalin.topic.create.base.presenters.IBaseTopicPresenter;

public interface IBaseTitlesTopicPresenter extends IBaseTopicPresenter {

    boolean onSelectModelResult(int requestCode, int resultCode, Intent data);

    boolean onSelectVendorResult(int requestCode, int resultCode, Intent data);

    boolean onSelectTypeResult(int requestCode, int resultCode, Intent data);

    void onModelClick();

    void onVendorClick();

    void onTypeClick();

    String getModelOrBikeUri();

    String getVendorUri();

    String getTypeUri();

    void setTypeUri(String typeUri);

    void setVendorUri(String vendorUri);

    void setModelUri(String modelUri);

    void setBikeUri(String bikeUri);
}
