/*
 * Screen that shows the notifications list under a toolbar with an up button. onCreate binds the
 * toolbar, then adds a NotificationFragment carrying the intent extras unless one is already
 * present under TAG. onStart hands the intent to the injected notification helper.
 */
package com.ixretec.ixretec.ui.notifications;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretec.ixretec.notifications.NotificationHelper;

import com.chainelsbv.ixretec.diskuss.R;

public class NotificationActivity extends HiltNotificationBaseActivity {

  private static final String TAG = NotificationActivity.class.getSimpleName();

  /**
   * Set through NotificationActivityFieldInjector when the base class injects; onStart relies on
   * it being non-null.
   */
  NotificationHelper notificationHandler;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    // Must follow setContentView, because binding looks up R.id.toolbar in the inflated layout and
    // fails if it is missing.
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(getString(R.string.notifications));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    Fragment notificationFragment = getSupportFragmentManager().findFragmentByTag(TAG);
    Bundle bundle = getIntent().getExtras();

    // After recreation the fragment manager restores the fragment under TAG, so a new one is added
    // only on first creation; the extras may be null.
    if (notificationFragment == null) {
      notificationFragment = new NotificationFragment();
      notificationFragment.setArguments(bundle);
      getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.notification_content_fragment, notificationFragment, TAG)
        .commit();
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    notificationHandler.handleIntent(getIntent());
  }

}
