package com.app.miaoaiwan.common.widget.float_view.base

/**
 * Size and place of an in-activity float view, filled in initDokitViewLayoutParams and copied by
 * AbsFloatView onto the FrameLayout params of its root.
 */
class FloatViewLayoutParams {
    var width = 0
    var height = 0
    var gravity = 0
    var topMargin = 0

    /**
     * True: gravity and topMargin are used as given; false: AbsFloatView works out the margins
     * from the gravity.
     */
    var isCustom = false
}
