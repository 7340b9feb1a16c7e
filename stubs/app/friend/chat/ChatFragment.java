package app.friend.chat;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionManager;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.ViewModelFactory;

import collage.Constants;

import com.kakao.sdk.friend.internal.ChatItem;

/**
 * Stand-in for the Kakao friend SDK's chat page of the picker (the SDK can't be had): the
 * session's chats, each row with its members' profile collage. One chat is picked at a time; a
 * second tap on it unpicks it.
 */
public final class ChatFragment extends Fragment {
  private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ChatAdapter();

  /** The chat page's view model, kept by the picker activity. */
  public static ItemListViewModel viewModel(FragmentActivity activity) {
    ViewModelFactory factory = new ViewModelFactory(SessionManager.instance.chats, 0);
    return new ViewModelProvider(activity, factory).get(ItemListViewModel.class);
  }

  public ItemListViewModel viewModel() {
    return viewModel(requireActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView list = new RecyclerView(requireContext());
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    list.setAdapter(adapter);
    return list;
  }

  private void pick(ChatItem.Chat chat) {
    ItemListViewModel viewModel = viewModel();
    ChatItem.Chat previous = viewModel.selectedLiveData.getValue();
    if (previous != null) {
      new UncheckedChatAction(this).invoke(chat);
    }
    if (previous != chat) {
      new CheckedChatAdder(viewModel).invoke(chat);
    }
    adapter.notifyDataSetChanged();
  }

  private final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
      return viewModel().visibleItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ChatItem.Chat chat = (ChatItem.Chat) viewModel().visibleItems.get(position);
      CheckBox row = (CheckBox) holder.itemView;
      row.setText(chat.title);
      row.setChecked(chat.checked);
      BitmapDrawable collage =
          new BitmapDrawable(getResources(), Constants.HELPER.collage(requireContext(), chat.id, chat.profileImages));
      int side = (int) (40 * getResources().getDisplayMetrics().density);
      collage.setBounds(0, 0, side, side);
      row.setCompoundDrawablesRelative(collage, null, null, null);
      row.setOnClickListener(view -> pick(chat));
    }
  }
}
