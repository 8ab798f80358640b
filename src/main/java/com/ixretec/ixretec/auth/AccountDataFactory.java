/*
 * Turns resource ids into the account-type and token-type strings that retroauth uses to tell an
 * account's tokens apart, reading both through the stored Context.
 */
package com.ixretec.ixretec.auth;

import android.content.Context;

import com.chainelsbv.ixretec.diskuss.R;

import com.andretietz.retroauth.AuthTokenType;
import com.andretietz.retroauth.AuthTokenTypeFactory;

public class AccountDataFactory implements AuthTokenTypeFactory<AuthTokenType> {

    private final Context context;

    private AccountDataFactory(final Context context) {
        this.context = context;
    }

    public static AccountDataFactory newInstance(final Context context) {
        return new AccountDataFactory(context);
    }

    @Override
    public AuthTokenType create(int[] identifiers) {
        String accountType, tokenType;
        // A first id of 0 selects the default account_type and authentication_TOKEN strings.
        // Otherwise both slots are read as resource ids, so the array then needs two entries.
        if (identifiers[0] == 0) {
            accountType = context.getString(R.string.account_type);
            tokenType = context.getString(R.string.authentication_TOKEN);
        } else {
            accountType = context.getString(identifiers[0]);
            tokenType = context.getString(identifiers[1]);
        }
        return new AuthTokenType(accountType, tokenType);
    }

}
