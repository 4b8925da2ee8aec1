package com.ZalneRix.BOX

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app under Robolectric as Android would: the activity that the manifest marks
 * MAIN/LAUNCHER, then prints the text of each view shown on its first screen. Its main is the
 * README's start command (mvn -q -Pstart process-test-classes); it does not run with the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val activity = launch().get()
        println("\n== ${activity.javaClass.simpleName}: ${activity.title}")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(AppLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }

        /** Resolves the launcher activity from the manifest and starts it. */
        fun launch(): ActivityController<Activity> {
            val context = RuntimeEnvironment.getApplication()
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.packageName)
            val info = context.packageManager.queryIntentActivities(intent, 0).single().activityInfo
            intent.setClassName(context, info.name)
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(info.name) as Class<Activity>
            val controller = Robolectric.buildActivity(activityClass, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            return controller
        }
    }
}
