/*
 * Deprecated marker interface with no members, so implementing it adds no behavior.
 */
package app.ads;

@Deprecated
public interface LegacyMarker
{
}
