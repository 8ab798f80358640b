/*
 * Builds a NavDirections that carries a required chat id and an optional source. actionAlarmCreate
 * checks the id when the object is constructed. setSource returns the same object, so it can be
 * chained before navigating. getArguments packs both values into a new Bundle each time it is
 * called, so callers never share a bundle.
 */
package com.ixretec.ixretec.ui.alarm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The action of the alarm home screen to the chat of the alarm it just raised.
 */
public class AlarmCreateDirections {
    private AlarmCreateDirections() {
    }

    @NonNull
    public static ActionAlarmCreate actionAlarmCreate(@NonNull String chatId) {
        return new ActionAlarmCreate(chatId);
    }

    public static class ActionAlarmCreate implements NavDirections {
        private final String chatId;
        private String source;

        /**
         * A null id fails here at once, before any navigation is attempted, so getArguments always
         * writes a non-null chatId.
         */
        private ActionAlarmCreate(String chatId) {
            if (chatId == null) {
                throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
            }
            this.chatId = chatId;
        }

        /**
         * Where the chat was opened from, for the analytics of the chat screen.
         */
        @NonNull
        public ActionAlarmCreate setSource(@Nullable String source) {
            this.source = source;
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_alarmCreate;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            result.putString("chatId", chatId);
            // The source key is written even when source is null, so it is always present;
            // AlarmChatArgs reads it the same way either way, as null.
            result.putString("source", source);
            return result;
        }
    }
}
