/*
 * Connects LanguageFragment to its layout. The constructor looks up the toolbar and four chevron
 * images, hooks the four language buttons and the back button to the fragment's click methods, and
 * loads the restart text. unbind undoes this, clearing the fragment's fields and the listeners,
 * and must be called only once.
 */
package ir.galvalin.settings.language.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.galvalin.R;
import ir.galvalin.ui.mvp.view.BaseMVPFragment_ViewBinding;

public final class LanguageFragment_ViewBinding extends BaseMVPFragment_ViewBinding
{
	/**
	 * Non-null from construction until unbind, which uses null here to detect a second call.
	 */
	private LanguageFragment target;

	/**
	 * Button views kept only so unbind can remove their click listeners.
	 */
	private View buttonRussian;
	private View buttonEnglish;
	private View buttonChinese;
	private View buttonHindi;
	private View buttonBack;

	public LanguageFragment_ViewBinding( LanguageFragment target, View source )
	{
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout, naming the field in the
		// message, so a layout missing any of these ids fails at bind time.
		view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = view;
		target.icRussian = Utils.findRequiredViewAsType(source, R.id.chevron_russian, "field 'icRussian'", ImageView.class);
		target.icEnglish = Utils.findRequiredViewAsType(source, R.id.chevron_english, "field 'icEnglish'", ImageView.class);
		target.icChinese = Utils.findRequiredViewAsType(source, R.id.chevron_chinese, "field 'icChinese'", ImageView.class);
		target.icHindi = Utils.findRequiredViewAsType(source, R.id.chevron_hindi, "field 'icHindi'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.button_russian, "method 'onRussianBtnClick'");
		buttonRussian = view;
		// DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
		// double tap reaches onRussianBtnClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onRussianBtnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_english, "method 'onEnglishBtnClick'");
		buttonEnglish = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onEnglishBtnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_chinese, "method 'onChineseBtnClick'");
		buttonChinese = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onChineseBtnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.button_hindi, "method 'onHindiBtnClick'");
		buttonHindi = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onHindiBtnClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onHomeButtonClick'");
		buttonBack = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View clicked )
			{
				target.onHomeButtonClick();
			}
		});

		Context context = source.getContext();
		Resources res = context.getResources();
		// Fills the field marked @BindString, reading it through the source view's context.
		target.restartConfirm = res.getString(R.string.restart);
	}

	@Override
	public void unbind()
	{
		LanguageFragment target = this.target;
		// A second unbind throws rather than touching fields that are already cleared.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.toolbar = null;
		target.icRussian = null;
		target.icEnglish = null;
		target.icChinese = null;
		target.icHindi = null;

		buttonRussian.setOnClickListener(null);
		buttonRussian = null;
		buttonEnglish.setOnClickListener(null);
		buttonEnglish = null;
		buttonChinese.setOnClickListener(null);
		buttonChinese = null;
		buttonHindi.setOnClickListener(null);
		buttonHindi = null;
		buttonBack.setOnClickListener(null);
		buttonBack = null;
		// Base bindings are cleared last, after this class's own fields.
		super.unbind();
	}
}
