/*
 * An image view that shows a map or list icon for its toggle mode, swapping the drawable each time
 * the mode is assigned.
 */
package com.selraren.android.eraserMap.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.selraren.android.R

class MapListToggleButton : ImageView {

    enum class ToggleMode {
        MAP,LIST
    }

    constructor(context: Context?, attrs : AttributeSet?) : super(context, attrs)

    /**
     * The initial LIST value is written to the backing field without running the setter, so no
     * icon is set here until the first assignment.
     */
    var state : ToggleMode = ToggleMode.LIST
        set(value) {
            when (value) {
                ToggleMode.MAP -> setImageResource(R.drawable.ic_map)
                else -> setImageResource(R.drawable.ic_list)
            }
            field = value
        }
}
