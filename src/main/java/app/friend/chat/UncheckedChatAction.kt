package app.friend.chat

import com.kakao.sdk.friend.internal.ChatItem

internal class UncheckedChatAction(private val owner: ChatFragment) :
    (ChatItem.Chat) -> Unit {
    override fun invoke(chat: ChatItem.Chat) {
        val viewModel = owner.viewModel()
        // Unchecks the previously selected chat and clears the selection
        val prevSelectedChat = viewModel.visibleItems.firstOrNull {
            // Throws if no chat is selected or no visible item matches, so this lookup runs before
            // the selection is cleared.
            it == viewModel.selectedLiveData.value!!
        } as ChatItem.Chat
        prevSelectedChat.checked = false
        viewModel.selectedLiveData.value = null
    }
}
