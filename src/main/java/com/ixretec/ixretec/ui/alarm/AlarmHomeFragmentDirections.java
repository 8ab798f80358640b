/*
 * Returns directions that carry no arguments. Each ActionOnlyNavDirections wraps only an action id
 * from the navigation graph and gives an empty argument bundle. Navigating with them therefore
 * passes nothing to the target screen.
 */
package com.ixretec.ixretec.ui.alarm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The actions of the alarm home screen to the alarm list and to the help screen.
 */
public class AlarmHomeFragmentDirections {
    private AlarmHomeFragmentDirections() {
    }

    @NonNull
    public static NavDirections toAlarmList() {
        return new ActionOnlyNavDirections(R.id.action_alarmHomeFragment_to_alarmListFragment);
    }

    @NonNull
    public static NavDirections toHelp() {
        return new ActionOnlyNavDirections(R.id.action_alarmHomeFragment_to_alarmHelpFragment);
    }
}
