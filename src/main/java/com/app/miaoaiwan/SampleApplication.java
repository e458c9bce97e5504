/*
 * Subclasses TinkerApplication, passing 15, an application class name, a loader class name and
 * false.
 */
package com.app.miaoaiwan;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        super(15, "com.app.miaoaiwan.AppApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}
