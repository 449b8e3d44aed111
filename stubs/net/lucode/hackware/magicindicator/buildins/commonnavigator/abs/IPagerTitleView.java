// Stands in for the MagicIndicator library's IPagerTitleView (state comes through View.setSelected).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
