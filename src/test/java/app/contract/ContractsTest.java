/*
 * Checks the app's activity result contracts under Robolectric. For the permission contract, it
 * covers how the request is built, how granted or empty requests are answered at once, and how the
 * grant results sent back are read. It also checks that the intent sender contract passes the
 * result code and data through.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
  private static final String CAMERA = Manifest.permission.CAMERA;
  private static final String MIC = Manifest.permission.RECORD_AUDIO;
  /**
   * Robolectric gives each test a new application, so permissions granted in one test do not carry
   * over to another.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final RequestMultiplePermissionsContract permissions = new RequestMultiplePermissionsContract();

  private Intent reply(Intent request, int... results) {
    // Copies the request, so its permission list is kept, and adds one result per permission; 0
    // means granted and -1 means denied.
    return new Intent(request).putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", results);
  }

  @Test
  public void permissionsAreRequestedAndTheirResultsParsed() {
    String[] asked = {CAMERA, MIC};
    Intent request = permissions.createIntent(app, asked);
    assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", request.getAction());
    // Neither permission is granted, so no immediate result is given and the request has to go
    // out.
    assertNull(permissions.getSynchronousResult(app, asked));

    assertEquals(Map.of(CAMERA, true, MIC, true), permissions.parseResult(Activity.RESULT_OK, reply(request, 0, 0)));
    assertEquals(Map.of(CAMERA, true, MIC, false), permissions.parseResult(Activity.RESULT_OK, reply(request, 0, -1)));
    // A third result has no permission to pair with and is ignored.
    assertEquals(Map.of(CAMERA, false, MIC, false), permissions.parseResult(Activity.RESULT_OK, reply(request, -1, -1, 0)));
    // A cancelled request and a reply without data both give an empty map.
    assertEquals(Map.of(), permissions.parseResult(Activity.RESULT_CANCELED, reply(request, 0, 0)));
    assertEquals(Map.of(), permissions.parseResult(Activity.RESULT_OK, null));
  }

  @Test
  public void grantedOrEmptyRequestsAreAnsweredAtOnce() {
    shadowOf(app).grantPermissions(CAMERA);
    // A permission listed twice yields one entry.
    assertEquals(Map.of(CAMERA, true), permissions.getSynchronousResult(app, new String[] {CAMERA, CAMERA}).value);
    assertNull(permissions.getSynchronousResult(app, new String[] {CAMERA, MIC}));
    // An empty request is answered at once with an empty map.
    assertEquals(Map.of(), permissions.getSynchronousResult(app, new String[0]).value);
  }

  @Test
  public void activityResultsKeepTheirCodeAndData() {
    StartIntentSenderContract contract = new StartIntentSenderContract();
    Intent input = new Intent("pick");
    assertSame(input, contract.createIntent(app, input));
    ActivityResult result = (ActivityResult) contract.parseResult(Activity.RESULT_OK, input);
    assertEquals(Activity.RESULT_OK, result.getResultCode());
    assertSame(input, result.getData());
  }
}
