/*
 * Main screen of the app, built on the sliding music panel base activity. onCreate must run
 * super.onCreate before it touches any view, then styles the system bars, ties the bottom
 * navigation bar to the fragment_container navigation controller and sets up a floating button
 * that opens GettingReadyActivity. setupNavigationController loads the main graph and forwards any
 * launch URI to the home destination. Two pairs of first-session flags hold per-instance state
 * that other code can read or reset.
 */
package com.obtetro.tvquranapp.activities

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.ui.NavigationUI
import code.name.elshafie.appthemehelper.util.ColorUtil
import com.scalified.fab.ActionButton
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.activities.base.SlidingMusicPanelActivity
import com.obtetro.tvquranapp.activities.quranReaderBook.GettingReadyActivity
import com.obtetro.tvquranapp.extention.findNavController

class MainActivity : SlidingMusicPanelActivity(),
    SharedPreferences.OnSharedPreferenceChangeListener {


    /**
     * Passed to ColorUtil.isColorLight in onCreate, and the result decides whether status bar
     * icons are drawn for a light background.
     */
    private var paletteColor: Int = Color.WHITE
    private var lightStatusBar: Boolean = false

    /**
     * Backing field for isFirstTimeForMain; the flag starts true on each new activity instance.
     */
    var firstSessionforMain = true
    /**
     * The JvmName annotations make the Java accessors getIsFirstTimeForMain and
     * setIsFirstTimeForMain instead of Kotlin's default isFirstTimeForMain and
     * setFirstTimeForMain.
     */
    var isFirstTimeForMain :Boolean
    @JvmName("getIsFirstTimeForMain")
    get() = firstSessionforMain
    @JvmName("setIsFirstTimeForMain")
    set(isFirst) {
        firstSessionforMain = isFirst
    }
    var firstSessionforLibrary = true
    /**
     * Same pattern as isFirstTimeForMain, backed by firstSessionforLibrary.
     */
    var isFirstTimeForLibrary :Boolean
        @JvmName("getIsFirstTimeForLibrary")
        get() = firstSessionforLibrary
        @JvmName("setIsFirstTimeForLibrary")
        set(isFirst) {
            firstSessionforLibrary = isFirst
        }

    /**
     * The base class takes this view as the activity content, with the sliding music panel wrapped
     * around the screen layout.
     */
    override fun createContentView(): View {
        return wrapSlidingMusicPanel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        setDrawUnderStatusBar()
        super.onCreate(savedInstanceState)
        val colorLight = ColorUtil.isColorLight(paletteColor)
        setStatusbarColorAuto()
        setNavigationbarColorAuto()
        setLightNavigationBar(true)
        setTaskDescriptionColorAuto()
        hideStatusBar()

        super.setLightStatusbar(colorLight)


        NavigationUI.setupWithNavController(
            bottomNavigationView, findNavController(R.id.fragment_container)
        )
        setupNavigationController()

        // The listener removes itself after the first layout pass
        findViewById<FrameLayout>(R.id.slidingPanel).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewById<FrameLayout>(R.id.slidingPanel).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
                }
        )

        // The floating button is set to the big type, with a 44 size image and a teal colour.
        findViewById<ActionButton>(R.id.quran_book_fab).type = ActionButton.Type.BIG
        findViewById<ActionButton>(R.id.quran_book_fab).setImageDrawable(resources.getDrawable(R.drawable.default_audio_art,null))
        findViewById<ActionButton>(R.id.quran_book_fab).setImageSize(44f)
        findViewById<ActionButton>(R.id.quran_book_fab).setButtonColor(resources.getColor(R.color.md_teal_A100))

        val activity = this
        // Each tap sends a fresh explicit intent for GettingReadyActivity.
        findViewById<ActionButton>(R.id.quran_book_fab).setOnClickListener { v: View ->
            activity.startActivity(
                Intent(
                    activity,
                    GettingReadyActivity::class.java
                )
            )
        }
    }

    private fun setupNavigationController() {
        val navController: NavController = findNavController(R.id.fragment_container)
        val navInflater: NavInflater = navController.navInflater
        // Inflating and assigning main_graph replaces any graph the nav host already had, so the
        // bottom navigation is linked again afterwards.
        val graph: NavGraph = navInflater.inflate(R.navigation.main_graph)
        navController.graph = graph
        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        // A launch intent with a data URI goes to action_home, and the URI's string form travels
        // in the bundle under "starting_url".
        if (intent.data != null) {
            val bundle = Bundle()
            bundle.putString("starting_url", intent.data.toString())
            navController.navigate(R.id.action_home, bundle)
        }
    }

    /**
     * No preference change triggers any action here.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {}

    /**
     * Up navigation pops the back stack of fragment_container and returns false when there is
     * nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.fragment_container).navigateUp()
    }

    companion object {
        const val TAG: String = "MainActivity"
        const val EXPAND_PANEL: String = "expand_panel"
    }
}
