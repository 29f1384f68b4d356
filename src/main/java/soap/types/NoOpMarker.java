package soap.types;

/**
 * Stateless soap.Marker implementation with no members of its own.
 */
public final class NoOpMarker implements soap.Marker
{
    // no instance state
    public NoOpMarker()
    {
    }
}
