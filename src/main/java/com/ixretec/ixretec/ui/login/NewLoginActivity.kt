/*
 * Hosts the login flow inside a navigation host fragment and relays activity events to the
 * fragment that host currently shows. Up navigation goes to the nav controller, finishing first
 * lets a LoginFragment react, and activity results are forwarded to the first child fragment.
 */
package com.ixretec.ixretec.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.chainelsbv.ixretec.diskuss.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewLoginActivity : HiltNewLoginActivityBase() {
    override fun onSupportNavigateUp(): Boolean {
        val navController: NavController = findNavController(R.id.my_nav_host_fragment)
        return navController.navigateUp()
    }

    override fun finish() {
        val childFragmentManager: FragmentManager = supportFragmentManager.findFragmentById(
            R.id.my_nav_host_fragment
        )?.childFragmentManager!!
        // Treats the first child of the nav host as the current screen; an empty list throws, and
        // a missing host throws NullPointerException at the !! above.
        val current: Fragment = childFragmentManager.getFragments()[0]
        if (current is LoginFragment) {
            current.onActivityFinish()
        }
        super.finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        val childFragmentManager: FragmentManager = supportFragmentManager.findFragmentById(
            R.id.my_nav_host_fragment
        )?.childFragmentManager!!
        childFragmentManager.getFragments()[0].onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the window and layout are
        // created.
        setTheme(R.style.Ixretec_Theme_TransparantStatus_SignUp)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    companion object
}
