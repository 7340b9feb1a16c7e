package app.friend.chat

import app.viewmodel.ItemListViewModel
import com.kakao.sdk.friend.internal.ChatItem

internal class CheckedChatAdder(private val owner: ItemListViewModel) :
    (ChatItem.Chat) -> Unit {
    /**
     * Throws if no visible item equals chat, because casting a null lookup to non-null fails.
     */
    override fun invoke(chat: ChatItem.Chat) {
        owner.selectedLiveData.value = chat
        // Marks the visible item that matches the newly selected chat as checked
        val selectedChat = owner.visibleItems.firstOrNull {
            it == chat
        } as ChatItem.Chat
        selectedChat.checked = true
    }
}
