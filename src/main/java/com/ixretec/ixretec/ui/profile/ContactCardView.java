/*
 * A contact card, inflated into this layout, that shows a row for each phone, e-mail and website
 * and a remark line, each hidden when its value is null. A visible row opens an intent on tap:
 * dial for the phone, a mailto send for the e-mail and view for the website. Social media is
 * always hidden, and the whole card hides when all four values are null. The constructor calls
 * setContact(null), so the card starts hidden.
 */
package com.ixretec.ixretec.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.binding.ContactCardBinding;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.api.model.Contact;

/**
 * The contact card of a profile: phone, e-mail, website and remark, each row shown only when the
 * contact has it. Tapping a row dials, writes or browses.
 */
public class ContactCardView extends FrameLayout {
	private final ContactCardBinding binding;
	private Contact contact;

	public ContactCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.contact_card, this, true);
		// The inflated layout becomes the only child at index 0, and the binding is made from it.
		binding = ContactCardBinding.bind(getChildAt(0));
		// Starts with everything hidden until a real contact is set.
		setContact(null);
	}

	public Contact getContact() {
		return contact;
	}

	/**
	 * A null contact, or one without any field, hides the whole card.
	 */
	public void setContact(Contact contact) {
		this.contact = contact;
		String phone = contact == null ? null : contact.getPhone();
		String email = contact == null ? null : contact.getEmail();
		String website = contact == null ? null : contact.getWebsite();
		String remark = contact == null ? null : contact.getRemark();
		// The URI is built even for a null phone, but bindRow only uses it when the value is
		// non-null.
		bindRow(binding.contactPhoneWrapper, phone, "tel:" + phone, Intent.ACTION_DIAL);
		binding.contactPhoneText.setText(phone);
		bindRow(binding.contactMailWrapper, email, "mailto:" + email, Intent.ACTION_SENDTO);
		binding.contactMailText.setText(email);
		String url = website != null && !website.startsWith("http") ? "http://" + website : website;
		bindRow(binding.contactWebWrapper, website, url, Intent.ACTION_VIEW);
		binding.contactWebText.setText(website);
		binding.contactRemark.setText(remark);
		binding.contactRemark.setVisibility(remark == null ? View.GONE : View.VISIBLE);
		binding.socialMediaWrapper.setVisibility(View.GONE);
		// Only null counts as missing, so an empty string still keeps its row and the card
		// visible.
		boolean empty = phone == null && email == null && website == null && remark == null;
		setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	private void bindRow(View row, String value, final String uri, final String action) {
		if (value == null) {
			row.setVisibility(View.GONE);
			// The click listener is cleared so a hidden row holds no action left from an earlier
			// contact.
			row.setOnClickListener(null);
		} else {
			row.setVisibility(View.VISIBLE);
			// The intent is started from the tapped view's context, so it is opened by whatever
			// hosts the card.
			row.setOnClickListener(v -> v.getContext().startActivity(new Intent(action, Uri.parse(uri))));
		}
	}
}
