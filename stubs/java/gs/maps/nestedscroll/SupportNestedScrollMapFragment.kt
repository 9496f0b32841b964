// Stand-in for gs.maps.nestedscroll.SupportNestedScrollMapFragment (the maps-nestedscroll library,
// which Maven Central does not serve): a plain Google SupportMapFragment that asks its scrolling
// parents not to intercept touches while the map is being dragged.
package gs.maps.nestedscroll

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment

open class SupportNestedScrollMapFragment : SupportMapFragment() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setOnTouchListener { touched, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> touched.parent?.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touched.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        return view
    }
}
