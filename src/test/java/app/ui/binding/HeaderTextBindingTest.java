package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import com.chainelsbv.ixretec.diskuss.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest, its resources and the libraries' resources load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class HeaderTextBindingTest {
  @Test
  public void inflatesTheHeaderLayoutWithTheAppTheme() {
    ContextThemeWrapper context =
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Ixretec_Theme);
    FrameLayout parent = new FrameLayout(context);

    HeaderTextBinding binding = HeaderTextBinding.inflate(LayoutInflater.from(context), parent, true);

    assertSame(binding.getRoot(), binding.text);
    assertSame(parent, binding.getRoot().getParent());
    float density = context.getResources().getDisplayMetrics().density;
    assertEquals(Math.round(16 * density), binding.text.getPaddingTop());
    // Material's headline 4 text appearance, resolved through the theme
    assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 34,
        context.getResources().getDisplayMetrics()), binding.text.getTextSize(), 0.01f);
  }
}
