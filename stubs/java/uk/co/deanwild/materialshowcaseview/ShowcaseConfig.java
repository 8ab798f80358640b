/*
 * Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), which no
 * registry here serves: only what the app calls, written from its callers.
 */
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Color;

/** How the tips of a sequence look: the mask over the screen, the text colour, the delay. */
public class ShowcaseConfig {
    int maskColor = Color.argb(200, 0, 0, 0);
    int contentTextColor = Color.WHITE;
    long delay = 0;

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
