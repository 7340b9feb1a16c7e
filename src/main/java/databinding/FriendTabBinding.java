/*
 * Holds the views of one inflated tab layout in fields, so callers reach the tabs, pager, empty
 * view and nested title binding without lookups. The constructor only stores what it is given and
 * checks nothing, so whoever builds it must pass views from the same inflated layout.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.view.EmptyView;

/** View binding of layout/kakao_sdk_fragment_tab.xml, the picker's friend and chat tabs. */
public final class FriendTabBinding {

  public final ConstraintLayout root;
  public final TextView chatTab;
  public final EmptyView emptyView;
  public final TextView friendTab;
  public final ViewPager2 pager;
  public final TabLayout tabLayout;
  public final TitleLayoutBinding titleLayout;

  public FriendTabBinding(ConstraintLayout root, TextView chatTab, EmptyView emptyView, TextView friendTab,
      ViewPager2 pager, TabLayout tabLayout, TitleLayoutBinding titleLayout) {
    this.root = root;
    this.chatTab = chatTab;
    this.emptyView = emptyView;
    this.friendTab = friendTab;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }
}
