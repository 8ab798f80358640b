/*
 * A company profile's header card whose content is inflated into the card itself, with the binding
 * exposed so callers can load the logo. setAbout fills the name and industry, hiding the industry
 * when there is no sector. setAddress prefers the structured address, built as a street line and a
 * city line that each drop their missing parts, and falls back to the company's address line when
 * the address is absent or yields nothing.
 */
package com.ixretec.ixretec.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.CardAboutBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.FullCompany;
import com.ixretec.ixretec.util.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The header card of a company profile: its logo (ImageViewProfile, loaded by the caller), name,
 * industry and address.
 */
public class AboutCardView extends MaterialCardView {
	private final CardAboutBinding binding;

	public AboutCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attached to this card at inflation, so the layout's views become the card's children.
		binding = CardAboutBinding.inflate(LayoutInflater.from(context), this, true);
	}

	public CardAboutBinding getBinding() {
		return binding;
	}

	public void setAbout(FullCompany company) {
		// A null name is shown as empty text, so fromHtml is never given null.
		binding.aboutName.setText(HtmlUtils.fromHtml(company.getName() == null ? "" : company.getName()));
		String industry = company.getSector() == null ? null : company.getSector().getName();
		binding.aboutIndustry.setText(industry);
		// The row is hidden when there is no sector or the sector has no name.
		binding.aboutIndustry.setVisibility(industry == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * The street line and the city line of the address, or the company's address line when it has
	 * no address.
	 */
	public void setAddress(FullCompany company) {
		Address address = company.getAddress();
		String text = company.getAddressLine();
		if (address != null) {
			List<String> lines = new ArrayList<>();
			// For example, street "Kerkstraat", number "5" and a null unit give "Kerkstraat 5".
			String street = join(" ", address.getStreet(), address.getNumber(), address.getUnit());
			String city = join(" ", address.getZipcode(), address.getCity());
			if (!street.isEmpty()) lines.add(street);
			if (!city.isEmpty()) lines.add(city);
			// If both lines are empty, text keeps the address line, which may be null.
			if (!lines.isEmpty()) text = TextUtils.join("\n", lines);
		}
		binding.aboutAddress.setText(text);
		// Only null hides the row; an empty address line still shows it.
		binding.aboutAddress.setVisibility(text == null ? View.GONE : View.VISIBLE);
	}

	private static String join(String separator, String... parts) {
		List<String> present = new ArrayList<>();
		for (String part : parts) {
			// Null and empty parts are skipped, so no double spaces appear; if every part is
			// missing, the result is an empty string.
			if (part != null && !part.isEmpty()) present.add(part);
		}
		return TextUtils.join(separator, present);
	}
}
