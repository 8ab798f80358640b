/*
 * Reads the contact sheet's arguments back from the bundle that
 * TurnoverContactDirections.ActionTurnoverContact.getArguments writes, using the same three keys.
 * fromBundle is the only way to build an instance. It either returns one whose period and scheme
 * are both set or it throws IllegalArgumentException.
 */
package com.ixretec.ixretec.ui.turnover;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.TurnoverPeriod;
import com.ixretec.ixretec.api.model.TurnoverScheme;

/**
 * The arguments of the contact sheet: the report's period ("organisation"), its scheme
 * ("service") and the service's contact, which may be null.
 */
public class ContactManagementBottomSheetDialogArgs implements NavArgs {
    private Contact contact;
    private TurnoverPeriod organisation;
    private TurnoverScheme service;

    private ContactManagementBottomSheetDialogArgs() {
    }

    @NonNull
    public static ContactManagementBottomSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
        ContactManagementBottomSheetDialogArgs result = new ContactManagementBottomSheetDialogArgs();
        // The class loader is set first so that the app's Serializable model classes can be
        // resolved when the bundle is unparcelled.
        bundle.setClassLoader(ContactManagementBottomSheetDialogArgs.class.getClassLoader());
        // Presence is checked before any value is read. A key that is present but holds null
        // passes this check and is caught by the null check below.
        if (!bundle.containsKey("organisation")) {
            throw new IllegalArgumentException("Required argument \"organisation\" is missing and does not have an android:defaultValue");
        }
        if (!bundle.containsKey("service")) {
            throw new IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue");
        }
        // The contact gets no presence check, so a missing key reads as null, the same as a
        // service without a contact.
        result.contact = (Contact) bundle.getSerializable("contact");
        result.organisation = (TurnoverPeriod) bundle.getSerializable("organisation");
        result.service = (TurnoverScheme) bundle.getSerializable("service");
        if (result.organisation == null || result.service == null) {
            throw new IllegalArgumentException("Arguments \"organisation\" and \"service\" are marked as non-null but were passed a null value.");
        }
        return result;
    }

    @Nullable
    public Contact getContact() {
        return contact;
    }

    @NonNull
    public TurnoverPeriod getOrganisation() {
        return organisation;
    }

    @NonNull
    public TurnoverScheme getService() {
        return service;
    }
}
