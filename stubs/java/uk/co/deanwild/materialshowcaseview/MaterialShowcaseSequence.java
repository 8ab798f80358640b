/*
 * Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which no
 * registry here serves: only what the app calls, written from its callers.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Tips shown one after the other over an activity, each with a title, a text and a button that
 * goes on to the next. A sequence is shown once: its id is remembered when the last tip is
 * dismissed.
 */
public class MaterialShowcaseSequence {
    private static final String PREFS = "material_showcaseview_prefs";

    private final Activity activity;
    private final String sequenceId;
    private final Deque<String[]> items = new ArrayDeque<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** The target view marks what the tip is about; the tip is shown over the whole screen. */
    public MaterialShowcaseSequence addSequenceItem(View target, String title, String content, String dismissText) {
        items.add(new String[] {title, content, dismissText});
        return this;
    }

    public void start() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (prefs.getBoolean(sequenceId, false)) {
            return;
        }
        activity.getWindow().getDecorView().postDelayed(this::showNext, config.delay);
    }

    private void showNext() {
        String[] item = items.poll();
        if (item == null || activity.isFinishing()) {
            activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE).edit().putBoolean(sequenceId, true).apply();
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout mask = new FrameLayout(activity);
        mask.setBackgroundColor(config.maskColor);
        mask.setClickable(true);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < 2; i++) {
            TextView text = new TextView(activity);
            text.setText(item[i]);
            text.setTextColor(config.contentTextColor);
            text.setTextSize(i == 0 ? 22 : 16);
            box.addView(text);
        }
        Button dismiss = new Button(activity);
        dismiss.setText(item[2]);
        dismiss.setOnClickListener(v -> {
            root.removeView(mask);
            showNext();
        });
        box.addView(dismiss);
        mask.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
