package app.friend.chat;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.ClickListener;

import com.bravimex.acontent.R;

/**
 * Stand-in for the Kakao friend SDK's search bar over the picker's friend list (the SDK can't be
 * had): a text field and a button that clears it (app.ui.ClickListener's default action).
 */
public final class ChatView extends LinearLayout {
  public final EditText editText;
  public final Button clearButton;

  public ChatView(Context context) {
    super(context);
    editText = new EditText(context);
    editText.setHint(R.string.picker_search_hint);
    editText.setSingleLine(true);
    clearButton = new Button(context);
    clearButton.setText(R.string.picker_clear);
    clearButton.setOnClickListener(new ClickListener(this, 6));
    addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(clearButton);
  }
}
