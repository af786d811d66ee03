/*
 * Robolectric tests for the shared helpers. They check that EliContext.instance is the host
 * Application and that EliLog writes at error level under PREFIX plus the caller's class name
 * while obeying the OPEN_LOG and OPEN_LOG_TE switches. They also check that EliToast shows short
 * and long toasts, and how the two Gson instances treat HTML characters. The switches are global
 * static state, so restoreSwitches resets them after every test.
 */
package cn.alvoza.utils

import android.util.Log
import android.widget.Toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = EliContext::class)
class CommonTest {
    @After
    fun restoreSwitches() {
        EliCommon.OPEN_LOG = true
        EliCommon.OPEN_LOG_TE = false
    }

    @Test
    fun theHostsApplicationIsTheInstance() {
        assertSame(RuntimeEnvironment.getApplication(), EliContext.instance)
    }

    @Test
    fun logsAtErrorLevelUnderPrefixAndCallerClassWhileSwitchedOn() {
        val tag = EliLog.PREFIX + "CommonTest"
        EliLog.e(this, "shown")
        // OPEN_LOG_TE is off at this point, so this te call logs nothing; turning it on below lets
        // the next te call through.
        EliLog.te(this, "hidden")
        EliCommon.OPEN_LOG_TE = true
        EliLog.te(this, "te shown")
        // With OPEN_LOG off even e is silent, so exactly two messages reach the tag.
        EliCommon.OPEN_LOG = false
        EliLog.e(this, "hidden")
        val logs = ShadowLog.getLogsForTag(tag)
        assertEquals(listOf("shown", "te shown"), logs.map { it.msg })
        assertTrue(logs.all { it.type == Log.ERROR })
    }

    @Test
    fun toastsThroughTheInstanceOrAGivenContext() {
        EliToast.S("short")
        assertEquals("short", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        EliToast.L(RuntimeEnvironment.getApplication(), "long")
        assertEquals("long", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun toJsonLeavesHtmlCharactersUnescaped() {
        // gson writes < and > as Unicode escapes, while toJson writes them unchanged.
        assertEquals("\"\\u003cb\\u003e\"", GsonUtils.gson.toJson("<b>"))
        assertEquals("\"<b>\"", GsonUtils.toJson.toJson("<b>"))
    }
}
