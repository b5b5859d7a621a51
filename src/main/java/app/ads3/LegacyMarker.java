package app.ads3;

/**
 * Empty, deprecated marker type; implementing it adds no methods.
 */
@Deprecated
public interface LegacyMarker
{
}
