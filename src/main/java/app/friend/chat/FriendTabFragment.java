/*
 * Shows a two-page picker, friends then chats, and returns the user's picks to the host activity.
 * onCreateView inflates the layout and gathers each required view into a FriendTabBinding,
 * throwing with the resource name of the first view it cannot find. onViewCreated, which runs
 * after it, sets the title from the session settings, attaches the pager and tabs, shows the empty
 * view when the session holds no friends and no chats, and wires the confirm button. Confirming
 * reads the picks that belong to the page on screen, sets RESULT_OK with them and finishes the
 * activity.
 */
package app.friend.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.kakao.sdk.friend.internal.ChatItem;
import com.kakao.sdk.friend.view.EmptyView;

import java.util.ArrayList;

import app.entries.EntryTypes;
import app.player.PlayerEventDispatcher;
import app.session.SessionManager;
import app.settings.SessionSettings;
import app.viewmodel.SharedStateViewModel;
import databinding.FriendTabBinding;
import databinding.TitleLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the friend and chat tabs. binding is set in onCreateView and cleared in onDestroyView.
 */
public final class FriendTabFragment extends Fragment {
    /**
     * Pager position of the friend page. Position 1, the only other one, is the chat page;
     * createFragment, the tab labels and returnPicked all test against this value the same way.
     */
    public static final int DEFAULT_TAB = 0;
    /** The result's extra: the picked friends' uuids, or the picked chat's id. */
    public static final String PICKED = "picked";
    public FriendTabBinding binding;
    /**
     * Fetched in onViewCreated from the host activity's ViewModelProvider, so every fragment of
     * that activity asking for SharedStateViewModel the same way gets this same instance.
     */
    public SharedStateViewModel viewModel;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Views held by the binding must not be used after this point. binding stays null until onCreateView
        // runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The pager's pages: the friend list, then the chat list.
        FragmentStateAdapter adapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {
                return position == DEFAULT_TAB ? new FriendPickerFragment() : new ChatFragment();
            }
        };
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SharedStateViewModel.class);
        }
        // Creates the session singleton on first use. Its settings must already be set, since
        // checkNotNull on the next lines throws NullPointerException when they are null.
        if (SessionManager.instance == null) {
            SessionManager.instance = new SessionManager();
        }
        SessionSettings config = SessionManager.instance.settings;
        Intrinsics.checkNotNull(config);
        FriendTabBinding binding = this.binding;
        // With a null label the title keeps the text from the layout.
        if (config.label != null) {
            binding.titleLayout.title.setText(config.label);
        }
        binding.pager.setAdapter(adapter);
        // attach() needs the adapter set just above. Tab labels are copied from the layout's
        // friendTab and chatTab text views, so the labels are changed there, not here.
        new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) ->
                tab.setText((position == DEFAULT_TAB ? binding.friendTab : binding.chatTab).getText())).attach();
        // The empty view shows only when both lists are empty; one non-empty list hides it. This
        // is checked once per view creation, not as the lists change.
        boolean empty = SessionManager.instance.friends.items.isEmpty() && SessionManager.instance.chats.items.isEmpty();
        binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is clicked.
        binding.titleLayout.confirm.setOnClickListener(v -> returnPicked(requireActivity()));
        // The title shows how many friends are picked.
        this.viewModel.pickedCount.observe(getViewLifecycleOwner(), new PlayerEventDispatcher(this, this.viewModel, 1));
    }

    /**
     * Ends the picker with the friends picked on the friend tab, or the chat checked on the chat
     * tab.
     */
    private void returnPicked(FragmentActivity activity) {
        ArrayList<String> picked = new ArrayList<>();
        // Only the page on screen decides what is sent. For example, friends checked on page 0 and
        // then a chat chosen on page 1 send just the chat id.
        if (this.binding.pager.getCurrentItem() == DEFAULT_TAB) {
            for (EntryTypes.SelectableEntry entry : FriendPickerFragment.searchViewModel(activity).pickedItems) {
                picked.add(entry.id);
            }
        } else {
            ChatItem.Chat chat = ChatFragment.viewModel(activity).selectedLiveData.getValue();
            // With no chat selected the list is empty, but the result is still RESULT_OK.
            if (chat != null) {
                // The numeric chat id becomes a decimal string so both branches fill the same
                // String list.
                picked.add(String.valueOf(chat.id));
            }
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(PICKED, picked));
        activity.finish();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle contentsForQuery) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.bravimex.acontent.R.layout.kakao_sdk_fragment_tab, container, false);
        // missingId always holds the id being looked up, so the exception below names the first missing
        // view.
        int missingId = com.bravimex.acontent.R.id.chat_tab;
        TextView chatTab = inflate.findViewById(com.bravimex.acontent.R.id.chat_tab);
        if (chatTab != null) {
            missingId = com.bravimex.acontent.R.id.empty_view;
            EmptyView emptyView = inflate.findViewById(com.bravimex.acontent.R.id.empty_view);
            if (emptyView != null) {
                missingId = com.bravimex.acontent.R.id.friend_tab;
                TextView friendTab = inflate.findViewById(com.bravimex.acontent.R.id.friend_tab);
                if (friendTab != null) {
                    missingId = com.bravimex.acontent.R.id.pager;
                    ViewPager2 pager = inflate.findViewById(com.bravimex.acontent.R.id.pager);
                    if (pager != null) {
                        missingId = com.bravimex.acontent.R.id.tab_layout;
                        TabLayout tabLayout = inflate.findViewById(com.bravimex.acontent.R.id.tab_layout);
                        if (tabLayout != null) {
                            missingId = com.bravimex.acontent.R.id.title_layout;
                            View titleView = inflate.findViewById(com.bravimex.acontent.R.id.title_layout);
                            if (titleView != null) {
                                // title_layout is an included layout, so its views get their own
                                // binding bound to the found view.
                                TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(titleView);
                                // The layout root must be a ConstraintLayout; any other root type
                                // makes this cast throw ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                this.binding = new FriendTabBinding(root, chatTab, emptyView, friendTab, pager, tabLayout, titleBinding);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
