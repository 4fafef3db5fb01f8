/*
 * Model contract for the vendor list: Vendor items delivered in a VendorsResponse.
 */
package ir.galvalin.topic.create.titles.models;

import ir.galvalin.api.entities.Vendor;
import ir.galvalin.api.entities.responses.VendorsResponse;

public interface ITopicVendorsModel extends IBaseTopicTitlesModel<Vendor, VendorsResponse>  {

}
