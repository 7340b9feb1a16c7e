package data.descriptor;

/**
 * Tells FieldDescriptor's three-argument constructor apart from the two-argument one; it holds nothing.
 */
final class DescriptorMarker {
}
