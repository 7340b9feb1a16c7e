/*
 * Checks that CommitContentConnection hands committed content to its listener and that the
 * listener's answer becomes the result of commitContent. The wrapped connection is a plain
 * BaseInputConnection on a bare View, and the listener records each content URI it is given.
 */
package ime.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommitContentConnectionTest {
  @Test
  public void committedContentReachesTheListenerFirst() {
    List<Uri> received = new ArrayList<>();
    // A one-element array lets the lambda read a value that the test changes between the two
    // commits.
    boolean[] handles = {true};
    BaseInputConnection wrapped = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), false);
    CommitContentConnection connection = new CommitContentConnection(wrapped, (InputContentInfoCompat info, int flags, Bundle opts) -> {
      received.add(info.getContentUri());
      return handles[0];
    });
    Uri gif = Uri.parse("content://media/sticker/7");
    InputContentInfo info = new InputContentInfo(gif, new ClipDescription("sticker", new String[] {"image/gif"}));

    assertTrue(connection.commitContent(info, 0, null));
    handles[0] = false;
    // When the listener declines, the call returns false. The URI is still recorded, so the
    // listener ran for both commits.
    assertFalse(connection.commitContent(info, 0, null));
    assertEquals(List.of(gif, gif), received);
  }
}
