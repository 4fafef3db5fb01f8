/*
 * Exposes a vendors list as the items of a list response, alongside related media and geo entries.
 * setVendors stores the caller's list itself, and getItems then returns that list.
 */
package ir.galvalin.api.entities.responses;

import ir.galvalin.api.entities.Geo;
import ir.galvalin.api.entities.Media;
import ir.galvalin.api.entities.Vendor;

import java.util.ArrayList;

public class VendorsResponse extends BaseListResponse<Vendor> {

   private ArrayList<Vendor> vendors;

   private ArrayList<Media> media;

   private ArrayList<Geo> geo;

   public ArrayList<Media> getMedia() {
      return media;
   }

   public ArrayList<Geo> getGeo() {
      return geo;
   }


   public void setVendors(ArrayList<Vendor> list) {
      this.vendors = list;
   }


   @Override public ArrayList<Vendor> getItems() {
      return vendors;
   }

}
