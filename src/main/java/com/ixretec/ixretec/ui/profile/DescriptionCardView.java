/*
 * Shows the about text as converted HTML in a read-more card inflated into this layout, and hides
 * the whole view when the text is missing.
 */
package com.ixretec.ixretec.ui.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.CardReadMoreBinding;

import com.ixretec.ixretec.api.model.About;
import com.ixretec.ixretec.util.HtmlUtils;

/**
 * The "about" text of a company profile in a read-more card; hidden when there is no text.
 */
public class DescriptionCardView extends FrameLayout {
	private final CardReadMoreBinding binding;

	public DescriptionCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = CardReadMoreBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public void setAbout(About about) {
		String text = about == null ? null : about.getAboutText();
		// A null about, a null text or an empty text all hide the card, and the old description
		// text stays in place while hidden.
		if (text == null || text.isEmpty()) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			binding.description.setText(HtmlUtils.fromHtml(text));
		}
	}
}
