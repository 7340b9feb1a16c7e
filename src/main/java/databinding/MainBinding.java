/*
 * Inflates the main screen's layout and looks up its views once, so the activity reads them as
 * final fields instead of searching the tree again. The static inflate method builds the tree and
 * hands its root to the private constructor, which fills every field by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravimex.acontent.R;
import com.brightcove.player.view.BaseVideoView;

/** View binding of layout/main.xml, MainActivity's screen. */
public final class MainBinding {

  public final LinearLayout root;
  public final SwipeRefreshLayout swipeRefresh;
  public final WebView webView;
  public final BaseVideoView brightcoveVideoView;
  public final ImageView thumbnailView;
  public final View playerCover;
  public final ProgressBar progressBar;
  public final TextView dock;
  public final LinearLayout menu;
  public final TextView firstTab;
  public final TextView secondTab;
  public final TextView thirdTab;
  public final TextView fourthTab;
  public final TextView fifthTab;
  public final View noticeBadge;

  /**
   * Each lookup searches the whole inflated tree under root; an id missing from the layout leaves
   * its field null rather than failing here.
   */
  private MainBinding(LinearLayout root) {
    this.root = root;
    swipeRefresh = root.findViewById(R.id.swipeRefresh);
    webView = root.findViewById(R.id.webView);
    brightcoveVideoView = root.findViewById(R.id.brightcoveVideoView);
    thumbnailView = root.findViewById(R.id.thumbnailView);
    playerCover = root.findViewById(R.id.playerCover);
    progressBar = root.findViewById(R.id.progressBar);
    dock = root.findViewById(R.id.dock);
    menu = root.findViewById(R.id.menu);
    firstTab = root.findViewById(R.id.firstTab);
    secondTab = root.findViewById(R.id.secondTab);
    thirdTab = root.findViewById(R.id.thirdTab);
    fourthTab = root.findViewById(R.id.fourthTab);
    fifthTab = root.findViewById(R.id.fifthTab);
    noticeBadge = root.findViewById(R.id.noticeBadge);
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the tree stays detached until the caller shows root.
    // The cast needs the layout's top element to be a LinearLayout, or a ClassCastException is
    // thrown.
    return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, null, false));
  }
}
