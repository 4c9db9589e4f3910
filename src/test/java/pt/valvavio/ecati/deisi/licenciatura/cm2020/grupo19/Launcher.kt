package pt.valvavio.ecati.deisi.licenciatura.cm2020.grupo19

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app under Robolectric, its host here, and prints what the screen shows
 * once the splash has passed. Run it with `mvn -q test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val app = startApp().passSplash()
        println(app.title)
        texts(app.findViewById(R.id.frame)).filter { it.isNotEmpty() }.forEach { println(it) }
    }
}
