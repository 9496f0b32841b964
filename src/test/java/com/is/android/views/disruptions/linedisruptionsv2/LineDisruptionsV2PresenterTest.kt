/*
 * Tests LineDisruptionsV2Presenter against a fake view that records each call it receives as a
 * string, so a single list holds both what was shown and in what order. The presenter is attached
 * to the view as the test instance is built, and JUnit builds a new instance for each test.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2

import com.`is`.android.domain.disruptions.LinesDisruption
import org.junit.Assert.assertEquals
import org.junit.Test

/** Line disruptions: what the presenter of a line's disruptions screen asks its view to show. */
class LineDisruptionsV2PresenterTest {

    /**
     * Each call appends a tag. The disruptions tag carries the list size and the future flag: one
     * current line, for example, records disruptions:1:false.
     */
    private class RecordingView : LineDisruptionsV2MVP.View {
        val shown = mutableListOf<String>()
        override fun displayLoading() { shown += "loading" }
        override fun hideRefreshLoading() { shown += "hideRefresh" }
        override fun displayLineDisruptions(lines: List<LinesDisruption>, future: Boolean) { shown += "disruptions:${lines.size}:$future" }
        override fun displayError(error: Exception) { shown += "error" }
        override fun displayEmpty() { shown += "empty" }
        override fun displayTwitter() { shown += "twitter" }
        override fun displayX() { shown += "x" }
    }

    private val view = RecordingView()
    private val presenter = LineDisruptionsV2Presenter().apply { attachView(view) }
    private val one = listOf(LinesDisruption())

    @Test
    fun theSelectedTabDecidesWhatIsShown() {
        presenter.manageDisruptions(ViewType.CURRENT, one, emptyList())
        presenter.manageDisruptions(ViewType.FUTURE, one, emptyList())
        presenter.manageDisruptions(ViewType.CURRENT, emptyList(), emptyList())
        presenter.manageDisruptions(ViewType.TWITTER, emptyList(), emptyList())
        // The tab decides which list is used. FUTURE shows the second argument, which is empty, so
        // it records size 0 and true. An empty CURRENT list records empty. TWITTER shows the
        // twitter view whatever the lists hold.
        assertEquals(listOf("disruptions:1:false", "disruptions:0:true", "empty", "twitter"), view.shown)
    }

    @Test
    fun nothingReachesTheViewOncePaused() {
        // After onPause, neither the loading call nor the disruptions reach the view, so the
        // record stays empty.
        presenter.onPause()
        presenter.displayLoading()
        presenter.manageDisruptions(ViewType.CURRENT, one, one)
        assertEquals(emptyList<String>(), view.shown)
    }
}
