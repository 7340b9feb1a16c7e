/*
 * Checks that SubMenuWrapper passes its calls to the SupportSubMenu it wraps and returns itself
 * from the header setters. A dynamic Proxy forwards each SupportSubMenu call by reflection to a
 * real AppCompat submenu. The test then reads that submenu's state directly through MenuBuilder.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.internal.view.SupportSubMenu;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubMenuWrapperTest {
  @Test
  public void callsReachTheSupportSubMenu() {
    Context context = RuntimeEnvironment.getApplication();
    SubMenu builder = new MenuBuilder(context).addSubMenu("Files");
    // AppCompat's own submenu builder, seen through the support interface it has the methods of.
    SupportSubMenu support = (SupportSubMenu) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SupportSubMenu.class}, (proxy, method, args) -> method.invoke(builder, args));
    SubMenuWrapper wrapper = new SubMenuWrapper(context, support);
    ColorDrawable icon = new ColorDrawable(0xFF3366CC);

    // The setters return the wrapper itself, so calls can be chained.
    assertSame(wrapper, wrapper.setHeaderTitle("Downloads"));
    assertSame(wrapper, wrapper.setHeaderIcon(icon));
    assertEquals("Downloads", ((MenuBuilder) builder).getHeaderTitle());
    assertSame(icon, ((MenuBuilder) builder).getHeaderIcon());
    wrapper.clearHeader();
    // clearHeader removes the title that was set above.
    assertEquals(null, ((MenuBuilder) builder).getHeaderTitle());

    MenuItem item = wrapper.getItem();
    // getItem hands back an object other than the submenu's own item. Its title still comes from
    // addSubMenu("Files").
    assertNotSame(support.getItem(), item);
    assertEquals("Files", item.getTitle());
  }
}
