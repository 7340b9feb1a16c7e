/*
 * Wraps a title bar that is already inflated: bind takes its root and finds the title, count and
 * confirm views under it by id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravimex.acontent.R;

/** View binding of layout/kakao_sdk_title_layout.xml, the picker's title bar. */
public final class TitleLayoutBinding {

  public final View root;
  public final TextView title;
  /** The number of picked friends. */
  public final TextView count;
  public final Button confirm;

  private TitleLayoutBinding(View root) {
    this.root = root;
    title = root.findViewById(R.id.title);
    count = root.findViewById(R.id.count);
    confirm = root.findViewById(R.id.confirm);
  }

  public static TitleLayoutBinding bind(View root) {
    // Nothing is inflated here, and an id missing under root leaves that field null.
    return new TitleLayoutBinding(root);
  }
}
