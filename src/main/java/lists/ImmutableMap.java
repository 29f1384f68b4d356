/*
 * Marker interface joining java.util.Map with MappedMarker, adding no methods.
 */
package lists;

import java.util.Map;

import markers.MappedMarker;

public interface ImmutableMap extends Map, MappedMarker {}
