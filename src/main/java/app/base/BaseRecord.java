/*
 * Abstract base that extends AbstractBaseSet and adds no members of its own.
 */
package app.base;

import app.collect.AbstractBaseSet;

public abstract class BaseRecord extends AbstractBaseSet {
}
