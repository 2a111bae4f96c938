// Stand-in for MagicIndicator's IPagerTitleView: a tab title told about selection and scroll progress.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 0..1: how far this title has scrolled out of the current position. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 0..1: how far this title has scrolled into the current position. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
