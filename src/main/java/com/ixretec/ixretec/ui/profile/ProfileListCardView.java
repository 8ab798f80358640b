/*
 * A card that inflates a header and a non-scrolling list of profile items. The header comes from
 * android:text in the layout or from setHeaderText. At first the list uses a ProfileAdapter with
 * no listener. setAccountActionListener swaps in a new adapter with the listener and refills it
 * from the stored items, so items and the listener can be set in either order.
 */
package com.ixretec.ixretec.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ProfileAdapter;
import app.contacts.ProfileItemClickListener;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.card.MaterialCardView;
import com.ixretec.ixretec.adapter.ProfileListItem;

import java.util.Collections;
import java.util.List;

/**
 * A card with a header (android:text, or setHeaderText) over a list of profiles. Without an
 * action listener a tapped row opens that profile.
 */
public class ProfileListCardView extends MaterialCardView {
	private final TextView header;
	private final RecyclerView recyclerView;
	private ProfileAdapter adapter;
	/**
	 * Kept so a replacement adapter can be refilled; empty until setProfileItems is called.
	 */
	private List<ProfileListItem> items = Collections.emptyList();

	public ProfileListCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.card_profile_list, this, true);
		header = findViewById(R.id.card_header);
		recyclerView = findViewById(R.id.card_recycler);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileListCardView);
		// The header takes android:text from the layout, and the attributes are recycled straight
		// after reading.
		header.setText(a.getText(R.styleable.ProfileListCardView_android_text));
		a.recycle();
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setNestedScrollingEnabled(false);
		// With a null listener, tapping a row opens that profile.
		adapter = new ProfileAdapter(context, null, false, false);
		recyclerView.setAdapter(adapter);
	}

	public void setAccountActionListener(ProfileItemClickListener listener) {
		// A new adapter is built because the listener is passed only at construction; items are
		// copied over so the list isn't emptied.
		adapter = new ProfileAdapter(getContext(), listener, false, false);
		adapter.setItems(items);
		recyclerView.setAdapter(adapter);
	}

	public void setProfileItems(List<ProfileListItem> items) {
		// Stored first so a later listener change keeps these items.
		this.items = items;
		adapter.setItems(items);
	}

	public void setHeaderText(String text) {
		header.setText(text);
	}
}
