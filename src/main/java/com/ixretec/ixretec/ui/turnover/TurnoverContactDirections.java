/*
 * Builds the navigation action to the contact sheet and packs its arguments into a bundle. The
 * three factory methods are interchangeable, since each returns the same ActionTurnoverContact.
 * The bundle keys must match the ones ContactManagementBottomSheetDialogArgs.fromBundle reads, and
 * fromBundle checks them again on arrival.
 */
package com.ixretec.ixretec.ui.turnover;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.api.model.Contact;
import com.ixretec.ixretec.api.model.TurnoverPeriod;
import com.ixretec.ixretec.api.model.TurnoverScheme;

/**
 * The global action of nav_turnover to the contact sheet of a report whose deadline was missed:
 * the service's contact (null when it has none), the report's period and its scheme.
 */
public class TurnoverContactDirections {
    private TurnoverContactDirections() {
    }

    @NonNull
    public static ActionTurnoverContact toTurnoverContact(@Nullable Contact contact,
            @NonNull TurnoverPeriod organisation, @NonNull TurnoverScheme service) {
        return new ActionTurnoverContact(contact, organisation, service);
    }

    @NonNull
    public static ActionTurnoverContact actionTurnoverContact(@Nullable Contact contact,
            @NonNull TurnoverPeriod organisation, @NonNull TurnoverScheme service) {
        return new ActionTurnoverContact(contact, organisation, service);
    }

    @NonNull
    public static ActionTurnoverContact actionContact(@Nullable Contact contact,
            @NonNull TurnoverPeriod organisation, @NonNull TurnoverScheme service) {
        return new ActionTurnoverContact(contact, organisation, service);
    }

    public static class ActionTurnoverContact implements NavDirections {
        private final Contact contact;
        private final TurnoverPeriod organisation;
        private final TurnoverScheme service;

        /**
         * A null period or scheme is refused here, when the action is built, so the error surfaces
         * at the caller rather than at the destination.
         */
        private ActionTurnoverContact(Contact contact, TurnoverPeriod organisation, TurnoverScheme service) {
            if (organisation == null) {
                throw new IllegalArgumentException("Argument \"organisation\" is marked as non-null but was passed a null value.");
            }
            if (service == null) {
                throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
            }
            this.contact = contact;
            this.organisation = organisation;
            this.service = service;
        }

        @Override
        public int getActionId() {
            // This id must name an action in the graph the controller is on. Navigating with an id
            // that graph lacks throws.
            return R.id.action_turnoverContact;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // The contact is written even when it is null, so the key is always present and
            // fromBundle reads it back as null.
            result.putSerializable("contact", contact);
            result.putSerializable("organisation", organisation);
            result.putSerializable("service", service);
            return result;
        }
    }
}
