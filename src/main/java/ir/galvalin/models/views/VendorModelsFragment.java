/*
 * Shows the models list for one owner, given as a URI and a display name. getInstance stores both
 * in fields and also in the fragment's argument Bundle, and onCreate reads them back, so they are
 * set again when the fragment is rebuilt from its arguments alone. createPresenter pairs this view
 * with a VendorModelsPresenter over a new VendorModelsModel with a page count of 10. The hint
 * embeds the owner name, and the title is the bound model_row string.
 */
package ir.galvalin.models.views;

import android.os.Bundle;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.models.models.VendorModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.VendorModelsPresenter;

public final class VendorModelsFragment extends BaseModelsFragment {
  @BindString(R.string.model_row) String modelRow;

  private static final int CUSTOM_PAGE_COUNT = 10;

  private static final String ARG_OWNER_URI = "owner_uri";
  private static final String ARG_OWNER_NAME = "owner_name";

  private String ownerName;

  // region Initialization

  public static VendorModelsFragment getInstance(final String ownerUri,
      final String ownerName) {
    final VendorModelsFragment fragment = new VendorModelsFragment();
    fragment.ownerUri = ownerUri;
    fragment.ownerName = ownerName;
    final Bundle args = new Bundle();
    args.putString(ARG_OWNER_URI, ownerUri);
    args.putString(ARG_OWNER_NAME, ownerName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Both fields are reassigned here before super.onCreate runs. On a fresh instance they get the
    // same values getInstance already set; on a rebuilt one this is the only source.
    final Bundle args = getArguments();
    if (args != null) {
      ownerUri = args.getString(ARG_OWNER_URI);
      ownerName = args.getString(ARG_OWNER_NAME);
    }
    super.onCreate(savedInstanceState);
  }

  // endregion

  // region Abstraction implementation

  @Override
  public IModelsPresenter createPresenter() {
    return new VendorModelsPresenter(this,
        new VendorModelsModel(),
        CUSTOM_PAGE_COUNT
    );
  }

  @Override
  protected String getHint() {
    // Formats owner_models_hint with ownerName, which is null if no arguments were ever set.
    return getString(R.string.owner_models_hint, ownerName);
  }

  @Override
  protected String getTitle() {
    return modelRow;
  }

  // endregion
}
