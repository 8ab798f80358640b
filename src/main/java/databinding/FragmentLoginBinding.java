/*
 * Gives typed access to the log-in screen: background image, form container, username and password
 * fields, log-in button, three text links or notes and a progress bar. The inflate overloads
 * create the tree and pass it to bind, which looks up these nine views in order and throws on the
 * first missing one. bind accepts any root with these ids and a FrameLayout root, while inflate
 * always uses fragment_login.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the log-in screen (fragment_login, and fragment_login_whitelabel with the same views).
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout loginForm;

  /**
   * Both credential fields are TextInputLayouts, the type whose text TextInputLayoutAdapter reads.
   */
  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView signUpTxt;

  @NonNull
  public final TextView demoExplain;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView background, @NonNull ConstraintLayout loginForm, @NonNull TextInputLayout usernameLayout, @NonNull TextInputLayout passwordLayout, @NonNull MaterialButton loginButton, @NonNull TextView forgotPassword, @NonNull TextView signUpTxt, @NonNull TextView demoExplain, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.background = background;
    this.loginForm = loginForm;
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.loginButton = loginButton;
    this.forgotPassword = forgotPassword;
    this.signUpTxt = signUpTxt;
    this.demoExplain = demoExplain;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root carries no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates fragment_login, so any other layout with the same ids must be inflated
    // elsewhere and handed to bind.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the constructor, leaving id on the view that was not
    // found.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.login_form;
      ConstraintLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.login_button;
      // Typed as MaterialButton, so the view under login_button must be that class or a subclass.
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.sign_up_txt;
      TextView signUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (signUpTxt == null) {
        break missingId;
      }

      id = R.id.demo_explain;
      TextView demoExplain = ViewBindings.findChildViewById(rootView, id);
      if (demoExplain == null) {
        break missingId;
      }

      // The progress bar is looked up last, after every other view on the screen has been found.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine views are found.
      return new FragmentLoginBinding((FrameLayout) rootView, background, loginForm, usernameLayout, passwordLayout, loginButton, forgotPassword, signUpTxt, demoExplain, progressBar);
    }
    // For example, if only demo_explain is absent, id ends on demo_explain and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
