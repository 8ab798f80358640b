/*
 * Starts profile screens and outside actions for one host Activity. attach() stores the Activity
 * as the Context and takes its support FragmentManager, and must run before the other methods, or
 * those fields are null. Intent-based methods use the Context to start an Activity. Fragment
 * methods replace the content of the profile container, optionally with a shared-element view, and
 * add the change to the back stack under the name profile, so Back restores the previous fragment.
 */
package com.ixretec.ixretec.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Slide;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixretec.ixretec.activity.FullsizeImageActivity;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.ui.settings.SettingsActivity;
import com.chainelsbv.ixretec.diskuss.R;

import transition.SharedBoundsTransition;

public class ProfileNavigator {
	private FragmentManager fragmentManager;

	/**
	 * Set once in the constructor; each fragment transaction replaces whatever this container
	 * holds.
	 */
	private final int containerId;

	private Context context;

	public ProfileNavigator() {
		containerId = R.id.profile_content_fragment;
	}

	public void dialPhone(String phoneNumber) {
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call; for
		// example 0123 becomes the URI tel:0123.
		Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}

	public void openSettings(){
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
	}

	public void composeEmail(String address) {
		// ACTION_SENDTO with a mailto: URI limits the chooser to apps that can send to that
		// address.
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"+address));
		context.startActivity(intent);
	}

	public void openProfileWithTransition(String profileId, View imageView, View fab) {
		Bundle bundle = new Bundle();
		// The view's transition name is stored under TRANS_IMG, the same name the transaction
		// below registers for the shared element.
		bundle.putString("TRANS_IMG", ViewCompat.getTransitionName(imageView));

		Fragment fragment = AccountFragment.Companion.newInstance(profileId, bundle);
		// Transitions are only set on API 21 and above; on older devices the fragment is swapped
		// without them.
		if(Build.VERSION.SDK_INT >= 21) {
			fragment.setSharedElementEnterTransition(new SharedBoundsTransition());
			fragment.setEnterTransition(new Fade());
			fragment.setSharedElementReturnTransition(new SharedBoundsTransition());
		}

		// profileId is also the fragment tag, so each replaced fragment can be looked up by its
		// id.
		fragmentManager.beginTransaction()
                    .addSharedElement(imageView, ViewCompat.getTransitionName(imageView))
                    .replace(containerId, fragment, profileId)
                    .addToBackStack("profile")
                    .commit();
	}

	public void openDetailWithTransition(String id, View view) {
		Bundle bundle = new Bundle();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// With no view there is no shared element, and the arguments bundle stays empty.
		if(view!=null){
			bundle.putString("TRANS_IMG", ViewCompat.getTransitionName(view));
			transaction.addSharedElement(view, ViewCompat.getTransitionName(view));
		}

		Fragment fragment = CompanyProfileFragment.Companion.create(id, bundle);
		if(Build.VERSION.SDK_INT >= 21) {
			fragment.setSharedElementEnterTransition(new SharedBoundsTransition());
			// The detail screen slides in, while the profile screen above fades in.
			fragment.setEnterTransition(new Slide());
			fragment.setSharedElementReturnTransition(new SharedBoundsTransition());
		}

		transaction.replace(containerId, fragment, id)
			.addToBackStack("profile")
			.commit();
	}

	public void openFullsizeImage(File file) {
		Intent intent = new Intent(context, FullsizeImageActivity.class);
		intent.putExtra("file", file);
		context.startActivity(intent);
	}

	/**
	 * Calling attach again with another Activity points both fields at that Activity.
	 */
	public void attach(AppCompatActivity activity) {
		this.context = activity;
		fragmentManager = activity.getSupportFragmentManager();
	}
}
