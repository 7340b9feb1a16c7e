/*
 * Builds an InputStartIconLayout from a plain TextInputLayout and attributes read through the
 * TextInputLayout styleable. It checks the start icon and prefix text views that the layout sets
 * up from those attributes. It also checks how click listeners switch the icon's clickable and
 * long-clickable flags, and how visibility follows prefixHidden and the icon drawable.
 * prefixHidden is a plain field, so each change is followed by updateVisibility, while
 * setStartIconDrawable updates visibility by itself.
 */
package app.ui.textinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.bravimex.acontent.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputStartIconLayoutTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * The attributes are read against R.styleable.TextInputLayout, so the strip finds them at the
   * indices the field would use.
   */
  private InputStartIconLayout strip(AttributeSet attrs) {
    TextInputLayout field = new TextInputLayout(activity);
    return new InputStartIconLayout(field, TintTypedArray.obtainStyledAttributes(activity, attrs, R.styleable.TextInputLayout));
  }

  @Test
  public void iconAndPrefixComeFromTheFieldsAttributes() {
    InputStartIconLayout strip = strip(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.startIconDrawable, "@android:drawable/ic_menu_search")
        .addAttribute(R.attr.startIconContentDescription, "Search")
        .addAttribute(R.attr.startIconCheckable, "false")
        .addAttribute(R.attr.prefixText, "$").build());
    // A framework drawable reference is enough to give the icon view a drawable.
    assertNotNull(strip.startIconView.getDrawable());
    assertEquals("Search", strip.startIconView.getContentDescription());
    assertFalse(strip.startIconView.isCheckable());
    assertEquals("$", strip.prefixTextView.getText().toString());
    assertEquals(View.VISIBLE, strip.prefixTextView.getVisibility());

    // Clickable with a click listener, long-clickable with a long-click one.
    assertFalse(strip.startIconView.isClickable());
    // A long-click listener alone makes the icon long-clickable but not clickable.
    strip.setStartIconOnLongClickListener(v -> true);
    assertTrue(strip.startIconView.isLongClickable());
    assertFalse(strip.startIconView.isClickable());
    strip.setStartIconOnClickListener(v -> { });
    assertTrue(strip.startIconView.isClickable());

    // A hidden prefix with the icon still set leaves the strip visible.
    strip.prefixHidden = true;
    strip.updateVisibility();
    assertEquals(View.GONE, strip.prefixTextView.getVisibility());
    assertEquals(View.VISIBLE, strip.getVisibility());
    // Once both the icon and the prefix are gone there is nothing left to show, so the whole strip
    // goes GONE without a separate updateVisibility call.
    strip.setStartIconDrawable(null);
    assertEquals(View.GONE, strip.getVisibility());
    // Showing the prefix again brings the strip back even though the icon is still null.
    strip.prefixHidden = false;
    strip.updateVisibility();
    assertEquals(View.VISIBLE, strip.getVisibility());
  }
}
