/*
 * Abstract base that joins AbstractBaseMap with the ImmutableMap interface and declares no members
 * of its own.
 */
package app.base;

import app.collect.AbstractBaseMap;
import lists.ImmutableMap;

public abstract class BaseEntity extends AbstractBaseMap implements ImmutableMap {
}
