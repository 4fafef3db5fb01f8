/*
 * Extra keys for the search screen's input name, chosen Address and my-location flag, plus the
 * row-click callback.
 */
package ir.galvalin.routes.routenew.search.views;

public interface IAddressSearchView extends AddressSearchAdapter.ItemClickListener {
    String SEARCH_ADDRESS_NAME = "SEARCH_ADDRESS_NAME";
    String SEARCH_ADDRESS = "SEARCH_ADDRESS";
    String IS_MY_LOCATION = "IS_MY_LOCATION";
}
