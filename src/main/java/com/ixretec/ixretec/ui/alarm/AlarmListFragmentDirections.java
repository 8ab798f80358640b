/*
 * Builds an anonymous NavDirections that navigates by action id and passes only the chat id.
 * Because no source or showReplyOnOpen is set, a reader such as AlarmChatArgs.fromBundle gets null
 * for source and false for showReplyOnOpen.
 */
package com.ixretec.ixretec.ui.alarm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The action of the alarm list to the chat of one alarm.
 */
public class AlarmListFragmentDirections {
    private AlarmListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionChannel(@NonNull String chatId) {
        // The id is checked before the directions object exists, so the captured chatId that
        // getArguments stores is always non-null.
        if (chatId == null) {
            throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
        }
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_alarmListFragment_to_alarmChatFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle result = new Bundle();
                result.putString("chatId", chatId);
                return result;
            }
        };
    }
}
