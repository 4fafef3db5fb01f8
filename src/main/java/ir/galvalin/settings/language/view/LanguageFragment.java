/*
 * Shows four language rows, marks the chosen one with a chevron and asks for a restart before
 * handing the choice to the presenter. A row click calls setLang, which moves the chevron,
 * remembers the code in langDef and shows the yes/no dialog. Confirming passes langDef to the
 * presenter's onLanguageChoosed. The dialog is built in adjustView, which then calls the
 * presenter's getData to fill the screen.
 */
package ir.galvalin.settings.language.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import ir.galvalin.R;
import ir.galvalin.api.entities.responses.PushResponse;
import ir.galvalin.dialogs.BaseYesNoDialog;
import ir.galvalin.dialogs.YesNoDialog;
import ir.galvalin.fragments.BaseFragment;
import ir.galvalin.fragments.BaseMainFragment;
import ir.galvalin.settings.language.model.LanguageModel;
import ir.galvalin.settings.language.presenter.ILanguagePresenter;
import ir.galvalin.settings.language.presenter.LanguagePresenter;
import ir.galvalin.utils.StringUtils;

public final class LanguageFragment extends BaseMainFragment<PushResponse, ILanguagePresenter> implements ILanguageView
{
	@BindString(R.string.restart)
	String restartConfirm;
	@BindView(R.id.toolbar)
	View toolbar;
	@BindView(R.id.chevron_russian)
	ImageView icRussian;
	@BindView(R.id.chevron_english)
	ImageView icEnglish;
	@BindView(R.id.chevron_chinese)
	ImageView icChinese;
	@BindView(R.id.chevron_hindi)
	ImageView icHindi;
	/**
	 * Built in adjustView and null before that, so setLang needs adjustView to have run.
	 */
	private BaseYesNoDialog restartDialog;
	/**
	 * Code last picked by setLang; the dialog's confirm callback reads this field when pressed,
	 * not when the dialog is built.
	 */
	private String langDef;

	public LanguageFragment()
	{
		langDef = null;
	}

	public static LanguageFragment getInstance()
	{
		return new LanguageFragment();
	}

	@OnClick(R.id.button_russian)
	void onRussianBtnClick()
	{
		setLang("RU");
	}

	@OnClick(R.id.button_english)
	void onEnglishBtnClick()
	{
		setLang("EN");
	}

	@OnClick(R.id.button_chinese)
	void onChineseBtnClick()
	{
		setLang("ZH");
	}

	@OnClick(R.id.button_hindi)
	void onHindiBtnClick()
	{
		setLang("HI");
	}

	@Override
	protected void adjustView( View view )
	{
		super.adjustView(view);
		// The lambda reads langDef at confirm time, so it always sends the most recently clicked
		// code.
		restartDialog = YesNoDialog.getInstance(restartConfirm, () -> getPresenter().onLanguageChoosed(langDef));
		getPresenter().getData();
	}

	@Override
	protected View getInsetShiftedView()
	{
		return toolbar;
	}

	@Override
	public String getUniqueTag()
	{
		return getClass().getSimpleName() + StringUtils.createUniqueString();
	}

	@Override
	public ILanguagePresenter createPresenter()
	{
		return new LanguagePresenter(this, new LanguageModel());
	}

	@Override
	public void onBackClick()
	{
		getMainActivity().onBackPressed();
	}

	@Override
	public void setLang( String langDef )
	{
		// The chevron moves before any confirmation, so the new row is marked whether or not the
		// restart is accepted.
		setLangChevron(langDef);
		this.langDef = langDef;
		getBaseActivity().showDialog(restartDialog);
	}

	@Override
	public void setLangChevron( String lang )
	{
		// Maps the code to a row index: "EN" gives 1 and shows only icEnglish, while an unknown
		// code gives -1, matches no case and leaves every chevron hidden. A null lang throws
		// NullPointerException at the string switch.
		int languageIndex;
		hideChevron();
		switch (lang)
		{
			case "RU":
				languageIndex = 0;
				break;
			case "EN":
				languageIndex = 1;
				break;
			case "ZH":
				languageIndex = 2;
				break;
			case "HI":
				languageIndex = 3;
				break;
			default:
				languageIndex = -1;
		}
		switch (languageIndex)
		{
			case 0:
				icRussian.setVisibility(View.VISIBLE);
				break;
			case 1:
				icEnglish.setVisibility(View.VISIBLE);
				break;
			case 2:
				icChinese.setVisibility(View.VISIBLE);
				break;
			case 3:
				icHindi.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void hideChevron()
	{
		icRussian.setVisibility(View.GONE);
		icEnglish.setVisibility(View.GONE);
		icChinese.setVisibility(View.GONE);
		icHindi.setVisibility(View.GONE);
	}

	@Override
	public BaseFragment getFragment()
	{
		return this;
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.fragment_language;
	}

	@Override
	public RecyclerView getRecyclerView()
	{
		// This screen has no list.
		return null;
	}

	@Override
	public void switchMode()
	{
	}

	@Override
	public BaseMainFragment<?, ?> getVisibleFragment()
	{
		return this;
	}

	@OnClick(R.id.back)
	void onHomeButtonClick()
	{
		getPresenter().onBackClick();
	}
}
