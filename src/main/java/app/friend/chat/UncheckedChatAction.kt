package app.friend.chat

import com.kakao.sdk.friend.internal.ChatItem

internal class UncheckedChatAction(private val owner: ChatFragment) :
    (ChatItem.Chat) -> Unit {
    override fun invoke(chat: ChatItem.Chat) {
        val viewModel = owner.viewModel()
        // Unchecks the previously selected chat and clears the selection
        val prevSelectedChat = viewModel.visibleItems.firstOrNull {
            // Throws if d() returns null or no visible item matches, so this lookup runs before
            // j(null).
            it == viewModel.selectedLiveData.value!!
        } as ChatItem.Chat
        prevSelectedChat.checked = false
        viewModel.selectedLiveData.value = null
    }
}
