package net.lorsavia.zw.wiiva

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import net.lorsavia.zw.wiiva.staging.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's resources with the AAR resources merged in (build/aapt-res.py), as Robolectric loads them. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {

    @Test
    fun activityWithTheAppThemeResumesAndInflatesTheDiagnosticsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertNotNull(activity.supportActionBar)
        val primary = TypedValue()
        activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true)
        assertEquals(activity.getColor(R.color.wiiva_primary), primary.data)

        val view = activity.layoutInflater.inflate(R.layout.fragment_gallery, null)
        assertTrue(view is ConstraintLayout)
        assertTrue(view.findViewById<View>(R.id.btnRunTest) is Button)
        assertTrue(view.findViewById<View>(R.id.scrollView) is ScrollView)
        assertEquals("net.lorsavia.zw.wiiva.staging:id/tvLogOutput", view.resources.getResourceName(R.id.tvLogOutput))
    }

    @Test
    fun navigationGraphStartsAtOnboardingAndScopesTheCustomerScreens() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val navController = NavController(activity)
        navController.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        val graph = navController.navInflater.inflate(R.xml.nav_graph)

        assertEquals(R.id.nav_onboarding, graph.startDestinationId)
        assertEquals(
            "net.lorsavia.zw.wiiva.ui.home.HomeFragment",
            (graph.findNode(R.id.nav_home) as FragmentNavigator.Destination).className
        )
        assertEquals(NavType.LongType, graph.findNode(R.id.nav_receipt_detail)!!.arguments["receiptId"]!!.type)
        // CustomerListFragment and CustomerFormFragment scope their view models to these entries.
        assertEquals(R.id.customerListFragment, (graph.findNode(R.id.nav_customer_list) as NavGraph).startDestinationId)
        assertEquals(R.id.nav_customer_form, (graph.findNode(R.id.customerFormFragment) as NavGraph).startDestinationId)
    }
}
