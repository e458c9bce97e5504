// Stand-in for MagicIndicator: drives attached MagicIndicators when pages are switched without a ViewPager.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> mIndicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    /**
     * Moves to the page at once, with offset 0; MagicIndicator's own helper animates the scroll
     * instead.
     */
    public void handlePageSelected(int selectedIndex) {
        for (MagicIndicator indicator : mIndicators) {
            indicator.onPageScrollStateChanged(1);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(0);
        }
    }
}
