package data.descriptor;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name and a map of properties.
 */
public final class FieldDescriptor {

  public final String name;

  /**
   * Keyed by class and part of equals and hashCode, so the map must not change while the
   * descriptor sits in a hash-based collection.
   */
  public final Map<Class<?>, Object> properties;

  /**
   * Create a {@link FieldDescriptor} for a field with the given name.
   * @param name the name of the field
   * @return the field descriptor
   */
  public static FieldDescriptor of(String name) {
    // Uses the shared empty map, so this descriptor carries no properties.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public FieldDescriptor(String name, Map properties, DescriptorMarker marker) {
    this.name = name;
    this.properties = properties;
  }

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor other = (FieldDescriptor) obj;
    if (!this.name.equals(other.name)) {
      return false;
    }

    if (!this.properties.equals(other.properties)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Computed as name hash * 31 + properties hash; it uses the same two fields that equals
    // compares.
    int result = this.name.hashCode() * 31;
    return this.properties.hashCode() + result;
  }

  @Override
  public String toString() {
    // Lists only the property values and leaves out their class keys.
    return "FieldDescriptor{" +
      "name=" + this.name +
      ", properties=" + this.properties.values() + "}";
  }
}
