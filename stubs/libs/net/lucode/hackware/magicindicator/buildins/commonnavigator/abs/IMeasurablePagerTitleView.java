// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), a ViewPager indicator library
// that no package registry here serves. A small working replacement with the members this project
// calls: a title that reports where its content sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
