package app.friend.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;
import androidx.fragment.app.p;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.view.EmptyView;

import app.viewmodel.SharedStateViewModel;
import fd.FriendTabBinding;
import mf.u_2;
import ud.TitleLayoutBinding;
import ve.FriendSdkSession;
import y.d_2;

/**
 * Hosts the friend and chat tabs. binding is set in F and cleared in H.
 */
public final class FriendTabFragment extends m_2 {
    public static final int DEFAULT_TAB = 0;
    public FriendTabBinding binding;
    public SharedStateViewModel viewModel;

    @Override
    public final void H() {
        this.L = true;
        // Views held by the binding must not be used after this point. binding stays null until F
        // runs again.
        this.binding = null;
    }

    @Override
    public final void P(View view) {
        u_2.t(view, "view");
        u_2.s(l(), "childFragmentManager");
        u_2.s(this.V, "lifecycle");
        RecyclerView.f_2 observable = new RecyclerView.f_2();
        new r.d_2<>();
        new r.d_2<>();
        new r.d_2<>();
        if (observable.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        p activity = j();
        if (activity != null) {
            // The hosting activity is the owner, so fragments of the same activity share this
            // instance. With no activity, viewModel keeps its previous value.
            d0_2 model = new e0_2(activity, new e0_2.b_2()).a(SharedStateViewModel.class);
            u_2.s(model, "ViewModelProvider(\n                it,\n                ViewModelProvider.NewInstanceFactory()\n            )[TabViewModel::class.java]");
            this.viewModel = (SharedStateViewModel) model;
        }
        // Created once on first use and reused afterwards.
        if (FriendSdkSession.instance == null) {
            FriendSdkSession.instance = new FriendSdkSession();
        }
        u_2.q(FriendSdkSession.instance);
        u_2.q(null);
        throw null;
    }

    @Override
    public final View F(LayoutInflater layoutInflater, ViewGroup container, Bundle contentsForQuery) {
        u_2.t(layoutInflater, "inflater");
        // Inflated without attaching to container; the root is returned unattached.
        View inflate = layoutInflater.inflate(com.bravimex.acontent.R.layout.kakao_sdk_fragment_tab, container, false);
        // i always holds the id being looked up, so the exception below names the first missing
        // view.
        int i = com.bravimex.acontent.R.id.chat_tab;
        TextView textView = (TextView) d_2.k(inflate, com.bravimex.acontent.R.id.chat_tab);
        if (textView != null) {
            i = com.bravimex.acontent.R.id.empty_view;
            EmptyView emptyView = (EmptyView) d_2.k(inflate, com.bravimex.acontent.R.id.empty_view);
            if (emptyView != null) {
                i = com.bravimex.acontent.R.id.friend_tab;
                TextView textView2 = (TextView) d_2.k(inflate, com.bravimex.acontent.R.id.friend_tab);
                if (textView2 != null) {
                    i = com.bravimex.acontent.R.id.pager;
                    ViewPager2 viewPager2 = (ViewPager2) d_2.k(inflate, com.bravimex.acontent.R.id.pager);
                    if (viewPager2 != null) {
                        i = com.bravimex.acontent.R.id.tab_layout;
                        TabLayout tabLayout = (TabLayout) d_2.k(inflate, com.bravimex.acontent.R.id.tab_layout);
                        if (tabLayout != null) {
                            i = com.bravimex.acontent.R.id.title_layout;
                            View titleView = d_2.k(inflate, com.bravimex.acontent.R.id.title_layout);
                            if (titleView != null) {
                                TitleLayoutBinding bind = TitleLayoutBinding.bind(titleView);
                                // The layout root must be a ConstraintLayout, otherwise this cast
                                // throws.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                this.binding = new FriendTabBinding(constraintLayout, textView, emptyView, textView2, viewPager2, tabLayout, bind);
                                u_2.s(constraintLayout, "binding.root");
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
