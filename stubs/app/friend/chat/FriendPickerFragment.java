package app.friend.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.EntryTypes;
import app.entries.SelectAllState;
import app.items.Item;
import app.session.SessionManager;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SharedStateViewModel;
import app.viewmodel.ViewModelFactory;

import com.bravimex.acontent.R;

import entrylist.EntryListManager;

/**
 * Stand-in for the Kakao friend SDK's friend page of the picker (the SDK can't be had): a search
 * bar over the list of the session's friends. At most maxPickableCount friends (the request's
 * priority) are picked one by one; picking all only warns past it. The picker's shared state hears
 * how many are picked.
 */
public final class FriendPickerFragment extends Fragment implements EntryListManager.Listener {
  public int maxPickableCount;
  private EntryListManager entryListManager;

  /** The friend page's view model, kept by the picker activity. */
  public static SearchViewModel searchViewModel(FragmentActivity activity) {
    ViewModelFactory factory = new ViewModelFactory(SessionManager.instance.friends, 1);
    return new ViewModelProvider(activity, factory).get(SearchViewModel.class);
  }

  public SearchViewModel getSearchViewModel() {
    return searchViewModel(requireActivity());
  }

  public EntryListManager getEntryListManager() {
    return entryListManager;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SearchViewModel viewModel = getSearchViewModel();
    Integer max = viewModel.getConfig().priority;
    maxPickableCount = max == null ? Integer.MAX_VALUE : max;
    if (viewModel.items.isEmpty()) {
      for (Item friend : SessionManager.instance.friends.items) {
        viewModel.items.add(new EntryTypes.SelectableEntry(friend.uuid, friend.title, null));
      }
    }
    entryListManager = new EntryListManager(this, new ItemRemoveHandler(this));
    entryListManager.entries.add(new SelectAllState.SelectAllButton());
    entryListManager.entries.addAll(viewModel.items);
    RecyclerView list = new RecyclerView(requireContext());
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    list.setAdapter(entryListManager);
    LinearLayout page = new LinearLayout(requireContext());
    page.setOrientation(LinearLayout.VERTICAL);
    page.addView(new ChatView(requireContext()));
    page.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    return page;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    SharedStateViewModel sharedState = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
        .get(SharedStateViewModel.class);
    getSearchViewModel().selectedLiveData.observe(getViewLifecycleOwner(), picked -> sharedState.pickedCount.setValue(picked.size()));
  }

  @Override
  public void onSelectionChanged(boolean selectAll) {
    new PickModeToggleHandler(this).invoke(selectAll);
  }

  @Override
  public void onSelectionChanged(EntryTypes.SelectableEntry entry) {
    if (entry.selected) {
      new ItemRemoveHandler(this).invoke(entry);
      return;
    }
    SearchViewModel viewModel = getSearchViewModel();
    if (viewModel.pickedItems.size() >= maxPickableCount) {
      Toast.makeText(requireContext(), getString(R.string.max_pickable_count_message, maxPickableCount),
          Toast.LENGTH_LONG).show();
      entryListManager.notifyItemChanged(entryListManager.entries.indexOf(entry)); // unticks the refused row
      return;
    }
    viewModel.pickedItems.add(entry);
    viewModel.selectedLiveData.setValue(viewModel.pickedItems);
    viewModel.setItemSelected(entry, true);
    entryListManager.addItem(entry);
  }
}
