/*
 * Lists every generated binding class in the directory holding ActivityBaseBinding, inflates each
 * through its static inflate with the app theme, and collects all failures into one assertion
 * message so a single run reports every broken layout.
 */
package com.lorberia.thrive.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.lorberia.thrive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class inflates its own layout (app theme) and finds every view its bind() requires. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Turning the resource URI into a File works only while classes sit in a directory, not
        // inside a jar.
        val dir = File(ActivityBaseBinding::class.java.getResource("ActivityBaseBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // Guards against an empty or wrong directory making the test pass with nothing checked.
        assertTrue("binding classes found: ${names.size}", names.size > 100)
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val failures = names.mapNotNull { name ->
            val type = Class.forName("com.lorberia.thrive.databinding.$name")
            try {
                val parent = FrameLayout(inflater.context)
                // The three-argument inflate is used with attach false; bindings of merge layouts
                // only have the two-argument form that takes a parent.
                val withFlag = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (withFlag != null) withFlag.invoke(null, inflater, parent, false)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // The message lists each failing binding with its exception, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
