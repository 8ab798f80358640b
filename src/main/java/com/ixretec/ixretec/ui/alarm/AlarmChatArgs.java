/*
 * Reads the alarm chat's navigation arguments out of a Bundle once, in fromBundle, and keeps them
 * in fields that the getters return. chatId is required and must be non-null. The other two
 * arguments are optional, so a missing key gives false for showReplyOnOpen and null for source.
 */
package com.ixretec.ixretec.ui.alarm;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/**
 * The arguments of the alarm chat: the chat's id, whether to answer "on my way" at once, and
 * where the chat was opened from.
 */
public class AlarmChatArgs implements NavArgs {
    private String chatId;
    private boolean showReplyOnOpen;
    private String source;

    private AlarmChatArgs() {
    }

    @NonNull
    public static AlarmChatArgs fromBundle(@NonNull Bundle bundle) {
        AlarmChatArgs result = new AlarmChatArgs();
        // The class loader is set before the first read, because reading unparcels the bundle with
        // this class loader.
        bundle.setClassLoader(AlarmChatArgs.class.getClassLoader());
        if (!bundle.containsKey("chatId")) {
            throw new IllegalArgumentException("Required argument \"chatId\" is missing and does not have an android:defaultValue");
        }
        result.chatId = bundle.getString("chatId");
        // A key that is present but holds null is rejected as well, so getChatId never returns
        // null.
        if (result.chatId == null) {
            throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
        }
        result.showReplyOnOpen = bundle.getBoolean("showReplyOnOpen", false);
        result.source = bundle.getString("source");
        return result;
    }

    @NonNull
    public String getChatId() {
        return chatId;
    }

    public boolean getShowReplyOnOpen() {
        return showReplyOnOpen;
    }

    @Nullable
    public String getSource() {
        return source;
    }
}
