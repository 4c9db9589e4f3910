package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.activities.MainActivity
import pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19.ui.fragments.SplashScreenFragment

/* Drives MainActivity as a person would, for the tests and the launcher. */

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Lets the splash pass, then waits, as a person would, until the park list shows its parks. */
fun MainActivity.passSplash(): MainActivity {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenFragment.SPLASH_DELAY_MS))
    waitUntil { rows(R.id.list_park).isNotEmpty() }
    return this
}

/**
 * Runs the main looper until the answers that a screen asked of IO threads have arrived, so that
 * none arrives after the next tap has left that screen.
 */
fun settle() {
    repeat(4) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until condition holds; data from IO threads arrives a little later. */
fun waitUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return settle()
        Thread.sleep(10)
    }
    throw AssertionError("the screen never reached the expected state")
}

fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame)

fun MainActivity.selectMenu(itemId: Int) {
    shadowOf(this).optionsMenu.performIdentifierAction(itemId, 0)
    settle()
}

/** The texts a person sees under view, in screen order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Each row of a list as the texts it shows. */
fun MainActivity.rows(listId: Int): List<List<String>> {
    val list = findViewById<RecyclerView>(listId)
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

fun MainActivity.tapRow(listId: Int, text: String) {
    val list = findViewById<RecyclerView>(listId)
    (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
    settle()
}

/** Clicks a button bound with ButterKnife, whose debounce lets one click through per looper turn. */
fun MainActivity.click(viewId: Int) {
    findViewById<View>(viewId).performClick()
    settle()
}
