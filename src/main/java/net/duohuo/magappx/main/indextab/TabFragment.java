package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.common.base.BaseFragment;

/**
 * A fragment shown as a tab of the home page.
 */
public class TabFragment extends BaseFragment {
}
