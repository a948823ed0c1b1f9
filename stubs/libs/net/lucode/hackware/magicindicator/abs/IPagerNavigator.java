// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a ViewPager indicator library
// that no package registry here serves. A small working replacement with the members this project
// calls: the navigator a MagicIndicator shows and forwards page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
