/*
 * Shows the onboarding pages in a ViewPager with a tab indicator and Next, Previous and Skip
 * buttons. The page count comes from a resource, and each page looks up its title, text and
 * picture by a name that ends in its index, counted from 0. The binding lives from onCreateView to
 * onDestroyView. The click listeners and showActions read it, and showActions runs on each page
 * change and once at start, so the buttons always match the page shown.
 */
package com.calberio.onboarding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calberio.onboarding.R
import com.calberio.onboarding.databinding.OnBoardingFragmentBinding
import com.calberio.onboarding.databinding.OnBoardingItemFragmentBinding
import com.`is`.android.sharedextensions.getIdentifier
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.findNavController

/**
 * The first-launch presentation, opened by name by the start flow (feature on_boarding): pages of
 * picture, title and text (R.integer.on_boarding_items_count of them, R.string.onboarding_title_pageN,
 * R.string.onboarding_description_pageN, R.drawable.ic_onboarding_N). Skip, or Start on the last page,
 * leaves the screen, which shows the next start screen.
 */
class OnBoardingFragment : NavigationFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed; code that uses it returns early when it is null.
     */
    private var binding: OnBoardingFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        OnBoardingFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Read once and shared by the adapter, the indicator labels and the button logic; with a
        // count of 3 the pages are 0, 1 and 2.
        val count = resources.getInteger(R.integer.on_boarding_items_count)
        binding.viewPager.adapter = PagesAdapter(count)
        // Builds one tab per adapter page, so the adapter must be set first.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        for (i in 0 until count) {
            // The label gets a one-based page number and the count: the first tab of three gets 1
            // and 3.
            binding.tabLayout.getTabAt(i)?.contentDescription =
                getString(R.string.onboarding_page_indicator_item_content_description, i + 1, count)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showActions(position, count)
        })
        binding.actionNext.setOnClickListener {
            val position = binding.viewPager.currentItem
            // With a count of 3, Next moves page 0 to 1 and page 1 to 2; on page 2 it closes the
            // screen.
            if (position < count - 1) binding.viewPager.currentItem = position + 1 else close()
        }
        binding.actionPrevious.setOnClickListener {
            binding.viewPager.currentItem = (binding.viewPager.currentItem - 1).coerceAtLeast(0)
        }
        binding.actionSkip.setOnClickListener { close() }
        // onPageSelected does not fire for the page shown at start, so the buttons are set here
        // for that page.
        showActions(binding.viewPager.currentItem, count)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Next becomes Start on the last page; Skip and Previous share the left slot. */
    private fun showActions(position: Int, count: Int) {
        val binding = binding ?: return
        val last = position == count - 1
        binding.actionNext.setText(if (last) R.string.onboarding_start_button else R.string.onboarding_next_button)
        binding.actionNext.contentDescription = getString(
            if (last) R.string.onboarding_start_button_content_description else R.string.onboarding_next_button_content_description
        )
        // Previous is never shown on the first page; on the last page a resource flag decides.
        val showPrevious = position > 0 && (!last || resources.getBoolean(R.bool.on_boarding_display_previous_action_last_page))
        binding.actionPrevious.visibility = if (showPrevious) View.VISIBLE else View.GONE
        // Example with a count of 3, the previous-on-last flag off and the skip flag on: page 0
        // shows Skip, page 1 shows Previous, and page 2 shows neither.
        val showSkip = !showPrevious && !last && resources.getBoolean(R.bool.on_boarding_display_skip_action)
        binding.actionSkip.visibility = if (showSkip) View.VISIBLE else View.GONE
    }

    private fun close() {
        findNavController().popBack()
    }

    private class PagesAdapter(private val count: Int) : PagerAdapter() {

        override fun getCount(): Int = count

        /**
         * instantiateItem returns the page's root view as its key, so a view belongs to a page
         * only when it is that same object.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val page = OnBoardingItemFragmentBinding.inflate(LayoutInflater.from(context), container, false)
            // When a name has no resource the lookup gives null, and the view keeps what the
            // layout sets.
            context.getIdentifier("onboarding_title_page$position")?.let { page.title.setText(it) }
            context.getIdentifier("onboarding_description_page$position")?.let { page.description.setText(it) }
            context.getIdentifier("ic_onboarding_$position", "drawable")?.let { page.image.setImageResource(it) }
            // CENTER_CROP scales the picture to fill the image view and crops whatever overflows.
            if (context.resources.getBoolean(R.bool.on_boarding_images_fullwidth)) {
                page.image.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // The adapter adds the page to the container itself; the root returned here comes back
            // to destroyItem as item.
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
