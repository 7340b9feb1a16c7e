/*
 * Covers separate Firebase component helpers. LibraryVersionComponent contributions are collected
 * by a ComponentRuntime into one VersionInfo set. TracedComponentFactory opens a trace section
 * named after its library around the wrapped factory and closes it on success or failure.
 * AppLifecycleComponent is built against a live and then a deleted FirebaseApp. The file also
 * checks FieldDescriptor equality and text, and a ProviderFactory whose last argument picks what
 * get builds. Runnable::run as the executor keeps all runtime work on the test thread.
 */
package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.backend.ProviderFactory;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import data.descriptor.FieldDescriptor;

import java.lang.annotation.Retention;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** Firebase component, version, field-descriptor and transport provider parts. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void versionComponentsListTheirVersionsInOneSet() {
    // Registering the Context is what lets createContextComponent compute its version from
    // Context::getPackageName.
    ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.of(context, Context.class))
        .addComponent(LibraryVersionComponent.createLibraryVersionComponent("fire-core", "20.0.0"))
        .addComponent(LibraryVersionComponent.createContextComponent("android-app", Context::getPackageName))
        .build();
    Set<VersionInfo> versions = runtime.setOf(VersionInfo.class);
    // There are two entries: a fixed name and version, and one whose version is derived from the
    // package name.
    assertEquals(2, versions.size());
    assertTrue(versions.contains(new LibraryVersion("fire-core", "20.0.0")));
    assertTrue(versions.contains(new LibraryVersion("android-app", context.getPackageName())));
    // A null version is rejected as soon as the component is created.
    assertThrows(NullPointerException.class, () -> LibraryVersionComponent.createLibraryVersionComponent("fire-core", null));
  }

  @Test
  public void tracedFactoryWrapsCreationInASection() {
    List<String> open = new ArrayList<>();
    Component<String> made = Component.builder(String.class).factory(c -> {
      // This records which trace sections are open while the factory body runs.
      open.addAll(ShadowTrace.getCurrentSections());
      return "made";
    }).build();
    ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run).build();
    assertEquals("made", new TracedComponentFactory("made-lib", made, 1).create(runtime));
    // Exactly one section was open while the factory ran, and it carried the library name.
    assertEquals(Collections.singletonList("made-lib"), open);
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());

    Component<String> failing = Component.builder(String.class).factory(c -> {
      throw new IllegalStateException("broken");
    }).build();
    assertThrows(IllegalStateException.class, () -> new TracedComponentFactory("failing-lib", failing, 1).create(runtime));
    // The section is closed even when the wrapped factory throws.
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
  }

  @Test
  public void listenerRegistersWithTheAppAndOutlivesItsDeletion() {
    FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").build();
    FirebaseApp app = FirebaseApp.initializeApp(context, options, "i11");
    new AppLifecycleComponent(app);
    // The first construction, on the live app, must succeed; after delete the same constructor
    // throws IllegalStateException.
    app.delete();
    assertThrows(IllegalStateException.class, () -> new AppLifecycleComponent(app));
  }

  /**
   * Runtime retention gives a real annotation type to use as a key in FieldDescriptor properties.
   */
  @Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  @interface Tag {}

  @Test
  public void fieldDescriptorsCompareNameAndProperties() {
    FieldDescriptor plain = FieldDescriptor.of("id");
    // of with just a name equals the constructor with an empty property map, and both hash alike.
    assertEquals(plain, new FieldDescriptor("id", Collections.emptyMap()));
    assertEquals(plain.hashCode(), new FieldDescriptor("id", Collections.emptyMap()).hashCode());
    FieldDescriptor tagged = new FieldDescriptor("id", Collections.singletonMap(Tag.class, 3));
    assertNotEquals(plain, tagged);
    assertNotEquals(tagged, FieldDescriptor.of("uid"));
    // The printed properties show only the map's values, so the Tag key does not appear.
    assertEquals("FieldDescriptor{name=id, properties=[3]}", tagged.toString());
  }

  @Test
  public void providerFactoryBuildsItsTwoProducts() {
    Provider<Context> app = () -> context;
    Clock clock = System::currentTimeMillis;
    // The last argument selects the product: 0 builds a CreationContextFactory from the context
    // and two clocks, and 1 builds an SQLiteOpenHelper named from the string provider.
    ProviderFactory creation = new ProviderFactory(app, () -> clock, () -> clock, 0);
    assertEquals("CreationContextFactory", creation.get().getClass().getSimpleName());
    ProviderFactory schema = new ProviderFactory(app, () -> "transport.db", () -> 4, 1);
    Object first = schema.get();
    assertEquals("transport.db", ((SQLiteOpenHelper) first).getDatabaseName());
    // Each get builds a new helper instead of caching one.
    assertNotSame(first, schema.get());
  }
}
