package enums;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Read-only list of the entries of an enum class.
 */
public interface EnumEntryList extends List, KMappedMarker {
}
