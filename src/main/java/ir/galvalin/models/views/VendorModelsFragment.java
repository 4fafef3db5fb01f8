package ir.galvalin.models.views;

import butterknife.BindString;

import ir.galvalin.R;
import ir.galvalin.models.models.VendorModelsModel;
import ir.galvalin.models.presenters.IModelsPresenter;
import ir.galvalin.models.presenters.VendorModelsPresenter;

public final class VendorModelsFragment extends BaseModelsFragment {
  @BindString(R.string.model_row) String modelRow;

  /**
   * A fixed value handed to the presenter as this screen's page count.
   */
  private static final int CUSTOM_PAGE_COUNT = 10;

  private String ownerName;

  // region Initialization

  public static VendorModelsFragment getInstance(final String ownerUri,
      final String ownerName) {
    final VendorModelsFragment fragment = new VendorModelsFragment();
    fragment.ownerUri = ownerUri;
    fragment.ownerName = ownerName;
    return fragment;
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
    // A null ownerName is formatted into the hint as the text "null".
    return getString(R.string.owner_models_hint, ownerName);
  }

  @Override
  protected String getTitle() {
    // This is set by the generated view binding, so it is null until binding has run.
    return modelRow;
  }

  // endregion
}
