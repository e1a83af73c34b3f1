package android.support.v4.view;

/**
 * Stand-in for the page item (ItemInfo) of the app's own modified ViewPager, under the shrunk name
 * and fields the app reads. See ViewPager.
 */
public class bl {
    /** the adapter's object for the page */
    public Object a;
    /** the page's position */
    public int b;
    /** the page's offset, in page widths */
    public float e;
}
