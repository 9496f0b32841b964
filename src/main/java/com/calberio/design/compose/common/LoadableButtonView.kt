/*
 * A Compose loadable button wrapped in a classic Android View, so XML attributes and ordinary View
 * setters can drive it. Each setter writes into a Compose snapshot state holder, and Content reads
 * those holders, so any change recomposes the button. The theme comes from a ComposeViewModel
 * taken from the hosting activity's ViewModelStore, or else the view tree's owner. Content
 * collects its theme flow and wraps the button in InstantTheme. Clicks pass through a stored
 * lambda and run only while the view reports enabled.
 */
package com.calberio.design.compose.common

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.design.compose.ui.InstantTheme
import com.calberio.design.compose.ui.ThemeDelegate
import com.calberio.design.compose.ui.composeViewModelFactory
import com.calberio.design.compose.util.lighten
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadableButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Each backing field is snapshot state, so a write from a setter or a layout pass invalidates
     * Content and triggers recomposition.
     */
    private val _loading = mutableStateOf(false)
    private val _onClick = mutableStateOf<() -> Unit>({})
    private val _text = mutableStateOf<String?>(null)
    private val _flatStart = mutableStateOf(false)
    private val _flatEnd = mutableStateOf(false)
    private val _minButtonSize = mutableStateOf<Int?>(null)
    private val _enabled = mutableStateOf(true)
    /**
     * Holds either a layout param constant or a plain number that Content treats as dp; the
     * default of 48 becomes a 48.dp minimum height.
     */
    private val _height = mutableStateOf<Int>(48)

    private val themeDelegate: ThemeDelegate by inject()
    /**
     * Resolved lazily on the first Content composition; the factory needs a FragmentActivity in
     * the context chain, so activity!! throws when there is none, even if a view tree owner
     * exists.
     */
    private val viewModel: ComposeViewModel by lazy {
        ViewModelProvider(
            store = activity?.viewModelStore ?: findViewTreeViewModelStoreOwner()!!.viewModelStore,
            factory = composeViewModelFactory(activity!!, themeDelegate)
        ).get(ComposeViewModel::class.java)
    }

    init {
        // Applies XML attributes with defaults of not loading and enabled; text is assigned only
        // when present, so it otherwise stays null.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadableButtonView,
            0,
            0
        ).apply {
            loading = getBoolean(R.styleable.LoadableButtonView_loading, false)
            getString(R.styleable.LoadableButtonView_android_text)?.let {
                text = it
            }
            hasFlatEnd = getBoolean(R.styleable.LoadableButtonView_flatEnd, false)
            hasFlatStart = getBoolean(R.styleable.LoadableButtonView_flatStart, false)
            // Writes the state directly instead of calling setEnabled, so the View's own enabled
            // flag is not changed during construction.
            _enabled.value = getBoolean(R.styleable.LoadableButtonView_android_enabled, true)
        }.recycle()
    }

    var loading: Boolean
        get() = _loading.value
        set(loading) {
            this._loading.value = loading
        }

    var text: String?
        get() = _text.value
        set(text) {
            this._text.value = text
        }

    var hasFlatStart: Boolean
        get() = _flatStart.value
        set(value) {
            this._flatStart.value = value
        }

    var hasFlatEnd: Boolean
        get() = _flatEnd.value
        set(value) {
            this._flatEnd.value = value
        }

    /**
     * Reports the Compose state rather than the View flag, so callers and the click guard in
     * Content read the same value.
     */
    override fun isEnabled(): Boolean {
        return _enabled.value
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        _enabled.value = enabled
    }

    /**
     * Mirrors width and height into state; for example, a width of MATCH_PARENT selects
     * fillMaxWidth, and a width of 120 gives a 120.dp minimum width. Null params keep the previous
     * values.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        params?.let {
            _minButtonSize.value = it.width
            _height.value = it.height
        }
    }

    /**
     * Updates only the state, not the View's layout params.
     */
    fun setHeight(height: Int) {
        this._height.value = height
    }

    /**
     * Replaces any earlier listener instead of passing it to super; a null listener leaves a
     * lambda that does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        _onClick.value = { l?.onClick(this) }
    }

    // Walks the context wrappers up to the hosting activity, if any.
    private val activity: FragmentActivity?
        get() {
            // This local shadows the property so the loop can step down through each baseContext.
            var context = context
            while (context is ContextWrapper) {
                if (context is FragmentActivity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    @Composable
    override fun Content() {
        // Seeds the state with viewModel.theme so the first frame is themed before the flow emits.
        val theme by viewModel.themeFlow.collectAsState(initial = viewModel.theme)

        InstantTheme(theme = theme) {
            val small = MaterialTheme.shapes.small
            val loading = this@LoadableButtonView.loading
            // A flat start squares both start corners and a flat end squares both end corners;
            // other corners keep the theme's small shape.
            val shape = RoundedCornerShape(
                topStart = if (hasFlatStart) CornerSize(0) else small.topStart,
                topEnd = if (hasFlatEnd) CornerSize(0) else small.topEnd,
                bottomEnd = if (hasFlatEnd) CornerSize(0) else small.bottomEnd,
                bottomStart = if (hasFlatStart) CornerSize(0) else small.bottomStart
            )
            // The size modifiers below are computed but not applied to the button.
            val height = _height.value
            val heightModifier = when (height) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    Modifier.fillMaxHeight()
                }
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    Modifier.wrapContentHeight()
                }
                else -> {
                    Modifier
                        .sizeIn(minHeight = height.dp)
                        .wrapContentHeight()
                }
            }
            val minButtonSize = _minButtonSize.value
            // Null means no layout params have been set yet, so no width constraint is built.
            val size = when (minButtonSize) {
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    Modifier.fillMaxWidth()
                }
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    Modifier.wrapContentHeight()
                }
                null -> {
                    Modifier
                }
                else -> {
                    Modifier
                        .sizeIn(minWidth = minButtonSize!!.dp)
                        .wrapContentWidth()
                }
            }
            val enabled = isEnabled
            // A disabled button keeps the primary colour lightened by 0.6 rather than a separate
            // disabled colour.
            val colors = ButtonDefaults.buttonColors(
                backgroundColor = when (enabled) {
                    true -> MaterialTheme.colors.primary
                    false -> MaterialTheme.colors.primary.lighten(0.6f)
                },
            )

            LoadableButton(
                isLoading = loading,
                modifier = Modifier,
                colors = colors,
                shape = shape,
                onClick = { if (isEnabled) _onClick.value() },
            ) {
                // A null text renders the button with no label.
                text?.let { Text(it) }
            }
        }
    }
}
