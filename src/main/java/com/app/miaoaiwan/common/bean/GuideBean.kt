/*
 * Holds a title, description and image for a guide item. The image is typed Any, so it can take
 * any kind of value, and it is the only property without a defaultValue getter.
 */
package com.app.miaoaiwan.common.bean

import cn.obsarix.common_config.net.bean.DefaultValue

class GuideBean(
    title: String = "",
    desc: String = "",
    imgPath: Any = ""
) : DefaultValue {
    var title: String = ""
        get() = defaultValue(field, "")

    var desc: String = ""
        get() = defaultValue(field, "")

    var imgPath: Any = ""

    /**
     * The parameters share the property names, so the this. prefix is needed to assign the
     * properties and not the parameters.
     */
    init {
        this.title = title
        this.desc = desc
        this.imgPath = imgPath
    }
}
